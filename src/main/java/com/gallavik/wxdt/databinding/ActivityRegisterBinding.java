/*
 * Exposes the seven views of the registration screen and static factories to inflate or bind them.
 * All factory paths pass R.layout.activity_register to the library, which builds
 * ActivityRegisterBindingImpl and returns it typed as this class.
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
 * Binding for R.layout.activity_register, a plain layout whose root carries the tag
 * layout/activity_register_0. ActivityRegisterBindingImpl looks the views up.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  /**
   * Held only as View, like ivClose and tvReturn. Callers can set listeners or visibility on it
   * but must cast it to reach widget-specific methods.
   */
  @NonNull
  public final View btnRegister;

  @NonNull
  public final CheckBox cbProtocol;

  /**
   * A separate field from etPasswordConfirm. This binding only holds both EditText views and never
   * reads or compares what they contain.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordConfirm;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final View ivClose;

  @NonNull
  public final View tvReturn;

  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnRegister, CheckBox cbProtocol, EditText etPassword, EditText etPasswordConfirm,
      EditText etUserName, View ivClose, View tvReturn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.cbProtocol = cbProtocol;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etUserName = etUserName;
    this.ivClose = ivClose;
    this.tvReturn = tvReturn;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component argument here is DataBindingUtil's default, so this overload and the
    // deprecated four-argument one behave the same when no default has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller decides where the returned root view goes.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library producing an ActivityRegisterBinding for
    // R.layout.activity_register.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
