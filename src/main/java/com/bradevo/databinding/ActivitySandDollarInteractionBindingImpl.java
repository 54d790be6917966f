/*
 * Implements the sand-dollar interaction binding. It maps 13 view slots from the root
 * RelativeLayout, hands twelve views to the base constructor, and on rebind passes a font asset
 * path for four text views to BaseAdapter.setText. A single dirty-flag word, guarded by this
 * object's lock, links invalidateAll, hasPendingBindings and executeBindings. The view model is
 * stored but not read here.
 */
package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;

public class ActivitySandDollarInteractionBindingImpl extends ActivitySandDollarInteractionBinding {

  /**
   * No included layouts for this screen.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Id-only views fill slots 5 to 12; slots 0 to 4 come from views tagged for binding, which are
   * the root and the four font targets.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_view_top, 5);
    sViewsWithIds.put(R.id.rl_top, 6);
    sViewsWithIds.put(R.id.autofit_number, 7);
    sViewsWithIds.put(R.id.view_line, 8);
    sViewsWithIds.put(R.id.ln_center, 9);
    sViewsWithIds.put(com.bradevo.kanoopos.R.id.view_space_top, 10);
    sViewsWithIds.put(com.bradevo.kanoopos.R.id.rv_fee_list, 11);
    sViewsWithIds.put(R.id.rl_bottom, 12);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivitySandDollarInteractionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots, indexes 0 to 12, match the highest index 12 used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivitySandDollarInteractionBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (me.grantland.widget.AutofitLayout) bindings[7]
        , (com.bradevo.kanoopos.widget.FormatMoneyEditText) bindings[1]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.core.widget.NestedScrollView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (me.grantland.widget.AutofitTextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[10]
        );
    // Only views found by binding tag, the root and slots 1 to 4, have their tags reset.
    this.edtAmount.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAction.setTag(null);
    this.tvAmountLabel.setTag(null);
    this.tvBsdIs.setTag(null);
    // Registers this binding on the root view for later lookup.
    setRootTag(root);
    // Placed after all assignments because it schedules executeBindings, which reads the text
    // fields.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2L is the only bit executeBindings tests, so this forces a full font pass.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Nonzero flags mean a rebind is still pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Id 1 is cast to SandDollarInteractionViewModel, so a wrong type throws; other ids return
    // false.
    boolean variableSet = true;
      if (1 == variableId) {
          setViewModel((com.bradevo.kanoopos.mvvm.viewmodel.SandDollarInteractionViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable com.bradevo.kanoopos.mvvm.viewmodel.SandDollarInteractionViewModel ViewModel) {
    // Storing alone triggers nothing, since executeBindings never reads the view model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no change notification ever dirties this binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing inside the lock keeps an invalidation that arrives during the font calls for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Four constant font paths, applied once per invalidation; tvBsdIs is the only view in this
      // file that gets the regular italic file.
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.edtAmount, "fonts/gilroy_semibold.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvAction, "fonts/gilroy_medium.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvAmountLabel, "fonts/gilroy_light_italic.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvBsdIs, "fonts/gilroy_regularitalic.ttf");
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
