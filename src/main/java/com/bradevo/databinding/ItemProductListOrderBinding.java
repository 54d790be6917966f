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

import com.bradevo.kanoopos.mvvm.repository.model.ProductListModel;

/**
 * Base binding for item_product_list_order: a product's thumbnail, name, price, struck-through
 * original price and add button.
 */
public abstract class ItemProductListOrderBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected ProductListModel mModel;
    public final ImageView imvThumbnailProduct;
    public final TextView tvAddProduct;
    public final TextView tvDiscountProduct;
    public final TextView tvNameProduct;
    public final TextView tvPriceProduct;
    protected ItemProductListOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imvThumbnailProduct
        , TextView tvAddProduct
        , TextView tvDiscountProduct
        , TextView tvNameProduct
        , TextView tvPriceProduct
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imvThumbnailProduct = imvThumbnailProduct;
        this.tvAddProduct = tvAddProduct;
        this.tvDiscountProduct = tvDiscountProduct;
        this.tvNameProduct = tvNameProduct;
        this.tvPriceProduct = tvPriceProduct;
    }

    public abstract void setModel(@Nullable ProductListModel Model);

    @Nullable
    public ProductListModel getModel() {
        return mModel;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static ItemProductListOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProductListOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemProductListOrderBinding>inflateInternal(inflater, com.bradevo.R.layout.item_product_list_order, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static ItemProductListOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProductListOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemProductListOrderBinding>inflateInternal(inflater, com.bradevo.R.layout.item_product_list_order, null, false, component);
    }
    /**
     * Expects a view inflated from item_product_list_order; the cast relies on that layout.
     */
    public static ItemProductListOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProductListOrderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemProductListOrderBinding)bind(component, view, com.bradevo.R.layout.item_product_list_order);
    }
}
