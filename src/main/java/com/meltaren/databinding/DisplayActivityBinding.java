/*
 * Abstract binding for the activity_display layout that exposes typed references to its views and
 * to two nested include bindings, and holds three view-model variables whose setters a subclass
 * supplies. Every static inflate and bind factory ends in the library's inflateInternal or bind
 * with R.layout.activity_display, so the object returned is the concrete binding the library maps
 * to that layout. The overloads without a component argument pass DataBindingUtil's default
 * component. The getters simply return the protected fields, which stay null until the matching
 * setter has run.
 */
package com.meltaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltaren.R;
import com.meltaren.display.DisplayViewModel;
import com.meltaren.display.drawer.DrawerViewModel;
import com.meltaren.display.livelayout.LiveLayoutListViewModel;

import io.codetail.widget.RevealFrameLayout;

public abstract class DisplayActivityBinding extends ViewDataBinding {
    /**
     * Each view field is final and is assigned once, from the bindings array that the subclass
     * constructor passes in.
     */
    public final View drawerDimView;
    public final DrawerIncludeBinding drawerInclude;
    public final RevealFrameLayout drawerRevealLayout;
    public final FrameLayout fragmentContainer;
    public final AppCompatImageView layoutsImageView;
    public final LayoutsIncludeBinding liveLayoutsInclude;
    public final RevealFrameLayout liveLayoutsRevealLayout;
    public final AppCompatImageView menuImageView;
    public final ConstraintLayout parentLayout;
    public final ImageView versionBreakingChangesImageView;
    /**
     * Written by the subclass setters; the getters below return whatever was last set, or null.
     */
    protected DrawerViewModel mDrawerViewModel;
    protected LiveLayoutListViewModel mLiveLayoutsViewModel;
    protected DisplayViewModel mViewModel;

    protected DisplayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View drawerDimView, DrawerIncludeBinding drawerInclude
            , RevealFrameLayout drawerRevealLayout, FrameLayout fragmentContainer
            , AppCompatImageView layoutsImageView, LayoutsIncludeBinding liveLayoutsInclude
            , RevealFrameLayout liveLayoutsRevealLayout, AppCompatImageView menuImageView
            , ConstraintLayout parentLayout, ImageView versionBreakingChangesImageView
    ) {
        // _localFieldCount is the number of observable slots the subclass will register against
        // this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerDimView = drawerDimView;
        this.drawerInclude = drawerInclude;
        // Links the include as a child of this binding so that its rebind requests go through this
        // binding.
        setContainedBinding(this.drawerInclude);
        this.drawerRevealLayout = drawerRevealLayout;
        this.fragmentContainer = fragmentContainer;
        this.layoutsImageView = layoutsImageView;
        this.liveLayoutsInclude = liveLayoutsInclude;
        setContainedBinding(this.liveLayoutsInclude);
        this.liveLayoutsRevealLayout = liveLayoutsRevealLayout;
        this.menuImageView = menuImageView;
        this.parentLayout = parentLayout;
        this.versionBreakingChangesImageView = versionBreakingChangesImageView;
    }

    /**
     * Follows the usual LayoutInflater rule: with attachToRoot true the inflated view is added to
     * root, otherwise root only supplies layout parameters.
     */
    public static DisplayActivityBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DisplayActivityBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // The component is typed as Object and passed through unchanged to the library.
        return ViewDataBinding.<DisplayActivityBinding>inflateInternal(inflater, R.layout.activity_display, root, attachToRoot, component);
    }

    public static DisplayActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DisplayActivityBinding inflate(LayoutInflater inflater,
            Object component) {
        // With no parent, the layout parameters declared on the layout's root element are not
        // applied.
        return ViewDataBinding.<DisplayActivityBinding>inflateInternal(inflater, R.layout.activity_display, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one.
     */
    public static DisplayActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DisplayActivityBinding bind(View view,
            Object component) {
        // The cast assumes the library returns a binding for this layout.
        return (DisplayActivityBinding) ViewDataBinding.bind(component, view, R.layout.activity_display);
    }

    /**
     * The subclass stores the value in mDrawerViewModel, marks it dirty and requests a rebind.
     */
    public abstract void setDrawerViewModel(DrawerViewModel drawerViewModel);

    public DrawerViewModel getDrawerViewModel() {
        return mDrawerViewModel;
    }

    public abstract void setLiveLayoutsViewModel(
            LiveLayoutListViewModel liveLayoutsViewModel);

    public LiveLayoutListViewModel getLiveLayoutsViewModel() {
        return mLiveLayoutsViewModel;
    }

    /**
     * mViewModel is what the subclass reads to feed its LiveData-driven visibilities and click
     * handlers.
     */
    public abstract void setViewModel(DisplayViewModel viewModel);

    public DisplayViewModel getViewModel() {
        return mViewModel;
    }
}
