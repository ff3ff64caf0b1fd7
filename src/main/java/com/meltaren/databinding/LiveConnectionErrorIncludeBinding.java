/*
 * Declares the views and two variables of the live connection error include: a display view model
 * and a nullable Integer visibility. Subclasses receive the cloud image, the two text views and
 * the retry button through the constructor and implement both setters. The getters return the
 * stored fields. The static inflate and bind overloads call ViewDataBinding with the
 * include_live_connection_error layout, passing DataBindingUtil's default component when none is
 * given.
 */
package com.meltaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltaren.R;
import com.meltaren.display.DisplayViewModel;

public abstract class LiveConnectionErrorIncludeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cloudImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Null until setViewModel stores a value; read by getViewModel.
   */
  protected DisplayViewModel mViewModel;

  /**
   * Boxed, so it can be null; a subclass decides what null means for the views.
   */
  protected Integer mVisibility;

  protected LiveConnectionErrorIncludeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView cloudImageView, TextView descriptionTextView,
      Button retryButton, TextView titleTextView) {
    // _localFieldCount is the number of observed fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudImageView = cloudImageView;
    this.descriptionTextView = descriptionTextView;
    this.retryButton = retryButton;
    this.titleTextView = titleTextView;
  }

  public abstract void setViewModel(@Nullable DisplayViewModel viewModel);

  @Nullable
  public DisplayViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setVisibility(@Nullable Integer visibility);

  @Nullable
  public Integer getVisibility() {
    return mVisibility;
  }

  @NonNull
  public static LiveConnectionErrorIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveConnectionErrorIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveConnectionErrorIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates include_live_connection_error and returns its binding. With attachToRoot true, the
    // view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_live_connection_error, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static LiveConnectionErrorIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and not attached, so the caller adds the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_live_connection_error, null, false, bindingComponent);
  }

  public static LiveConnectionErrorIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveConnectionErrorIncludeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes view is the root of an include_live_connection_error layout.
    return (LiveConnectionErrorIncludeBinding)bind(bindingComponent, view, com.meltaren.R.layout.include_live_connection_error);
  }
}
