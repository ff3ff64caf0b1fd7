/*
 * Binds a drawer layout's clickable views to a DrawerViewModel. The constructor maps the inflated
 * views into fields and creates one click listener per source id. executeBindings attaches those
 * listeners when the full-invalidate flag is set, and each click is routed through
 * _internalCallbackOnClick to the matching view-model method. Handlers read mViewModel when they
 * run, so a model replaced through setViewModel or setVariable takes effect without reattaching
 * listeners. mDirtyFlags is the state shared between the setters and executeBindings, and every
 * access to it synchronizes on this.
 */
package com.meltaren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BR;
import com.meltaren.R;

import app.databinding.callback.CallbackClickListener;

public class DrawerIncludeBindingImpl extends DrawerIncludeBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id rather than by binding tag go into fixed slots of the bindings
        // array. The private constructor reads slot 5 as titleTextView and slot 6 as
        // settingsRippleBackground.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleTextView, 5);
        sViewsWithIds.put(R.id.settingsRippleBackground, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback24;
    /**
     * Source ids are assigned as follows: mCallback22 is id 1 on the root layout, mCallback23 is
     * id 2 on settings, mCallback24 is id 3 on about, mCallback25 is id 4 on privacy policy, and
     * mCallback26 is id 5 on feedback. _internalCallbackOnClick switches on these ids.
     */
    private final View.OnClickListener mCallback22;

    public DrawerIncludeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indexes 0 to 6, which the private constructor reads. mapBindings fills
        // them from root before any field is assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DrawerIncludeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.skyfishjy.library.RippleBackground) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Once each mapped view is held in a field, its tag is reset to null; setRootTag then
        // associates root with this binding.
        this.aboutTextView.setTag(null);
        this.feedbackTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacyPolicyTextView.setTag(null);
        this.settingsTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new CallbackClickListener(this, 4);
        mCallback26 = new CallbackClickListener(this, 5);
        mCallback23 = new CallbackClickListener(this, 2);
        mCallback24 = new CallbackClickListener(this, 3);
        mCallback22 = new CallbackClickListener(this, 1);
        // The listeners must exist before invalidateAll, because the pass it schedules hands them
        // to the views in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones initial value with just bit
                // 0x2. That is the only bit executeBindings acts on, so this is what makes the
                // listeners attach.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until the next executeBindings clears the flags. This
            // includes the viewModel bit 0x1, which executeBindings never acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted, and any other id returns false, so the caller learns the
        // variable does not belong to this layout. A non-null value of another type fails the cast
        // with ClassCastException.
        boolean variableSet = true;
        // 4: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.meltaren.display.drawer.DrawerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.meltaren.display.drawer.DrawerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the new view model, but no view depends on it, so the rebind only
            // clears the flag. Clicks reach the new model because the handlers read mViewModel at
            // click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is ever registered for observation, so there is
        // no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means flags set by another thread during this pass
        // survive for the next one. For example, right after construction the flags are 0x2, so
        // the listeners attach and the flags become 0. A later setViewModel sets 0x1, and the next
        // pass skips the block below.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.aboutTextView.setOnClickListener(mCallback24);
            this.feedbackTextView.setOnClickListener(mCallback26);
            this.mboundView0.setOnClickListener(mCallback22);
            this.privacyPolicyTextView.setOnClickListener(mCallback25);
            this.settingsTextView.setOnClickListener(mCallback23);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        // Source 1 belongs to the root ConstraintLayout, so taps on the drawer background go to
        // onBackgroundClick.
        case 1: {
            // localize variables for thread safety
            // viewModel
            com.meltaren.display.drawer.DrawerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // If no view model is set, the click is dropped silently; the same check guards every
            // case below.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.onBackgroundClick();
            }
            break;
        }
        // Source 2 is the settings text view.
        case 2: {
            // viewModel
            com.meltaren.display.drawer.DrawerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.onSettingsClick();
            }
            break;
        }
        // Source 3 is the about text view.
        case 3: {
            // viewModel
            com.meltaren.display.drawer.DrawerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.onAboutClick();
            }
            break;
        }
        // Source 4 is the privacy policy text view.
        case 4: {
            // viewModel
            com.meltaren.display.drawer.DrawerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onPrivacyPolicyClick();
            }
            break;
        }
        // Source 5 is the feedback text view.
        case 5: {
            // viewModel
            com.meltaren.display.drawer.DrawerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onFeedbackClick();
            }
            break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
