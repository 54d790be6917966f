/*
 * Declares the typed handle for the notifications layout. It holds a list view, a pull-to-refresh
 * container and a bindable notifications view model. Callers get an instance from one of the
 * static inflate or bind factories, which resolve the concrete subclass from the layout resource
 * id. They then supply the view model through setViewModel, whose subclass implementation decides
 * what rebinding follows.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.viewmodel.NotificationsViewModel;

public abstract class ActivityNotificationsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlNotificationsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshList;

  /**
   * Only subclass setViewModel implementations write this field. getViewModel returns it as is, so
   * it stays null until a model is supplied.
   */
  @Bindable
  protected NotificationsViewModel mViewModel;

  /**
   * Subclasses pass views already located in the inflated hierarchy. _localFieldCount sizes the
   * table of observed fields that the base class tracks for change notifications.
   */
  protected ActivityNotificationsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rlNotificationsList, SwipeRefreshLayout swipeRefreshList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNotificationsList = rlNotificationsList;
    this.swipeRefreshList = swipeRefreshList;
  }

  public abstract void setViewModel(@Nullable NotificationsViewModel viewModel);

  @Nullable
  public NotificationsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNotificationsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the new hierarchy and does
    // not become its parent.
    return ViewDataBinding.<ActivityNotificationsLayoutBinding>inflateInternal(inflater, R.layout.activity_notifications_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false gives a detached hierarchy with no parent layout params
    // applied.
    return ViewDataBinding.<ActivityNotificationsLayoutBinding>inflateInternal(inflater, R.layout.activity_notifications_layout, null, false, component);
  }

  public static ActivityNotificationsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed on this layout's resource id, so view should be the root inflated from
    // activity_notifications_layout for the cast to hold.
    return (ActivityNotificationsLayoutBinding)bind(component, view, R.layout.activity_notifications_layout);
  }
}
