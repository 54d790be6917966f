/*
 * Fills an item_buy_product_list row from a ProductDetailModel. setModel stores the model, sets
 * bit 0x1 in the shared dirty flags and requests a rebind, while invalidateAll sets the flags to 2
 * and requests one too. When executeBindings runs, it swaps the flags to 0 under the lock. If
 * either bit was set, it reads the needed model properties, derives three visibility values and
 * pushes text, money, image and quantity into the views through BaseAdapter helpers.
 */
package com.bradevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.repository.model.ProductDetailModel;
import com.bradevo.kanoopos.mvvm.view.custom.CustomQuantityEditText;
import com.bradevo.kanoopos.mvvm.view.custom.ExpandedRecyclerView;
import com.bradevo.kanoopos.mvvm.view.custom.StrikeThroughTextView;
import com.bradevo.mvvm.view.base.BaseAdapter;

public class ItemBuyProductListBindingImpl extends ItemBuyProductListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The row's root view, kept in this class because the base binding has no field for it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 2, so the
     * first executeBindings still passes the 0x3 check.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without binding expressions are listed here, in slots 8 to 17. The bound
        // views reach slots 1 to 7 through their layout tags, and slot 0 is the root, giving 18
        // slots.
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.cv_image, 9);
        sViewsWithIds.put(R.id.cstr_layout_quantity, 10);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.cart_img_minus_quantity, 11);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.cart_img_plus_quantity, 12);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.cart_img_delete, 13);
        sViewsWithIds.put(R.id.sp_empty, 14);
        sViewsWithIds.put(com.bradevo.kanoopos.R.id.rcv_note, 15);
        sViewsWithIds.put(R.id.barrier, 16);
        sViewsWithIds.put(R.id.view_line_header, 17);
    }

    public ItemBuyProductListBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ItemBuyProductListBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Casts must follow slot numbers: cart_img_delete was put at 13, so bindings[13] becomes
        // cartImgDelete, while tagged slots such as 2 and 5 hold the quantity field and the price
        // group.
        super(bindingComponent, root, 0
                , (Barrier) bindings[16]
                , (CustomQuantityEditText) bindings[2]
                , (ImageView) bindings[13]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ConstraintLayout) bindings[10]
                , (CardView) bindings[9]
                , (Group) bindings[5]
                , (Guideline) bindings[8]
                , (ImageView) bindings[1]
                , (ExpandedRecyclerView) bindings[15]
                , (Space) bindings[14]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (StrikeThroughTextView) bindings[4]
                , (TextView) bindings[3]
                , (View) bindings[17]
        );
        // Clears the layout tags that mapBindings used to find the bound views, so those tags no
        // longer sit on the views.
        this.cartEdtQuantityProduct.setTag(null);
        this.gPriceSpace.setTag(null);
        this.imvProduct.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFinalPrice.setTag(null);
        this.tvOption.setTag(null);
        this.tvOriginPrice.setTag(null);
        this.tvProductName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable accepted and is sent to setModel; other ids return false.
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
        // Bit 0x1 is set under the lock before property 2 is notified and a rebind requested, so
        // the next executeBindings sees the change; several calls before that pass share one
        // rebind.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setModel arriving during the view updates
        // sets the flags again and gets its own pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelOrigPriceIsGreatThanModelDiscountPrice = false;
        boolean modelOptionArrStringIsEmpty = false;
        boolean modelTitleIsEmpty = false;
        double modelFinalPrice = 0.0;
        java.lang.String modelOptionArrString = null;
        int modelSelectedCount = 0;
        double modelLastOriginPrice = 0.0;
        java.lang.String modelTitle = null;
        int cartEdtQuantityProductStockRemain = 0;
        double modelDiscountPrice = 0.0;
        double modelOrig_price = 0.0;
        int gPriceSpaceAndroidVisibility = 0;
        java.lang.String modelUrlImage = null;
        int tvOptionAndroidVisibility = 0;
        int tvProductNameAndroidVisibility = 0;
        ProductDetailModel model = mModel;

        // Mask 0x3 covers both the setModel bit 0x1 and the invalidateAll value 2; with neither
        // set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value keeps its default: prices 0.0, count and stock 0,
                // strings null; the views are still written with these.
                if (model != null) {
                    // read model.finalPrice
                    modelFinalPrice = model.getFinalPrice();
                    // read model.lastOriginPrice
                    modelLastOriginPrice = model.getLastOriginPrice();
                    // read model.discountPrice
                    modelDiscountPrice = model.getDiscountPrice();
                    // read model.optionArrString
                    modelOptionArrString = model.getOptionArrString();
                    // read model.selectedCount
                    modelSelectedCount = model.getSelectedCount();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.urlImage
                    modelUrlImage = model.getUrlImage();
                    // read model.stockRemain
                    cartEdtQuantityProductStockRemain = model.getStockRemain();
                    // read model.orig_price
                    modelOrig_price = model.getOrig_price();
                }


                // read model.orig_price > model.discountPrice
                modelOrigPriceIsGreatThanModelDiscountPrice = (modelOrig_price) > (modelDiscountPrice);
            // The comparison is strict: orig_price 120.0 against discountPrice 100.0 gives true,
            // so the price group and tvOriginPrice become VISIBLE. Equal prices, or a null model
            // with both at 0.0, give GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelOrigPriceIsGreatThanModelDiscountPrice) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read model.optionArrString.isEmpty()
                modelOptionArrStringIsEmpty = modelOptionArrString != null ? modelOptionArrString.isEmpty() : false;
            // A null option string counts as not empty, so tvOption stays VISIBLE with null text;
            // only a zero-length string makes it GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelOptionArrStringIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read model.title.isEmpty()
                modelTitleIsEmpty = modelTitle != null ? modelTitle.isEmpty() : false;
            // Titles follow the same rule: a null title leaves tvProductName VISIBLE, and a
            // zero-length one makes it GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelTitleIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read model.orig_price > model.discountPrice ? View.VISIBLE : View.GONE
                gPriceSpaceAndroidVisibility = (modelOrigPriceIsGreatThanModelDiscountPrice) ? View.VISIBLE : View.GONE;
                // read model.optionArrString.isEmpty() ? View.GONE : View.VISIBLE
                tvOptionAndroidVisibility = (modelOptionArrStringIsEmpty) ? View.GONE : View.VISIBLE;
                // read model.title.isEmpty() ? View.GONE : View.VISIBLE
                tvProductNameAndroidVisibility = (modelTitleIsEmpty) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The stock limit is handed to the quantity field before BaseAdapter.setEditText
            // writes the selected count into it.
            this.cartEdtQuantityProduct.setStockRemain(cartEdtQuantityProductStockRemain);
            // Each BaseAdapter text or money call also receives a font asset path for that view.
            BaseAdapter.setEditText(this.cartEdtQuantityProduct, modelSelectedCount, "fonts/gilroy_medium.ttf");
            this.gPriceSpace.setVisibility(gPriceSpaceAndroidVisibility);
            BaseAdapter.setImageCircle(this.imvProduct, modelUrlImage, 10);
            // tvFinalPrice always shows finalPrice as money, whatever the price comparison gave.
            BaseAdapter.setMoney(this.tvFinalPrice, (double) modelFinalPrice, "fonts/gilroy_medium.ttf");
            this.tvOption.setVisibility(tvOptionAndroidVisibility);
            BaseAdapter.setText(this.tvOption, modelOptionArrString, "fonts/gilroy_regularitalic.ttf");
            // tvOriginPrice shares the group's visibility, so it shows only when orig_price
            // exceeds discountPrice, yet its text is lastOriginPrice, not orig_price.
            this.tvOriginPrice.setVisibility(gPriceSpaceAndroidVisibility);
            BaseAdapter.setMoney(this.tvOriginPrice, (double) modelLastOriginPrice, "fonts/gilroy_medium.ttf");
            this.tvProductName.setVisibility(tvProductNameAndroidVisibility);
            BaseAdapter.setText(this.tvProductName, modelTitle, "fonts/gilroy_bold.ttf");
        }
    }
}
