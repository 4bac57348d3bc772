/*
 * Creates the binding by finding fifteen views by id and passing them, in constructor order, to
 * ActivityMainBinding with no observed fields. The overrides do nothing or return false, since no
 * variables or observables are bound.
 */
package com.gallavik.wxdt.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.gallavik.wxdt.R;

/**
 * Finds the views of ActivityMainBinding by id.
 * The layout has no variables, so nothing is bound.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {
  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // findViewById takes its type from each parameter, so if an id holds a view of another class,
    // such as a non-ImageView under ivMenu1, construction throws ClassCastException.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.frameContent),
        root.findViewById(R.id.ivMenu1),
        root.findViewById(R.id.ivMenu2),
        root.findViewById(R.id.ivMenu3),
        root.findViewById(R.id.ivMenu4),
        root.findViewById(R.id.llContent),
        root.findViewById(R.id.llInitTip),
        root.findViewById(R.id.menu2),
        root.findViewById(R.id.menu3),
        root.findViewById(R.id.menu4),
        root.findViewById(R.id.tvInit),
        root.findViewById(R.id.tvMenu1),
        root.findViewById(R.id.tvMenu2),
        root.findViewById(R.id.tvMenu3),
        root.findViewById(R.id.tvMenu4));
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
