/*
 * Binds the simple chat screen's views to two view models: a cloud-store model that supplies the
 * title, shop, offline tips text, merchant logo and contact list, and a chat model that supplies
 * whether the peer is online. Each setter registers its model in an observable slot and sets a
 * dirty bit. Property change callbacks from those models arrive through onFieldChange, which maps
 * each property to its own bit. A rebind then runs executeBindings, which takes and clears the
 * bits under the lock and recomputes and writes only the view values whose mask matches.
 * mDirtyFlags, guarded by this instance's lock, carries what changed from the setters and
 * callbacks to the binding pass.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsActivitySimpleChatBindingImpl extends CsActivitySimpleChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id rather than by binding tag. mapBindings puts each one at the given
        // slot, so slots 9 to 19 here and slots 0 to 8 for the tagged views together fill the
        // 20-element array built in the constructor.
        sViewsWithIds.put(R.id.ek_bar, 9);
        sViewsWithIds.put(R.id.title_rl, 10);
        sViewsWithIds.put(R.id.img_back, 11);
        sViewsWithIds.put(R.id.divider_line, 12);
        sViewsWithIds.put(R.id.point, 13);
        sViewsWithIds.put(R.id.close_btn, 14);
        sViewsWithIds.put(R.id.pull, 15);
        sViewsWithIds.put(R.id.product_list_btn, 16);
        sViewsWithIds.put(R.id.new_product_list_btn, 17);
        sViewsWithIds.put(R.id.voice_sending, 18);
        sViewsWithIds.put(R.id.display_layout, 19);
    }
    // views
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView3;

    public CsActivitySimpleChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the 20 views indexed as above;
        // the private constructor then unpacks them by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CsActivitySimpleChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the cloud-store model and slot 1 for
        // the chat model, matching updateRegistration and onFieldChange. Each cast relies on the
        // layout holding a view of that type at that slot, and a mismatch throws
        // ClassCastException here.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[19]
            , (android.view.View) bindings[12]
            , (com.bl.widget.emotionkeyboard.MyEmotionsKeyBoard) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.bl.widget.VoiceSendingView) bindings[18]
            );
        // The two buttons get fixed string tags, while every other bound view has its tag cleared,
        // so only these two still carry a tag after setup.
        this.changeGuideBtn.setTag("change_guide_btn");
        this.chatRoomTitle.setTag(null);
        this.functionBar.setTag(null);
        this.goToShopBtn.setTag("go_to_shop_btn");
        this.layoutMain.setTag(null);
        // The shop logo image has no field in the parent binding, so it is kept here for
        // executeBindings to load into.
        this.mboundView3 = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.mboundView3.setTag(null);
        this.offlineTips.setTag(null);
        this.offlineTipsTv.setTag(null);
        this.rvChat.setTag(null);
        setRootTag(root);
        // Marks a full bind, so the first pass writes every view even before any model is set.
        // With both models null, the title and tips texts are null, the function bar and shop
        // button are GONE, the offline tips are GONE and the guide button is not clickable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, because the full-bind bit 0x100 is part
                // of every mask tested in executeBindings and so already forces every view to be
                // rewritten.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is waiting for executeBindings, including bits set by
            // property callbacks and not only by the setters.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable to its typed setter by BR id. It returns false and changes nothing for
        // ids this layout does not declare, and the casts throw if a value of the wrong type is
        // passed under a known id.
        boolean variableSet = true;
        if (BR.chatRoomCloudStoreVM == variableId) {
            setChatRoomCloudStoreVM((com.bl.function.message.im.vm.ChatRoomCloudStoreVM) variable);
        }
        else if (BR.chatRoomVM == variableId) {
            setChatRoomVM((com.bl.function.message.im.vm.ChatRoomVMRefactor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatRoomCloudStoreVM(@Nullable com.bl.function.message.im.vm.ChatRoomCloudStoreVM ChatRoomCloudStoreVM) {
        // Moves the slot 0 listener from the previous model to this one, or drops it on null, so
        // onFieldChange only gets callbacks from the current model.
        updateRegistration(0, ChatRoomCloudStoreVM);
        this.mChatRoomCloudStoreVM = ChatRoomCloudStoreVM;
        synchronized(this) {
            // Bit 0x1 is in every cloud-store mask, so a new model refreshes the title, shop
            // views, tips, logo and contacts together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chatRoomCloudStoreVM);
        super.requestRebind();
    }
    @Override
    public void setChatRoomVM(@Nullable com.bl.function.message.im.vm.ChatRoomVMRefactor ChatRoomVM) {
        // Slot 1 listener. Bit 0x2 is only in the 0x193 mask, so a new chat model only refreshes
        // the offline tips visibility.
        updateRegistration(1, ChatRoomVM);
        this.mChatRoomVM = ChatRoomVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.chatRoomVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChatRoomCloudStoreVM((com.bl.function.message.im.vm.ChatRoomCloudStoreVM) object, fieldId);
            case 1 :
                return onChangeChatRoomVM((com.bl.function.message.im.vm.ChatRoomVMRefactor) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed property to its own bit, so only the views that read it are rewritten.
     * BR._all, meaning every property changed, falls back to the whole-model bit 0x1. Any other
     * property returns false and triggers nothing.
     */
    private boolean onChangeChatRoomCloudStoreVM(com.bl.function.message.im.vm.ChatRoomCloudStoreVM ChatRoomCloudStoreVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.chatRoomTitleString) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.cloudShop) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.offlineTips) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.merchantLogoUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.cloudContacts) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only peerOnline (bit 0x80) is read from this model, so a change to any other of its
     * properties returns false.
     */
    private boolean onChangeChatRoomVM(com.bl.function.message.im.vm.ChatRoomVMRefactor ChatRoomVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.peerOnline) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and clears them under the lock. A setter or callback that runs during
        // this pass then sets fresh bits for the next pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model fields are read once into locals, so the whole pass works on the same pair
        // even if a setter replaces one meanwhile.
        com.bl.function.message.im.vm.ChatRoomCloudStoreVM chatRoomCloudStoreVM = mChatRoomCloudStoreVM;
        com.bl.function.message.im.vm.ChatRoomVMRefactor chatRoomVM = mChatRoomVM;
        int chatRoomCloudStoreVMCloudShopViewVISIBLEViewGONE = 0;
        int chatRoomCloudStoreVMCloudShopViewGONEViewVISIBLE = 0;
        int chatRoomCloudStoreVMCloudContactsCountInt0 = 0;
        java.lang.String merchantLogoUrl = null;
        java.lang.String chatRoomCloudStoreVMChatRoomTitleString = null;
        java.lang.String chatRoomCloudStoreVMCloudShopLogoImgUrl = null;
        com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop chatRoomCloudStoreVMCloudShop = null;
        java.lang.String chatRoomCloudStoreVMOfflineTips = null;
        int changeGuideBtnTextColor = 0;
        boolean chatRoomVMPeerOnlineNot = false;
        boolean chatRoomCloudStoreVMCloudShopJavaLangObjectNull = false;
        boolean chatRoomCloudStoreVMCloudShopIsNull = false;
        boolean chatRoomCloudStoreVMOfflineTipsNotEmpty = false;
        java.util.LinkedList<com.dorvenex.service.cloudstore.member.model.BLSCloudContact> chatRoomCloudStoreVMCloudContacts = null;
        boolean chatRoomCloudContactsCountIntGt1 = false;
        int chatRoomVMPeerOnlineNotViewGONE = 0;
        boolean chatRoomVMPeerOnlineNotChatRoomOfflineTipsElseGone = false;

        // 0x1ff covers the nine base bits, bits 0 to 8. When none of them is set, every value
        // stays at its default and none of the writes below match.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x109 combines the model, cloudShop and full-bind bits. A shop with a logo URL makes
            // both the function bar and the shop button VISIBLE and passes the URL to the logo
            // view. A null shop, or a null model, makes both GONE and passes a null URL.
            if ((dirtyFlags & 0x109L) != 0) {

                    // read chatRoomCloudStoreVM != null ? chatRoomCloudStoreVM.cloudShop : null
                    chatRoomCloudStoreVMCloudShop = ((chatRoomCloudStoreVM != null) ? (chatRoomCloudStoreVM.getCloudShop()) : (null));


                    // read chatRoomCloudStoreVM.cloudShop != null
                    chatRoomCloudStoreVMCloudShopJavaLangObjectNull = (chatRoomCloudStoreVMCloudShop) != (null);
                    // read chatRoomCloudStoreVM.cloudShop == null
                    chatRoomCloudStoreVMCloudShopIsNull = (chatRoomCloudStoreVMCloudShop) == (null);
                // Bits from 0x200 upward only record which branch was taken, in this local copy,
                // and are never written back to mDirtyFlags. Of these branch bits, only 0x40000 is
                // tested later.
                if((dirtyFlags & 0x109L) != 0) {
                    if(chatRoomCloudStoreVMCloudShopJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x109L) != 0) {
                    if(chatRoomCloudStoreVMCloudShopIsNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read chatRoomCloudStoreVM.cloudShop != null ? chatRoomCloudStoreVM.cloudShop.logoImgUrl : null
                    chatRoomCloudStoreVMCloudShopLogoImgUrl = ((chatRoomCloudStoreVMCloudShopJavaLangObjectNull) ? (chatRoomCloudStoreVMCloudShop.getLogoImgUrl()) : (null));


                    // read chatRoomCloudStoreVM.cloudShop != null ? View.VISIBLE : View.GONE
                    chatRoomCloudStoreVMCloudShopViewVISIBLEViewGONE = ((chatRoomCloudStoreVMCloudShopJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read chatRoomCloudStoreVM.cloudShop == null ? View.GONE : View.VISIBLE
                    chatRoomCloudStoreVMCloudShopViewGONEViewVISIBLE = ((chatRoomCloudStoreVMCloudShopIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Mask 0x105: the title is reread on a model change, a chatRoomTitleString change or a
            // full bind.
            if ((dirtyFlags & 0x105L) != 0) {

                    // read chatRoomCloudStoreVM != null ? chatRoomCloudStoreVM.chatRoomTitleString : null
                    chatRoomCloudStoreVMChatRoomTitleString = ((chatRoomCloudStoreVM != null) ? (chatRoomCloudStoreVM.getChatRoomTitleString()) : (null));
            }
            // 0x193 joins both models: the tips text from the cloud-store model and peerOnline
            // from the chat model decide one visibility, so a change to either reruns this step.
            if ((dirtyFlags & 0x193L) != 0) {

                    // read chatRoomCloudStoreVM != null ? chatRoomCloudStoreVM.offlineTips : null
                    chatRoomCloudStoreVMOfflineTips = ((chatRoomCloudStoreVM != null) ? (chatRoomCloudStoreVM.getOfflineTips()) : (null));
                    // read !TextUtils.isEmpty(chatRoomCloudStoreVM != null ? chatRoomCloudStoreVM.offlineTips : null)
                    chatRoomCloudStoreVMOfflineTipsNotEmpty = !android.text.TextUtils.isEmpty(chatRoomCloudStoreVMOfflineTips);
                // 0x40000 records that the tips text is non-empty, and the peerOnline read below
                // runs only when it is set.
                if((dirtyFlags & 0x193L) != 0) {
                    if(chatRoomCloudStoreVMOfflineTipsNotEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // Mask 0x121: the merchant logo URL is reread on a model change, a merchantLogoUrl
            // change or a full bind.
            if ((dirtyFlags & 0x121L) != 0) {

                    // read chatRoomCloudStoreVM != null ? chatRoomCloudStoreVM.merchantLogoUrl : null
                    merchantLogoUrl = ((chatRoomCloudStoreVM != null) ? (chatRoomCloudStoreVM.getMerchantLogoUrl()) : (null));
            }
            // A null model or a null list counts as zero contacts. With 2 or more contacts the
            // guide button is clickable and uses cs_light_black. With 0 or 1 contacts it is not
            // clickable and uses cs_vertical_divider_line_color.
            if ((dirtyFlags & 0x141L) != 0) {

                    // read chatRoomCloudStoreVM != null ? chatRoomCloudStoreVM.cloudContacts : null
                    chatRoomCloudStoreVMCloudContacts = ((chatRoomCloudStoreVM != null) ? (chatRoomCloudStoreVM.getCloudContacts()) : (null));


                    // read cloudContacts != null ? cloudContacts.size() : 0
                    chatRoomCloudStoreVMCloudContactsCountInt0 = ((chatRoomCloudStoreVMCloudContacts != null) ? (chatRoomCloudStoreVMCloudContacts.size()) : 0);
                    // read chatRoomCloudStoreVMCloudContactsCountInt0 > 1
                    chatRoomCloudContactsCountIntGt1 = (chatRoomCloudStoreVMCloudContactsCountInt0) > (1);
                if((dirtyFlags & 0x141L) != 0) {
                    if(chatRoomCloudContactsCountIntGt1) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read chatRoomCloudStoreVMCloudContactsCountInt0 > 1 ? @color/cs_light_black : @color/cs_vertical_divider_line_color
                    changeGuideBtnTextColor = ((chatRoomCloudContactsCountIntGt1) ? (getColorFromResource(changeGuideBtn, R.color.cs_light_black)) : (getColorFromResource(changeGuideBtn, R.color.cs_vertical_divider_line_color)));
            }
        }

        // peerOnline is read only when the tips text is non-empty. A null chat model counts as not
        // online, which yields true.
        if ((dirtyFlags & 0x40000L) != 0) {

                // read chatRoomVM == null ? true : !chatRoomVM.peerOnline
                chatRoomVMPeerOnlineNot = ((chatRoomVM != null) ? (!chatRoomVM.isPeerOnline()) : (true));
        }
        // Tips are shown only when the text is non-empty and the peer is not online. A non-empty
        // text with peerOnline false gives VISIBLE, the same text with peerOnline true gives GONE,
        // and a null or empty text gives GONE whatever peerOnline is.
        if ((dirtyFlags & 0x193L) != 0) {

                // read !TextUtils.isEmpty(chatRoomCloudStoreVM != null ? chatRoomCloudStoreVM.offlineTips : null) ? (chatRoomVM == null ? true : !chatRoomVM.peerOnline) : false
                chatRoomVMPeerOnlineNotChatRoomOfflineTipsElseGone = ((chatRoomCloudStoreVMOfflineTipsNotEmpty) ? (chatRoomVMPeerOnlineNot) : (false));
            if((dirtyFlags & 0x193L) != 0) {
                if(chatRoomVMPeerOnlineNotChatRoomOfflineTipsElseGone) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read (offline tips shown) ? View.VISIBLE : View.GONE
                chatRoomVMPeerOnlineNotViewGONE = ((chatRoomVMPeerOnlineNotChatRoomOfflineTipsElseGone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // Each write below is guarded by the same mask as the value it uses, so views whose
            // inputs did not change keep their current state.
            this.changeGuideBtn.setClickable(chatRoomCloudContactsCountIntGt1);
            this.changeGuideBtn.setTextColor(changeGuideBtnTextColor);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // Writes the title through the library's text adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatRoomTitle, chatRoomCloudStoreVMChatRoomTitleString);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // Both the function bar and the shop button follow the same null check on the shop, so
            // they are shown or hidden together.
            this.functionBar.setVisibility(chatRoomCloudStoreVMCloudShopViewVISIBLEViewGONE);
            this.goToShopBtn.setVisibility(chatRoomCloudStoreVMCloudShopViewGONEViewVISIBLE);
            // Loads the shop logo into the image view, passing null when there is no shop.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.mboundView3, chatRoomCloudStoreVMCloudShopLogoImgUrl, 18, 18);
        }
        if ((dirtyFlags & 0x193L) != 0) {

            // Visibility uses the combined 0x193 mask because it depends on both models.
            this.offlineTips.setVisibility(chatRoomVMPeerOnlineNotViewGONE);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // The text uses 0x111 and not 0x193, so a peerOnline change only toggles the
            // container's visibility and leaves the tips text as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offlineTipsTv, chatRoomCloudStoreVMOfflineTips);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // The merchant logo is handed to a static ChatRoomPage helper together with the chat
            // list, rather than set as a view property.
            com.bl.function.message.im.view.ChatRoomPage.showConstantLogo(this.rvChat, merchantLogoUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatRoomCloudStoreVM
        flag 1 (0x2L): chatRoomVM
        flag 2 (0x4L): chatRoomCloudStoreVM.chatRoomTitleString
        flag 3 (0x8L): chatRoomCloudStoreVM.cloudShop
        flag 4 (0x10L): chatRoomCloudStoreVM.offlineTips
        flag 5 (0x20L): chatRoomCloudStoreVM.merchantLogoUrl
        flag 6 (0x40L): chatRoomCloudStoreVM.cloudContacts
        flag 7 (0x80L): chatRoomVM.peerOnline
        flag 8 (0x100L): null
        flag 9 (0x200L): chatRoomCloudStoreVM.cloudShop != null is false
        flag 10 (0x400L): chatRoomCloudStoreVM.cloudShop != null is true
        flag 11 (0x800L): chatRoomCloudStoreVM.cloudShop == null is false
        flag 12 (0x1000L): chatRoomCloudStoreVM.cloudShop == null is true
        flag 13 (0x2000L): offline tips shown is false
        flag 14 (0x4000L): offline tips shown is true
        flag 15 (0x8000L): cloudContacts.size() > 1 is false
        flag 16 (0x10000L): cloudContacts.size() > 1 is true
        flag 17 (0x20000L): !TextUtils.isEmpty(offlineTips) is false
        flag 18 (0x40000L): !TextUtils.isEmpty(offlineTips) is true
    flag mapping end*/
}
