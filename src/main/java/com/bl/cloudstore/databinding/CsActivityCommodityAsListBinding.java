/*
 * Abstract binding for the cs_activity_commodity_as_list layout, exposing its
 * PullToRefreshListView. The inflate overloads inflate that layout through DataBindingUtil and
 * cast the result. The bind overloads attach a binding to a view already inflated from it.
 * Overloads without a component use DataBindingUtil's default component.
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
import com.bl.listview.PullToRefreshListView;

/**
 * Commodity after-sales list page: one pull-to-refresh list.
 */
public abstract class CsActivityCommodityAsListBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view found in the layout.
   */
  @NonNull
  public final PullToRefreshListView listView;

  protected CsActivityCommodityAsListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      PullToRefreshListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; a null root attaches nothing.
   */
  @NonNull
  public static CsActivityCommodityAsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityCommodityAsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsActivityCommodityAsListBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_commodity_as_list, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityCommodityAsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static CsActivityCommodityAsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsActivityCommodityAsListBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_commodity_as_list, null, false, component);
  }

  /**
   * view must be the root of a cs_activity_commodity_as_list layout.
   */
  public static CsActivityCommodityAsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityCommodityAsListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsActivityCommodityAsListBinding)bind(component, view, R.layout.cs_activity_commodity_as_list);
  }
}
