/*
 * Gives typed access to the views of the select customer dialog layout and to one nullable
 * OrderCreationViewModel. The views are the name and phone inputs, the country code and flag
 * selector, and the title, label, cancel and confirm texts. An inflate overload inflates
 * R.layout.select_customer_dialog, or bind wraps a view already built from it. Both return the
 * concrete subclass, whose constructor passes every located view to this class's constructor. The
 * view model is written through the abstract setViewModel and read through getViewModel.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel;
import com.bradevo.kanoopos.utility.CustomAutoComplete;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SelectCustomerDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  /**
   * The phone field is typed as CustomAutoComplete rather than EditText, so code using this field
   * can reach that type's own members.
   */
  @NonNull
  public final CustomAutoComplete edtPhoneNumber;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imgCloseDialog;

  /**
   * CircleImageView, from the hdodenhof circleimageview library, extends ImageView.
   */
  @NonNull
  public final CircleImageView ivFlagSelected;

  @NonNull
  public final ImageView ivSelectCountriesCode;

  @NonNull
  public final LinearLayout lnFlagSelected;

  @NonNull
  public final LinearLayout lnPhoneNumber;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCountriesCode;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected OrderCreationViewModel mViewModel;

  /**
   * The parameter order must match the argument order in the subclass's super call, because many
   * views share a type and a swap would still compile; tvCancel and tvConfirm, for example, are
   * both TextView.
   */
  protected SelectCustomerDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtFirstName, EditText edtLastName,
      CustomAutoComplete edtPhoneNumber, Guideline guideline1, Guideline guideline2,
      ImageView imgCloseDialog, CircleImageView ivFlagSelected, ImageView ivSelectCountriesCode,
      LinearLayout lnFlagSelected, LinearLayout lnPhoneNumber, TextView tvCancel, TextView tvConfirm,
      TextView tvCountriesCode, TextView tvFirstName, TextView tvLastName, TextView tvPhoneNumber,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPhoneNumber = edtPhoneNumber;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imgCloseDialog = imgCloseDialog;
    this.ivFlagSelected = ivFlagSelected;
    this.ivSelectCountriesCode = ivSelectCountriesCode;
    this.lnFlagSelected = lnFlagSelected;
    this.lnPhoneNumber = lnPhoneNumber;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCountriesCode = tvCountriesCode;
    this.tvFirstName = tvFirstName;
    this.tvLastName = tvLastName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the subclass chooses what storing the view model does.
   */
  public abstract void setViewModel(@Nullable OrderCreationViewModel viewModel);

  @Nullable
  public OrderCreationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SelectCustomerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, then delegates to the deprecated component-taking
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectCustomerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated dialog layout is added to root; with a null root nothing
    // is attached.
    return (SelectCustomerDialogBinding)ViewDataBinding.<SelectCustomerDialogBinding>inflateInternal(inflater, R.layout.select_customer_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SelectCustomerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and delegates, inflating with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectCustomerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return (SelectCustomerDialogBinding)ViewDataBinding.<SelectCustomerDialogBinding>inflateInternal(inflater, R.layout.select_customer_dialog, null, false, component);
  }

  public static SelectCustomerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectCustomerDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from the dialog layout instead of inflating a new one.
    return (SelectCustomerDialogBinding)bind(component, view, R.layout.select_customer_dialog);
  }
}
