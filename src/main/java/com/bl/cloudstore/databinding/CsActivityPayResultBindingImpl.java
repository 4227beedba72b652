/*
 * Binds the pay result screen's layout to a PayResultPage handler and a PayResultVM. The
 * constructor pulls the view references out of the inflated tree. Setters and observable changes
 * on the view model set bits in mDirtyFlags and request a rebind. executeBindings then snapshots
 * those bits, reads only the view model properties whose bits are set, and pushes text, images and
 * visibility onto the views. Click listeners are built once with numeric ids and attached on the
 * first full pass; each click comes back through _internalCallbackOnClick, which reads the current
 * handler at click time.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsActivityPayResultBindingImpl extends CsActivityPayResultBinding implements com.bl.cloudstore.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have no binding expression but are still reachable by id; each value is the
        // slot in the bindings array that mapBindings fills. For example, title_bar_layout lands
        // in slot 18 and is then handed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_layout, 18);
        sViewsWithIds.put(R.id.recommend_follow_ll, 19);
        sViewsWithIds.put(R.id.follow_btn, 20);
        sViewsWithIds.put(R.id.ivFailure, 21);
        sViewsWithIds.put(R.id.tvFailure, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView shopNameTv;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView cloudResourceImg;
    @NonNull
    private final android.widget.TextView viewOrderTv;
    @NonNull
    private final android.widget.TextView payNowTv;
    @NonNull
    private final android.widget.LinearLayout popupResourceLl;
    @NonNull
    private final android.widget.ImageView closeResourceIv;
    @NonNull
    private final android.widget.LinearLayout paySuccessLl;
    @NonNull
    private final android.widget.ImageView closeTipsIcon;
    @NonNull
    private final android.widget.TextView orderDetailsTv;
    @NonNull
    private final android.widget.TextView backHomeTv;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView shopLogo;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickPopupResourceCallback;
    @Nullable
    private final android.view.View.OnClickListener closeResourceCallback;
    @Nullable
    private final android.view.View.OnClickListener orderDetailsCallback;
    @Nullable
    private final android.view.View.OnClickListener toPayCallback;
    @Nullable
    private final android.view.View.OnClickListener navigateToShopCallback;
    @Nullable
    private final android.view.View.OnClickListener showTipsCallback;
    @Nullable
    private final android.view.View.OnClickListener clickResourceCallback;
    @Nullable
    private final android.view.View.OnClickListener navigateToOrderDetailsCallback;
    @Nullable
    private final android.view.View.OnClickListener closeTipsCallback;
    @Nullable
    private final android.view.View.OnClickListener navigateToHomeCallback;
    @Nullable
    private final android.view.View.OnClickListener onBackPressedCallback;

    public CsActivityPayResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 23-slot array, one slot for each index 0
        // through 22 used below; tagged views go to their tag's slot, and ids listed in
        // sViewsWithIds go to their mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CsActivityPayResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the view model is registered, under id
        // 0 in setPayResultVm. The remaining arguments give the superclass its public view fields
        // from fixed slots.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (com.bl.function.user.follow.MerchantFollowBtnRefactor) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags the layout used for mapping happens after the superclass call, because
        // backBtn and the other inherited fields are only assigned there.
        this.backBtn.setTag(null);
        this.llSafetyTips.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shopNameTv = (android.widget.TextView) bindings[10];
        this.shopNameTv.setTag(null);
        this.cloudResourceImg = (com.facebook.drawee.view.SimpleDraweeView) bindings[11];
        this.cloudResourceImg.setTag(null);
        this.viewOrderTv = (android.widget.TextView) bindings[13];
        this.viewOrderTv.setTag(null);
        this.payNowTv = (android.widget.TextView) bindings[14];
        this.payNowTv.setTag(null);
        this.popupResourceLl = (android.widget.LinearLayout) bindings[15];
        this.popupResourceLl.setTag(null);
        this.closeResourceIv = (android.widget.ImageView) bindings[17];
        this.closeResourceIv.setTag(null);
        this.paySuccessLl = (android.widget.LinearLayout) bindings[2];
        this.paySuccessLl.setTag(null);
        this.closeTipsIcon = (android.widget.ImageView) bindings[6];
        this.closeTipsIcon.setTag(null);
        this.orderDetailsTv = (android.widget.TextView) bindings[7];
        this.orderDetailsTv.setTag(null);
        this.backHomeTv = (android.widget.TextView) bindings[8];
        this.backHomeTv.setTag(null);
        this.shopLogo = (com.facebook.drawee.view.SimpleDraweeView) bindings[9];
        this.shopLogo.setTag(null);
        this.payFailureLl.setTag(null);
        this.popBackgroundImg.setTag(null);
        this.tvTipsContent.setTag(null);
        this.tvTipsTitle.setTag(null);
        // Stores this binding on the root view so a later lookup from the root finds it.
        setRootTag(root);
        // listeners
        clickPopupResourceCallback = new com.bl.cloudstore.generated.callback.OnClickListener(this, 10);
        // Each listener carries a source id that _internalCallbackOnClick switches on; this one,
        // id 11, runs handler.closeResouce(). The ids here must stay in step with the cases there.
        closeResourceCallback = new com.bl.cloudstore.generated.callback.OnClickListener(this, 11);
        orderDetailsCallback = new com.bl.cloudstore.generated.callback.OnClickListener(this, 8);
        toPayCallback = new com.bl.cloudstore.generated.callback.OnClickListener(this, 9);
        navigateToShopCallback = new com.bl.cloudstore.generated.callback.OnClickListener(this, 6);
        showTipsCallback = new com.bl.cloudstore.generated.callback.OnClickListener(this, 2);
        clickResourceCallback = new com.bl.cloudstore.generated.callback.OnClickListener(this, 7);
        navigateToOrderDetailsCallback = new com.bl.cloudstore.generated.callback.OnClickListener(this, 4);
        closeTipsCallback = new com.bl.cloudstore.generated.callback.OnClickListener(this, 3);
        navigateToHomeCallback = new com.bl.cloudstore.generated.callback.OnClickListener(this, 5);
        onBackPressedCallback = new com.bl.cloudstore.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with only the full-refresh bit
        // 0x800, so the first executeBindings attaches every click listener and reads every
        // property.
        invalidateAll();
    }

    /**
     * Every mask tested in executeBindings includes 0x800, so this forces each view update on the
     * next pass; requestRebind then schedules that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets callers set a variable by its BR id. A value of the wrong type fails the cast, and an
     * unknown id returns false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.bl.function.trade.order.view.activity.PayResultPage) variable);
        }
        else if (BR.payResultVm == variableId) {
            setPayResultVm((com.bl.function.trade.order.view.vm.PayResultVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.bl.function.trade.order.view.activity.PayResultPage Handler) {
        // Bit 0x2 appears in none of the masks that executeBindings tests, so setting the handler
        // changes no view. The new value takes effect because the click path reads mHandler when
        // each click happens.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setPayResultVm(@Nullable com.bl.function.trade.order.view.vm.PayResultVM PayResultVm) {
        // Registering under local field id 0 routes property changes of the new view model to
        // onFieldChange case 0. Bit 0x1 is part of every view-model mask, so a new view model
        // re-reads every property.
        updateRegistration(0, PayResultVm);
        this.mPayResultVm = PayResultVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.payResultVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0, the view model, is ever registered; any other id returns false,
        // and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangePayResultVm((com.bl.function.trade.order.view.vm.PayResultVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed view model property to its own dirty bit, so only the views depending on
     * it are touched. For instance, a showTips change sets 0x8; of the masks in executeBindings
     * only 0x809 contains 0x8, so only llSafetyTips changes visibility. BR._all sets 0x1 to
     * re-read everything, and an unlisted property returns false, leaving the flags as they were.
     */
    private boolean onChangePayResultVm(com.bl.function.trade.order.view.vm.PayResultVM PayResultVm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.payResultType) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showTips) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.tips) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.backHomeFlag) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.shop) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showbottomResource) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.cloudResource) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showPopupResource) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.cloudPopupResource) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while the
        // views are being updated sets fresh bits for the next pass, instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String payResultVmTipsContent = null;
        java.lang.String payResultVmTipsTitle = null;
        com.bl.function.trade.order.view.activity.PayResultPage handler = mHandler;
        int payResultVmPayResultType = 0;
        java.lang.String javaLangStringTIPS = null;
        int payResultVmShowTipsViewGONE = 0;
        java.lang.String payResultVmShopName = null;
        java.lang.String payResultVmCloudPopupResourceImgUrl = null;
        boolean payResultTypeIsOneNumber = false;
        boolean payResultTypeIsZeroNumber = false;
        java.lang.String payResultVmShopLogoImgUrl = null;
        com.dorvenex.service.cloudstore.homepage.model.BLSSafetyTips payResultVmTips = null;
        int payResultVmShowbottomResourceViewVISIBLE = 0;
        boolean payResultVmShowbottomResource = false;
        com.bl.function.trade.order.view.vm.PayResultVM PayResultVm = mPayResultVm;
        int payResultVmShowPopupResourceViewVISIBLE = 0;
        int payResultTypeIsOneViewVISIBLE = 0;
        int payResultVmBackHomeFlagViewVISIBLE = 0;
        boolean payResultVmShowPopupResource = false;
        java.lang.String payResultVmCloudResourceImgUrl = null;
        boolean payResultVmShowTips = false;
        int payResultTypeIsZeroViewVISIBLE = 0;
        boolean payResultVmBackHomeFlag = false;

        // 0xffd is every bit from 0x1 to 0x800 except the handler bit 0x2, so a pass triggered
        // only by setHandler skips all view model reads.
        if ((dirtyFlags & 0xffdL) != 0) {


            // Tips title and content share one mask: 0x800 for a full pass, 0x10 for a tips change
            // and 0x1 for a new view model. A null view model or null tips leaves both strings
            // null before the colon is appended.
            if ((dirtyFlags & 0x811L) != 0) {

                    // read payResultVm.tips
                    payResultVmTips = null;
                if (PayResultVm != null) {
                    // read payResultVm.tips
                    payResultVmTips = PayResultVm.getTips();
                }


                if (payResultVmTips != null) {
                    // read payResultVm.tips.content
                    payResultVmTipsContent = payResultVmTips.getContent();
                    // read payResultVm.tips.title
                    payResultVmTipsTitle = payResultVmTips.getTitle();
                }
                // read payResultVm.tips.title + ("：")
                javaLangStringTIPS = payResultVmTipsTitle + ("：");
            }
            // Popup visibility is recomputed on a full pass, on a showPopupResource change (0x200)
            // or for a new view model; a null view model counts as false and so hides
            // popupResourceLl.
            if ((dirtyFlags & 0xa01L) != 0) {

                    // read payResultVm.showPopupResource
                    payResultVmShowPopupResource = false;
                if (PayResultVm != null) {
                    // read payResultVm.showPopupResource
                    payResultVmShowPopupResource = PayResultVm.isShowPopupResource();
                }
                if((dirtyFlags & 0xa01L) != 0) {
                    if(payResultVmShowPopupResource) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read payResultVm.showPopupResource ? View.VISIBLE : View.GONE
                    payResultVmShowPopupResourceViewVISIBLE = payResultVmShowPopupResource ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The bottom image url comes from cloudResource (bit 0x100); a null anywhere along the
            // chain leaves the url null when loadPicture receives it.
            if ((dirtyFlags & 0x901L) != 0) {


                    // read payResultVm.cloudResource.imgUrl
                    java.lang.String payResultVmCloudResourceImgUrl1 = null;
                    // read payResultVm.cloudResource
                    com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource payResultVmCloudResource = null;

                if (PayResultVm != null) {
                    // read payResultVm.cloudResource
                    payResultVmCloudResource = PayResultVm.getCloudResource();
                }


                if (payResultVmCloudResource != null) {
                    // read payResultVm.cloudResource.imgUrl
                    payResultVmCloudResourceImgUrl1 = payResultVmCloudResource.getImgUrl();
                }
                payResultVmCloudResourceImgUrl = payResultVmCloudResourceImgUrl1;
            }
            // payResultType decides which result layout shows. A value of 1 shows paySuccessLl and
            // hides payFailureLl, 0 does the reverse, and any other value, such as 2, hides both.
            // A null view model reads as 0 and so shows the failure layout.
            if ((dirtyFlags & 0x805L) != 0) {

                    // read payResultVm.payResultType
                    payResultVmPayResultType = 0;
                if (PayResultVm != null) {
                    // read payResultVm.payResultType
                    payResultVmPayResultType = PayResultVm.getPayResultType();
                }


                    // read payResultVm.payResultType == 0
                    payResultTypeIsZeroNumber = (payResultVmPayResultType == 0);
                    // read payResultVm.payResultType == 1
                    payResultTypeIsOneNumber = (payResultVmPayResultType == 1);
                if((dirtyFlags & 0x805L) != 0) {
                    if(payResultTypeIsZeroNumber) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x805L) != 0) {
                    if(payResultTypeIsOneNumber) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read payResultVm.payResultType == 0 ? View.VISIBLE : View.GONE
                    payResultTypeIsZeroViewVISIBLE = payResultTypeIsZeroNumber ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read payResultVm.payResultType == 1 ? View.VISIBLE : View.GONE
                    payResultTypeIsOneViewVISIBLE = payResultTypeIsOneNumber ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // backHomeTv is visible only when backHomeFlag is true; a null view model hides it.
            if ((dirtyFlags & 0x821L) != 0) {

                    // read payResultVm.backHomeFlag
                    payResultVmBackHomeFlag = false;
                if (PayResultVm != null) {
                    // read payResultVm.backHomeFlag
                    payResultVmBackHomeFlag = PayResultVm.getBackHomeFlag();
                }
                if((dirtyFlags & 0x821L) != 0) {
                    if(payResultVmBackHomeFlag) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read payResultVm.backHomeFlag ? View.VISIBLE : View.GONE
                    payResultVmBackHomeFlagViewVISIBLE = payResultVmBackHomeFlag ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // showbottomResource (bit 0x80) controls only the visibility of cloudResourceImg. Its
            // image url is tracked separately under 0x100, so either can change without touching
            // the other.
            if ((dirtyFlags & 0x881L) != 0) {

                    // read payResultVm.showbottomResource
                    payResultVmShowbottomResource = false;
                if (PayResultVm != null) {
                    // read payResultVm.showbottomResource
                    payResultVmShowbottomResource = PayResultVm.isShowbottomResource();
                }
                if((dirtyFlags & 0x881L) != 0) {
                    if(payResultVmShowbottomResource) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read payResultVm.showbottomResource ? View.VISIBLE : View.GONE
                    payResultVmShowbottomResourceViewVISIBLE = payResultVmShowbottomResource ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The popup background url follows cloudPopupResource (bit 0x400); with no view model
            // or no popup resource, the url stays null.
            if ((dirtyFlags & 0xc01L) != 0) {


                    // read payResultVm.cloudPopupResource
                    com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource payResultVmCloudPopupResource = null;

                if (PayResultVm != null) {
                    // read payResultVm.cloudPopupResource
                    payResultVmCloudPopupResource = PayResultVm.getCloudPopupResource();
                }

                if (payResultVmCloudPopupResource != null) {
                    // read payResultVm.cloudPopupResource.imgUrl
                    payResultVmCloudPopupResourceImgUrl = payResultVmCloudPopupResource.getImgUrl();
                }
            }
            // showTips true makes llSafetyTips visible; false or a missing view model makes it
            // GONE.
            if ((dirtyFlags & 0x809L) != 0) {

                    // read payResultVm.showTips
                    payResultVmShowTips = false;
                if (PayResultVm != null) {
                    // read payResultVm.showTips
                    payResultVmShowTips = PayResultVm.isShowTips();
                }
                if((dirtyFlags & 0x809L) != 0) {
                    if(payResultVmShowTips) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read payResultVm.showTips ? View.VISIBLE : View.GONE
                    payResultVmShowTipsViewGONE = payResultVmShowTips ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Shop name and logo url are read together from shop (bit 0x40); a null shop leaves
            // both null, so shopNameTv receives null text.
            if ((dirtyFlags & 0x841L) != 0) {

                    // read payResultVm.shop
                    com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop payResultVmShop = null;

                if (PayResultVm != null) {
                    // read payResultVm.shop
                    payResultVmShop = PayResultVm.getShop();
                }

                if (payResultVmShop != null) {
                    // read payResultVm.shop.logoImgUrl
                    payResultVmShopLogoImgUrl = payResultVmShop.getLogoImgUrl();
                    // read payResultVm.shop.name
                    payResultVmShopName = payResultVmShop.getName();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {

            // Listeners are attached only when the full-refresh bit 0x800 is set, which
            // invalidateAll does from the constructor. They resolve mHandler on each click, so a
            // handler change never needs them reattached.
            this.backBtn.setOnClickListener(onBackPressedCallback);
            this.llSafetyTips.setOnClickListener(showTipsCallback);
            this.cloudResourceImg.setOnClickListener(clickResourceCallback);
            this.viewOrderTv.setOnClickListener(orderDetailsCallback);
            this.payNowTv.setOnClickListener(toPayCallback);
            this.closeResourceIv.setOnClickListener(closeResourceCallback);
            this.closeTipsIcon.setOnClickListener(closeTipsCallback);
            this.orderDetailsTv.setOnClickListener(navigateToOrderDetailsCallback);
            this.backHomeTv.setOnClickListener(navigateToHomeCallback);
            this.shopLogo.setOnClickListener(navigateToShopCallback);
            this.popBackgroundImg.setOnClickListener(clickPopupResourceCallback);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            this.llSafetyTips.setVisibility(payResultVmShowTipsViewGONE);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameTv, payResultVmShopName);
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.shopLogo, payResultVmShopLogoImgUrl, 51, 51);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            this.cloudResourceImg.setVisibility(payResultVmShowbottomResourceViewVISIBLE);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            com.bl.function.trade.order.view.activity.PayResultPage.loadPicture(this.cloudResourceImg, payResultVmCloudResourceImgUrl);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            this.popupResourceLl.setVisibility(payResultVmShowPopupResourceViewVISIBLE);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            // Both result layouts take their visibility from the same payResultType read, so they
            // are always updated in the same pass.
            this.paySuccessLl.setVisibility(payResultTypeIsOneViewVISIBLE);
            this.payFailureLl.setVisibility(payResultTypeIsZeroViewVISIBLE);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            this.backHomeTv.setVisibility(payResultVmBackHomeFlagViewVISIBLE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.popBackgroundImg, payResultVmCloudPopupResourceImgUrl);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            this.tvTipsContent.setText(payResultVmTipsContent);
            this.tvTipsTitle.setText(javaLangStringTIPS);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case matches the id given to one listener in the constructor. When mHandler is null
        // at click time, the click does nothing.
        switch(sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.bl.function.trade.order.view.activity.PayResultPage handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onBackPressed();
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.bl.function.trade.order.view.activity.PayResultPage handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.showTips();
                }
                break;
            }
            case 3: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.bl.function.trade.order.view.activity.PayResultPage handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.closeTips();
                }
                break;
            }
            case 4: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.bl.function.trade.order.view.activity.PayResultPage handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.navigateToOrderDetails();
                }
                break;
            }
            case 5: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.bl.function.trade.order.view.activity.PayResultPage handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.navigateToHome();
                }
                break;
            }
            case 6: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.bl.function.trade.order.view.activity.PayResultPage handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.navigateToShop();
                }
                break;
            }
            // Id 7 comes from cloudResourceImg. The handler and the view model must both be
            // present, or the click is dropped. The resource is read at click time, so it reflects
            // the current view model even before a pending rebind has run.
            case 7: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // payResultVm == null
                boolean payResultVmJavaLangObjectNull = false;
                // payResultVm.cloudResource
                com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource payResultVmCloudResource = null;
                // handler
                com.bl.function.trade.order.view.activity.PayResultPage handler = mHandler;
                // payResultVm
                com.bl.function.trade.order.view.vm.PayResultVM payResultVm = mPayResultVm;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    payResultVmJavaLangObjectNull = (payResultVm) == (null);
                    if (payResultVmJavaLangObjectNull) {




                    }
                    else {
                        // read payResultVm.cloudResource
                        payResultVmCloudResource = payResultVm.getCloudResource();


                        handler.clickResource(payResultVmCloudResource);
                    }
                }
                break;
            }
            // viewOrderTv (id 8) and orderDetailsTv (id 4) both lead to navigateToOrderDetails.
            case 8: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.bl.function.trade.order.view.activity.PayResultPage handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.navigateToOrderDetails();
                }
                break;
            }
            case 9: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.bl.function.trade.order.view.activity.PayResultPage handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.toPay();
                }
                break;
            }
            // Id 10 comes from popBackgroundImg. It uses the same two guards as case 7 and passes
            // cloudPopupResource instead.
            case 10: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // payResultVm.cloudPopupResource
                com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource payResultVmCloudPopupResource = null;
                // payResultVm == null
                boolean payResultVmJavaLangObjectNull = false;
                // handler
                com.bl.function.trade.order.view.activity.PayResultPage handler = mHandler;
                // payResultVm
                com.bl.function.trade.order.view.vm.PayResultVM payResultVm = mPayResultVm;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    payResultVmJavaLangObjectNull = (payResultVm) == (null);
                    if (payResultVmJavaLangObjectNull) {




                    }
                    else {
                        // read payResultVm.cloudPopupResource
                        payResultVmCloudPopupResource = payResultVm.getCloudPopupResource();


                        handler.clickPopupResource(payResultVmCloudPopupResource);
                    }
                }
                break;
            }
            case 11: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.bl.function.trade.order.view.activity.PayResultPage handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.closeResouce();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
