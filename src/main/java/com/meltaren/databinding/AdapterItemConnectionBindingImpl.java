/*
 * Keeps one connection list row in step with a ConnectionViewModel. The name and IP address text
 * fields and the current-connection LiveData are watched, and each change sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object's lock, refreshes only the views whose bits are set, and moves each watch to the
 * observable it just read. Two click listeners share one callback, which sends a row click to
 * selectConnectionClick and an edit-icon click to editConnectionClick. Both do nothing while no
 * view model is set.
 */
package com.meltaren.databinding;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import app.binding.BR;
import app.connection.viewmodel.ConnectionViewModel;

public class AdapterItemConnectionBindingImpl extends AdapterItemConnectionBinding implements app.databinding.callback.CallbackClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;

    /**
     * Bits: 0x1 IP address, 0x2 current-connection flag, 0x4 name, 0x8 view model, 0x10 full
     * refresh. It starts with all bits set, and the constructor's invalidateAll narrows it to 0x10
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    public AdapterItemConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array: slot 0 is the root layout, 1 the name text
        // (mboundView1), 2 the IP text (textView), 3 selectedImageView and 4 editImageView, as the
        // casts below read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterItemConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 gives one slot each to the IP address (id 0), the
        // current-connection LiveData (id 1) and the name (id 2), which executeBindings registers.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.editImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.selectedImageView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new app.databinding.callback.CallbackClickListener(this, 1);
        mCallback6 = new app.databinding.callback.CallbackClickListener(this, 2);
        // Queues the first pass with bit 0x10, which attaches the click listeners and reads all
        // three view-model fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, yet it is part of every mask in executeBindings (0x19, 0x1a,
                // 0x1c). A full refresh therefore still re-reads all three fields and reattaches
                // the listeners.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any variable id other than BR.viewModel, so a caller setting an
        // unknown variable can tell it was not applied.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ConnectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ConnectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three read masks, so a new view model, or null, makes every field be
            // re-read and re-registered. It leaves out 0x10, so the listeners are not reattached;
            // the callback reads mViewModel at click time anyway.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Each handler
        // sets its bit only when fieldId is 0 and otherwise returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIpAddress((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCurrentConnection((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIpAddress(ObservableField<String> ViewModelIpAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCurrentConnection(LiveData<Boolean> ViewModelIsCurrentConnection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives while this pass
            // runs sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameGet = null;
        ObservableField<java.lang.String> viewModelName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCurrentConnection = null;
        java.lang.Boolean viewModelIsCurrentConnectionGetValue = null;
        ConnectionViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelIpAddress = null;
        java.lang.String viewModelIpAddressGet = null;

        // 0x1f covers every bit, and each block below tests its own mask. For example, an IP
        // address change alone gives 0x1: 0x1 & 0x19 is nonzero while 0x1 & 0x1a and 0x1 & 0x1c
        // are zero, so only textView is reset.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ipAddress
                        viewModelIpAddress = viewModel.getIpAddress();
                    }
                    // Registering under slot 0 moves the watch from any earlier IP observable to
                    // this one. With no view model, null is passed and the text is later set to
                    // null.
                    updateRegistration(0, viewModelIpAddress);


                    if (viewModelIpAddress != null) {
                        // read viewModel.ipAddress.get()
                        viewModelIpAddressGet = viewModelIpAddress.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCurrentConnection
                        viewModelIsCurrentConnection = viewModel.getIsCurrentConnection();
                    }
                    // Same as slot 0 but through the LiveData variant. The Boolean read below may
                    // be null and is handed to setViewVisibility as it is.
                    updateLiveDataRegistration(1, viewModelIsCurrentConnection);


                    if (viewModelIsCurrentConnection != null) {
                        // read viewModel.isCurrentConnection.getValue()
                        viewModelIsCurrentConnectionGetValue = viewModelIsCurrentConnection.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateRegistration(2, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
        }
        // Listeners are attached only on a full refresh, never on a field or view-model change
        // alone.
        if ((dirtyFlags & 0x10L) != 0) {

            this.editImageView.setOnClickListener(mCallback6);
            this.mboundView0.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            app.common.ViewBindings.setViewVisibility(this.selectedImageView, viewModelIsCurrentConnectionGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelIpAddressGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the root view and calls selectConnectionClick. Source 2 is editImageView and
        // calls editConnectionClick.
        switch(sourceId) {
            // A click before any view model is set is dropped.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ConnectionViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectConnectionClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ConnectionViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.editConnectionClick();
                }
                break;
            }
        }
    }
}
