/*
 * Finds thirteen views of the hometown fragment layout under root by id and passes them to
 * FragmentHometownBinding. The ids are those of the street-view list screen, except that tvTip
 * takes the place of tvWorldTip. The binding holds no variables, so its overrides return false or
 * do nothing.
 */
package com.gallavik.wxdt.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.gallavik.wxdt.R;

/**
 * Finds the views of FragmentHometownBinding by id.
 * The layout has no variables, so nothing is bound.
 */
public class FragmentHometownBindingImpl extends FragmentHometownBinding {
  public FragmentHometownBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ids are in ASCII order, with RootLayout first and tvTip before tv_title. That order must
    // match FragmentHometownBinding's constructor parameters.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.RootLayout),
        root.findViewById(R.id.btn_search),
        root.findViewById(R.id.et_search),
        root.findViewById(R.id.iv_back),
        root.findViewById(R.id.iv_clear),
        root.findViewById(R.id.iv_search),
        root.findViewById(R.id.iv_search_back),
        root.findViewById(R.id.recyclerview),
        root.findViewById(R.id.refresh_layout),
        root.findViewById(R.id.search_layout),
        root.findViewById(R.id.tvSearchTip),
        root.findViewById(R.id.tvTip),
        root.findViewById(R.id.tv_title));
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
