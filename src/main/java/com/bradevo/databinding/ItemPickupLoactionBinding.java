package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.mvvm.repository.model.PickupLocation;

/**
 * Base binding for item_pickup_loaction: one pickup location as a radio button; the adapter
 * checks the chosen one.
 */
public abstract class ItemPickupLoactionBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected PickupLocation mModel;
    public final AppCompatRadioButton radioPickupLocation;
    protected ItemPickupLoactionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatRadioButton radioPickupLocation
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioPickupLocation = radioPickupLocation;
    }

    public abstract void setModel(@Nullable PickupLocation Model);

    @Nullable
    public PickupLocation getModel() {
        return mModel;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static ItemPickupLoactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPickupLoactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPickupLoactionBinding>inflateInternal(inflater, com.bradevo.R.layout.item_pickup_loaction, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static ItemPickupLoactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPickupLoactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPickupLoactionBinding>inflateInternal(inflater, com.bradevo.R.layout.item_pickup_loaction, null, false, component);
    }
    /**
     * Expects a view inflated from item_pickup_loaction; the cast relies on that layout.
     */
    public static ItemPickupLoactionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPickupLoactionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPickupLoactionBinding)bind(component, view, com.bradevo.R.layout.item_pickup_loaction);
    }
}
