/*
 * Binds the Land variant of the user-id and PIN login layout to the same
 * UseridLoginActivityBinding fields as the other binding. This variant has four more mapped views:
 * a NestedScrollView, a top RelativeLayout, a hint RelativeLayout and a version TextView. The
 * construction path is the same: mapBindings fills an array from the static id table, and the
 * private constructor passes its slots to the superclass in fixed order. The view model handling
 * and the dirty-flag cycle match the other binding.
 */
package com.bradevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradevo.R;

public class UseridLoginActivityBindingLandImpl extends UseridLoginActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Thirty ids take indexes 1 to 30 and the root takes 0, which gives the array size 31
        // passed to mapBindings. Every key needs its own index below that size.
        sViewsWithIds = new android.util.SparseIntArray();
        // The scroll view and top bar take indexes 1 and 2. Each view shared with the other
        // binding therefore sits two indexes higher; edt_login_user_id, for example, is 6 there
        // and 8 here.
        sViewsWithIds.put(R.id.nsv_login, 1);
        sViewsWithIds.put(R.id.rl_top, 2);
        // Here the plain R is com.bradevo.R and the others are qualified with
        // com.bradevo.kanoopos.R, the reverse of the other binding. A key must match the id the
        // inflated view carries, or its slot stays null.
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.iv_back_top, 3);
        sViewsWithIds.put(R.id.icon_logo, 4);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.iv_status_login, 5);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.tv_user_id_pin, 6);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.ll_login_user_id, 7);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.edt_login_user_id, 8);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.iv_login_next, 9);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.ll_pin_code, 10);
        // The PIN label and dot pairs take indexes 11 to 22, label first: position 1 uses 11 and
        // 12, and position 6 uses 21 and 22.
        sViewsWithIds.put(R.id.tv_pin_1, 11);
        sViewsWithIds.put(R.id.img_dot_1, 12);
        sViewsWithIds.put(R.id.tv_pin_2, 13);
        sViewsWithIds.put(R.id.img_dot_2, 14);
        sViewsWithIds.put(R.id.tv_pin_3, 15);
        sViewsWithIds.put(R.id.img_dot_3, 16);
        sViewsWithIds.put(R.id.tv_pin_4, 17);
        sViewsWithIds.put(R.id.img_dot_4, 18);
        sViewsWithIds.put(R.id.tv_pin_5, 19);
        sViewsWithIds.put(R.id.img_dot_5, 20);
        sViewsWithIds.put(R.id.tv_pin_6, 21);
        sViewsWithIds.put(R.id.img_dot_6, 22);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.tv_forgot_pin, 23);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.progressBar_login, 24);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.edt_pin, 25);
        // Placing the hint layout at 26 moves iv_back, login_status_message and iv_terminal_info
        // to 27 to 29.
        sViewsWithIds.put(R.id.layout_hint_login, 26);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.iv_back, 27);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.login_status_message, 28);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.iv_terminal_info, 29);
        sViewsWithIds.put(R.id.tv_version_login, 30);
    }

    public UseridLoginActivityBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 31 has to stay above the largest index in sViewsWithIds, which is 30. An index
        // at or beyond the size does not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order matches the other binding, but four positions the other binding leaves
     * null are filled here: bindings[26], bindings[1], bindings[2] and bindings[30]. Those
     * superclass fields are non-null only with this variant, so shared code must null-check them.
     * A cast that does not match a view's class throws ClassCastException.
     */
    private UseridLoginActivityBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.EditText) bindings[25]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[28]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[30]
            );
        // Clears the root's tag, then records this binding on the root so
        // DataBindingUtil.getBinding(root) finds it.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Runs last, once every field holds its view, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Requested after the lock is released, so the rebind request never holds this object's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Uses the same lock as the writers, so it sees the latest flag value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable id handled, and its value is cast to LoginViewModel. Other ids
        // return false.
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
        // Storing the view model sets no dirty flag, so no rebind follows from this call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps an invalidation made
            // mid-binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
