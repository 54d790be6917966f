/*
 * Binds the same activity_sends_gc_refund views through the same slot layout and dirty bits as the
 * other concrete binding of that base class. The image list's visibility follows a Boolean
 * LiveData taken from the view model, and five text views get fixed strings and font paths.
 * setViewModel, a LiveData change and invalidateAll each set a different bit under
 * synchronized(this). executeBindings then takes the bits, refreshes the LiveData observer and
 * visibility when any bit is set, and reapplies the text only when bit 0x4 is present.
 */
package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;

public class ActivitySendsGcRefundBindingLandImpl extends ActivitySendsGcRefundBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_view_top, 7);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.edt_reason_to_refund, 8);
        sViewsWithIds.put(R.id.constr_picture, 9);
    }

    public ActivitySendsGcRefundBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 must cover the highest index, 9, that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySendsGcRefundBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, in slot 0, for the observed LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing tags on the bound views and setting the root tag claims the tree for this
        // binding before the first pass is queued.
        this.constrRootView.setTag(null);
        this.rcvListOfImages.setTag(null);
        this.tvPicture.setTag(null);
        this.tvReasonToRefund.setTag(null);
        this.tvSendRequest.setTag(null);
        this.tvTakePicture.setTag(null);
        this.tvYouCanTakeUp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which overwrites any pending bits. The 0x7 and 0x4 tests both
                // still pass, so every view is refreshed.
                mDirtyFlags = 0x4L;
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
        // Handles only variable id 1; for any other id it reports false.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.bradevo.kanoopos.mvvm.viewmodel.SendsGCRefundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bradevo.kanoopos.mvvm.viewmodel.SendsGCRefundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model as changed so the next pass observes the new object's LiveData.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property id 1, then requests a rebind through the superclass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0 is watched; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsListOfImagesEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsListOfImagesEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsListOfImagesEmpty, int fieldId) {
        // Field id 0 is the LiveData value changing. Setting 0x1 and returning true schedules a
        // pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Start values hold when the view model or its LiveData is missing, leading to a null
        // value.
        int viewModelIsListOfImagesEmptyViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsListOfImagesEmpty = null;
        java.lang.Boolean viewModelIsListOfImagesEmptyGetValue = null;
        com.bradevo.kanoopos.mvvm.viewmodel.SendsGCRefundViewModel viewModel = mViewModel;

        // Any of the three bits triggers the recompute, since 0x7 masks them all.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isListOfImagesEmpty()
                    viewModelIsListOfImagesEmpty = viewModel.isListOfImagesEmpty();
                }
                // Called regardless of null so the observer in slot 0 always matches the current
                // view model's LiveData.
                updateLiveDataRegistration(0, viewModelIsListOfImagesEmpty);


                if (viewModelIsListOfImagesEmpty != null) {
                    // read viewModel.isListOfImagesEmpty().getValue()
                    viewModelIsListOfImagesEmptyGetValue = viewModelIsListOfImagesEmpty.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isListOfImagesEmpty().getValue())
                viewModelIsListOfImagesEmptyViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsListOfImagesEmptyGetValue) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns null into false. For example, a value of true yields GONE, while
            // false or null yields VISIBLE.
            this.rcvListOfImages.setVisibility(viewModelIsListOfImagesEmptyViewGONEViewVISIBLE);
        }
        // Only a full invalidation reapplies the constant text. After setViewModel, flags 0x2 &
        // 0x4 is 0, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvPicture, this.tvPicture.getResources().getString(R.string.txt_picture), "fonts/gilroy_medium.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvReasonToRefund, this.tvReasonToRefund.getResources().getString(R.string.txt_reason_to_refund), "fonts/gilroy_medium.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvSendRequest, this.tvSendRequest.getResources().getString(R.string.rtui_send_request_coupon), "fonts/gilroy_medium.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvTakePicture, this.tvTakePicture.getResources().getString(R.string.txt_take_picture), "fonts/gilroy_medium.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvYouCanTakeUp, this.tvYouCanTakeUp.getResources().getString(R.string.txt_you_can_take_up), "fonts/gilroy_regular.ttf");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isListOfImagesEmpty()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
