package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.kanoopos.mvvm.repository.model.ImageModel;

/**
 * Base binding for item_picture_list: a picture taken by the user and the button that deletes it.
 */
public abstract class ItemPictureListBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected ImageModel mModel;
    public final ImageView ivDeletePicture;
    public final ImageView ivPictureByUser;
    protected ItemPictureListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDeletePicture
        , ImageView ivPictureByUser
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDeletePicture = ivDeletePicture;
        this.ivPictureByUser = ivPictureByUser;
    }

    public abstract void setModel(@Nullable ImageModel Model);

    @Nullable
    public ImageModel getModel() {
        return mModel;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static ItemPictureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPictureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPictureListBinding>inflateInternal(inflater, com.bradevo.R.layout.item_picture_list, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout params from a parent are not applied to the root view.
     */
    public static ItemPictureListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPictureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPictureListBinding>inflateInternal(inflater, com.bradevo.R.layout.item_picture_list, null, false, component);
    }
    /**
     * Expects a view inflated from item_picture_list; the cast relies on that layout.
     */
    public static ItemPictureListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPictureListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPictureListBinding)bind(component, view, com.bradevo.R.layout.item_picture_list);
    }
}
