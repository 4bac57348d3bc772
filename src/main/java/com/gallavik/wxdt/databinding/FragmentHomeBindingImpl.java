/*
 * Finds seven views of the home fragment layout under root by id and gives them to
 * FragmentHomeBinding. These are the four bottomButton views, searchCard, tvStreetView and
 * web_layout. With no variables, nothing is ever bound or observed.
 */
package com.gallavik.wxdt.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.gallavik.wxdt.R;

/**
 * Finds the views of FragmentHomeBinding by id.
 * The layout has no variables, so nothing is bound.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {
  public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Argument order must match FragmentHomeBinding's constructor. Each result is cast to the
    // matching parameter's type on the way in.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.bottomButton1),
        root.findViewById(R.id.bottomButton2),
        root.findViewById(R.id.bottomButton3),
        root.findViewById(R.id.bottomButton4),
        root.findViewById(R.id.searchCard),
        root.findViewById(R.id.tvStreetView),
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
