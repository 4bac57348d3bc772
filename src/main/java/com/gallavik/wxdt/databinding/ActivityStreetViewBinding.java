/*
 * Holds the four views of the street-view activity layout and offers the static ways to get a
 * binding for R.layout.activity_street_view. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and each bind overload ends in ViewDataBinding.bind. The forms
 * without a component fill in DataBindingUtil.getDefaultComponent(). ActivityStreetViewBindingImpl
 * calls the constructor with the views it found by id.
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavik.wxdt.R;

/**
 * Binding for R.layout.activity_street_view, a plain layout whose root carries the tag
 * layout/activity_street_view_0. ActivityStreetViewBindingImpl looks the views up.
 */
public abstract class ActivityStreetViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View llTitleContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout webLayout;

  /**
   * The view arguments must come in field order. _localFieldCount is how many observable fields
   * the binding tracks; the Impl passes zero.
   */
  protected ActivityStreetViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, View llTitleContainer, TextView tvTitle, LinearLayout webLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llTitleContainer = llTitleContainer;
    this.tvTitle = tvTitle;
    this.webLayout = webLayout;
  }

  @NonNull
  public static ActivityStreetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the layout's root element. When attachToRoot is true and
    // root is non-null, the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStreetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStreetViewBinding>inflateInternal(inflater, R.layout.activity_street_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStreetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStreetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element gets no parent-resolved layout params and is
    // attached nowhere.
    return ViewDataBinding.<ActivityStreetViewBinding>inflateInternal(inflater, R.layout.activity_street_view, null, false, component);
  }

  public static ActivityStreetViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStreetViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStreetViewBinding)bind(component, view, R.layout.activity_street_view);
  }
}
