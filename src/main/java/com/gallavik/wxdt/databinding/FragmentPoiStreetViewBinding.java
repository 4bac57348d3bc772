/*
 * Exposes fourteen views of R.layout.fragment_poi_street_view as final, typed fields: five
 * LinearLayouts, three ImageViews, three TextViews, a ConstraintLayout, a CardView and a
 * com.baidu.mapapi MapView. inflate overloads create the tree from the layout, and bind overloads
 * attach to a tree that exists. Whichever entry is used, the call reaches a ViewDataBinding helper
 * with this layout id. The resulting binding receives its views through the protected constructor
 * in parameter order.
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.gallavik.wxdt.R;

public abstract class FragmentPoiStreetViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout address;

  @NonNull
  public final CardView btnLocation;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Like the two zoom fields, ivMapType is a LinearLayout despite its prefix, so ImageView methods
   * do not apply to it.
   */
  @NonNull
  public final LinearLayout ivMapType;

  @NonNull
  public final ImageView ivStreetView;

  @NonNull
  public final LinearLayout ivZoomIn;

  @NonNull
  public final LinearLayout ivZoomOut;

  @NonNull
  public final MapView map;

  @NonNull
  public final LinearLayout navi;

  /**
   * Held as a LinearLayout, so only that type's methods are reachable here. Views inside it are
   * not exposed as separate fields of this class.
   */
  @NonNull
  public final LinearLayout panoramaInclude;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMapBaiduNo;

  @NonNull
  public final TextView tvStreetAddress;

  protected FragmentPoiStreetViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout address, CardView btnLocation, ImageView imageView,
      ImageView ivBack, LinearLayout ivMapType, ImageView ivStreetView, LinearLayout ivZoomIn,
      LinearLayout ivZoomOut, MapView map, LinearLayout navi, LinearLayout panoramaInclude,
      TextView title, TextView tvMapBaiduNo, TextView tvStreetAddress) {
    // The base class keeps the root view for getRoot. The fields below are each set once and stay
    // fixed.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.btnLocation = btnLocation;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.ivMapType = ivMapType;
    this.ivStreetView = ivStreetView;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.map = map;
    this.navi = navi;
    this.panoramaInclude = panoramaInclude;
    this.title = title;
    this.tvMapBaiduNo = tvMapBaiduNo;
    this.tvStreetAddress = tvStreetAddress;
  }

  @NonNull
  public static FragmentPoiStreetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflate(inflater, null, false) and inflate(inflater) end in the same inflateInternal call
    // with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoiStreetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the returned binding's root is already a child of root, so adding
    // it to a parent again would throw.
    return ViewDataBinding.<FragmentPoiStreetViewBinding>inflateInternal(inflater, R.layout.fragment_poi_street_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPoiStreetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoiStreetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPoiStreetViewBinding>inflateInternal(inflater, R.layout.fragment_poi_street_view, null, false, component);
  }

  public static FragmentPoiStreetViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPoiStreetViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The component argument is passed through unchanged, and the cast narrows the base helper's
    // ViewDataBinding result.
    return (FragmentPoiStreetViewBinding)bind(component, view, R.layout.fragment_poi_street_view);
  }
}
