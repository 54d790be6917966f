/*
 * Binds the notifications layout to a NotificationsViewModel, showing either the list or an
 * empty-state text according to the model's isEmptyList LiveData. setViewModel and LiveData change
 * callbacks record what changed as bits in mDirtyFlags, holding the instance lock, and then
 * request a rebind. executeBindings atomically takes the pending bits, re-registers the observer,
 * sets both views' visibility, and applies the text and font only on a full rebind. Construction
 * ends in invalidateAll, which guarantees an initial full pass.
 */
package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.mvvm.viewmodel.NotificationsViewModel;

public class ActivityNotificationsLayoutBindingLandImpl extends ActivityNotificationsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The swipe container is resolved by id into slot 3. The other three slots of the array
        // are filled from tagged views.
        sViewsWithIds.put(R.id.swipe_refresh_list, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityNotificationsLayoutBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 must cover slot 3, the highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationsLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed isEmptyList LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Resetting the tag discards the mapping marker once the view has been captured in a
        // field.
        this.mboundView2.setTag(null);
        this.rlNotificationsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with the full-rebind bit, which every branch of
                // executeBindings accepts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit remains unconsumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the view model, is recognised. Other ids return false without
        // changing anything.
        if (1 == variableId) {
            setViewModel((com.bradevo.kanoopos.mvvm.viewmodel.NotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NotificationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flagging 0x2 makes the next pass fetch isEmptyList from the new model and re-point
            // the observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmptyList((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for fieldId 0, the LiveData value change. That result prompts the base
     * class to rebind.
     */
    private boolean onChangeViewModelIsEmptyList(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmptyList, int fieldId) {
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
            // Reading and zeroing under one lock means a change flagged during this pass sets a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> androidxLifecycleMutableLiveDataBooleanViewModelIsEmptyList = null;
        int viewModelIsEmptyListViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyList = false;
        int viewModelIsEmptyListViewGONEViewVISIBLE = 0;
        com.bradevo.kanoopos.mvvm.viewmodel.NotificationsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsEmptyListValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isEmptyList()
                    androidxLifecycleMutableLiveDataBooleanViewModelIsEmptyList = viewModel.isEmptyList();
                }
                // A null argument unregisters slot 0, so clearing the view model also stops
                // observing the old LiveData.
                updateLiveDataRegistration(0, androidxLifecycleMutableLiveDataBooleanViewModelIsEmptyList);


                if (androidxLifecycleMutableLiveDataBooleanViewModelIsEmptyList != null) {
                    // read viewModel.isEmptyList().getValue()
                    viewModelIsEmptyListValue = androidxLifecycleMutableLiveDataBooleanViewModelIsEmptyList.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyList().getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyList = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyListValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyList) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyList().getValue()) ? View.VISIBLE : View.GONE
                viewModelIsEmptyListViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyList) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyList().getValue()) ? View.GONE : View.VISIBLE
                viewModelIsEmptyListViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyList) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {


            // Example: a model whose isEmptyList is true makes mboundView2 VISIBLE and the list
            // GONE. A null Boolean unboxes to false and gives the reverse.
            this.mboundView2.setVisibility(viewModelIsEmptyListViewVISIBLEViewGONE);
            this.rlNotificationsList.setVisibility(viewModelIsEmptyListViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Bit 0x4 is set only by invalidateAll, so the empty-state text and font are applied
            // on full rebinds alone.
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.mboundView2, this.mboundView2.getResources().getString(com.bradevo.R.string.txt_no_notifications), "fonts/gilroy_medium.ttf");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.isEmptyList
        0x2L: viewModel
        0x4L: full rebind
    flag mapping end*/
}
