/*
 * Binds one live layout list item to a LiveLayoutViewModel. The icon, title and premium badge are
 * filled from plain getters, the row's selected state follows the isSelected LiveData, and a click
 * on the title calls select() on the view model. Changes set bits in mDirtyFlags and request a
 * rebind, and executeBindings takes and clears the bits and updates only the views they cover. The
 * icon, title and badge values are not observed, so they change only when setViewModel or
 * invalidateAll sets their bits.
 */
package com.meltaren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.BR;
import app.common.ViewBindings;
import app.databinding.callback.CallbackClickListener;
import com.meltaren.display.livelayout.LiveLayoutViewModel;

public class AdapterItemLiveLayoutBindingImpl extends AdapterItemLiveLayoutBinding implements CallbackClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final ConstraintLayout mboundView0;

  private final View.OnClickListener mCallback17;

  /**
   * Bits: 0x1 isSelected LiveData, 0x2 view model, 0x4 full refresh. Mask 0x6 guards the plain
   * getters and mask 0x7 the selected state.
   */
  private long mDirtyFlags = -1L;

  public AdapterItemLiveLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Four slots: 0 the root layout, 1 iconImageView, 2 titleTextView, 3 premiumImageView,
    // matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AdapterItemLiveLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot, id 0, is used for the isSelected LiveData.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.iconImageView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.premiumImageView.setTag(null);
    this.titleTextView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback17 = new CallbackClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 4 is in both masks 0x6 and 0x7, and it is the only bit that attaches the title click
      // listener.
      mDirtyFlags = 4L;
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((LiveLayoutViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(LiveLayoutViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 exists; any other id returns false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsSelected((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelIsSelected(LiveData<Boolean> ViewModelIsSelected, int fieldId) {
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
    boolean viewModelIsSelectedGet = false;
    int viewModelResId = 0;
    java.lang.String viewModelLayoutId = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSelected = null;
    boolean viewModelIsSelectedState = false;
    com.meltaren.display.livelayout.LiveLayoutViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read viewModel.isSelected
        viewModelIsSelected = viewModel.getIsSelected();
      }
      // Registers slot 0 on every pass that reaches here, so a new view model moves the watch to
      // its own LiveData.
      updateLiveDataRegistration(0, viewModelIsSelected);

      // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelected.getValue())
      viewModelIsSelectedGet = ViewDataBinding.safeUnbox(viewModelIsSelected != null ? viewModelIsSelected.getValue() : null);
      // Example: a LiveData update alone gives 0x1. Since 0x1 & 0x6 is 0, the getters are skipped
      // and only setSelected runs below.
      if ((dirtyFlags & 0x6L) != 0) {

        if (viewModel != null) {
          // read viewModel.resId
          viewModelResId = viewModel.getResId();
          // read viewModel.layoutId
          viewModelLayoutId = viewModel.getLayoutId();
          // read viewModel.isSelectedState
          viewModelIsSelectedState = viewModel.isSelectedState();
        }
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      ViewBindings.setImageResource(this.iconImageView, viewModelResId);
      ViewBindings.setViewVisibility(this.premiumImageView, viewModelIsSelectedState);
      TextViewBindingAdapter.setText(this.titleTextView, viewModelLayoutId);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.mboundView0.setSelected(viewModelIsSelectedGet);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.titleTextView.setOnClickListener(mCallback17);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    com.meltaren.display.livelayout.LiveLayoutViewModel viewModel = mViewModel;

    // sourceId is not checked because mCallback17, with source 1, is the only listener. A click
    // before a view model is set does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.select();
    }
  }
}
