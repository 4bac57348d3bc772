/*
 * Wraps the web activity layout with its ivBack, tvTitle and webLayout views and offers the static
 * inflate and bind entry points for R.layout.activity_web. Inflate overloads end in
 * ViewDataBinding.inflateInternal and bind overloads in ViewDataBinding.bind. The forms without a
 * component pass DataBindingUtil.getDefaultComponent(). ActivityWebBindingImpl calls the
 * constructor with the views it found by id.
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavik.wxdt.R;

/**
 * Binding for R.layout.activity_web, a plain layout whose root carries the tag
 * layout/activity_web_0. ActivityWebBindingImpl looks the views up.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so setting a click listener needs no cast but ImageView methods do.
   */
  @NonNull
  public final View ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout webLayout;

  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivBack, TextView tvTitle, LinearLayout webLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.webLayout = webLayout;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the layout's root element. When attachToRoot is true and
    // root is non-null, the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element gets no parent-resolved layout params and is
    // attached nowhere.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
