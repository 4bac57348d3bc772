/*
 * Holds fifteen views of R.layout.activity_main as final fields: a content frame, four numbered
 * menu icons and labels, and several plain views. Static inflate and bind methods reach
 * DataBinderMapperImpl.getDataBinder, which constructs ActivityMainBindingImpl to look each view
 * up by id. The overloads without a component use DataBindingUtil.getDefaultComponent(). A new
 * view needs a field, a constructor parameter and a matching lookup in the Impl.
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavik.wxdt.R;

/**
 * Binding for R.layout.activity_main, a plain layout whose root carries the tag
 * layout/activity_main_0. ActivityMainBindingImpl looks the views up.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ImageView ivMenu1;

  @NonNull
  public final ImageView ivMenu2;

  @NonNull
  public final ImageView ivMenu3;

  @NonNull
  public final ImageView ivMenu4;

  @NonNull
  public final View llContent;

  @NonNull
  public final View llInitTip;

  @NonNull
  public final View menu2;

  @NonNull
  public final View menu3;

  @NonNull
  public final View menu4;

  @NonNull
  public final View tvInit;

  @NonNull
  public final TextView tvMenu1;

  @NonNull
  public final TextView tvMenu2;

  @NonNull
  public final TextView tvMenu3;

  @NonNull
  public final TextView tvMenu4;

  /**
   * Parameter order is the Impl's lookup order; the four ImageViews, four TextViews and six plain
   * Views each share a type, so a misordered argument compiles and puts the wrong view in a field.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContent, ImageView ivMenu1, ImageView ivMenu2, ImageView ivMenu3,
      ImageView ivMenu4, View llContent, View llInitTip, View menu2, View menu3, View menu4,
      View tvInit, TextView tvMenu1, TextView tvMenu2, TextView tvMenu3, TextView tvMenu4) {
    // _localFieldCount tells the base class how many observed fields to track; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContent = frameContent;
    this.ivMenu1 = ivMenu1;
    this.ivMenu2 = ivMenu2;
    this.ivMenu3 = ivMenu3;
    this.ivMenu4 = ivMenu4;
    this.llContent = llContent;
    this.llInitTip = llInitTip;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.menu4 = menu4;
    this.tvInit = tvInit;
    this.tvMenu1 = tvMenu1;
    this.tvMenu2 = tvMenu2;
    this.tvMenu3 = tvMenu3;
    this.tvMenu4 = tvMenu4;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lends layout params; attachToRoot true also adds the inflated tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root carries no container layout params.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates a fresh binding for a view already inflated from this layout; the cast depends on
    // the mapper's activity_main case.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
