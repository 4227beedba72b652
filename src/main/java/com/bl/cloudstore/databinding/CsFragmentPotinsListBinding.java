/*
 * Declares the view-holding base for the cs_fragment_potins_list layout, exposing the included
 * empty-page binding and the RecyclerView. Its static inflate and bind overloads all resolve to
 * that layout resource through DataBindingUtil. Overloads without a component fall back to the
 * default component, and those without a parent inflate detached.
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
import androidx.recyclerview.widget.RecyclerView;
import com.bl.cloudstore.R;

/**
 * One points record tab: the record list over an empty page that the fragment shows when there is
 * no record.
 */
public abstract class CsFragmentPotinsListBinding extends ViewDataBinding {
  @NonNull
  public final CsLayoutEmptyPageBinding empty;

  @NonNull
  public final RecyclerView rv;

  protected CsFragmentPotinsListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      CsLayoutEmptyPageBinding empty,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    // Registering the empty page as a contained binding routes its rebind requests through this
    // binding instead of letting it schedule its own.
    setContainedBinding(this.empty);
    this.rv = rv;
  }

  @NonNull
  public static CsFragmentPotinsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsFragmentPotinsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (CsFragmentPotinsListBinding)DataBindingUtil.inflate(inflater, R.layout.cs_fragment_potins_list, root, attachToRoot, component);
  }

  @NonNull
  public static CsFragmentPotinsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsFragmentPotinsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false attaches nothing, so the caller must add the returned
    // root view where it is needed.
    return (CsFragmentPotinsListBinding)DataBindingUtil.inflate(inflater, R.layout.cs_fragment_potins_list, null, false, component);
  }

  public static CsFragmentPotinsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsFragmentPotinsListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view that is already inflated, and the result is cast to this type, so the view is
    // expected to come from cs_fragment_potins_list.
    return (CsFragmentPotinsListBinding)bind(component, view, R.layout.cs_fragment_potins_list);
  }
}
