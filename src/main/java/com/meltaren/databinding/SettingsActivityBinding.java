/*
 * Abstract binding for the settings screen layout. It holds typed references to its views, two
 * nested include bindings and two bindable view models, and offers static inflate and bind entry
 * points. The constructor receives views that the subclass has already resolved from the inflated
 * hierarchy and only stores them. The two includes are linked to this binding as contained
 * bindings. The setters are abstract, so dirty tracking and view updates belong to the concrete
 * subclass, while the getters return the stored fields. Every inflate and bind overload ends up on
 * the activity_settings layout and uses the default component when none is given.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.connection.viewmodel.ConnectionViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltaren.R;
import com.meltaren.settings.ConnectionSettingsViewModel;

import io.codetail.widget.RevealFrameLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class SettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button connectButton;

  @NonNull
  public final ExpandableLayout connectionExpandableLayout;

  @NonNull
  public final ImageView connectionExpandableLayoutHeaderArrow;

  @NonNull
  public final ConstraintLayout connectionLayoutHeader;

  @NonNull
  public final TextView connectionTitleTextView;

  @NonNull
  public final TextView connectionValueTextView;

  @NonNull
  public final RecyclerView connectionsRecyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final EditConnectionIncludeBinding editConnectionInclude;

  @NonNull
  public final RevealFrameLayout editConnectionRevealLayout;

  @NonNull
  public final ExpandableLayout instructionsExpandableLayout;

  @NonNull
  public final ImageView instructionsExpandableLayoutHeaderArrow;

  @NonNull
  public final InstructionsIncludeBinding instructionsInclude;

  @NonNull
  public final ConstraintLayout instructionsLayoutHeader;

  @NonNull
  public final TextView instructionsTitleTextView;

  @NonNull
  public final FloatingActionButton newConnectionFAB;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written only by the subclass's setter; the getter returns it as is, so it is null until a view
   * model is set.
   */
  @Bindable
  protected ConnectionViewModel mConnectionViewModel;

  @Bindable
  protected ConnectionSettingsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to allocate. The concrete
   * implementation passes 5, covering the two includes and three LiveData values.
   */
  protected SettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button connectButton, ExpandableLayout connectionExpandableLayout,
      ImageView connectionExpandableLayoutHeaderArrow, ConstraintLayout connectionLayoutHeader,
      TextView connectionTitleTextView, TextView connectionValueTextView,
      RecyclerView connectionsRecyclerView, ConstraintLayout contentLayout, View dividerView,
      EditConnectionIncludeBinding editConnectionInclude,
      RevealFrameLayout editConnectionRevealLayout, ExpandableLayout instructionsExpandableLayout,
      ImageView instructionsExpandableLayoutHeaderArrow, InstructionsIncludeBinding instructionsInclude,
      ConstraintLayout instructionsLayoutHeader, TextView instructionsTitleTextView,
      FloatingActionButton newConnectionFAB, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectButton = connectButton;
    this.connectionExpandableLayout = connectionExpandableLayout;
    this.connectionExpandableLayoutHeaderArrow = connectionExpandableLayoutHeaderArrow;
    this.connectionLayoutHeader = connectionLayoutHeader;
    this.connectionTitleTextView = connectionTitleTextView;
    this.connectionValueTextView = connectionValueTextView;
    this.connectionsRecyclerView = connectionsRecyclerView;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.editConnectionInclude = editConnectionInclude;
    // Links the include back to this binding as its container, so it belongs to this binding
    // rather than standing alone.
    setContainedBinding(this.editConnectionInclude);
    this.editConnectionRevealLayout = editConnectionRevealLayout;
    this.instructionsExpandableLayout = instructionsExpandableLayout;
    this.instructionsExpandableLayoutHeaderArrow = instructionsExpandableLayoutHeaderArrow;
    this.instructionsInclude = instructionsInclude;
    // Same linking for the instructions include; both includes are registered in the constructor
    // before any binding runs.
    setContainedBinding(this.instructionsInclude);
    this.instructionsLayoutHeader = instructionsLayoutHeader;
    this.instructionsTitleTextView = instructionsTitleTextView;
    this.newConnectionFAB = newConnectionFAB;
    this.toolbar = toolbar;
  }

  public abstract void setConnectionViewModel(@Nullable ConnectionViewModel connectionViewModel);

  /**
   * Returns whatever the last setConnectionViewModel stored, including null.
   */
  @Nullable
  public ConnectionViewModel getConnectionViewModel() {
    return mConnectionViewModel;
  }

  public abstract void setViewModel(@Nullable ConnectionSettingsViewModel viewModel);

  @Nullable
  public ConnectionSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and delegates to the component-taking overload, which inflates
    // with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the inflated hierarchy
    // is returned unattached.
    return ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach gives a free-standing view tree whose binding the caller must
    // place into a window or container.
    return ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static SettingsActivityBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_settings for the cast to the settings binding to hold.
    return (SettingsActivityBinding)bind(component, view, R.layout.activity_settings);
  }
}
