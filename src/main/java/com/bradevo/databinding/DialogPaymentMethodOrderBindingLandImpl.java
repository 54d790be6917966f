/*
 * Binds the landscape payment-method dialog layout to its views. The constructor maps the inflated
 * view tree into a 20-slot array, passes the views to the parent binding and clears their binding
 * tags, then calls invalidateAll to schedule a first pass. executeBindings, which the data binding
 * framework runs after requestRebind, fills the title and four payment option labels from string
 * resources with fixed font files. The view model is stored, but no binding expression here reads
 * it. The only state that drives updates is the dirty-flag word, guarded by this object's lock.
 */
package com.bradevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.R;

public class DialogPaymentMethodOrderBindingLandImpl extends DialogPaymentMethodOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slots in the array that mapBindings fills. Slots 6 to
        // 19 hold views that have only an id. Slots 0 to 5 are filled from the layout's binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imv_close_dialog, 6);
        sViewsWithIds.put(com.bradevo.R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.view_pay_with_card, 8);
        sViewsWithIds.put(com.bradevo.R.id.guideline_pay_card, 9);
        sViewsWithIds.put(com.bradevo.R.id.imv_pay_card, 10);
        sViewsWithIds.put(R.id.view_pay_with_cash, 11);
        sViewsWithIds.put(com.bradevo.R.id.guideline_pay_cash, 12);
        sViewsWithIds.put(com.bradevo.R.id.imv_pay_cash, 13);
        sViewsWithIds.put(R.id.view_pay_with_qr, 14);
        sViewsWithIds.put(com.bradevo.R.id.guideline_pay_qr, 15);
        sViewsWithIds.put(com.bradevo.R.id.imv_pay_qr, 16);
        sViewsWithIds.put(R.id.view_pay_later, 17);
        sViewsWithIds.put(com.bradevo.R.id.guideline_pay_later, 18);
        sViewsWithIds.put(com.bradevo.R.id.imv_pay_later, 19);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2, the only bit
     * executeBindings tests.
     */
    private long mDirtyFlags = -1L;

    public DialogPaymentMethodOrderBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, one more than the highest index (19) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private DialogPaymentMethodOrderBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing in this binding is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[18]
                , (androidx.constraintlayout.widget.Guideline) bindings[15]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ScrollView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout's binding tags on the bound views now that mapBindings has placed them
        // in the array.
        this.mboundView0.setTag(null);
        this.tvPayCard.setTag(null);
        this.tvPayCash.setTag(null);
        this.tvPayLater.setTag(null);
        this.tvPayQr.setTag(null);
        this.tvTitlePaymentMethod.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first pass, which sets every label text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the same lock that executeBindings uses to read and clear the flags, so a
        // reset cannot fall between that read and clear.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means executeBindings has not yet consumed a requested update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel) variable);
        } else {
            // Unknown ids are reported as not set rather than thrown, so callers can offer
            // variables this layout does not declare.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel ViewModel) {
        // Only stores the model. No dirty bit is set and no rebind is requested, since
        // executeBindings never reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so flags raised while the views are being updated
        // start a new pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll sets this bit, so these resource strings are pushed once per
        // invalidation rather than on every view model change.
        if ((dirtyFlags & 0x2L) != 0) {
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvPayCard, tvPayCard.getResources().getString(com.bradevo.R.string.txt_pay_card), "fonts/gilroy_medium.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvPayCash, tvPayCash.getResources().getString(com.bradevo.R.string.txt_pay_cash), "fonts/gilroy_medium.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvPayLater, tvPayLater.getResources().getString(com.bradevo.R.string.txt_pay_later), "fonts/gilroy_medium.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvPayQr, tvPayQr.getResources().getString(com.bradevo.R.string.txt_pay_qr_code), "fonts/gilroy_medium.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvTitlePaymentMethod, tvTitlePaymentMethod.getResources().getString(com.bradevo.R.string.txt_payment_method), "fonts/gilroy_bold.ttf");
        }
    }
}
