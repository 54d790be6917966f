package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel;

/**
 * Binds the two labels of the order-created dialog with their fonts. The view model is only
 * stored. Dirty bits: 0x1 is reserved for the view model, 0x2 a full invalidation.
 */
public class DialogSuccessOrderCreationBindingImpl extends DialogSuccessOrderCreationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_center, 3);
        sViewsWithIds.put(R.id.imv_confirm, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogSuccessOrderCreationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogSuccessOrderCreationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBackToHomepage.setTag(null);
        this.tvOrderConfirm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {
            setViewModel((OrderCreationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderCreationViewModel ViewModel) {
        // Only stores the value: no expression in this layout reads it, so no flag is set and
        // no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewTvOrderConfirmAndroidStringTxtOrderConfirmed = null;
        java.lang.String viewTvBackToHomepageAndroidStringTxtBackToHomepage = null;

        if ((dirtyFlags & 0x2L) != 0) {


                // read tvOrderConfirm.getResources().getString(R.string.db_txt_order_confirmed)
                viewTvOrderConfirmAndroidStringTxtOrderConfirmed = tvOrderConfirm.getResources().getString(com.bradevo.R.string.db_txt_order_confirmed);
                // read tvBackToHomepage.getResources().getString(R.string.db_txt_back_to_homepage)
                viewTvBackToHomepageAndroidStringTxtBackToHomepage = tvBackToHomepage.getResources().getString(com.bradevo.R.string.db_txt_back_to_homepage);
        }
        // Both labels depend only on resources, so they are written on a full rebind alone.
        if ((dirtyFlags & 0x2L) != 0) {

            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvBackToHomepage, viewTvBackToHomepageAndroidStringTxtBackToHomepage, "fonts/gilroy_semibold.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvOrderConfirm, viewTvOrderConfirmAndroidStringTxtOrderConfirmed, "fonts/gilroy_bold.ttf");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
