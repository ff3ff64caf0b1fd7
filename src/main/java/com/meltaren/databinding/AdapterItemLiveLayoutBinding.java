/*
 * Declares the views and view model of a live layout list item, together with static factories
 * that create the binding. A binding is made either by inflating R.layout.adapter_item_live_layout
 * or by wrapping an existing view of that layout. Each overload without a component argument
 * forwards to the deprecated one with DataBindingUtil.getDefaultComponent(), which then calls into
 * ViewDataBinding. A concrete subclass supplies setViewModel and finds the three views passed to
 * the constructor.
 */
package com.meltaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltaren.R;
import com.meltaren.display.livelayout.LiveLayoutViewModel;

public abstract class AdapterItemLiveLayoutBinding extends ViewDataBinding {
  public final AppCompatImageView iconImageView;

  public final AppCompatImageView premiumImageView;

  public final TextView titleTextView;

  protected LiveLayoutViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register. The views arrive
   * already found and are stored as given.
   */
  protected AdapterItemLiveLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView iconImageView, AppCompatImageView premiumImageView,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImageView = iconImageView;
    this.premiumImageView = premiumImageView;
    this.titleTextView = titleTextView;
  }

  public abstract void setViewModel(LiveLayoutViewModel viewModel);

  public LiveLayoutViewModel getViewModel() {
    return mViewModel;
  }

  public static AdapterItemLiveLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemLiveLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<AdapterItemLiveLayoutBinding>inflateInternal(inflater, R.layout.adapter_item_live_layout, root, attachToRoot, component);
  }

  public static AdapterItemLiveLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemLiveLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the new root view is not attached, so adding
    // binding.getRoot() to a container is up to the caller.
    return ViewDataBinding.<AdapterItemLiveLayoutBinding>inflateInternal(inflater, R.layout.adapter_item_live_layout, null, false, component);
  }

  public static AdapterItemLiveLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemLiveLayoutBinding bind(View view,
      Object component) {
    // The cast assumes the binding the library maps for this view is of this type, so the view has
    // to come from the adapter_item_live_layout layout.
    return (AdapterItemLiveLayoutBinding)bind(component, view, R.layout.adapter_item_live_layout);
  }
}
