/*
 * Drives the About screen from an AboutViewModel. Four LiveData strings fill the app, SDK, script
 * and live version text views, and the toolbar's navigation click calls onCloseClicked. Changes
 * are kept as bits in mDirtyFlags, which invalidateAll, setViewModel and the onChange handlers
 * set, each ending in a rebind request. executeBindings takes and clears the bits under the lock.
 * It rewrites only the views whose bits were set and re-registers observers on the LiveData the
 * view model returns now.
 */
package com.meltaren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import app.databinding.callback.CallbackClickListener;

import com.meltaren.R;

public class AboutActivityBindingImpl extends AboutActivityBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the IDs of the three views without bindings to slots 6 to 8; slots 0 to 5 hold the
        // root and the five views that have bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.copyrightTextView, 6);
        sViewsWithIds.put(R.id.appCompatImageView, 7);
        sViewsWithIds.put(R.id.constraintLayout, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once in the constructor with source id 1. It is installed on the toolbar only in a
     * pass where bit 0x20 is set, which means after invalidateAll.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public AboutActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into a 9-slot array, indices 0 to 8, before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AboutActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 local fields, one for each LiveData slot 0 to 3 used in onFieldChange. The
        // casts rely on the slot order, for example slot 1 is the toolbar and slot 8 the inner
        // ConstraintLayout.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the tags of the root, the toolbar and the four version views; the three views
        // mapped by ID keep theirs.
        this.appVersionTextView.setTag(null);
        this.liveVersionTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scriptVersionTextView.setTag(null);
        this.sdkVersionTextView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new CallbackClickListener(this, 1);
        // Replaces the all-ones starting value of the flags with 0x20 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 5 is set, yet every text mask in executeBindings (0x31, 0x32, 0x34,
                // 0x38) includes 0x20. This one bit therefore forces every view to be written, the
                // toolbar listener included.
                mDirtyFlags = 0x20L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id of viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.meltaren.about.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.meltaren.about.AboutViewModel ViewModel) {
        // Bit 0x10 is in all four text masks, so the next pass rereads every LiveData. The toolbar
        // branch needs 0x20, so the listener is not reinstalled.
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateLiveDataRegistration calls: 0 is app version, 1 SDK, 2 script and
        // 3 live version. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAppVersionText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSdkVersionText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelScriptVersionText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLiveVersionText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAppVersionText(androidx.lifecycle.LiveData<java.lang.String> ViewModelAppVersionText, int fieldId) {
        // A LiveData change arrives with field id 0. Only then is the slot's bit set and true
        // returned, and that result lets the library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSdkVersionText(androidx.lifecycle.LiveData<java.lang.String> ViewModelSdkVersionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScriptVersionText(androidx.lifecycle.LiveData<java.lang.String> ViewModelScriptVersionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveVersionText(androidx.lifecycle.LiveData<java.lang.String> ViewModelLiveVersionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change during this pass
            // sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelAppVersionText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSdkVersionText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelScriptVersionText = null;
        java.lang.String viewModelLiveVersionTextGetValue = null;
        java.lang.String viewModelAppVersionTextGetValue = null;
        com.meltaren.about.AboutViewModel viewModel = mViewModel;
        java.lang.String viewModelSdkVersionTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLiveVersionText = null;
        java.lang.String viewModelScriptVersionTextGetValue = null;

        // 0x3f covers all six bits; when none is set nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a change in the app-version LiveData alone gives flags 0x1, so only this
            // branch and the appVersionTextView write run.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appVersionText
                        viewModelAppVersionText = viewModel.getAppVersion();
                    }
                    // Runs even when the view model is null. A null LiveData drops the observer in
                    // slot 0, and a new LiveData is observed so its changes reach onFieldChange
                    // case 0.
                    updateLiveDataRegistration(0, viewModelAppVersionText);


                    if (viewModelAppVersionText != null) {
                        // read viewModel.appVersionText.getValue()
                        viewModelAppVersionTextGetValue = viewModelAppVersionText.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sdkVersionText
                        viewModelSdkVersionText = viewModel.getSdkVersion();
                    }
                    updateLiveDataRegistration(1, viewModelSdkVersionText);


                    if (viewModelSdkVersionText != null) {
                        // read viewModel.sdkVersionText.getValue()
                        viewModelSdkVersionTextGetValue = viewModelSdkVersionText.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scriptVersionText
                        viewModelScriptVersionText = viewModel.getScriptVersion();
                    }
                    updateLiveDataRegistration(2, viewModelScriptVersionText);


                    if (viewModelScriptVersionText != null) {
                        // read viewModel.scriptVersionText.getValue()
                        viewModelScriptVersionTextGetValue = viewModelScriptVersionText.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveVersionText
                        viewModelLiveVersionText = viewModel.getLiveVersion();
                    }
                    updateLiveDataRegistration(3, viewModelLiveVersionText);


                    if (viewModelLiveVersionText != null) {
                        // read viewModel.liveVersionText.getValue()
                        viewModelLiveVersionTextGetValue = viewModelLiveVersionText.getValue();
                    }
            }
        }
        // The view writes reuse the read masks, so each text view is set only right after its
        // value was read. A null view model or null value sets null text.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appVersionTextView, viewModelAppVersionTextGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveVersionTextView, viewModelLiveVersionTextGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scriptVersionTextView, viewModelScriptVersionTextGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sdkVersionTextView, viewModelSdkVersionTextGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            app.common.ViewBindings.setNavigationClickListener(this.toolbar, mCallback9);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked. Any callback that reaches this method calls onCloseClicked
        // while a view model is bound and does nothing otherwise.
        com.meltaren.about.AboutViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onCloseClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.appVersionText
        flag 1 (0x2L): viewModel.sdkVersionText
        flag 2 (0x4L): viewModel.scriptVersionText
        flag 3 (0x8L): viewModel.liveVersionText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
