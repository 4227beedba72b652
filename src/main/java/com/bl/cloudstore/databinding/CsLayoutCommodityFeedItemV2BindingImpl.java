/*
 * Binds a feed commodity tile: an image loaded from url at width by width, a price text from
 * cloudCommodity, and a more area sized to width that shows "+N" when count exceeds 6. Each of the
 * ten setters stores its value, ORs a distinct bit from 0x1 to 0x200 into mDirtyFlags and requests
 * a rebind; invalidateAll sets 0x400. executeBindings snapshots and clears the bits, then updates
 * only the views whose masks intersect them. Two click listeners are built once in the constructor
 * with this object and ids 1 and 2, which _internalCallbackOnClick switches on to forward the
 * click, with the current variables, to feedCommodityHandler.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;

/**
 * Implements the callback Listener so the two click listeners can route clicks back here with
 * their source id.
 */
public class CsLayoutCommodityFeedItemV2BindingImpl extends CsLayoutCommodityFeedItemV2Binding implements com.bl.cloudstore.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts or id-only views, so all five views come from the tagged mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The commodity image; clicks on it go to clickCommodityImage.
     */
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    /**
     * Price text, updated only when cloudCommodity changes or on a full pass.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows the "+N" count text for the more area.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback33;
    /**
     * mCallback33 (image, id 1) and mCallback34 (more area, id 2) are final and built once, so the
     * same listener objects serve every rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback34;

    /**
     * The array has 5 slots: 0 root, 1 image, 2 price, 3 moreLayout (handed to the base class), 4
     * count text.
     */
    public CsLayoutCommodityFeedItemV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CsLayoutCommodityFeedItemV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // moreLayout was captured through the same mapping as the other views, so its tag is
        // cleared too.
        this.moreLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 1);
        mCallback34 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 2);
        // Called after both listeners exist, because the first pass attaches them under bit 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the only bit the listener block tests and is part of every view mask,
                // so a full pass rewrites all views; assigning instead of ORing is safe because
                // that pass covers any pending variable bits.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, until executeBindings clears the field.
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
     * Dispatches ten variable ids to the typed setters; an unknown id returns false without side
     * effects, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.cloudResource == variableId) {
            setCloudResource((com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource) variable);
        }
        else if (BR.cloudCommodity == variableId) {
            setCloudCommodity((com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity) variable);
        }
        else if (BR.moreParam == variableId) {
            setMoreParam((java.lang.String) variable);
        }
        else if (BR.itemPosition == variableId) {
            setItemPosition((java.lang.Integer) variable);
        }
        else if (BR.url == variableId) {
            setUrl((java.lang.String) variable);
        }
        else if (BR.feedCommodityHandler == variableId) {
            setFeedCommodityHandler((com.bl.function.trade.store.view.feedInterface.FeedCommodityListener) variable);
        }
        else if (BR.recommendCommodity == variableId) {
            setRecommendCommodity((com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity) variable);
        }
        else if (BR.width == variableId) {
            setWidth((java.lang.Integer) variable);
        }
        else if (BR.count == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (BR.isFeed == variableId) {
            setIsFeed((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter assigns the field, marks its bit under the lock, notifies property listeners,
     * then requests a rebind. The bits for cloudResource (0x1), moreParam (0x4), itemPosition
     * (0x8), feedCommodityHandler (0x20), recommendCommodity (0x40) and isFeed (0x200) appear in
     * no mask in executeBindings; those values are read at click time.
     */
    @Override
    public void setCloudResource(@Nullable com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource CloudResource) {
        this.mCloudResource = CloudResource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cloudResource);
        super.requestRebind();
    }
    /**
     * Bit 0x2 feeds mask 0x402, the price text.
     */
    @Override
    public void setCloudCommodity(@Nullable com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity CloudCommodity) {
        this.mCloudCommodity = CloudCommodity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.cloudCommodity);
        super.requestRebind();
    }
    @Override
    public void setMoreParam(@Nullable java.lang.String MoreParam) {
        this.mMoreParam = MoreParam;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.moreParam);
        super.requestRebind();
    }
    @Override
    public void setItemPosition(@Nullable java.lang.Integer ItemPosition) {
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.itemPosition);
        super.requestRebind();
    }
    /**
     * Bit 0x10 feeds mask 0x490, the image load.
     */
    @Override
    public void setUrl(@Nullable java.lang.String Url) {
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.url);
        super.requestRebind();
    }
    @Override
    public void setFeedCommodityHandler(@Nullable com.bl.function.trade.store.view.feedInterface.FeedCommodityListener FeedCommodityHandler) {
        this.mFeedCommodityHandler = FeedCommodityHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.feedCommodityHandler);
        super.requestRebind();
    }
    @Override
    public void setRecommendCommodity(@Nullable com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity RecommendCommodity) {
        this.mRecommendCommodity = RecommendCommodity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.recommendCommodity);
        super.requestRebind();
    }
    /**
     * Bit 0x80 feeds masks 0x490 and 0x480, so a new width both reloads the image at the new size
     * and resizes moreLayout.
     */
    @Override
    public void setWidth(@Nullable java.lang.Integer Width) {
        this.mWidth = Width;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.width);
        super.requestRebind();
    }
    /**
     * Bit 0x100 feeds mask 0x500, the count text and the visibility of moreLayout.
     */
    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    @Override
    public void setIsFeed(@Nullable java.lang.Boolean IsFeed) {
        this.mIsFeed = IsFeed;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.isFeed);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so a property change inside a bound object does not
     * start a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots the bits and variables, derives the values each mask needs, then applies them to
     * the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource cloudResource = mCloudResource;
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity cloudCommodity = mCloudCommodity;
        java.lang.String moreParam = mMoreParam;
        java.lang.Integer itemPosition = mItemPosition;
        java.lang.String url = mUrl;
        com.bl.function.trade.store.view.feedInterface.FeedCommodityListener feedCommodityHandler = mFeedCommodityHandler;
        java.lang.String moreCountText = null;
        com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity recommendCommodity = mRecommendCommodity;
        java.lang.Integer width = mWidth;
        java.lang.Integer count = mCount;
        java.lang.Boolean isFeed = mIsFeed;
        int safeUnboxWidth = 0;
        int safeUnboxCount = 0;
        int safeUnboxCountInt6 = 0;
        boolean safeUnboxCountInt61 = false;
        java.lang.String stringValueOfSafeUnboxCountInt6 = null;
        int moreLayoutVisibility = 0;

        // Width is needed when url (0x10), width (0x80) or a full pass (0x400) is pending;
        // safeUnbox turns a null width into 0.
        if ((dirtyFlags & 0x490L) != 0) {
            // read safeUnbox(width)
            safeUnboxWidth = androidx.databinding.ViewDataBinding.safeUnbox(width);
        }
        // Example: count 9 gives 9 - 6 = 3, text "+3" and VISIBLE; count 6 gives "+0" but GONE; a
        // null count unboxes to 0, giving "-6" with GONE.
        if ((dirtyFlags & 0x500L) != 0) {
            // read safeUnbox(count)
            safeUnboxCount = androidx.databinding.ViewDataBinding.safeUnbox(count);
            // read safeUnbox(count) - 6
            safeUnboxCountInt6 = safeUnboxCount - 6;
            // read safeUnbox(count) > 6
            safeUnboxCountInt61 = safeUnboxCount > 6;
            // 0x1000 and 0x800 record which visibility branch was taken, on the local copy only.
            if((dirtyFlags & 0x500L) != 0) {
                if(safeUnboxCountInt61) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // read String.valueOf(safeUnbox(count) - 6)
            stringValueOfSafeUnboxCountInt6 = java.lang.String.valueOf(safeUnboxCountInt6);
            // read safeUnbox(count) > 6 ? View.VISIBLE : View.GONE
            moreLayoutVisibility = ((safeUnboxCountInt61) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read "+" + String.valueOf(safeUnbox(count) - 6)
            moreCountText = ("+") + (stringValueOfSafeUnboxCountInt6);
        }

        // Listeners are attached only on a full pass; the listener objects never change, so later
        // passes leave them in place.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView1.setOnClickListener(mCallback33);
            this.moreLayout.setOnClickListener(mCallback34);
        }
        // The image is requested at width by width, so the tile is square; a null url is passed
        // through unchanged.
        if ((dirtyFlags & 0x490L) != 0) {
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoViewUrl(this.mboundView1, url, safeUnboxWidth, safeUnboxWidth);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            com.bl.toolkit.databinding.DataBindingHandler.loadCommodityPrice(this.mboundView2, cloudCommodity);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, moreCountText);
            this.moreLayout.setVisibility(moreLayoutVisibility);
        }
        // Only a width change or a full pass resizes moreLayout, to the same size given to the
        // image.
        if ((dirtyFlags & 0x480L) != 0) {
            com.bl.toolkit.databinding.DataBindingHandler.loadViewSize(this.moreLayout, safeUnboxWidth, safeUnboxWidth);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // cloudResource
        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource cloudResource = mCloudResource;
        // feedCommodityHandler
        com.bl.function.trade.store.view.feedInterface.FeedCommodityListener feedCommodityHandler = mFeedCommodityHandler;
        // feedCommodityHandler != null
        boolean feedCommodityHandlerJavaLangObjectNull = false;
        // recommendCommodity
        com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity recommendCommodity = mRecommendCommodity;
        // moreParam
        java.lang.String moreParam = mMoreParam;
        // cloudCommodity
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity cloudCommodity = mCloudCommodity;
        // itemPosition
        java.lang.Integer itemPosition = mItemPosition;
        // isFeed
        java.lang.Boolean isFeed = mIsFeed;

        // Source id 1 is the image and 2 is moreLayout; any other id does nothing. Values are read
        // from the fields at click time, so a setter called after the last bind but before the
        // click is already reflected.
        switch(sourceId) {
            case 1: {
                // feedCommodityHandler != null
                feedCommodityHandlerJavaLangObjectNull = (feedCommodityHandler) != (null);
                // A null handler makes the click a no-op rather than a NullPointerException.
                if (feedCommodityHandlerJavaLangObjectNull) {


                    feedCommodityHandler.clickCommodityImage(callbackArg_0, cloudCommodity, itemPosition, cloudResource);
                }
                break;
            }
            case 2: {
                // feedCommodityHandler != null
                feedCommodityHandlerJavaLangObjectNull = (feedCommodityHandler) != (null);
                if (feedCommodityHandlerJavaLangObjectNull) {


                    // Passes moreParam, itemPosition, cloudResource, isFeed and recommendCommodity
                    // as stored; any of them may be null.
                    feedCommodityHandler.clickCommodityMore(callbackArg_0, moreParam, itemPosition, cloudResource, isFeed, recommendCommodity);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cloudResource
        flag 1 (0x2L): cloudCommodity
        flag 2 (0x4L): moreParam
        flag 3 (0x8L): itemPosition
        flag 4 (0x10L): url
        flag 5 (0x20L): feedCommodityHandler
        flag 6 (0x40L): recommendCommodity
        flag 7 (0x80L): width
        flag 8 (0x100L): count
        flag 9 (0x200L): isFeed
        flag 10 (0x400L): null
        flag 11 (0x800L): count>6 ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): count>6 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
