/*
 * Hosts the super-host application form in edit mode. onCreate finds the form fragment declared in
 * the layout, takes an optional requestId from the JSON string in the "params" extra, and hands
 * both to the fragment. The back button either leaves at once or first asks for confirmation,
 * depending on the state the fragment reports. Permission results and activity results are passed
 * on to the fragment so it can finish requests it started.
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

public class ApplyForSuperHostPage extends AppCompatActivity implements View.OnClickListener {
    /**
     * Looked up once in onCreate from the layout. Every later callback uses it without a null
     * check.
     */
    private ApplyForSuperHostFragment applyForSuperHostFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_apply_for_super_host_page);
        initView();
        applyForSuperHostFragment =
                (ApplyForSuperHostFragment) getSupportFragmentManager().findFragmentById(R.id.apply_for_super_host_fragment);
        Intent intent = getIntent();
        // Stays null if there is no intent, no "params" extra, malformed JSON, or no "requestId"
        // key, because getString throws and the catch only prints the error. The fragment still
        // gets edit mode with a null id.
        String requestId=null;
        if (null != intent) {
            String params = intent.getStringExtra("params");
            if(null!=params){
                try {
                    JSONObject jsonObject=new JSONObject(params);
                    requestId=jsonObject.getString("requestId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        applyForSuperHostFragment.setParams(ApplyForHostBaseFragment.WORK_MODE_EDIT,requestId);
    }
    private void initView() {
        View backBtn = findViewById(R.id.img_back);
        // onClick switches on this tag, so the string must match its case label exactly.
        backBtn.setTag("img_back");
        backBtn.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch ((String) v.getTag()) {
            case "img_back":
                // An empty form, or an application the fragment reports as in error, has nothing
                // to lose, so the page goes back directly. Otherwise a cancelable dialog asks
                // whether to discard the input. Only its positive button navigates back; the
                // negative button has no listener and just dismisses.
                if (applyForSuperHostFragment.isFormEmpty()||applyForSuperHostFragment.isApplicationError()) {
                    PageManager.getInstance().back(this, null, null);
                } else {
                    BLDialog blDialog=new BLDialog(this);
                    blDialog.setDialogMsg("确定放弃输入吗？");
                    blDialog.setPositiveButton("放弃", new BLDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            PageManager.getInstance().back(ApplyForSuperHostPage.this, null, null);
                        }
                    });
                    blDialog.setNegativeButton("取消",null);
                    blDialog.setCancelable(true);
                    blDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fragment is inside the layout, so the activity relays the result to it after the
        // default handling.
        applyForSuperHostFragment.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment sees the result before super runs.
        applyForSuperHostFragment.onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
