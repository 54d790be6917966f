package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.mvvm.repository.model.NoteProduct;

/**
 * Base binding for item_note_product_detail: the title of a note option of the product and the
 * field where its text is entered.
 */
public abstract class ItemNoteProductDetailBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected NoteProduct mModel;
    public final EditText edtNoteValue;
    public final TextView tvNoteTitle;
    protected ItemNoteProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edtNoteValue
        , TextView tvNoteTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtNoteValue = edtNoteValue;
        this.tvNoteTitle = tvNoteTitle;
    }

    public abstract void setModel(@Nullable NoteProduct Model);

    @Nullable
    public NoteProduct getModel() {
        return mModel;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static ItemNoteProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemNoteProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemNoteProductDetailBinding>inflateInternal(inflater, com.bradevo.R.layout.item_note_product_detail, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static ItemNoteProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemNoteProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemNoteProductDetailBinding>inflateInternal(inflater, com.bradevo.R.layout.item_note_product_detail, null, false, component);
    }
    /**
     * Expects a view inflated from item_note_product_detail; the cast relies on that layout.
     */
    public static ItemNoteProductDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemNoteProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemNoteProductDetailBinding)bind(component, view, com.bradevo.R.layout.item_note_product_detail);
    }
}
