/*
 * Abstract binding for the single-knob display fragment layout. It holds the connection-state
 * text, the tempo text and a DisplayBlockView, plus one bindable MixerViewModel. The constructor
 * only stores views that the subclass resolved from the inflated layout. setViewModel is abstract,
 * so rebinding is left to the implementation, and getViewModel returns the stored field, which is
 * null until set. Every static inflate and bind overload ends up on fragment_display_single_knob
 * and fills in the default component when none is given.
 */
package com.meltaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltaren.R;
import com.meltaren.common.views.DisplayBlockView;
import com.meltaren.display.mixer.MixerViewModel;

public abstract class SingleKnobDisplayFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView connectionStateTextView;

  @NonNull
  public final DisplayBlockView displayBlockView;

  @NonNull
  public final TextView tempoTextView;

  /**
   * Written only by the subclass's setViewModel; null until a view model is supplied.
   */
  @Bindable
  protected MixerViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the concrete binding needs.
   */
  protected SingleKnobDisplayFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView connectionStateTextView, DisplayBlockView displayBlockView,
      TextView tempoTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionStateTextView = connectionStateTextView;
    this.displayBlockView = displayBlockView;
    this.tempoTextView = tempoTextView;
  }

  public abstract void setViewModel(@Nullable MixerViewModel viewModel);

  @Nullable
  public MixerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SingleKnobDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SingleKnobDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then inflates into the given parent according to
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleKnobDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the returned tree
    // stays detached.
    return ViewDataBinding.<SingleKnobDisplayFragmentBinding>inflateInternal(inflater, R.layout.fragment_display_single_knob, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SingleKnobDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SingleKnobDisplayFragmentBinding>inflateInternal(inflater, R.layout.fragment_display_single_knob, null, false, component);
  }

  public static SingleKnobDisplayFragmentBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleKnobDisplayFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_display_single_knob for the cast to this binding type to
    // hold.
    return (SingleKnobDisplayFragmentBinding)bind(component, view, R.layout.fragment_display_single_knob);
  }
}
