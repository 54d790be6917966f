/*
 * Exposes typed handles to the views of the order creation screen. These include the name and
 * phone inputs, the subtotal, tax and total labels, the product list with its container, and the
 * guidelines, barrier and divider lines that shape the layout. It also holds a bindable order
 * creation view model. Instances come only from the static inflate and bind factories, which look
 * up the concrete subclass by the activity_order_creation layout id. The view model is then
 * supplied through the abstract setViewModel, and its implementation decides what rebinding
 * follows.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel;

import me.grantland.widget.AutofitTextView;

public abstract class ActivityOrderCreationBinding extends ViewDataBinding {
  /**
   * Barrier and Guideline are ConstraintLayout helpers that position other views and draw no
   * content of their own.
   */
  @NonNull
  public final Barrier barrierContentMoney;

  @NonNull
  public final FrameLayout containerProduct;

  @NonNull
  public final ConstraintLayout cstrLayout1;

  @NonNull
  public final ConstraintLayout cstrLayout2;

  @NonNull
  public final ConstraintLayout cstrLayoutPrice;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView mainBackArrow;

  @NonNull
  public final RecyclerView rcvBuyProducts;

  @NonNull
  public final ConstraintLayout rootOrderCreation;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvCreateOrder;

  /**
   * These name, phone and title labels use AutofitTextView, which shrinks text to fit its bounds.
   * The remaining labels are plain TextView instances.
   */
  @NonNull
  public final AutofitTextView tvFirstName;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final AutofitTextView tvLastName;

  @NonNull
  public final AutofitTextView tvPhoneNumber;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvSubtotalPrice;

  @NonNull
  public final TextView tvSwitchBrowseProductMode;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTaxPrice;

  @NonNull
  public final AutofitTextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineHeader;

  @NonNull
  public final View viewLineVertical;

  /**
   * Null until setViewModel stores a model. getViewModel reads this field directly.
   */
  @Bindable
  protected OrderCreationViewModel mViewModel;

  /**
   * Each view argument is copied into the final field of the same name, so the handles are fixed
   * for the binding's lifetime. Callers must pass the views in exactly this parameter order.
   */
  protected ActivityOrderCreationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierContentMoney, FrameLayout containerProduct, ConstraintLayout cstrLayout1,
      ConstraintLayout cstrLayout2, ConstraintLayout cstrLayoutPrice, EditText edtFirstName,
      EditText edtLastName, EditText edtPhoneNumber, Guideline guideline,
      Guideline guidelineTitle, ImageView imgEdit, ImageView mainBackArrow,
      RecyclerView rcvBuyProducts, ConstraintLayout rootOrderCreation, TextView tvClearAll,
      TextView tvCreateOrder, AutofitTextView tvFirstName, TextView tvItem,
      AutofitTextView tvLastName, AutofitTextView tvPhoneNumber, TextView tvSubtotal,
      TextView tvSubtotalPrice, TextView tvSwitchBrowseProductMode, TextView tvTax,
      TextView tvTaxPrice, AutofitTextView tvTitle, TextView tvTotal, TextView tvTotalPrice,
      View viewLine, View viewLineHeader, View viewLineVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierContentMoney = barrierContentMoney;
    this.containerProduct = containerProduct;
    this.cstrLayout1 = cstrLayout1;
    this.cstrLayout2 = cstrLayout2;
    this.cstrLayoutPrice = cstrLayoutPrice;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPhoneNumber = edtPhoneNumber;
    this.guideline = guideline;
    this.guidelineTitle = guidelineTitle;
    this.imgEdit = imgEdit;
    this.mainBackArrow = mainBackArrow;
    this.rcvBuyProducts = rcvBuyProducts;
    this.rootOrderCreation = rootOrderCreation;
    this.tvClearAll = tvClearAll;
    this.tvCreateOrder = tvCreateOrder;
    this.tvFirstName = tvFirstName;
    this.tvItem = tvItem;
    this.tvLastName = tvLastName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSubtotal = tvSubtotal;
    this.tvSubtotalPrice = tvSubtotalPrice;
    this.tvSwitchBrowseProductMode = tvSwitchBrowseProductMode;
    this.tvTax = tvTax;
    this.tvTaxPrice = tvTaxPrice;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalPrice = tvTotalPrice;
    this.viewLine = viewLine;
    this.viewLineHeader = viewLineHeader;
    this.viewLineVertical = viewLineVertical;
  }

  /**
   * Abstract so the concrete subclass can pair storing the model with its own change tracking and
   * rebind request.
   */
  public abstract void setViewModel(@Nullable OrderCreationViewModel viewModel);

  @Nullable
  public OrderCreationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOrderCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_order_creation and returns its binding. root supplies layout params and,
    // when attachToRoot is true, also becomes the parent.
    return ViewDataBinding.<ActivityOrderCreationBinding>inflateInternal(inflater, R.layout.activity_order_creation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned hierarchy is detached and the caller must attach it or
    // set it as content.
    return ViewDataBinding.<ActivityOrderCreationBinding>inflateInternal(inflater, R.layout.activity_order_creation, null, false, component);
  }

  public static ActivityOrderCreationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderCreationBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on activity_order_creation, so view should be the root of that layout
    // for the cast to succeed.
    return (ActivityOrderCreationBinding)bind(component, view, R.layout.activity_order_creation);
  }
}
