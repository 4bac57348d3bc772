/*
 * Gives typed, final access to the views of R.layout.fragment_home: five LinearLayouts, one plain
 * View and one TextView. inflate creates the tree from the layout, and bind attaches to an
 * existing tree. Both paths reach the ViewDataBinding base class, which builds the instance and
 * passes each view to the protected constructor.
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavik.wxdt.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomButton1;

  @NonNull
  public final LinearLayout bottomButton2;

  @NonNull
  public final LinearLayout bottomButton3;

  @NonNull
  public final LinearLayout bottomButton4;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View searchCard;

  @NonNull
  public final TextView tvStreetView;

  @NonNull
  public final LinearLayout webLayout;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomButton1, LinearLayout bottomButton2, LinearLayout bottomButton3,
      LinearLayout bottomButton4, View searchCard, TextView tvStreetView, LinearLayout webLayout) {
    // The super call must come before the assignments. It stores the root view that getRoot later
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton1 = bottomButton1;
    this.bottomButton2 = bottomButton2;
    this.bottomButton3 = bottomButton3;
    this.bottomButton4 = bottomButton4;
    this.searchCard = searchCard;
    this.tvStreetView = tvStreetView;
    this.webLayout = webLayout;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time, so one set later through DataBindingUtil applies
    // to inflations made after that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base helper is declared to return ViewDataBinding.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
