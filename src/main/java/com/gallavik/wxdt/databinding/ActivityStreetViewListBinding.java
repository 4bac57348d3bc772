/*
 * Holds the thirteen views of the street-view list layout, among them an EditText, a
 * SmartRefreshLayout and a RecyclerView. It also offers the static inflate and bind entry points
 * for R.layout.activity_street_view_list. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind; the forms
 * without a component use DataBindingUtil.getDefaultComponent(). The final fields are set only by
 * the constructor, which ActivityStreetViewListBindingImpl calls with views found by id.
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavik.wxdt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_street_view_list, a plain layout whose root carries the tag
 * layout/activity_street_view_list_0. ActivityStreetViewListBindingImpl looks the views up.
 */
public abstract class ActivityStreetViewListBinding extends ViewDataBinding {
  @NonNull
  public final View RootLayout;

  /**
   * Several fields are typed only as View, so callers must cast before using widget-specific
   * methods.
   */
  @NonNull
  public final View btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final View ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final View ivSearch;

  @NonNull
  public final View ivSearchBack;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View searchLayout;

  @NonNull
  public final View tvSearchTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View tvWorldTip;

  /**
   * Arguments must follow the field order. Swapping two View parameters would still compile but
   * would wire the wrong views.
   */
  protected ActivityStreetViewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View RootLayout, View btnSearch, EditText etSearch, View ivBack, ImageView ivClear,
      View ivSearch, View ivSearchBack, RecyclerView recyclerview, SmartRefreshLayout refreshLayout,
      View searchLayout, View tvSearchTip, TextView tvTitle, View tvWorldTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RootLayout = RootLayout;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.ivSearchBack = ivSearchBack;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.searchLayout = searchLayout;
    this.tvSearchTip = tvSearchTip;
    this.tvTitle = tvTitle;
    this.tvWorldTip = tvWorldTip;
  }

  @NonNull
  public static ActivityStreetViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the layout's root element. When attachToRoot is true and
    // root is non-null, the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStreetViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStreetViewListBinding>inflateInternal(inflater, R.layout.activity_street_view_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStreetViewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStreetViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element gets no parent-resolved layout params and is
    // attached nowhere.
    return ViewDataBinding.<ActivityStreetViewListBinding>inflateInternal(inflater, R.layout.activity_street_view_list, null, false, component);
  }

  public static ActivityStreetViewListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStreetViewListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_street_view_list layout.
    return (ActivityStreetViewListBinding)bind(component, view, R.layout.activity_street_view_list);
  }
}
