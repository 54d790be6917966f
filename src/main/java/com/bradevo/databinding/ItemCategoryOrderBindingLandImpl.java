/*
 * Concrete category-order binding for the layout whose root is a CardView and whose name TextView
 * is found by its binding tag, so no id map is needed. setModel stores the model, sets bit 0x1
 * under the lock, notifies property 2 and requests a rebind. executeBindings takes and clears the
 * flags, and when bit 0x1 or the full-refresh bit 0x2 is set, it writes the model's name into
 * tvCategoryName through BaseAdapter.setText with a font asset path.
 */
package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.mvvm.repository.model.CategoryModel;

public class ItemCategoryOrderBindingLandImpl extends ItemCategoryOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id map is needed, because both mapped views, the root and slot 1, are located through
        // their tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemCategoryOrderBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the CardView root at 0 and the name TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCategoryOrderBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // The tag that located this view during mapping is cleared once the view is held in its
        // field.
        this.tvCategoryName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Because 0x2 falls inside the 0x3 mask, the first pass writes the name even
                // before any model is set.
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
            setModel((CategoryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CategoryModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses, so a pass already running
            // cannot clear it unseen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A model set after this point raises 0x1 again and leads to a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryModel model = mModel;
        java.lang.String modelName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves modelName null, and that null is handed to setText as is.
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
        }
        // For example, after setModel the flags are 0x1, and 0x1 & 0x3 is non-zero, so the name is
        // rewritten; after invalidateAll the flags are 0x2, which gives the same result. With
        // flags of 0, the view is not touched.
        if ((dirtyFlags & 0x3L) != 0) {

            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvCategoryName, modelName, "fonts/gilroy_regular.ttf");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }
}
