/*
 * Declares the view references and the LoginViewModel slot for the userid_login_activity layout,
 * together with static factories that return a binding for that layout. A concrete subclass passes
 * every view to the protected constructor, which only stores them, and implements setViewModel.
 * getViewModel returns whatever mViewModel currently holds. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads in
 * ViewDataBinding.bind. Where no component is given, DataBindingUtil.getDefaultComponent() is
 * used.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.viewmodel.LoginViewModel;

/**
 * Each view field is final and assigned once by the constructor, so it cannot be re-pointed after
 * the binding is built.
 */
public abstract class UseridLoginActivityBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, unlike edtPin, so EditText methods on it need a cast.
   */
  @NonNull
  public final View edtLoginUserId;

  @NonNull
  public final EditText edtPin;

  @NonNull
  public final ImageView iconLogo;

  @NonNull
  public final ImageView imgDot1;

  @NonNull
  public final ImageView imgDot2;

  @NonNull
  public final ImageView imgDot3;

  @NonNull
  public final ImageView imgDot4;

  @NonNull
  public final ImageView imgDot5;

  @NonNull
  public final ImageView imgDot6;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackTop;

  @NonNull
  public final ImageView ivLoginNext;

  @NonNull
  public final ImageView ivStatusLogin;

  @NonNull
  public final ImageView ivTerminalInfo;

  @NonNull
  public final RelativeLayout layoutHintLogin;

  @NonNull
  public final LinearLayout llLoginUserId;

  @NonNull
  public final LinearLayout llPinCode;

  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final TextView loginStatusMessage;

  @NonNull
  public final NestedScrollView nsvLogin;

  @NonNull
  public final ProgressBar progressBarLogin;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvForgotPin;

  @NonNull
  public final TextView tvPin1;

  @NonNull
  public final TextView tvPin2;

  @NonNull
  public final TextView tvPin3;

  @NonNull
  public final TextView tvPin4;

  @NonNull
  public final TextView tvPin5;

  @NonNull
  public final TextView tvPin6;

  @NonNull
  public final TextView tvUserIdPin;

  @NonNull
  public final TextView tvVersionLogin;

  /**
   * Stays null until a subclass's setViewModel assigns it. getViewModel returns it unchanged, so
   * callers must handle null.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _bindingComponent and _localFieldCount go straight to ViewDataBinding. The rest of the
   * constructor only copies each view argument into its field.
   */
  protected UseridLoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View edtLoginUserId, EditText edtPin, ImageView iconLogo, ImageView imgDot1,
      ImageView imgDot2, ImageView imgDot3, ImageView imgDot4, ImageView imgDot5,
      ImageView imgDot6, ImageView ivBack, ImageView ivBackTop, ImageView ivLoginNext,
      ImageView ivStatusLogin, ImageView ivTerminalInfo, RelativeLayout layoutHintLogin,
      LinearLayout llLoginUserId, LinearLayout llPinCode, RelativeLayout llRoot,
      TextView loginStatusMessage, NestedScrollView nsvLogin, ProgressBar progressBarLogin,
      RelativeLayout rlTop, TextView tvForgotPin, TextView tvPin1, TextView tvPin2, TextView tvPin3,
      TextView tvPin4, TextView tvPin5, TextView tvPin6, TextView tvUserIdPin,
      TextView tvVersionLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtLoginUserId = edtLoginUserId;
    this.edtPin = edtPin;
    this.iconLogo = iconLogo;
    this.imgDot1 = imgDot1;
    this.imgDot2 = imgDot2;
    this.imgDot3 = imgDot3;
    this.imgDot4 = imgDot4;
    this.imgDot5 = imgDot5;
    this.imgDot6 = imgDot6;
    this.ivBack = ivBack;
    this.ivBackTop = ivBackTop;
    this.ivLoginNext = ivLoginNext;
    this.ivStatusLogin = ivStatusLogin;
    this.ivTerminalInfo = ivTerminalInfo;
    this.layoutHintLogin = layoutHintLogin;
    this.llLoginUserId = llLoginUserId;
    this.llPinCode = llPinCode;
    this.llRoot = llRoot;
    this.loginStatusMessage = loginStatusMessage;
    this.nsvLogin = nsvLogin;
    this.progressBarLogin = progressBarLogin;
    this.rlTop = rlTop;
    this.tvForgotPin = tvForgotPin;
    this.tvPin1 = tvPin1;
    this.tvPin2 = tvPin2;
    this.tvPin3 = tvPin3;
    this.tvPin4 = tvPin4;
    this.tvPin5 = tvPin5;
    this.tvPin6 = tvPin6;
    this.tvUserIdPin = tvUserIdPin;
    this.tvVersionLogin = tvVersionLogin;
  }

  /**
   * The concrete binding supplies this method; the base class only declares the field it reads
   * back.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UseridLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UseridLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters, and with attachToRoot true the inflated layout is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UseridLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.userid_login_activity, taken from the com.bradevo R class, and the type
    // argument fixes the binding type returned.
    return ViewDataBinding.<UseridLoginActivityBinding>inflateInternal(inflater, R.layout.userid_login_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UseridLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view gets no layout parameters from a container and is not attached
    // anywhere.
    return ViewDataBinding.<UseridLoginActivityBinding>inflateInternal(inflater, R.layout.userid_login_activity, null, false, component);
  }

  public static UseridLoginActivityBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UseridLoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the userid_login_activity layout id, so view must come from that
    // layout for the cast to this binding type to hold.
    return (UseridLoginActivityBinding)bind(component, view, R.layout.userid_login_activity);
  }
}
