/*
 * Concrete binding for the checkbox option row in which both the CheckBox and the name TextView
 * are found by id. The constructor fills a three-slot array (root at 0, checkbox at 1, name at 2),
 * clears the root's tag and schedules a pass. setModel only stores the model, and executeBindings
 * only takes and clears the dirty flags, so the views receive no model values from this class.
 */
package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.mvvm.repository.model.ValueOption;

public class ItemCheckboxOptionProductDetailBindingImpl extends ItemCheckboxOptionProductDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 come from these ids; slot 0 is the root, which is mapped separately.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_multi_option_product, 1);
        sViewsWithIds.put(R.id.tv_name_multi_option, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCheckboxOptionProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCheckboxOptionProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // This cast requires a ConstraintLayout root in the inflated layout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After this runs, hasPendingBindings reports true until executeBindings clears
                // the flags.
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
        // 2 is the model's variable id; any other id returns false.
        if (2 == variableId) {
            setModel((ValueOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ValueOption Model) {
        // No dirty bit or rebind request follows, so views are refreshed only by passes started
        // elsewhere.
        this.mModel = Model;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under the lock is the whole pass; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields, no field change is ever reported.
        return false;
    }
}
