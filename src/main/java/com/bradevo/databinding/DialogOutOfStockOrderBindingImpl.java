/*
 * Binds the out-of-stock order dialog to an OrderCreationViewModel. executeBindings puts the view
 * model's out-of-stock adapter into the RecyclerView and puts fixed localized strings, each with a
 * font path, into three labels. Three dirty bits drive the passes: 0x1 means the adapter LiveData
 * value changed, 0x2 means the view model was replaced, and 0x4 means a full invalidate.
 * invalidateAll, setViewModel and onFieldChange set these bits under the object's lock.
 * executeBindings takes and clears them in one locked step, then redoes only the parts the taken
 * bits call for.
 */
package com.bradevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradevo.R;

public class DialogOutOfStockOrderBindingImpl extends DialogOutOfStockOrderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that have an id but no binding expression to slots 5 and 6 of the
     * seven-entry array from mapBindings; slot 0 is the root and slots 1 to 4 are the tagged
     * views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imv_attention, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogOutOfStockOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the bindings array: the root, four tagged views and the two id-only
        // views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogOutOfStockOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, used as slot 0 for the adapter LiveData. Each
        // cast must match the view at that slot; for example, slot 3 is the RecyclerView and slot
        // 6 the ScrollView.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings read to find these views.
        this.mboundView0.setTag(null);
        this.rcvBuyProducts.setTag(null);
        this.tvOkOrderFailed.setTag(null);
        this.tvOrderFailed.setTag(null);
        this.tvOutOfStock.setTag(null);
        setRootTag(root);
        // Queues the first full pass; without it no text or adapter is set until some later
        // change.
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

    /**
     * Lets generic code set a variable by id. Any id other than 1 returns false, so the caller
     * knows this layout has no such variable; a value of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, announces property 1 and asks for a rebind. The next pass rereads the adapter
     * LiveData from the new view model but skips the fixed texts, because 0x2 & 0x4 is 0.
     */
    public void setViewModel(@Nullable com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel ViewModel) {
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
                return onChangeViewModelMOutOfStockAdapter((androidx.lifecycle.MutableLiveData<com.bradevo.mvvm.view.base.BaseAdapter<com.lantarex.kardpos.mvvm.repository.model.SubmitOrderModel>>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true after setting bit 0x1 tells the base class the bindings must be redone. A
     * change reported under any other field id is ignored.
     */
    private boolean onChangeViewModelMOutOfStockAdapter(androidx.lifecycle.MutableLiveData<com.bradevo.mvvm.view.base.BaseAdapter<com.lantarex.kardpos.mvvm.repository.model.SubmitOrderModel>> ViewModelMOutOfStockAdapter, int fieldId) {
        // field id 0 means the whole value changed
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
        // Copying and clearing the flags in one locked step means a bit set while this method runs
        // stays set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.bradevo.mvvm.view.base.BaseAdapter<com.lantarex.kardpos.mvvm.repository.model.SubmitOrderModel>> viewModelMOutOfStockAdapterGetValue = null;
        com.bradevo.mvvm.view.base.BaseAdapter<com.lantarex.kardpos.mvvm.repository.model.SubmitOrderModel> viewModelMOutOfStockAdapter = null;
        java.lang.String stringValueTvOrderFailed2 = null;
        com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel viewModel = mViewModel;
        java.lang.String stringValueTvOrderFailed = null;
        java.lang.String viewTvOkOrderFailedFontRegularTtfTvOkOrderFailedAndroidStringLiteralOk = null;
        java.lang.String viewTvOrderFailedFontBoldTtfTvOrderFailedAndroidStringOrderFailed = null;

        // Runs for any of the three bits. Example: after only a LiveData change the flags are 0x1,
        // so this block and the adapter assignment run while the text block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.mOutOfStockAdapter
                    viewModelMOutOfStockAdapterGetValue = viewModel.getMOutOfStockAdapter();
                }
                // Registers whatever LiveData was found in slot 0, which may be null when there is
                // no view model, so a later value change reaches onFieldChange. Registering again
                // on every pass follows a LiveData swapped in by a new view model.
                updateLiveDataRegistration(0, viewModelMOutOfStockAdapterGetValue);


                // With no view model or no LiveData, the adapter stays null and setAdapter below
                // receives null.
                if (viewModelMOutOfStockAdapterGetValue != null) {
                    // read ViewModel.mOutOfStockAdapter.getValue()
                    viewModelMOutOfStockAdapter = viewModelMOutOfStockAdapterGetValue.getValue();
                }
        }
        // The texts and font paths never depend on the view model, so they are read only on a full
        // invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

                    // read fonts/gilroy_regular.ttf
                    stringValueTvOrderFailed2 = "fonts/gilroy_regular.ttf";
                    // read tvOkOrderFailed.getResources().getString(R.string.literal_ok)
                    viewTvOkOrderFailedFontRegularTtfTvOkOrderFailedAndroidStringLiteralOk = tvOkOrderFailed.getResources().getString(R.string.literal_ok);
                    // read fonts/gilroy_bold.ttf
                    stringValueTvOrderFailed = "fonts/gilroy_bold.ttf";
                    // read tvOrderFailed.getResources().getString(R.string.order_failed)
                    viewTvOrderFailedFontBoldTtfTvOrderFailedAndroidStringOrderFailed = tvOrderFailed.getResources().getString(R.string.order_failed);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.rcvBuyProducts.setAdapter(viewModelMOutOfStockAdapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // BaseAdapter.setText takes the view, the string and a font asset path. The
            // order-failed title gets the bold font and the other two labels get the regular one.
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvOkOrderFailed, viewTvOkOrderFailedFontRegularTtfTvOkOrderFailedAndroidStringLiteralOk, stringValueTvOrderFailed2);
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvOrderFailed, viewTvOrderFailedFontBoldTtfTvOrderFailedAndroidStringOrderFailed, stringValueTvOrderFailed);
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvOutOfStock, tvOutOfStock.getResources().getString(R.string.product_out_of_stock), "fonts/gilroy_regular.ttf");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mOutOfStockAdapter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
