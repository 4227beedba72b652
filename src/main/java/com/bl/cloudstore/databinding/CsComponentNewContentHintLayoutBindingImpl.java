/*
 * Fills a strip of three shop logo images, an extra-shops label and a count label from one
 * observed view model. setNewContentHintVM registers the model in observable slot 0 and sets flag
 * 0; later property changes on the model set the same flag through onChangeNewContentHintVM.
 * executeBindings copies the model into locals, works out each image's URL and visibility from
 * whether its shop is null, then writes every view in one block. A full invalidation also runs a
 * logo setup call on each image, which a model change alone never repeats.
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

public class CsComponentNewContentHintLayoutBindingImpl extends CsComponentNewContentHintLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsComponentNewContentHintLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, all found by binding tag because includes and ids are null: 0 root, 1 to 3
        // logo images, 4 extra-shops label, 5 count label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CsComponentNewContentHintLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot used by setNewContentHintVM; slots 1 to 3 become the
        // base class's public image fields.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView0.setTag(null);
        this.shopImgFirst.setTag(null);
        this.shopImgSecond.setTag(null);
        this.shopImgThird.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 matches the 0x3 mask and is also the only bit that selects the logo setup
                // block, so a full pass redraws everything and reapplies that setup.
                mDirtyFlags = 0x2L;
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
        if (BR.newContentHintVM == variableId) {
            setNewContentHintVM((com.bl.widget.pageComponent.NewContentHintVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNewContentHintVM(@Nullable com.bl.widget.pageComponent.NewContentHintVM NewContentHintVM) {
        // Registering before storing moves the change listener from any previous model to this
        // one, so a replaced model can no longer dirty this binding; passing null just drops the
        // old registration.
        updateRegistration(0, NewContentHintVM);
        this.mNewContentHintVM = NewContentHintVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.newContentHintVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable, so any other slot returns false and requests no
                // rebind.
                return onChangeNewContentHintVM((com.bl.widget.pageComponent.NewContentHintVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewContentHintVM(com.bl.widget.pageComponent.NewContentHintVM NewContentHintVM, int fieldId) {
        // any property of the observed variable rebinds the views that read it
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing the flags under the lock keeps a change that arrives mid-pass
        // for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bl.widget.pageComponent.NewContentHintVM newContentHintVM = mNewContentHintVM;
        java.lang.String newContentHintVMCloudShop1LogoImgUrl = null;
        java.lang.String newContentHintVMCloudShop2LogoImgUrl = null;
        java.lang.String newContentHintVMCloudShop3LogoImgUrl = null;
        // These defaults stand when the model or a shop is null: a missing shop's image turns
        // INVISIBLE and keeps its place in the row, while the extra-shops label turns GONE and
        // takes no space.
        int newContentHintVMCloudShop1Visibility = android.view.View.INVISIBLE;
        int newContentHintVMCloudShop2Visibility = android.view.View.INVISIBLE;
        int newContentHintVMCloudShop3Visibility = android.view.View.INVISIBLE;
        int newContentHintVMMoreShopVisibility = android.view.View.GONE;
        java.lang.String newContentHintVMCount = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (newContentHintVM != null) {
                // read newContentHintVM.cloudShop1..3, moreShop and count
                com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop shop1 = newContentHintVM.getCloudShop1();
                com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop shop2 = newContentHintVM.getCloudShop2();
                com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop shop3 = newContentHintVM.getCloudShop3();
                // Each shop is checked on its own, so gaps are possible. Example: shop1 and shop3
                // set with shop2 null gives the first and third images VISIBLE with their logo
                // URLs, and the middle one INVISIBLE with a null URL.
                if (shop1 != null) {
                    newContentHintVMCloudShop1LogoImgUrl = shop1.getLogoImgUrl();
                    newContentHintVMCloudShop1Visibility = android.view.View.VISIBLE;
                }
                if (shop2 != null) {
                    newContentHintVMCloudShop2LogoImgUrl = shop2.getLogoImgUrl();
                    newContentHintVMCloudShop2Visibility = android.view.View.VISIBLE;
                }
                if (shop3 != null) {
                    newContentHintVMCloudShop3LogoImgUrl = shop3.getLogoImgUrl();
                    newContentHintVMCloudShop3Visibility = android.view.View.VISIBLE;
                }
                // read safeUnbox(newContentHintVM.moreShop) ? View.VISIBLE : View.GONE
                newContentHintVMMoreShopVisibility = androidx.databinding.ViewDataBinding.safeUnbox(newContentHintVM.getMoreShop()) ? android.view.View.VISIBLE : android.view.View.GONE;
                // The extra-shops label shows only when moreShop unboxes to true, and a null
                // Boolean counts as false; count is already a String and goes to the label as is.
                newContentHintVMCount = newContentHintVM.getCount();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Each image gets its visibility and then its URL load. The load runs even with a null
            // URL when a shop is missing, always with the same 30 and 30 arguments.
            this.shopImgFirst.setVisibility(newContentHintVMCloudShop1Visibility);
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.shopImgFirst, newContentHintVMCloudShop1LogoImgUrl, 30, 30);
            this.shopImgSecond.setVisibility(newContentHintVMCloudShop2Visibility);
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.shopImgSecond, newContentHintVMCloudShop2LogoImgUrl, 30, 30);
            this.shopImgThird.setVisibility(newContentHintVMCloudShop3Visibility);
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.shopImgThird, newContentHintVMCloudShop3LogoImgUrl, 30, 30);
            this.mboundView4.setVisibility(newContentHintVMMoreShopVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, newContentHintVMCount);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only when flag 1 is set, which happens after invalidateAll and never from a
            // model change alone; all three images get the same argument, 1.
            com.bl.toolkit.databinding.FrescoHandler.shopLogoHandle(this.shopImgFirst, 1);
            com.bl.toolkit.databinding.FrescoHandler.shopLogoHandle(this.shopImgSecond, 1);
            com.bl.toolkit.databinding.FrescoHandler.shopLogoHandle(this.shopImgThird, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newContentHintVM
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
