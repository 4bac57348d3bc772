/*
 * Holds final, typed references to thirteen views of R.layout.fragment_map: four plain
 * LinearLayouts, two CardViews, an ImageView, three more LinearLayouts, a com.baidu.mapapi
 * MapView, a plain View and a TextView. Callers get an instance from inflate, which builds the
 * tree from the layout, or from bind, which wraps an existing tree. Each path ends in a
 * ViewDataBinding helper that creates the binding and fills the fields through the protected
 * constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.gallavik.wxdt.R;

public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomButton1;

  @NonNull
  public final LinearLayout bottomButton2;

  @NonNull
  public final LinearLayout bottomButton3;

  @NonNull
  public final LinearLayout bottomButton4;

  @NonNull
  public final CardView btnLocation;

  @NonNull
  public final CardView button;

  @NonNull
  public final ImageView imageCompass;

  /**
   * ivMapType, ivZoomIn and ivZoomOut are LinearLayouts, not ImageViews, so ImageView methods such
   * as setImageResource are not available on them.
   */
  @NonNull
  public final LinearLayout ivMapType;

  @NonNull
  public final LinearLayout ivZoomIn;

  @NonNull
  public final LinearLayout ivZoomOut;

  /**
   * Typed as the com.baidu.mapapi MapView, so its map API is reachable directly from the binding.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final View searchCard;

  @NonNull
  public final TextView tvMapNo;

  protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomButton1, LinearLayout bottomButton2, LinearLayout bottomButton3,
      LinearLayout bottomButton4, CardView btnLocation, CardView button, ImageView imageCompass,
      LinearLayout ivMapType, LinearLayout ivZoomIn, LinearLayout ivZoomOut, MapView map,
      View searchCard, TextView tvMapNo) {
    // Every field is final and set only here, so the references cannot change for the life of the
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton1 = bottomButton1;
    this.bottomButton2 = bottomButton2;
    this.bottomButton3 = bottomButton3;
    this.bottomButton4 = bottomButton4;
    this.btnLocation = btnLocation;
    this.button = button;
    this.imageCompass = imageCompass;
    this.ivMapType = ivMapType;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.map = map;
    this.searchCard = searchCard;
    this.tvMapNo = tvMapNo;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which is looked up on each call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a tree with no parent, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false, component);
  }

  public static FragmentMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
    // A narrowing cast from the general ViewDataBinding that the base helper returns.
    return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
  }
}
