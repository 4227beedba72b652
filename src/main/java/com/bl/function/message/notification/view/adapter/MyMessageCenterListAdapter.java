/*
 * Backs a list of chat conversations in which each one-to-one (C2C) row is matched to a contact
 * profile and offers a swipe-to-delete button. The host supplies conversations through
 * setConversationList and profiles through setUserInfoList, and each call refreshes the list.
 * getView binds one data-binding row per conversation and looks up its contact by member id. Taps
 * on a row and on its delete button go back through OnConversationClickListener; a row tap carries
 * the contact's shop when the contact is an employee with a shop.
 */
package com.bl.function.message.notification.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.bl.blim.model.BLSBaseConversation;
import com.bl.blim.model.BLSC2CConversation;
import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutMessageItemRefactorBinding;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tencent.imsdk.TIMConversationType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyMessageCenterListAdapter extends BaseAdapter {
    /**
     * Receives row taps and deletions; while it is null, deleteConversation and clickConversation
     * drop both.
     */
    private OnConversationClickListener listener;
    /**
     * Held weakly so the adapter does not keep the activity from being collected; getView inflates
     * rows from whatever it still refers to.
     */
    private WeakReference<Activity> mContext;
    private List<? extends BLSBaseConversation> conversationList;
    /**
     * Profiles are matched against conversations in getView; only BLSCloudContact entries can
     * match, and entries of any other model type are skipped.
     */
    private List<? extends BLSBaseModel> userInfoList;

    public MyMessageCenterListAdapter(Activity context) {
        this.mContext = new WeakReference(context);
        this.conversationList = new ArrayList();
        this.userInfoList = new ArrayList();
    }

    public void setClickListener(OnConversationClickListener listener) {
        this.listener = listener;
    }

    /**
     * Notifies the list view, since the row count follows the conversation list; set the
     * conversations first, the profiles fill in on setUserInfoList.
     */
    public void setConversationList(List<BLSBaseConversation> conversationList) {
        this.conversationList = conversationList;
        this.notifyDataSetChanged();
    }

    public void setUserInfoList(List<? extends BLSBaseModel> userInfoList) {
        this.userInfoList = userInfoList;
        this.notifyDataSetChanged();
    }

    /**
     * The row count follows the conversation list, not the profile list, so the two can differ in
     * length; rows without a matching profile show no contact.
     */
    public int getCount() {
        return this.conversationList.size();
    }

    /**
     * Returns null instead of throwing for a position at or past the end of the conversation list.
     */
    public Object getItem(int position) {
        if (position >= ((List)this.conversationList).size()) {
            return null;
        } else {
            return ((List)this.conversationList).get(position);
        }
    }

    /**
     * The position serves as the id, so an id follows the row's position, not its conversation,
     * when the list changes.
     */
    public long getItemId(int position) {
        return (long)position;
    }

    public int getItemViewType(int position) {
        // Every row uses the same binding layout, so a single view type lets any recycled row be
        // reused for any position.
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CsLayoutMessageItemRefactorBinding binding;
        View view;
        // A new row stores its binding as the view tag, so a recycled convertView gets its binding
        // back without inflating again.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.mContext.get());
            binding = (CsLayoutMessageItemRefactorBinding)DataBindingUtil.inflate(inflater, R.layout.cs_layout_message_item_refactor, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (CsLayoutMessageItemRefactorBinding)convertView.getTag();
            view = convertView;
        }

        // Only C2C conversations are bound; a row of any other type returns the view as it was
        // inflated or recycled, with no conversation set on it.
        if (((List)this.conversationList).size() > position && ((BLSBaseConversation)((List)this.conversationList).get(position)).getType().equals(TIMConversationType.C2C)) {
            BLSC2CConversation blsc2CConversation = (BLSC2CConversation)((List)this.conversationList).get(position);
            if (blsc2CConversation == null) {
                return view;
            }

            // the conversation identify is the member id prefixed with "BL"
            String bluedId = blsc2CConversation.getIdentify().replace("BL", "");
            binding.setConversation(blsc2CConversation);
            final SwipeMenuLayout swipeMenuLayout = binding.swipeMenuLayout;
            // Both listeners are replaced on every bind, so a recycled row acts on the
            // conversation it now shows, not the one it was first built for.
            binding.deleteTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    swipeMenuLayout.smoothClose();
                    MyMessageCenterListAdapter.this.deleteConversation(blsc2CConversation.getIdentify());
                }
            });
            final CsLayoutMessageItemRefactorBinding finalBinding = binding;
            binding.itemLl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The contact is read from the binding at click time, so the tap passes
                    // whichever contact the scan below set, or null if none matched.
                    MyMessageCenterListAdapter.this.clickConversation(blsc2CConversation.getIdentify(), finalBinding.getCloudContact());
                }
            });
            // Linear scan per row for the first contact whose member id equals the stripped
            // identify; if none matches, the row shows no contact.
            binding.setCloudContact(null);
            Iterator userInfoIterator = this.userInfoList.iterator();

            while(userInfoIterator.hasNext()) {
                BLSBaseModel userInfo = (BLSBaseModel)userInfoIterator.next();
                if (userInfo instanceof BLSCloudContact) {
                    BLSCloudContact blsCloudContact = (BLSCloudContact)userInfo;
                    if (blsCloudContact.getMemberInfo().getMemberId().equals(bluedId)) {
                        binding.setCloudContact(blsCloudContact);
                        break;
                    }
                }
            }
        }

        return view;
    }

    /**
     * Clears the conversation list in place, so it must be mutable; the profile list is untouched
     * and getCount drops to zero.
     */
    public void clear() {
        this.conversationList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Forwards the full conversation identify, prefix included, not the stripped member id.
     */
    private void deleteConversation(String chatId) {
        if (this.listener != null) {
            this.listener.onDeleteConversation(chatId);
        }

    }

    /**
     * Chooses the shop to report: a contact whose role type is 1 is cast to an employee role, and
     * the tap is reported only if that role has a shop, otherwise it is dropped. A null contact or
     * any other role type reports the tap with a null shop.
     */
    private void clickConversation(String chatId, BLSCloudContact cloudContact) {
        if (this.listener != null) {
            BLSCloudEmployeeRole blsCloudEmployeeRole;
            if (cloudContact != null && cloudContact.getRoleInfo().getRoleType() == 1) {
                blsCloudEmployeeRole = (BLSCloudEmployeeRole)cloudContact.getRoleInfo();
                if (blsCloudEmployeeRole != null && blsCloudEmployeeRole.getShop() != null) {
                    this.listener.onClickConversation(chatId, blsCloudEmployeeRole.getShop());
                }
            } else {
                this.listener.onClickConversation(chatId, (BLSCloudShop)null);
            }
        }

    }

    /**
     * Implemented by the host screen; every call from this adapter passes the full conversation
     * identify as chatId.
     */
    public interface OnConversationClickListener {
        void onClickConversation(String chatId, BLSCloudShop blsCloudShop);

        void onDeleteConversation(String chatId);
    }
}
