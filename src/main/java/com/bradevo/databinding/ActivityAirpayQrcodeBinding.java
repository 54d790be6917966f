package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.mvvm.viewmodel.AirPayQRCodeViewModel;

/**
 * Base binding for activity_airpay_qrcode: the QR code image and its text value. The activity
 * fills both from the view model's QR code LiveData.
 */
public abstract class ActivityAirpayQrcodeBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected AirPayQRCodeViewModel mViewModel;
    public final ImageView imgQrcode;
    public final TextView tvQrCodeValue;
    protected ActivityAirpayQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgQrcode
        , TextView tvQrCodeValue
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgQrcode = imgQrcode;
        this.tvQrCodeValue = tvQrCodeValue;
    }

    public abstract void setViewModel(@Nullable AirPayQRCodeViewModel ViewModel);

    @Nullable
    public AirPayQRCodeViewModel getViewModel() {
        return mViewModel;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static ActivityAirpayQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAirpayQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityAirpayQrcodeBinding>inflateInternal(inflater, com.bradevo.R.layout.activity_airpay_qrcode, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static ActivityAirpayQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAirpayQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityAirpayQrcodeBinding>inflateInternal(inflater, com.bradevo.R.layout.activity_airpay_qrcode, null, false, component);
    }
    /**
     * Expects a view inflated from activity_airpay_qrcode; the cast relies on that layout.
     */
    public static ActivityAirpayQrcodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAirpayQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAirpayQrcodeBinding)bind(component, view, com.bradevo.R.layout.activity_airpay_qrcode);
    }
}
