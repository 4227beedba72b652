/*
 * Gives typed access to the cs_layout_cms_panic_buying layout. The static inflate and bind methods
 * create or attach the views through DataBindingUtil. The layout's RecyclerView is held in a
 * public field. A CMSPanicBuyingVM variable is stored for the concrete subclass to push into the
 * views. Callers inflate or bind first, then call setPanicBuyingVm, and the subclass does the
 * rendering.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.function.trade.store.cms.cmsPanicBuying.CMSPanicBuyingVM;

public abstract class CsLayoutCmsPanicBuyingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written by the subclass's setPanicBuyingVm, so getPanicBuyingVm returns null until that setter
   * has run.
   */
  @Bindable
  protected CMSPanicBuyingVM mPanicBuyingVm;

  protected CsLayoutCmsPanicBuyingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Declared without a body here; getPanicBuyingVm only returns what an implementation wrote to
   * mPanicBuyingVm.
   */
  public abstract void setPanicBuyingVm(@Nullable CMSPanicBuyingVM panicBuyingVm);

  @Nullable
  public CMSPanicBuyingVM getPanicBuyingVm() {
    return mPanicBuyingVm;
  }

  @NonNull
  public static CsLayoutCmsPanicBuyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on DataBindingUtil choosing the binding class from the layout id passed here;
   * with attachToRoot true the inflated root is added to root.
   */
  @NonNull
  public static CsLayoutCmsPanicBuyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsLayoutCmsPanicBuyingBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cms_panic_buying, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutCmsPanicBuyingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the binding's root view
   * to a container itself.
   */
  @NonNull
  public static CsLayoutCmsPanicBuyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (CsLayoutCmsPanicBuyingBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_cms_panic_buying, null, false, component);
  }

  public static CsLayoutCmsPanicBuyingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view of this layout that is already inflated instead of inflating a new one.
   */
  public static CsLayoutCmsPanicBuyingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutCmsPanicBuyingBinding)bind(component, view, R.layout.cs_layout_cms_panic_buying);
  }
}
