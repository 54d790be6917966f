/*
 * Declares the base binding for a product-detail option row that shows a CheckBox and a name
 * TextView. It keeps a bindable ValueOption model whose setter is left to the concrete subclass.
 * The static inflate and bind factories all target the item_checkbox_option_product_detail layout
 * through ViewDataBinding, and both the default-component overloads and the deprecated
 * explicit-component overloads end in the same library calls.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.mvvm.repository.model.ValueOption;

public abstract class ItemCheckboxOptionProductDetailBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected ValueOption mModel;
    /**
     * This view and tvNameMultiOption are handed in by the subclass from its mapped bindings array
     * and never change afterwards.
     */
    public final CheckBox cbMultiOptionProduct;
    public final TextView tvNameMultiOption;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the base class uses
     * it to size its listeners.
     */
    protected ItemCheckboxOptionProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbMultiOptionProduct, TextView tvNameMultiOption
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbMultiOptionProduct = cbMultiOptionProduct;
        this.tvNameMultiOption = tvNameMultiOption;
    }
    /**
     * A subclass may store the model without scheduling a rebind, so calling this does not by
     * itself promise a view update.
     */
    public abstract void setModel(@Nullable ValueOption Model);

    /**
     * Gets the model.
     */
    @Nullable
    public ValueOption getModel() {
        // This returns whatever setModel last stored, which may be null.
        return mModel;
    }


    /**
     * This delegates with DataBindingUtil's default component, which is null unless one was
     * installed.
     */
    public static ItemCheckboxOptionProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCheckboxOptionProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attachToRoot flag are passed on to the inflater unchanged.
        return androidx.databinding.ViewDataBinding.<ItemCheckboxOptionProductDetailBinding>inflateInternal(inflater, com.bradevo.R.layout.item_checkbox_option_product_detail, root, attachToRoot, component);
    }
    public static ItemCheckboxOptionProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCheckboxOptionProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This inflates without a parent, so the row is neither attached nor given container
        // layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemCheckboxOptionProductDetailBinding>inflateInternal(inflater, com.bradevo.R.layout.item_checkbox_option_product_detail, null, false, component);
    }
    public static ItemCheckboxOptionProductDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCheckboxOptionProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // This requires a view inflated from this layout; the cast fails if the library returns a
        // binding for another layout.
        return (ItemCheckboxOptionProductDetailBinding)bind(component, view, com.bradevo.R.layout.item_checkbox_option_product_detail);
    }
}
