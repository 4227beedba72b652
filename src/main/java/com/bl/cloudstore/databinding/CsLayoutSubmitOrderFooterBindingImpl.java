/*
 * Implements the submit-order footer binding and listens to its view model. setVm registers the
 * model in local slot 0, and its property notifications arrive through onFieldChange and
 * onChangeVm, which set one dirty bit per property. executeBindings recomputes only the groups
 * whose mask overlaps the bits: the payable text under 0xb, and the submit button's background,
 * text colour and clickability under 0xd. For example, a payableAmount change sets 0x2, which hits
 * 0xb but not 0xd, so only the amount text is rewritten.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsLayoutSubmitOrderFooterBindingImpl extends CsLayoutSubmitOrderFooterBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  /**
   * Bits: 0x1 new model or whole-model change, 0x2 payableAmount, 0x4 submitStatus, 0x8
   * invalidateAll; -1 forces a full first pass.
   */
  private long mDirtyFlags = -1L;

  public CsLayoutSubmitOrderFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Three slots hold the root layout, the amount text and the submit text; no id map is
      // needed.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CsLayoutSubmitOrderFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Local field count 1 reserves the single observable slot used by setVm.
      super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.payAmount.setTag(null);
        this.submitFooterLayout.setTag(null);
        // The submit view ends with the tag string submit_tv, while the other views end with no
        // tag.
        this.submitTv.setTag("submit_tv");
        setRootTag(root);
        invalidateAll();
    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies in both masks 0xb and 0xd, so invalidation refreshes the amount and the button.
        mDirtyFlags = 0x8L;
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
    if (BR.vm == variableId) {
      setVm((com.bl.function.trade.order.view.vm.SubmitOrderPageVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.bl.function.trade.order.view.vm.SubmitOrderPageVM Vm) {
    // Swaps the observed object in slot 0 before storing it, so a previous model's notifications
    // stop dirtying this binding; null removes the registration.
    updateRegistration(0, Vm);
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVm((com.bl.function.trade.order.view.vm.SubmitOrderPageVM) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVm(com.bl.function.trade.order.view.vm.SubmitOrderPageVM Vm, int fieldId) {
    // _all means any property may have changed, so it maps to 0x1, which lies in both masks.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.payableAmount) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.submitStatus) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // Other properties do not affect this layout; returning false avoids a rebind for them.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String vmPayableAmountFormatPayAmountOrder = null;
    int androidExtDatabindingConvertersColorConvertColorToDrawableVmSubmitStatusCsYellowCsTextGreyDarkBg = 0;
    com.bl.function.trade.order.view.vm.SubmitOrderPageVM vm = mVm;
    double vmPayableAmount = 0.0;
    int vmSubmitStatusCsCommonBlackCsWhite = 0;
    boolean vmSubmitStatus = false;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is 0x1, 0x4 and 0x8 combined: the button styling runs for a new model, a
        // submitStatus change or a full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {
                // With no model, submitStatus stays false, which selects white text on the grey
                // background and an unclickable button.
                if (vm != null) {
                    // read vm.submitStatus
                    vmSubmitStatus = vm.isSubmitStatus();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(vmSubmitStatus) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read vm.submitStatus ? @color/cs_common_black : @color/cs_white
                vmSubmitStatusCsCommonBlackCsWhite = ((vmSubmitStatus) ? (getColorFromResource(submitTv, R.color.cs_common_black)) : (getColorFromResource(submitTv, R.color.cs_white)));
                // read vm.submitStatus ? @color/cs_yellow : @color/cs_text_grey_dark_bg
                androidExtDatabindingConvertersColorConvertColorToDrawableVmSubmitStatusCsYellowCsTextGreyDarkBg = ((vmSubmitStatus) ? (getColorFromResource(submitTv, R.color.cs_yellow)) : (getColorFromResource(submitTv, R.color.cs_text_grey_dark_bg)));
        }

        // 0xb is 0x1, 0x2 and 0x8 combined. A null model formats as 0.00, and 12.5 formats as
        // 12.50, since %.2f rounds to two places with the default locale's decimal separator.
        if ((dirtyFlags & 0xbL) != 0) {



                // read vm.payableAmount
                vmPayableAmount = vm != null ? vm.getPayableAmount() : 0.0;


                // read "应付： ¥" + String.format("%.2f", vm.payableAmount)
                vmPayableAmountFormatPayAmountOrder = "应付： ¥" + java.lang.String.format("%.2f", java.lang.Double.valueOf(vmPayableAmount));
        }
    }

    if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payAmount, vmPayableAmountFormatPayAmountOrder);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The chosen colour int is wrapped in a ColorDrawable and set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.submitTv, androidx.databinding.adapters.Converters.convertColorToDrawable(androidExtDatabindingConvertersColorConvertColorToDrawableVmSubmitStatusCsYellowCsTextGreyDarkBg));
            this.submitTv.setTextColor(vmSubmitStatusCsCommonBlackCsWhite);
            // Clickability follows submitStatus and is reapplied on every pass that touches the
            // button.
            this.submitTv.setClickable(vmSubmitStatus);
        }
  }
}
