/*
 * Declares the typed handle for the feed tag layout, which exposes its single FeedTagView and the
 * static ways to obtain one. The inflate overloads load the layout through DataBindingUtil, and
 * those without a component fall back to the default one. bind wraps a view that was already
 * inflated from this layout. A subclass supplies the view lookup and the rebinding.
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
import com.bl.widget.FeedTagView;

public abstract class CsLayoutFeedTagBinding extends ViewDataBinding {
  @NonNull
  public final FeedTagView feedTagView;

  /**
   * ViewDataBinding uses _localFieldCount to size its tracking of observed fields. The view
   * arrives already located by the subclass.
   */
  protected CsLayoutFeedTagBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FeedTagView feedTagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedTagView = feedTagView;
  }

  @NonNull
  public static CsLayoutFeedTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFeedTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because the layout id passed here is cs_layout_feed_tag, so DataBindingUtil
    // builds the binding for that layout.
    return (CsLayoutFeedTagBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_feed_tag, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutFeedTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFeedTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller must add the
    // returned root to a hierarchy itself.
    return (CsLayoutFeedTagBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_feed_tag, null, false, component);
  }

  public static CsLayoutFeedTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutFeedTagBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up or creates the binding for a view already inflated from cs_layout_feed_tag. The
    // cast relies on that layout id.
    return (CsLayoutFeedTagBinding)bind(component, view, R.layout.cs_layout_feed_tag);
  }
}
