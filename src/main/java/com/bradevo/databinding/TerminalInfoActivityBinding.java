/*
 * Gives typed access to the views of the terminal info screen layout and to one nullable
 * TerminalInfoViewModel. The views are six AutofitTextView fields, six LinearLayout fields, a
 * deregister TextView and a RelativeLayout. Callers get an instance from an inflate overload,
 * which inflates R.layout.terminal_info_activity, or from bind, which wraps an existing view from
 * that layout. The concrete subclass that either path returns passes the located views to the
 * constructor. The view model is written through the abstract setViewModel and read through
 * getViewModel.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.viewmodel.TerminalInfoViewModel;

import me.grantland.widget.AutofitTextView;

public abstract class TerminalInfoActivityBinding extends ViewDataBinding {
  /**
   * Holds whichever RelativeLayout the subclass passes in; the name does not tie it to the base
   * class's getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * AutofitTextView, from the grantland autofittextview library, extends TextView, so plain
   * TextView calls work on these fields.
   */
  @NonNull
  public final AutofitTextView tvAddress;

  @NonNull
  public final TextView tvDeregisterTerminal;

  @NonNull
  public final AutofitTextView tvMerchantName;

  @NonNull
  public final AutofitTextView tvPhone;

  @NonNull
  public final AutofitTextView tvTerminalId;

  @NonNull
  public final AutofitTextView tvTerminalName;

  @NonNull
  public final AutofitTextView tvVersion;

  @NonNull
  public final LinearLayout viewAddress;

  @NonNull
  public final LinearLayout viewMerchantName;

  @NonNull
  public final LinearLayout viewPhone;

  @NonNull
  public final LinearLayout viewTerminal;

  @NonNull
  public final LinearLayout viewTerminalId;

  @NonNull
  public final LinearLayout viewVersion;

  @Bindable
  protected TerminalInfoViewModel mViewModel;

  /**
   * The parameter order must match the subclass's super call, because six parameters are
   * AutofitTextView and six are LinearLayout, so a swap would still compile.
   */
  protected TerminalInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootView, AutofitTextView tvAddress, TextView tvDeregisterTerminal,
      AutofitTextView tvMerchantName, AutofitTextView tvPhone, AutofitTextView tvTerminalId,
      AutofitTextView tvTerminalName, AutofitTextView tvVersion, LinearLayout viewAddress,
      LinearLayout viewMerchantName, LinearLayout viewPhone, LinearLayout viewTerminal,
      LinearLayout viewTerminalId, LinearLayout viewVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvDeregisterTerminal = tvDeregisterTerminal;
    this.tvMerchantName = tvMerchantName;
    this.tvPhone = tvPhone;
    this.tvTerminalId = tvTerminalId;
    this.tvTerminalName = tvTerminalName;
    this.tvVersion = tvVersion;
    this.viewAddress = viewAddress;
    this.viewMerchantName = viewMerchantName;
    this.viewPhone = viewPhone;
    this.viewTerminal = viewTerminal;
    this.viewTerminalId = viewTerminalId;
    this.viewVersion = viewVersion;
  }

  /**
   * Abstract so the subclass chooses what storing the view model does.
   */
  public abstract void setViewModel(@Nullable TerminalInfoViewModel viewModel);

  @Nullable
  public TerminalInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TerminalInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, then delegates to the deprecated component-taking
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TerminalInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with a null root nothing is
    // attached.
    return (TerminalInfoActivityBinding)ViewDataBinding.<TerminalInfoActivityBinding>inflateInternal(inflater, R.layout.terminal_info_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TerminalInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and delegates, inflating with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TerminalInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must set the returned root view
    // as content or add it to a container.
    return (TerminalInfoActivityBinding)ViewDataBinding.<TerminalInfoActivityBinding>inflateInternal(inflater, R.layout.terminal_info_activity, null, false, component);
  }

  public static TerminalInfoActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TerminalInfoActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from the terminal info layout instead of inflating a new one.
    return (TerminalInfoActivityBinding)bind(component, view, R.layout.terminal_info_activity);
  }
}
