/*
 * Binds a promotion feed item to its layout, and some of those values also go to an included
 * header binding. Each of six setters stores its value, sets its own bit in mDirtyFlags under a
 * lock on this, and requests a rebind. executeBindings later takes and clears those bits, works
 * out only the expressions whose inputs changed, and writes the results to the views. The feed
 * model flows through date formatting, title prefixing and image-list size checks into text views,
 * image-loading calls, the visibility of two alternative layouts, and the header binding. Four
 * image views share one click path that passes the current feed's promotion id and cloud resource
 * to the promotion handler.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

/**
 * Implementing the listener interface lets the four click callbacks made in the constructor route
 * back into _internalCallbackOnClick, each with its own source id.
 */
public class CsLayoutFeedPromotionBindingImpl extends CsLayoutFeedPromotionBinding implements com.bl.cloudstore.generated.callback.OnClickListener.Listener {

    /**
     * Describes the two included layouts for mapBindings; it is annotated nullable but the static
     * block below sets it.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 21 slots cover every indexed view: 0 to 12 are tagged views, 13 and 14 are the
        // included bindings, and 15 to 20 are views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // Both includes sit inside slot 1 (mboundView1). The head binding lands in slot 13 and the
        // tag binding in slot 14, and the constructor casts those slots to CsLayoutFeedHeadBinding
        // and CsLayoutFeedTagBinding.
        sIncludes.setIncludes(1, 
            new String[] {"cs_layout_feed_head", "cs_layout_feed_tag"},
            new int[] {13, 14},
            new int[] {R.layout.cs_layout_feed_head,
                R.layout.cs_layout_feed_tag});
        // Views that have an id but no binding expression are found by resource id and stored at
        // the given slot, for example cover_iv at 15, then handed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cover_iv, 15);
        sViewsWithIds.put(R.id.promotion_tag, 16);
        sViewsWithIds.put(R.id.promotion_info_layout, 17);
        sViewsWithIds.put(R.id.texture, 18);
        sViewsWithIds.put(R.id.first_layout, 19);
        sViewsWithIds.put(R.id.shadow_view, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views 1 and 9 are updated by this binding but have no id, so they are held privately instead
     * of as superclass fields.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Annotated nullable, but the constructor always assigns all four callbacks.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public CsLayoutFeedPromotionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the 21-slot array, and the private
        // constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CsLayoutFeedPromotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of locally observed fields, the two included bindings, which match
        // localFieldId 0 and 1 in onFieldChange. The slot order must match the superclass
        // constructor's parameter order, or the wrong view would be cast into a field.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[19]
            , (com.bl.cloudstore.databinding.CsLayoutFeedHeadBinding) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[20]
            , (com.bl.cloudstore.databinding.CsLayoutFeedTagBinding) bindings[14]
            , (android.widget.ImageView) bindings[18]
            );
        // mapBindings used each bound view's tag to find it; once the view is mapped, the tag is
        // reset to null.
        this.layoutNew.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.promotionContentTv.setTag(null);
        this.promotionCoverImageView.setTag(null);
        this.promotionCoverNew.setTag(null);
        this.promotionImageOne.setTag(null);
        this.promotionImageTwo.setTag(null);
        this.promotionTime.setTag(null);
        this.promotionTitle.setTag(null);
        this.promotionTitleTv.setTag(null);
        this.rootView.setTag(null);
        // Stores this binding on the root view so later lookups from that view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback2 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 3);
        // Schedules the first full bind; until then the views show only the layout's defaults.
        invalidateAll();
    }

    /**
     * Resets the dirty set to bit 0x100. Every mask tested in executeBindings includes that bit,
     * so the next pass recomputes every expression and reattaches the click listeners. The
     * included bindings are invalidated as well, so they also fully rebind in that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment rather than OR because 0x100 already forces every branch,
                // so no other pending bit adds anything.
                mDirtyFlags = 0x100L;
        }
        headLayout.invalidateAll();
        tagLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either included binding has dirty state. The lock
     * guards only the read of this object's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        if (tagLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sends a variable id to its typed setter. An unknown id returns false, telling the caller the
     * variable does not belong to this layout. A value of the wrong type throws ClassCastException
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.feedPromotion == variableId) {
            setFeedPromotion((com.dorvenex.service.cloudstore.homepage.model.BLSMarketPromotionFeed) variable);
        }
        else if (BR.placeHolder == variableId) {
            setPlaceHolder((java.lang.String) variable);
        }
        else if (BR.feedHeaderHandler == variableId) {
            setFeedHeaderHandler((com.bl.function.trade.store.view.feedInterface.FeedHeaderListener) variable);
        }
        else if (BR.subImageWidth == variableId) {
            setSubImageWidth((java.lang.Integer) variable);
        }
        else if (BR.mainImageWidth == variableId) {
            setMainImageWidth((java.lang.Integer) variable);
        }
        else if (BR.feedPromotionHandler == variableId) {
            setFeedPromotionHandler((com.bl.function.trade.store.view.feedInterface.FeedPromotionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify
     * observers, then request a rebind. The feed bit 0x4 is part of masks 0x104, 0x10c, 0x124 and
     * 0x144, so a new feed refreshes almost every bound view.
     */
    @Override
    public void setFeedPromotion(@Nullable com.dorvenex.service.cloudstore.homepage.model.BLSMarketPromotionFeed FeedPromotion) {
        this.mFeedPromotion = FeedPromotion;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.feedPromotion);
        super.requestRebind();
    }
    /**
     * Bit 0x8 appears only in masks 0x10c and 0x16c, so a new placeholder refreshes only the
     * promotionTitle text.
     */
    @Override
    public void setPlaceHolder(@Nullable java.lang.String PlaceHolder) {
        this.mPlaceHolder = PlaceHolder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.placeHolder);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is tested only by mask 0x110, which passes the handler on to headLayout.
     */
    @Override
    public void setFeedHeaderHandler(@Nullable com.bl.function.trade.store.view.feedInterface.FeedHeaderListener FeedHeaderHandler) {
        this.mFeedHeaderHandler = FeedHeaderHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.feedHeaderHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is part of mask 0x124. That mask resizes both small images and, because it also
     * reads the image list, recomputes which of them gets a URL.
     */
    @Override
    public void setSubImageWidth(@Nullable java.lang.Integer SubImageWidth) {
        this.mSubImageWidth = SubImageWidth;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.subImageWidth);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is part of mask 0x144, which reloads promotionCoverNew as a square of this width.
     */
    @Override
    public void setMainImageWidth(@Nullable java.lang.Integer MainImageWidth) {
        this.mMainImageWidth = MainImageWidth;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.mainImageWidth);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in none of the masks in executeBindings. The click callbacks read
     * mFeedPromotionHandler when a click happens, so a new handler takes effect without any view
     * being rebound.
     */
    @Override
    public void setFeedPromotionHandler(@Nullable com.bl.function.trade.store.view.feedInterface.FeedPromotionListener FeedPromotionHandler) {
        this.mFeedPromotionHandler = FeedPromotionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.feedPromotionHandler);
        super.requestRebind();
    }

    /**
     * Also passes the owner to both included bindings, since they are separate bindings and would
     * not otherwise observe under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headLayout.setLifecycleOwner(lifecycleOwner);
        tagLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed field changes; localFieldId 0 is headLayout and 1 is tagLayout.
     * Returning true marks this binding as needing a rebind.
     */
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
    /**
     * Only a whole-binding change (BR._all) counts. No branch in executeBindings tests bit 0x1, so
     * the resulting pass only reruns the included bindings at its end.
     */
    private boolean onChangeHeadLayout(com.bl.cloudstore.databinding.CsLayoutFeedHeadBinding HeadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like onChangeHeadLayout, using bit 0x2, which executeBindings likewise never tests.
     */
    private boolean onChangeTagLayout(com.bl.cloudstore.databinding.CsLayoutFeedTagBinding TagLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * One rebind pass. It reads each variable into a local once, evaluates only the expressions
     * whose mask shares a bit with the snapshot, writes values to views, and finally runs the two
     * included bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs after
        // this point sets bits for the next pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying fields into locals stops a setter on another thread from changing a value
        // halfway through the pass.
        com.dorvenex.service.cloudstore.homepage.model.BLSMarketPromotionFeed FeedPromotion = mFeedPromotion;
        java.lang.String PlaceHolder = mPlaceHolder;
        com.bl.function.trade.store.view.feedInterface.FeedHeaderListener FeedHeaderHandler = mFeedHeaderHandler;
        java.lang.Integer SubImageWidth = mSubImageWidth;
        java.lang.Integer MainImageWidth = mMainImageWidth;
        com.bl.function.trade.store.view.feedInterface.FeedPromotionListener FeedPromotionHandler = mFeedPromotionHandler;
        // These locals start as null, false or 0, and a skipped branch leaves its default. Each
        // view write below is guarded by a mask that also triggers the computation of the value it
        // uses.
        java.util.List<java.lang.String> feedPromotionImgList = null;
        com.dorvenex.service.cloudstore.homepage.model.BLSFeedPublisher feedPromotionFeedPublisher = null;
        com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource feedPromotionBlsCloudResource = null;
        java.lang.String feedPromotionContent = null;
        java.lang.String feedPromotionPublishDate = null;
        java.lang.String feedPromotionStartTime = null;
        java.lang.String feedPromotionEndTime = null;
        java.lang.String feedPromotionImgUrl = null;
        java.lang.String feedPromotionTitle = null;
        java.lang.String startTimeText = null;
        java.lang.String endTimeText = null;
        java.lang.String startTimeTextDash = null;
        java.lang.String startTimeTextSpacedDash = null;
        java.lang.String promotionTimeText = null;
        java.lang.String promotionPeriodText = null;
        java.lang.String placeHolderFeedPromotionTitle = null;
        boolean feedPromotionImgListIsNull = false;
        boolean feedPromotionImgListIsNotNull = false;
        int feedPromotionImgListSize = 0;
        boolean imgListSizeGreaterThan0 = false;
        boolean imgListSizeGreaterThan1 = false;
        boolean imgListSizeLessThan2 = false;
        boolean imgListSizeAtLeast2 = false;
        boolean layoutNewShown = false;
        boolean rootViewShown = false;
        boolean imageOneShown = false;
        boolean imageTwoShown = false;
        int layoutNewVisibility = 0;
        int rootViewVisibility = 0;
        java.lang.String feedPromotionImgList0 = null;
        java.lang.String feedPromotionImgList1 = null;
        java.lang.String imageOneUrl = null;
        java.lang.String imageTwoUrl = null;
        int subImageWidthInt = 0;
        int mainImageWidthInt = 0;

        // 0x16c joins the feed, placeholder, sub-width, main-width and full-rebind bits, and every
        // read of the feed model sits inside it.
        if ((dirtyFlags & 0x16cL) != 0) {


                // Runs when the feed changed or on a full rebind. A null feed leaves every field
                // null, and the date strings are still built from those nulls. Start and end are
                // formatted as yyyy.MM.dd and joined two ways: "start-end" for promotionTime and
                // "start - end" for mboundView9.
                if ((dirtyFlags & 0x104L) != 0) {
                    if (FeedPromotion != null) {
                        // read FeedPromotion.feedPublisher
                        feedPromotionFeedPublisher = FeedPromotion.getFeedPublisher();
                        // read FeedPromotion.blsCloudResource
                        feedPromotionBlsCloudResource = FeedPromotion.getBlsCloudResource();
                        // read FeedPromotion.content
                        feedPromotionContent = FeedPromotion.getContent();
                        // read FeedPromotion.endTime
                        feedPromotionEndTime = FeedPromotion.getEndTime();
                        // read FeedPromotion.publishDate
                        feedPromotionPublishDate = FeedPromotion.getPublishDate();
                        // read FeedPromotion.startTime
                        feedPromotionStartTime = FeedPromotion.getStartTime();
                    }


                        // read DateUtils.longToString(FeedPromotion.endTime,"yyyy.MM.dd")
                        endTimeText = com.bl.util.DateUtils.longToString(feedPromotionEndTime, "yyyy.MM.dd");
                        // read DateUtils.longToString(FeedPromotion.startTime,"yyyy.MM.dd")
                        startTimeText = com.bl.util.DateUtils.longToString(feedPromotionStartTime, "yyyy.MM.dd");

                        // read (DateUtils.longToString(FeedPromotion.startTime,"yyyy.MM.dd")) + ("-")
                        startTimeTextDash = (startTimeText) + ("-");
                        // read (DateUtils.longToString(FeedPromotion.startTime,"yyyy.MM.dd")) + (" - ")
                        startTimeTextSpacedDash = (startTimeText) + (" - ");


                        // read ((DateUtils.longToString(FeedPromotion.startTime,"yyyy.MM.dd")) + ("-")) + (DateUtils.longToString(FeedPromotion.endTime,"yyyy.MM.dd"))
                        promotionTimeText = (startTimeTextDash) + (endTimeText);
                        // read ((DateUtils.longToString(FeedPromotion.startTime,"yyyy.MM.dd")) + (" - ")) + (DateUtils.longToString(FeedPromotion.endTime,"yyyy.MM.dd"))
                        promotionPeriodText = (startTimeTextSpacedDash) + (endTimeText);
                }
                // The cover URL serves both the 120 by 120 cover and the main-width cover, so it
                // is read when the feed or the main width changes.
                if ((dirtyFlags & 0x144L) != 0) {


                        // read FeedPromotion.imgUrl
                        feedPromotionImgUrl = ((FeedPromotion) != null) ? FeedPromotion.getImgUrl() : null;
                }
                // Reads the image list when the feed or sub width changes. The higher bits set
                // below go only into the local snapshot, never back to mDirtyFlags. They mark
                // which size tests (< 2, >= 2, > 0, > 1) later steps need, so list.size() is only
                // called on a list that exists.
                if ((dirtyFlags & 0x124L) != 0) {


                        // read FeedPromotion.imgList
                        feedPromotionImgList = ((FeedPromotion) != null) ? FeedPromotion.getImgList() : null;
                        // A null list sets 0x4000, which later shows rootView. A non-null list
                        // sets 0x2000, which asks for the size < 2 test.
                        if ((dirtyFlags & 0x104L) != 0) {
                            // read FeedPromotion.imgList == null
                            feedPromotionImgListIsNull = (feedPromotionImgList) == (null);
                            if((dirtyFlags & 0x104L) != 0) {
                                if(feedPromotionImgListIsNull) {
                                        dirtyFlags |= 0x4000L;
                                }
                                else {
                                        dirtyFlags |= 0x2000L;
                                }
                            }
                        }
                        // read FeedPromotion.imgList != null
                        feedPromotionImgListIsNotNull = (feedPromotionImgList) != (null);
                    // A non-null list sets 0x1000, asking for the size >= 2 test. A null list sets
                    // 0x800, and layoutNew stays hidden.
                    if((dirtyFlags & 0x104L) != 0) {
                        if(feedPromotionImgListIsNotNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    // For the small images, a non-null list asks for both size > 0 (0x100000) and
                    // size > 1 (0x1000000). A null list sets only the matching false markers.
                    if((dirtyFlags & 0x124L) != 0) {
                        if(feedPromotionImgListIsNotNull) {
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x800000L;
                        }
                    }
                }
                // The title is needed by both title views, so it is read on a feed change, a
                // placeholder change or a full rebind.
                if ((dirtyFlags & 0x10cL) != 0) {


                        // read FeedPromotion.title
                        feedPromotionTitle = ((FeedPromotion) != null) ? FeedPromotion.getTitle() : null;
                }
        }
        // read (PlaceHolder) + (FeedPromotion.title)
        if ((dirtyFlags & 0x10cL) != 0) {

                // Plain string concatenation, so a null PlaceHolder or title shows as the text
                // "null". Example: PlaceHolder "#" and title "Sale" give "#Sale".
                placeHolderFeedPromotionTitle = (PlaceHolder) + (feedPromotionTitle);
        }
        // read SubImageWidth
        if ((dirtyFlags & 0x124L) != 0) {

                // safeUnbox turns a null Integer into 0, so an unset width passes 0 as the image
                // size instead of throwing.
                subImageWidthInt = androidx.databinding.ViewDataBinding.safeUnbox(SubImageWidth);
        }
        // read MainImageWidth
        if ((dirtyFlags & 0x144L) != 0) {

                mainImageWidthInt = androidx.databinding.ViewDataBinding.safeUnbox(MainImageWidth);
        }
        // read FeedPromotion.imgList.size()
        if ((dirtyFlags & 0x1100000L) != 0) {


                // Runs only if a > 0 or > 1 test was asked for, which only a non-null list sets;
                // the null check here is a second guard.
                feedPromotionImgListSize = ((feedPromotionImgList) != null) ? feedPromotionImgList.size() : 0;


                if ((dirtyFlags & 0x1000000L) != 0) {

                        // read FeedPromotion.imgList.size() > 1
                        imgListSizeGreaterThan1 = (feedPromotionImgListSize) > (1);
                }


                if ((dirtyFlags & 0x100000L) != 0) {

                        // read FeedPromotion.imgList.size() > 0
                        imgListSizeGreaterThan0 = (feedPromotionImgListSize) > (0);
                }
        }
        // read FeedPromotion.imgList.size()
        if ((dirtyFlags & 0x3000L) != 0) {


                // The size is read again because the layout-choice tests are marked by separate
                // bits and can be needed without the small-image tests.
                feedPromotionImgListSize = ((feedPromotionImgList) != null) ? feedPromotionImgList.size() : 0;


                if ((dirtyFlags & 0x2000L) != 0) {

                        // read FeedPromotion.imgList.size() < 2
                        imgListSizeLessThan2 = (feedPromotionImgListSize) < (2);
                }


                if ((dirtyFlags & 0x1000L) != 0) {

                        // read FeedPromotion.imgList.size() >= 2
                        imgListSizeAtLeast2 = (feedPromotionImgListSize) >= (2);
                }
        }
        // Shows exactly one of the two layouts. layoutNew needs at least two entries; rootView
        // takes every other case (null, empty or one entry). Example: 3 URLs make layoutNew
        // VISIBLE and rootView GONE, and 1 URL gives the reverse.
        if ((dirtyFlags & 0x104L) != 0) {

                // read FeedPromotion.imgList != null ? FeedPromotion.imgList.size() >= 2 : false
                layoutNewShown = ((feedPromotionImgListIsNotNull) ? (imgListSizeAtLeast2) : (false));
                // read FeedPromotion.imgList == null ? true : FeedPromotion.imgList.size() < 2
                rootViewShown = ((feedPromotionImgListIsNull) ? (true) : (imgListSizeLessThan2));
            if((dirtyFlags & 0x104L) != 0) {
                if(layoutNewShown) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x104L) != 0) {
                if(rootViewShown) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // GONE rather than INVISIBLE, so the hidden layout takes no space.
                layoutNewVisibility = ((layoutNewShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                rootViewVisibility = ((rootViewShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Image one shows when the list has at least one entry and image two when it has at least
        // two. Their bits 0x10000 and 0x400 guard the element reads below, so get(0) and get(1)
        // never go past the end of the list.
        if ((dirtyFlags & 0x124L) != 0) {

                // read FeedPromotion.imgList != null ? FeedPromotion.imgList.size() > 0 : false
                imageOneShown = ((feedPromotionImgListIsNotNull) ? (imgListSizeGreaterThan0) : (false));
                // read FeedPromotion.imgList != null ? FeedPromotion.imgList.size() > 1 : false
                imageTwoShown = ((feedPromotionImgListIsNotNull) ? (imgListSizeGreaterThan1) : (false));
            if((dirtyFlags & 0x124L) != 0) {
                if(imageOneShown) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x124L) != 0) {
                if(imageTwoShown) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // Element 0 is read only when imageOneShown is true, which means size > 0.
        if ((dirtyFlags & 0x10000L) != 0) {

                if (feedPromotionImgList != null) {
                    // read FeedPromotion.imgList[0]
                    feedPromotionImgList0 = feedPromotionImgList.get(0);
                }
        }
        // Element 1 is read only when imageTwoShown is true, which means size > 1.
        if ((dirtyFlags & 0x400L) != 0) {

                if (feedPromotionImgList != null) {
                    // read FeedPromotion.imgList[1]
                    feedPromotionImgList1 = feedPromotionImgList.get(1);
                }
        }
        // A hidden slot gets an empty URL instead of an element. Example: a one-URL list gives
        // imageOneUrl = list[0] and imageTwoUrl = "".
        if ((dirtyFlags & 0x124L) != 0) {

                imageTwoUrl = ((imageTwoShown) ? (feedPromotionImgList1) : (""));
                imageOneUrl = ((imageOneShown) ? (feedPromotionImgList0) : (""));
        }
        // Header values are set here, before executeBindingsOn(headLayout) at the end, so the
        // included binding uses them in this same pass.
        if ((dirtyFlags & 0x104L) != 0) {

            this.headLayout.setCloudResource(feedPromotionBlsCloudResource);
            this.headLayout.setFeedPublisher(feedPromotionFeedPublisher);
            this.headLayout.setPublishTime(feedPromotionPublishDate);
            this.layoutNew.setVisibility(layoutNewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, promotionPeriodText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionContentTv, feedPromotionContent);
            // The small cover always loads at 120 by 120, whatever mainImageWidth is.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.promotionCoverImageView, feedPromotionImgUrl, 120, 120);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionTime, promotionTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionTitleTv, feedPromotionTitle);
            this.rootView.setVisibility(rootViewVisibility);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.headLayout.setFeedHeaderHandler(FeedHeaderHandler);
        }
        // Listeners are attached only on a full rebind. They read the current feed and handler
        // when a click happens, so later changes need no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {

            this.promotionCoverImageView.setOnClickListener(mCallback1);
            this.promotionCoverNew.setOnClickListener(mCallback2);
            this.promotionImageOne.setOnClickListener(mCallback3);
            this.promotionImageTwo.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            // Loads a square at the main width; with the width unset, 0 is passed.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoViewUrl(this.promotionCoverNew, feedPromotionImgUrl, mainImageWidthInt, mainImageWidthInt);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            // Both small images use the sub width, and a hidden slot is given "" as its URL.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoViewUrl(this.promotionImageOne, imageOneUrl, subImageWidthInt, subImageWidthInt);
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoViewUrl(this.promotionImageTwo, imageTwoUrl, subImageWidthInt, subImageWidthInt);
        }
        if ((dirtyFlags & 0x10cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionTitle, placeHolderFeedPromotionTitle);
        }
        // The included bindings run last, after this pass has given headLayout its new values.
        executeBindingsOn(headLayout);
        executeBindingsOn(tagLayout);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean feedPromotionHandlerAndFeedPromotionNotNull = false;
        // FeedPromotion
        com.dorvenex.service.cloudstore.homepage.model.BLSMarketPromotionFeed FeedPromotion = mFeedPromotion;
        // FeedPromotionHandler != null
        boolean FeedPromotionHandlerJavaLangObjectNull = false;
        // FeedPromotionHandler
        com.bl.function.trade.store.view.feedInterface.FeedPromotionListener FeedPromotionHandler = mFeedPromotionHandler;



        // Each source id matches one view: 1 is the cover image, 2 promotionCoverNew, 3 image one
        // and 4 image two, and all four make the same call. Handler and feed are read from the
        // fields at click time, and nothing happens if either is null.
        switch(sourceId) {
            case 2: {
                // FeedPromotionHandler != null
                FeedPromotionHandlerJavaLangObjectNull = (FeedPromotionHandler) != (null);
                // FeedPromotion != null && FeedPromotionHandler != null
                feedPromotionHandlerAndFeedPromotionNotNull = (FeedPromotionHandlerJavaLangObjectNull) && ((FeedPromotion) != (null));
                if (feedPromotionHandlerAndFeedPromotionNotNull) {



                    // Passes the clicked view, the promotion id and the cloud resource of the feed
                    // bound at click time.
                    FeedPromotionHandler.clickPromotion(callbackArg_0, FeedPromotion.getMktPromotionId(), FeedPromotion.getBlsCloudResource());
                }
                break;
            }
            case 1: {
                // FeedPromotionHandler != null
                FeedPromotionHandlerJavaLangObjectNull = (FeedPromotionHandler) != (null);
                // FeedPromotion != null && FeedPromotionHandler != null
                feedPromotionHandlerAndFeedPromotionNotNull = (FeedPromotionHandlerJavaLangObjectNull) && ((FeedPromotion) != (null));
                if (feedPromotionHandlerAndFeedPromotionNotNull) {



                    FeedPromotionHandler.clickPromotion(callbackArg_0, FeedPromotion.getMktPromotionId(), FeedPromotion.getBlsCloudResource());
                }
                break;
            }
            case 4: {
                // FeedPromotionHandler != null
                FeedPromotionHandlerJavaLangObjectNull = (FeedPromotionHandler) != (null);
                // FeedPromotion != null && FeedPromotionHandler != null
                feedPromotionHandlerAndFeedPromotionNotNull = (FeedPromotionHandlerJavaLangObjectNull) && ((FeedPromotion) != (null));
                if (feedPromotionHandlerAndFeedPromotionNotNull) {



                    FeedPromotionHandler.clickPromotion(callbackArg_0, FeedPromotion.getMktPromotionId(), FeedPromotion.getBlsCloudResource());
                }
                break;
            }
            case 3: {
                // FeedPromotionHandler != null
                FeedPromotionHandlerJavaLangObjectNull = (FeedPromotionHandler) != (null);
                // FeedPromotion != null && FeedPromotionHandler != null
                feedPromotionHandlerAndFeedPromotionNotNull = (FeedPromotionHandlerJavaLangObjectNull) && ((FeedPromotion) != (null));
                if (feedPromotionHandlerAndFeedPromotionNotNull) {



                    FeedPromotionHandler.clickPromotion(callbackArg_0, FeedPromotion.getMktPromotionId(), FeedPromotion.getBlsCloudResource());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headLayout
        flag 1 (0x2L): tagLayout
        flag 2 (0x4L): feedPromotion
        flag 3 (0x8L): placeHolder
        flag 4 (0x10L): feedHeaderHandler
        flag 5 (0x20L): subImageWidth
        flag 6 (0x40L): mainImageWidth
        flag 7 (0x80L): feedPromotionHandler
        flag 8 (0x100L): null
        flag 9 (0x200L): second image hidden
        flag 10 (0x400L): second image shown
        flag 11 (0x800L): FeedPromotion.imgList != null is false
        flag 12 (0x1000L): FeedPromotion.imgList != null is true, read FeedPromotion.imgList.size() >= 2
        flag 13 (0x2000L): FeedPromotion.imgList == null is false, read FeedPromotion.imgList.size() < 2
        flag 14 (0x4000L): FeedPromotion.imgList == null is true
        flag 15 (0x8000L): first image hidden
        flag 16 (0x10000L): first image shown
        flag 17 (0x20000L): rootView hidden
        flag 18 (0x40000L): rootView shown
        flag 19 (0x80000L): FeedPromotion.imgList != null is false
        flag 20 (0x100000L): FeedPromotion.imgList != null is true, read FeedPromotion.imgList.size() > 0
        flag 21 (0x200000L): layoutNew hidden
        flag 22 (0x400000L): layoutNew shown
        flag 23 (0x800000L): FeedPromotion.imgList != null is false
        flag 24 (0x1000000L): FeedPromotion.imgList != null is true, read FeedPromotion.imgList.size() > 1
    flag mapping end*/
}
