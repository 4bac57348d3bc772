/*
 * Concrete route binding that resolves all 21 views by id in one constructor call and keeps no
 * variables or observed fields.
 */
package com.gallavik.wxdt.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.gallavik.wxdt.R;

/**
 * Finds the views of ActivityRouteBinding by id.
 * The layout has no variables, so nothing is bound.
 */
public class ActivityRouteBindingImpl extends ActivityRouteBinding {
  public ActivityRouteBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Arguments are matched to the base constructor by position, in alphabetical field order. For
    // example, text_end comes before text_start, and because both are TextView, swapping them
    // would compile and exchange the start and end fields.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.ivBack),
        root.findViewById(R.id.ivQiehuan),
        root.findViewById(R.id.ivRouteBus),
        root.findViewById(R.id.ivRouteCycling),
        root.findViewById(R.id.ivRouteDrive),
        root.findViewById(R.id.ivRouteWalk),
        root.findViewById(R.id.layAppBar),
        root.findViewById(R.id.layContent),
        root.findViewById(R.id.list_history),
        root.findViewById(R.id.rlHistoryRoute),
        root.findViewById(R.id.rlRouteBus),
        root.findViewById(R.id.rlRouteCycling),
        root.findViewById(R.id.rlRouteDrive),
        root.findViewById(R.id.rlRouteWalk),
        root.findViewById(R.id.text_end),
        root.findViewById(R.id.text_history),
        root.findViewById(R.id.text_start),
        root.findViewById(R.id.tvRouteBus),
        root.findViewById(R.id.tvRouteCycling),
        root.findViewById(R.id.tvRouteDrive),
        root.findViewById(R.id.tvRouteWalk));
    // Comes after super because it needs this, and by then every field has already been assigned.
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
    // Nothing can be pending, because no variable or observed field exists to change.
    return false;
  }
}
