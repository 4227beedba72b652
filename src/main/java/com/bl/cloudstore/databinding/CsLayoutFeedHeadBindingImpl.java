/*
 * Pushes the four header variables into the header views using a bit mask of pending changes. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears the mask under a lock and updates only the views whose bits are set. The bits
 * are 0x1 cloud resource, 0x2 handler, 0x4 publish time, 0x8 publisher, and 0x10 for a full
 * initial bind. Avatar clicks go through one shared listener to _internalCallbackOnClick, which
 * reads the fields at click time, so later setter calls take effect without rewiring the listener.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.cloudstore.generated.callback.OnClickListener;
import com.bl.function.trade.store.view.feedInterface.FeedHeaderListener;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.databinding.FrescoHandler;
import com.bl.util.DateUtils;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSFeedPublisher;
import com.facebook.drawee.view.SimpleDraweeView;

public class CsLayoutFeedHeadBindingImpl extends CsLayoutFeedHeadBinding implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the follow button is found by resource id, in slot 4. The other views fill slots 0 to 3
   * through their binding tags.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.follow_button, 4);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10 before
   * any binding runs.
   */
  private long mDirtyFlags = -1L;

  @Nullable
  private final View.OnClickListener mCallback;

  public CsLayoutFeedHeadBindingImpl(
      @Nullable DataBindingComponent bindingComponent,
      @NonNull View root
      ) {
    // Asks mapBindings for 5 slots, matching indexes 0 through 4 read in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CsLayoutFeedHeadBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 local fields, so no observable objects are tracked. This agrees with onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (SimpleDraweeView) bindings[1]
        , (MerchantFollowBtnRefactor) bindings[4]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    // Clears the tags that mapBindings matched on, now that the views are held in fields.
    this.avatarImageView.setTag(null);
    this.headLayout.setTag(null);
    this.nameTv.setTag(null);
    this.timeTv.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the mask with 0x10 rather than adding to it. This is enough, because 0x10 is
      // included in every mask that executeBindings tests, so all views are refreshed.
      mDirtyFlags = 0x10L;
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
    if (BR.cloudResource == variableId) {
      setCloudResource((BLSCloudResource) variable);
    }
    else if (BR.feedHeaderHandler == variableId) {
      setFeedHeaderHandler((FeedHeaderListener) variable);
    }
    else if (BR.publishTime == variableId) {
      setPublishTime((String) variable);
    }
    else if (BR.feedPublisher == variableId) {
      setFeedPublisher((BLSFeedPublisher) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCloudResource(@Nullable BLSCloudResource CloudResource) {
    this.mCloudResource = CloudResource;
    synchronized(this) {
      // Bit 0x1 is in none of the masks that executeBindings tests, so a new cloud resource
      // changes no view. It is only read when the avatar is clicked.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.cloudResource);
    super.requestRebind();
  }
  @Override
  public void setFeedHeaderHandler(@Nullable FeedHeaderListener FeedHeaderHandler) {
    this.mFeedHeaderHandler = FeedHeaderHandler;
    synchronized(this) {
      // Like 0x1, bit 0x2 refreshes no view. The click callback picks up the new handler directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.feedHeaderHandler);
    super.requestRebind();
  }
  @Override
  public void setPublishTime(@Nullable String PublishTime) {
    this.mPublishTime = PublishTime;
    synchronized(this) {
      // Bit 0x4 falls under mask 0x14, so only the time text is recomputed. For example, 0x4 &
      // 0x14 = 0x4 updates the time, while 0x4 & 0x18 = 0 leaves the avatar and name alone.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.publishTime);
    super.requestRebind();
  }
  @Override
  public void setFeedPublisher(@Nullable BLSFeedPublisher FeedPublisher) {
    this.mFeedPublisher = FeedPublisher;
    synchronized(this) {
      // Bit 0x8 falls under mask 0x18, which reloads the avatar image and the name text together.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.feedPublisher);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the mask inside the lock means a setter that runs during this pass
      // sets a fresh bit, which survives for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BLSCloudResource cloudResource = mCloudResource;
    FeedHeaderListener feedHeaderHandler = mFeedHeaderHandler;
    String publishTime = mPublishTime;
    BLSFeedPublisher feedPublisher = mFeedPublisher;
    String feedPublisherName = null;
    String feedPublisherAvatarUrl = null;
    java.lang.String publishTimeJavaLangStringNullPublishTimeFeedhead = null;

    // Mask 0x14 combines the publish time bit 0x4 with the full-bind bit 0x10. The formatted
    // string is computed only when the time text will be set.
    if ((dirtyFlags & 0x14L) != 0) {
      // read DateUtils.getFeedTimeStr(publishTime)
      publishTimeJavaLangStringNullPublishTimeFeedhead = DateUtils.getFeedTimeStr(publishTime);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // A null publisher leaves the name and avatar url null, so the name text is cleared and
        // FrescoHandler receives a null url.
        if (feedPublisher != null) {
          // read feedPublisher.name
          feedPublisherName = feedPublisher.getName();
          // read feedPublisher.avatarUrl
          feedPublisherAvatarUrl = feedPublisher.getAvatarUrl();
        }
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // The listener is attached only on a full bind, since mCallback never changes.
      this.avatarImageView.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // The image loader receives the publisher's avatar url and the fixed arguments 50 and 50.
      FrescoHandler.loadFrescoUrl(this.avatarImageView, feedPublisherAvatarUrl, 50, 50);
      TextViewBindingAdapter.setText(this.nameTv, feedPublisherName);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      TextViewBindingAdapter.setText(this.timeTv, publishTimeJavaLangStringNullPublishTimeFeedhead);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int _sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // cloudResource
    BLSCloudResource cloudResource = mCloudResource;
    // feedPublisher
    BLSFeedPublisher feedPublisher = mFeedPublisher;
    // feedHeaderHandler
    FeedHeaderListener feedHeaderHandler = mFeedHeaderHandler;
    // feedHeaderHandler != null
    boolean feedHeaderHandlerJavaLangObjectNull = false;

    // A click with no handler set does nothing. The publisher and cloud resource may be passed to
    // the handler as null.
    feedHeaderHandlerJavaLangObjectNull = (feedHeaderHandler) != (null);
    if (feedHeaderHandlerJavaLangObjectNull) {
      feedHeaderHandler.clickPublisherAvatar(callbackArg_0, feedPublisher, cloudResource);
    }
  }

  /**
   * No observable fields are registered, so there is never a change to react to.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
