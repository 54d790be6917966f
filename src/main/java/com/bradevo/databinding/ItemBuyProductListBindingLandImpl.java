/*
 * Binds a ProductDetailModel onto a product row laid out for landscape. The constructor maps the
 * inflated view tree into an 18-slot array, passes the views to the parent class and schedules a
 * first full pass. setModel or setVariable stores the model, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later takes and clears mDirtyFlags under this object's lock, reads the
 * model's prices, counts, title, image and option text, and writes them into the views through
 * static BaseAdapter helpers. On each pass it also derives the visibility of the price group,
 * option line and name line from the model.
 */
package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.repository.model.ProductDetailModel;

public class ItemBuyProductListBindingLandImpl extends ItemBuyProductListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that carry only an id go to fixed slots 7 to 17. Slot 0 is the root, and slots 1
        // to 6 are the views the constructor later untags; mapBindings finds those through their
        // tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.cv_image, 8);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.cart_img_delete, 9);
        sViewsWithIds.put(R.id.tv_origin_price, 10);
        sViewsWithIds.put(R.id.sp_empty, 11);
        sViewsWithIds.put(R.id.cstr_layout_quantity, 12);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.cart_img_minus_quantity, 13);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.cart_img_plus_quantity, 14);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.rcv_note, 15);
        sViewsWithIds.put(R.id.barrier, 16);
        sViewsWithIds.put(R.id.view_line_header, 17);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemBuyProductListBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the total slot count: the root at 0, six bound views at 1 to 6, and the eleven
        // id-only views at 7 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemBuyProductListBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange never starts a rebind.
        // The casts must follow the parent constructor's parameter order, and each index points at
        // a slot from the map above; for example, bindings[16] is the view with R.id.barrier.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (com.bradevo.kanoopos.mvvm.view.custom.CustomQuantityEditText) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.bradevo.kanoopos.mvvm.view.custom.ExpandedRecyclerView) bindings[15]
            , (android.widget.Space) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.bradevo.kanoopos.mvvm.view.custom.StrikeThroughTextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[17]
            );
        // Once mapBindings has used the tags to find these views, the tags are cleared so the
        // views hold no leftover markers.
        this.cartEdtQuantityProduct.setTag(null);
        this.gPriceSpace.setTag(null);
        this.imvProduct.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFinalPrice.setTag(null);
        this.tvOption.setTag(null);
        this.tvProductName.setTag(null);
        // This ties the root view to this binding, so a later bind() on the same view can find it.
        setRootTag(root);
        // This runs a first pass even if setModel is never called, so the views get the null-model
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1 in the mapping at the end of the class. It falls inside the 0x3
                // mask that executeBindings tests, so the next pass refreshes every view.
                // Assigning here rather than OR-ing loses nothing, because 0x3 covers bit 0x1 as
                // well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether the model bit, the full-refresh bit or the initial all-ones
            // value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id this class accepts for the model. Any other id leaves the binding
        // unchanged and returns false.
        if (2 == variableId) {
            setModel((ProductDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ProductDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings holds while it takes and
            // clears the flags, so a concurrent pass cannot lose it.
            mDirtyFlags |= 0x1L;
        }
        // This notifies listeners registered for property id 2 that the model changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are reset before any view is touched. If setModel runs during the pass, it
            // sets 0x1 again and asks for another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass uses one model even if mModel is
        // replaced meanwhile.
        ProductDetailModel model = mModel;
        // These defaults stand when the model is null: prices and counts of 0, null strings, and
        // false tests.
        double _finalPrice = 0;
        double _discountPrice = 0;
        java.lang.String modelOptionArrStringGetProductText = null;
        boolean modelOptionArrStringGetProductTextModelGetTitleModelOptionArrStringJavaLangStringEmpty = false;
        java.lang.String modelTitle = null;
        java.lang.String modelUrlImage = null;
        int modelStockRemain = 0;
        int modelSelectedCount = 0;
        double modelOrig = 0;
        boolean modelOptionArrStringIsEmpty = false;
        boolean modelOriginModelDiscountPrice = false;
        boolean modelTitleIsEmpty = false;

        // 0x3 covers a model change (0x1) and a full refresh (0x2); either one makes every view
        // refresh.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, none of the getters run and the defaults above pass through
                // to the views.
                if (model != null) {
                    // read model.finalPrice
                    _finalPrice = model.getFinalPrice();
                    // read model.discountPrice
                    _discountPrice = model.getDiscountPrice();
                    // read model.optionArrString
                    modelOptionArrStringGetProductText = model.getOptionArrString();
                    // read model.selectedCount
                    modelSelectedCount = model.getSelectedCount();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.urlImage
                    modelUrlImage = model.getUrlImage();
                    // read model.stockRemain
                    modelStockRemain = model.getStockRemain();
                    // read model.orig_price
                    modelOrig = model.getOrig_price();
                }


                // read model.orig_price > model.discountPrice
                modelOriginModelDiscountPrice = (modelOrig) > (_discountPrice);
            // The price group shows only when the original price exceeds the discount price. For
            // example, 120 and 100 give true, set bit 0x8 and make the group VISIBLE; 100 and 100
            // give false, set 0x4 and make it GONE. A null model compares 0 with 0, so the group
            // is hidden.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelOriginModelDiscountPrice) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


        // Null option text skips the isEmpty test and leaves the flag false, so tvOption stays
        // VISIBLE with null text. Only a non-null empty string hides it.
        if (modelOptionArrStringGetProductText != null) {
        modelOptionArrStringGetProductTextModelGetTitleModelOptionArrStringJavaLangStringEmpty = modelOptionArrStringGetProductText.isEmpty();
            // read model.optionArrString.isEmpty()
            modelOptionArrStringIsEmpty = modelOptionArrStringGetProductTextModelGetTitleModelOptionArrStringJavaLangStringEmpty;
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(modelOptionArrStringIsEmpty) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }


        // The same temporary is reused for the title test. A null title, like null option text,
        // keeps tvProductName VISIBLE, and only an empty string hides it.
        if (modelTitle != null) {
        // read model.title.isEmpty()
        modelOptionArrStringGetProductTextModelGetTitleModelOptionArrStringJavaLangStringEmpty = modelTitle.isEmpty();
            // read model.title.isEmpty()
            modelTitleIsEmpty = modelOptionArrStringGetProductTextModelGetTitleModelOptionArrStringJavaLangStringEmpty;
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(modelTitleIsEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
    }
        // Every view is rewritten whenever either bit in 0x3 is set; no view is updated on its
        // own.
        if ((dirtyFlags & 0x3L) != 0) {
            // read model.stockRemain
            this.cartEdtQuantityProduct.setStockRemain(modelStockRemain);
            // read model.selectedCount
            com.bradevo.mvvm.view.base.BaseAdapter.setEditText(this.cartEdtQuantityProduct, modelSelectedCount, "fonts/gilroy_medium.ttf");
            this.gPriceSpace.setVisibility(modelOriginModelDiscountPrice ? android.view.View.VISIBLE : android.view.View.GONE);
            // read model.urlImage
            com.bradevo.mvvm.view.base.BaseAdapter.setImageCircle(this.imvProduct, modelUrlImage, 10);
            // read model.finalPrice
            com.bradevo.mvvm.view.base.BaseAdapter.setMoney(this.tvFinalPrice, _finalPrice, "fonts/gilroy_medium.ttf");
            // The visibility set here and the text set on the next line both come from the same
            // option string, so they stay consistent within one pass.
            this.tvOption.setVisibility(modelOptionArrStringIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
            // read model.optionArrString
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvOption, modelOptionArrStringGetProductText, "fonts/gilroy_regularitalic.ttf");
            this.tvProductName.setVisibility(modelTitleIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
            // read model.title
            com.bradevo.mvvm.view.base.BaseAdapter.setText(this.tvProductName, modelTitle, "fonts/gilroy_bold.ttf");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * No observable fields are registered, so this always returns false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.orig_price > model.discountPrice ? View.VISIBLE : View.GONE
        flag 3 (0x8L): model.orig_price > model.discountPrice ? View.VISIBLE : View.GONE
        flag 4 (0x10L): model.title.isEmpty() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): model.title.isEmpty() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): model.optionArrString.isEmpty() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): model.optionArrString.isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
