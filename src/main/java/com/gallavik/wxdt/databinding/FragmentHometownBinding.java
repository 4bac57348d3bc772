/*
 * Exposes thirteen views of R.layout.fragment_hometown as final, typed fields: two LinearLayouts,
 * four TextViews, an EditText, four ImageViews, a RecyclerView and a SmartRefreshLayout. inflate
 * creates the tree from the layout, and bind wraps an existing one. Every overload ends in
 * ViewDataBinding.inflateInternal or the base bind helper with R.layout.fragment_hometown, so that
 * layout id appears in three places and must match in each.
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gallavik.wxdt.R;

public abstract class FragmentHometownBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout RootLayout;

  /**
   * Typed as TextView despite its name, so Button-specific methods are not available on it.
   */
  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchBack;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The refresh container comes from the SmartRefresh library imported above, so this class
   * compiles only with that library on the classpath.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView tvSearchTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  protected FragmentHometownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout RootLayout, TextView btnSearch, EditText etSearch, ImageView ivBack,
      ImageView ivClear, ImageView ivSearch, ImageView ivSearchBack, RecyclerView recyclerview,
      SmartRefreshLayout refreshLayout, LinearLayout searchLayout, TextView tvSearchTip,
      TextView tvTip, TextView tvTitle) {
    // Each parameter maps to the field of the same name. The order in which arguments are passed
    // therefore decides which view lands in which field.
    super(_bindingComponent, _root, _localFieldCount);
    this.RootLayout = RootLayout;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.ivSearchBack = ivSearchBack;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.searchLayout = searchLayout;
    this.tvSearchTip = tvSearchTip;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentHometownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHometownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root. false uses root only for layout params,
    // and a null root gives neither.
    return ViewDataBinding.<FragmentHometownBinding>inflateInternal(inflater, R.layout.fragment_hometown, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHometownBinding inflate(@NonNull LayoutInflater inflater) {
    // In effect this is the same as inflate(inflater, null, false): no parent, the default
    // component, and nothing attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHometownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHometownBinding>inflateInternal(inflater, R.layout.fragment_hometown, null, false, component);
  }

  public static FragmentHometownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHometownBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHometownBinding)bind(component, view, R.layout.fragment_hometown);
  }
}
