/*
 * Finds nine views of the compass fragment layout under root by id, from guideline2 to
 * tvLongitude, and passes them to the FragmentCompassBinding constructor. There are no variables
 * or observed fields, so every override returns false or does nothing.
 */
package com.gallavik.wxdt.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.gallavik.wxdt.R;

/**
 * Finds the views of FragmentCompassBinding by id.
 * The layout has no variables, so nothing is bound.
 */
public class FragmentCompassBindingImpl extends FragmentCompassBinding {
  public FragmentCompassBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The ids are in alphabetical order, which must match the superclass constructor's parameter
    // order. An id absent from the layout passes null.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.guideline2),
        root.findViewById(R.id.mCompassView),
        root.findViewById(R.id.tvAddress),
        root.findViewById(R.id.tvAirPressure),
        root.findViewById(R.id.tvAltitude),
        root.findViewById(R.id.tvDirection),
        root.findViewById(R.id.tvLatitude),
        root.findViewById(R.id.tvLock),
        root.findViewById(R.id.tvLongitude));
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
