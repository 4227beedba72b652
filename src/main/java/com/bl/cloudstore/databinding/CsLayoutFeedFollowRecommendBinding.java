/*
 * Wraps the cs_layout_feed_follow_recommend layout in a typed binding whose one public view is the
 * new-content hint. Callers get an instance in one of two ways: they inflate the layout through an
 * inflate overload, or they attach to a view already inflated from it through bind. Every path
 * ends in DataBindingUtil or ViewDataBinding.bind with the same layout id, and overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The concrete subclass,
 * CsLayoutFeedFollowRecommendBindingImpl, finds the views and runs the rebind cycle.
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
import com.bl.widget.pageComponent.NewContentHintLayoutV2;

/**
 * Feed row that hints at new content from followed shops.
 */
public abstract class CsLayoutFeedFollowRecommendBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the view the subclass found by id, and never reassigned
   * afterwards.
   */
  @NonNull
  public final NewContentHintLayoutV2 newContentHint;

  /**
   * Only subclasses call this; _localFieldCount is how many observable fields the binding watches,
   * and the subclass passes zero.
   */
  protected CsLayoutFeedFollowRecommendBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      NewContentHintLayoutV2 newContentHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newContentHint = newContentHint;
  }

  @NonNull
  public static CsLayoutFeedFollowRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFeedFollowRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil creates the binding registered for this layout id.
    return (CsLayoutFeedFollowRecommendBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_feed_follow_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static CsLayoutFeedFollowRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFeedFollowRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the returned root is detached, and the caller
    // must add binding.getRoot() to a container itself.
    return (CsLayoutFeedFollowRecommendBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_feed_follow_recommend, null, false, component);
  }

  public static CsLayoutFeedFollowRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutFeedFollowRecommendBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of a cs_layout_feed_follow_recommend inflation, or the cast to this
    // type cannot hold.
    return (CsLayoutFeedFollowRecommendBinding)bind(component, view, R.layout.cs_layout_feed_follow_recommend);
  }
}
