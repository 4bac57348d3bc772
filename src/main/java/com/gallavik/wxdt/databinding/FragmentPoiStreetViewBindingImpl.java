/*
 * Finds fourteen views of the PoiStreetView fragment layout under root by id and passes them to
 * FragmentPoiStreetViewBinding. Among them are map, panoramaInclude, ivZoomIn and ivZoomOut. The
 * binding has no variables or observed fields, so its overrides do nothing.
 */
package com.gallavik.wxdt.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.gallavik.wxdt.R;

/**
 * Finds the views of FragmentPoiStreetViewBinding by id.
 * The layout has no variables, so nothing is bound.
 */
public class FragmentPoiStreetViewBindingImpl extends FragmentPoiStreetViewBinding {
  public FragmentPoiStreetViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // panoramaInclude is looked up by id like the others and passed as one view. Argument order
    // must match FragmentPoiStreetViewBinding's constructor, and an id absent from the layout
    // passes null.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.address),
        root.findViewById(R.id.btn_location),
        root.findViewById(R.id.imageView),
        root.findViewById(R.id.ivBack),
        root.findViewById(R.id.ivMapType),
        root.findViewById(R.id.ivStreetView),
        root.findViewById(R.id.ivZoomIn),
        root.findViewById(R.id.ivZoomOut),
        root.findViewById(R.id.map),
        root.findViewById(R.id.navi),
        root.findViewById(R.id.panoramaInclude),
        root.findViewById(R.id.title),
        root.findViewById(R.id.tvMapBaiduNo),
        root.findViewById(R.id.tvStreetAddress));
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
