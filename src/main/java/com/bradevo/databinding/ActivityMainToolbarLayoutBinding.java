package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.grantland.widget.AutofitTextView;

/**
 * Base binding for activity_main_toolbar_layout: the shared toolbar (back, close, home, title,
 * filter and option menu) above the content frame that each screen is inflated into.
 */
public abstract class ActivityMainToolbarLayoutBinding extends ViewDataBinding {

    public final FrameLayout activityMainContent;
    public final ImageView mainBackArrow;
    public final ImageView mainClose;
    public final ImageView mainFilter;
    public final ImageView mainImgHome;
    public final ImageView mainImgOptionMenu;
    public final AutofitTextView mainTitleToolbar;
    public final RelativeLayout mainToolbar;
    protected ActivityMainToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout activityMainContent
        , ImageView mainBackArrow
        , ImageView mainClose
        , ImageView mainFilter
        , ImageView mainImgHome
        , ImageView mainImgOptionMenu
        , AutofitTextView mainTitleToolbar
        , RelativeLayout mainToolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityMainContent = activityMainContent;
        this.mainBackArrow = mainBackArrow;
        this.mainClose = mainClose;
        this.mainFilter = mainFilter;
        this.mainImgHome = mainImgHome;
        this.mainImgOptionMenu = mainImgOptionMenu;
        this.mainTitleToolbar = mainTitleToolbar;
        this.mainToolbar = mainToolbar;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static ActivityMainToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityMainToolbarLayoutBinding>inflateInternal(inflater, com.bradevo.R.layout.activity_main_toolbar_layout, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static ActivityMainToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityMainToolbarLayoutBinding>inflateInternal(inflater, com.bradevo.R.layout.activity_main_toolbar_layout, null, false, component);
    }
    /**
     * Expects a view inflated from activity_main_toolbar_layout; the cast relies on that layout.
     */
    public static ActivityMainToolbarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMainToolbarLayoutBinding)bind(component, view, com.bradevo.R.layout.activity_main_toolbar_layout);
    }
}
