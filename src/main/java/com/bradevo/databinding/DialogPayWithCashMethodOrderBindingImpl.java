/*
 * Fills the pay-with-cash dialog's three labels with localized strings and font paths. The
 * constructor maps seven views, clears their tags and calls invalidateAll, which sets the single
 * dirty bit 0x2. executeBindings then takes and clears that bit under the lock and sets the three
 * texts. Nothing is observed (local field count 0), and setViewModel only stores the reference.
 * After the first pass, only another invalidateAll sets the texts again.
 */
package com.bradevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradevo.kanoopos.R;

public class DialogPayWithCashMethodOrderBindingImpl extends DialogPayWithCashMethodOrderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imv_close_dialog, 4);
        sViewsWithIds.put(com.bradevo.R.id.guideline_center, 5);
        sViewsWithIds.put(com.bradevo.R.id.imv_pay_cash, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogPayWithCashMethodOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPayWithCashMethodOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 0 means no observable fields, so onFieldChange never has a slot to handle. Slots
        // pair with parameters like this: slot 3 is tvPayCashFinish, slot 2 tvPayReceiveMoney,
        // slot 1 tvTitlePayWithCash.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPayCashFinish.setTag(null);
        this.tvPayReceiveMoney.setTag(null);
        this.tvTitlePayWithCash.setTag(null);
        setRootTag(root);
        // Queues the first pass, which sets the three labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag this class uses.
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

    /**
     * Accepts only id 1 and casts the value to OrderCreationViewModel; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: it sets no dirty bit, sends no notification and requests no
     * rebind. executeBindings reads nothing from it, so the labels do not change.
     */
    public void setViewModel(@Nullable com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps an invalidateAll that arrives during this pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewTvPayCashFinishFontRegularTtfTvPayCashFinishAndroidStringAccountButtonFinish = null;
        java.lang.String viewTvPayReceiveMoneyFontMediumTtfTvPayReceiveMoneyAndroidStringTxtReceiveMoney = null;
        java.lang.String stringValueTvTitlePayWithCash = null;
        java.lang.String viewTvTitlePayWithCashFontBoldTtfTvTitlePayWithCashAndroidStringTxtPayCash = null;
        java.lang.String stringValueTvPayCashFinish = null;
        java.lang.String stringValueTvPayReceiveMoney = null;

        // Runs on the first pass and after each invalidateAll. Example: with flags 0x2, 0x2 & 0x2
        // = 2, so all three strings are resolved from the labels' own resources.
        if ((dirtyFlags & 0x2L) != 0) {


                    // read fonts/gilroy_regular.ttf
                    stringValueTvPayCashFinish = "fonts/gilroy_regular.ttf";
                    // read tvPayCashFinish.getResources().getString(R.string.account_button_finish)
                    viewTvPayCashFinishFontRegularTtfTvPayCashFinishAndroidStringAccountButtonFinish = tvPayCashFinish.getResources().getString(com.bradevo.R.string.account_button_finish);
                    // read fonts/gilroy_bold.ttf
                    stringValueTvTitlePayWithCash = "fonts/gilroy_bold.ttf";
                    // read tvTitlePayWithCash.getResources().getString(R.string.txt_pay_cash)
                    viewTvTitlePayWithCashFontBoldTtfTvTitlePayWithCashAndroidStringTxtPayCash = tvTitlePayWithCash.getResources().getString(com.bradevo.R.string.txt_pay_cash);
                    // read fonts/gilroy_medium.ttf
                    stringValueTvPayReceiveMoney = "fonts/gilroy_medium.ttf";
                    // read tvPayReceiveMoney.getResources().getString(R.string.txt_receive_money)
                    viewTvPayReceiveMoneyFontMediumTtfTvPayReceiveMoneyAndroidStringTxtReceiveMoney = tvPayReceiveMoney.getResources().getString(com.bradevo.R.string.txt_receive_money);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Font paths are regular for the finish label, medium for the receive-money label and
            // bold for the title.
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvPayCashFinish, viewTvPayCashFinishFontRegularTtfTvPayCashFinishAndroidStringAccountButtonFinish, stringValueTvPayCashFinish);
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvPayReceiveMoney, viewTvPayReceiveMoneyFontMediumTtfTvPayReceiveMoneyAndroidStringTxtReceiveMoney, stringValueTvPayReceiveMoney);
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvTitlePayWithCash, viewTvTitlePayWithCashFontBoldTtfTvTitlePayWithCashAndroidStringTxtPayCash, stringValueTvTitlePayWithCash);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
