/*
 * Keeps an instructions panel in step with a connection settings view model: it shows or hides the
 * create-connection button from a LiveData<Integer>, and it turns clicks on two buttons into view
 * model calls. Setters and LiveData changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * those bits cover. Both buttons route into one _internalCallbackOnClick method, which tells them
 * apart by the source id each listener got at construction.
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

public class InstructionsIncludeBindingImpl extends InstructionsIncludeBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps views that have ids but no binding expressions to fixed slots in the bindings
        // array. Slots 3 to 5 are the three description text views passed to the superclass below,
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.descriptionTextView1, 3);
        sViewsWithIds.put(R.id.descriptionTextView2, 4);
        sViewsWithIds.put(R.id.descriptionTextView3, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback20;

    public InstructionsIncludeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a six-slot array (the root, two tagged buttons and
        // three id-mapped text views) before the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private InstructionsIncludeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, here the one LiveData registered under id
        // 0 in executeBindings. The slot order must match the superclass parameter order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[1]
            );
        // Clears the tags that mapBindings read to locate these views, leaving their tags null.
        this.createConnectionButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openMeltarenWebsiteButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new CallbackClickListener(this, 1);
        mCallback20 = new CallbackClickListener(this, 2);
        // Replaces the all-ones initial flags with only the one-time bit. The first
        // executeBindings therefore attaches the listeners, and through the 0x7 mask it also reads
        // the visibility.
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
        // Any set bit is a change that executeBindings has not yet applied.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so a caller setting variables by id can tell that
        // this layout has no such variable.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the value is not a
            // ConnectionSettingsViewModel; null passes.
            setViewModel((com.meltaren.settings.ConnectionSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.meltaren.settings.ConnectionSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 makes the next executeBindings reread the visibility LiveData from the new
            // view model and move the observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the visibility LiveData registered in executeBindings. No other
                // id is registered, so any other id returns false.
                return onChangeViewModelAddConnectionInstructionButtonVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAddConnectionInstructionButtonVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAddConnectionInstructionButtonVisibility, int fieldId) {
        // A LiveData change is reported with field id 0. Setting flag 0 and returning true makes
        // the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change made while the views are
            // updated sets fresh bits and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelAddConnectionInstructionButtonVisibilityGet = null;
        int viewModelAddConnectionInstructionButtonVisibilityGetJavaLangIntegerUnboxed = 0;
        com.meltaren.settings.ConnectionSettingsViewModel viewModel = mViewModel;

        // Mask 0x7 covers the LiveData value, the view model and full invalidation, so any of them
        // rereads the visibility. For example, setViewModel alone leaves dirtyFlags at 0x2, and
        // 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.addConnectionInstructionButtonVisibility
                    viewModelAddConnectionInstructionButtonVisibilityGet = viewModel.getAddConnectionInstructionButtonVisibility();
                }
                // Passing null when there is no view model drops the observer on any previous
                // LiveData; otherwise the observer moves to the current one. Receiving updates
                // needs a lifecycle owner set on the binding.
                updateLiveDataRegistration(0, viewModelAddConnectionInstructionButtonVisibilityGet);


                // With no LiveData or a null value, safeUnbox leaves 0, which is View.VISIBLE, so
                // the button shows by default.
                if (viewModelAddConnectionInstructionButtonVisibilityGet != null) {
                    // read safeUnbox(viewModel.addConnectionInstructionButtonVisibility.getValue())
                    viewModelAddConnectionInstructionButtonVisibilityGetJavaLangIntegerUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAddConnectionInstructionButtonVisibilityGet.getValue());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.createConnectionButton.setOnClickListener(mCallback20);
            // Listeners are set only when flag 2 is set, and only invalidateAll sets it. A later
            // view model change keeps the same listener objects, which read mViewModel at click
            // time.
            this.openMeltarenWebsiteButton.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.createConnectionButton.setVisibility(viewModelAddConnectionInstructionButtonVisibilityGetJavaLangIntegerUnboxed);
        }
    }
    // callback impl #1
    // callback impl #2
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.meltaren.settings.ConnectionSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel was read once above, so the null check and the call below use the same object
        // even if setViewModel runs in between. A source id other than 1 or 2 falls through and
        // does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model bound, the click is ignored.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onInstructionsWebsiteClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.startEditing();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.addConnectionInstructionButtonVisibility
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
