/*
 * Declares the abstract binding for the activity_setting_on_off_print layout. It holds a Switch
 * and a title TextView, plus a PrintViewModel slot that subclasses set through setViewModel. The
 * inflate overloads all reach inflateInternal with that layout id, and the bind overloads reach
 * the library's bind. Callers that pass no component get the default DataBindingComponent.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.viewmodel.PrintViewModel;

public abstract class ActivitySettingOnOffPrintBinding extends ViewDataBinding {
    /**
     * Written only by a subclass setViewModel and read back by getViewModel.
     */
    @Bindable
    protected PrintViewModel mViewModel;
    /**
     * Both view fields are final and set once in the constructor by the subclass.
     */
    @NonNull
    public final Switch switchPrint;
    @NonNull
    public final TextView tvTitleFingerprint;

    /**
     * Views must be passed in the order the subclass extracts them; _localFieldCount goes straight
     * to the base class.
     */
    protected ActivitySettingOnOffPrintBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Switch switchPrint, TextView tvTitleFingerprint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchPrint = switchPrint;
        this.tvTitleFingerprint = tvTitleFingerprint;
    }

    /**
     * Concrete bindings choose whether storing a new model also marks state dirty or requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable PrintViewModel viewModel);

    @Nullable
    public PrintViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySettingOnOffPrintBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation, routed through the two-argument overload with the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingOnOffPrintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and otherwise passes every argument through.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingOnOffPrintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_setting_on_off_print and returns the binding typed by
        // the type argument.
        return ViewDataBinding.<ActivitySettingOnOffPrintBinding>inflateInternal(inflater, R.layout.activity_setting_on_off_print, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySettingOnOffPrintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingOnOffPrintBinding>inflateInternal(inflater, R.layout.activity_setting_on_off_print, null, false, component);
    }

    /**
     * The view must belong to the activity_setting_on_off_print layout for the cast in the next
     * overload to hold.
     */
    public static ActivitySettingOnOffPrintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingOnOffPrintBinding bind(@NonNull View view, @Nullable Object component) {
        // Library bind with this layout id, cast to this type.
        return (ActivitySettingOnOffPrintBinding)bind(component, view, R.layout.activity_setting_on_off_print);
    }
}
