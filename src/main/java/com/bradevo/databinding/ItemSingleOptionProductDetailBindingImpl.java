/*
 * Fills the item binding's view fields from the inflated tree and tracks whether a rebind is
 * pending. The public constructor asks mapBindings to collect four views into an array, then the
 * private constructor casts each slot to its field type. A single dirty bit is set by
 * invalidateAll and is cleared by executeBindings under a lock on this, and hasPendingBindings
 * reports that bit. setModel stores the model without touching that bit.
 */
package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;

public class ItemSingleOptionProductDetailBindingImpl extends ItemSingleOptionProductDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each entry maps a view id to its slot in the bindings array: the guideline lands at 2 and
    // the text view at 3, while slots 0 and 1 are filled from the views' tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_20_percent, 2);
    sViewsWithIds.put(com.bradevo.kanoopos.R.id.tv_name_option_product, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemSingleOptionProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the array size, covering slots 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemSingleOptionProductDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tags on the root and the relative layout once mapping is done, so the tags used
    // to locate them stay off the views.
    this.mboundView0.setTag(null);
    this.rlSingleOptionProduct.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones starting value of mDirtyFlags with bit 0x2, so one pending bit
        // remains after construction.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than 2 leaves the model unchanged and returns false.
    if (2 == variableId) {
      setModel((com.bradevo.kanoopos.mvvm.repository.model.OptionsProduct) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setModel(@Nullable com.bradevo.kanoopos.mvvm.repository.model.OptionsProduct Model) {
    // Only stores the reference for getModel; no dirty bit is raised and no rebind is requested.
    this.mModel = Model;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags in one locked step, so hasPendingBindings reports false right
      // after.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
