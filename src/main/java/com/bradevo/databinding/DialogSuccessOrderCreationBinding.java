/*
 * Declares the order-success dialog binding. It holds four public final view references, set once
 * in the constructor, plus the bindable OrderCreationViewModel that getViewModel returns. The
 * static inflate and bind overloads load or attach the dialog_success_order_creation layout
 * through ViewDataBinding. The overloads without a component argument pass DataBindingUtil's
 * default component. A subclass that maps the views supplies setViewModel.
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

public abstract class DialogSuccessOrderCreationBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView imvConfirm;

  @NonNull
  public final TextView tvBackToHomepage;

  @NonNull
  public final TextView tvOrderConfirm;

  @Bindable
  protected OrderCreationViewModel mViewModel;

  /**
   * _localFieldCount is forwarded to the base class as the number of observable fields the
   * subclass will register. The views are stored as passed, without null checks.
   */
  protected DialogSuccessOrderCreationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineCenter, ImageView imvConfirm,
      TextView tvBackToHomepage, TextView tvOrderConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineCenter = guidelineCenter;
    this.imvConfirm = imvConfirm;
    this.tvBackToHomepage = tvBackToHomepage;
    this.tvOrderConfirm = tvOrderConfirm;
  }

  public abstract void setViewModel(@Nullable OrderCreationViewModel viewModel);

  @Nullable
  public OrderCreationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogSuccessOrderCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSuccessOrderCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSuccessOrderCreationBinding>inflateInternal(inflater, R.layout.dialog_success_order_creation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSuccessOrderCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSuccessOrderCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the returned root view has no parent.
    return ViewDataBinding.<DialogSuccessOrderCreationBinding>inflateInternal(inflater, R.layout.dialog_success_order_creation, null, false, component);
  }

  @NonNull
  public static DialogSuccessOrderCreationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSuccessOrderCreationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when view was inflated from this layout.
    return (DialogSuccessOrderCreationBinding)bind(component, view, R.layout.dialog_success_order_creation);
  }
}
