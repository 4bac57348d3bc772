/*
 * Maps layout resources to their binding classes for androidx data binding. When DataBindingUtil
 * inflates or binds a layout it hands the layout id to getDataBinder, which builds the matching
 * Impl; that constructor looks up the views and tags the root. getLayoutId works the other way,
 * turning a root view's layout tag into a layout id, so the two switches must list the same
 * layouts. Adding a binding layout means a case in both switches plus its Binding and BindingImpl
 * classes.
 */
package com.gallavik.wxdt;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavik.wxdt.databinding.*;

/** Hand-written mapper for the app's binding layouts (no binding compiler in this build). */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each case pairs a layout id with the Impl that reads that layout's view ids; the static bind
   * and inflate methods of each Binding cast the result to their own type, so a case pointing at
   * the wrong class would throw ClassCastException there.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    switch (layoutId) {
      case R.layout.activity_about:
        return new ActivityAboutBindingImpl(component, view);
      case R.layout.activity_feedback:
        return new ActivityFeedbackBindingImpl(component, view);
      case R.layout.activity_home_town:
        return new ActivityHomeTownBindingImpl(component, view);
      case R.layout.activity_login:
        return new ActivityLoginBindingImpl(component, view);
      case R.layout.activity_main:
        return new ActivityMainBindingImpl(component, view);
      case R.layout.activity_panorama:
        return new ActivityPanoramaBindingImpl(component, view);
      case R.layout.activity_pay:
        return new ActivityPayBindingImpl(component, view);
      case R.layout.activity_poi_streetview:
        return new ActivityPoiStreetviewBindingImpl(component, view);
      case R.layout.activity_register:
        return new ActivityRegisterBindingImpl(component, view);
      case R.layout.activity_route:
        return new ActivityRouteBindingImpl(component, view);
      case R.layout.activity_search:
        return new ActivitySearchBindingImpl(component, view);
      case R.layout.activity_setting:
        return new ActivitySettingBindingImpl(component, view);
      case R.layout.activity_share:
        return new ActivityShareBindingImpl(component, view);
      case R.layout.activity_street_view:
        return new ActivityStreetViewBindingImpl(component, view);
      case R.layout.activity_street_view_list:
        return new ActivityStreetViewListBindingImpl(component, view);
      case R.layout.activity_user_agreement:
        return new ActivityUserAgreementBindingImpl(component, view);
      case R.layout.activity_web:
        return new ActivityWebBindingImpl(component, view);
      case R.layout.activity_welcome:
        return new ActivityWelcomeBindingImpl(component, view);
      case R.layout.fragment_compass:
        return new FragmentCompassBindingImpl(component, view);
      case R.layout.fragment_home:
        return new FragmentHomeBindingImpl(component, view);
      case R.layout.fragment_hometown:
        return new FragmentHometownBindingImpl(component, view);
      case R.layout.fragment_map:
        return new FragmentMapBindingImpl(component, view);
      case R.layout.fragment_me:
        return new FragmentMeBindingImpl(component, view);
      case R.layout.fragment_poi_street_view:
        return new FragmentPoiStreetViewBindingImpl(component, view);
    }
    // Null for any layout id not listed in the switch.
    return null;
  }

  /**
   * No layout is bound from several root views here; null for every id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Turns a root view's tag string into its layout id; the string must match the root's tag
   * exactly, e.g. layout/activity_pay_0 gives R.layout.activity_pay.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 stands for no known layout; it is never a valid resource id, so callers can tell a miss
    // from a hit.
    if (tag == null) {
      return 0;
    }
    // A switch on String compares with equals, so the whole tag must match character for
    // character.
    switch (tag) {
      case "layout/activity_about_0":
        return R.layout.activity_about;
      case "layout/activity_feedback_0":
        return R.layout.activity_feedback;
      case "layout/activity_home_town_0":
        return R.layout.activity_home_town;
      case "layout/activity_login_0":
        return R.layout.activity_login;
      case "layout/activity_main_0":
        return R.layout.activity_main;
      case "layout/activity_panorama_0":
        return R.layout.activity_panorama;
      case "layout/activity_pay_0":
        return R.layout.activity_pay;
      case "layout/activity_poi_streetview_0":
        return R.layout.activity_poi_streetview;
      case "layout/activity_register_0":
        return R.layout.activity_register;
      case "layout/activity_route_0":
        return R.layout.activity_route;
      case "layout/activity_search_0":
        return R.layout.activity_search;
      case "layout/activity_setting_0":
        return R.layout.activity_setting;
      case "layout/activity_share_0":
        return R.layout.activity_share;
      case "layout/activity_street_view_0":
        return R.layout.activity_street_view;
      case "layout/activity_street_view_list_0":
        return R.layout.activity_street_view_list;
      case "layout/activity_user_agreement_0":
        return R.layout.activity_user_agreement;
      case "layout/activity_web_0":
        return R.layout.activity_web;
      case "layout/activity_welcome_0":
        return R.layout.activity_welcome;
      case "layout/fragment_compass_0":
        return R.layout.fragment_compass;
      case "layout/fragment_home_0":
        return R.layout.fragment_home;
      case "layout/fragment_hometown_0":
        return R.layout.fragment_hometown;
      case "layout/fragment_map_0":
        return R.layout.fragment_map;
      case "layout/fragment_me_0":
        return R.layout.fragment_me;
      case "layout/fragment_poi_street_view_0":
        return R.layout.fragment_poi_street_view;
    }
    // Any other tag is not a layout this mapper knows.
    return 0;
  }

  /**
   * No BR ids are mapped to names; every lookup yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
