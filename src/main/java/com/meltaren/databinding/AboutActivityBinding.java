/*
 * Gives typed access to the views of the activity_about layout and holds the AboutViewModel they
 * show. Each inflate or bind overload without a component passes DataBindingUtil's default
 * component to a deprecated overload, which calls ViewDataBinding with R.layout.activity_about.
 * The views are fixed at construction. setViewModel is abstract, so storing the view model is left
 * to a subclass, and getViewModel reads it back.
 */
package com.meltaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltaren.R;
import com.meltaren.about.AboutViewModel;

public abstract class AboutActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final TextView appVersionTextView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView copyrightTextView;

  @NonNull
  public final TextView liveVersionTextView;

  @NonNull
  public final TextView scriptVersionTextView;

  @NonNull
  public final TextView sdkVersionTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setViewModel runs on the concrete binding; getViewModel returns whatever was stored
   * last, including null.
   */
  @Bindable
  protected AboutViewModel mViewModel;

  /**
   * Stores the views the subclass has already located; _localFieldCount goes unchanged to
   * ViewDataBinding, which sizes its observer slots from it.
   */
  protected AboutActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, TextView appVersionTextView,
      ConstraintLayout constraintLayout, TextView copyrightTextView, TextView liveVersionTextView,
      TextView scriptVersionTextView, TextView sdkVersionTextView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.appVersionTextView = appVersionTextView;
    this.constraintLayout = constraintLayout;
    this.copyrightTextView = copyrightTextView;
    this.liveVersionTextView = liveVersionTextView;
    this.scriptVersionTextView = scriptVersionTextView;
    this.sdkVersionTextView = sdkVersionTextView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AboutViewModel viewModel);

  @Nullable
  public AboutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is added to root only when attachToRoot is true; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutActivityBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<AboutActivityBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static AboutActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the cast narrows the library's
    // ViewDataBinding result to this type.
    return (AboutActivityBinding)bind(component, view, R.layout.activity_about);
  }
}
