/*
 * Declares the views of the offline include and its one variable, a nullable Integer visibility;
 * it has no view model. Subclasses pass the cloud image and the two text views to the constructor
 * and implement setVisibility, and getVisibility returns the stored value. The static inflate and
 * bind overloads use the include_offline layout and fall back to DataBindingUtil's default
 * component.
 */
package com.meltaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltaren.R;

public abstract class OfflineIncludeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cloudImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Boxed, so it can be null; getVisibility returns it as stored.
   */
  protected Integer mVisibility;

  protected OfflineIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cloudImageView, TextView descriptionTextView, TextView titleTextView) {
    // _localFieldCount is the number of observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudImageView = cloudImageView;
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
  }

  public abstract void setVisibility(@Nullable Integer visibility);

  @Nullable
  public Integer getVisibility() {
    return mVisibility;
  }

  @NonNull
  public static OfflineIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OfflineIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfflineIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates include_offline and returns its binding, adding the view to root
    // when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_offline, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static OfflineIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and not attached, the caller places the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_offline, null, false, bindingComponent);
  }

  public static OfflineIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OfflineIncludeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view is the root of an include_offline layout.
    return (OfflineIncludeBinding)bind(bindingComponent, view, com.meltaren.R.layout.include_offline);
  }
}
