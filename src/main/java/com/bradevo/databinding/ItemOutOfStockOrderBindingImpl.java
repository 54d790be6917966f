package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantarex.kardpos.mvvm.repository.model.SubmitOrderModel;

/**
 * Shows one product that ran short: its name, the quantity ordered and the quantity left.
 * Dirty bits: 0x1 a new model, 0x2 a full invalidation.
 */
public class ItemOutOfStockOrderBindingImpl extends ItemOutOfStockOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every mapped view is found by its tag, so no id table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemOutOfStockOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemOutOfStockOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLabelOrderQuantity.setTag(null);
        this.tvLabelRemainingQuantity.setTag(null);
        this.tvOrderQuantity.setTag(null);
        this.tvProductName.setTag(null);
        this.tvRemainingQuantity.setTag(null);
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
        if (2 == variableId) {
            setModel((SubmitOrderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SubmitOrderModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
        java.lang.String modelProductName = null;
        int modelRequestedQuantity = 0;
        int modelMaximumQuantity = 0;
        java.lang.String tvLabelOrderQuantityAndroidStringLabelOrderQuantity = null;
        java.lang.String tvLabelRemainingQuantityAndroidStringLabelRemainingQuantity = null;
        com.lantarex.kardpos.mvvm.repository.model.SubmitOrderModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.productName
                    modelProductName = model.getProductName();
                    // read model.requestedQuantity
                    modelRequestedQuantity = model.getRequestedQuantity();
                    // read model.maximumQuantity
                    modelMaximumQuantity = model.getMaximumQuantity();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // read tvLabelOrderQuantity.getResources().getString(R.string.db_label_order_quantity)
                tvLabelOrderQuantityAndroidStringLabelOrderQuantity = tvLabelOrderQuantity.getResources().getString(com.bradevo.R.string.db_label_order_quantity);
                // read tvLabelRemainingQuantity.getResources().getString(R.string.db_label_remaining_quantity)
                tvLabelRemainingQuantityAndroidStringLabelRemainingQuantity = tvLabelRemainingQuantity.getResources().getString(com.bradevo.R.string.db_label_remaining_quantity);
        }
        // The requested and remaining quantities are shown as plain numbers.
        if ((dirtyFlags & 0x3L) != 0) {

            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvOrderQuantity, modelRequestedQuantity, "fonts/gilroy_semibold.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvProductName, modelProductName, "fonts/gilroy_semibold.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvRemainingQuantity, modelMaximumQuantity, "fonts/gilroy_semibold.ttf");
        }
        if ((dirtyFlags & 0x2L) != 0) {

            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvLabelOrderQuantity, tvLabelOrderQuantityAndroidStringLabelOrderQuantity, "fonts/gilroy_regular.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvLabelRemainingQuantity, tvLabelRemainingQuantityAndroidStringLabelRemainingQuantity, "fonts/gilroy_regular.ttf");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
