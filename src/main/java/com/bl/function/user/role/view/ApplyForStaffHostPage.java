/*
 * Hosts a staff host application form held in a layout-declared fragment. On creation it reads an
 * optional requestId from a JSON "params" intent extra and hands it to the fragment in edit mode.
 * The back button leaves at once when the form is empty or the application is in error, and
 * otherwise asks for confirmation first. Permission and activity results are passed on to the
 * fragment.
 */
package com.bl.function.user.role.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.bl.widget.BLDialog;
import com.dorvenex.sdk.core.page.PageManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyForStaffHostPage extends AppCompatActivity implements View.OnClickListener {

    /**
     * Looked up once in onCreate, then used by the back handler and both result callbacks.
     */
    ApplyForStaffHostFragment applyForStaffHostFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cs_activity_for_staff_host_page);

        View button = findViewById(R.id.img_back);
        // The tag is the key that the switch in onClick matches.
        button.setTag("img_back");
        button.setOnClickListener(this);

        // The layout must declare a fragment of this type under this id, or the cast or later
        // calls fail.
        applyForStaffHostFragment = (ApplyForStaffHostFragment) getSupportFragmentManager().findFragmentById(R.id.apply_for_staff_host_fragment);

        // Stays null when there is no intent, no extra, malformed JSON or no requestId key; the
        // fragment then receives null.
        String requestId = null;
        Intent intent = getIntent();
        if (intent != null) {
            String params = intent.getStringExtra("params");
            if (params != null) {
                try {
                    // For params {"requestId":"42"} this yields "42"; a missing key throws
                    // JSONException, which is caught below.
                    requestId = (new JSONObject(params)).getString("requestId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        applyForStaffHostFragment.setParams(ApplyForHostBaseFragment.WORK_MODE_EDIT, requestId);
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();

        switch (tag) {
            case "img_back": {

                // Either condition means there is no input worth keeping, so no dialog is shown.
                if (applyForStaffHostFragment.isFormEmpty() || applyForStaffHostFragment.isApplicationError()) {
                    PageManager.getInstance().back(this, null, null);
                } else {
                    BLDialog dialog = new BLDialog(this);
                    dialog.setDialogMsg("确定放弃输入吗？");
                    dialog.setPositiveButton("放弃", new BLDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            PageManager.getInstance().back(ApplyForStaffHostPage.this, null, null);
                        }
                    });
                    dialog.setNegativeButton("取消", null);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
            break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the fragment sees results of requests it made through this activity.
        applyForStaffHostFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        applyForStaffHostFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
