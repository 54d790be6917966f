/*
 * Holds typed references to the views of the receive-QR-code payment layout and the bound
 * PaymentViewModel, and offers static factories that inflate or bind that layout. Each subclass
 * maps one layout variant's views and passes them in through the protected constructor. Fields
 * marked @Nullable are the ones a variant may lack, so callers must null-check guideline,
 * tvCustomName and tvPaymentAmount. Every factory ends in either inflateInternal or bind with the
 * same layout resource, so all entry points return an instance of this type.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.viewmodel.PaymentViewModel;
import com.bradevo.kanoopos.widget.FormatMoneyEditText;

import me.grantland.widget.AutofitLayout;
import me.grantland.widget.AutofitTextView;

public abstract class ActivityReceiveSdQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctlCustom;

  @NonNull
  public final FormatMoneyEditText edtPaymentAmount;

  /**
   * The default implementation passes null here, while the Land implementation passes a real
   * Guideline.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView imCopyCustom;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final RelativeLayout rlQrcode;

  @NonNull
  public final TextView tvConfirmPayment;

  /**
   * Null in the Land implementation, which maps no such view, so check before use.
   */
  @Nullable
  public final TextView tvCustomName;

  @NonNull
  public final AutofitTextView tvCustomNameValue;

  /**
   * Null in the Land implementation as well, so it gets no font there.
   */
  @Nullable
  public final AutofitTextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentAmountLabel;

  @NonNull
  public final TextView tvShowQc;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final AutofitLayout viewEnterAmount;

  /**
   * Holds whatever a subclass setViewModel last stored, and getViewModel returns it unchanged.
   */
  @Bindable
  protected PaymentViewModel mViewModel;

  /**
   * Called only by subclasses once they have mapped the layout's views. _localFieldCount is the
   * number of observable fields the subclass tracks, and both implementations pass 0.
   */
  protected ActivityReceiveSdQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctlCustom, FormatMoneyEditText edtPaymentAmount, Guideline guideline,
      ImageView imCopyCustom, ImageView imgQrcode, RelativeLayout rlQrcode,
      TextView tvConfirmPayment, TextView tvCustomName, AutofitTextView tvCustomNameValue,
      AutofitTextView tvPaymentAmount, TextView tvPaymentAmountLabel, TextView tvShowQc,
      TextView tvTimer, AutofitLayout viewEnterAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlCustom = ctlCustom;
    this.edtPaymentAmount = edtPaymentAmount;
    this.guideline = guideline;
    this.imCopyCustom = imCopyCustom;
    this.imgQrcode = imgQrcode;
    this.rlQrcode = rlQrcode;
    this.tvConfirmPayment = tvConfirmPayment;
    this.tvCustomName = tvCustomName;
    this.tvCustomNameValue = tvCustomNameValue;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentAmountLabel = tvPaymentAmountLabel;
    this.tvShowQc = tvShowQc;
    this.tvTimer = tvTimer;
    this.viewEnterAmount = viewEnterAmount;
  }

  /**
   * Both implementations only store the value; neither sets a dirty bit nor schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

  @Nullable
  public PaymentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * and the view is not added to it.
   */
  @NonNull
  public static ActivityReceiveSdQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every overload that takes a root ends here: inflateInternal inflates the layout resource and
   * returns the binding for the inflated variant.
   */
  @NonNull
  @Deprecated
  public static ActivityReceiveSdQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReceiveSdQrcodeBinding>inflateInternal(inflater, R.layout.activity_receive_sd_qrcode, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach binding.getRoot() itself.
   */
  @NonNull
  public static ActivityReceiveSdQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReceiveSdQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReceiveSdQrcodeBinding>inflateInternal(inflater, R.layout.activity_receive_sd_qrcode, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityReceiveSdQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReceiveSdQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReceiveSdQrcodeBinding)bind(component, view, R.layout.activity_receive_sd_qrcode);
  }
}
