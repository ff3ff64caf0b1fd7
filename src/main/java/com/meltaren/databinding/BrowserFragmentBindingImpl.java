/*
 * Wires the browser screen's two floating buttons to its BrowserViewModel: the load button calls
 * emitLoadItem and the preview button calls togglePreview. No view-model field is observed, so a
 * binding pass only attaches the click listeners. The listeners read mViewModel at click time,
 * which is why a new view model needs no view update. The columns RecyclerView is located here but
 * not bound.
 */
package com.meltaren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import com.meltaren.R;
import com.meltaren.display.browser.BrowserViewModel;

import app.databinding.callback.CallbackClickListener;

public class BrowserFragmentBindingImpl extends BrowserFragmentBinding implements CallbackClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView is found by its view id through this table and placed in slot 3 of the
    // lookup array.
    sViewsWithIds.put(R.id.browserColumnsRecyclerView, 3);
  }

  private final ConstraintLayout mboundView0;

  private final View.OnClickListener mCallback10;

  private final View.OnClickListener mCallback11;

  private long mDirtyFlags = -1L;

  public BrowserFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Four slots: 0 root, 1 loadFAB, 2 previewFAB, 3 the RecyclerView from the id table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BrowserFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local field slots: nothing here is observed, so onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
        );
    this.loadFAB.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.previewFAB.setTag(null);
    setRootTag(root);
    // listeners
    mCallback10 = new CallbackClickListener(this, 1);
    mCallback11 = new CallbackClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit executeBindings acts on. The 0x1 that setViewModel sets still
      // schedules a pass, but that pass changes no view.
      mDirtyFlags = 2L;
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
      setViewModel((BrowserViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(BrowserViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are set only on a full refresh, which includes the first pass queued by the
    // constructor.
    if ((dirtyFlags & 0x2L) != 0) {

      this.loadFAB.setOnClickListener(mCallback10);
      this.previewFAB.setOnClickListener(mCallback11);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Source 1 is loadFAB and source 2 is previewFAB, from the ids given to CallbackClickListener
    // in the constructor. With no view model set, a click does nothing.
    switch(sourceId) {
      case 1: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.meltaren.display.browser.BrowserViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.emitLoadItem();
        }
        break;
      }
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.meltaren.display.browser.BrowserViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.togglePreview();
        }
        break;
      }
    }
  }
}
