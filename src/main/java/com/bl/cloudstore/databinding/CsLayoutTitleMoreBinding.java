/*
 * Holds the two views of the cs_layout_title_more layout, an ImageView ibMore and a
 * NewNotificationIcon tvMsgPoint, and declares no bindable variables. Instances come from the
 * inflate overloads, which pass the layout id to DataBindingUtil.inflate, or from bind, which
 * wraps a view already inflated from that layout. Each result is cast to this type. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;
import com.bl.function.message.NewNotificationIcon;

/**
 * "More" button of a title bar with the unread message mark.
 */
public abstract class CsLayoutTitleMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ibMore;

  @NonNull
  public final NewNotificationIcon tvMsgPoint;

  /**
   * Receives both views, already located by the concrete subclass, and stores them as public final
   * fields for callers.
   */
  protected CsLayoutTitleMoreBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      ImageView ibMore,
      NewNotificationIcon tvMsgPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibMore = ibMore;
    this.tvMsgPoint = tvMsgPoint;
  }

  @NonNull
  public static CsLayoutTitleMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutTitleMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // the layout parameters.
    return (CsLayoutTitleMoreBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_title_more, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutTitleMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutTitleMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached from any parent, so the caller must add the view to a hierarchy itself.
    return (CsLayoutTitleMoreBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_title_more, null, false, component);
  }

  public static CsLayoutTitleMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutTitleMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CsLayoutTitleMoreBinding)bind(component, view, R.layout.cs_layout_title_more);
  }
}
