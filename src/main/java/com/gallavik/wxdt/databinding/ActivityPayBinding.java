/*
 * Exposes the eight views of the payment screen layout as final fields and offers inflate and bind
 * entry points. The three-argument and one-argument inflate overloads forward to their deprecated
 * twins with DataBindingUtil's default component. Those twins call inflateInternal, which has the
 * library construct ActivityPayBindingImpl and hand it back as this type.
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavik.wxdt.R;

/**
 * Binding for R.layout.activity_pay, a plain layout whose root carries the tag
 * layout/activity_pay_0. ActivityPayBindingImpl looks the views up.
 */
public abstract class ActivityPayBinding extends ViewDataBinding {
  /**
   * Held only as View, like tvPay and tvProtocol, so callers that need widget-specific methods
   * must cast it first.
   */
  @NonNull
  public final View btMergeFeature;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivReturn;

  /**
   * This binding sets neither an adapter nor a layout manager on it. A RecyclerView shows no items
   * until the code holding the binding supplies both.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View tvPay;

  /**
   * Typed as TextView, like tvVipMark, so its text can be set directly without a cast.
   */
  @NonNull
  public final TextView tvPriceAverage;

  @NonNull
  public final View tvProtocol;

  @NonNull
  public final TextView tvVipMark;

  protected ActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btMergeFeature, CheckBox checkbox, ImageView ivReturn, RecyclerView recycler, View tvPay,
      TextView tvPriceAverage, View tvProtocol, TextView tvVipMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btMergeFeature = btMergeFeature;
    this.checkbox = checkbox;
    this.ivReturn = ivReturn;
    this.recycler = recycler;
    this.tvPay = tvPay;
    this.tvPriceAverage = tvPriceAverage;
    this.tvProtocol = tvProtocol;
    this.tvVipMark = tvVipMark;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPayBinding>inflateInternal(inflater, R.layout.activity_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root view is detached. Layout
    // params on the layout's root element are not applied, because no parent is there to generate
    // them.
    return ViewDataBinding.<ActivityPayBinding>inflateInternal(inflater, R.layout.activity_pay, null, false, component);
  }

  public static ActivityPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the library to create an instance of this type for R.layout.activity_pay,
    // which ActivityPayBindingImpl is.
    return (ActivityPayBinding)bind(component, view, R.layout.activity_pay);
  }
}
