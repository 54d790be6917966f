/*
 * Declares the typed holder for the payment-method dialog layout. It has nineteen public view
 * references: a title, a scroll view, a close icon, and four options (card, cash, QR, pay later),
 * each with a container, guideline, icon and label. It also holds a bindable
 * OrderCreationViewModel. A subclass passes the views in through the constructor and implements
 * setViewModel. The static inflate and bind methods create or look up the binding for
 * dialog_payment_method_order.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel;

public abstract class DialogPaymentMethodOrderBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelinePayCard;

  @NonNull
  public final Guideline guidelinePayCash;

  @NonNull
  public final Guideline guidelinePayLater;

  @NonNull
  public final Guideline guidelinePayQr;

  @NonNull
  public final ImageView imvCloseDialog;

  @NonNull
  public final ImageView imvPayCard;

  @NonNull
  public final ImageView imvPayCash;

  @NonNull
  public final ImageView imvPayLater;

  @NonNull
  public final ImageView imvPayQr;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvPayCard;

  @NonNull
  public final TextView tvPayCash;

  @NonNull
  public final TextView tvPayLater;

  @NonNull
  public final TextView tvPayQr;

  @NonNull
  public final TextView tvTitlePaymentMethod;

  @NonNull
  public final ConstraintLayout viewPayLater;

  @NonNull
  public final ConstraintLayout viewPayWithCard;

  @NonNull
  public final ConstraintLayout viewPayWithCash;

  @NonNull
  public final ConstraintLayout viewPayWithQr;

  @Bindable
  protected OrderCreationViewModel mViewModel;

  /**
   * Parameters are grouped by type (guidelines, images, scroll view, texts, layouts) and sorted
   * alphabetically within each group, not by option. Many share a type, so a swapped argument
   * still compiles; a subclass must keep this exact order.
   */
  protected DialogPaymentMethodOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelinePayCard, Guideline guidelinePayCash,
      Guideline guidelinePayLater, Guideline guidelinePayQr, ImageView imvCloseDialog,
      ImageView imvPayCard, ImageView imvPayCash, ImageView imvPayLater, ImageView imvPayQr,
      ScrollView scrollView, TextView tvPayCard, TextView tvPayCash, TextView tvPayLater,
      TextView tvPayQr, TextView tvTitlePaymentMethod, ConstraintLayout viewPayLater,
      ConstraintLayout viewPayWithCard, ConstraintLayout viewPayWithCash,
      ConstraintLayout viewPayWithQr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelinePayCard = guidelinePayCard;
    this.guidelinePayCash = guidelinePayCash;
    this.guidelinePayLater = guidelinePayLater;
    this.guidelinePayQr = guidelinePayQr;
    this.imvCloseDialog = imvCloseDialog;
    this.imvPayCard = imvPayCard;
    this.imvPayCash = imvPayCash;
    this.imvPayLater = imvPayLater;
    this.imvPayQr = imvPayQr;
    this.scrollView = scrollView;
    this.tvPayCard = tvPayCard;
    this.tvPayCash = tvPayCash;
    this.tvPayLater = tvPayLater;
    this.tvPayQr = tvPayQr;
    this.tvTitlePaymentMethod = tvTitlePaymentMethod;
    this.viewPayLater = viewPayLater;
    this.viewPayWithCard = viewPayWithCard;
    this.viewPayWithCash = viewPayWithCash;
    this.viewPayWithQr = viewPayWithQr;
  }

  /**
   * The subclass decides whether storing a view model changes the screen; getViewModel returns the
   * last value in mViewModel, or null until one is set.
   */
  public abstract void setViewModel(@Nullable OrderCreationViewModel viewModel);

  @Nullable
  public OrderCreationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; root may be null when attachToRoot is false.
   */
  @NonNull
  public static DialogPaymentMethodOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated layout is added to root.
   */
  @NonNull
  @Deprecated
  public static DialogPaymentMethodOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPaymentMethodOrderBinding>inflateInternal(inflater, R.layout.dialog_payment_method_order, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPaymentMethodOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so no parent layout parameters are applied.
   */
  @NonNull
  @Deprecated
  public static DialogPaymentMethodOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPaymentMethodOrderBinding>inflateInternal(inflater, R.layout.dialog_payment_method_order, null, false, component);
  }

  @NonNull
  public static DialogPaymentMethodOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from this layout and casts the result of the generic bind
   * to this type.
   */
  @NonNull
  @Deprecated
  public static DialogPaymentMethodOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogPaymentMethodOrderBinding)bind(component, view, R.layout.dialog_payment_method_order);
  }
}
