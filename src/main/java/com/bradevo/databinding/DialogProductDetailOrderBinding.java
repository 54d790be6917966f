/*
 * Declares the product-detail dialog binding. It holds one public final reference per view that
 * the layout gives an id, plus the bindable view model; a subclass that locates the views sets all
 * of them once in the constructor. The static inflate and bind methods are the entry points. Each
 * delegates to a variant that takes a binding component, which in turn calls the ViewDataBinding
 * helpers with the dialog_product_detail_order layout. setViewModel is abstract, so the
 * implementing class decides which dirty bits and notifications a new model triggers.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.view.custom.CustomQuantityEditText;
import com.bradevo.kanoopos.mvvm.view.custom.StrikeThroughTextView;
import com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel;

import me.grantland.widget.AutofitTextView;

public abstract class DialogProductDetailOrderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintFooter;

  @NonNull
  public final ConstraintLayout constraintHeader;

  @NonNull
  public final CustomQuantityEditText edtQuantityProduct;

  @NonNull
  public final Group gPriceSpace;

  @NonNull
  public final Guideline guidelineFooterLeft;

  @NonNull
  public final Guideline guidelineFooterRight;

  @NonNull
  public final ImageView imvCloseDialog;

  @NonNull
  public final ImageView imvMinusQuantity;

  @NonNull
  public final ImageView imvPlusQuantity;

  @NonNull
  public final ImageView imvThumbnailProductDetail;

  @NonNull
  public final RecyclerView rcvMultiOptionProduct;

  @NonNull
  public final RecyclerView rcvNoteOptionProduct;

  @NonNull
  public final RecyclerView rcvSingleOptionProduct;

  @NonNull
  public final ScrollView scrollBodyProduct;

  @NonNull
  public final Space spEmpty;

  @NonNull
  public final TextView tvAddOrUpdateProduct;

  @NonNull
  public final TextView tvCancelProductDetail;

  @NonNull
  public final TextView tvDiscountProductDetail;

  @NonNull
  public final TextView tvNameProductDetail;

  @NonNull
  public final StrikeThroughTextView tvPriceProductDetail;

  @NonNull
  public final AutofitTextView tvQuantityLabel;

  @NonNull
  public final TextView tvSelectOptionLabel;

  @NonNull
  public final ConstraintLayout viewQuantity;

  @Bindable
  protected OrderCreationViewModel mViewModel;

  protected DialogProductDetailOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintFooter, ConstraintLayout constraintHeader,
      CustomQuantityEditText edtQuantityProduct, Group gPriceSpace, Guideline guidelineFooterLeft,
      Guideline guidelineFooterRight, ImageView imvCloseDialog, ImageView imvMinusQuantity,
      ImageView imvPlusQuantity, ImageView imvThumbnailProductDetail,
      RecyclerView rcvMultiOptionProduct, RecyclerView rcvNoteOptionProduct,
      RecyclerView rcvSingleOptionProduct, ScrollView scrollBodyProduct, Space spEmpty,
      TextView tvAddOrUpdateProduct, TextView tvCancelProductDetail,
      TextView tvDiscountProductDetail, TextView tvNameProductDetail,
      StrikeThroughTextView tvPriceProductDetail, AutofitTextView tvQuantityLabel,
      TextView tvSelectOptionLabel, ConstraintLayout viewQuantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintFooter = constraintFooter;
    this.constraintHeader = constraintHeader;
    this.edtQuantityProduct = edtQuantityProduct;
    this.gPriceSpace = gPriceSpace;
    this.guidelineFooterLeft = guidelineFooterLeft;
    this.guidelineFooterRight = guidelineFooterRight;
    this.imvCloseDialog = imvCloseDialog;
    this.imvMinusQuantity = imvMinusQuantity;
    this.imvPlusQuantity = imvPlusQuantity;
    this.imvThumbnailProductDetail = imvThumbnailProductDetail;
    this.rcvMultiOptionProduct = rcvMultiOptionProduct;
    this.rcvNoteOptionProduct = rcvNoteOptionProduct;
    this.rcvSingleOptionProduct = rcvSingleOptionProduct;
    this.scrollBodyProduct = scrollBodyProduct;
    this.spEmpty = spEmpty;
    this.tvAddOrUpdateProduct = tvAddOrUpdateProduct;
    this.tvCancelProductDetail = tvCancelProductDetail;
    this.tvDiscountProductDetail = tvDiscountProductDetail;
    this.tvNameProductDetail = tvNameProductDetail;
    this.tvPriceProductDetail = tvPriceProductDetail;
    this.tvQuantityLabel = tvQuantityLabel;
    this.tvSelectOptionLabel = tvSelectOptionLabel;
    this.viewQuantity = viewQuantity;
  }

  /**
   * getViewModel returns mViewModel, so implementations must store the model in that field.
   */
  public abstract void setViewModel(@Nullable OrderCreationViewModel viewModel);

  @Nullable
  public OrderCreationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogProductDetailOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component installed through DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProductDetailOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching only when attachToRoot is true,
    // and returns the binding created for that layout.
    return ViewDataBinding.<DialogProductDetailOrderBinding>inflateInternal(inflater,
        R.layout.dialog_product_detail_order, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProductDetailOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component variant below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProductDetailOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the returned binding's root view is detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<DialogProductDetailOrderBinding>inflateInternal(inflater,
        R.layout.dialog_product_detail_order, null, false, component);
  }

  @NonNull
  public static DialogProductDetailOrderBinding bind(@NonNull View view) {
    // For a view already inflated from dialog_product_detail_order that has no binding yet.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProductDetailOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this layout, because the base bind chooses
    // the binding class from the layout id.
    return (DialogProductDetailOrderBinding)bind(component, view, R.layout.dialog_product_detail_order);
  }
}
