/*
 * Binds a 13-slot view layout to its generated base class and sets fonts on four text views. The
 * root, four tagged views and eight id-only views are collected into one array, cast and handed to
 * the superclass. One dirty-flag word, guarded by synchronized(this), links the methods:
 * invalidateAll sets a bit, requestRebind schedules a pass, and executeBindings takes and clears
 * the bits. The stored view model is not read by any expression, and no observable values are
 * tracked.
 */
package com.bradevo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;

public class ActivitySandDollarInteractionBindingLandImpl extends ActivitySandDollarInteractionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expressions to slots in the bindings array. Slots 0 to 4
     * hold the root and the tagged views, so these start at 5 and end at 12, which is why
     * mapBindings asks for 13 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view_top, 5);
        sViewsWithIds.put(R.id.rl_top, 6);
        sViewsWithIds.put(R.id.autofit_number, 7);
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.ln_center, 9);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.view_space_top, 10);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.rv_fee_list, 11);
        sViewsWithIds.put(R.id.rl_bottom, 12);
    }
    /**
     * Root layout, taken from slot 0 of the bindings array.
     */
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySandDollarInteractionBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once to fill the array. The private constructor then
        // casts each slot to the type the superclass expects, so slot numbers here and in
        // sViewsWithIds must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySandDollarInteractionBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
            , (me.grantland.widget.AutofitLayout) bindings[7]
            , (com.bradevo.kanoopos.widget.FormatMoneyEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (me.grantland.widget.AutofitTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            );
        // Clearing tags on the bound views and tagging the root marks the tree as owned by this
        // binding, and invalidateAll then queues the first pass.
        this.edtAmount.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAction.setTag(null);
        this.tvAmountLabel.setTag(null);
        this.tvBsdIs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 0x2, the one executeBindings tests, stays
                // set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the initial all-ones value before the first
        // pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (1 == variableId) {
            setViewModel((com.bradevo.kanoopos.mvvm.viewmodel.SandDollarInteractionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bradevo.kanoopos.mvvm.viewmodel.SandDollarInteractionViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set while views update are kept for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // On the first pass, all ones & 0x2 is 0x2, so the fonts are applied. After that, only
        // invalidateAll sets this bit again.
        if ((dirtyFlags & 0x2L) != 0) {
                com.bradevo.mvvm.view.base.BaseAdapter.setText(this.edtAmount, "fonts/gilroy_semibold.ttf");
                com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvAction, "fonts/gilroy_medium.ttf");
                com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvAmountLabel, "fonts/gilroy_light_italic.ttf");
                com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvBsdIs, "fonts/gilroy_regularitalic.ttf");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
