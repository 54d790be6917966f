/*
 * Implements the receive-QR-code binding for the Land layout variant. That variant has a guideline
 * but no custom-name label or payment-amount text, so those two base fields are null. It maps 14
 * slots, keeps slots 0 and 5 in private fields with no public counterpart, and on rebind passes
 * font asset paths for seven text views to BaseAdapter.setText. The dirty-flag word, the
 * invalidation path and the stored-but-unread view model work as in the default implementation.
 */
package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;

public class ActivityReceiveSdQrcodeBindingLandImpl extends ActivityReceiveSdQrcodeBinding {

  /**
   * No included layouts in this variant either.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Id-only views take slots 8 to 13, with guideline at 10. rl_qrcode and img_qrcode each sit one
   * slot lower than in the default variant.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_qrcode, 8);
    sViewsWithIds.put(com.bradevo.kanoopos.R.id.img_qrcode, 9);
    sViewsWithIds.put(R.id.guideline, 10);
    sViewsWithIds.put(R.id.view_enter_amount, 11);
    sViewsWithIds.put(com.bradevo.kanoopos.R.id.ctl_custom, 12);
    sViewsWithIds.put(com.bradevo.kanoopos.R.id.im_copy_custom, 13);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * A tagged TextView at slot 5 with no public field; executeBindings uses it only to set its
   * font.
   */
  @NonNull
  private final TextView mboundView5;

  public ActivityReceiveSdQrcodeBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The bindings array has 14 slots, indexes 0 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  /**
   * tvCustomName and tvPaymentAmount receive null because this layout has no such views, while
   * guideline comes from slot 10.
   */
  private ActivityReceiveSdQrcodeBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (com.bradevo.kanoopos.widget.FormatMoneyEditText) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) null
        , (me.grantland.widget.AutofitTextView) bindings[6]
        , (me.grantland.widget.AutofitTextView) null
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (me.grantland.widget.AutofitLayout) bindings[11]
        );
    // Tags are reset only on views found by binding tag (slots 0 to 7). The two null fields are
    // left out, since calling setTag on them would throw.
    this.edtPaymentAmount.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.tvConfirmPayment.setTag(null);
    this.tvCustomNameValue.setTag(null);
    this.tvPaymentAmountLabel.setTag(null);
    this.tvShowQc.setTag(null);
    this.tvTimer.setTag(null);
    // Lets this binding be found from its root view.
    setRootTag(root);
    // Runs after every field is set, because it schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones initial value with the one bit executeBindings checks.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True until executeBindings has consumed the current flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Id 1 goes to setViewModel through a cast to PaymentViewModel; any other id returns false and
    // changes nothing.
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
    // Stores only; no flag is raised, so no rebind follows.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this never reports a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot-and-clear under the lock, so a concurrent invalidation is kept for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Seven font calls here against eight in the default variant, because the null tvCustomName
      // and tvPaymentAmount are skipped and mboundView5 is included.
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.edtPaymentAmount, "fonts/gilroy_semibold.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.mboundView5, "fonts/gilroy_medium.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvConfirmPayment, "fonts/gilroy_medium.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvCustomNameValue, "fonts/gilroy_light_italic.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvPaymentAmountLabel, "fonts/gilroy_light_italic.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvShowQc, "fonts/gilroy_medium.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvTimer, "fonts/gilroy_medium.ttf");
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
