/*
 * Shows incoming friend requests: onCreate wires the data-bound layout to a ContactsApplyListVM,
 * which is given this page, and onResume reloads the list each time the page comes to front. As an
 * IAddFriendView the page styles each row's status label and raises two dialogs, one offering to
 * send a fresh request when the old one expired and one offering to follow the contact's shop. The
 * follow dialog is kept in a field, reused and dismissed in onDestroy.
 */
package com.bl.function.user.contacts.view;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityContactsApplyListBinding;
import com.bl.function.user.contacts.vm.ContactsApplyListVM;
import com.bl.toolkit.sensors.PVPageNameUtils;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.widget.StandardDialog;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole;

public class ContactsApplyListPage extends BasePage implements IAddFriendView {

    private ContactsApplyListVM contactsApplyListVM;
    private StandardDialog showToFocusShopDialog;
    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CsActivityContactsApplyListBinding binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_contacts_apply_list);
        binding.rv.addItemDecoration(new OffsetBottomItemDecoration());
        binding.rv.setLayoutManager(new LinearLayoutManager(this));

        // The VM gets both the page and the binding, and must exist before setVm, setTitle and
        // initAdapter use it.
        contactsApplyListVM = new ContactsApplyListVM(this, binding);
        binding.setVm(contactsApplyListVM);
        contactsApplyListVM.setTitle();
        contactsApplyListVM.initAdapter();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume, not only once in onCreate, reloads the list whenever the
        // page returns to front.
        contactsApplyListVM.getData();
    }
    //更新申请状态
    @Override
    public void updateTvStatus(int requestStatus, TextView tvStatus) {
        // 1 gives a clickable accept button, 2 a plain non-clickable added label, 4 a grey
        // clickable expired label; any other status leaves the view as it was, including styling
        // from an earlier call.
        switch (requestStatus) {
            case 1:
                tvStatus.setBackgroundResource(R.drawable.cs_shape_yellow_coners_big);
                tvStatus.setText("接受");
                tvStatus.setClickable(true);
                tvStatus.setTextColor(Color.parseColor("#000000"));
                break;
            case 2:
                tvStatus.setBackgroundColor(Color.parseColor("#ffffff"));
                tvStatus.setText("已添加");
                tvStatus.setClickable(false);
                tvStatus.setTextColor(Color.parseColor("#bbbbbb"));
                break;
            case 4:
                tvStatus.setBackgroundResource(R.drawable.cs_shape_grey_coners_big);
                tvStatus.setText("已失效");
                tvStatus.setClickable(true);
                tvStatus.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }

    @Override
    public void showSendingRequestDialogWhenOvertime(final BLSCloudContact contact) {
        // A new dialog is built on every call; its positive button sends a new request for this
        // contact and records a click event.
        StandardDialog dialog = new StandardDialog(this, R.style.cs_dialog);
        dialog.setWindowParams();
        dialog.setTitleText("该请求已过期\n是否主动添加对方？");
        dialog.setCancelText("取消");
        dialog.setSureText("去添加");
        dialog.setOnPositiveButtonClickListener(new StandardDialog.OnPositiveButtonClickListener() {
            @Override
            public void onPositiveButtonClick() {
                contactsApplyListVM.sendAddFriendRequest(contact);
                SensorsClickManager.SensorsClickButton(ContactsApplyListPage.this, 1, "接受", "", PVPageNameUtils.getSensorsPVName("ContactApplyListPage"));
            }
        });
        dialog.show();
    }

    @Override
    public void showToFollowShopDialog(final BLSCloudContact contact) {
        // Built once and reused; its listener passes no contact to toFollowShop.
        if (showToFocusShopDialog == null) {
            showToFocusShopDialog = new StandardDialog(this, R.style.cs_dialog);
            showToFocusShopDialog.setWindowParams();
            showToFocusShopDialog.setTitleText("是否关注Ta的店铺？");
            showToFocusShopDialog.setCancelText("取消");
            showToFocusShopDialog.setSureText("立即关注");
            showToFocusShopDialog.setOnPositiveButtonClickListener(new StandardDialog.OnPositiveButtonClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    contactsApplyListVM.toFollowShop();
                }
            });
        }
        // Content is refreshed on every call; the contact's role info must be a
        // BLSCloudEmployeeRole with a shop, or the cast or the getShop call throws.
        showToFocusShopDialog.setContent("店铺：" + ((BLSCloudEmployeeRole) contact.getRoleInfo()).getShop().getName());
        // Repeated calls while the dialog is open only update its content.
        if (!showToFocusShopDialog.isShowing()) {
            showToFocusShopDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog from outliving its activity
        // window.
        if (showToFocusShopDialog != null && showToFocusShopDialog.isShowing()) {
            showToFocusShopDialog.dismiss();
        }
        super.onDestroy();
    }
}
