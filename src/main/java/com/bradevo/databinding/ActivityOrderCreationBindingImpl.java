/*
 * Binds the order-creation screen's views to an order-creation view model. Customer first name,
 * last name and phone go into three edit texts. The cart adapter and a changed item position go to
 * the product list, cart size decides whether the clear-all label shows, and subtotal, tax and
 * total are written as money. Five LiveData sources are observed in slots 0–4, and a change to one
 * sets one bit of mDirtyFlags. executeBindings then reads those bits and refreshes only the views
 * tied to that source. setViewModel sets a wider bit that refreshes every data group, while
 * invalidateAll's bit also rewrites the fixed labels.
 */
package com.bradevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradevo.R;
import com.bradevo.mvvm.view.base.BaseAdapter;

public class ActivityOrderCreationBindingImpl extends ActivityOrderCreationBinding  {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots 13–30 of the bindings array. These are views that have an id
        // but no binding expression; slots 0–12 are left out of this map and are found by the
        // layout's own binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 13);
        sViewsWithIds.put(R.id.view_line_vertical, 14);
        sViewsWithIds.put(R.id.cstr_layout_1, 15);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.main_back_arrow, 16);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.tv_title, 17);
        sViewsWithIds.put(R.id.guideline_title, 18);
        sViewsWithIds.put(R.id.tv_first_name, 19);
        sViewsWithIds.put(R.id.tv_last_name, 20);
        sViewsWithIds.put(R.id.tv_phone_number, 21);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.img_edit, 22);
        sViewsWithIds.put(R.id.container_product, 23);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.tv_switch_browse_product_mode, 24);
        sViewsWithIds.put(R.id.cstr_layout_2, 25);
        sViewsWithIds.put(R.id.view_line_header, 26);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.tv_create_order, 27);
        sViewsWithIds.put(R.id.cstr_layout_price, 28);
        sViewsWithIds.put(R.id.view_line, 29);
        sViewsWithIds.put(R.id.barrier_content_money, 30);
    }

    /**
     * mapBindings walks the view tree once and fills an array of 31 slots (indices 0–30), which
     * the private constructor casts into the typed view fields.
     */
    public ActivityOrderCreationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityOrderCreationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed here is the count of observed local fields and matches the LiveData slots
        // 0–4 registered in executeBindings. The cast array must follow the parent constructor's
        // parameter order, so swapping two slots here would bind the wrong view to a field.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Barrier) bindings[30]
            , (android.widget.FrameLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (me.grantland.widget.AutofitTextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (me.grantland.widget.AutofitTextView) bindings[20]
            , (me.grantland.widget.AutofitTextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (me.grantland.widget.AutofitTextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[14]
            );
        // Clears the tag on each view that was found through its layout binding tag (slots 0–12),
        // so the marker does not stay on the view after mapping.
        this.edtFirstName.setTag(null);
        this.edtLastName.setTag(null);
        this.edtPhoneNumber.setTag(null);
        this.rcvBuyProducts.setTag(null);
        this.rootOrderCreation.setTag(null);
        this.tvClearAll.setTag(null);
        this.tvItem.setTag(null);
        this.tvSubtotal.setTag(null);
        this.tvSubtotalPrice.setTag(null);
        this.tvTax.setTag(null);
        this.tvTaxPrice.setTag(null);
        this.tvTotal.setTag(null);
        this.tvTotalPrice.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; without it the views keep their layout defaults until
        // some change sets a dirty bit.
        invalidateAll();
    }

    /**
     * Sets only bit 0x40, but every group mask in executeBindings (0x61, 0x62, 0x6c, 0x70 and
     * 0x40) contains it. As a result every group refreshes, including the fixed labels.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, between a change and the executeBindings
     * pass that clears the bits.
     */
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
     * Routes variable id 1 to setViewModel by casting the object; any other id is ignored and
     * reports false. A value of another type for id 1 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setViewModel((com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the view model and sets bit 0x20, which every data mask (0x61, 0x62, 0x6c, 0x70)
     * includes. The next pass therefore re-reads all five LiveData sources from the new model and
     * re-registers their observers, but it does not rewrite the fixed labels, which need 0x40.
     * With a null model, null strings, a null adapter and position, and zero amounts are bound,
     * and clear-all is hidden.
     */
    public void setViewModel(@Nullable com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners of this binding that the property with id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData emits; localFieldId is the slot given to
     * updateLiveDataRegistration (0 totals, 1 customer, 2 cart position, 3 cart adapter, 4 cart
     * size). Returns true when a dirty bit was set, and returns false for any other slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMTotalModel((androidx.lifecycle.MutableLiveData<com.bradevo.kanoopos.mvvm.repository.model.TotalModel>) object, fieldId);
            case 1 :
                return onChangeViewModelCreateCustomer((androidx.lifecycle.MutableLiveData<com.bradevo.kanoopos.mvvm.repository.model.CustomerModel>) object, fieldId);
            case 2 :
                return onChangeViewModelMCartPositionChange((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelMCartAdapter((androidx.lifecycle.MutableLiveData<com.bradevo.mvvm.view.base.BaseAdapter<com.bradevo.kanoopos.mvvm.repository.model.ProductDetailModel>>) object, fieldId);
            case 4 :
                return onChangeViewModelMCartSize((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 sets bit 0x1, which of the data masks only the totals group (0x61) tests; any
     * other fieldId marks nothing and returns false. The four handlers below follow the same
     * pattern with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeViewModelMTotalModel(androidx.lifecycle.MutableLiveData<com.bradevo.kanoopos.mvvm.repository.model.TotalModel> ViewModelMTotalModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCreateCustomer(androidx.lifecycle.MutableLiveData<com.bradevo.kanoopos.mvvm.repository.model.CustomerModel> ViewModelCreateCustomer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCartPositionChange(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMCartPositionChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCartAdapter(androidx.lifecycle.MutableLiveData<com.bradevo.mvvm.view.base.BaseAdapter<com.bradevo.kanoopos.mvvm.repository.model.ProductDetailModel>> ViewModelMCartAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCartSize(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMCartSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the dirty bits and clears them under the lock, so a change arriving during this pass
     * sets fresh bits for a later pass instead of being lost. Each group reads its LiveData only
     * when its mask matches, then views are written. Example: a customer change sets 0x2; 0x2 &
     * 0x62 is nonzero while 0x2 & 0x61, 0x6c, 0x70 and 0x40 are all zero, so only the three edit
     * texts are rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel viewModel = mViewModel;
        // These defaults remain when the view model, a LiveData or its value is null: strings stay
        // null, amounts stay 0 and the cart-size test stays false.
        java.lang.String viewModelCreateCustomerLastName = null;
        double viewModelMTotalModelSubTotal = 0;
        boolean viewModelMCartSizeGreaterThan0 = false;
        java.lang.String viewModelCreateCustomerPhone = null;
        double viewModelMTotalModelTotal = 0;
        androidx.lifecycle.MutableLiveData<com.bradevo.kanoopos.mvvm.repository.model.CustomerModel> viewModelCreateCustomer = null;
        androidx.lifecycle.MutableLiveData<com.bradevo.kanoopos.mvvm.repository.model.TotalModel> viewModelMTotalModel = null;
        com.bradevo.mvvm.view.base.BaseAdapter viewModelMCartAdapterGetValue = null;
        double viewModelMTotalModelTax = 0;
        com.bradevo.kanoopos.mvvm.repository.model.TotalModel viewModelMTotalModelGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMCartPositionChange = null;
        java.lang.Integer viewModelMCartSizeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMCartSize = null;
        int viewModelMCartSizeGreaterThan0ViewVISIBLEViewGONE = 0;
        java.lang.String viewModelCreateCustomerFirstName = null;
        com.bradevo.kanoopos.mvvm.repository.model.CustomerModel viewModelCreateCustomerGetValue = null;
        androidx.lifecycle.MutableLiveData<com.bradevo.mvvm.view.base.BaseAdapter<com.bradevo.kanoopos.mvvm.repository.model.ProductDetailModel>> viewModelMCartAdapter = null;
        java.lang.Integer viewModelMCartPositionChangeGetValue = null;

        // 0x7f covers every bit from 0x1 to 0x40, so the reading steps are skipped only when
        // nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                    // read ViewModel.mTotalModel
                    viewModelMTotalModel = null;
                    if (viewModel != null) {
                        // read ViewModel.mTotalModel
                        viewModelMTotalModel = viewModel.getMTotalModel();
                    }
                    // Slot 0 now watches the totals LiveData just read, replacing what it watched
                    // before, so later emissions reach onChangeViewModelMTotalModel.
                    updateLiveDataRegistration(0, viewModelMTotalModel);


                    if (viewModelMTotalModel != null) {
                        // read ViewModel.mTotalModel.getValue()
                        viewModelMTotalModelGetValue = viewModelMTotalModel.getValue();
                    }


                    // A null TotalModel leaves all three amounts at 0, so the money views show
                    // zero rather than keeping stale figures.
                    if (viewModelMTotalModelGetValue != null) {
                        // read ViewModel.mTotalModel.getValue().getSubTotal()
                        viewModelMTotalModelSubTotal = viewModelMTotalModelGetValue.getSubTotal();
                        // read ViewModel.mTotalModel.getValue().getTotal()
                        viewModelMTotalModelTotal = viewModelMTotalModelGetValue.getTotal();
                        // read ViewModel.mTotalModel.getValue().getTax()
                        viewModelMTotalModelTax = viewModelMTotalModelGetValue.getTax();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    // read ViewModel.createCustomer
                    viewModelCreateCustomer = null;
                    if (viewModel != null) {
                        // read ViewModel.createCustomer
                        viewModelCreateCustomer = viewModel.getCreateCustomer();
                    }
                    // Slot 1 watches the customer LiveData, whose changes set bit 0x2.
                    updateLiveDataRegistration(1, viewModelCreateCustomer);


                    if (viewModelCreateCustomer != null) {
                        // read ViewModel.createCustomer.getValue()
                        viewModelCreateCustomerGetValue = viewModelCreateCustomer.getValue();
                    }


                    // A null CustomerModel leaves first name, last name and phone null.
                    if (viewModelCreateCustomerGetValue != null) {
                        // read ViewModel.createCustomer.getValue().getLastName()
                        viewModelCreateCustomerLastName = viewModelCreateCustomerGetValue.getLastName();
                        // read ViewModel.createCustomer.getValue().getPhone()
                        viewModelCreateCustomerPhone = viewModelCreateCustomerGetValue.getPhone();
                        // read ViewModel.createCustomer.getValue().getFirstName()
                        viewModelCreateCustomerFirstName = viewModelCreateCustomerGetValue.getFirstName();
                    }
            }
            if ((dirtyFlags & 0x6cL) != 0) {
                    // read ViewModel.mCartPositionChange
                    viewModelMCartPositionChange = null;
                    // read ViewModel.mCartAdapter
                    viewModelMCartAdapter = null;
                    if (viewModel != null) {
                        // read ViewModel.mCartPositionChange
                        viewModelMCartPositionChange = viewModel.getMCartPositionChange();
                        // read ViewModel.mCartAdapter
                        viewModelMCartAdapter = viewModel.getMCartAdapter();
                    }
                    // Slots 2 and 3 share one group (mask 0x6c) because the list binding takes the
                    // adapter and the changed position together, so a change to either re-reads
                    // both.
                    updateLiveDataRegistration(2, viewModelMCartPositionChange);
                    updateLiveDataRegistration(3, viewModelMCartAdapter);


                    if (viewModelMCartPositionChange != null) {
                        // read ViewModel.mCartPositionChange.getValue()
                        viewModelMCartPositionChangeGetValue = viewModelMCartPositionChange.getValue();
                    }
                    if (viewModelMCartAdapter != null) {
                        // read ViewModel.mCartAdapter.getValue()
                        viewModelMCartAdapterGetValue = viewModelMCartAdapter.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {



                        // read ViewModel.mCartSize
                        viewModelMCartSize = null;
                        if (viewModel != null) {
                            // read ViewModel.mCartSize
                            viewModelMCartSize = viewModel.getMCartSize();
                        }
                        // Slot 4 watches the cart-size LiveData, whose changes set bit 0x10.
                        updateLiveDataRegistration(4, viewModelMCartSize);


                        // safeUnbox turns a null size into 0, so a missing cart size counts as
                        // empty: a size of 3 gives VISIBLE, while 0 or null gives GONE for
                        // clear-all.
                        if (viewModelMCartSize != null) {
                            // read ViewModel.mCartSize.getValue()
                            viewModelMCartSizeGetValue = viewModelMCartSize.getValue();
                        }


                        // read ViewModel.mCartSize.getValue() > 0
                        viewModelMCartSizeGreaterThan0 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelMCartSizeGetValue)) > (0);
                    if((dirtyFlags & 0x70L) != 0) {
                        if(viewModelMCartSizeGreaterThan0) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // read ViewModel.mCartSize.getValue() > 0 ? View.VISIBLE : View.GONE
                        viewModelMCartSizeGreaterThan0ViewVISIBLEViewGONE = ((viewModelMCartSizeGreaterThan0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            }
        }
        // Customer values are written into the edit texts whenever the customer group or the model
        // changed, and null values from a missing model are passed through unchanged.
        if ((dirtyFlags & 0x62L) != 0) {

            BaseAdapter.setText(this.edtFirstName, viewModelCreateCustomerFirstName,"fonts/gilroy_bold.ttf");
            BaseAdapter.setText(this.edtLastName, viewModelCreateCustomerLastName,"fonts/gilroy_bold.ttf");
            BaseAdapter.setText(this.edtPhoneNumber, viewModelCreateCustomerPhone,"fonts/gilroy_bold.ttf");
        }
        if ((dirtyFlags & 0x6cL) != 0) {

            // The adapter and the position are handed over together, and either may be null when
            // the model or its value is unset.
            BaseAdapter.setAdapterAndItemPositionChange(this.rcvBuyProducts, viewModelMCartAdapterGetValue, viewModelMCartPositionChangeGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The visibility is derived from cart size alone.
            this.tvClearAll.setVisibility(viewModelMCartSizeGreaterThan0ViewVISIBLEViewGONE);
        }
        // The fixed labels depend only on bit 0x40, so invalidateAll writes them but setViewModel
        // and LiveData changes do not.
        if ((dirtyFlags & 0x40L) != 0) {

            BaseAdapter.setText(this.tvClearAll, tvClearAll.getResources().getString(R.string.txt_clear),"fonts/gilroy_regular.ttf");
            BaseAdapter.setText(this.tvItem, tvItem.getResources().getString(R.string.order_item),"fonts/gilroy_bold.ttf");
            BaseAdapter.setText(this.tvSubtotal, tvSubtotal.getResources().getString(R.string.order_subtotal),"fonts/gilroy_semibold.ttf");
            BaseAdapter.setText(this.tvTax, tvTax.getResources().getString(R.string.order_tax),"fonts/gilroy_semibold.ttf");
            BaseAdapter.setText(this.tvTotal, tvTotal.getResources().getString(R.string.order_total),"fonts/gilroy_bold.ttf");
        }
        // The amounts are passed as doubles, and turning them into displayed text is left to
        // BaseAdapter.setMoney.
        if ((dirtyFlags & 0x61L) != 0) {

            BaseAdapter.setMoney(this.tvSubtotalPrice, viewModelMTotalModelSubTotal,"fonts/gilroy_semibold.ttf");
            BaseAdapter.setMoney(this.tvTaxPrice, viewModelMTotalModelTax,"fonts/gilroy_semibold.ttf");
            BaseAdapter.setMoney(this.tvTotalPrice, viewModelMTotalModelTotal,"fonts/gilroy_bold.ttf");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
