/*
 * Holds six views of R.layout.activity_login as final fields plus static factories. inflate and
 * bind both lead to DataBinderMapperImpl.getDataBinder, which constructs ActivityLoginBindingImpl
 * to look the views up by id; overloads lacking a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavik.wxdt.R;

/**
 * Binding for R.layout.activity_login, a plain layout whose root carries the tag
 * layout/activity_login_0. ActivityLoginBindingImpl looks the views up.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final View btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final View ivClose;

  @NonNull
  public final View register;

  /**
   * Arguments must follow the Impl's lookup order: btnLogin, ivClose and register are all View and
   * etPassword and etUserName both EditText, so a swap compiles but mixes up the fields.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnLogin, CheckBox cbProtocol, EditText etPassword, EditText etUserName, View ivClose,
      View register) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
    this.ivClose = ivClose;
    this.register = register;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; a non-null root gives layout params, and with attachToRoot true the view
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Each call builds a new binding over the given view; the cast holds since the mapper returns
    // ActivityLoginBindingImpl for this layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
