package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel;

/**
 * Base binding for dialog_out_of_stock_order: the failed-order title, the out-of-stock message,
 * the list of products that ran short and the OK button.
 */
public abstract class DialogOutOfStockOrderBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected OrderCreationViewModel mViewModel;
    public final ImageView imvAttention;
    public final RecyclerView rcvBuyProducts;
    public final ScrollView scrollView;
    public final TextView tvOkOrderFailed;
    public final TextView tvOrderFailed;
    public final TextView tvOutOfStock;
    protected DialogOutOfStockOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imvAttention
        , RecyclerView rcvBuyProducts
        , ScrollView scrollView
        , TextView tvOkOrderFailed
        , TextView tvOrderFailed
        , TextView tvOutOfStock
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imvAttention = imvAttention;
        this.rcvBuyProducts = rcvBuyProducts;
        this.scrollView = scrollView;
        this.tvOkOrderFailed = tvOkOrderFailed;
        this.tvOrderFailed = tvOrderFailed;
        this.tvOutOfStock = tvOutOfStock;
    }

    public abstract void setViewModel(@Nullable OrderCreationViewModel ViewModel);

    @Nullable
    public OrderCreationViewModel getViewModel() {
        return mViewModel;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static DialogOutOfStockOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogOutOfStockOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogOutOfStockOrderBinding>inflateInternal(inflater, com.bradevo.R.layout.dialog_out_of_stock_order, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static DialogOutOfStockOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogOutOfStockOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogOutOfStockOrderBinding>inflateInternal(inflater, com.bradevo.R.layout.dialog_out_of_stock_order, null, false, component);
    }
    /**
     * Expects a view inflated from dialog_out_of_stock_order; the cast relies on that layout.
     */
    public static DialogOutOfStockOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogOutOfStockOrderBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogOutOfStockOrderBinding)bind(component, view, com.bradevo.R.layout.dialog_out_of_stock_order);
    }
}
