/*
 * Turns six inputs into the navigation bar's view state: the visibility of the scan, member-code,
 * search and back buttons, the shop toolbar's left padding, the store name text, and the target of
 * clicks. Each setter stores its input, ORs one bit into mDirtyFlags under the instance lock and
 * requests a rebind. executeBindings then takes and clears the bits and updates only the views
 * whose inputs changed. Bit 0x40 means a full refresh and is in every mask, so invalidateAll
 * recomputes every view and attaches the eight click listeners. Their clicks reach
 * _internalCallbackOnClick and the current handler.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.cloudstore.generated.callback.OnClickListener;
import com.bl.function.trade.store.cms.cmsNavigationBar.OnCMSNavigationBarClickListener;
import com.bl.util.DisplayUtils;

public class CsLayoutCmsNavigationBarBindingImpl extends CsLayoutCmsNavigationBarBinding implements com.bl.cloudstore.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get fixed slots 13 and 14, after slots 0 to
        // 12, which mapBindings fills from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shopping_fragment_header, 13);
        sViewsWithIds.put(R.id.store_title_layout, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public CsLayoutCmsNavigationBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 15 slots, one for each view index 0 to 14. The private constructor then casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CsLayoutCmsNavigationBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: for example appToolBar is slot 9, backBtn 6 and
        // headerToolBar 1. Each cast must match the index mapBindings used.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.bl.widget.ForbidScrollFrameLayout) bindings[14]
            );
        // Clearing these tags removes the markers mapBindings used to locate each bound view.
        this.appToolBar.setTag(null);
        this.backBtn.setTag(null);
        this.headerToolBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.qrcodeBtn.setTag(null);
        this.scanBtn.setTag(null);
        this.searchBtn.setTag(null);
        this.shopFragmentToolBar.setTag(null);
        this.storeNameTv.setTag(null);
        this.storeShortNameLl.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 5);
        // Each listener carries a source id from 1 to 8, which _internalCallbackOnClick switches
        // on. The listeners are created once here and attached to views only during a full
        // refresh.
        mCallback8 = new OnClickListener(this, 4);
        mCallback7 = new OnClickListener(this, 3);
        mCallback11 = new OnClickListener(this, 7);
        mCallback6 = new OnClickListener(this, 2);
        mCallback12 = new OnClickListener(this, 8);
        mCallback5 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 6);
        // Sets flag 0x40, so the first executeBindings pass computes every view state and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags rather than ORing them is enough, because 0x40 is in every
                // mask executeBindings tests.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll until executeBindings has copied and cleared the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes an id from BR to its typed setter. A value of the wrong type throws
        // ClassCastException at the cast, and an unknown id changes nothing and returns false.
        boolean variableSet = true;
        if (BR.hasScanButton == variableId) {
            setHasScanButton((Boolean) variable);
        }
        else if (BR.hasMemberCode == variableId) {
            setHasMemberCode((Boolean) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((OnCMSNavigationBarClickListener) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.showBackButton == variableId) {
            setShowBackButton((Boolean) variable);
        }
        else if (BR.hasSearchButton == variableId) {
            setHasSearchButton((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setters share one pattern: store the field, OR in the input's bit while holding the lock
     * that executeBindings also takes, notify observers of this property, then schedule a rebind.
     * Bit 0x1 refreshes the visibility of mboundView3 and scanBtn.
     */
    @Override
    public void setHasScanButton(@Nullable Boolean HasScanButton) {
        this.mHasScanButton = HasScanButton;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasScanButton);
        super.requestRebind();
    }
    /**
     * Bit 0x2 refreshes the visibility of mboundView4 and qrcodeBtn.
     */
    @Override
    public void setHasMemberCode(@Nullable Boolean HasMemberCode) {
        this.mHasMemberCode = HasMemberCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasMemberCode);
        super.requestRebind();
    }
    /**
     * Bit 0x4 changes no view. Clicks read mHandler when they happen, so a new handler takes
     * effect without reattaching listeners.
     */
    @Override
    public void setHandler(@Nullable OnCMSNavigationBarClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Bit 0x8 refreshes only the text of storeNameTv.
     */
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    /**
     * Bit 0x10 refreshes backBtn visibility and the left padding of shopFragmentToolBar together.
     */
    @Override
    public void setShowBackButton(@Nullable Boolean ShowBackButton) {
        this.mShowBackButton = ShowBackButton;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showBackButton);
        super.requestRebind();
    }
    /**
     * Bit 0x20 refreshes appToolBar, headerToolBar and searchBtn at once.
     */
    @Override
    public void setHasSearchButton(@Nullable Boolean HasSearchButton) {
        this.mHasSearchButton = HasSearchButton;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.hasSearchButton);
        super.requestRebind();
    }

    /**
     * Returns false because this binding watches no observable fields; its localFieldCount is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setter that runs after this point sets
            // its bit again and calls requestRebind, so its change is handled by a later pass
            // rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read once into a local, so every view in this pass is computed from the
        // same read of each field.
        java.lang.Boolean hasScanButton = mHasScanButton;
        java.lang.Boolean hasMemberCode = mHasMemberCode;
        com.bl.function.trade.store.cms.cmsNavigationBar.OnCMSNavigationBarClickListener handler = mHandler;
        java.lang.String title = mTitle;
        java.lang.Boolean showBackButton = mShowBackButton;
        java.lang.Boolean hasSearchButton = mHasSearchButton;
        int hasScanButtonViewVISIBLEViewGONE = 0;
        int hasMemberCodeViewVISIBLEViewGONE = 0;
        int showBackButtonViewVISIBLEViewGONE = 0;
        int showBackButtonPaddingLeft = 0;
        int hasSearchButtonViewGONEViewVISIBLE = 0;
        int hasSearchButtonViewVISIBLEViewGONE = 0;

        // Each block runs only when its input's bit or the full-refresh bit 0x40 is set. With
        // flags of 0x8 alone, from setTitle, every compute block is skipped and only the title
        // update at the end runs.
        if ((dirtyFlags & 0x41L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset hasScanButton hides both scan
            // views.
            boolean hasScanButtonUnboxed = ViewDataBinding.safeUnbox(hasScanButton);
            if((dirtyFlags & 0x41L) != 0) {
                if(hasScanButtonUnboxed) {
                    // These extra bits are set only in the local copy and record which branch was
                    // taken; they never reach mDirtyFlags.
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // read hasScanButton ? View.VISIBLE : View.GONE
            hasScanButtonViewVISIBLEViewGONE = ((hasScanButtonUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x42L) != 0) {
            boolean hasMemberCodeUnboxed = ViewDataBinding.safeUnbox(hasMemberCode);
            if((dirtyFlags & 0x42L) != 0) {
                if(hasMemberCodeUnboxed) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            // read hasMemberCode ? View.VISIBLE : View.GONE
            hasMemberCodeViewVISIBLEViewGONE = ((hasMemberCodeUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // One input drives two values. With showBackButton true, the back button is VISIBLE
            // and the padding is 10dp; with false or null, the button is GONE and the padding is
            // 20dp. DisplayUtils.dip2px converts both padding values.
            boolean showBackButtonUnboxed = ViewDataBinding.safeUnbox(showBackButton);
            if((dirtyFlags & 0x50L) != 0) {
                if(showBackButtonUnboxed) {
                    dirtyFlags |= 0x4000L | 0x10000L;
                }
                else {
                    dirtyFlags |= 0x2000L | 0x8000L;
                }
            }
            // read showBackButton ? 10dp : 20dp
            showBackButtonPaddingLeft = DisplayUtils.dip2px(showBackButtonUnboxed ? 10.0F : 20.0F);
            // read showBackButton ? View.VISIBLE : View.GONE
            showBackButtonViewVISIBLEViewGONE = ((showBackButtonUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // hasSearchButton yields opposite visibilities. True makes headerToolBar and searchBtn
            // VISIBLE and appToolBar GONE; false or null does the reverse, so only one of the two
            // toolbars is shown.
            boolean hasSearchButtonUnboxed = ViewDataBinding.safeUnbox(hasSearchButton);
            if((dirtyFlags & 0x60L) != 0) {
                if(hasSearchButtonUnboxed) {
                    dirtyFlags |= 0x100L | 0x1000L;
                }
                else {
                    dirtyFlags |= 0x80L | 0x800L;
                }
            }
            // read hasSearchButton ? View.GONE : View.VISIBLE
            hasSearchButtonViewGONEViewVISIBLE = ((hasSearchButtonUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read hasSearchButton ? View.VISIBLE : View.GONE
            hasSearchButtonViewVISIBLEViewGONE = ((hasSearchButtonUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each view update is guarded by the same mask as the computation it uses, so a local that
        // was not computed in this pass is never written to a view.
        if ((dirtyFlags & 0x60L) != 0) {
            this.appToolBar.setVisibility(hasSearchButtonViewGONEViewVISIBLE);
            this.headerToolBar.setVisibility(hasSearchButtonViewVISIBLEViewGONE);
            this.searchBtn.setVisibility(hasSearchButtonViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full refresh. Their targets never change, so later
        // passes leave them alone.
        if ((dirtyFlags & 0x40L) != 0) {
            this.backBtn.setOnClickListener(mCallback8);
            this.mboundView2.setOnClickListener(mCallback5);
            this.mboundView3.setOnClickListener(mCallback6);
            this.mboundView4.setOnClickListener(mCallback7);
            this.qrcodeBtn.setOnClickListener(mCallback12);
            this.scanBtn.setOnClickListener(mCallback11);
            this.searchBtn.setOnClickListener(mCallback10);
            this.storeShortNameLl.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.backBtn.setVisibility(showBackButtonViewVISIBLEViewGONE);
            // setPaddingLeft replaces only the left padding and keeps the view's top, right and
            // bottom padding.
            ViewBindingAdapter.setPaddingLeft(this.shopFragmentToolBar, showBackButtonPaddingLeft);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView3.setVisibility(hasScanButtonViewVISIBLEViewGONE);
            this.scanBtn.setVisibility(hasScanButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView4.setVisibility(hasMemberCodeViewVISIBLEViewGONE);
            this.qrcodeBtn.setVisibility(hasMemberCodeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Uses TextViewBindingAdapter.setText, which leaves the view alone when the new text
            // equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeNameTv, title);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.bl.function.trade.store.cms.cmsNavigationBar.OnCMSNavigationBarClickListener handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // sourceId is the id given when each listener was built. Ids 1 (mboundView2) and 6
        // (searchBtn) search, 2 (mboundView3) and 7 (scanBtn) scan, and 3 (mboundView4) and 8
        // (qrcodeBtn) open the QR code. Id 4 (backBtn) goes back and 5 (storeShortNameLl) opens
        // the store list. With no handler set, any click does nothing.
        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.navigateToSearch();
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.navigateToScan();
                }
                break;
            }
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.navigateToQRCode();
                }
                break;
            }
            case 4: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.back();
                }
                break;
            }
            case 5: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.navigateToStoreList();
                }
                break;
            }
            case 6: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.navigateToSearch();
                }
                break;
            }
            case 7: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.navigateToScan();
                }
                break;
            }
            case 8: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.navigateToQRCode();
                }
                break;
            }
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback9;
    /**
     * The listener field numbers do not match the source ids; for example, mCallback5 has id 1 and
     * mCallback12 has id 8.
     */
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback10;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasScanButton
        flag 1 (0x2L): hasMemberCode
        flag 2 (0x4L): handler
        flag 3 (0x8L): title
        flag 4 (0x10L): showBackButton
        flag 5 (0x20L): hasSearchButton
        flag 6 (0x40L): null
    flag mapping end*/
}
