/*
 * Implements the receive-QR-code binding for the default layout variant. It maps 14 view slots
 * from the root, hands thirteen views to the base constructor, and on each rebind passes a font
 * asset path for eight text views to BaseAdapter.setText. Its only state is one dirty-flag word
 * guarded by this object's lock: invalidateAll sets the single bit that executeBindings tests and
 * schedules a rebind, and executeBindings consumes the flags. The view model is stored but never
 * read here, so setting it changes no view.
 */
package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;

public class ActivityReceiveSdQrcodeBindingImpl extends ActivityReceiveSdQrcodeBinding {

  /**
   * No included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Gives id-only views, which carry no binding expression, their slots 9 to 13; slots 0 to 8 are
   * filled from views the layout tags for binding.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_qrcode, 9);
    sViewsWithIds.put(com.bradevo.kanoopos.R.id.img_qrcode, 10);
    sViewsWithIds.put(R.id.view_enter_amount, 11);
    sViewsWithIds.put(com.bradevo.kanoopos.R.id.ctl_custom, 12);
    sViewsWithIds.put(com.bradevo.kanoopos.R.id.im_copy_custom, 13);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * 14 is the size of the bindings array, covering indexes 0 to 13 used below.
   */
  public ActivityReceiveSdQrcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  /**
   * Guideline is passed as null because this variant maps no slot for it.
   */
  private ActivityReceiveSdQrcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (com.bradevo.kanoopos.widget.FormatMoneyEditText) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) null
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (me.grantland.widget.AutofitTextView) bindings[7]
        , (me.grantland.widget.AutofitTextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (me.grantland.widget.AutofitLayout) bindings[11]
        );
    // Resets the tag on each view located through a binding tag (slots 0 to 8); the id-only views
    // keep theirs.
    this.edtPaymentAmount.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvConfirmPayment.setTag(null);
    this.tvCustomName.setTag(null);
    this.tvCustomNameValue.setTag(null);
    this.tvPaymentAmount.setTag(null);
    this.tvPaymentAmountLabel.setTag(null);
    this.tvShowQc.setTag(null);
    this.tvTimer.setTag(null);
    // Links the root view to this binding so the binding can be found from it later.
    setRootTag(root);
    // Must come last because it schedules the first executeBindings, which reads the fields
    // assigned above. It also replaces the all-ones initial flag value with 0x2L.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns rather than ORs the flag. Since executeBindings tests only this bit, every rebind
    // after this applies all fonts again.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // A nonzero word means an invalidation has not yet been consumed by executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only variable id 1 is accepted; it is cast to PaymentViewModel, so any other type throws
    // ClassCastException. Every other id returns false.
    boolean variableSet = true;
      if (1 == variableId) {
          setViewModel((com.bradevo.kanoopos.mvvm.viewmodel.PaymentViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable com.bradevo.kanoopos.mvvm.viewmodel.PaymentViewModel ViewModel) {
    // Only stores the reference; executeBindings never reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 tracked local fields, no observed change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags under the lock means an invalidateAll that runs during the
    // font calls leaves its bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Font paths are constants, so this block runs once per invalidateAll and never depends on
      // the view model.
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.edtPaymentAmount, "fonts/gilroy_semibold.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvConfirmPayment, "fonts/gilroy_medium.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvCustomName, "fonts/gilroy_medium.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvCustomNameValue, "fonts/gilroy_light_italic.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvPaymentAmount, "fonts/gilroy_semibold.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvPaymentAmountLabel, "fonts/gilroy_light_italic.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvShowQc, "fonts/gilroy_medium.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvTimer, "fonts/gilroy_medium.ttf");
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
