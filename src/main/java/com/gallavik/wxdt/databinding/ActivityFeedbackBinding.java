/*
 * Holds four views of R.layout.activity_feedback as final fields and offers static factories for
 * the binding. Both inflate and bind end in DataBinderMapperImpl.getDataBinder, which builds
 * ActivityFeedbackBindingImpl to find each view by id; the overloads without a component fall back
 * to DataBindingUtil.getDefaultComponent().
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavik.wxdt.R;

/**
 * Binding for R.layout.activity_feedback, a plain layout whose root carries the tag
 * layout/activity_feedback_0. ActivityFeedbackBindingImpl looks the views up.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final View btCommit;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView tvInputNumber;

  /**
   * Parameter order must match the order of the Impl's lookups; etPhone and etRemark share a type,
   * so swapping them compiles and silently exchanges the fields.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btCommit, EditText etPhone, EditText etRemark, TextView tvInputNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCommit = btCommit;
    this.etPhone = etPhone;
    this.etRemark = etRemark;
    this.tvInputNumber = tvInputNumber;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when non-null it supplies layout params, and attachToRoot decides whether
    // the new view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller places the returned root view itself.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a new binding over an already inflated view; the cast relies on the mapper returning
    // ActivityFeedbackBindingImpl for this id.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
