package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.mvvm.viewmodel.NotificationsViewModel;

/**
 * Base binding for activity_user_setttings: the switch for new-order notifications.
 */
public abstract class ActivityUserSetttingsBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected NotificationsViewModel mViewModel;
    public final Switch switchNewOrders;
    protected ActivityUserSetttingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Switch switchNewOrders
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchNewOrders = switchNewOrders;
    }

    public abstract void setViewModel(@Nullable NotificationsViewModel ViewModel);

    @Nullable
    public NotificationsViewModel getViewModel() {
        return mViewModel;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static ActivityUserSetttingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUserSetttingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityUserSetttingsBinding>inflateInternal(inflater, com.bradevo.R.layout.activity_user_setttings, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static ActivityUserSetttingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUserSetttingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityUserSetttingsBinding>inflateInternal(inflater, com.bradevo.R.layout.activity_user_setttings, null, false, component);
    }
    /**
     * Expects a view inflated from activity_user_setttings; the cast relies on that layout.
     */
    public static ActivityUserSetttingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUserSetttingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUserSetttingsBinding)bind(component, view, com.bradevo.R.layout.activity_user_setttings);
    }
}
