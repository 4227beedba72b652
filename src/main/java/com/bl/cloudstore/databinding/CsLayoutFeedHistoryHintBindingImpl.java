/*
 * Pushes the time tip string into the hint text view using a two-bit dirty mask. Bit 0x1 is set by
 * setTimeTips and bit 0x2 by invalidateAll. executeBindings takes and clears the mask under a lock
 * and sets the text when either bit is present.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bl.cloudstore.BR;

public class CsLayoutFeedHistoryHintBindingImpl extends CsLayoutFeedHistoryHintBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because both views are found by binding tags rather than resource ids.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public CsLayoutFeedHistoryHintBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Uses 2 slots: slot 0 for the root LinearLayout and slot 1 for the hint text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CsLayoutFeedHistoryHintBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tags that mapBindings matched on.
    this.mboundView0.setTag(null);
    this.tvTimeHint.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is tested together with 0x1 in mask 0x3, so a full bind always rewrites the text,
      // even when it is null.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false and the value is ignored.
    if (BR.timeTips == variableId) {
      setTimeTips((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTimeTips(@Nullable String TimeTips) {
    this.mTimeTips = TimeTips;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.timeTips);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the mask under the lock keeps a bit set by a setter during this pass
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String timeTips = mTimeTips;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null tip clears the text.
      TextViewBindingAdapter.setText(this.tvTimeHint, timeTips);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this never reports a change.
    return false;
  }
}
