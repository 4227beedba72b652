/*
 * Concrete binding for a shop-list row that turns the shop item and tag text into view state
 * through a dirty-flag bitmask. Each setter sets its own bit (0x1 for the item, 0x2 for the tag
 * text) and requests a rebind, while invalidateAll sets 0x4. executeBindings takes and clears the
 * mask under the instance lock, then updates only the views whose inputs are marked. The logo view
 * receives its URL through FrescoHandler on every item change, and receives a further
 * shopLogoHandle call only on full invalidation.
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

public class CsLayoutShopListShopItemBindingImpl extends CsLayoutShopListShopItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 4 of the binding array is located by the follow_btn id, while slots 0 to 3 come
        // from the layout's bound views. That gives the five slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.follow_btn, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutShopListShopItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Locates all views in one pass and hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CsLayoutShopListShopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.bl.function.user.follow.MerchantFollowBtnRefactor) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the tags used to locate the views during mapping. The root then receives the
        // binding's own tag, so bind can find this instance again.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.tagView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it. 0x4 alone is enough because both
                // the 0x5 and the 0x6 tests include that bit, so every view is refreshed, and the
                // 0x4 test also runs the logo handler.
                mDirtyFlags = 0x4L;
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
        // Unknown ids leave variableSet false, so the caller can tell that this layout does not
        // have that variable.
        if (BR.shopItem == variableId) {
            setShopItem((com.dorvenex.service.cloudstore.search.model.BLSCloudShopListItem) variable);
        }
        else if (BR.tagText == variableId) {
            setTagText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShopItem(@Nullable com.dorvenex.service.cloudstore.search.model.BLSCloudShopListItem ShopItem) {
        this.mShopItem = ShopItem;
        synchronized(this) {
            // Bit 0x1 feeds the 0x5 checks in executeBindings. The lock keeps this OR from racing
            // the read-and-clear there.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shopItem);
        super.requestRebind();
    }

    public void setTagText(@Nullable java.lang.String TagText) {
        this.mTagText = TagText;
        synchronized(this) {
            // Bit 0x2 feeds only the 0x6 checks, so a tag change alone leaves the logo and name
            // views untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tagText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never a change to act on, and returning
        // false requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets the mask under the lock. A setter that runs after this point sets a
        // fresh bit and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvenex.service.cloudstore.search.model.BLSCloudShopListItem shopItem = mShopItem;
        java.lang.String tagText = mTagText;
        java.lang.String shopItemShopLogoImgUrl = null;
        java.lang.String shopItemShopName = null;
        // This default is only ever applied when a 0x6 bit is set, because the tag view is written
        // only then.
        int tagTextEmptyViewGONEViewVISIBLE = android.view.View.GONE;

        if ((dirtyFlags & 0x5L) != 0) {
            // Both levels are null-checked. With a null item or a null shop, the URL and name stay
            // null and the views receive null; for example, setShopItem(null) sets 0x1 and clears
            // the name text.
            if (shopItem != null && shopItem.getShop() != null) {
                // read shopItem.shop.logoImgUrl and name
                shopItemShopLogoImgUrl = shopItem.getShop().getLogoImgUrl();
                shopItemShopName = shopItem.getShop().getName();
            }
        }

        // Example: setTagText("") sets 0x2, isEmpty returns true, and the tag view gets empty text
        // and GONE, while "new" would give VISIBLE. A null text also counts as empty.
        if ((dirtyFlags & 0x6L) != 0) {
            // read TextUtils.isEmpty(tagText) ? View.GONE : View.VISIBLE
            tagTextEmptyViewGONEViewVISIBLE = android.text.TextUtils.isEmpty(tagText) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // The logo URL is passed together with the size arguments 44 and 44.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.mboundView1, shopItemShopLogoImgUrl, 44, 44);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, shopItemShopName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, tagText);
            this.tagView.setVisibility(tagTextEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on full invalidation, such as right after construction, and not on each
            // item change.
            com.bl.toolkit.databinding.FrescoHandler.shopLogoHandle(this.mboundView1, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shopItem
        flag 1 (0x2L): tagText
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
