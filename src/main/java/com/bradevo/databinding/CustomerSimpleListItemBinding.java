package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.mvvm.repository.model.CustomerModel;

/**
 * Base binding for customer_simple_list_item: one text row for a CustomerModel. The row has no
 * view with an id, so there are no view fields.
 */
public abstract class CustomerSimpleListItemBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected CustomerModel mViewModel;
    protected CustomerSimpleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable CustomerModel ViewModel);

    @Nullable
    public CustomerModel getViewModel() {
        return mViewModel;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static CustomerSimpleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CustomerSimpleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<CustomerSimpleListItemBinding>inflateInternal(inflater, com.bradevo.R.layout.customer_simple_list_item, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static CustomerSimpleListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CustomerSimpleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<CustomerSimpleListItemBinding>inflateInternal(inflater, com.bradevo.R.layout.customer_simple_list_item, null, false, component);
    }
    /**
     * Expects a view inflated from customer_simple_list_item; the cast relies on that layout.
     */
    public static CustomerSimpleListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CustomerSimpleListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CustomerSimpleListItemBinding)bind(component, view, com.bradevo.R.layout.customer_simple_list_item);
    }
}
