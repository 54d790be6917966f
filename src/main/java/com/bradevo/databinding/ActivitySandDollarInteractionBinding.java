/*
 * Holds typed references to the views of the sand-dollar interaction layout and the bound
 * SandDollarInteractionViewModel, plus static factories that inflate or bind that layout. A
 * subclass maps the views and passes them in through the protected constructor. Every view field
 * is declared @NonNull, and the shown implementation supplies a mapped view for each. All factory
 * overloads end in inflateInternal or bind with the same layout resource. The overloads without a
 * component argument use DataBindingUtil's default component.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.viewmodel.SandDollarInteractionViewModel;
import com.bradevo.kanoopos.widget.FormatMoneyEditText;

import me.grantland.widget.AutofitLayout;
import me.grantland.widget.AutofitTextView;

public abstract class ActivitySandDollarInteractionBinding extends ViewDataBinding {
  @NonNull
  public final AutofitLayout autofitNumber;

  @NonNull
  public final FormatMoneyEditText edtAmount;

  @NonNull
  public final LinearLayout lnCenter;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvFeeList;

  @NonNull
  public final NestedScrollView scrollViewTop;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final AutofitTextView tvAmountLabel;

  @NonNull
  public final TextView tvBsdIs;

  /**
   * A plain View with no subtype, taken from an id-only slot.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewSpaceTop;

  /**
   * Holds what a subclass setViewModel last stored; getViewModel returns it unchanged.
   */
  @Bindable
  protected SandDollarInteractionViewModel mViewModel;

  /**
   * Only subclasses call this, after mapping views; the shown implementation passes 0 for
   * _localFieldCount because it observes no fields.
   */
  protected ActivitySandDollarInteractionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutofitLayout autofitNumber, FormatMoneyEditText edtAmount,
      LinearLayout lnCenter, LinearLayout rlBottom, RelativeLayout rlTop, RecyclerView rvFeeList,
      NestedScrollView scrollViewTop, TextView tvAction, AutofitTextView tvAmountLabel,
      TextView tvBsdIs, View viewLine, View viewSpaceTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autofitNumber = autofitNumber;
    this.edtAmount = edtAmount;
    this.lnCenter = lnCenter;
    this.rlBottom = rlBottom;
    this.rlTop = rlTop;
    this.rvFeeList = rvFeeList;
    this.scrollViewTop = scrollViewTop;
    this.tvAction = tvAction;
    this.tvAmountLabel = tvAmountLabel;
    this.tvBsdIs = tvBsdIs;
    this.viewLine = viewLine;
    this.viewSpaceTop = viewSpaceTop;
  }

  /**
   * The implementation stores the value without scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable SandDollarInteractionViewModel viewModel);

  @Nullable
  public SandDollarInteractionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot false means root only supplies layout params, and the caller attaches the view.
   */
  @NonNull
  public static ActivitySandDollarInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every root-taking overload funnels here, and inflateInternal returns the binding for the
   * inflated layout.
   */
  @NonNull
  @Deprecated
  public static ActivitySandDollarInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySandDollarInteractionBinding>inflateInternal(inflater, R.layout.activity_sand_dollar_interaction, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view is unattached.
   */
  @NonNull
  public static ActivitySandDollarInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySandDollarInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so nothing is attached and no parent layout params apply.
    return ViewDataBinding.<ActivitySandDollarInteractionBinding>inflateInternal(inflater, R.layout.activity_sand_dollar_interaction, null, false, component);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static ActivitySandDollarInteractionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySandDollarInteractionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySandDollarInteractionBinding)bind(component, view, R.layout.activity_sand_dollar_interaction);
  }
}
