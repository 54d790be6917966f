/*
 * Declares the base binding for the category-order item layout. It holds the category name
 * TextView and the bindable CategoryModel, and it leaves setModel to the concrete subclasses in
 * this package. Every static inflate and bind factory resolves to the item_category_order layout
 * through ViewDataBinding, and the library chooses the concrete class.
 */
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

import com.bradevo.kanoopos.mvvm.repository.model.CategoryModel;

public abstract class ItemCategoryOrderBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected CategoryModel mModel;
    public final TextView tvCategoryName;
    /**
     * _localFieldCount tells the base class how many observable fields a subclass will track; the
     * views come already looked up from the inflated tree.
     */
    protected ItemCategoryOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvCategoryName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCategoryName = tvCategoryName;
    }
    /**
     * Whether storing a model also schedules a rebind depends on the subclass.
     */
    public abstract void setModel(@Nullable CategoryModel Model);

    /**
     * Gets the model.
     */
    @Nullable
    public CategoryModel getModel() {
        // This returns the last model stored by setModel, or null if none has been set.
        return mModel;
    }


    /**
     * This uses the default DataBindingComponent from DataBindingUtil, which may be null.
     */
    public static ItemCategoryOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCategoryOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: when it is true, the new view is added to root;
        // otherwise root only supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemCategoryOrderBinding>inflateInternal(inflater, com.bradevo.R.layout.item_category_order, root, attachToRoot, component);
    }
    public static ItemCategoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCategoryOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root gets no layout parameters from a container and is not
        // attached.
        return androidx.databinding.ViewDataBinding.<ItemCategoryOrderBinding>inflateInternal(inflater, com.bradevo.R.layout.item_category_order, null, false, component);
    }
    public static ItemCategoryOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCategoryOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // This binds a view that is already inflated from item_category_order; the cast assumes
        // the library returns this layout's binding.
        return (ItemCategoryOrderBinding)bind(component, view, com.bradevo.R.layout.item_category_order);
    }
}
