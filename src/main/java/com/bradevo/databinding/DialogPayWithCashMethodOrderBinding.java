/*
 * Declares the typed holder for the pay-with-cash dialog layout: six view references and a
 * bindable OrderCreationViewModel. Static factories either inflate
 * dialog_pay_with_cash_method_order or attach to a root that is already inflated. Subclasses
 * receive the views through the constructor and decide how setViewModel affects the screen. Each
 * non-deprecated factory passes DataBindingUtil's default component to a deprecated overload.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel;

public abstract class DialogPayWithCashMethodOrderBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView imvCloseDialog;

  @NonNull
  public final ImageView imvPayCash;

  @NonNull
  public final TextView tvPayCashFinish;

  @NonNull
  public final TextView tvPayReceiveMoney;

  @NonNull
  public final TextView tvTitlePayWithCash;

  @Bindable
  protected OrderCreationViewModel mViewModel;

  /**
   * Only calls the base constructor and stores fields; the subclass that calls this decides which
   * slot of the bound array feeds each parameter.
   */
  protected DialogPayWithCashMethodOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineCenter, ImageView imvCloseDialog, ImageView imvPayCash,
      TextView tvPayCashFinish, TextView tvPayReceiveMoney, TextView tvTitlePayWithCash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineCenter = guidelineCenter;
    this.imvCloseDialog = imvCloseDialog;
    this.imvPayCash = imvPayCash;
    this.tvPayCashFinish = tvPayCashFinish;
    this.tvPayReceiveMoney = tvPayReceiveMoney;
    this.tvTitlePayWithCash = tvTitlePayWithCash;
  }

  /**
   * The subclass implements this; getViewModel below returns whatever was last stored in
   * mViewModel, or null if nothing has been stored.
   */
  public abstract void setViewModel(@Nullable OrderCreationViewModel viewModel);

  @Nullable
  public OrderCreationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogPayWithCashMethodOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  @Deprecated
  public static DialogPayWithCashMethodOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPayWithCashMethodOrderBinding>inflateInternal(inflater, R.layout.dialog_pay_with_cash_method_order, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPayWithCashMethodOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent, so no parent layout parameters are applied to the inflated root.
   */
  @NonNull
  @Deprecated
  public static DialogPayWithCashMethodOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPayWithCashMethodOrderBinding>inflateInternal(inflater, R.layout.dialog_pay_with_cash_method_order, null, false, component);
  }

  @NonNull
  public static DialogPayWithCashMethodOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for this layout on an existing view and casts it to this type.
   */
  @NonNull
  @Deprecated
  public static DialogPayWithCashMethodOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogPayWithCashMethodOrderBinding)bind(component, view, R.layout.dialog_pay_with_cash_method_order);
  }
}
