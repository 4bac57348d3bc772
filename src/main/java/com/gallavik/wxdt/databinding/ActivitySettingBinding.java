/*
 * Binds the settings screen layout, exposing seven row views that are all typed as plain View. The
 * static inflate and bind methods create the concrete subclass through the library, keyed by
 * R.layout.activity_setting.
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavik.wxdt.R;

/**
 * Binding for R.layout.activity_setting, a plain layout whose root carries the tag
 * layout/activity_setting_0. ActivitySettingBindingImpl looks the views up.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * All seven fields are plain View, so this binding gives no text or widget-specific access to
   * them without a cast.
   */
  @NonNull
  public final View llAbout;

  @NonNull
  public final View llDeleteAccount;

  @NonNull
  public final View llExit;

  @NonNull
  public final View llFeedback;

  @NonNull
  public final View llPrivacy;

  @NonNull
  public final View llShare;

  @NonNull
  public final View llUserAgreement;

  /**
   * Takes the seven views in alphabetical field order and stores each one once.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View llAbout, View llDeleteAccount, View llExit, View llFeedback, View llPrivacy,
      View llShare, View llUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAbout = llAbout;
    this.llDeleteAccount = llDeleteAccount;
    this.llExit = llExit;
    this.llFeedback = llFeedback;
    this.llPrivacy = llPrivacy;
    this.llShare = llShare;
    this.llUserAgreement = llUserAgreement;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the library, which inflates R.layout.activity_setting and constructs
    // ActivitySettingBindingImpl for it.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params declared on the layout's root element are not applied during
    // inflation.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the library to return this type for R.layout.activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
