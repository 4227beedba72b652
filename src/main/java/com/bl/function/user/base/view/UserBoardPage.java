/*
 * Shows a contact card for the memberId passed in the JSON params extra. It checks the params,
 * asks UserBoardVM for the contact, and on the success notification picks a fragment by role. An
 * employee role gets EmployeeDetailFragment and everything else gets MemberDetailFragment, placed
 * in user_board_container. Failures go to RedirectHelper, and VM notifications are moved onto the
 * UI thread before they touch views.
 */
package com.bl.function.user.base.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.function.user.base.vm.UserBoardVM;
import com.bl.toolkit.RedirectHelper;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 名片页（ContactDetail）：参数 memberId，查名片（1061）后，导购显示导购名片，其他会员显示会员名片
 */
public class UserBoardPage extends AppCompatActivity {

    private UserBoardVM userBoardVM;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_user_board_page);
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().back(UserBoardPage.this, null, null);
            }
        });

        String params = getIntent().getStringExtra("params");
        // Empty or missing params give null without parsing; a malformed string makes Gson throw.
        JsonObject jsonObject = TextUtils.isEmpty(params) ? null : new Gson().fromJson(params, JsonObject.class);
        // For example, {"memberId":null} and {} both end here: a toast, then back, and onCreate
        // returns before the VM exists.
        if (jsonObject == null || !jsonObject.has("memberId") || jsonObject.get("memberId").isJsonNull()) {
            Toast.makeText(this, "参数不能为空", Toast.LENGTH_SHORT).show();
            PageManager.getInstance().back(this, null, null);
            return;
        }

        // getAsString also accepts a numeric id, e.g. 42 becomes "42".
        userBoardVM = new UserBoardVM(jsonObject.get("memberId").getAsString());
        // VM 的通知可能不在主线程
        userBoardVM.getGetContactDataSuccess().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showBoard(userBoardVM.getUserBoardContact());
                    }
                });
            }
        });
        userBoardVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(userBoardVM.getExceptionField().get(), UserBoardPage.this);
                    }
                });
            }
        });
        // Observers are registered before the query starts, so no notification is missed.
        userBoardVM.queryContactInfo();
    }

    private void showBoard(BLSCloudContact contact) {
        // Ignores an empty result and any result that arrives while the page is closing.
        if (contact == null || isFinishing()) {
            return;
        }
        Fragment board = contact.getRoleInfo() instanceof BLSCloudEmployeeRole
                ? EmployeeDetailFragment.newInstance(contact) : MemberDetailFragment.newInstance(contact);
        // replace means a second success swaps the card instead of stacking another one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.user_board_container, board)
                .commitAllowingStateLoss();
    }
}
