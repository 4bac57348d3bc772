/*
 * Exposes the 13 views of the search screen: the query input, history and result lists, and the
 * containers and labels around them. The inflate overloads forward to inflateInternal with
 * R.layout.activity_search, either with a given parent or with none, and bind wraps an existing
 * hierarchy. In every case the library constructs ActivitySearchBindingImpl.
 */
package com.gallavik.wxdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavik.wxdt.R;
import com.gallavik.wxdt.wiget.LoadMoreListView;

/**
 * Binding for R.layout.activity_search, a plain layout whose root carries the tag
 * layout/activity_search_0. ActivitySearchBindingImpl looks the views up.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  /**
   * The query input, typed as EditText so its text can be read and edited directly.
   */
  @NonNull
  public final EditText editSearch;

  /**
   * Held as plain View, like ivDeleteAll, llContent, llEmpty, llHistoryContainer, tvClearAll and
   * tvSearch, so using anything beyond generic View methods needs a cast.
   */
  @NonNull
  public final View ivClear;

  @NonNull
  public final View ivDeleteAll;

  @NonNull
  public final ImageView ivReturn;

  /**
   * A plain ListView with no adapter set by this binding.
   */
  @NonNull
  public final ListView listHistory;

  /**
   * Typed as the app's LoadMoreListView, so that class's own methods can be called without a cast.
   */
  @NonNull
  public final LoadMoreListView listResult;

  @NonNull
  public final View llContent;

  @NonNull
  public final View llEmpty;

  @NonNull
  public final View llHistoryContainer;

  /**
   * Typed as TextView, like tvTip, so its text can be set directly.
   */
  @NonNull
  public final TextView tvChange;

  @NonNull
  public final View tvClearAll;

  @NonNull
  public final View tvSearch;

  @NonNull
  public final TextView tvTip;

  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editSearch, View ivClear, View ivDeleteAll, ImageView ivReturn, ListView listHistory,
      LoadMoreListView listResult, View llContent, View llEmpty, View llHistoryContainer,
      TextView tvChange, View tvClearAll, View tvSearch, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSearch = editSearch;
    this.ivClear = ivClear;
    this.ivDeleteAll = ivDeleteAll;
    this.ivReturn = ivReturn;
    this.listHistory = listHistory;
    this.listResult = listResult;
    this.llContent = llContent;
    this.llEmpty = llEmpty;
    this.llHistoryContainer = llHistoryContainer;
    this.tvChange = tvChange;
    this.tvClearAll = tvClearAll;
    this.tvSearch = tvSearch;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the library builds the binding from the views added to root, not
    // from root itself.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller receives an unattached root view.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result for R.layout.activity_search to this type.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
