/*
 * Lists contacts that the current chat can be handed over to, one data-bound row per contact. Each
 * row gets a PeopleRelationshipVM cached by member id, which queries the friend relation on every
 * bind and reports messages through a toast field watched by one shared callback. The add-friend
 * button sends a request through the row's bound VM, and the change-guide button passes the member
 * id to the listener. setContactList releases the cached VMs before replacing the list, and the
 * row for currentMemberId is marked as the one chatting.
 */
package com.bl.function.message.im.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutChangeGuideItemBinding;
import com.bl.function.message.im.view.listener.OnChangeGuideListener;
import com.bl.function.message.im.view.viewHolder.ChangeGuideItemViewHolder;
import com.bl.function.user.contacts.vm.PeopleRelationshipVM;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ChangeGuideAdapter extends RecyclerView.Adapter {
    private LinkedList<BLSCloudContact> contactList;
    /**
     * Filled lazily in onBindViewHolder and emptied by clearVM, so each member has at most one VM
     * at a time.
     */
    private Map<String, PeopleRelationshipVM> relationshipVMMap;

    private WeakReference<Activity> mContext;
    private OnChangeGuideListener onChangeGuideListener;
    /**
     * Compared with each row's member id; the list starts empty, so no row binds before
     * setContactList assigns this.
     */
    private String currentMemberId;
    public ChangeGuideAdapter(Activity activity) {
        mContext = new WeakReference<>(activity);
        contactList = new LinkedList<>();
        relationshipVMMap = new HashMap<>();
    }

    public void setContactList(LinkedList<BLSCloudContact> contactList, String currentMemberId) {
        // Old VMs are released first, because their member ids may not appear in the new list.
        clearVM();
        // Copies the given list, so later changes the caller makes to it do not alter the rows
        // shown.
        this.contactList = new LinkedList<>();
        this.contactList.addAll(contactList);
        this.currentMemberId = currentMemberId;
        notifyDataSetChanged();
    }

    public void setOnChangeGuideListener(OnChangeGuideListener onChangeGuideListener) {
        this.onChangeGuideListener = onChangeGuideListener;
    }

    public void clearVM() {
        for (PeopleRelationshipVM vm : relationshipVMMap.values()) {
            // Each VM is cleared before the map drops it; rows bound later build fresh VMs.
            vm.clear();
        }
        relationshipVMMap.clear();
    }

    /**
     * One instance is registered on every VM's toast field and shows the field's current value as
     * text. It posts to the UI thread since the change may fire elsewhere, and stops if the
     * activity has been collected.
     */
    private Observable.OnPropertyChangedCallback toastCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (null == mContext.get()) {
                return;
            }
            mContext.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText((Context) mContext.get(), String.valueOf(((ObservableField) sender).get()), Toast.LENGTH_SHORT).show();
                }
            });

        }
    };
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CsLayoutChangeGuideItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext.get()),
                R.layout.cs_layout_change_guide_item, parent, false);
        return new ChangeGuideItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CsLayoutChangeGuideItemBinding binding = ((ChangeGuideItemViewHolder)holder).getBinding();
        BLSCloudContact contactInfo = contactList.get(position);
        if (null == contactInfo) {
            return;
        }
        String memberId = contactInfo.getMemberInfo().getMemberId();
        if (this.currentMemberId.equals(memberId)) {
            binding.setIsChatting(true);
        } else {
            binding.setIsChatting(false);
        }
        // Both tags are hidden first, so a reused holder does not keep a tag from an earlier row.
        binding.recommendTag.setVisibility(View.GONE);
        binding.recentTag.setVisibility(View.GONE);
        // The recommend tag wins: the recent tag shows only when there is no data and the
        // recent-contact flag equals 1.
        if (contactInfo.getData() != null) {
            binding.recommendTag.setVisibility(View.VISIBLE);
        } else if (contactInfo.getRoleInfo().getRecentContactFlag() == 1) {
            binding.recentTag.setVisibility(View.VISIBLE);
        }
        PeopleRelationshipVM vm;
        // Reusing the cached VM keeps the toast callback attached only once per member.
        if (relationshipVMMap.keySet().contains(memberId)) {
            vm = relationshipVMMap.get(memberId);
        } else {
            vm = new PeopleRelationshipVM(memberId);
            vm.getToastField().addOnPropertyChangedCallback(toastCallback);
            relationshipVMMap.put(memberId, vm);
        }
        binding.addFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the VM from the binding when clicked, which is the one set below for this
                // row.
                binding.getRelationshipVM().sendFriendRequest();
            }
        });
        binding.changeGuideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChangeGuideListener != null) {
                    onChangeGuideListener.changeGuide(memberId);
                }
            }
        });
        // Runs on every bind, cached VM or not, so the relation is refreshed each time a row
        // appears.
        vm.queryFriendRelation();
        // This is the same VM as vm, fetched again from the map.
        binding.setRelationshipVM(relationshipVMMap.get(memberId));
        binding.setContactInfo(contactInfo);
    }


    @Override
    public int getItemCount() {
        return contactList.size();
    }

}
