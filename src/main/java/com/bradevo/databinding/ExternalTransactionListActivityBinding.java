package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.kanoopos.mvvm.viewmodel.PaymentViewModel;

/**
 * Base binding for external_transaction_list_activity: the list of external transactions waiting
 * for confirmation, and a text shown instead when there are none.
 */
public abstract class ExternalTransactionListActivityBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected PaymentViewModel mViewModel;
    public final RecyclerView rcvExternalTransaction;
    protected ExternalTransactionListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rcvExternalTransaction
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvExternalTransaction = rcvExternalTransaction;
    }

    public abstract void setViewModel(@Nullable PaymentViewModel ViewModel);

    @Nullable
    public PaymentViewModel getViewModel() {
        return mViewModel;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static ExternalTransactionListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExternalTransactionListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ExternalTransactionListActivityBinding>inflateInternal(inflater, com.bradevo.R.layout.external_transaction_list_activity, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static ExternalTransactionListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExternalTransactionListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ExternalTransactionListActivityBinding>inflateInternal(inflater, com.bradevo.R.layout.external_transaction_list_activity, null, false, component);
    }
    /**
     * Expects a view inflated from external_transaction_list_activity; the cast relies on that layout.
     */
    public static ExternalTransactionListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExternalTransactionListActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (ExternalTransactionListActivityBinding)bind(component, view, com.bradevo.R.layout.external_transaction_list_activity);
    }
}
