/*
 * Abstract binding for the include_drawer layout that exposes its text views and a ripple
 * background view, plus a DrawerViewModel variable whose setter a subclass supplies.
 * DisplayActivityBinding holds it as drawerInclude, and its subclass passes the drawer view model
 * down through setViewModel. Every static factory ends in the library's inflateInternal or bind
 * with R.layout.include_drawer, and the overloads without a component use DataBindingUtil's
 * default component.
 */
package com.meltaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltaren.R;
import com.meltaren.display.drawer.DrawerViewModel;
import com.skyfishjy.library.RippleBackground;

public abstract class DrawerIncludeBinding extends ViewDataBinding {
    public final TextView aboutTextView;
    public final TextView feedbackTextView;
    public final TextView privacyPolicyTextView;
    public final RippleBackground settingsRippleBackground;
    public final TextView settingsTextView;
    public final TextView titleTextView;
    /**
     * Stays null until setViewModel runs; the getter returns it as it is.
     */
    protected DrawerViewModel mViewModel;

    protected DrawerIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView aboutTextView, TextView feedbackTextView, TextView privacyPolicyTextView
            , RippleBackground settingsRippleBackground, TextView settingsTextView
            , TextView titleTextView
    ) {
        // _localFieldCount is the number of observable slots the concrete subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutTextView = aboutTextView;
        this.feedbackTextView = feedbackTextView;
        this.privacyPolicyTextView = privacyPolicyTextView;
        this.settingsRippleBackground = settingsRippleBackground;
        this.settingsTextView = settingsTextView;
        this.titleTextView = titleTextView;
    }

    public static DrawerIncludeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrawerIncludeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // With attachToRoot true the view is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<DrawerIncludeBinding>inflateInternal(inflater, R.layout.include_drawer, root, attachToRoot, component);
    }

    public static DrawerIncludeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrawerIncludeBinding inflate(LayoutInflater inflater,
            Object component) {
        // With no parent, the layout parameters declared on the layout's root element are not
        // applied.
        return ViewDataBinding.<DrawerIncludeBinding>inflateInternal(inflater, R.layout.include_drawer, null, false, component);
    }

    /**
     * Wraps a drawer view that is already inflated instead of inflating a new one.
     */
    public static DrawerIncludeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrawerIncludeBinding bind(View view,
            Object component) {
        return (DrawerIncludeBinding) ViewDataBinding.bind(component, view, R.layout.include_drawer);
    }

    /**
     * The parent binding calls this whenever its drawer view model changes or it does a full
     * refresh.
     */
    public abstract void setViewModel(DrawerViewModel viewModel);

    public DrawerViewModel getViewModel() {
        return mViewModel;
    }
}
