/*
 * Binds fragment_browse_product's views into the FragmentBrowseProductBinding fields, using the
 * same slot layout and flag handling as FragmentBrowseProductBindingImpl. Its constructor maps the
 * tagged views, hands them to the base class and requests an initial rebind. After that, the
 * synchronized dirty flags are the only state that changes, because the view model drives no view.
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

public class FragmentBrowseProductBindingLandImpl extends FragmentBrowseProductBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings fills; a view whose id is not found in the
        // inflated tree leaves its slot null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_label_products, 1);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.cv_all_category, 2);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.tv_all_category, 3);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.rcv_category, 4);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.edt_search_product, 5);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.btn_clear_search, 6);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.rcv_products, 7);
    }

    public FragmentBrowseProductBindingLandImpl(@Nullable DataBindingComponent bindingComponent,
                                                @NonNull View root) {
        // mapBindings walks the view tree under root once, placing each tagged or listed view into
        // an 8-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentBrowseProductBindingLandImpl(DataBindingComponent bindingComponent, View root,
                                                 Object[] bindings) {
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
        // The root's layout tag is cleared before setRootTag stores this binding on it, so the
        // view then leads back to its binding.
        this.viewBrowseProduct.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Setting the flags and then calling requestRebind queues executeBindings instead
                // of running it right away.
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
        // Accepts only id 1, which goes to setViewModel; any other id yields false.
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
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags inside one lock, so an invalidateAll from another thread is
        // not lost; no view writes follow.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
