/*
 * Ties the cs_activity_order_fragment layout to typed fields for its included empty page, its list
 * and its pull-to-refresh scroll view. Callers get an instance from one of the static inflate or
 * bind methods. The overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. Every path casts the
 * ViewDataBinding that DataBindingUtil returns for this layout id.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.listview.PullToRefreshScrollView;
import com.bl.widget.MyListView;

public abstract class CsActivityOrderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CsLayoutEmptyPageBinding emptyView;

  @NonNull
  public final MyListView orderLv;

  @NonNull
  public final PullToRefreshScrollView pull;

  protected CsActivityOrderFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CsLayoutEmptyPageBinding emptyView, MyListView orderLv,
      PullToRefreshScrollView pull) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    // Registers the included empty-page binding as contained in this one; the other two fields are
    // plain views and need no such step.
    setContainedBinding(this.emptyView);
    this.orderLv = orderLv;
    this.pull = pull;
  }

  @NonNull
  public static CsActivityOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Standard LayoutInflater rules apply: with attachToRoot true the inflated layout is added to
    // root, otherwise root only supplies layout parameters.
    return (CsActivityOrderFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_activity_order_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return (CsActivityOrderFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.cs_activity_order_fragment, null, false, component);
  }

  public static CsActivityOrderFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityOrderFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view that is already inflated instead of inflating a new one; the view is expected
    // to be the root of this layout.
    return (CsActivityOrderFragmentBinding)bind(component, view, R.layout.cs_activity_order_fragment);
  }
}
