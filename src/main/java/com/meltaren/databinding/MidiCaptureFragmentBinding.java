/*
 * Declares the description text view, the capture image view and the MIDI capture view model slot
 * of the MIDI capture fragment layout, plus static inflate and bind helpers. Subclasses supply the
 * two views through the constructor and implement setViewModel. getViewModel returns whatever they
 * stored. Overloads without a component pass DataBindingUtil's default one to the deprecated
 * forms, which call ViewDataBinding with the fragment_midi_capture layout.
 */
package com.meltaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltaren.R;
import com.meltaren.display.midicapture.MidiCaptureViewModel;

public abstract class MidiCaptureFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView midiCaptureImageView;

  /**
   * Null until setViewModel stores a value.
   */
  protected MidiCaptureViewModel mViewModel;

  protected MidiCaptureFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionTextView, ImageView midiCaptureImageView) {
    // _localFieldCount is how many observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextView = descriptionTextView;
    this.midiCaptureImageView = midiCaptureImageView;
  }

  public abstract void setViewModel(@Nullable MidiCaptureViewModel viewModel);

  @Nullable
  public MidiCaptureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MidiCaptureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MidiCaptureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MidiCaptureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false and a non-null root, root only supplies layout params to the
    // inflated view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_midi_capture, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static MidiCaptureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the returned root has no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_midi_capture, null, false, bindingComponent);
  }

  public static MidiCaptureFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MidiCaptureFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view comes from fragment_midi_capture.
    return (MidiCaptureFragmentBinding)bind(bindingComponent, view, com.meltaren.R.layout.fragment_midi_capture);
  }
}
