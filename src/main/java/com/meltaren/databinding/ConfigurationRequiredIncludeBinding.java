/*
 * Declares the views of the configuration-required layout, a settings icon and a title, plus its
 * two variables: a DisplayViewModel and an Integer visibility. Static factories inflate
 * R.layout.include_configuration_required or bind an existing view of that layout. Overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent() to the deprecated
 * variants. Setting either variable is left to a concrete subclass, and the getters return the
 * protected fields as they stand.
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
import com.meltaren.display.DisplayViewModel;

public abstract class ConfigurationRequiredIncludeBinding extends ViewDataBinding {
  public final AppCompatImageView settingsImageView;

  public final TextView titleTextView;

  protected DisplayViewModel mViewModel;

  /**
   * Boxed Integer, so it stays null until a value is stored.
   */
  protected Integer mVisibility;

  /**
   * Stores the two located views as given. _localFieldCount is the number of observable slots the
   * subclass registers.
   */
  protected ConfigurationRequiredIncludeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView settingsImageView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsImageView = settingsImageView;
    this.titleTextView = titleTextView;
  }

  public abstract void setViewModel(DisplayViewModel viewModel);

  public DisplayViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setVisibility(Integer visibility);

  public Integer getVisibility() {
    return mVisibility;
  }

  public static ConfigurationRequiredIncludeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigurationRequiredIncludeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ConfigurationRequiredIncludeBinding>inflateInternal(inflater, R.layout.include_configuration_required, root, attachToRoot, component);
  }

  public static ConfigurationRequiredIncludeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigurationRequiredIncludeBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false leaves the returned root detached.
    return ViewDataBinding.<ConfigurationRequiredIncludeBinding>inflateInternal(inflater, R.layout.include_configuration_required, null, false, component);
  }

  public static ConfigurationRequiredIncludeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigurationRequiredIncludeBinding bind(View view,
      Object component) {
    // The cast assumes the view was inflated from include_configuration_required.
    return (ConfigurationRequiredIncludeBinding)bind(component, view, R.layout.include_configuration_required);
  }
}
