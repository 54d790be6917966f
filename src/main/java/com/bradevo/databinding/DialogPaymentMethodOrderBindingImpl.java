/*
 * Gives the payment-method dialog's five labels localized strings with font paths, after wiring
 * nineteen views from a twenty-slot array. The constructor maps the views, clears the tags of the
 * root and the labels, and calls invalidateAll, which sets the only dirty bit, 0x2.
 * executeBindings takes and clears that bit under the lock, resolves each string from its label's
 * resources and applies it through BaseAdapter.setText. Nothing is observed and setViewModel only
 * stores the reference, so the texts are set again only after another invalidateAll.
 */
package com.bradevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradevo.kanoopos.R;

public class DialogPaymentMethodOrderBindingImpl extends DialogPaymentMethodOrderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 19 hold views with ids but no binding expression: first the close icon and
        // the scroll view, then a container, a guideline and an icon for each of card, cash, QR
        // and pay later. Slot 0 is the root and slots 1 to 5 are the tagged labels.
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
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogPaymentMethodOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root, five labels and the fourteen id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DialogPaymentMethodOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes views grouped by type, not by slot, so the indexes jump:
        // guidelinePayCard takes slot 9, guidelinePayCash 12, guidelinePayLater 18 and
        // guidelinePayQr 15. For the labels, slot 1 is the title, 2 card, 3 cash, 4 QR and 5 pay
        // later. Adding a view means updating the id table, the count and this list together.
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
        this.mboundView0.setTag(null);
        this.tvPayCard.setTag(null);
        this.tvPayCash.setTag(null);
        this.tvPayLater.setTag(null);
        this.tvPayQr.setTag(null);
        this.tvTitlePaymentMethod.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which gives the labels their strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; with only one bit in use the result is the same.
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
     * Id 1 goes to setViewModel with a cast; any other id returns false and nothing is stored.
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
     * Only stores the reference: it sets no bit, requests no rebind, and no binding reads it.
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
        // Taking and zeroing the flags together means an invalidateAll that runs during this pass
        // leaves 0x2 set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewTvPayCardFontMediumTtfTvPayCardAndroidStringTxtPayCard = null;
        java.lang.String viewTvPayCashFontMediumTtfTvPayCashAndroidStringTxtPayCash = null;
        java.lang.String viewTvPayLaterFontMediumTtfTvPayLaterAndroidStringTxtPayLater = null;
        java.lang.String viewTvPayQrFontMediumTtfTvPayQrAndroidStringTxtPayQrCode = null;
        java.lang.String viewTvTitlePaymentMethodFontBoldTtfTvTitlePaymentMethodAndroidStringTxtPaymentMethod = null;
        java.lang.String stringValueTvPayCard = null;
        java.lang.String stringValueTvPayCash = null;
        java.lang.String stringValueTvPayLater = null;
        java.lang.String stringValueTvTitlePaymentMethod = null;

        // Example: the first pass sees 0x2, and 0x2 & 0x2 is nonzero, so all five strings are
        // looked up; with flags 0, nothing is touched.
        if ((dirtyFlags & 0x2L) != 0) {


                    // read fonts/gilroy_medium.ttf
                    stringValueTvPayCard = "fonts/gilroy_medium.ttf";
                    // read tvPayCard.getResources().getString(R.string.txt_pay_card)
                    viewTvPayCardFontMediumTtfTvPayCardAndroidStringTxtPayCard = tvPayCard.getResources().getString(com.bradevo.R.string.txt_pay_card);
                    // read fonts/gilroy_medium.ttf
                    stringValueTvPayCash = "fonts/gilroy_medium.ttf";
                    // read tvPayCash.getResources().getString(R.string.txt_pay_cash)
                    viewTvPayCashFontMediumTtfTvPayCashAndroidStringTxtPayCash = tvPayCash.getResources().getString(com.bradevo.R.string.txt_pay_cash);
                    // read fonts/gilroy_medium.ttf
                    stringValueTvPayLater = "fonts/gilroy_medium.ttf";
                    // read tvPayLater.getResources().getString(R.string.txt_pay_later)
                    viewTvPayLaterFontMediumTtfTvPayLaterAndroidStringTxtPayLater = tvPayLater.getResources().getString(com.bradevo.R.string.txt_pay_later);
                    // read tvPayQr.getResources().getString(R.string.txt_pay_qr_code)
                    viewTvPayQrFontMediumTtfTvPayQrAndroidStringTxtPayQrCode = tvPayQr.getResources().getString(com.bradevo.R.string.txt_pay_qr_code);
                    // read fonts/gilroy_bold.ttf
                    stringValueTvTitlePaymentMethod = "fonts/gilroy_bold.ttf";
                    // read tvTitlePaymentMethod.getResources().getString(R.string.txt_payment_method)
                    viewTvTitlePaymentMethodFontBoldTtfTvTitlePaymentMethodAndroidStringTxtPaymentMethod = tvTitlePaymentMethod.getResources().getString(com.bradevo.R.string.txt_payment_method);
        }
        // Both tests check the same bit, so resolving and applying always happen together.
        if ((dirtyFlags & 0x2L) != 0) {

            // The four option labels use the medium font and the title uses the bold one.
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvPayCard, viewTvPayCardFontMediumTtfTvPayCardAndroidStringTxtPayCard, stringValueTvPayCard);
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvPayCash, viewTvPayCashFontMediumTtfTvPayCashAndroidStringTxtPayCash, stringValueTvPayCash);
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvPayLater, viewTvPayLaterFontMediumTtfTvPayLaterAndroidStringTxtPayLater, stringValueTvPayLater);
            // The QR label takes its font path from the cash label's variable, which holds the
            // same medium font path.
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvPayQr, viewTvPayQrFontMediumTtfTvPayQrAndroidStringTxtPayQrCode, stringValueTvPayCash);
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvTitlePaymentMethod, viewTvTitlePaymentMethodFontBoldTtfTvTitlePaymentMethodAndroidStringTxtPaymentMethod, stringValueTvTitlePaymentMethod);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
