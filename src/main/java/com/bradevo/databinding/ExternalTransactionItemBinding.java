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

import com.bradevo.kanoopos.mvvm.repository.model.ExternalTransactionModel;

/**
 * Base binding for external_transaction_item: the payer's name, the amount, the date and time,
 * and the confirm button of one external transaction.
 */
public abstract class ExternalTransactionItemBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected ExternalTransactionModel mViewModel;
    public final TextView tvAmount;
    public final TextView tvConfirm;
    public final TextView tvDateTime;
    public final TextView tvName;
    protected ExternalTransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvAmount
        , TextView tvConfirm
        , TextView tvDateTime
        , TextView tvName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAmount = tvAmount;
        this.tvConfirm = tvConfirm;
        this.tvDateTime = tvDateTime;
        this.tvName = tvName;
    }

    public abstract void setViewModel(@Nullable ExternalTransactionModel ViewModel);

    @Nullable
    public ExternalTransactionModel getViewModel() {
        return mViewModel;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static ExternalTransactionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExternalTransactionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ExternalTransactionItemBinding>inflateInternal(inflater, com.bradevo.R.layout.external_transaction_item, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static ExternalTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExternalTransactionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ExternalTransactionItemBinding>inflateInternal(inflater, com.bradevo.R.layout.external_transaction_item, null, false, component);
    }
    /**
     * Expects a view inflated from external_transaction_item; the cast relies on that layout.
     */
    public static ExternalTransactionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExternalTransactionItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ExternalTransactionItemBinding)bind(component, view, com.bradevo.R.layout.external_transaction_item);
    }
}
