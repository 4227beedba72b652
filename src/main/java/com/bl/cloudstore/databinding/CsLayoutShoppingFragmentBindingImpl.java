/*
 * Keeps the shopping screen's header in step with seven variables. Four of them, hasScanButton,
 * hasMemberCode, showBackButton and hasSearchButton, set button visibility; the view model's
 * newPackageFlag sets the gift icon, and title sets the store name. Each setter stores its value,
 * sets one bit in mDirtyFlags under the lock, notifies listeners and requests a rebind.
 * executeBindings then takes and clears those bits and touches only the views whose bits are set.
 * Eight click listeners built in the constructor carry ids 1 to 8. They are attached on a full
 * pass and route through _internalCallbackOnClick to the handler, which is read when the click
 * happens.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

/**
 * Implements the Listener callback so each OnClickListener built with this binding reports back
 * here with its numeric id.
 */
public class CsLayoutShoppingFragmentBindingImpl extends CsLayoutShoppingFragmentBinding implements com.bl.cloudstore.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts whose bindings need mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that need only a field, with no expression, to slots 14 to 20 of the
     * bindings array; slots 0 to 13 hold the tagged views that expressions drive.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 14);
        sViewsWithIds.put(R.id.coordinator_layout, 15);
        sViewsWithIds.put(R.id.app_bar_layout, 16);
        sViewsWithIds.put(R.id.tab_layout, 17);
        sViewsWithIds.put(R.id.content, 18);
        sViewsWithIds.put(R.id.view_pager, 19);
        sViewsWithIds.put(R.id.back_top_btn, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 3; a click on it calls navigateToSearch through callback id 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Slot 4; shown or hidden with hasScanButton alongside scanBtn, and opens the scanner through
     * callback id 2.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Slot 5; shown or hidden with hasMemberCode alongside qrcodeBtn, and opens the QR code
     * through callback id 3.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * The number in a callback field's name is not its id; the constructor pairs them, so
     * mCallback43 carries id 7, which scanBtn uses.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    /**
     * mapBindings walks the root once and fills a 21-slot array from the tagged views and
     * sViewsWithIds, and the private constructor reads views from that array.
     */
    public CsLayoutShoppingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CsLayoutShoppingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, used only for shoppingPageVM at slot 0; every
        // view is cast out of the bindings array by the index it was mapped to.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageButton) bindings[6]
            , (com.bl.widget.BackTopButton) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[17]
            , (androidx.viewpager.widget.ViewPager) bindings[19]
            );
        // Clears the tag that mapBindings used to find each bound view, so the views' tags are
        // free again.
        this.appToolBar.setTag(null);
        this.backBtn.setTag(null);
        this.headerToolBar.setTag(null);
        this.ivGift.setTag(null);
        // The root and the three unnamed containers are kept private because only this class sets
        // their visibility and clicks.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.qrcodeBtn.setTag(null);
        this.scanBtn.setTag(null);
        this.searchBtn.setTag(null);
        this.shoppingHeaderFragment.setTag(null);
        this.storeNameTv.setTag(null);
        this.storeShortNameLl.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback39 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 3);
        mCallback43 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 7);
        mCallback42 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 6);
        mCallback44 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 8);
        mCallback37 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 1);
        mCallback40 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 4);
        mCallback38 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 2);
        mCallback41 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 5);
        // Replaces the all-ones start value of mDirtyFlags with 0x100, so the first pass runs
        // every block, including the one that attaches listeners.
        invalidateAll();
    }

    /**
     * 0x100 is part of every mask in executeBindings, and it is the only bit the listener block
     * tests, so a full invalidation recomputes and reapplies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports a pending pass whenever any bit is set; there are no child bindings to ask as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id and returns false only for ids this layout doesn't declare; a value
     * of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.hasScanButton == variableId) {
            setHasScanButton((java.lang.Boolean) variable);
        }
        else if (BR.hasMemberCode == variableId) {
            setHasMemberCode((java.lang.Boolean) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.bl.function.trade.store.view.fragment.ShoppingFragmentV2) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.showBackButton == variableId) {
            setShowBackButton((java.lang.Boolean) variable);
        }
        else if (BR.shoppingPageVM == variableId) {
            setShoppingPageVM((com.bl.function.trade.store.vm.ShoppingPageVMV2) variable);
        }
        else if (BR.hasSearchButton == variableId) {
            setHasSearchButton((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bits set by the setters are 0x1 shoppingPageVM, 0x2 hasScanButton, 0x4 hasMemberCode, 0x8
     * handler, 0x10 title, 0x20 showBackButton and 0x40 hasSearchButton; 0x80 comes from a
     * newPackageFlag change and 0x100 from invalidateAll.
     */
    @Override
    public void setHasScanButton(@Nullable java.lang.Boolean HasScanButton) {
        this.mHasScanButton = HasScanButton;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasScanButton);
        super.requestRebind();
    }
    @Override
    public void setHasMemberCode(@Nullable java.lang.Boolean HasMemberCode) {
        this.mHasMemberCode = HasMemberCode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasMemberCode);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings includes 0x8; the click dispatcher reads mHandler when a click
     * arrives, so a new handler takes effect on the next click.
     */
    @Override
    public void setHandler(@Nullable com.bl.function.trade.store.view.fragment.ShoppingFragmentV2 Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setShowBackButton(@Nullable java.lang.Boolean ShowBackButton) {
        this.mShowBackButton = ShowBackButton;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showBackButton);
        super.requestRebind();
    }
    @Override
    public void setShoppingPageVM(@Nullable com.bl.function.trade.store.vm.ShoppingPageVMV2 ShoppingPageVM) {
        // Moves observer slot 0 onto the new view model so that its property changes arrive at
        // onFieldChange.
        updateRegistration(0, ShoppingPageVM);
        this.mShoppingPageVM = ShoppingPageVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shoppingPageVM);
        super.requestRebind();
    }
    @Override
    public void setHasSearchButton(@Nullable java.lang.Boolean HasSearchButton) {
        this.mHasSearchButton = HasSearchButton;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.hasSearchButton);
        super.requestRebind();
    }

    /**
     * Only slot 0 is registered. A true result schedules a rebind, and false means no view depends
     * on the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShoppingPageVM((com.bl.function.trade.store.vm.ShoppingPageVMV2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShoppingPageVM(com.bl.function.trade.store.vm.ShoppingPageVMV2 ShoppingPageVM, int fieldId) {
        // BR._all means any property may have changed, so it is treated like a new view model
        // (0x1). A newPackageFlag change sets 0x80, and any other property is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.newPackageFlag) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock, so a setter running during this pass marks the
        // next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals so the whole pass works from one consistent set of values
        // even if a setter runs meanwhile.
        java.lang.Boolean hasScanButton = mHasScanButton;
        java.lang.Boolean hasMemberCode = mHasMemberCode;
        com.bl.function.trade.store.view.fragment.ShoppingFragmentV2 handler = mHandler;
        java.lang.String title = mTitle;
        java.lang.Boolean showBackButton = mShowBackButton;
        com.bl.function.trade.store.vm.ShoppingPageVMV2 shoppingPageVM = mShoppingPageVM;
        java.lang.Boolean hasSearchButton = mHasSearchButton;
        java.lang.Boolean shoppingPageVMNewPackageFlag = false;
        int scanBtnVISIBLEGONE = 0;
        int qrcodeBtnVISIBLEGONE = 0;
        int headerToolBarVISIBLEVISIBLEGONE = 0;
        int ivGiftVISIBLEGONE = 0;
        float shoppingHeaderFragmentAndroidDimenCsHasSearchBar = 0f;
        int backBtnAndroidVISIBLEBackBtnAndroidGONE = 0;
        int appToolBarVISIBLEAppToolBarGONE = 0;

        // Runs when hasScanButton changed or on a full pass. For example, a null hasScanButton
        // unboxes to false, which hides both mboundView4 and scanBtn.
        if ((dirtyFlags & 0x102L) != 0) {
            // unbox hasScanButton, null counts as false
            hasScanButton = androidx.databinding.ViewDataBinding.safeUnbox(hasScanButton);
            if((dirtyFlags & 0x102L) != 0) {
                if(hasScanButton) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                // read hasScanButton ? View.VISIBLE : View.GONE
                scanBtnVISIBLEGONE = ((hasScanButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x104 holds the member-code bit and the full-pass bit; the result drives
        // mboundView5 and qrcodeBtn together.
        if ((dirtyFlags & 0x104L) != 0) {
            // unbox hasMemberCode, null counts as false
            hasMemberCode = androidx.databinding.ViewDataBinding.safeUnbox(hasMemberCode);
            if((dirtyFlags & 0x104L) != 0) {
                if(hasMemberCode) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read hasMemberCode ? View.VISIBLE : View.GONE
                qrcodeBtnVISIBLEGONE = ((hasMemberCode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x120: a null or false showBackButton hides backBtn.
        if ((dirtyFlags & 0x120L) != 0) {
            // unbox showBackButton, null counts as false
            showBackButton = androidx.databinding.ViewDataBinding.safeUnbox(showBackButton);
            if((dirtyFlags & 0x120L) != 0) {
                if(showBackButton) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read showBackButton ? View.VISIBLE : View.GONE
                backBtnAndroidVISIBLEBackBtnAndroidGONE = ((showBackButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when the view model was replaced, its newPackageFlag changed, or on a full pass. A
        // null view model leaves the flag false, so ivGift is hidden.
        if ((dirtyFlags & 0x181L) != 0) {


            if (shoppingPageVM != null) {
                // read shoppingPageVM.newPackageFlag
                shoppingPageVMNewPackageFlag = shoppingPageVM.getNewPackageFlag();
            }

            // unbox shoppingPageVM.newPackageFlag, null counts as false
            shoppingPageVMNewPackageFlag = androidx.databinding.ViewDataBinding.safeUnbox(shoppingPageVMNewPackageFlag);
            if((dirtyFlags & 0x181L) != 0) {
                if(shoppingPageVMNewPackageFlag) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read shoppingPageVM.newPackageFlag ? View.VISIBLE : View.GONE
                ivGiftVISIBLEGONE = ((shoppingPageVMNewPackageFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // One flag drives both toolbars in opposite ways. For true, appToolBar is GONE,
        // headerToolBar and searchBtn are VISIBLE, and the cs_has_search_bar_margin_top dimension
        // is used. For false or null, it is the reverse with cs_none_search_bar_margin_top, so
        // exactly one toolbar shows. getDimension returns pixels.
        if ((dirtyFlags & 0x140L) != 0) {
            // unbox hasSearchButton, null counts as false
            hasSearchButton = androidx.databinding.ViewDataBinding.safeUnbox(hasSearchButton);
            if((dirtyFlags & 0x140L) != 0) {
                if(hasSearchButton) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }


                // read hasSearchButton ? View.GONE : View.VISIBLE
                appToolBarVISIBLEAppToolBarGONE = ((hasSearchButton) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read hasSearchButton ? View.VISIBLE : View.GONE
                headerToolBarVISIBLEVISIBLEGONE = ((hasSearchButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read hasSearchButton ? R.dimen.cs_has_search_bar_margin_top : R.dimen.cs_none_search_bar_margin_top
                shoppingHeaderFragmentAndroidDimenCsHasSearchBar = shoppingHeaderFragment.getResources().getDimension(((hasSearchButton) ? (R.dimen.cs_has_search_bar_margin_top) : (R.dimen.cs_none_search_bar_margin_top)));
        }
        // The dimension read above goes to shoppingHeaderFragment through
        // DataBindingHandler.setBottomMargin.
        if ((dirtyFlags & 0x140L) != 0) {

            this.appToolBar.setVisibility(appToolBarVISIBLEAppToolBarGONE);
            this.headerToolBar.setVisibility(headerToolBarVISIBLEVISIBLEGONE);
            this.searchBtn.setVisibility(headerToolBarVISIBLEVISIBLEGONE);
            com.bl.toolkit.databinding.DataBindingHandler.setBottomMargin(this.shoppingHeaderFragment, shoppingHeaderFragmentAndroidDimenCsHasSearchBar);
        }
        // The listener instances are final, so they are attached only on a full invalidation and
        // stay in place through later partial passes.
        if ((dirtyFlags & 0x100L) != 0) {

            this.backBtn.setOnClickListener(mCallback40);
            this.mboundView3.setOnClickListener(mCallback37);
            this.mboundView4.setOnClickListener(mCallback38);
            this.mboundView5.setOnClickListener(mCallback39);
            this.qrcodeBtn.setOnClickListener(mCallback44);
            this.scanBtn.setOnClickListener(mCallback43);
            this.searchBtn.setOnClickListener(mCallback42);
            this.storeShortNameLl.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.backBtn.setVisibility(backBtnAndroidVISIBLEBackBtnAndroidGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.ivGift.setVisibility(ivGiftVISIBLEGONE);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.mboundView4.setVisibility(scanBtnVISIBLEGONE);
            this.scanBtn.setVisibility(scanBtnVISIBLEGONE);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            this.mboundView5.setVisibility(qrcodeBtnVISIBLEGONE);
            this.qrcodeBtn.setVisibility(qrcodeBtnVISIBLEGONE);
        }
        // Mask 0x110: the title, which may be null, is set on storeNameTv.
        if ((dirtyFlags & 0x110L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeNameTv, title);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids map to actions: 1 mboundView3 and 6 searchBtn go to search, 2 mboundView4 and 7
        // scanBtn go to scan, 3 mboundView5 and 8 qrcodeBtn go to QR code, 4 backBtn goes back,
        // and 5 storeShortNameLl goes to the store list.
        switch(sourceId) {
            case 1: {
                boolean handlerJavaLangObjectNull = false;
                com.bl.function.trade.store.view.fragment.ShoppingFragmentV2 handler = mHandler;


                // With no handler set, the click is dropped quietly rather than throwing.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.navigateToSearch();
                }
                break;
            }
            case 2: {
                boolean handlerJavaLangObjectNull = false;
                com.bl.function.trade.store.view.fragment.ShoppingFragmentV2 handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.navigateToScan();
                }
                break;
            }
            case 3: {
                boolean handlerJavaLangObjectNull = false;
                com.bl.function.trade.store.view.fragment.ShoppingFragmentV2 handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.navigateToQRCode();
                }
                break;
            }
            case 4: {
                boolean handlerJavaLangObjectNull = false;
                com.bl.function.trade.store.view.fragment.ShoppingFragmentV2 handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.back();
                }
                break;
            }
            case 5: {
                boolean handlerJavaLangObjectNull = false;
                com.bl.function.trade.store.view.fragment.ShoppingFragmentV2 handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.navigateToStoreList();
                }
                break;
            }
            case 6: {
                boolean handlerJavaLangObjectNull = false;
                com.bl.function.trade.store.view.fragment.ShoppingFragmentV2 handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.navigateToSearch();
                }
                break;
            }
            case 7: {
                boolean handlerJavaLangObjectNull = false;
                com.bl.function.trade.store.view.fragment.ShoppingFragmentV2 handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.navigateToScan();
                }
                break;
            }
            case 8: {
                boolean handlerJavaLangObjectNull = false;
                com.bl.function.trade.store.view.fragment.ShoppingFragmentV2 handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.navigateToQRCode();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
