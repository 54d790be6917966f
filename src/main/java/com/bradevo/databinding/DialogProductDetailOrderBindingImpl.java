/*
 * Drives the product-detail dialog from OrderCreationViewModel. The constructor maps a 24-slot
 * view array, passes it to the parent binding and schedules a first pass. The view model's
 * product-detail LiveData is the one observed field, at local id 0. A new value, a new view model
 * or invalidateAll each sets a dirty bit. executeBindings then swaps the flags out under this
 * object's lock, re-registers the LiveData observer and pushes the quantity, price-group
 * visibility, image, prices, title and add/update label. The cancel, quantity and option labels
 * are static strings, applied only on an invalidateAll pass.
 */
package com.bradevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.R;

public class DialogProductDetailOrderBindingImpl extends DialogProductDetailOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 11 to 23 are views known only by id. Slots 0 to 10 come from the layout's binding
        // tags, with slot 0 being the root RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imv_close_dialog, 11);
        sViewsWithIds.put(com.bradevo.R.id.constraint_header, 12);
        sViewsWithIds.put(com.bradevo.R.id.sp_empty, 13);
        sViewsWithIds.put(com.bradevo.R.id.scroll_body_product, 14);
        sViewsWithIds.put(R.id.rcv_single_option_product, 15);
        sViewsWithIds.put(R.id.rcv_multi_option_product, 16);
        sViewsWithIds.put(R.id.rcv_note_option_product, 17);
        sViewsWithIds.put(com.bradevo.R.id.constraint_footer, 18);
        sViewsWithIds.put(com.bradevo.R.id.guideline_footer_left, 19);
        sViewsWithIds.put(com.bradevo.R.id.view_quantity, 20);
        sViewsWithIds.put(R.id.imv_minus_quantity, 21);
        sViewsWithIds.put(R.id.imv_plus_quantity, 22);
        sViewsWithIds.put(com.bradevo.R.id.guideline_footer_right, 23);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bit 0x1 means the LiveData value changed, 0x2 that the view model was replaced, and 0x4 a
     * full invalidation. All bits start set until the constructor's invalidateAll narrows them to
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public DialogProductDetailOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots, one past the highest index (23) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private DialogProductDetailOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the product-detail LiveData, which executeBindings registers at index
        // 0.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (com.bradevo.kanoopos.mvvm.view.custom.CustomQuantityEditText) bindings[8]
                , (androidx.constraintlayout.widget.Group) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[19]
                , (androidx.constraintlayout.widget.Guideline) bindings[23]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (android.widget.ScrollView) bindings[14]
                , (android.widget.Space) bindings[13]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (com.bradevo.kanoopos.mvvm.view.custom.StrikeThroughTextView) bindings[3]
                , (me.grantland.widget.AutofitTextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        );
        this.edtQuantityProduct.setTag(null);
        this.gPriceSpace.setTag(null);
        this.imvThumbnailProductDetail.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to place these views in the array.
        this.mboundView0.setTag(null);
        this.tvAddOrUpdateProduct.setTag(null);
        this.tvCancelProductDetail.setTag(null);
        this.tvDiscountProductDetail.setTag(null);
        this.tvNameProductDetail.setTag(null);
        this.tvPriceProductDetail.setTag(null);
        this.tvQuantityLabel.setTag(null);
        this.tvSelectOptionLabel.setTag(null);
        setRootTag(root);
        // 0x4 alone passes the 0x7 test in executeBindings, so the first pass binds every view,
        // including the LiveData read.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, because 0x4 already triggers both the dynamic and the
            // static bindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit has not been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel) variable);
        } else {
            // Ids other than 1 are refused with false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel ViewModel) {
        // Bit 0x2 makes the next pass re-read the model's LiveData and re-register on it.
        // notifyPropertyChanged(1) tells listeners of property 1, the viewModel variable, before
        // the rebind is requested.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registration, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMProductDetail((androidx.lifecycle.MutableLiveData<com.bradevo.kanoopos.mvvm.repository.model.ProductDetailModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMProductDetail(androidx.lifecycle.MutableLiveData<com.bradevo.kanoopos.mvvm.repository.model.ProductDetailModel> ViewModelMProductDetail, int fieldId) {
        // field id 0 means the whole value changed
        if (fieldId == 0) {
            // Only whole-value changes count. Bit 0x1 falls within 0x7, so the next pass rebinds
            // every dynamic view from the new value.
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears under the lock, so flags set while the views update schedule
            // another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model, its LiveData or the LiveData's value is null:
        // count and stock 0, prices and discount 0, strings null, and update null, which unboxes
        // to false.
        int viewModelMProductDetailSelectedCount = 0;
        java.lang.String viewModelMProductDetailTitle = null;
        int viewModelMProductDetailGroupPriceVisible = 0;
        com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel viewModel = mViewModel;
        java.lang.String viewModelMProductDetailUrlImage = null;
        int viewModelMProductDetailStockRemain = 0;
        java.lang.Boolean viewModelMProductDetailUpdate = null;
        double viewModelMProductDetailDiscount = 0;
        double viewModelMProductDetailFinalPrice = 0;
        com.bradevo.kanoopos.mvvm.repository.model.ProductDetailModel viewModelMProductDetail = null;
        androidx.lifecycle.MutableLiveData<com.bradevo.kanoopos.mvvm.repository.model.ProductDetailModel> viewModelMProductDetail1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMProductDetailUpdate = false;
        double viewModelMProductDetailLastOriginPrice = 0;
        boolean viewModelMProductDetailGetMProductDetail2Discountgt0 = false;
        java.lang.String tvAddOrUpdateProductResourcesGetStringAndroidxDatabindingViewDataBindingSafeUnboxViewModelMProductDetailUpdateUpdateLabelAddToListLabel = null;

        // Any of the three bits re-reads the whole chain; a value change alone has no narrower
        // path.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mProductDetail
                    viewModelMProductDetail1 = viewModel.getMProductDetail();
                }
                // Moves observation to the current LiveData instance, so a swapped view model or
                // LiveData is followed. A null argument drops the registration.
                updateLiveDataRegistration(0, viewModelMProductDetail1);


                if (viewModelMProductDetail1 != null) {
                    // read viewModel.mProductDetail.value
                    viewModelMProductDetail = viewModelMProductDetail1.getValue();
                }


                // A null value leaves all defaults in place, so every view is bound from the zero,
                // null and false values.
                if (viewModelMProductDetail != null) {
                    // read viewModel.mProductDetail.value.finalPrice
                    viewModelMProductDetailFinalPrice = viewModelMProductDetail.getFinalPrice();
                    // read viewModel.mProductDetail.value.lastOriginPrice
                    viewModelMProductDetailLastOriginPrice = viewModelMProductDetail.getLastOriginPrice();
                    // read viewModel.mProductDetail.value.selectedCount
                    viewModelMProductDetailSelectedCount = viewModelMProductDetail.getSelectedCount();
                    // read viewModel.mProductDetail.value.stockRemain
                    viewModelMProductDetailStockRemain = viewModelMProductDetail.getStockRemain();
                    // read viewModel.mProductDetail.value.discount
                    viewModelMProductDetailDiscount = viewModelMProductDetail.getDiscount();
                    // read viewModel.mProductDetail.value.title
                    viewModelMProductDetailTitle = viewModelMProductDetail.getTitle();
                    // read viewModel.mProductDetail.value.update
                    viewModelMProductDetailUpdate = viewModelMProductDetail.isUpdate();
                    // read viewModel.mProductDetail.value.urlImage
                    viewModelMProductDetailUrlImage = viewModelMProductDetail.getUrlImage();
                }


                // read viewModel.mProductDetail.value.discount > 0
                viewModelMProductDetailGetMProductDetail2Discountgt0 = (viewModelMProductDetailDiscount) > (0);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mProductDetail.value.update)
                androidxDatabindingViewDataBindingSafeUnboxViewModelMProductDetailUpdate = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMProductDetailUpdate);
            // safeUnbox maps a null update to false, so the button reads add_to_list_label unless
            // update is true, when it reads update_label. The bits set here in the local copy
            // record which branch was taken: 0x40 for true, 0x20 for false.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelMProductDetailUpdate) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read update ? update_label : add_to_list_label
                tvAddOrUpdateProductResourcesGetStringAndroidxDatabindingViewDataBindingSafeUnboxViewModelMProductDetailUpdateUpdateLabelAddToListLabel = ((androidxDatabindingViewDataBindingSafeUnboxViewModelMProductDetailUpdate) ? (tvAddOrUpdateProduct.getResources().getString(com.bradevo.R.string.update_label)) : (tvAddOrUpdateProduct.getResources().getString(com.bradevo.R.string.add_to_list_label)));
            // The local copy records the discount test the same way: 0x10 when the discount is
            // above 0, 0x8 otherwise.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelMProductDetailGetMProductDetail2Discountgt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // 0 is View.VISIBLE. For example, a discount of 2.5 shows the price group, while a
                // discount of 0 or below hides it with GONE, so it takes no space.
                if(viewModelMProductDetailGetMProductDetail2Discountgt0) {
                        viewModelMProductDetailGroupPriceVisible = 0;
                }
                else {
                        viewModelMProductDetailGroupPriceVisible = View.GONE;
                }
        }
        // Pushes every value read above. The quantity field gets both the selected count and
        // stockRemain.
        if ((dirtyFlags & 0x7L) != 0) {
            com.bradevo.mvvm.view.base.BaseAdapter.setQuantityEditText(this.edtQuantityProduct, viewModelMProductDetailSelectedCount, "fonts/gilroy_regular.ttf", viewModelMProductDetailStockRemain);
            this.gPriceSpace.setVisibility(viewModelMProductDetailGroupPriceVisible);
            com.bradevo.mvvm.view.base.BaseAdapter.setImageCircle(this.imvThumbnailProductDetail, viewModelMProductDetailUrlImage, 10);
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvAddOrUpdateProduct, tvAddOrUpdateProductResourcesGetStringAndroidxDatabindingViewDataBindingSafeUnboxViewModelMProductDetailUpdateUpdateLabelAddToListLabel, "fonts/gilroy_semibold.ttf");
            // The discount view is bound to finalPrice and the strike-through price view to
            // lastOriginPrice, each together with the selected count.
            com.bradevo.mvvm.view.base.BaseAdapter.setMoneyQuantity(this.tvDiscountProductDetail, viewModelMProductDetailFinalPrice, viewModelMProductDetailSelectedCount, "fonts/gilroy_bold.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvNameProductDetail, viewModelMProductDetailTitle, "fonts/gilroy_bold.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setMoneyQuantity(this.tvPriceProductDetail, viewModelMProductDetailLastOriginPrice, viewModelMProductDetailSelectedCount, "fonts/gilroy_bold.ttf");
        }
        // Only invalidateAll sets bit 0x4, so these three static labels are not re-applied when
        // the view model or its value changes.
        if ((dirtyFlags & 0x4L) != 0) {
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvCancelProductDetail, tvCancelProductDetail.getResources().getString(com.bradevo.R.string.cancel), "fonts/gilroy_semibold.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvQuantityLabel, tvQuantityLabel.getResources().getString(com.bradevo.R.string.quantity_label), "fonts/gilroy_bold.ttf");
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvSelectOptionLabel, tvSelectOptionLabel.getResources().getString(com.bradevo.R.string.select_option_label), "fonts/gilroy_regularitalic.ttf");
        }
    }
}
