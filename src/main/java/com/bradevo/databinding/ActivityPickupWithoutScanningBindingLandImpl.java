/*
 * Binds another variant of the pickup-without-scanning layout. In this variant a RelativeLayout is
 * the root and the scroll view sits inside it as a child located by id. Apart from the extra root
 * field and a nine-slot bindings array, it behaves like the other variant: no observed data, a
 * view model that is only stored, and the done label written after invalidateAll.
 */
package com.bradevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradevo.R;
import com.bradevo.mvvm.view.base.BaseAdapter;

public class ActivityPickupWithoutScanningBindingLandImpl extends ActivityPickupWithoutScanningBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Here the scroll view is located by id at slot 2, so the other id-located views shift to
        // slots 3–8; slot 0 (the root) and slot 1 (the done label) come from layout binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view_top, 2);
        sViewsWithIds.put(R.id.ln_content_top, 3);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.iv_user_capture, 4);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.iv_close_user_capture, 5);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.iv_blue_camera, 6);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.edt_note_pickup_without_scanning, 7);
        sViewsWithIds.put(R.id.rl_footer, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPickupWithoutScanningBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 9 slots, indices 0–8, one more than the other variant because the root
        // is a separate view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPickupWithoutScanningBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses the same parameter order as the parent constructor, and 0 observed fields, but the
        // scroll view now comes from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root RelativeLayout has no field in the abstract type, so it is kept here, and its
        // tag is cleared along with the done label's.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDoneWithoutScanning.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // As in the other variant, bit 0x2 is the only one executeBindings tests.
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
            // Variable id 1 goes to setViewModel; any other id returns false.
            if (1 == variableId) {
                setViewModel((com.bradevo.kanoopos.mvvm.viewmodel.WithoutScanningViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the model without marking anything dirty, since no binding here reads from it.
     */
    public void setViewModel(@Nullable com.bradevo.kanoopos.mvvm.viewmodel.WithoutScanningViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, and writes the done label from resources
     * only when bit 0x2 was set.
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
