package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.mvvm.viewmodel.NotificationsViewModel;

/**
 * The switch follows the view model's isTurnOnNewOrderSetting LiveData; a null value reads as off.
 * Dirty bits: 0x1 the LiveData emitted, 0x2 a new view model, 0x4 a full invalidation.
 */
public class ActivityUserSetttingsBindingImpl extends ActivityUserSetttingsBinding  {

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
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserSetttingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityUserSetttingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Switch) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchNewOrders.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((NotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NotificationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsTurnOnNewOrderSetting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsTurnOnNewOrderSetting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsTurnOnNewOrderSetting, int fieldId) {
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
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTurnOnNewOrderSetting = null;
        java.lang.Boolean viewModelIsTurnOnNewOrderSettingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsTurnOnNewOrderSettingGetValue = false;
        com.bradevo.kanoopos.mvvm.viewmodel.NotificationsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isTurnOnNewOrderSetting
                    viewModelIsTurnOnNewOrderSetting = viewModel.isTurnOnNewOrderSetting();
                }
                // Registered on every pass, so the observer follows the current view model.
                updateLiveDataRegistration(0, viewModelIsTurnOnNewOrderSetting);


                if (viewModelIsTurnOnNewOrderSetting != null) {
                    // read viewModel.isTurnOnNewOrderSetting.getValue()
                    viewModelIsTurnOnNewOrderSettingGetValue = viewModelIsTurnOnNewOrderSetting.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isTurnOnNewOrderSetting.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsTurnOnNewOrderSettingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTurnOnNewOrderSettingGetValue);
        }
        // Setting the checked state in code fires no click, so the activity's click listener sends
        // nothing back to the server for it.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchNewOrders, androidxDatabindingViewDataBindingSafeUnboxViewModelIsTurnOnNewOrderSettingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isTurnOnNewOrderSetting
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
