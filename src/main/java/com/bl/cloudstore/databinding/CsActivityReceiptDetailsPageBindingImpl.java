/*
 * Binds a receipt-details view model to a fixed set of views and to an included common header.
 * Changes arrive through setReceiptDetailsVM or through onFieldChange when the observed view model
 * reports orderReceipt or receiptCode. Each change sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then snapshots and clears those bits under the lock, recomputes only the
 * text and visibility values whose source bits are set, and pushes them into the views and the
 * ReceiptDetailsPage loaders. It then runs the header's own pending bindings. The bits are 0x1 for
 * the header, 0x2 for the view model, 0x4 for orderReceipt, 0x8 for receiptCode and 0x10 for a
 * full invalidation.
 */
package com.bl.cloudstore.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bl.cloudstore.BR;
import com.bl.function.trade.order.view.activity.ReceiptDetailsPage;
import com.bl.toolkit.CartGoodsUtils;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderReceipt;
import com.google.gson.JsonArray;

/**
 * Holds the bound views as final fields. The mutable state is mDirtyFlags here plus
 * mReceiptDetailsVM inherited from the parent, and every update of mDirtyFlags after construction
 * happens inside synchronized(this).
 */
public class CsActivityReceiptDetailsPageBindingImpl extends CsActivityReceiptDetailsPageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty slots match the view count passed to mapBindings. setIncludes declares that the
        // root view in slot 0 contains the header layout, whose binding lands in slot 19 and is
        // handed to the parent as title.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_common_header"},
            new int[] {19},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_common_header});
        // Null means no view needs a lookup by id, so mapBindings fills every slot from the tagged
        // layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.bl.widget.MyListView mboundView10;
    @NonNull
    private final com.bl.widget.MyListView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Starts with all bits set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public CsActivityReceiptDetailsPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the private constructor with the 20-slot array filled from root. The index
        // of each slot decides which field receives which view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CsActivityReceiptDetailsPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed objects: id 0 for the header and id 1 for the
        // view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been captured, and the same step repeats
        // for every slot below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.bl.widget.MyListView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.bl.widget.MyListView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Associates this binding with the root view, so a later bind on that view can find it.
        setRootTag(root);
        // Sets only the full-invalidation bit 0x10, which lies in both masks 0x16 and 0x1a, so the
        // first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 already covers both masks in
                // executeBindings and narrower pending bits would add nothing. The header is
                // invalidated separately, since bit 0x1 triggers none of the blocks in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header keeps its own dirty state, so pending work there counts even when this
        // binding's flags are zero.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only receiptDetailsVM is accepted. Any other id returns false and the object is ignored,
        // without an exception.
        if (BR.receiptDetailsVM == variableId) {
            setReceiptDetailsVM((com.bl.function.trade.order.view.vm.ReceiptDetailsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReceiptDetailsVM(@Nullable com.bl.function.trade.order.view.vm.ReceiptDetailsVM ReceiptDetailsVM) {
        // Registers the new view model under local field id 1 before the field is replaced, so its
        // property notifications reach onFieldChange case 1.
        updateRegistration(1, ReceiptDetailsVM);
        this.mReceiptDetailsVM = ReceiptDetailsVM;
        synchronized(this) {
            // Bit 0x2 lies in both 0x16 and 0x1a, so swapping the view model recomputes every
            // receipt field and the receipt code together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.receiptDetailsVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header observes lifecycle-aware data with the same owner as
        // this page.
        this.title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the registration ids, 0 for the header and 1 for the view model.
        // Any other id is not tracked and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) object, fieldId);
            case 1 :
                return onChangeReceiptDetailsVM((com.bl.function.trade.order.view.vm.ReceiptDetailsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding Title, int fieldId) {
        // Only a whole-object change marks the header. Bit 0x1 is in no mask in executeBindings,
        // which leaves refreshing the header to executeBindingsOn(title).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReceiptDetailsVM(com.bl.function.trade.order.view.vm.ReceiptDetailsVM ReceiptDetailsVM, int fieldId) {
        // Each recognised property maps to one bit, and returning true signals that a rebind is
        // needed. For example, a receiptCode notification sets 0x8, which meets mask 0x1a but not
        // 0x16. Only the receipt-code row's visibility and the barcode are then refreshed, and the
        // receipt fields keep their values.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.orderReceipt) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.receiptCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other property of the view model is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. Bits set by another thread after this point stay
            // in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bl.function.trade.order.view.vm.ReceiptDetailsVM receiptDetailsVM = mReceiptDetailsVM;
        java.lang.String orderReceiptShopName = null;
        java.lang.String orderReceiptCounterNo = null;
        java.lang.String transCodeText = null;
        boolean orderReceiptCounterNoNull = false;
        int orderReceiptAccountEmptyViewGONEViewVISIBLE = 0;
        java.lang.String orderReceiptAccount = null;
        boolean orderReceiptShopNameNull = false;
        int orderReceiptTransDateEmptyViewGONEViewVISIBLE = 0;
        int orderReceiptOrderIdEmptyViewGONEViewVISIBLE = 0;
        int orderReceiptEmployeeEmptyViewGONEViewVISIBLE = 0;
        int receiptCodeEmptyViewGONEViewVISIBLE = 0;
        int goodsListSizeViewVISIBLEViewGONE = 0;
        java.lang.String orderReceiptPointsCountString = null;
        java.lang.String orderReceiptPointsRemainString = null;
        java.lang.String transDateText = null;
        JsonArray orderReceiptStampList = null;
        java.lang.String receiptDetailsVMReceiptCode = null;
        java.lang.String employeeText = null;
        java.lang.String orderIdText = null;
        JsonArray orderReceiptPaymentList = null;
        int orderReceiptTransCodeEmptyViewGONEViewVISIBLE = 0;
        java.lang.String totalAmountText = null;
        java.lang.String orderReceiptReceiptTitle = null;
        JsonArray orderReceiptGoodsList = null;
        java.lang.String counterNoText = null;
        java.lang.String shopNameText = null;

        // 0x1e is the union of the two masks below, 0x16 for the receipt and 0x1a for the receipt
        // code. Nothing is computed when only the header bit 0x1 is set.
        if ((dirtyFlags & 0x1eL) != 0) {

            // receiptDetailsVM or receiptDetailsVM.orderReceipt changed
            if ((dirtyFlags & 0x16L) != 0) {

                    // A null view model and a view model with no receipt both give a null receipt
                    // here, which leaves every receipt local at its default of null, zero or
                    // false.
                    BLSCloudOrderReceipt receiptDetailsVMOrderReceipt = (receiptDetailsVM != null) ? receiptDetailsVM.getOrderReceipt() : null;

                    java.lang.String orderReceiptTransDate = null;
                    int orderReceiptPointsCount = 0;
                    int orderReceiptPointsRemain = 0;
                    java.lang.String orderReceiptEmployee = null;
                    double orderReceiptTotalAmount = 0.0;
                    java.lang.String orderReceiptOrderId = null;
                    java.lang.String orderReceiptTransCode = null;

                    if (receiptDetailsVMOrderReceipt != null) {
                        orderReceiptTransDate = receiptDetailsVMOrderReceipt.getTransDate();
                        orderReceiptAccount = receiptDetailsVMOrderReceipt.getAccount();
                        orderReceiptPointsCount = receiptDetailsVMOrderReceipt.getPointsCount();
                        orderReceiptPointsRemain = receiptDetailsVMOrderReceipt.getPointsRemain();
                        orderReceiptEmployee = receiptDetailsVMOrderReceipt.getEmployee();
                        orderReceiptReceiptTitle = receiptDetailsVMOrderReceipt.getReceiptTitle();
                        orderReceiptOrderId = receiptDetailsVMOrderReceipt.getOrderId();
                        orderReceiptShopName = receiptDetailsVMOrderReceipt.getShopName();
                        orderReceiptTotalAmount = receiptDetailsVMOrderReceipt.getTotalAmount();
                        orderReceiptTransCode = receiptDetailsVMOrderReceipt.getTransCode();
                        orderReceiptPaymentList = receiptDetailsVMOrderReceipt.getPaymentList();
                        orderReceiptGoodsList = receiptDetailsVMOrderReceipt.getGoodsList();
                        orderReceiptCounterNo = receiptDetailsVMOrderReceipt.getCounterNo();
                        orderReceiptStampList = receiptDetailsVMOrderReceipt.getStampList();
                    }

                    // Called with the raw date even when it is null or empty. The formatted result
                    // is shown only when the raw date is non-empty, because of the visibility
                    // computed below.
                    java.lang.String receiptDetailsVMFormatTimestamp = (receiptDetailsVM != null) ? receiptDetailsVM.formatTimestamp(orderReceiptTransDate) : null;

                    // TextUtils.isEmpty treats null and "" alike, so each of these rows is hidden
                    // when its value is missing or blank.
                    boolean orderReceiptTransDateEmpty = TextUtils.isEmpty(orderReceiptTransDate);
                    boolean orderReceiptAccountEmpty = TextUtils.isEmpty(orderReceiptAccount);
                    orderReceiptPointsCountString = java.lang.String.valueOf(orderReceiptPointsCount);
                    orderReceiptPointsRemainString = java.lang.String.valueOf(orderReceiptPointsRemain);
                    boolean orderReceiptEmployeeEmpty = TextUtils.isEmpty(orderReceiptEmployee);
                    // Concatenation turns a null value into the text "null". Each prefixed label
                    // built here is paired with a visibility that hides its row whenever the
                    // underlying value is null or empty.
                    employeeText = "\u8425\u4e1a\u5458\uff1a" + orderReceiptEmployee;
                    orderIdText = "\u8ba2\u5355\u53f7\uff1a" + orderReceiptOrderId;
                    boolean orderReceiptOrderIdEmpty = TextUtils.isEmpty(orderReceiptOrderId);
                    // Shop name and counter number are tested only for null, not for emptiness.
                    // They have no visibility of their own and later fall back to an empty string
                    // after their prefix.
                    orderReceiptShopNameNull = (orderReceiptShopName) == (null);
                    // The total defaults to 0.0 when there is no receipt, so it is still formatted
                    // by CartGoodsUtils.parserPrice rather than skipped.
                    java.lang.String orderReceiptTotalAmountParserPrice = CartGoodsUtils.parserPrice(orderReceiptTotalAmount);
                    boolean orderReceiptTransCodeEmpty = TextUtils.isEmpty(orderReceiptTransCode);
                    transCodeText = "交易号："
                            + orderReceiptTransCode;
                    orderReceiptCounterNoNull = (orderReceiptCounterNo) == (null);

                if((dirtyFlags & 0x16L) != 0) {
                    if(orderReceiptTransDateEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x16L) != 0) {
                    if(orderReceiptAccountEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x16L) != 0) {
                    if(orderReceiptEmployeeEmpty) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x16L) != 0) {
                    if(orderReceiptOrderIdEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x16L) != 0) {
                    if(orderReceiptShopNameNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x16L) != 0) {
                    if(orderReceiptTransCodeEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x16L) != 0) {
                    if(orderReceiptCounterNoNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // A null goods list counts as size 0.
                    int orderReceiptGoodsListSize = (orderReceiptGoodsList != null) ? orderReceiptGoodsList.size() : 0;
                    transDateText = "日期："
                            + receiptDetailsVMFormatTimestamp;
                    orderReceiptTransDateEmptyViewGONEViewVISIBLE = ((orderReceiptTransDateEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    orderReceiptAccountEmptyViewGONEViewVISIBLE = ((orderReceiptAccountEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    orderReceiptEmployeeEmptyViewGONEViewVISIBLE = ((orderReceiptEmployeeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    orderReceiptOrderIdEmptyViewGONEViewVISIBLE = ((orderReceiptOrderIdEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    totalAmountText = "\u00a5" + orderReceiptTotalAmountParserPrice;
                    orderReceiptTransCodeEmptyViewGONEViewVISIBLE = ((orderReceiptTransCodeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // For example, a receipt with 3 goods gives 3 > 0, so the goods section in
                    // mboundView9 becomes VISIBLE. A null or empty list gives GONE.
                    boolean orderReceiptGoodsListSizeInt0 = (orderReceiptGoodsListSize) > (0);

                if((dirtyFlags & 0x16L) != 0) {
                    if(orderReceiptGoodsListSizeInt0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    goodsListSizeViewVISIBLEViewGONE = ((orderReceiptGoodsListSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // receiptDetailsVM or receiptDetailsVM.receiptCode changed
            if ((dirtyFlags & 0x1aL) != 0) {

                    // Read from the view model rather than from the receipt, so bit 0x8 can
                    // refresh it independently of orderReceipt.
                    receiptDetailsVMReceiptCode = (receiptDetailsVM != null) ? receiptDetailsVM.getReceiptCode() : null;
                    boolean receiptCodeEmpty = TextUtils.isEmpty(receiptDetailsVMReceiptCode);

                if((dirtyFlags & 0x1aL) != 0) {
                    if(receiptCodeEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // A null or empty code hides mboundView17.
                    receiptCodeEmptyViewGONEViewVISIBLE = ((receiptCodeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // A null shop name or counter number becomes an empty string after the prefix, so these
        // two rows always show their label. For example, a null counter number yields just the
        // fixed prefix.
        if ((dirtyFlags & 0x16L) != 0) {
                counterNoText = "柜台号："
                        + ((orderReceiptCounterNoNull) ? ("") : (orderReceiptCounterNo));
                shopNameText = "店铺名："
                        + ((orderReceiptShopNameNull) ? ("") : (orderReceiptShopName));
        }

        // Pushes every receipt-derived value in one batch. The three ReceiptDetailsPage loaders
        // receive the JSON arrays as they are, which is null when there is no receipt.
        if ((dirtyFlags & 0x16L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView1, orderReceiptReceiptTitle);
                ReceiptDetailsPage.loadReceiptGoods(this.mboundView10, orderReceiptGoodsList);
                ReceiptDetailsPage.loadReceiptPayments(this.mboundView11, orderReceiptPaymentList);
                TextViewBindingAdapter.setText(this.mboundView12, totalAmountText);
                this.mboundView13.setVisibility(orderReceiptAccountEmptyViewGONEViewVISIBLE);
                TextViewBindingAdapter.setText(this.mboundView14, orderReceiptAccount);
                TextViewBindingAdapter.setText(this.mboundView15, orderReceiptPointsCountString);
                TextViewBindingAdapter.setText(this.mboundView16, orderReceiptPointsRemainString);
                TextViewBindingAdapter.setText(this.mboundView2, transCodeText);
                this.mboundView2.setVisibility(orderReceiptTransCodeEmptyViewGONEViewVISIBLE);
                TextViewBindingAdapter.setText(this.mboundView3, transDateText);
                this.mboundView3.setVisibility(orderReceiptTransDateEmptyViewGONEViewVISIBLE);
                TextViewBindingAdapter.setText(this.mboundView4, orderIdText);
                this.mboundView4.setVisibility(orderReceiptOrderIdEmptyViewGONEViewVISIBLE);
                TextViewBindingAdapter.setText(this.mboundView5, employeeText);
                this.mboundView5.setVisibility(orderReceiptEmployeeEmptyViewGONEViewVISIBLE);
                TextViewBindingAdapter.setText(this.mboundView6, counterNoText);
                TextViewBindingAdapter.setText(this.mboundView7, shopNameText);
                ReceiptDetailsPage.loadReceiptStamps(this.mboundView8, orderReceiptStampList);
                this.mboundView9.setVisibility(goodsListSizeViewVISIBLEViewGONE);
        }
        // The barcode loader receives the code even when it is null or empty. Only mboundView17's
        // visibility depends on whether the code is empty.
        if ((dirtyFlags & 0x1aL) != 0) {

                this.mboundView17.setVisibility(receiptCodeEmptyViewGONEViewVISIBLE);
                ReceiptDetailsPage.loadReceiptBarcode(this.mboundView18, receiptDetailsVMReceiptCode);
        }
        // Runs last so the header applies its own pending changes every time this binding
        // executes, whatever this binding's flags were.
        executeBindingsOn(title);
    }
}
