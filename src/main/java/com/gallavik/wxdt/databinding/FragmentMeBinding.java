/*
 * Binds sixteen views of R.layout.fragment_me to final, typed fields: three ImageViews, eleven
 * TextViews, a RelativeLayout and a ConstraintLayout. The four inflate overloads build the tree
 * from that layout, and the two bind overloads wrap an existing one. The overloads without a
 * component look up DataBindingUtil's default and pass it on. The component-taking ones call
 * ViewDataBinding, which constructs the binding.
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavik.wxdt.R;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivShare;

  /**
   * The ll-prefixed fields are TextViews, not layouts, so TextView methods such as setText apply
   * to them directly.
   */
  @NonNull
  public final TextView llAbout;

  @NonNull
  public final TextView llDeleteAccount;

  @NonNull
  public final TextView llExit;

  @NonNull
  public final TextView llFeedback;

  @NonNull
  public final TextView llInfo;

  @NonNull
  public final TextView llPrivacy;

  @NonNull
  public final TextView llShare;

  @NonNull
  public final TextView llShared;

  @NonNull
  public final TextView llUserAgreement;

  @NonNull
  public final RelativeLayout payVip;

  @NonNull
  public final ImageView settingVip;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final ConstraintLayout user;

  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, ImageView ivShare, TextView llAbout, TextView llDeleteAccount,
      TextView llExit, TextView llFeedback, TextView llInfo, TextView llPrivacy, TextView llShare,
      TextView llShared, TextView llUserAgreement, RelativeLayout payVip, ImageView settingVip,
      TextView tvUserName, TextView tvUserType, ConstraintLayout user) {
    // Base-class setup comes first, and the sixteen assignments mirror the parameter list one to
    // one. Adding a view therefore means extending both the parameter list and the assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivShare = ivShare;
    this.llAbout = llAbout;
    this.llDeleteAccount = llDeleteAccount;
    this.llExit = llExit;
    this.llFeedback = llFeedback;
    this.llInfo = llInfo;
    this.llPrivacy = llPrivacy;
    this.llShare = llShare;
    this.llShared = llShared;
    this.llUserAgreement = llUserAgreement;
    this.payVip = payVip;
    this.settingVip = settingVip;
    this.tvUserName = tvUserName;
    this.tvUserType = tvUserType;
    this.user = user;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For example, inflate(inflater, container, false) yields a root with layout params from
    // container that is not yet added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout params of the layout's root element are not generated from a
    // parent.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    // Use this form when the view already exists, such as one found in a larger tree. It does not
    // inflate anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
