/*
 * Binds a `SubmitOrderPageVM` to the delivery-amount layout, showing voucher, points and goods
 * amounts and toggling which rows are visible. `setVm` registers the model as observable field 0.
 * After that, each property change goes through `onFieldChange` to `onChangeVm`, which sets one
 * dirty bit per property. When a rebind runs, `executeBindings` snapshots the bits, recomputes
 * only the strings and visibilities whose mask overlaps them, and then writes only those views.
 * Bit 0x400 (invalidate-all) and bit 0x1 (model replaced) are in every mask, so either one
 * refreshes everything.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsLayoutDeliveryAmountItemBindingImpl extends CsLayoutDeliveryAmountItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Lists the views that have an ID but no binding expression. They take slots 14 to 18,
        // while the expression-bearing views found through their tags fill slots 0 to 13.
        sViewsWithIds.put(R.id.layout_subimt_order_use_coupon, 14);
        sViewsWithIds.put(R.id.user_coupon_tv, 15);
        sViewsWithIds.put(R.id.layout_subimt_order_voucher, 16);
        sViewsWithIds.put(R.id.rl_title, 17);
        sViewsWithIds.put(R.id.pay_amount_layout, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These views have no ID and are reachable only through this binding. They are kept so
     * `executeBindings` can set their visibility or text.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public CsLayoutDeliveryAmountItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 1 reserves field 0 for the view model, which is the index `setVm`
     * passes to `updateRegistration` and the case `onFieldChange` handles.
     */
    private CsLayoutDeliveryAmountItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that `mapBindings` used to locate the expression views, so those tags do
        // not linger on the views after binding.
        this.llPoint.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.pointCheck.setTag(null);
        this.totalAmountTv.setTag(null);
        this.tvNumber.setTag(null);
        this.userVoucherCountTv.setTag(null);
        this.userVoucherTv.setTag(null);
        this.voucherPriceTv.setTag(null);
        setRootTag(root);
        // The field initializer sets all bits after the superclass constructor returns. This call
        // then overwrites them with 0x400, so the first pass recomputes every group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment rather than an OR is enough because 0x400 is in every mask tested
                // in `executeBindings`.
                mDirtyFlags = 0x400L;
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
        // A non-matching id returns false without touching the model.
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
        // Moves the property listener from the old model to the new one before the field is
        // replaced, so changes on the old model stop dirtying this binding. With a null model, no
        // listener is attached.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's own vm property, then schedules a pass; bit 0x1 makes
        // that pass re-read every property of the new model.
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
    /**
     * Maps each BR property id to its own dirty bit. Returning true makes the base class request a
     * rebind, and an id not listed returns false, so no rebind happens. `_all` sets bit 0x1,
     * which, like a model swap, forces every group to refresh.
     */
    private boolean onChangeVm(com.bl.function.trade.order.view.vm.SubmitOrderPageVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.voucherType) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.voucherSize) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.cashCouponDiscountAmount) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.maxUsePoint) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.maxUsePointsAmount) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.pointCheck) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.usePoint) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.pointsAmount) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.goodsAmount) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so any change arriving during this pass sets
        // new bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once into a local. With a null model, every getter below is skipped and
        // defaults of 0 and false are used, for example giving "¥0.00" and a hidden points row.
        com.bl.function.trade.order.view.vm.SubmitOrderPageVM vm = mVm;
        java.lang.String maxUsePointText = null;
        int vmVoucherTypeInt1ViewVISIBLEViewGONE = 0;
        int vmVoucherTypeInt3ViewVISIBLEViewGONE = 0;
        int vmVoucherTypeInt3ViewGONEViewVISIBLE = 0;
        int vmVoucherTypeInt0ViewGONEViewVISIBLE = 0;
        int vmVoucherTypeInt2ViewVISIBLEViewGONE = 0;
        java.lang.String pointsAmountText = null;
        java.lang.String goodsAmountText = null;
        java.lang.String usePointText = null;
        java.lang.String cashCouponDiscountAmountText = null;
        boolean vmIsPointCheck = false;
        int vmPointCheckViewVISIBLEViewGONE = 0;
        java.lang.String voucherSizeText = null;

        // 0x7ff covers bits 0 to 10, so a pass whose bits are all higher than these computes
        // nothing and writes no view.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x431 combines invalidate-all, model, maxUsePoint and maxUsePointsAmount. For
            // example, 300 points and 3.0 give "300", the first literal, then "3.00" and the
            // closing literal; %.2f follows the default locale, so the decimal separator can
            // differ.
            if ((dirtyFlags & 0x431L) != 0) {
                    double vmGetMaxUsePointsAmount = 0.0;
                    int vmMaxUsePoint = 0;

                    if (vm != null) {
                        // read vm.maxUsePointsAmount
                        vmGetMaxUsePointsAmount = vm.getMaxUsePointsAmount();
                        // read vm.maxUsePoint
                        vmMaxUsePoint = vm.getMaxUsePoint();
                    }

                    // read String.format("%.2f",vm.maxUsePointsAmount)
                    java.lang.String maxUsePointsAmountFormatted = String.format("%.2f", vmGetMaxUsePointsAmount);
                    // read ((vm.maxUsePoint)+("积分可抵扣"))
                    java.lang.String maxUsePointPrefix = ((vmMaxUsePoint)+("积分可抵扣"));
                    // read (((vm.maxUsePoint)+("积分可抵扣"))+(String.format("%.2f",vm.maxUsePointsAmount)))
                    java.lang.String maxUsePointWithAmount = ((maxUsePointPrefix)+(maxUsePointsAmountFormatted));
                    // read ((((vm.maxUsePoint)+("积分可抵扣"))+(String.format("%.2f",vm.maxUsePointsAmount)))+("元（需整百抵扣）"))
                    maxUsePointText = ((maxUsePointWithAmount)+("元（需整百抵扣）"));
            }
            // 0x403 is the voucherType group. The four equality tests drive seven visibilities:
            // for type 1, `mboundView2` and `userVoucherCountTv` show; for type 2, `mboundView7`
            // and `voucherPriceTv` show; for type 3, `userVoucherTv` shows and `mboundView6`
            // hides; for type 0, `mboundView1` hides. Any other value, such as 4, leaves
            // `mboundView1` and `mboundView6` visible and hides the rest.
            if ((dirtyFlags & 0x403L) != 0) {
                    int vmVoucherType = 0;

                    if (vm != null) {
                        // read vm.voucherType
                        vmVoucherType = vm.getVoucherType();
                    }

                    // read vm.voucherType == 1
                    boolean vmVoucherTypeInt1 = (vmVoucherType) == (1);
                    // read vm.voucherType == 3
                    boolean vmVoucherTypeInt3 = (vmVoucherType) == (3);
                    // read vm.voucherType == 0
                    boolean vmVoucherTypeInt0 = (vmVoucherType) == (0);
                    // read vm.voucherType == 2
                    boolean vmVoucherTypeInt2 = (vmVoucherType) == (2);
                // These branches only record in the local copy which side of each test was taken.
                // They do not affect `mDirtyFlags` or the values below.
                if((dirtyFlags & 0x403L) != 0) {
                    if(vmVoucherTypeInt1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x403L) != 0) {
                    if(vmVoucherTypeInt3) {
                            dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x403L) != 0) {
                    if(vmVoucherTypeInt0) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x403L) != 0) {
                    if(vmVoucherTypeInt2) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                    // read vm.voucherType == 1 ? View.VISIBLE : View.GONE
                    vmVoucherTypeInt1ViewVISIBLEViewGONE = ((vmVoucherTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.voucherType == 3 ? View.VISIBLE : View.GONE
                    vmVoucherTypeInt3ViewVISIBLEViewGONE = ((vmVoucherTypeInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.voucherType == 3 ? View.GONE : View.VISIBLE
                    vmVoucherTypeInt3ViewGONEViewVISIBLE = ((vmVoucherTypeInt3) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read vm.voucherType == 0 ? View.GONE : View.VISIBLE
                    vmVoucherTypeInt0ViewGONEViewVISIBLE = ((vmVoucherTypeInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read vm.voucherType == 2 ? View.VISIBLE : View.GONE
                    vmVoucherTypeInt2ViewVISIBLEViewGONE = ((vmVoucherTypeInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // For pointsAmount 12.5, the text becomes "-12.50" followed by the literal suffix.
            if ((dirtyFlags & 0x501L) != 0) {
                    double vmGetPointsAmount = 0.0;

                    if (vm != null) {
                        // read vm.pointsAmount
                        vmGetPointsAmount = vm.getPointsAmount();
                    }

                    // read ('-')+(String.format("%.2f",vm.pointsAmount))
                    java.lang.String pointsAmountPrefixed = ("-")+(String.format("%.2f", vmGetPointsAmount));
                    // read ((('-')+(String.format("%.2f",vm.pointsAmount)))+('元'))
                    pointsAmountText = ((pointsAmountPrefixed)+("元"));
            }
            // For goodsAmount 99.9, the text becomes "¥99.90".
            if ((dirtyFlags & 0x601L) != 0) {
                    double vmGetGoodsAmount = 0.0;

                    if (vm != null) {
                        // read vm.goodsAmount
                        vmGetGoodsAmount = vm.getGoodsAmount();
                    }

                    // read ('¥')+(String.format("%.2f",vm.goodsAmount))
                    goodsAmountText = ("¥")+(String.format("%.2f", vmGetGoodsAmount));
            }
            // Converts the integer to a string by concatenation, so 200 becomes "200". Each
            // refresh of this group overwrites whatever the user has typed in `tvNumber`.
            if ((dirtyFlags & 0x481L) != 0) {
                    int vmUsePoint = 0;

                    if (vm != null) {
                        // read vm.usePoint
                        vmUsePoint = vm.getUsePoint();
                    }

                    // read ("")+(vm.usePoint)
                    usePointText = ("")+(vmUsePoint);
            }
            // Unlike the other amounts, this one is not formatted and uses the double's default
            // string form: 5.0 becomes "-￥5.0" and 5.5 becomes "-￥5.5".
            if ((dirtyFlags & 0x409L) != 0) {
                    double vmGetCashCouponDiscountAmount = 0.0;

                    if (vm != null) {
                        // read vm.cashCouponDiscountAmount
                        vmGetCashCouponDiscountAmount = vm.getCashCouponDiscountAmount();
                    }

                    // read ("-￥")+(vm.cashCouponDiscountAmount)
                    cashCouponDiscountAmountText = ("-\uffe5")+(vmGetCashCouponDiscountAmount);
            }
            // One boolean drives both the checkbox state and the visibility of `llPoint`, so the
            // row is shown only while points are checked.
            if ((dirtyFlags & 0x441L) != 0) {

                    if (vm != null) {
                        // read vm.pointCheck
                        vmIsPointCheck = vm.isPointCheck();
                    }
                if((dirtyFlags & 0x441L) != 0) {
                    if(vmIsPointCheck) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read vm.pointCheck ? View.VISIBLE : View.GONE
                    vmPointCheckViewVISIBLEViewGONE = ((vmIsPointCheck) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // For voucherSize 3, the text is "3" followed by the literal suffix.
            if ((dirtyFlags & 0x405L) != 0) {
                    int vmVoucherSize = 0;

                    if (vm != null) {
                        // read vm.voucherSize
                        vmVoucherSize = vm.getVoucherSize();
                    }

                    // read ((vm.voucherSize)+("张可用"))
                    voucherSizeText = ((vmVoucherSize)+("张可用"));
            }
        }
        // View writes use the same masks as the computations above, so a view is only touched when
        // the value it shows was recomputed in this pass.
        if ((dirtyFlags & 0x441L) != 0) {
            this.llPoint.setVisibility(vmPointCheckViewVISIBLEViewGONE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pointCheck, vmIsPointCheck);
        }
        // All seven voucher-dependent visibilities are set together from one read of voucherType,
        // so they always reflect the same type value.
        if ((dirtyFlags & 0x403L) != 0) {
            this.mboundView1.setVisibility(vmVoucherTypeInt0ViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(vmVoucherTypeInt1ViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(vmVoucherTypeInt3ViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(vmVoucherTypeInt2ViewVISIBLEViewGONE);
            this.userVoucherCountTv.setVisibility(vmVoucherTypeInt1ViewVISIBLEViewGONE);
            this.userVoucherTv.setVisibility(vmVoucherTypeInt3ViewVISIBLEViewGONE);
            this.voucherPriceTv.setVisibility(vmVoucherTypeInt2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, pointsAmountText);
        }
        if ((dirtyFlags & 0x431L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, maxUsePointText);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalAmountTv, goodsAmountText);
        }
        // `tvNumber` is an EditText, so this write replaces its current content with the model's
        // usePoint.
        if ((dirtyFlags & 0x481L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, usePointText);
        }
        // Sets `userVoucherCountTv`'s text, while its visibility is handled by the voucherType
        // group; a change to voucherSize alone leaves its visibility as it was.
        if ((dirtyFlags & 0x405L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userVoucherCountTv, voucherSizeText);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucherPriceTv, cashCouponDiscountAmountText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.voucherType
        flag 2 (0x4L): vm.voucherSize
        flag 3 (0x8L): vm.cashCouponDiscountAmount
        flag 4 (0x10L): vm.maxUsePoint
        flag 5 (0x20L): vm.maxUsePointsAmount
        flag 6 (0x40L): vm.pointCheck
        flag 7 (0x80L): vm.usePoint
        flag 8 (0x100L): vm.pointsAmount
        flag 9 (0x200L): vm.goodsAmount
        flag 10 (0x400L): null
        flag 11 (0x800L): vm.voucherType == 1 ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): vm.voucherType == 1 ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): vm.voucherType == 3 ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): vm.voucherType == 3 ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): vm.pointCheck ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): vm.pointCheck ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): vm.voucherType == 3 ? View.GONE : View.VISIBLE
        flag 18 (0x40000L): vm.voucherType == 3 ? View.GONE : View.VISIBLE
        flag 19 (0x80000L): vm.voucherType == 0 ? View.GONE : View.VISIBLE
        flag 20 (0x100000L): vm.voucherType == 0 ? View.GONE : View.VISIBLE
        flag 21 (0x200000L): vm.voucherType == 2 ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): vm.voucherType == 2 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
