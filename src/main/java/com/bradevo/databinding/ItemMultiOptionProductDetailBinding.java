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
import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.kanoopos.mvvm.repository.model.OptionsProduct;

/**
 * Base binding for item_multi_option_product_detail: the name of a multiple-choice option and the
 * list of its values, each shown with a check box.
 */
public abstract class ItemMultiOptionProductDetailBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected OptionsProduct mModel;
    public final RecyclerView rcvCheckboxOption;
    public final TextView tvNameMultiOptionProduct;
    protected ItemMultiOptionProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rcvCheckboxOption
        , TextView tvNameMultiOptionProduct
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvCheckboxOption = rcvCheckboxOption;
        this.tvNameMultiOptionProduct = tvNameMultiOptionProduct;
    }

    public abstract void setModel(@Nullable OptionsProduct Model);

    @Nullable
    public OptionsProduct getModel() {
        return mModel;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static ItemMultiOptionProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMultiOptionProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemMultiOptionProductDetailBinding>inflateInternal(inflater, com.bradevo.R.layout.item_multi_option_product_detail, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static ItemMultiOptionProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMultiOptionProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemMultiOptionProductDetailBinding>inflateInternal(inflater, com.bradevo.R.layout.item_multi_option_product_detail, null, false, component);
    }
    /**
     * Expects a view inflated from item_multi_option_product_detail; the cast relies on that layout.
     */
    public static ItemMultiOptionProductDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMultiOptionProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMultiOptionProductDetailBinding)bind(component, view, com.bradevo.R.layout.item_multi_option_product_detail);
    }
}
