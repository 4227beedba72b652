/*
 * Drives the friend-request list page: getData loads the user's requests, flattens each group's
 * contacts into ContactEntity rows stamped with that group's status, and hands them to a
 * single-layout adapter. Tapping a row's status label accepts a pending request or, for an expired
 * one, asks the page to offer a resend, which leads to sendAddFriendRequest. After accepting or
 * sending, the list is reloaded; accepting a guide who has a shop remembers that contact for
 * toFollowShop. Every network failure goes through one shared handler that cancels loading and
 * passes the error to RedirectHelper.
 */
package com.bl.function.user.contacts.vm;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityContactsApplyListBinding;
import com.bl.cloudstore.databinding.CsLayoutItemContactApplyForListBinding;
import com.bl.context.CloudMemberContext;
import com.bl.context.RelationshipContext;
import com.bl.context.UserInfoContext;
import com.bl.function.user.contacts.adapter.BaseViewHolder;
import com.bl.function.user.contacts.adapter.SingleItemRvAdapter;
import com.bl.function.user.contacts.binding.CommonClickBinding;
import com.bl.function.user.contacts.model.ContactEntity;
import com.bl.function.user.contacts.view.IAddFriendView;
import com.bl.toolkit.RedirectHelper;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContactGroup;
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请列表：查询申请（1057），接受申请（1058），对已失效的申请主动添加（1059），
 * 接受导购的申请后可关注其店铺（1050）
 */
public class ContactsApplyListVM extends BaseVM {

    /**
     * 申请状态：1 待接受，2 已添加，4 已失效
     */
    private static final int STATUS_APPLYING = 1;
    /**
     * Status 2 has no constant here, so tapping an already-added row does nothing in
     * onClickStatus.
     */
    private static final int STATUS_OVERTIME = 4;

    /**
     * Typed copy of the binding; it hides BaseVM.binding, which holds the same object.
     */
    private CsActivityContactsApplyListBinding binding;
    private SingleItemRvAdapter<ContactEntity> adapter;
    // 最近接受的导购，用于关注其店铺
    private BLSCloudContact acceptedContact;

    public ContactsApplyListVM(AppCompatActivity activity, ViewDataBinding binding) {
        super(activity, binding);
        this.binding = (CsActivityContactsApplyListBinding) binding;
    }

    /**
     * 设置标题栏
     */
    public void setTitle() {
        // Title bar clicks are handled by a CommonClickBinding tied to this page.
        binding.title.setTitle(new CommonClickBinding(activity));
        binding.title.tvTitle.setText("新的朋友");
    }

    public void initAdapter() {
        // Every row uses one layout; the anonymous subclass binds item and itemClick and wires the
        // status label.
        adapter = new SingleItemRvAdapter<ContactEntity>(activity) {
            @Override
            public int getLayout() {
                return R.layout.cs_layout_item_contact_apply_for_list;
            }

            @Override
            public void onBind(ViewDataBinding viewDataBinding, final ContactEntity data, BaseViewHolder holder, int position) throws Exception {
                viewDataBinding.setVariable(BR.item, data);
                viewDataBinding.setVariable(BR.itemClick, new CommonClickBinding(activity));
                CsLayoutItemContactApplyForListBinding itemBinding = (CsLayoutItemContactApplyForListBinding) viewDataBinding;
                // The page renders the status label from the row's status when it implements
                // IAddFriendView; otherwise this step is skipped.
                if (activity instanceof IAddFriendView) {
                    ((IAddFriendView) activity).updateTvStatus(data.getStatus(), itemBinding.tvStatus);
                }
                // A new listener is set on each bind so a recycled row always acts on the entity
                // it currently shows.
                itemBinding.tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickStatus(data);
                    }
                });
            }
        };
        binding.rv.setAdapter(adapter);
    }

    private void onClickStatus(ContactEntity data) {
        // Dispatch by status: 1 accepts, 4 asks the page to offer a resend, and any other value,
        // such as 2, is ignored.
        if (data.getStatus() == STATUS_APPLYING) {
            confirmFriendRequest(data.getContact());
        } else if (data.getStatus() == STATUS_OVERTIME && activity instanceof IAddFriendView) {
            ((IAddFriendView) activity).showSendingRequestDialogWhenOvertime(data.getContact());
        }
    }

    /**
     * 查询好友申请列表
     */
    public void getData() {
        BLSMember user = UserInfoContext.getInstance().getUser();
        // Without a logged-in user nothing is queried and the list keeps its current rows.
        if (user == null) {
            return;
        }
        showLoading();
        CloudMemberContext.getInstance().queryApplyFriendList(user)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        cancelLoading();
                        final List<ContactEntity> entities = new ArrayList<>();
                        // Any result other than a BLSPage yields an empty list, which clears the
                        // adapter. Example: one group with status 4 and three contacts gives three
                        // rows, all with status 4; a group with a null contact list adds nothing.
                        if (o instanceof BLSPage) {
                            for (BLSBaseModel model : ((BLSPage) o).getRows()) {
                                if (model instanceof BLSCloudContactGroup) {
                                    BLSCloudContactGroup group = (BLSCloudContactGroup) model;
                                    if (group.getContactInfoList() == null) {
                                        continue;
                                    }
                                    for (BLSCloudContact contact : group.getContactInfoList()) {
                                        // Type 0 marks a contact row; pinyin stays null, so
                                        // getLetter on these rows returns null.
                                        ContactEntity entity = new ContactEntity(contact, 0, null);
                                        entity.setStatus(group.getStatus());
                                        entities.add(entity);
                                    }
                                }
                            }
                        }
                        // Rows are built on the callback's thread and only the adapter update is
                        // posted to the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.updateData(entities);
                            }
                        });
                        return null;
                    }
                })
                .except(exceptionHandler);
    }

    /**
     * 接受好友申请，对方是导购时询问是否关注其店铺
     */
    private void confirmFriendRequest(final BLSCloudContact contact) {
        BLSMember user = UserInfoContext.getInstance().getUser();
        // Returns quietly when there is no member id to accept, and no loading dialog is shown
        // then.
        if (user == null || contact == null || contact.getMemberInfo() == null) {
            return;
        }
        showLoading();
        CloudMemberContext.getInstance().confirmFriendsRequest(user, contact.getMemberInfo().getMemberId())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        cancelLoading();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "好友添加成功", Toast.LENGTH_SHORT).show();
                                // Only a contact whose role is an employee with a shop triggers
                                // the follow-shop prompt.
                                if (contact.getRoleInfo() instanceof BLSCloudEmployeeRole
                                        && ((BLSCloudEmployeeRole) contact.getRoleInfo()).getShop() != null
                                        && activity instanceof IAddFriendView) {
                                    // Stored for toFollowShop to read; a later acceptance
                                    // overwrites it.
                                    acceptedContact = contact;
                                    ((IAddFriendView) activity).showToFollowShopDialog(contact);
                                }
                            }
                        });
                        // Reloads right away on the callback's thread, alongside the UI work just
                        // posted.
                        getData();
                        return null;
                    }
                })
                .except(exceptionHandler);
    }

    /**
     * 主动发送好友申请
     */
    public void sendAddFriendRequest(BLSCloudContact contact) {
        // Same guards as confirmFriendRequest: a user, a contact and its member info are all
        // required.
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null || contact == null || contact.getMemberInfo() == null) {
            return;
        }
        showLoading();
        CloudMemberContext.getInstance().sendFriendsRequest(user, contact.getMemberInfo().getMemberId())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        cancelLoading();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "请求已发送，请等待对方接受", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Reloads the list after a successful send so the rows are fetched again.
                        getData();
                        return null;
                    }
                })
                .except(exceptionHandler);
    }

    /**
     * 关注最近接受的导购所在店铺
     */
    public void toFollowShop() {
        BLSMember user = UserInfoContext.getInstance().getUser();
        // Needs both a user and a remembered contact with an employee role; otherwise following is
        // skipped.
        if (user == null || !(acceptedContact != null && acceptedContact.getRoleInfo() instanceof BLSCloudEmployeeRole)) {
            return;
        }
        String shopCode = ((BLSCloudEmployeeRole) acceptedContact.getRoleInfo()).getShop().getShopCode();
        // The trailing 1 is passed straight through, and the call's outcome is not observed here.
        RelationshipContext.getInstance().setShopRelationship(user, shopCode, 1);
    }

    /**
     * Declared after the methods that use it, yet as an instance field it is set during
     * construction, before any request can run.
     */
    private final IBLPromiseResultHandler exceptionHandler = new IBLPromiseResultHandler() {
        @Override
        public Object onResult(final Object o) {
            cancelLoading();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The cast takes the rejection value to be an Exception.
                    RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) o, activity);
                }
            });
            return null;
        }
    };
}
