package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.mvvm.viewmodel.OrderViewModel;

/**
 * Base binding for dialog_complete_orders: a title, the message that names the order, and the
 * cancel and complete buttons.
 */
public abstract class DialogCompleteOrdersBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected OrderViewModel mViewModel;
    public final TextView tvCancel;
    public final TextView tvComplete;
    public final TextView tvCompleteOrderMessage;
    public final TextView tvCompleteOrderTitle;
    protected DialogCompleteOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvCancel
        , TextView tvComplete
        , TextView tvCompleteOrderMessage
        , TextView tvCompleteOrderTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvComplete = tvComplete;
        this.tvCompleteOrderMessage = tvCompleteOrderMessage;
        this.tvCompleteOrderTitle = tvCompleteOrderTitle;
    }

    public abstract void setViewModel(@Nullable OrderViewModel ViewModel);

    @Nullable
    public OrderViewModel getViewModel() {
        return mViewModel;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static DialogCompleteOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCompleteOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogCompleteOrdersBinding>inflateInternal(inflater, com.bradevo.R.layout.dialog_complete_orders, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static DialogCompleteOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCompleteOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogCompleteOrdersBinding>inflateInternal(inflater, com.bradevo.R.layout.dialog_complete_orders, null, false, component);
    }
    /**
     * Expects a view inflated from dialog_complete_orders; the cast relies on that layout.
     */
    public static DialogCompleteOrdersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCompleteOrdersBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogCompleteOrdersBinding)bind(component, view, com.bradevo.R.layout.dialog_complete_orders);
    }
}
