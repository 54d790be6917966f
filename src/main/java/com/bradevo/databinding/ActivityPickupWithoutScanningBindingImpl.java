/*
 * Binds one variant of the pickup-without-scanning layout, whose root is the scroll view, and
 * writes the localized done label. No LiveData is observed, so the only dirty bit in use is 0x2,
 * set by invalidateAll, and executeBindings acts on that bit alone.
 */
package com.bradevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradevo.R;
import com.bradevo.mvvm.view.base.BaseAdapter;

public class ActivityPickupWithoutScanningBindingImpl extends ActivityPickupWithoutScanningBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2–7 are located by id, while slots 0 (the root scroll view) and 1 (the done label)
        // come from layout binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ln_content_top, 2);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.iv_user_capture, 3);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.iv_close_user_capture, 4);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.iv_blue_camera, 5);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.edt_note_pickup_without_scanning, 6);
        sViewsWithIds.put(R.id.rl_footer, 7);
    }

    public ActivityPickupWithoutScanningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots, indices 0–7, which the private constructor casts into the
        // inherited fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPickupWithoutScanningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout binding tags on the two tag-located views.
        this.scrollViewTop.setTag(null);
        this.tvDoneWithoutScanning.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only one executeBindings checks, so this bit alone triggers
                // writing the label.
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
            // Variable id 1 goes to setViewModel; any other id is reported as not set.
            if (1 == variableId) {
                setViewModel((com.bradevo.kanoopos.mvvm.viewmodel.WithoutScanningViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Only stores the model, without setting a dirty bit or requesting a rebind; executeBindings
     * reads nothing from it, so nothing needs refreshing.
     */
    public void setViewModel(@Nullable com.bradevo.kanoopos.mvvm.viewmodel.WithoutScanningViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * With no observed fields the switch has no cases, so every call returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock; the done label, loaded from resources, is
     * written only when bit 0x2 was set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            BaseAdapter.setText(this.tvDoneWithoutScanning, tvDoneWithoutScanning.getResources().getString(R.string.txt_done),"fonts/gilroy_semibold.ttf");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
