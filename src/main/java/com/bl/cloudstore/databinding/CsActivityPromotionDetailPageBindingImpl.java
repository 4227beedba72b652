/*
 * Binds the promotion detail page layout to an ActivityDetailVM and an ActivityDetailPageRefactor
 * handler. The constructor maps the inflated views by index, tags them, creates the two click
 * callbacks and calls invalidateAll, which schedules the first full bind. The setters and the
 * observed property changes on the view model OR bits into mDirtyFlags under this object's lock.
 * executeBindings takes and clears that word, reads only the model values whose bits are set, and
 * pushes text, visibility, images, coupons and tags into the views. Clicks on the share and bottom
 * buttons come back through _internalCallbackOnClick, and the back button uses a reusable
 * OnClickListenerImpl.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.function.trade.promotion.ActivityDetailPageRefactor;
import com.bl.function.trade.promotion.vm.ActivityDetailVM;

/**
 * Implements the callback Listener so that the two click callbacks created in the constructor
 * report back here by source id: 1 for share and 2 for the bottom button.
 */
public class CsActivityPromotionDetailPageBindingImpl extends CsActivityPromotionDetailPageBinding implements com.bl.cloudstore.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout maps 22 view slots. Slot 16 is the container holding the included cart-tail
        // layout, whose binding lands in slot 19.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(16, 
            new String[] {"cs_layout_shopping_cart_tail"},
            new int[] {19},
            new int[] {R.layout.cs_layout_shopping_cart_tail});
        // Views with ids but no bound expressions are found by id and placed in slots 20 (navibar)
        // and 21 (follow button) of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navibar, 20);
        sViewsWithIds.put(R.id.follow_btn, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    /**
     * Child binding for the included cart-tail layout. It is invalidated, checked for pending
     * work, given the lifecycle owner and executed together with this binding.
     */
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutShoppingCartTailBinding mboundView161;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private OnClickListenerImpl mHandlerBackAndroidViewViewOnClickListener;
    /**
     * Share button listener with source id 1. It is assigned once in the constructor, so it only
     * needs attaching on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Bottom button listener with source id 2, also fixed for the life of this binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    /**
     * Pending-change bits are 0x1 vm, 0x2 handler, 0x4 promotionInfo, 0x8 promotionTags, 0x10
     * couponPackageList and 0x20 full rebind. The initial -1 sets every bit; invalidateAll in the
     * constructor then replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 22-slot array using the include table and the id
     * table above.
     */
    public CsActivityPromotionDetailPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the slots behind the superclass's public view fields. The 1 is the number of observed
     * local fields, with the view model as field 0.
     */
    private CsActivityPromotionDetailPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (com.bl.function.user.follow.MerchantFollowBtnRefactor) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (com.bl.function.trade.promotion.view.TagBox) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // backBtn and shareBtn keep string tags, while the other bound views have their tags
        // cleared to null.
        this.backBtn.setTag("back_btn");
        this.clickBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView161 = (com.bl.cloudstore.databinding.CsLayoutShoppingCartTailBinding) bindings[19];
        // Registers the include as a child binding so that this binding tracks it.
        setContainedBinding(this.mboundView161);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView4 = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.facebook.drawee.view.SimpleDraweeView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rvCoupons.setTag(null);
        this.shareBtn.setTag("share_btn");
        this.tagBox.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 1);
        mCallback31 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings pass fills every view and attaches
        // all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning exactly 0x20 instead of OR-ing drops any narrower pending bits. That is
        // harmless because every mask tested against the stored flags in executeBindings includes
        // 0x20.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The include is invalidated as well, and requestRebind schedules one pass that runs both
        // bindings.
        mboundView161.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView161.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids this layout does not use return false, so callers can tell whether the variable was
        // accepted. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((ActivityDetailVM) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((ActivityDetailPageRefactor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ActivityDetailVM Vm) {
        // Observes the new view model as local field 0 in place of the old one, so that its later
        // property changes reach onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * The handler is stored but not observed. Only calling this setter marks bit 0x2, which
     * rebuilds the back button listener.
     */
    public void setHandler(@Nullable ActivityDetailPageRefactor Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so its own observations follow the page's
        // lifecycle.
        mboundView161.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((ActivityDetailVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a view model property change to its dirty bit. BR._all counts the same as replacing the
     * vm. A true return makes the caller schedule a rebind, while an unlisted property returns
     * false and causes none.
     */
    private boolean onChangeVm(ActivityDetailVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.promotionInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.promotionTags) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.couponPackageList) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change made during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPromotionInfoTitle = null;
        boolean vmPromotionInfoTitleIsEmpty = false;
        java.lang.String vmPromotionInfoContent = null;
        boolean vmPromotionInfoContentIsEmpty = false;
        boolean vmPromotionInfoContentIsNotEmpty = false;
        int vmPromotionInfoContentVISIBLEGONE = 0;
        java.lang.String vmPromotionInfoStartTime = null;
        java.lang.String vmPromotionInfoEndTime = null;
        java.lang.String activityDateText = null;
        int vmPromotionInfoJumpType = 0;
        java.util.List<java.lang.String> vmPromotionInfoImgList = null;
        com.dorvenex.service.cloudstore.homepage.model.BLSCloudMarketPromotion vmPromotionInfo = null;
        java.lang.String vmPromotionInfoRuleDesc = null;
        boolean vmPromotionInfoRuleDescIsEmpty = false;
        int vmPromotionInfoRuleDescVISIBLEGONE = 0;
        java.lang.String vmPromotionInfoHeaderImgUrl = null;
        boolean vmPromotionInfoHeaderImgUrlIsEmpty = false;
        int vmPromotionInfoHeaderImgUrlVISIBLEGONE = 0;
        com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop vmPromotionInfoShop = null;
        java.lang.String vmPromotionInfoShopName = null;
        java.lang.String vmPromotionInfoShopStoreName = null;
        java.lang.String vmPromotionInfoShopLogoImgUrl = null;
        java.lang.String vmPromotionInfoShopAddress = null;
        java.lang.String shopAddressText = null;
        java.util.List<com.dorvenex.service.cloudstore.homepage.model.BLSSearchTag> vmPromotionTags = null;
        java.util.List<com.dorvenex.service.cloudstore.member.model.BLSCouponPackage> vmCouponPackageList = null;
        java.lang.String titleText = null;
        boolean vmImgListSizeGt0 = false;
        boolean contentContainerVisible = false;
        int contentContainerVISIBLEGONE = 0;
        OnClickListenerImpl handlerBackAndroidViewViewOnClickListener = null;
        // vm and handler are read once into locals, so a setter running at the same time cannot
        // swap them partway through the pass.
        com.bl.function.trade.promotion.vm.ActivityDetailVM vm = mVm;
        com.bl.function.trade.promotion.ActivityDetailPageRefactor handler = mHandler;

        // 0x3d covers every bit that touches view model data (0x1, 0x4, 0x8, 0x10, 0x20). A
        // handler-only change (0x2) skips all model reads.
        if (((dirtyFlags & 0x3dL) != 0)) {


                // 0x2d covers vm, promotionInfo, tags and full rebind. promotionInfo is read here
                // alongside the tags because the tag box needs the shop from it.
                if (((dirtyFlags & 0x2dL) != 0)) {

                        // With a null vm every value keeps its default (null, false or 0). The
                        // updates below then show empty texts, hide the content, rule and header
                        // sections, and use the fallback title.
                        if (vm != null) {
                            // read vm.promotionTags
                            vmPromotionTags = vm.getPromotionTags();
                            // read vm.promotionInfo
                            vmPromotionInfo = vm.getPromotionInfo();
                    }


                        // 0x25 is the promotionInfo subset (vm, promotionInfo, full rebind), so a
                        // tags-only change (0x8) skips these reads.
                        if (((dirtyFlags & 0x25L) != 0)) {

                                if (vmPromotionInfo != null) {
                                    // read vm.promotionInfo.content
                                    vmPromotionInfoContent = vmPromotionInfo.getContent();
                                    // read vm.promotionInfo.imgList
                                    vmPromotionInfoImgList = vmPromotionInfo.getImgList();
                                    // read vm.promotionInfo.startTime
                                    vmPromotionInfoStartTime = vmPromotionInfo.getStartTime();
                                    // read vm.promotionInfo.jumpType
                                    vmPromotionInfoJumpType = vmPromotionInfo.getJumpType();
                                    // read vm.promotionInfo.ruleDesc
                                    vmPromotionInfoRuleDesc = vmPromotionInfo.getRuleDesc();
                                    // read vm.promotionInfo.headerImgUrl
                                    vmPromotionInfoHeaderImgUrl = vmPromotionInfo.getHeaderImgUrl();
                                    // read vm.promotionInfo.title
                                    vmPromotionInfoTitle = vmPromotionInfo.getTitle();
                                    // read vm.promotionInfo.endTime
                                    vmPromotionInfoEndTime = vmPromotionInfo.getEndTime();
                            }


                                // read TextUtils.isEmpty(vm.promotionInfo.content)
                                vmPromotionInfoContentIsEmpty = android.text.TextUtils.isEmpty(vmPromotionInfoContent);
                                // read TextUtils.isEmpty(vm.promotionInfo.ruleDesc)
                                vmPromotionInfoRuleDescIsEmpty = android.text.TextUtils.isEmpty(vmPromotionInfoRuleDesc);
                                // read TextUtils.isEmpty(vm.promotionInfo.headerImgUrl)
                                vmPromotionInfoHeaderImgUrlIsEmpty = android.text.TextUtils.isEmpty(vmPromotionInfoHeaderImgUrl);
                                // read TextUtils.isEmpty(vm.promotionInfo.title)
                                vmPromotionInfoTitleIsEmpty = android.text.TextUtils.isEmpty(vmPromotionInfoTitle);
                            // Bits 0x40 through 0x20000 are set only in the local copy, which is
                            // discarded at the end of the pass. Of these bits, only 0x400 (empty
                            // content) is tested later.
                            if((dirtyFlags & 0x25L) != 0) {
                                if(vmPromotionInfoContentIsEmpty) {
                                        dirtyFlags |= 0x200L;
                                }
                                else {
                                        dirtyFlags |= 0x100L;
                                }
                            }
                            if((dirtyFlags & 0x25L) != 0) {
                                if(vmPromotionInfoRuleDescIsEmpty) {
                                        dirtyFlags |= 0x80L;
                                }
                                else {
                                        dirtyFlags |= 0x40L;
                                }
                            }
                            if((dirtyFlags & 0x25L) != 0) {
                                if(vmPromotionInfoHeaderImgUrlIsEmpty) {
                                        dirtyFlags |= 0x2000L;
                                }
                                else {
                                        dirtyFlags |= 0x1000L;
                                }
                            }
                            if((dirtyFlags & 0x25L) != 0) {
                                if(vmPromotionInfoTitleIsEmpty) {
                                        dirtyFlags |= 0x8000L;
                                }
                                else {
                                        dirtyFlags |= 0x4000L;
                                }
                            }
                                // read TextUtils.isEmpty(vm.promotionInfo.content) ? 8 : 0
                                vmPromotionInfoContentVISIBLEGONE = ((vmPromotionInfoContentIsEmpty) ? (8) : (0));
                                // read !TextUtils.isEmpty(vm.promotionInfo.content)
                                vmPromotionInfoContentIsNotEmpty = !vmPromotionInfoContentIsEmpty;
                                // read TextUtils.isEmpty(vm.promotionInfo.ruleDesc) ? 8 : 0
                                vmPromotionInfoRuleDescVISIBLEGONE = ((vmPromotionInfoRuleDescIsEmpty) ? (8) : (0));
                                // read TextUtils.isEmpty(vm.promotionInfo.headerImgUrl) ? 8 : 0
                                vmPromotionInfoHeaderImgUrlVISIBLEGONE = ((vmPromotionInfoHeaderImgUrlIsEmpty) ? (8) : (0));

                            // 0x400 marks empty content text, and it gates the image-list size
                            // check further down.
                            if((dirtyFlags & 0x25L) != 0) {
                                if(vmPromotionInfoContentIsNotEmpty) {
                                        dirtyFlags |= 0x800L;
                                }
                                else {
                                        dirtyFlags |= 0x400L;
                                }
                            }
                                // read (("活动时间：") + (vm.promotionInfo.startTime)) + (" - ") + (vm.promotionInfo.endTime)
                                activityDateText = ((("活动时间：") + (vmPromotionInfoStartTime)) + (" - ")) + (vmPromotionInfoEndTime);
                        }

                        // The shop is read whenever 0x2d is set, outside the 0x25 block, because
                        // the tag box update at the end needs it even on a tags-only change.
                        if (vmPromotionInfo != null) {
                            // read vm.promotionInfo.shop
                            vmPromotionInfoShop = vmPromotionInfo.getShop();
                        }


                        // Store name and address are joined with no separator; for example,
                        // storeName "A" and address "B" give "AB".
                        if (((dirtyFlags & 0x25L) != 0)) {

                                if (vmPromotionInfoShop != null) {
                                    // read vm.promotionInfo.shop.name
                                    vmPromotionInfoShopName = vmPromotionInfoShop.getName();
                                    // read vm.promotionInfo.shop.storeName
                                    vmPromotionInfoShopStoreName = vmPromotionInfoShop.getStoreName();
                                    // read vm.promotionInfo.shop.logoImgUrl
                                    vmPromotionInfoShopLogoImgUrl = vmPromotionInfoShop.getLogoImgUrl();
                                    // read vm.promotionInfo.shop.address
                                    vmPromotionInfoShopAddress = vmPromotionInfoShop.getAddress();
                            }


                                // read (vm.promotionInfo.shop.storeName) + (vm.promotionInfo.shop.address)
                                shopAddressText = (vmPromotionInfoShopStoreName) + (vmPromotionInfoShopAddress);
                        }
                }

                // 0x31 covers vm, couponPackageList and full rebind, so a coupon change reloads
                // the list without rereading promotion data.
                if (((dirtyFlags & 0x31L) != 0)) {

                        if (vm != null) {
                            // read vm.couponPackageList
                            vmCouponPackageList = vm.getCouponPackageList();
                    }
                }
        }
        // Runs on a handler change or a full rebind. The listener object is created once and
        // reused. With a null handler the local value stays null, so backBtn's listener is cleared
        // below.
        if ((dirtyFlags & 0x22L) != 0) {

            if (handler != null) {
                if (mHandlerBackAndroidViewViewOnClickListener == null) {
                    mHandlerBackAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                handlerBackAndroidViewViewOnClickListener = mHandlerBackAndroidViewViewOnClickListener.setValue(handler);
            }
        }
        // A null or empty title falls back to the fixed page title string.
        if (((dirtyFlags & 0x25L) != 0)) {

                // read TextUtils.isEmpty(vm.promotionInfo.title) ? "活动详情" : vm.promotionInfo.title
                titleText = ((vmPromotionInfoTitleIsEmpty) ? ("活动详情") : (vmPromotionInfoTitle));
        }
        // the picture list only decides visibility when there is no content text
        if (((dirtyFlags & 0x400L) != 0)) {

                // read vm.promotionInfo.imgList.size() > 0
                vmImgListSizeGt0 = ((vmPromotionInfoImgList != null) ? (vmPromotionInfoImgList.size()) : (0)) > (0);
        }
        // The content container shows whenever there is content text; otherwise it shows only if
        // imgList has at least one entry. For example, empty content with a two-item list gives 0
        // (visible), while empty content with a null list gives 8 (gone).
        if (((dirtyFlags & 0x25L) != 0)) {

                contentContainerVisible = ((vmPromotionInfoContentIsNotEmpty) ? (true) : (vmImgListSizeGt0));
            if((dirtyFlags & 0x25L) != 0) {
                if(contentContainerVisible) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                contentContainerVISIBLEGONE = ((contentContainerVisible) ? (0) : (8));
        }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {

            this.backBtn.setOnClickListener(handlerBackAndroidViewViewOnClickListener);
        }
        // The share and bottom button listeners never change, so they are attached only on a full
        // rebind (0x20), which the constructor guarantees for the first pass.
        if (((dirtyFlags & 0x20L) != 0)) {

            this.clickBtn.setOnClickListener(mCallback31);
            this.shareBtn.setOnClickListener(mCallback30);
        }
        // Every promotionInfo-derived view updates together. The 8 and 0 values are View.GONE and
        // View.VISIBLE.
        if (((dirtyFlags & 0x25L) != 0)) {

            this.mboundView11.setVisibility(contentContainerVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, vmPromotionInfoContent);
            this.mboundView12.setVisibility(vmPromotionInfoContentVISIBLEGONE);
            com.bl.function.trade.promotion.ActivityDetailPageRefactor.loadPromotionPictures(this.mboundView13, vmPromotionInfoImgList);
            this.mboundView14.setVisibility(vmPromotionInfoRuleDescVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, vmPromotionInfoRuleDesc);
            com.bl.function.trade.promotion.ActivityDetailPageRefactor.loadBottomBtn(this.mboundView18, vmPromotionInfoJumpType);
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.mboundView4, vmPromotionInfoShopLogoImgUrl, 44, 44);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmPromotionInfoShopName);
            this.mboundView6.setVisibility(vmPromotionInfoHeaderImgUrlVISIBLEGONE);
            com.bl.toolkit.databinding.FrescoHandler.loadPromotionUrl(this.mboundView6, vmPromotionInfoHeaderImgUrl, -1, 160);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, activityDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, shopAddressText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, titleText);
        }
        if (((dirtyFlags & 0x31L) != 0)) {

            com.bl.function.trade.promotion.ActivityDetailPageRefactor.updateCouponList(this.rvCoupons, vmCouponPackageList);
        }
        // Tags rebind on a tag change or a promotionInfo change, because TagBox.loadFrescoUrl
        // takes both the tag list and the shop.
        if (((dirtyFlags & 0x2dL) != 0)) {

            com.bl.function.trade.promotion.view.TagBox.loadFrescoUrl(this.tagBox, vmPromotionTags, vmPromotionInfoShop);
        }
        // Runs the included cart-tail binding's pending work in the same pass.
        executeBindingsOn(mboundView161);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vmPromotionInfo
        com.dorvenex.service.cloudstore.homepage.model.BLSCloudMarketPromotion vmPromotionInfo = null;
        // vmPromotionInfo != null
        boolean vmPromotionInfoJavaLangObjectNull = false;
        // vm
        com.bl.function.trade.promotion.vm.ActivityDetailVM vm = mVm;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // vmPromotionInfo.jumpType
        int vmPromotionInfoJumpType = 0;
        // handler
        com.bl.function.trade.promotion.ActivityDetailPageRefactor handler = mHandler;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // vm and handler are read at click time, not taken from the last bind, and a click does
        // nothing while either is null. Source 1 passes promotionInfo to share even when it is
        // null. Source 2 needs a non-null promotionInfo and passes its jumpType and jumpUrl.
        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);


                // The vm flag is reused here to hold "handler and vm are both non-null".
                vmJavaLangObjectNull = ((handlerJavaLangObjectNull) && (vmJavaLangObjectNull));
                if (vmJavaLangObjectNull) {



                    handler.share(vm.getPromotionInfo());
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);


                vmJavaLangObjectNull = ((handlerJavaLangObjectNull) && (vmJavaLangObjectNull));
                if (vmJavaLangObjectNull) {



                    // read vm.promotionInfo
                    vmPromotionInfo = vm.getPromotionInfo();
                    // vmPromotionInfo != null
                    vmPromotionInfoJavaLangObjectNull = (vmPromotionInfo) != (null);
                    // A null promotionInfo makes the bottom button click a no-op.
                    if (vmPromotionInfoJavaLangObjectNull) {
                        // read vm.promotionInfo.jumpType
                        vmPromotionInfoJumpType = vmPromotionInfo.getJumpType();

                        handler.clickBottomBtn(vmPromotionInfoJumpType, vmPromotionInfo.getJumpUrl());
                    }
                }
                break;
            }
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bl.function.trade.promotion.ActivityDetailPageRefactor value;
        /**
         * Returns null for a null handler, so the caller binds no listener rather than one that
         * would fail on click. The same instance is reused across rebinds.
         */
        public OnClickListenerImpl setValue(com.bl.function.trade.promotion.ActivityDetailPageRefactor value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to back. In this binding the listener is attached only
            // after setValue with a non-null handler.
            this.value.back(arg0); 
        }
    }
}
