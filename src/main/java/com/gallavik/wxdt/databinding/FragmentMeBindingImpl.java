/*
 * Finds sixteen views of the me fragment layout under root by id, from ivHead to user, and passes
 * them to FragmentMeBinding in one constructor call. Nothing is bound or observed afterwards.
 */
package com.gallavik.wxdt.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.gallavik.wxdt.R;

/**
 * Finds the views of FragmentMeBinding by id.
 * The layout has no variables, so nothing is bound.
 */
public class FragmentMeBindingImpl extends FragmentMeBinding {
  public FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Order must match FragmentMeBinding's constructor. llShare and llShared are separate ids, so
    // swapping them would wire the wrong views without a compile error.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.ivHead),
        root.findViewById(R.id.ivShare),
        root.findViewById(R.id.llAbout),
        root.findViewById(R.id.llDeleteAccount),
        root.findViewById(R.id.llExit),
        root.findViewById(R.id.llFeedback),
        root.findViewById(R.id.llInfo),
        root.findViewById(R.id.llPrivacy),
        root.findViewById(R.id.llShare),
        root.findViewById(R.id.llShared),
        root.findViewById(R.id.llUserAgreement),
        root.findViewById(R.id.payVip),
        root.findViewById(R.id.settingVip),
        root.findViewById(R.id.tvUserName),
        root.findViewById(R.id.tvUserType),
        root.findViewById(R.id.user));
    // Tags root with this binding, letting DataBindingUtil.getBinding return it from the view.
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
