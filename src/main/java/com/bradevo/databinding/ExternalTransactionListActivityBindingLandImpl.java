package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.mvvm.viewmodel.PaymentViewModel;

/**
 * Landscape variant. Only the portrait layout file exists, so this class maps the same
 * slots as the portrait binding.
 */
public class ExternalTransactionListActivityBindingLandImpl extends ExternalTransactionListActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every mapped view is found by its tag, so no id table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ExternalTransactionListActivityBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ExternalTransactionListActivityBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rcvExternalTransaction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (1 == variableId) {
            setViewModel((PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaymentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMItemPositionChange((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMItemPositionChange(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMItemPositionChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMEmpty = null;
        java.lang.Boolean viewModelMEmptyGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMEmptyGetValue = false;
        int viewModelMEmptyViewVISIBLEViewGONE = 0;
        int viewModelMEmptyViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMItemPositionChange = null;
        java.lang.Integer viewModelMItemPositionChangeGetValue = null;
        com.bradevo.mvvm.view.base.BaseAdapter<com.bradevo.kanoopos.mvvm.repository.model.ExternalTransactionModel> viewModelExternalTransactionAdapter = null;
        com.bradevo.kanoopos.mvvm.viewmodel.PaymentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mEmpty
                        viewModelMEmpty = viewModel.getMEmpty();
                    }
                    updateLiveDataRegistration(0, viewModelMEmpty);


                    if (viewModelMEmpty != null) {
                        // read viewModel.mEmpty.getValue()
                        viewModelMEmptyGetValue = viewModelMEmpty.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mEmpty.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMEmptyGetValue);
                    // read safeUnbox(viewModel.mEmpty.getValue()) ? View.VISIBLE : View.GONE
                    viewModelMEmptyViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelMEmptyGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read safeUnbox(viewModel.mEmpty.getValue()) ? View.GONE : View.VISIBLE
                    viewModelMEmptyViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelMEmptyGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.externalTransactionAdapter
                        viewModelExternalTransactionAdapter = viewModel.getExternalTransactionAdapter();
                        // read viewModel.mItemPositionChange
                        viewModelMItemPositionChange = viewModel.getMItemPositionChange();
                    }
                    updateLiveDataRegistration(1, viewModelMItemPositionChange);


                    if (viewModelMItemPositionChange != null) {
                        // read viewModel.mItemPositionChange.getValue()
                        viewModelMItemPositionChangeGetValue = viewModelMItemPositionChange.getValue();
                    }
            }
        }
        // Exactly one of the empty text and the list is visible.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setVisibility(viewModelMEmptyViewVISIBLEViewGONE);
            this.rcvExternalTransaction.setVisibility(viewModelMEmptyViewGONEViewVISIBLE);
        }
        // The first non-null adapter is attached; later passes only notify it of the changed position
        // (-1 refreshes every row).
        if ((dirtyFlags & 0xeL) != 0) {

            com.bradevo.mvvm.view.base.BaseAdapter.setAdapterAndItemPositionChange(this.rcvExternalTransaction, viewModelExternalTransactionAdapter, viewModelMItemPositionChangeGetValue);
        }
        // The empty-state text depends only on resources, so it is applied on a full rebind alone.
        if ((dirtyFlags & 0x8L) != 0) {

            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.mboundView2, this.mboundView2.getResources().getString(com.bradevo.R.string.db_txt_no_external_transactions), "fonts/gilroy_medium.ttf");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mEmpty
        flag 1 (0x2L): viewModel.mItemPositionChange
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
