package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.kanoopos.mvvm.viewmodel.CountriesCodeViewModel;

/**
 * Base binding for countries_code_dialog: a close button, a search field, the list of country
 * codes and the progress bar shown while the list loads.
 */
public abstract class CountriesCodeDialogBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected CountriesCodeViewModel mViewModel;
    public final EditText etSearchCountriesCode;
    public final ImageView ivCloseDialog;
    public final ProgressBar progressBar1;
    public final RecyclerView rvCountriesCode;
    protected CountriesCodeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etSearchCountriesCode
        , ImageView ivCloseDialog
        , ProgressBar progressBar1
        , RecyclerView rvCountriesCode
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearchCountriesCode = etSearchCountriesCode;
        this.ivCloseDialog = ivCloseDialog;
        this.progressBar1 = progressBar1;
        this.rvCountriesCode = rvCountriesCode;
    }

    public abstract void setViewModel(@Nullable CountriesCodeViewModel ViewModel);

    @Nullable
    public CountriesCodeViewModel getViewModel() {
        return mViewModel;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static CountriesCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CountriesCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<CountriesCodeDialogBinding>inflateInternal(inflater, com.bradevo.R.layout.countries_code_dialog, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static CountriesCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CountriesCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<CountriesCodeDialogBinding>inflateInternal(inflater, com.bradevo.R.layout.countries_code_dialog, null, false, component);
    }
    /**
     * Expects a view inflated from countries_code_dialog; the cast relies on that layout.
     */
    public static CountriesCodeDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CountriesCodeDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (CountriesCodeDialogBinding)bind(component, view, com.bradevo.R.layout.countries_code_dialog);
    }
}
