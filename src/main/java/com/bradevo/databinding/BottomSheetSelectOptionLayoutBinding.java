package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for bottom_sheet_select_option_layout: a title, the list of options and a cancel
 * button.
 */
public abstract class BottomSheetSelectOptionLayoutBinding extends ViewDataBinding {

    public final RecyclerView rvOptions;
    public final TextView tvCancel;
    public final TextView tvTitle;
    protected BottomSheetSelectOptionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvOptions
        , TextView tvCancel
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvOptions = rvOptions;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static BottomSheetSelectOptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomSheetSelectOptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<BottomSheetSelectOptionLayoutBinding>inflateInternal(inflater, com.bradevo.R.layout.bottom_sheet_select_option_layout, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static BottomSheetSelectOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomSheetSelectOptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<BottomSheetSelectOptionLayoutBinding>inflateInternal(inflater, com.bradevo.R.layout.bottom_sheet_select_option_layout, null, false, component);
    }
    /**
     * Expects a view inflated from bottom_sheet_select_option_layout; the cast relies on that layout.
     */
    public static BottomSheetSelectOptionLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomSheetSelectOptionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (BottomSheetSelectOptionLayoutBinding)bind(component, view, com.bradevo.R.layout.bottom_sheet_select_option_layout);
    }
}
