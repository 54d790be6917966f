package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for bottom_sheet_select_pickup_layout: scan to pick up, pick up without scanning,
 * and cancel. rootView is the layout's root view, which carries the id root_view.
 */
public abstract class BottomSheetSelectPickupLayoutBinding extends ViewDataBinding {

    public final LinearLayout rootView;
    public final TextView tvCancel;
    public final TextView tvPickupWithoutScan;
    public final TextView tvScan;
    protected BottomSheetSelectPickupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootView
        , TextView tvCancel
        , TextView tvPickupWithoutScan
        , TextView tvScan
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvPickupWithoutScan = tvPickupWithoutScan;
        this.tvScan = tvScan;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static BottomSheetSelectPickupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomSheetSelectPickupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<BottomSheetSelectPickupLayoutBinding>inflateInternal(inflater, com.bradevo.R.layout.bottom_sheet_select_pickup_layout, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static BottomSheetSelectPickupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomSheetSelectPickupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<BottomSheetSelectPickupLayoutBinding>inflateInternal(inflater, com.bradevo.R.layout.bottom_sheet_select_pickup_layout, null, false, component);
    }
    /**
     * Expects a view inflated from bottom_sheet_select_pickup_layout; the cast relies on that layout.
     */
    public static BottomSheetSelectPickupLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomSheetSelectPickupLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (BottomSheetSelectPickupLayoutBinding)bind(component, view, com.bradevo.R.layout.bottom_sheet_select_pickup_layout);
    }
}
