/*
 * Holds typed references to the views of the notification list item layout and the
 * NotificationsModel it shows, and offers static entry points that inflate that layout or attach
 * to a view already inflated from it. Subclasses supply setModel, which stores the model and
 * schedules a rebind; getModel only reads that field back. The non-deprecated inflate and bind
 * overloads pass the library's default binding component to their deprecated counterparts, which
 * call into ViewDataBinding to do the work.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;
import com.bradevo.kanoopos.mvvm.repository.model.NotificationsModel;

import me.grantland.widget.AutofitTextView;

public abstract class ItemNotificationsListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constrDelete;

  @NonNull
  public final ConstraintLayout constrNotification;

  @NonNull
  public final ConstraintLayout constrNotificationContent;

  @NonNull
  public final AutofitTextView tvContentNotification;

  @NonNull
  public final TextView tvDate;

  /**
   * Typed as plain View, so a subclass must cast it to a text view type before setting text or
   * colour; that cast holds only if the layout places a matching view here.
   */
  @NonNull
  public final View tvTitleNotification;

  @NonNull
  public final View viewBottomLine;

  /**
   * Written by the subclass setModel and read back by getModel; it stays null until a model is
   * set.
   */
  @Bindable
  protected NotificationsModel mModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ItemNotificationsListBindingImpl and ItemNotificationsListBindingLandImpl pass 0.
   */
  protected ItemNotificationsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constrDelete, ConstraintLayout constrNotification,
      ConstraintLayout constrNotificationContent, AutofitTextView tvContentNotification,
      TextView tvDate, View tvTitleNotification, View viewBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constrDelete = constrDelete;
    this.constrNotification = constrNotification;
    this.constrNotificationContent = constrNotificationContent;
    this.tvContentNotification = tvContentNotification;
    this.tvDate = tvDate;
    this.tvTitleNotification = tvTitleNotification;
    this.viewBottomLine = viewBottomLine;
  }

  public abstract void setModel(@Nullable NotificationsModel model);

  @Nullable
  public NotificationsModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ItemNotificationsListBinding>inflateInternal(inflater, R.layout.item_notifications_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNotificationsListBinding>inflateInternal(inflater, R.layout.item_notifications_list, null, false, component);
  }

  @NonNull
  public static ItemNotificationsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationsListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_notifications_list; the three-argument bind
    // used here is the one inherited from ViewDataBinding.
    return (ItemNotificationsListBinding)bind(component, view, R.layout.item_notifications_list);
  }
}
