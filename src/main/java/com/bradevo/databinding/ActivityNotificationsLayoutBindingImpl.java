/*
 * Links the notifications layout to a NotificationsViewModel by observing its isEmptyList LiveData
 * and toggling which of two views is shown. Changes arrive through setViewModel or, once the
 * LiveData is registered, through onFieldChange. Each one sets a bit in mDirtyFlags under the
 * instance lock and asks for a rebind. executeBindings then takes and clears those bits together,
 * recomputes visibility, and on a full rebind also fills the empty-state text. The constructor
 * ends with invalidateAll, so the first pass always runs with the full-rebind bit set.
 */
package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.mvvm.viewmodel.NotificationsViewModel;

public class ActivityNotificationsLayoutBindingImpl extends ActivityNotificationsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the refresh container is found by id, and it fills slot 3 of the four-slot array
        // that mapBindings builds. Slots 0 to 2 come from tagged views.
        sViewsWithIds.put(R.id.swipe_refresh_list, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityNotificationsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four is the length of the bindings array, which the private constructor unpacks by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the isEmptyList LiveData, registered as field 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rlNotificationsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending viewModel or isEmptyList bits are
                // folded into a full rebind. 0x4 alone passes every mask test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. There are no included
            // layouts to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts. Any other id leaves state untouched and
        // returns false, so the caller knows it was ignored.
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
            // Marks the model as changed, so the next pass re-reads isEmptyList from the new
            // instance and moves the observer to it.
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
     * fieldId 0 means the LiveData value changed. Returning true tells the base class to schedule
     * a rebind, and any other id is ignored.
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
            // The snapshot and the reset happen together under the lock. A change flagged while
            // binding runs is therefore kept for the next pass instead of being lost.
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
                // This runs even when the LiveData is null, so switching to a null view model also
                // drops the observer on the previous LiveData.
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


            // Example: if isEmptyList holds true, the text shows and the list is GONE. False, an
            // unset value or a null view model all unbox to false, which hides the text and shows
            // the list.
            this.mboundView2.setVisibility(viewModelIsEmptyListViewVISIBLEViewGONE);
            this.rlNotificationsList.setVisibility(viewModelIsEmptyListViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full rebind, such as the first pass after construction, because the
            // text and font do not depend on the view model.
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
