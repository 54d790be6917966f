package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.mvvm.viewmodel.OrderViewModel;

/**
 * Base binding for dialog_filter_order: the order filter with its delivery type, status, date
 * range and pickup location rows, a close button and the apply button.
 */
public abstract class DialogFilterOrderBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected OrderViewModel mViewModel;
    public final ImageView imvCloseDialog;
    public final TextView tvApplyFilter;
    public final TextView tvDeliveryType;
    public final TextView tvOrderDate;
    public final TextView tvOrderStatus;
    public final TextView tvPickupLocation;
    public final TextView tvTitleFilter;
    protected DialogFilterOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imvCloseDialog
        , TextView tvApplyFilter
        , TextView tvDeliveryType
        , TextView tvOrderDate
        , TextView tvOrderStatus
        , TextView tvPickupLocation
        , TextView tvTitleFilter
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imvCloseDialog = imvCloseDialog;
        this.tvApplyFilter = tvApplyFilter;
        this.tvDeliveryType = tvDeliveryType;
        this.tvOrderDate = tvOrderDate;
        this.tvOrderStatus = tvOrderStatus;
        this.tvPickupLocation = tvPickupLocation;
        this.tvTitleFilter = tvTitleFilter;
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
    public static DialogFilterOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogFilterOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogFilterOrderBinding>inflateInternal(inflater, com.bradevo.R.layout.dialog_filter_order, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static DialogFilterOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogFilterOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogFilterOrderBinding>inflateInternal(inflater, com.bradevo.R.layout.dialog_filter_order, null, false, component);
    }
    /**
     * Expects a view inflated from dialog_filter_order; the cast relies on that layout.
     */
    public static DialogFilterOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogFilterOrderBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogFilterOrderBinding)bind(component, view, com.bradevo.R.layout.dialog_filter_order);
    }
}
