/*
 * Concrete binding for the payment layout that resolves all eight views by id once in the
 * constructor and has no variables or observed fields to update.
 */
package com.gallavik.wxdt.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.gallavik.wxdt.R;

/**
 * Finds the views of ActivityPayBinding by id.
 * The layout has no variables, so nothing is bound.
 */
public class ActivityPayBindingImpl extends ActivityPayBinding {
  public ActivityPayBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Each findViewById result is matched to a field by its position only. This list must follow
    // the parameter order of the ActivityPayBinding constructor, because swapping two View-typed
    // entries such as tvPay and tvProtocol would still compile but wire the wrong fields.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.btMergeFeature),
        root.findViewById(R.id.checkbox),
        root.findViewById(R.id.ivReturn),
        root.findViewById(R.id.recycler),
        root.findViewById(R.id.tvPay),
        root.findViewById(R.id.tvPriceAverage),
        root.findViewById(R.id.tvProtocol),
        root.findViewById(R.id.tvVipMark));
    setRootTag(root);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A local field count of 0 means no observable is ever registered, so this callback has no
    // field change to handle and reports none.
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
