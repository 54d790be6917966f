/*
 * Declares the base binding for a country-code row. It exposes a flag CircleImageView, a line
 * ImageView, a LinearLayout field named rootView and two TextViews for the code and name, together
 * with a bindable CountryCode model that the concrete subclass sets. The static inflate and bind
 * factories all resolve to the item_countries_code layout through ViewDataBinding, with overloads
 * that use either the default component or an explicit one.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.mvvm.repository.model.CountryCode;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemCountriesCodeBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected CountryCode mModel;
    /**
     * The five view fields are assigned once in the constructor from views the subclass has
     * already located, and they stay fixed for the life of the binding.
     */
    public final CircleImageView ivCountryFlag;
    public final ImageView ivLine;
    public final LinearLayout rootView;
    public final TextView tvCountryCode;
    public final TextView tvCountryName;
    /**
     * The parameters arrive in alphabetical order by field name; a subclass must pass its mapped
     * views in exactly this order.
     */
    protected ItemCountriesCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView ivCountryFlag, ImageView ivLine, LinearLayout rootView
        , TextView tvCountryCode, TextView tvCountryName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCountryFlag = ivCountryFlag;
        this.ivLine = ivLine;
        this.rootView = rootView;
        this.tvCountryCode = tvCountryCode;
        this.tvCountryName = tvCountryName;
    }
    /**
     * Whether storing the model triggers a rebind is left to the subclass.
     */
    public abstract void setModel(@Nullable CountryCode Model);

    /**
     * Gets the model.
     */
    @Nullable
    public CountryCode getModel() {
        // This returns the last model set, or null if none has been set.
        return mModel;
    }


    /**
     * This delegates with DataBindingUtil's default component.
     */
    public static ItemCountriesCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCountriesCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the row is added to root; otherwise root only shapes its layout
        // parameters.
        return androidx.databinding.ViewDataBinding.<ItemCountriesCodeBinding>inflateInternal(inflater, com.bradevo.R.layout.item_countries_code, root, attachToRoot, component);
    }
    public static ItemCountriesCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCountriesCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This inflates a detached row with no parent layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemCountriesCodeBinding>inflateInternal(inflater, com.bradevo.R.layout.item_countries_code, null, false, component);
    }
    public static ItemCountriesCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCountriesCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // This binds an existing item_countries_code view; the cast fails if the view came from
        // another layout.
        return (ItemCountriesCodeBinding)bind(component, view, com.bradevo.R.layout.item_countries_code);
    }
}
