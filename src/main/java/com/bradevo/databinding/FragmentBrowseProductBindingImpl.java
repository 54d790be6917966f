/*
 * Binds the views of fragment_browse_product to the base class fields and keeps a dirty-flag word
 * that the setters and the rebind pass share under synchronized(this). The constructor maps the
 * tagged views into an array, passes them up and schedules a first rebind. Nothing in this layout
 * reads the view model, so setting it schedules no work and executeBindings only clears the flags.
 */
package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel;

import me.grantland.widget.AutofitTextView;

public class FragmentBrowseProductBindingImpl extends FragmentBrowseProductBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so the
        // size 8 passed to mapBindings covers slots 0 through 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_label_products, 1);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.cv_all_category, 2);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.tv_all_category, 3);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.rcv_category, 4);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.edt_search_product, 5);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.btn_clear_search, 6);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.rcv_products, 7);
    }

    public FragmentBrowseProductBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentBrowseProductBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // Slots must match sViewsWithIds: btn_clear_search was mapped to 6, so bindings[6] is cast
        // to ImageView, and the root in slot 0 becomes viewBrowseProduct. A local field count of 0
        // matches onFieldChange returning false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (CardView) bindings[2]
                , (EditText) bindings[5]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[3]
                , (AutofitTextView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        this.viewBrowseProduct.setTag(null);
        // Stores this binding as the root's tag so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it to 0.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted and routed to setViewModel; any other id returns false so
        // the caller knows this layout lacks that variable.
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
        // Only stores the model: no flag is set and no rebind is requested, so no view reacts to
        // the change.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
