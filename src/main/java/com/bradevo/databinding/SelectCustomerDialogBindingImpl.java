/*
 * Builds the select customer dialog binding from an inflated ScrollView tree and sets the dialog's
 * fixed label texts and fonts. mapBindings fills an eighteen-slot array, with slots 7 to 17
 * located by the ids in sViewsWithIds and the rest by tags. The private constructor then casts
 * each slot to the field it belongs to. invalidateAll raises dirty bit 0x2 and requests a rebind.
 * executeBindings then clears the flags and, when that bit was set, applies each string resource
 * with its font through BaseAdapter.setText.
 */
package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;

public class SelectCustomerDialogBindingImpl extends SelectCustomerDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids come from two resource classes, R and com.bradevo.kanoopos.R, and each entry maps a view
    // id to its slot in the bindings array.
    sViewsWithIds.put(R.id.guideline1, 7);
    sViewsWithIds.put(R.id.guideline2, 8);
    sViewsWithIds.put(com.bradevo.kanoopos.R.id.img_close_dialog, 9);
    sViewsWithIds.put(R.id.ln_phone_number, 10);
    sViewsWithIds.put(com.bradevo.kanoopos.R.id.ln_flag_selected, 11);
    sViewsWithIds.put(com.bradevo.kanoopos.R.id.iv_flag_selected, 12);
    sViewsWithIds.put(R.id.iv_select_countries_code, 13);
    sViewsWithIds.put(com.bradevo.kanoopos.R.id.tv_countries_code, 14);
    sViewsWithIds.put(com.bradevo.kanoopos.R.id.edt_phone_number, 15);
    sViewsWithIds.put(com.bradevo.kanoopos.R.id.edt_first_name, 16);
    sViewsWithIds.put(com.bradevo.kanoopos.R.id.edt_last_name, 17);
  }
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public SelectCustomerDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 is the array size: slot 0 for the root plus slots up to the highest number, 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private SelectCustomerDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order has to line up with the superclass constructor's parameters; for example, slot 16
    // feeds edtFirstName, slot 15 the phone field and slot 6 tvCancel.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[16]
        , (android.widget.EditText) bindings[17]
        , (com.bradevo.kanoopos.utility.CustomAutoComplete) bindings[15]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Clears the tags of the root and of the six text views that executeBindings sets, once
    // mapping is done.
    this.mboundView0.setTag(null);
    this.tvCancel.setTag(null);
    this.tvConfirm.setTag(null);
    this.tvFirstName.setTag(null);
    this.tvLastName.setTag(null);
    this.tvPhoneNumber.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // After construction this replaces the field initializer's all-ones value with 0x2, the
        // one bit executeBindings tests.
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
    // 1 is the only variable id accepted; any other id returns false and changes nothing.
    if (1 == variableId) {
      setViewModel((com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel ViewModel) {
    // Stores the view model only; it raises no dirty bit, so it causes no rebind here.
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means a second executeBindings with no invalidateAll
      // in between sees 0 and sets no text. For example, flags 0x2 are copied as 0x2 and the field
      // becomes 0; then 0x2 & 0x2 is nonzero, so the labels are set.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Each label's text is read from resources at bind time and is passed with a font file path,
      // which BaseAdapter.setText applies to the view.
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvCancel, tvCancel.getResources().getString(R.string.txt_cancel), "fonts/gilroy_semibold.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvConfirm, tvConfirm.getResources().getString(R.string.txt_confirm), "fonts/gilroy_semibold.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvFirstName, tvFirstName.getResources().getString(R.string.label_first_name), "fonts/gilroy_bold.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvLastName, tvLastName.getResources().getString(R.string.label_last_name), "fonts/gilroy_bold.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvPhoneNumber, tvPhoneNumber.getResources().getString(R.string.phone_number), "fonts/gilroy_bold.ttf");
      com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvTitle, tvTitle.getResources().getString(R.string.label_customer_information), "fonts/gilroy_bold.ttf");
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
