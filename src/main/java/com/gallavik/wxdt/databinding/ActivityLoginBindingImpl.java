/*
 * Constructs the binding from six findViewById lookups with zero observed fields, then answers
 * every binding request with false or nothing, since no data is bound.
 */
package com.gallavik.wxdt.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.gallavik.wxdt.R;

/**
 * Finds the views of ActivityLoginBinding by id.
 * The layout has no variables, so nothing is bound.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {
  public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.btnLogin),
        root.findViewById(R.id.cbProtocol),
        root.findViewById(R.id.etPassword),
        root.findViewById(R.id.etUserName),
        root.findViewById(R.id.ivClose),
        root.findViewById(R.id.register));
    // Marks the root with this binding so DataBindingUtil.getBinding(root) finds it; a later bind
    // on the same root replaces the mark.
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
