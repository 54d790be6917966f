/*
 * Declares the typed view references and the view-model slot that concrete bindings of the
 * activity_sends_gc_refund layout fill in, plus static factories that create one. Every inflate
 * overload ends in inflateInternal with that layout id, and both bind overloads end in the
 * library's bind; each uses the default DataBindingComponent unless a component is passed.
 * Subclasses supply the views through the constructor and implement setViewModel, which
 * getViewModel reads back.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.viewmodel.SendsGCRefundViewModel;

public abstract class ActivitySendsGcRefundBinding extends ViewDataBinding {
    @Bindable
    protected SendsGCRefundViewModel mViewModel;
    /**
     * Each public view field is final and set once in the constructor from the slot array a
     * subclass builds.
     */
    @NonNull
    public final ConstraintLayout constrPicture;
    @NonNull
    public final ConstraintLayout constrRootView;
    @NonNull
    public final EditText edtReasonToRefund;
    @NonNull
    public final RecyclerView rcvListOfImages;
    @NonNull
    public final NestedScrollView scrollViewTop;
    @NonNull
    public final TextView tvPicture;
    @NonNull
    public final TextView tvReasonToRefund;
    @NonNull
    public final TextView tvSendRequest;
    @NonNull
    public final TextView tvTakePicture;
    @NonNull
    public final TextView tvYouCanTakeUp;

    /**
     * _localFieldCount tells the base class how many observable values the subclass tracks. The
     * views arrive in a fixed order that every subclass call must follow.
     */
    protected ActivitySendsGcRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout constrPicture, ConstraintLayout constrRootView, EditText edtReasonToRefund,
        RecyclerView rcvListOfImages, NestedScrollView scrollViewTop, TextView tvPicture,
        TextView tvReasonToRefund, TextView tvSendRequest, TextView tvTakePicture,
        TextView tvYouCanTakeUp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constrPicture = constrPicture;
        this.constrRootView = constrRootView;
        this.edtReasonToRefund = edtReasonToRefund;
        this.rcvListOfImages = rcvListOfImages;
        this.scrollViewTop = scrollViewTop;
        this.tvPicture = tvPicture;
        this.tvReasonToRefund = tvReasonToRefund;
        this.tvSendRequest = tvSendRequest;
        this.tvTakePicture = tvTakePicture;
        this.tvYouCanTakeUp = tvYouCanTakeUp;
    }

    /**
     * Abstract so each concrete binding decides which dirty bits to set and whether to request a
     * rebind.
     */
    public abstract void setViewModel(@Nullable SendsGCRefundViewModel viewModel);

    @Nullable
    public SendsGCRefundViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySendsGcRefundBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent by delegating to the two-argument overload with the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySendsGcRefundBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged, adding only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySendsGcRefundBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, typed by the explicit type
        // argument.
        return ViewDataBinding.<ActivitySendsGcRefundBinding>inflateInternal(inflater, R.layout.activity_sends_gc_refund, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySendsGcRefundBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivitySendsGcRefundBinding>inflateInternal(inflater, R.layout.activity_sends_gc_refund, null, false, component);
    }

    /**
     * Binds a view that is already inflated. The view must come from the activity_sends_gc_refund
     * layout for the cast in the overload below to hold.
     */
    public static ActivitySendsGcRefundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySendsGcRefundBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's bind with this layout id and casts the result.
        return (ActivitySendsGcRefundBinding)bind(component, view, R.layout.activity_sends_gc_refund);
    }
}
