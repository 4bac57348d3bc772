/*
 * Maps the views of R.layout.fragment_compass onto final, typed fields: a Guideline, a CompassView
 * and seven TextViews. The class is abstract, so callers get instances through the static
 * factories. inflate builds a new view tree from the layout, and bind wraps a tree that already
 * exists. Overloads without a component argument supply DataBindingUtil's default component and
 * forward to the component-taking form, which calls the ViewDataBinding helpers.
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavik.wxdt.R;
import com.gallavik.wxdt.wiget.CompassView;

public abstract class FragmentCompassBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline2;

  /**
   * Held as the project's CompassView type rather than View, so callers reach its own methods
   * without a cast.
   */
  @NonNull
  public final CompassView mCompassView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAirPressure;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvLongitude;

  protected FragmentCompassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline2, CompassView mCompassView, TextView tvAddress, TextView tvAirPressure,
      TextView tvAltitude, TextView tvDirection, TextView tvLatitude, TextView tvLock,
      TextView tvLongitude) {
    // The base class takes the binding component, the root view and _localFieldCount, the number
    // of observable variables it tracks. Java requires this call before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline2 = guideline2;
    this.mCompassView = mCompassView;
    this.tvAddress = tvAddress;
    this.tvAirPressure = tvAirPressure;
    this.tvAltitude = tvAltitude;
    this.tvDirection = tvDirection;
    this.tvLatitude = tvLatitude;
    this.tvLock = tvLock;
    this.tvLongitude = tvLongitude;
  }

  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated root view. With
    // true, that view is also added to root as a child.
    return ViewDataBinding.<FragmentCompassBinding>inflateInternal(inflater, R.layout.fragment_compass, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentCompassBinding>inflateInternal(inflater, R.layout.fragment_compass, null, false, component);
  }

  public static FragmentCompassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompassBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper returns the general ViewDataBinding type, so the cast narrows it to this
    // layout's binding class.
    return (FragmentCompassBinding)bind(component, view, R.layout.fragment_compass);
  }
}
