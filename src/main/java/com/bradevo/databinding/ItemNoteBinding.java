package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.mvvm.repository.model.NoteProduct;

/**
 * Base binding for item_note: one note of a product in the cart, its title and the text entered
 * for it.
 */
public abstract class ItemNoteBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected NoteProduct mModel;
    public final TextView tvNoteTitle;
    public final TextView tvNoteValue;
    protected ItemNoteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvNoteTitle
        , TextView tvNoteValue
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNoteTitle = tvNoteTitle;
        this.tvNoteValue = tvNoteValue;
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
    public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemNoteBinding>inflateInternal(inflater, com.bradevo.R.layout.item_note, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemNoteBinding>inflateInternal(inflater, com.bradevo.R.layout.item_note, null, false, component);
    }
    /**
     * Expects a view inflated from item_note; the cast relies on that layout.
     */
    public static ItemNoteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemNoteBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemNoteBinding)bind(component, view, com.bradevo.R.layout.item_note);
    }
}
