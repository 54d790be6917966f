/*
 * Exposes the views of the item_buy_product_list row layout as final fields and holds the
 * ProductDetailModel the row displays. Instances come from an inflate overload or from bind on an
 * existing view. Each path hands the layout id to ViewDataBinding, which resolves the concrete
 * subclass. Subclasses implement setModel and decide how the model reaches the views, while
 * getModel only returns the stored value.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.repository.model.ProductDetailModel;
import com.bradevo.kanoopos.mvvm.view.custom.CustomQuantityEditText;
import com.bradevo.kanoopos.mvvm.view.custom.ExpandedRecyclerView;
import com.bradevo.kanoopos.mvvm.view.custom.StrikeThroughTextView;

public abstract class ItemBuyProductListBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final CustomQuantityEditText cartEdtQuantityProduct;

    @NonNull
    public final ImageView cartImgDelete;

    @NonNull
    public final ImageView cartImgMinusQuantity;

    @NonNull
    public final ImageView cartImgPlusQuantity;

    @NonNull
    public final ConstraintLayout cstrLayoutQuantity;

    @NonNull
    public final CardView cvImage;

    /**
     * A ConstraintLayout Group, so visibility set on it is applied to every view it references.
     */
    @NonNull
    public final Group gPriceSpace;

    /**
     * Held like the widgets even though a Guideline only positions other views and draws nothing.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imvProduct;

    @NonNull
    public final ExpandedRecyclerView rcvNote;

    @NonNull
    public final Space spEmpty;

    @NonNull
    public final TextView tvFinalPrice;

    @NonNull
    public final TextView tvOption;

    @NonNull
    public final StrikeThroughTextView tvOriginPrice;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final View viewLineHeader;

    @Bindable
    protected ProductDetailModel mModel;

    /**
     * Arguments arrive in the order the subclass casts them from its bindings array; each is kept
     * in a final field, so the set of views is fixed for the binding's life.
     */
    protected ItemBuyProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        Barrier barrier, CustomQuantityEditText cartEdtQuantityProduct,
                                        ImageView cartImgDelete, ImageView cartImgMinusQuantity,
                                        ImageView cartImgPlusQuantity,
                                        ConstraintLayout cstrLayoutQuantity, CardView cvImage,
                                        Group gPriceSpace, Guideline guideline, ImageView imvProduct,
                                        ExpandedRecyclerView rcvNote, Space spEmpty,
                                        TextView tvFinalPrice, TextView tvOption,
                                        StrikeThroughTextView tvOriginPrice, TextView tvProductName,
                                        View viewLineHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.cartEdtQuantityProduct = cartEdtQuantityProduct;
        this.cartImgDelete = cartImgDelete;
        this.cartImgMinusQuantity = cartImgMinusQuantity;
        this.cartImgPlusQuantity = cartImgPlusQuantity;
        this.cstrLayoutQuantity = cstrLayoutQuantity;
        this.cvImage = cvImage;
        this.gPriceSpace = gPriceSpace;
        this.guideline = guideline;
        this.imvProduct = imvProduct;
        this.rcvNote = rcvNote;
        this.spEmpty = spEmpty;
        this.tvFinalPrice = tvFinalPrice;
        this.tvOption = tvOption;
        this.tvOriginPrice = tvOriginPrice;
        this.tvProductName = tvProductName;
        this.viewLineHeader = viewLineHeader;
    }

    /**
     * Implemented by subclasses, which also decide whether a new model triggers a rebind.
     */
    public abstract void setModel(@Nullable ProductDetailModel model);

    @Nullable
    public ProductDetailModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemBuyProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBuyProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        // Inflates item_buy_product_list under root, attaching the result only when attachToRoot
        // is true, and returns its binding.
        return ViewDataBinding.<ItemBuyProductListBinding>inflateInternal(inflater, R.layout.item_buy_product_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBuyProductListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBuyProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and does not attach, so the row's root gets no layout params from a
        // container.
        return ViewDataBinding.<ItemBuyProductListBinding>inflateInternal(inflater, R.layout.item_buy_product_list, null, false, component);
    }

    public static ItemBuyProductListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBuyProductListBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by layout id for a view that is already inflated; the cast assumes
        // that view came from item_buy_product_list.
        return (ItemBuyProductListBinding)bind(component, view, R.layout.item_buy_product_list);
    }
}
