/*
 * Gives typed access to the icon ImageView and name TextView of the adapter_item_browser_item
 * layout, and holds a BrowserItemViewModel for that row. Each inflate or bind overload without a
 * component passes DataBindingUtil's default component to a deprecated overload, which calls
 * ViewDataBinding with R.layout.adapter_item_browser_item. The two views are fixed at
 * construction, and storing the view model is left to a subclass through the abstract
 * setViewModel.
 */
package com.meltaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltaren.R;
import com.meltaren.display.browser.BrowserItemViewModel;

public abstract class AdapterItemBrowserItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Null until setViewModel runs; getViewModel returns the last value stored.
   */
  @Bindable
  protected BrowserItemViewModel mViewModel;

  protected AdapterItemBrowserItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImageView, TextView nameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImageView = iconImageView;
    this.nameTextView = nameTextView;
  }

  public abstract void setViewModel(@Nullable BrowserItemViewModel viewModel);

  @Nullable
  public BrowserItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdapterItemBrowserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root receives the view only when attachToRoot is true; otherwise it only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterItemBrowserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterItemBrowserItemBinding>inflateInternal(inflater, R.layout.adapter_item_browser_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterItemBrowserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterItemBrowserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<AdapterItemBrowserItemBinding>inflateInternal(inflater, R.layout.adapter_item_browser_item, null, false, component);
  }

  public static AdapterItemBrowserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemBrowserItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the library's ViewDataBinding result for an already inflated view to this type.
    return (AdapterItemBrowserItemBinding)bind(component, view, R.layout.adapter_item_browser_item);
  }
}
