/*
 * Abstract binding for the include_edit_connection layout. It holds the layout's views as public
 * final fields and the ConnectionViewModel variable in mViewModel. Its static inflate and bind
 * overloads create a binding or attach one to an existing view through ViewDataBinding, using
 * DataBindingUtil's default component when none is passed. The concrete subclass implements
 * setViewModel, which stores the model and schedules a rebind.
 */
package com.meltaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.connection.viewmodel.ConnectionViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.meltaren.R;

public abstract class EditConnectionIncludeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelImageView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final TextView connectionTitleTextView;

  @NonNull
  public final ImageView deleteImageView;

  /**
   * Typed as a plain View; the implementation only toggles its visibility from the
   * discovery-in-progress state.
   */
  @NonNull
  public final View discoveryInProgressInclude;

  @NonNull
  public final TextInputLayout ipAddressTextInputLayout;

  @NonNull
  public final Barrier ipDiscoveryBarrier;

  @NonNull
  public final Button ipDiscoveryButton;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  @NonNull
  public final View view;

  /**
   * Stays null until setViewModel is called, and getViewModel returns it unchanged.
   */
  protected ConnectionViewModel mViewModel;

  /**
   * The constructor only stores the view references. _localFieldCount is passed on to
   * ViewDataBinding as the number of observed-field slots; the implementation passes 6.
   */
  protected EditConnectionIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelImageView, ImageView checkImageView, TextView connectionTitleTextView,
      ImageView deleteImageView, View discoveryInProgressInclude,
      TextInputLayout ipAddressTextInputLayout, Barrier ipDiscoveryBarrier, Button ipDiscoveryButton,
      TextInputLayout nameTextInputLayout, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelImageView = cancelImageView;
    this.checkImageView = checkImageView;
    this.connectionTitleTextView = connectionTitleTextView;
    this.deleteImageView = deleteImageView;
    this.discoveryInProgressInclude = discoveryInProgressInclude;
    this.ipAddressTextInputLayout = ipAddressTextInputLayout;
    this.ipDiscoveryBarrier = ipDiscoveryBarrier;
    this.ipDiscoveryButton = ipDiscoveryButton;
    this.nameTextInputLayout = nameTextInputLayout;
    this.view = view;
  }

  public abstract void setViewModel(@Nullable ConnectionViewModel viewModel);

  @Nullable
  public ConnectionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component.
   */
  @NonNull
  public static EditConnectionIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static EditConnectionIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditConnectionIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditConnectionIncludeBinding>inflateInternal(inflater, R.layout.include_edit_connection, null, false, component);
  }

  @NonNull
  @Deprecated
  public static EditConnectionIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload above, always with
    // R.layout.include_edit_connection as the layout.
    return ViewDataBinding.<EditConnectionIncludeBinding>inflateInternal(inflater, R.layout.include_edit_connection, root, attachToRoot, component);
  }

  /**
   * Use this for a view already inflated from include_edit_connection; it delegates with the
   * default component.
   */
  public static EditConnectionIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditConnectionIncludeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this class.
    return (EditConnectionIncludeBinding)bind(component, view, R.layout.include_edit_connection);
  }
}
