/*
 * Binds the point-of-interest street view layout, whose only exposed view is a content
 * FrameLayout. The class offers static inflate and bind entry points, and each one ends in a
 * library call keyed by R.layout.activity_poi_streetview that returns the concrete subclass.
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
 * Binding for R.layout.activity_poi_streetview, a plain layout whose root carries the tag
 * layout/activity_poi_streetview_0. ActivityPoiStreetviewBindingImpl looks the views up.
 */
public abstract class ActivityPoiStreetviewBinding extends ViewDataBinding {
  /**
   * The container frame that the Impl resolves from id lay_content. It is final and assigned once
   * in the constructor.
   */
  @NonNull
  public final FrameLayout layContent;

  protected ActivityPoiStreetviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layContent = layContent;
  }

  @NonNull
  public static ActivityPoiStreetviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so both variants build the same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPoiStreetviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new views are added to root, and the library builds the
    // binding from those added views rather than from root itself.
    return ViewDataBinding.<ActivityPoiStreetviewBinding>inflateInternal(inflater, R.layout.activity_poi_streetview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPoiStreetviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPoiStreetviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view to the hierarchy
    // itself.
    return ViewDataBinding.<ActivityPoiStreetviewBinding>inflateInternal(inflater, R.layout.activity_poi_streetview, null, false, component);
  }

  public static ActivityPoiStreetviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPoiStreetviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing hierarchy instead of inflating a new one. The view passed in should be the
    // root of an inflated activity_poi_streetview layout.
    return (ActivityPoiStreetviewBinding)bind(component, view, R.layout.activity_poi_streetview);
  }
}
