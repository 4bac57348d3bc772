/*
 * Finds the FrameLayout with id webView under root and passes it to ActivityUserAgreementBinding.
 * The overrides declare no variables, no observed fields and no pending bindings.
 */
package com.gallavik.wxdt.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.gallavik.wxdt.R;

/**
 * Finds the views of ActivityUserAgreementBinding by id.
 * The layout has no variables, so nothing is bound.
 */
public class ActivityUserAgreementBindingImpl extends ActivityUserAgreementBinding {
  public ActivityUserAgreementBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Zero local fields means nothing observable is registered, which matches onFieldChange always
    // returning false.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.webView));
    // Tags root with this binding so DataBindingUtil.getBinding can find it from the view.
    setRootTag(root);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
