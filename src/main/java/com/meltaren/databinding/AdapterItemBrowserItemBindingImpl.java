/*
 * Renders one browser row from a BrowserItemViewModel. The name goes into nameTextView, the icon
 * resource and its visibility into iconImageView, and the value of getPreviewingLiveData becomes
 * the root's selected state. Bits in mDirtyFlags record what changed: 0x1 for the observed
 * LiveData, 0x2 for a new view model and 0x4 for a full invalidation. executeBindings clears them
 * under the lock and updates only the affected views.
 */
package com.meltaren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.binding.BR;

public class AdapterItemBrowserItemBindingImpl extends AdapterItemBrowserItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by ID.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AdapterItemBrowserItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterItemBrowserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the selection LiveData. In the views array, 0 is the root,
        // 1 the icon and 2 the name.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.iconImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting flags with 0x4 and schedules the first pass, which sets
        // all three views.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id of viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.meltaren.display.browser.BrowserItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.meltaren.display.browser.BrowserItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
                // Both masks 0x6 and 0x7 include bit 0x2, so the next pass rereads name, icon and
                // selection.
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // A LiveData change comes with field id 0. Setting bit 0x1 and returning true lets the
        // library schedule a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSelected = null;
        java.lang.String viewModelName = null;
        com.meltaren.display.browser.BrowserItemViewModel viewModel = mViewModel;
        java.lang.Integer viewModelIconResource = null;
        boolean viewModelHasIconResource = false;
        java.lang.Boolean viewModelGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIconResource = 0;

        // Example: a selection change alone gives flags 0x1. That passes this 0x7 test but not the
        // inner 0x6 test, so only setSelected runs and the name and icon stay as they are.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelected
                        viewModelIsSelected = viewModel.getPreviewingLiveData();
                    }
                    // Runs even with a null view model. A null LiveData stops observing the
                    // previous one, and a new LiveData is observed in its place.
                    updateLiveDataRegistration(0, viewModelIsSelected);


                    if (viewModelIsSelected != null) {
                        // read viewModel.isSelected.getValue()
                        viewModelGetValue = viewModelIsSelected.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelected.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetValue);
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                        // read viewModel.iconResource
                        viewModelIconResource = viewModel.getIconResource();
                        // read viewModel.hasIconResource()
                        viewModelHasIconResource = viewModel.hasIconResource();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.iconResource)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIconResource = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIconResource);
            }
        }
        // With a null view model the name is null, the visibility argument false and the unboxed
        // icon resource 0.
        if ((dirtyFlags & 0x6L) != 0) {
            app.common.ViewBindings.setViewVisibility(this.iconImageView, viewModelHasIconResource);
            app.common.ViewBindings.setImageResource(this.iconImageView, androidxDatabindingViewDataBindingSafeUnboxViewModelIconResource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, viewModelName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null LiveData or a null value unboxes to false, which clears the selected state.
            this.mboundView0.setSelected(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
