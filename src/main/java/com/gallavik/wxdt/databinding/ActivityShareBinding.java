/*
 * Binds the share screen layout, exposing a View and an ImageView as final fields. Static inflate
 * and bind methods create the binding through the library, keyed by R.layout.activity_share.
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavik.wxdt.R;

/**
 * Binding for R.layout.activity_share, a plain layout whose root carries the tag
 * layout/activity_share_0. ActivityShareBindingImpl looks the views up.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {
  /**
   * Held only as View, so it supports generic calls such as listeners or visibility without a
   * cast.
   */
  @NonNull
  public final View btShare;

  /**
   * Typed as ImageView, so its image can be set directly on the field.
   */
  @NonNull
  public final ImageView imageView;

  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btShare, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btShare = btShare;
    this.imageView = imageView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the binding is built from the views added to root rather than
    // from root itself.
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root view, which the caller must add to a hierarchy itself.
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, null, false, component);
  }

  public static ActivityShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result for R.layout.activity_share to this type.
    return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
  }
}
