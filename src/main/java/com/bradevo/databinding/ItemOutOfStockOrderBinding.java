/*
 * Holds typed references to the five text views of the out-of-stock order item layout and the
 * SubmitOrderModel it displays, with static helpers that inflate that layout or attach to a view
 * already inflated from it. setModel is abstract; getModel only returns mModel, which this class
 * never writes, so it stays null unless a subclass assigns it. The non-deprecated inflate and bind
 * overloads pass the library's default binding component to the deprecated ones, which call
 * ViewDataBinding to do the work.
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

import com.bradevo.R;
import com.lantarex.kardpos.mvvm.repository.model.SubmitOrderModel;

public abstract class ItemOutOfStockOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLabelOrderQuantity;

  @NonNull
  public final TextView tvLabelRemainingQuantity;

  @NonNull
  public final TextView tvOrderQuantity;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRemainingQuantity;

  @Bindable
  protected SubmitOrderModel mModel;

  /**
   * Views are stored exactly in parameter order, so a subclass must pass them in this order or the
   * fields point at the wrong views.
   */
  protected ItemOutOfStockOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLabelOrderQuantity, TextView tvLabelRemainingQuantity, TextView tvOrderQuantity,
      TextView tvProductName, TextView tvRemainingQuantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabelOrderQuantity = tvLabelOrderQuantity;
    this.tvLabelRemainingQuantity = tvLabelRemainingQuantity;
    this.tvOrderQuantity = tvOrderQuantity;
    this.tvProductName = tvProductName;
    this.tvRemainingQuantity = tvRemainingQuantity;
  }

  public abstract void setModel(@Nullable SubmitOrderModel model);

  @Nullable
  public SubmitOrderModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemOutOfStockOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOutOfStockOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ItemOutOfStockOrderBinding>inflateInternal(inflater, R.layout.item_out_of_stock_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOutOfStockOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOutOfStockOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root view gets no layout parameters from a container.
    return ViewDataBinding.<ItemOutOfStockOrderBinding>inflateInternal(inflater, R.layout.item_out_of_stock_order, null, false, component);
  }

  @NonNull
  public static ItemOutOfStockOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOutOfStockOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_out_of_stock_order; the three-argument bind
    // is the one inherited from ViewDataBinding.
    return (ItemOutOfStockOrderBinding)bind(component, view, R.layout.item_out_of_stock_order);
  }
}
