/*
 * Gives typed access to the load-failed layout, R.layout.cs_activity_load_failed_page. The static
 * inflate and bind methods create a binding for that layout or attach one to an existing tree,
 * then cast it to this type. The only exposed view is the title TextView. Dirty flags and bind
 * passes are handled by the concrete subclass that data binding creates for the layout.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.R;

/**
 * Page shown when a page cannot be loaded: a title bar and an update prompt. The back and update
 * clicks go to the activity through android:onClick.
 */
public abstract class CsActivityLoadFailedPageBinding extends ViewDataBinding {
  /**
   * Found by its id when the tree is mapped and assigned once in the constructor, so it is never
   * null afterwards.
   */
  @NonNull
  public final TextView titleTv;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields; the subclass passes 0
   * because nothing here is observed.
   */
  protected CsActivityLoadFailedPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
  }

  @NonNull
  public static CsActivityLoadFailedPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityLoadFailedPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new tree is added to root. A root passed with false still
    // supplies LayoutParams for the inflated root.
    return (CsActivityLoadFailedPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_load_failed_page, root, attachToRoot, component);
  }

  @NonNull
  public static CsActivityLoadFailedPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsActivityLoadFailedPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the root gets no parent layout params and stays
    // detached until the caller adds binding.getRoot(), for example through setContentView.
    return (CsActivityLoadFailedPageBinding)DataBindingUtil.inflate(inflater, R.layout.cs_activity_load_failed_page, null, false, component);
  }

  public static CsActivityLoadFailedPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CsActivityLoadFailedPageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of a tree inflated from this same layout, because the cast assumes
    // the layout id maps to this binding type.
    return (CsActivityLoadFailedPageBinding)bind(component, view, R.layout.cs_activity_load_failed_page);
  }
}
