/*
 * Concrete category-order binding for the layout whose name TextView is located by id only. The
 * constructor fills a two-slot array (root at 0, name view at 1), clears the root's tag and
 * schedules a pass. setModel only stores the model, and executeBindings only takes and clears the
 * dirty flags, so no model value is written into the views through this class.
 */
package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.mvvm.repository.model.CategoryModel;

public class ItemCategoryOrderBindingImpl extends ItemCategoryOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is found by this id rather than by a tag, so the constructor does not clear a tag
        // on tvCategoryName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_category_name, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCategoryOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCategoryOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // This cast requires the layout's root to be a ConstraintLayout; any other root type
        // throws ClassCastException here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh and makes hasPendingBindings true until the next pass.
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
        // 2 is the model's variable id; any other id returns false without changing anything.
        if (2 == variableId) {
            setModel((CategoryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CategoryModel Model) {
        // No dirty bit is set and no rebind is requested, so this call alone does not change
        // hasPendingBindings.
        this.mModel = Model;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags under the lock and zeroing them is all this pass does, which makes
        // hasPendingBindings false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, there is never an observed change to react to.
        return false;
    }
}
