/*
 * Gives typed access to the panorama screen's single view and the static ways to create it. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_panorama, while
 * bind wraps a view that is already inflated. In both cases the data binding library builds the
 * concrete subclass, whose constructor fills the final field exactly once.
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.gallavik.wxdt.R;

/**
 * Binding for R.layout.activity_panorama, a plain layout whose root carries the tag
 * layout/activity_panorama_0. ActivityPanoramaBindingImpl looks the views up.
 */
public abstract class ActivityPanoramaBinding extends ViewDataBinding {
  /**
   * The Baidu PanoramaView from the layout. It is final, so it keeps pointing at the view found
   * when the binding was built, even if the hierarchy later changes.
   */
  @NonNull
  public final PanoramaView panorama;

  protected ActivityPanoramaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PanoramaView panorama) {
    super(_bindingComponent, _root, _localFieldCount);
    this.panorama = panorama;
  }

  @NonNull
  public static ActivityPanoramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so with no component registered this gives the
    // same result as calling the four-argument overload with that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPanoramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPanoramaBinding>inflateInternal(inflater, R.layout.activity_panorama, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPanoramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPanoramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPanoramaBinding>inflateInternal(inflater, R.layout.activity_panorama, null, false, component);
  }

  public static ActivityPanoramaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPanoramaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPanoramaBinding)bind(component, view, R.layout.activity_panorama);
  }
}
