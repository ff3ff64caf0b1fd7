/*
 * Declares the views and the view model slot of the live layouts include, plus the static ways to
 * inflate or bind it. A subclass constructor hands in the RecyclerView and the title TextView, and
 * setViewModel is abstract, so the subclass decides how the view model reaches the views. Every
 * inflate or bind overload without a component falls through to the deprecated overload with
 * DataBindingUtil's default component.
 */
package com.meltaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.R;
import com.meltaren.display.livelayout.LiveLayoutListViewModel;

public abstract class LayoutsIncludeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView liveLayoutsRecyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Read by getViewModel; it stays null until a subclass's setViewModel stores a value.
   */
  protected LiveLayoutListViewModel mViewModel;

  protected LayoutsIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView liveLayoutsRecyclerView, TextView titleTextView) {
    // _localFieldCount sizes the base class's table of observed fields, one per LiveData or
    // observable the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.liveLayoutsRecyclerView = liveLayoutsRecyclerView;
    this.titleTextView = titleTextView;
  }

  public abstract void setViewModel(@Nullable LiveLayoutListViewModel viewModel);

  @Nullable
  public LiveLayoutListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutsIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutsIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutsIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.include_live_layouts and returns the binding built for it.
    // With attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_live_layouts, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static LayoutsIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and false, the view comes back unattached, so no parent layout params are
    // applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_live_layouts, null, false, bindingComponent);
  }

  public static LayoutsIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutsIncludeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from include_live_layouts.
    return (LayoutsIncludeBinding)bind(bindingComponent, view, com.meltaren.R.layout.include_live_layouts);
  }
}
