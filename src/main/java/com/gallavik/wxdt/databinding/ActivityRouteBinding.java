/*
 * Exposes the 21 views of the route screen layout as final fields, ready once construction
 * finishes. The four route modes, Bus, Cycling, Drive and Walk, each have an ivRoute image, an
 * rlRoute container and a tvRoute label, so a single suffix selects one matching set. Inflation
 * and binding go through the usual static factories, all keyed by R.layout.activity_route.
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavik.wxdt.R;

/**
 * Binding for R.layout.activity_route, a plain layout whose root carries the tag
 * layout/activity_route_0. ActivityRouteBindingImpl looks the views up.
 */
public abstract class ActivityRouteBinding extends ViewDataBinding {
  /**
   * Held as plain View, like ivQiehuan, layAppBar, rlHistoryRoute, textHistory and the rlRoute
   * fields, so only generic View methods work on it without a cast.
   */
  @NonNull
  public final View ivBack;

  @NonNull
  public final View ivQiehuan;

  /**
   * Typed as ImageView, like the other three ivRoute fields, so its image can be changed directly.
   * The matching rlRouteBus and tvRouteBus share its suffix.
   */
  @NonNull
  public final ImageView ivRouteBus;

  @NonNull
  public final ImageView ivRouteCycling;

  @NonNull
  public final ImageView ivRouteDrive;

  @NonNull
  public final ImageView ivRouteWalk;

  @NonNull
  public final View layAppBar;

  /**
   * A FrameLayout, so the code holding this binding can add child views into it.
   */
  @NonNull
  public final FrameLayout layContent;

  /**
   * This binding sets no adapter on it, so the list stays empty until one is attached.
   */
  @NonNull
  public final ListView listHistory;

  @NonNull
  public final View rlHistoryRoute;

  @NonNull
  public final View rlRouteBus;

  @NonNull
  public final View rlRouteCycling;

  @NonNull
  public final View rlRouteDrive;

  @NonNull
  public final View rlRouteWalk;

  /**
   * Typed as TextView, like textStart, so the route endpoints can be written directly. Note that
   * textHistory is only a View.
   */
  @NonNull
  public final TextView textEnd;

  @NonNull
  public final View textHistory;

  @NonNull
  public final TextView textStart;

  @NonNull
  public final TextView tvRouteBus;

  @NonNull
  public final TextView tvRouteCycling;

  @NonNull
  public final TextView tvRouteDrive;

  @NonNull
  public final TextView tvRouteWalk;

  /**
   * Takes the 21 views in this fixed order after the three base arguments, and stores each in its
   * final field. Any subclass call must pass them in exactly this sequence.
   */
  protected ActivityRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivBack, View ivQiehuan, ImageView ivRouteBus, ImageView ivRouteCycling,
      ImageView ivRouteDrive, ImageView ivRouteWalk, View layAppBar, FrameLayout layContent,
      ListView listHistory, View rlHistoryRoute, View rlRouteBus, View rlRouteCycling,
      View rlRouteDrive, View rlRouteWalk, TextView textEnd, View textHistory, TextView textStart,
      TextView tvRouteBus, TextView tvRouteCycling, TextView tvRouteDrive, TextView tvRouteWalk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivQiehuan = ivQiehuan;
    this.ivRouteBus = ivRouteBus;
    this.ivRouteCycling = ivRouteCycling;
    this.ivRouteDrive = ivRouteDrive;
    this.ivRouteWalk = ivRouteWalk;
    this.layAppBar = layAppBar;
    this.layContent = layContent;
    this.listHistory = listHistory;
    this.rlHistoryRoute = rlHistoryRoute;
    this.rlRouteBus = rlRouteBus;
    this.rlRouteCycling = rlRouteCycling;
    this.rlRouteDrive = rlRouteDrive;
    this.rlRouteWalk = rlRouteWalk;
    this.textEnd = textEnd;
    this.textHistory = textHistory;
    this.textStart = textStart;
    this.tvRouteBus = tvRouteBus;
    this.tvRouteCycling = tvRouteCycling;
    this.tvRouteDrive = tvRouteDrive;
    this.tvRouteWalk = tvRouteWalk;
  }

  @NonNull
  public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRouteBinding>inflateInternal(inflater, R.layout.activity_route, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so layout params on the root element are not applied
    // until the caller adds the view.
    return ViewDataBinding.<ActivityRouteBinding>inflateInternal(inflater, R.layout.activity_route, null, false, component);
  }

  public static ActivityRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing activity_route hierarchy. The cast expects the library to create this type
    // for that layout id.
    return (ActivityRouteBinding)bind(component, view, R.layout.activity_route);
  }
}
