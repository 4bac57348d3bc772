/*
 * Wraps the welcome layout with its adsRl, ivIcon and tvAppName views and offers the static
 * inflate and bind entry points for R.layout.activity_welcome. Inflate overloads end in
 * ViewDataBinding.inflateInternal and bind overloads in ViewDataBinding.bind, with
 * DataBindingUtil's default component filled in when none is given. The final fields are set only
 * through the constructor, which ActivityWelcomeBindingImpl calls.
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavik.wxdt.R;

/**
 * Binding for R.layout.activity_welcome, a plain layout whose root carries the tag
 * layout/activity_welcome_0. ActivityWelcomeBindingImpl looks the views up.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adsRl;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAppName;

  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adsRl, ImageView ivIcon, TextView tvAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsRl = adsRl;
    this.ivIcon = ivIcon;
    this.tvAppName = tvAppName;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the layout's root element. When attachToRoot is true and
    // root is non-null, the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element gets no parent-resolved layout params and is
    // attached nowhere.
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  public static ActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_welcome layout.
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }
}
