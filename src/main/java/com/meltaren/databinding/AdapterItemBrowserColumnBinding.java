/*
 * Gives typed access to the RecyclerView and root ConstraintLayout of the
 * adapter_item_browser_column layout, and holds a BrowserColumnViewModel for it. Each inflate or
 * bind overload without a component passes DataBindingUtil's default component to a deprecated
 * overload, which calls ViewDataBinding with R.layout.adapter_item_browser_column. The two views
 * are fixed at construction. setViewModel is abstract, so storing the view model is left to a
 * subclass.
 */
package com.meltaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.R;
import com.meltaren.display.browser.BrowserColumnViewModel;

public abstract class AdapterItemBrowserColumnBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView browserItemsRecyclerView;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Null until setViewModel runs; getViewModel returns the last stored value.
   */
  @Bindable
  protected BrowserColumnViewModel mViewModel;

  /**
   * Stores the views the subclass located; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected AdapterItemBrowserColumnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView browserItemsRecyclerView, ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browserItemsRecyclerView = browserItemsRecyclerView;
    this.layout = layout;
  }

  public abstract void setViewModel(@Nullable BrowserColumnViewModel viewModel);

  @Nullable
  public BrowserColumnViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdapterItemBrowserColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root receives the view only when attachToRoot is true; otherwise it only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterItemBrowserColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterItemBrowserColumnBinding>inflateInternal(inflater, R.layout.adapter_item_browser_column, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterItemBrowserColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterItemBrowserColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<AdapterItemBrowserColumnBinding>inflateInternal(inflater, R.layout.adapter_item_browser_column, null, false, component);
  }

  public static AdapterItemBrowserColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemBrowserColumnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's ViewDataBinding result for an already inflated view of this layout.
    return (AdapterItemBrowserColumnBinding)bind(component, view, R.layout.adapter_item_browser_column);
  }
}
