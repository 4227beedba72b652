/*
 * Shows contact search results as rows with the employee's name and shop passed through keyword
 * highlighting, plus a relationship button for each member. Each button gets a
 * PeopleRelationshipVM cached by member id, so rebinding a recycled row reuses that member's view
 * model instead of creating a new one. setContactList clears and drops every cached view model
 * before taking a new result list. The adapter registers itself as every button's listener and
 * forwards button events and row clicks to the single ContactItemListener, if one is set.
 */
package com.bl.function.user.contacts.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutSearchContactItemBinding;
import com.bl.function.user.contacts.view.PeopleRelationshipBtn;
import com.bl.function.user.contacts.viewHolder.SearchGuideItemViewHolder;
import com.bl.function.user.contacts.vm.PeopleRelationshipVM;
import com.bl.util.TextUtil;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGuideListAdapter extends RecyclerView.Adapter implements PeopleRelationshipBtn.PeopleRelationBtnListener {

    private List<BLSBaseModel> contactList;
    /**
     * Held weakly so the adapter alone does not keep the activity alive.
     */
    private WeakReference<Activity> mContext;
    private ContactItemListener contactItemListener;//item部件监听
    /**
     * View models keyed by member id; entries outlive individual rows and are removed only by
     * clearVM.
     */
    private Map<String, PeopleRelationshipVM> vms;
    /**
     * Search text used for highlighting; it is set together with the list so both always match.
     */
    private String keyword;

    public SearchGuideListAdapter(Activity context) {
        this.mContext = new WeakReference<>(context);
        this.contactList = new ArrayList<>();
        vms = new HashMap<>();
    }

    public void setContactList(List<BLSBaseModel> contactList,String keyword) {
        // Old view models are cleared first so none of them carry state into the new result set.
        clearVM();

        // Copies into a fresh list, so later changes to the caller's list do not affect the rows;
        // a null argument throws NullPointerException here.
        this.contactList = new ArrayList<>();
        this.contactList.addAll(contactList);
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public void setContactItemListener(ContactItemListener mContactItemListener) {
        this.contactItemListener = mContactItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.cs_layout_search_contact_item, parent, false);
        return new SearchGuideItemViewHolder((CsLayoutSearchContactItemBinding) binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         if (holder instanceof SearchGuideItemViewHolder){
             final CsLayoutSearchContactItemBinding binding = ((SearchGuideItemViewHolder) holder).getBinding();
             // The list must hold only BLSCloudContact items; the cast throws ClassCastException
             // otherwise.
             BLSCloudContact cloudContact = (BLSCloudContact) contactList.get(position);


             // instanceof is false for null, so only employee roles fill the name and shop texts;
             // for other roles those views are not touched in this bind.
             if (cloudContact.getRoleInfo() instanceof BLSCloudEmployeeRole){
                 BLSCloudEmployeeRole employeeRole = (BLSCloudEmployeeRole) cloudContact.getRoleInfo();
                 if (employeeRole != null){
                     binding.setEmployeeInfo(employeeRole);

                     binding.userNameTv.setText(TextUtil.matcherSearchTitle("#F8AA00", employeeRole.getEmployeeName(),
                             keyword));
                     // A missing shop or shop name is passed as an empty string, so the shop text
                     // is still reset for this row instead of keeping a recycled value.
                     if (employeeRole.getShop() != null && employeeRole.getShop().getName() != null)
                         binding.shopNameTv.setText(TextUtil.matcherSearchTitle("#F8AA00", employeeRole.getShop().getName() ,
                                 keyword));
                     else binding.shopNameTv.setText(TextUtil.matcherSearchTitle("#F8AA00", "" ,
                             keyword));

                 }

             }

             // Reusing the cached model keeps each member's button state while scrolling; a member
             // seen for the first time gets a new model, which is then cached.
             if (vms.keySet().contains(cloudContact.getMemberInfo().getMemberId())){
                 binding.relationshipBtn.setRelationshipVM(vms.get(cloudContact.getMemberInfo().getMemberId()));
             }else {

                 PeopleRelationshipVM vm = new PeopleRelationshipVM(cloudContact.getMemberInfo().getMemberId());

                 binding.relationshipBtn.setRelationshipVM(vm);
                 vms.put(cloudContact.getMemberInfo().getMemberId(),vm);

             }

             // Every row shares this adapter as its button listener, so the callbacks below carry
             // no information about which row fired them.
             binding.relationshipBtn.setPeopleRelationBtnListener(this);

             // A new click listener is set on each bind, replacing the one from the row's previous
             // item; it captures this item's contact.
             binding.getRoot().setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if (contactItemListener != null) {
                         // An empty string is sent when the contact has no member info.
                         contactItemListener.clickContactItem(cloudContact.getMemberInfo() != null ? cloudContact.getMemberInfo().getMemberId() : "");
                     }
                 }
             });
         }
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    /**
     * 清空viewmodel数据
     */
    public void clearVM(){
        // Each cached model gets clear() before the map drops it; after notifyDataSetChanged the
        // next bind creates fresh models because the map is empty.
        for (PeopleRelationshipVM vm : vms.values()
             ) {
            vm.clear();
        }
        vms.clear();
    }

    /**
     * Button callbacks are forwarded only when a listener is set; otherwise they are dropped.
     */
    @Override
    public void clickSendRequest() {
        if (contactItemListener != null) contactItemListener.clickSendFriendRequest();
    }

    @Override
    public void sendRequestSuccessful() {
        if (contactItemListener != null) contactItemListener.sendFriendRequestSuccessful();
    }

    @Override
    public void sendFriendRequestFailed(Exception e) {
        if (contactItemListener != null) contactItemListener.sendFriendRequestFailed(e);
    }


    /**
     * 联系人item部件监听
     */
    public interface ContactItemListener {
        /**
         * 点击item
         *
         * @param memberId
         */
        void clickContactItem(String memberId);

        /**
         * 点击发送好友请求
         */
        void clickSendFriendRequest();

        /**
         * 发送好友申请成功
         */
        void sendFriendRequestSuccessful();
        /**
         * 发送好友申请失败
         */

        void sendFriendRequestFailed(Exception e);
    }


}
