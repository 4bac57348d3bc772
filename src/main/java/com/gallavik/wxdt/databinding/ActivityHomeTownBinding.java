/*
 * Holds the single FrameLayout of R.layout.activity_home_town and offers static factories; inflate
 * and bind go through DataBindingUtil to DataBinderMapperImpl.getDataBinder, which constructs
 * ActivityHomeTownBindingImpl to find the view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavik.wxdt.R;

/**
 * Binding for R.layout.activity_home_town, a plain layout whose root carries the tag
 * layout/activity_home_town_0. ActivityHomeTownBindingImpl looks the views up.
 */
public abstract class ActivityHomeTownBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layContent;

  /**
   * _localFieldCount counts the observed fields the base class tracks; the Impl passes 0.
   */
  protected ActivityHomeTownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layContent = layContent;
  }

  @NonNull
  public static ActivityHomeTownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root provides layout params; attachToRoot true also adds the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeTownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeTownBinding>inflateInternal(inflater, R.layout.activity_home_town, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeTownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeTownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned root has no layout params until the caller adds it somewhere.
    return ViewDataBinding.<ActivityHomeTownBinding>inflateInternal(inflater, R.layout.activity_home_town, null, false, component);
  }

  public static ActivityHomeTownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeTownBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast matches because the mapper returns
    // ActivityHomeTownBindingImpl for R.layout.activity_home_town.
    return (ActivityHomeTownBinding)bind(component, view, R.layout.activity_home_town);
  }
}
