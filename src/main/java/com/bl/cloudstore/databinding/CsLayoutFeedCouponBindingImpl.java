/*
 * Implements the coupon feed card: it maps five views, two of them nested bindings built from the
 * includes, and forwards feed data into the head binding. Five dirty bits track the head (0x1),
 * the tag (0x2), the coupon feed (0x4), the header handler (0x8) and a full refresh (0x10).
 * Setters and child changes set bits; executeBindings consumes them, pushes only the groups whose
 * mask matches, then runs the head and tag passes inline. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each cascade to both children so the card and its includes stay in step.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsLayoutFeedCouponBindingImpl extends CsLayoutFeedCouponBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The includes sit inside the view at index 1: the head binding lands at index 2 and the
        // tag binding at 3, beside the coupon list at 4, so the array needs 5 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"cs_layout_feed_head", "cs_layout_feed_tag"},
            new int[] {2, 3},
            new int[] {R.layout.cs_layout_feed_head, R.layout.cs_layout_feed_tag});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coupon_list_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutFeedCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CsLayoutFeedCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to the head binding and slot 1 to the tag binding,
        // matching the onFieldChange cases.
        super(bindingComponent, root, 2
            , (com.bl.widget.CouponListView) bindings[4]
            , (com.bl.cloudstore.databinding.CsLayoutFeedHeadBinding) bindings[2]
            , (com.bl.cloudstore.databinding.CsLayoutFeedTagBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 passes both masks, 0x14 and 0x18, so the next pass pushes every value into
                // the head.
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated too, because their own bits decide what they redraw when
        // executeBindingsOn runs them.
        headLayout.invalidateAll();
        tagLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work counts as pending for the card, even when the card's own bits
        // are zero.
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        if (tagLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.feedCoupon == variableId) {
            setFeedCoupon((com.dorvenex.service.cloudstore.homepage.model.BLSCouponFeed) variable);
        }
        else if (BR.feedHeaderHandler == variableId) {
            setFeedHeaderHandler((com.bl.function.trade.store.view.feedInterface.FeedHeaderListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeedCoupon(@Nullable com.dorvenex.service.cloudstore.homepage.model.BLSCouponFeed FeedCoupon) {
        this.mFeedCoupon = FeedCoupon;
        synchronized(this) {
            // Example: only the feed changed, giving 0x4; 0x4 & 0x14 is nonzero but 0x4 & 0x18 is
            // zero, so resource, publisher and date are pushed while the handler is not.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.feedCoupon);
        super.requestRebind();
    }

    public void setFeedHeaderHandler(@Nullable com.bl.function.trade.store.view.feedInterface.FeedHeaderListener FeedHeaderHandler) {
        this.mFeedHeaderHandler = FeedHeaderHandler;
        synchronized(this) {
            // 0x8 alone passes only the 0x18 mask, so a new handler reaches the head without the
            // feed being read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.feedHeaderHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner gives the included bindings the same lifecycle owner as the card.
        super.setLifecycleOwner(lifecycleOwner);
        headLayout.setLifecycleOwner(lifecycleOwner);
        tagLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeadLayout((com.bl.cloudstore.databinding.CsLayoutFeedHeadBinding) object, fieldId);
            case 1 :
                return onChangeTagLayout((com.bl.cloudstore.databinding.CsLayoutFeedTagBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadLayout(com.bl.cloudstore.databinding.CsLayoutFeedHeadBinding HeadLayout, int fieldId) {
        // Only a BR._all change sets the head bit; a change reported for a single property returns
        // false here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagLayout(com.bl.cloudstore.databinding.CsLayoutFeedTagBinding TagLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvenex.service.cloudstore.homepage.model.BLSCouponFeed feedCoupon = mFeedCoupon;
        com.bl.function.trade.store.view.feedInterface.FeedHeaderListener feedHeaderHandler = mFeedHeaderHandler;
        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource feedCouponBlsCloudResource = null;
        com.dorvenex.service.cloudstore.homepage.model.BLSFeedPublisher feedCouponFeedPublisher = null;
        java.lang.String feedCouponPublishDate = null;

        // With a null feed all three head values stay null and are still pushed, replacing
        // whatever the head showed before.
        if ((dirtyFlags & 0x14L) != 0) {
            if (feedCoupon != null) {
                // read feedCoupon.blsCloudResource, feedPublisher and publishDate
                feedCouponBlsCloudResource = feedCoupon.getBlsCloudResource();
                feedCouponFeedPublisher = feedCoupon.getFeedPublisher();
                feedCouponPublishDate = feedCoupon.getPublishDate();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {
            // The values are set on the head binding first; the executeBindingsOn call below lets
            // it apply them in the same pass.
            this.headLayout.setCloudResource(feedCouponBlsCloudResource);
            this.headLayout.setFeedPublisher(feedCouponFeedPublisher);
            this.headLayout.setPublishTime(feedCouponPublishDate);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.headLayout.setFeedHeaderHandler(feedHeaderHandler);
        }
        // The children run after the parent has pushed into them, so the head applies the values
        // set just above instead of waiting for a later pass.
        executeBindingsOn(headLayout);
        executeBindingsOn(tagLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headLayout
        flag 1 (0x2L): tagLayout
        flag 2 (0x4L): feedCoupon
        flag 3 (0x8L): feedHeaderHandler
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
