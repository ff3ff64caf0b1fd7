/*
 * Declares the browser screen's views and its BrowserViewModel, with static factories that inflate
 * R.layout.fragment_browser or bind an existing view of that layout. The views are the columns
 * RecyclerView and the load and preview buttons. Overloads lacking a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants, which call ViewDataBinding
 * directly. A concrete subclass supplies setViewModel.
 */
package com.meltaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltaren.R;
import com.meltaren.display.browser.BrowserViewModel;

public abstract class BrowserFragmentBinding extends ViewDataBinding {
  public final RecyclerView browserColumnsRecyclerView;

  public final FloatingActionButton loadFAB;

  public final FloatingActionButton previewFAB;

  protected BrowserViewModel mViewModel;

  /**
   * The view references arrive already located and are stored unchanged. _localFieldCount is the
   * number of observable slots the subclass registers.
   */
  protected BrowserFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView browserColumnsRecyclerView, FloatingActionButton loadFAB,
      FloatingActionButton previewFAB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browserColumnsRecyclerView = browserColumnsRecyclerView;
    this.loadFAB = loadFAB;
    this.previewFAB = previewFAB;
  }

  public abstract void setViewModel(BrowserViewModel viewModel);

  public BrowserViewModel getViewModel() {
    return mViewModel;
  }

  public static BrowserFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrowserFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<BrowserFragmentBinding>inflateInternal(inflater, R.layout.fragment_browser, root, attachToRoot, component);
  }

  public static BrowserFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrowserFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Returns a binding whose root has no parent, so adding it to a container is up to the caller.
    return ViewDataBinding.<BrowserFragmentBinding>inflateInternal(inflater, R.layout.fragment_browser, null, false, component);
  }

  public static BrowserFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrowserFragmentBinding bind(View view, Object component) {
    // Casts whatever binding the library maps for the view, so the view has to be inflated from
    // fragment_browser.
    return (BrowserFragmentBinding)bind(component, view, R.layout.fragment_browser);
  }
}
