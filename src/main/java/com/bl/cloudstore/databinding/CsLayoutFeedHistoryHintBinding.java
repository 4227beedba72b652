/*
 * Defines the binding for the feed history hint layout. It holds one text view and one bindable
 * string, the time tip. Static inflate and bind methods create or attach a binding for
 * R.layout.cs_layout_feed_history_hint through DataBindingUtil, and the subclass supplies
 * setTimeTips.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;

/**
 * CsLayoutFeedHistoryHintBindingImpl extends this type and implements the setter.
 */
public abstract class CsLayoutFeedHistoryHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTimeHint;

  /**
   * Protected so the subclass can read it during a rebind. It stays null until setTimeTips is
   * called.
   */
  @Bindable
  protected String mTimeTips;

  /**
   * The subclass passes in the text view it found, and _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected CsLayoutFeedHistoryHintBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvTimeHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTimeHint = tvTimeHint;
  }

  /**
   * Abstract so the subclass can mark the hint text for refresh.
   */
  public abstract void setTimeTips(@Nullable String timeTips);

  @Nullable
  public String getTimeTips() {
    return mTimeTips;
  }

  @NonNull
  public static CsLayoutFeedHistoryHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFeedHistoryHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters.
    return DataBindingUtil.<CsLayoutFeedHistoryHintBinding>inflate(inflater, R.layout.cs_layout_feed_history_hint, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CsLayoutFeedHistoryHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsLayoutFeedHistoryHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent view, so the returned view tree is detached.
    return DataBindingUtil.<CsLayoutFeedHistoryHintBinding>inflate(inflater, R.layout.cs_layout_feed_history_hint, null, false, bindingComponent);
  }

  public static CsLayoutFeedHistoryHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsLayoutFeedHistoryHintBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the base bind which binding to create, so the cast to this type
    // succeeds.
    return (CsLayoutFeedHistoryHintBinding)bind(bindingComponent, view, R.layout.cs_layout_feed_history_hint);
  }
}
