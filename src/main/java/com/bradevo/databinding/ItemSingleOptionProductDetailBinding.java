/*
 * Gives typed access to the views of the single option product detail item layout and to one
 * nullable OptionsProduct model. Callers get an instance from an inflate overload, which inflates
 * R.layout.item_single_option_product_detail, or from bind, which wraps a view already built from
 * that layout. Either path returns the concrete subclass, and that subclass's constructor fills
 * the final view fields. The model is written through the abstract setModel and read back through
 * getModel.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.repository.model.OptionsProduct;

public abstract class ItemSingleOptionProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline20Percent;

  @NonNull
  public final RelativeLayout rlSingleOptionProduct;

  @NonNull
  public final TextView tvNameOptionProduct;

  @Bindable
  protected OptionsProduct mModel;

  /**
   * Receives views that the subclass has already located, so each final field is set once here and
   * never reassigned; _localFieldCount tells the base class how many observable fields it tracks,
   * and the subclass passes 0.
   */
  protected ItemSingleOptionProductDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline20Percent, RelativeLayout rlSingleOptionProduct,
      TextView tvNameOptionProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline20Percent = guideline20Percent;
    this.rlSingleOptionProduct = rlSingleOptionProduct;
    this.tvNameOptionProduct = tvNameOptionProduct;
  }

  /**
   * Abstract so the subclass decides what storing the model does; getModel only returns the mModel
   * field that the subclass writes.
   */
  public abstract void setModel(@Nullable OptionsProduct model);

  @Nullable
  public OptionsProduct getModel() {
    return mModel;
  }

  @NonNull
  public static ItemSingleOptionProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, then delegates to the component-taking overload,
    // which is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleOptionProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with a null root nothing is
    // attached.
    return (ItemSingleOptionProductDetailBinding)ViewDataBinding.<ItemSingleOptionProductDetailBinding>inflateInternal(inflater, R.layout.item_single_option_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSingleOptionProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and delegates, inflating with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleOptionProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return (ItemSingleOptionProductDetailBinding)ViewDataBinding.<ItemSingleOptionProductDetailBinding>inflateInternal(inflater, R.layout.item_single_option_product_detail, null, false, component);
  }

  public static ItemSingleOptionProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSingleOptionProductDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ItemSingleOptionProductDetailBinding)bind(component, view, R.layout.item_single_option_product_detail);
  }
}
