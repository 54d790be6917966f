/*
 * Declares the typed view fields and the view-model slot for the pickup-without-scanning layout.
 * It also provides static helpers that inflate that layout, or bind a view already inflated from
 * it, and return the binding as this type. Subclasses fill the fields through the protected
 * constructor and implement setViewModel, and getViewModel reads back what setViewModel stored.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.viewmodel.WithoutScanningViewModel;

public abstract class ActivityPickupWithoutScanningBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtNotePickupWithoutScanning;

  @NonNull
  public final ImageView ivBlueCamera;

  @NonNull
  public final ImageView ivCloseUserCapture;

  @NonNull
  public final ImageView ivUserCapture;

  @NonNull
  public final LinearLayout lnContentTop;

  @NonNull
  public final LinearLayout rlFooter;

  @NonNull
  public final ScrollView scrollViewTop;

  @NonNull
  public final TextView tvDoneWithoutScanning;

  @Bindable
  protected WithoutScanningViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * are stored in final fields and are never reassigned.
   */
  protected ActivityPickupWithoutScanningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtNotePickupWithoutScanning, ImageView ivBlueCamera,
      ImageView ivCloseUserCapture, ImageView ivUserCapture, LinearLayout lnContentTop,
      LinearLayout rlFooter, ScrollView scrollViewTop, TextView tvDoneWithoutScanning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtNotePickupWithoutScanning = edtNotePickupWithoutScanning;
    this.ivBlueCamera = ivBlueCamera;
    this.ivCloseUserCapture = ivCloseUserCapture;
    this.ivUserCapture = ivUserCapture;
    this.lnContentTop = lnContentTop;
    this.rlFooter = rlFooter;
    this.scrollViewTop = scrollViewTop;
    this.tvDoneWithoutScanning = tvDoneWithoutScanning;
  }

  public abstract void setViewModel(@Nullable WithoutScanningViewModel viewModel);

  @Nullable
  public WithoutScanningViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the inflated view is added to
   * root.
   */
  @NonNull
  public static ActivityPickupWithoutScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickupWithoutScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_pickup_without_scanning through inflateInternal and returns its
    // binding typed as this class.
    return ViewDataBinding.<ActivityPickupWithoutScanningBinding>inflateInternal(inflater, R.layout.activity_pickup_without_scanning, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPickupWithoutScanningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view
    // somewhere itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickupWithoutScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPickupWithoutScanningBinding>inflateInternal(inflater, R.layout.activity_pickup_without_scanning, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityPickupWithoutScanningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickupWithoutScanningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for R.layout.activity_pickup_without_scanning and casts the result to
    // this type.
    return (ActivityPickupWithoutScanningBinding)bind(component, view, R.layout.activity_pickup_without_scanning);
  }
}
