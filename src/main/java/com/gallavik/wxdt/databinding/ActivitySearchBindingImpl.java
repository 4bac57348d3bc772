/*
 * Concrete search binding that finds its 13 views by id during construction, with no variables or
 * observed fields to bind.
 */
package com.gallavik.wxdt.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.gallavik.wxdt.R;

/**
 * Finds the views of ActivitySearchBinding by id.
 * The layout has no variables, so nothing is bound.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding {
  public ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The position of each argument decides its field. Because findViewById is generic, each
    // result is cast to its parameter's type: swapping list_history and list_result would compile
    // but throw ClassCastException here unless the view found is actually a LoadMoreListView.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.editSearch),
        root.findViewById(R.id.ivClear),
        root.findViewById(R.id.ivDeleteAll),
        root.findViewById(R.id.ivReturn),
        root.findViewById(R.id.list_history),
        root.findViewById(R.id.list_result),
        root.findViewById(R.id.llContent),
        root.findViewById(R.id.llEmpty),
        root.findViewById(R.id.llHistoryContainer),
        root.findViewById(R.id.tvChange),
        root.findViewById(R.id.tvClearAll),
        root.findViewById(R.id.tvSearch),
        root.findViewById(R.id.tvTip));
    setRootTag(root);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every variable id by returning false, because the layout declares none.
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
