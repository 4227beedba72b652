/*
 * Typed handle for R.layout.cs_layout_recommend_shop_list that adds no view fields or variables.
 * Its inflate and bind factories all delegate to DataBindingUtil with this layout id and cast the
 * result, filling in the default component when the caller gives none.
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

/**
 * Recommended shop list; no code in the tree inflates it, so it binds nothing.
 */
public abstract class CsLayoutRecommendShopListBinding extends ViewDataBinding {
  protected CsLayoutRecommendShopListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // The concrete subclass passes 0 here, since no observable field is watched.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsLayoutRecommendShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutRecommendShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false the caller adds the returned root itself; root still supplies layout
    // params during inflation.
    return (CsLayoutRecommendShopListBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_recommend_shop_list, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutRecommendShopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutRecommendShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach, so the root is returned detached.
    return (CsLayoutRecommendShopListBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_recommend_shop_list, null, false, component);
  }

  public static CsLayoutRecommendShopListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutRecommendShopListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // A binding of another class on the view makes this cast throw ClassCastException.
    return (CsLayoutRecommendShopListBinding)bind(component, view, R.layout.cs_layout_recommend_shop_list);
  }
}
