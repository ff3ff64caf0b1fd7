/*
 * Gives typed access to the two ImageViews and the TextView of the adapter_item_connection layout,
 * and holds a ConnectionViewModel for it. Each inflate or bind overload without a component passes
 * DataBindingUtil's default component to a deprecated overload, which calls ViewDataBinding with
 * R.layout.adapter_item_connection. The views are fixed at construction. setViewModel is abstract,
 * so storing the view model is left to a subclass.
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

import app.connection.viewmodel.ConnectionViewModel;

import com.meltaren.R;

public abstract class AdapterItemConnectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView editImageView;

  @NonNull
  public final ImageView selectedImageView;

  @NonNull
  public final TextView textView;

  /**
   * Null until setViewModel runs; getViewModel returns the last stored value.
   */
  @Bindable
  protected ConnectionViewModel mViewModel;

  /**
   * Stores the three views in the order given; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected AdapterItemConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView editImageView, ImageView selectedImageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editImageView = editImageView;
    this.selectedImageView = selectedImageView;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable ConnectionViewModel viewModel);

  @Nullable
  public ConnectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdapterItemConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root receives the view only when attachToRoot is true; otherwise it only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterItemConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterItemConnectionBinding>inflateInternal(inflater, R.layout.adapter_item_connection, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterItemConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterItemConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<AdapterItemConnectionBinding>inflateInternal(inflater, R.layout.adapter_item_connection, null, false, component);
  }

  public static AdapterItemConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemConnectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's ViewDataBinding result for an already inflated view of this layout.
    return (AdapterItemConnectionBinding)bind(component, view, R.layout.adapter_item_connection);
  }
}
