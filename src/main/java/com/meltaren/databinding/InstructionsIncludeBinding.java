/*
 * Abstract binding for the include_instructions layout. It exposes the layout's two buttons and
 * three description text views as public final fields, and holds a ConnectionSettingsViewModel in
 * mViewModel for the concrete subclass to bind through setViewModel. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.include_instructions,
 * using DataBindingUtil's default component when none is passed.
 */
package com.meltaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltaren.R;
import com.meltaren.settings.ConnectionSettingsViewModel;

public abstract class InstructionsIncludeBinding extends ViewDataBinding {
  @NonNull
  public final Button createConnectionButton;

  @NonNull
  public final TextView descriptionTextView1;

  @NonNull
  public final TextView descriptionTextView2;

  @NonNull
  public final TextView descriptionTextView3;

  @NonNull
  public final Button openMeltarenWebsiteButton;

  /**
   * Stays null until the subclass's setViewModel stores a model, and getViewModel returns it
   * unchanged.
   */
  protected ConnectionSettingsViewModel mViewModel;

  /**
   * The constructor only stores the view references. _localFieldCount is passed on to
   * ViewDataBinding as the number of observed-field slots.
   */
  protected InstructionsIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button createConnectionButton, TextView descriptionTextView1, TextView descriptionTextView2,
      TextView descriptionTextView3, Button openMeltarenWebsiteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createConnectionButton = createConnectionButton;
    this.descriptionTextView1 = descriptionTextView1;
    this.descriptionTextView2 = descriptionTextView2;
    this.descriptionTextView3 = descriptionTextView3;
    this.openMeltarenWebsiteButton = openMeltarenWebsiteButton;
  }

  public abstract void setViewModel(@Nullable ConnectionSettingsViewModel viewModel);

  @Nullable
  public ConnectionSettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument form with the default component.
   */
  @NonNull
  public static InstructionsIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy.
   */
  @NonNull
  public static InstructionsIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstructionsIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InstructionsIncludeBinding>inflateInternal(inflater, R.layout.include_instructions, null, false, component);
  }

  @NonNull
  @Deprecated
  public static InstructionsIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InstructionsIncludeBinding>inflateInternal(inflater, R.layout.include_instructions, root, attachToRoot, component);
  }

  /**
   * Use this for a view already inflated from include_instructions; it delegates with the default
   * component.
   */
  public static InstructionsIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstructionsIncludeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this class.
    return (InstructionsIncludeBinding)bind(component, view, R.layout.include_instructions);
  }
}
