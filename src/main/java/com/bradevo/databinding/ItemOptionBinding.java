/*
 * Holds a reference to the radio button of the option item layout and offers static helpers that
 * inflate that layout or attach to a view inflated from it. It declares no bindable variable, so
 * no data flows through it. The non-deprecated inflate and bind overloads pass the library's
 * default component to the deprecated ones, which call ViewDataBinding to do the work.
 */
package com.bradevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradevo.R;

public abstract class ItemOptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton radioOption;

  /**
   * radioOption is the only view exposed; ItemOptionBindingImpl and ItemOptionBindingLandImpl pass
   * 0 observable fields.
   */
  protected ItemOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton radioOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioOption = radioOption;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true, the new view is also
    // added to it.
    return ViewDataBinding.<ItemOptionBinding>inflateInternal(inflater, R.layout.item_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOptionBinding>inflateInternal(inflater, R.layout.item_option, null, false, component);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_option.
    return (ItemOptionBinding)bind(component, view, R.layout.item_option);
  }
}
