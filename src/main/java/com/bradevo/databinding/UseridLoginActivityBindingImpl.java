/*
 * Binds the user-id and PIN login layout's views to the fields that UseridLoginActivityBinding
 * declares. The public constructor has mapBindings walk the inflated hierarchy once and place each
 * view from the static id table into a numbered slot. The private constructor then passes those
 * slots to the superclass in its fixed parameter order. A LoginViewModel can be stored through
 * setVariable or setViewModel, and executeBindings only resets the dirty flags.
 */
package com.bradevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradevo.kanoopos.R;

public class UseridLoginActivityBindingImpl extends UseridLoginActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view's resource id to its index in the bindings array. Index 0 is kept for the
        // root, so these 26 entries plus the root give the size 27 passed to mapBindings. A new
        // entry needs a new index and a larger size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_top, 1);
        // The logo, PIN labels and dot images are keyed by com.bradevo.R ids and the rest by the
        // imported com.bradevo.kanoopos.R. Each key has to equal the id the inflated view carries,
        // or that view is not found.
        sViewsWithIds.put(com.bradevo.R.id.icon_logo, 2);
        sViewsWithIds.put(R.id.iv_status_login, 3);
        sViewsWithIds.put(R.id.tv_user_id_pin, 4);
        sViewsWithIds.put(R.id.ll_login_user_id, 5);
        sViewsWithIds.put(R.id.edt_login_user_id, 6);
        sViewsWithIds.put(R.id.iv_login_next, 7);
        sViewsWithIds.put(R.id.ll_pin_code, 8);
        // Each PIN position takes two adjacent indexes, label then dot: position 1 uses 9 and 10,
        // and position 6 uses 19 and 20.
        sViewsWithIds.put(com.bradevo.R.id.tv_pin_1, 9);
        sViewsWithIds.put(com.bradevo.R.id.img_dot_1, 10);
        sViewsWithIds.put(com.bradevo.R.id.tv_pin_2, 11);
        sViewsWithIds.put(com.bradevo.R.id.img_dot_2, 12);
        sViewsWithIds.put(com.bradevo.R.id.tv_pin_3, 13);
        sViewsWithIds.put(com.bradevo.R.id.img_dot_3, 14);
        sViewsWithIds.put(com.bradevo.R.id.tv_pin_4, 15);
        sViewsWithIds.put(com.bradevo.R.id.img_dot_4, 16);
        sViewsWithIds.put(com.bradevo.R.id.tv_pin_5, 17);
        sViewsWithIds.put(com.bradevo.R.id.img_dot_5, 18);
        sViewsWithIds.put(com.bradevo.R.id.tv_pin_6, 19);
        sViewsWithIds.put(com.bradevo.R.id.img_dot_6, 20);
        sViewsWithIds.put(R.id.tv_forgot_pin, 21);
        sViewsWithIds.put(R.id.progressBar_login, 22);
        sViewsWithIds.put(R.id.edt_pin, 23);
        sViewsWithIds.put(R.id.iv_back, 24);
        sViewsWithIds.put(R.id.login_status_message, 25);
        sViewsWithIds.put(R.id.iv_terminal_info, 26);
    }

    public UseridLoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments must follow the superclass parameter order. A view of the wrong class at a
     * position throws ClassCastException, and one of the right class lands silently in the wrong
     * field. The 0 after root is the count of observed fields. The four nulls are fields this
     * layout has no view for.
     */
    private UseridLoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.EditText) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[26]
            , null
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[25]
            , null
            , (android.widget.ProgressBar) bindings[22]
            , null
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , null
            );
        // llRoot is the root from index 0. Clearing its tag and then calling setRootTag ties this
        // binding to the root, so DataBindingUtil.getBinding(root) returns it.
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // zeroes it.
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
        // Only id 1 is accepted, and its value is cast to LoginViewModel, so a value of another
        // type throws ClassCastException. Any other id returns false.
        if (1 == variableId) {
            setViewModel((com.bradevo.kanoopos.mvvm.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bradevo.kanoopos.mvvm.viewmodel.LoginViewModel ViewModel) {
        // Only stores the reference: no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means an invalidateAll during binding leaves a
        // non-zero value for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
