/*
 * Binds the activity_sends_gc_refund layout. It collects ten views into a slot array, watches one
 * Boolean LiveData from the view model to show or hide the image list, and sets fixed strings and
 * fonts on five text views. Three dirty bits, guarded by synchronized(this), record what changed:
 * 0x1 when the LiveData fires, 0x2 when setViewModel runs, and 0x4 on invalidateAll.
 * executeBindings takes and clears the bits, re-reads and re-registers the LiveData when any bit
 * is set, and reapplies the text only for a full invalidation.
 */
package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;

public class ActivitySendsGcRefundBindingImpl extends ActivitySendsGcRefundBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_view_top, 7);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.edt_reason_to_refund, 8);
        sViewsWithIds.put(R.id.constr_picture, 9);
    }

    public ActivitySendsGcRefundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 10 slots, one for each index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySendsGcRefundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the LiveData that executeBindings registers.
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
        // Clearing the tags of the expression-bearing views and tagging the root marks the tree as
        // bound here, and invalidateAll then queues the first pass.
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
                // Plain assignment leaves only 0x4. That still passes the 0x7 test, so both the
                // visibility block and the text block run.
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
        // Id 1 is the only variable this binding accepts; other ids return false.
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
            // Bit 0x2 makes the next pass re-read isListOfImagesEmpty from the new view model. The
            // text is not reapplied.
            mDirtyFlags |= 0x2L;
        }
        // Announces property id 1 to listeners before scheduling executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsListOfImagesEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsListOfImagesEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsListOfImagesEmpty, int fieldId) {
        // Field id 0 stands for the LiveData value itself. Returning true tells the base class a
        // rebind is needed.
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
        // These defaults remain when nothing can be read. For example, with viewModel null, both
        // the LiveData and its value stay null.
        int viewModelIsListOfImagesEmptyViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsListOfImagesEmpty = null;
        java.lang.Boolean viewModelIsListOfImagesEmptyGetValue = null;
        com.bradevo.kanoopos.mvvm.viewmodel.SendsGCRefundViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any change or invalidation recomputes the visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isListOfImagesEmpty()
                    viewModelIsListOfImagesEmpty = viewModel.isListOfImagesEmpty();
                }
                // Runs even when the LiveData is null, so switching or clearing the view model
                // changes what slot 0 observes.
                updateLiveDataRegistration(0, viewModelIsListOfImagesEmpty);


                if (viewModelIsListOfImagesEmpty != null) {
                    // read viewModel.isListOfImagesEmpty().getValue()
                    viewModelIsListOfImagesEmptyGetValue = viewModelIsListOfImagesEmpty.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isListOfImagesEmpty().getValue())
                viewModelIsListOfImagesEmptyViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsListOfImagesEmptyGetValue) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // GONE only when the value is true. A null value, from a missing view model or an
            // unset LiveData, unboxes to false and gives VISIBLE.
            this.rcvListOfImages.setVisibility(viewModelIsListOfImagesEmptyViewGONEViewVISIBLE);
        }
        // The strings and fonts are constant, so they are applied only on the first pass or after
        // invalidateAll. For example, a LiveData change leaves flags 0x1, and 0x1 & 0x4 is 0, so
        // this block is skipped.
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
