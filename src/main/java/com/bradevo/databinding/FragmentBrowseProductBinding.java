/*
 * Gives typed access to the views of the fragment_browse_product layout and carries one
 * OrderCreationViewModel variable. An instance comes either from an inflate overload or from bind
 * on a view that is already inflated. Every path ends in ViewDataBinding with the layout id, which
 * resolves the concrete subclass for that layout. The constructor stores each looked-up view in a
 * final field. Subclasses decide what setViewModel does beyond storing the model that getViewModel
 * returns.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel;

import me.grantland.widget.AutofitTextView;

public abstract class FragmentBrowseProductBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClearSearch;

    @NonNull
    public final CardView cvAllCategory;

    @NonNull
    public final EditText edtSearchProduct;

    @NonNull
    public final RecyclerView rcvCategory;

    @NonNull
    public final RecyclerView rcvProducts;

    @NonNull
    public final TextView tvAllCategory;

    @NonNull
    public final AutofitTextView tvLabelProducts;

    @NonNull
    public final ConstraintLayout viewBrowseProduct;

    @Bindable
    protected OrderCreationViewModel mViewModel;

    /**
     * Expects the views already found and cast by the subclass; _localFieldCount tells the base
     * class how many observable fields it must track for this binding.
     */
    protected FragmentBrowseProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView btnClearSearch, CardView cvAllCategory,
                                           EditText edtSearchProduct, RecyclerView rcvCategory,
                                           RecyclerView rcvProducts, TextView tvAllCategory,
                                           AutofitTextView tvLabelProducts,
                                           ConstraintLayout viewBrowseProduct) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClearSearch = btnClearSearch;
        this.cvAllCategory = cvAllCategory;
        this.edtSearchProduct = edtSearchProduct;
        this.rcvCategory = rcvCategory;
        this.rcvProducts = rcvProducts;
        this.tvAllCategory = tvAllCategory;
        this.tvLabelProducts = tvLabelProducts;
        this.viewBrowseProduct = viewBrowseProduct;
    }

    /**
     * Abstract so each layout variant chooses whether a new model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable OrderCreationViewModel viewModel);

    @Nullable
    public OrderCreationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentBrowseProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the component set through DataBindingUtil, which may be null when none was
        // configured.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBrowseProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding tied to the new views.
        return ViewDataBinding.<FragmentBrowseProductBinding>inflateInternal(inflater, R.layout.fragment_browse_product, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBrowseProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBrowseProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view is not attached and no container supplies
        // its layout params.
        return ViewDataBinding.<FragmentBrowseProductBinding>inflateInternal(inflater, R.layout.fragment_browse_product, null, false, component);
    }

    public static FragmentBrowseProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBrowseProductBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the lookup by layout id returning this binding type for a view
        // inflated from fragment_browse_product.
        return (FragmentBrowseProductBinding)bind(component, view, R.layout.fragment_browse_product);
    }
}
