/*
 * Finds the four street-view views under root by id and passes them up to
 * ActivityStreetViewBinding. The overrides report no variables, no observed fields and no pending
 * bindings, so executeBindings has nothing to do.
 */
package com.gallavik.wxdt.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.gallavik.wxdt.R;

/**
 * Finds the views of ActivityStreetViewBinding by id.
 * The layout has no variables, so nothing is bound.
 */
public class ActivityStreetViewBindingImpl extends ActivityStreetViewBinding {
  public ActivityStreetViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // findViewById infers each view's type from the matching parameter. A view of another class
    // under that id therefore fails here with ClassCastException, and an id absent from the layout
    // passes null.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.iv_back),
        root.findViewById(R.id.ll_title_container),
        root.findViewById(R.id.tv_title),
        root.findViewById(R.id.web_layout));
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
