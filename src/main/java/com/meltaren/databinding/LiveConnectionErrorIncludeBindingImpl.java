/*
 * Applies the visibility variable to the whole error panel and sends retry clicks to the display
 * view model. Setters record a bit in mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits and sets only what they cover. The view model is never shown in a view and is
 * only read at click time, so changing it alone updates nothing on screen.
 */
package com.meltaren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import app.databinding.callback.CallbackClickListener;
import com.meltaren.R;
import com.meltaren.display.DisplayViewModel;

public class LiveConnectionErrorIncludeBindingImpl extends LiveConnectionErrorIncludeBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 4 hold the image and the two text views, which carry ids but no expressions.
        // The retry button in slot 1 and the root in slot 0 are found by their tags.
        sViewsWithIds.put(R.id.cloudImageView, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.descriptionTextView, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public LiveConnectionErrorIncludeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the retry button and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LiveConnectionErrorIncludeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since visibility is a plain Integer rather than a LiveData.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new CallbackClickListener(this, 1);
        // Leaves only flag 2. The first pass therefore sets the click listener, and through mask
        // 0x6 it also applies the visibility, which is VISIBLE while mVisibility is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel or visibility returns false. A value of the wrong type
        // throws ClassCastException from the cast.
        if (BR.viewModel == variableId) {
            setViewModel((DisplayViewModel) variable);
        }
        else if (BR.visibility == variableId) {
            setVisibility((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DisplayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Neither mask in executeBindings includes flag 0, so the rebind this requests changes
            // no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setVisibility(@Nullable Integer Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            // Flag 1 is in mask 0x6. For example, setVisibility(View.GONE) makes the next pass
            // hide the whole panel, retry button included.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visibility);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter that runs during this pass set fresh bits for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.Integer visibility = mVisibility;
        int visibilityJavaLangIntegerUnboxed = 0;

        // Mask 0x6 means a visibility change or full invalidation. A null mVisibility unboxes to
        // 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
                // read safeUnbox(visibility)
                visibilityJavaLangIntegerUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(visibility);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView0.setVisibility(visibilityJavaLangIntegerUnboxed);
        }
        // Only invalidation sets the listener. It reads mViewModel on each click, so a new view
        // model needs no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.retryButton.setOnClickListener(mCallback27);
        }
    }
    // callback impl #1
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        DisplayViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no view model set does nothing. viewModel was read once, so the check and
        // the call use the same object.
        if (viewModelJavaLangObjectNull) {




            viewModel.reconnect();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): visibility
        flag 2 (0x4L): null
    flag mapping end*/
}
