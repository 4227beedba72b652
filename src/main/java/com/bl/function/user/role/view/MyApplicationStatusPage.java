/*
 * Shows one host application read-only. The params JSON supplies "host_type" and "requestId";
 * host_type picks the staff-host or super-host form and its title. The chosen fragment is put into
 * the container and given the id in read-only mode. A back button returns through PageManager.
 */
package com.bl.function.user.role.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bl.cloudstore.R;
import com.dorvenex.sdk.core.page.PageManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplicationStatusPage extends AppCompatActivity implements View.OnClickListener {
    /**
     * Values expected in "host_type". The application list fragments put these same strings into
     * the extras they navigate with.
     */
    public final static String APPLICATION_TYPE_STAFF_HOST = "staff_host";
    public final static String APPLICATION_TYPE_SUPER_HOST = "super_host";
    private TextView titleTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_my_application_status);
        initView();

        Intent intent=getIntent();
        if(null != intent){
            String params=intent.getStringExtra("params");
            try {
                JSONObject jsonObject=new JSONObject(params);
                String applicationType=jsonObject.getString("host_type");
                Log.d("ApplicationStatus", ">>>>>>>>hostType->"+applicationType);
                String requestId=jsonObject.getString("requestId");
                // Reached only when both keys are present. A missing key throws JSONException,
                // which is printed, and the container stays empty.
                initView(applicationType,requestId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    private void initView() {
        View returnBtn = findViewById(R.id.back_btn);
        returnBtn.setTag("back_btn");
        returnBtn.setOnClickListener(this);
        titleTv=(TextView)findViewById(R.id.title_tv);
    }
    private void initView(String applicationType,String requestId)
    {
        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
        ApplyForHostBaseFragment applyForHostBaseFragment;
        // Only "staff_host" selects the staff form. Any other value, including "super_host", gets
        // the super-host form.
        if (applicationType.equals(APPLICATION_TYPE_STAFF_HOST)) {
            titleTv.setText("申请营业员主播");
            applyForHostBaseFragment = new ApplyForStaffHostFragment();
        } else {
            titleTv.setText("申请达人主播");
            applyForHostBaseFragment=new ApplyForSuperHostFragment();
        }
        fragmentTransaction.replace(R.id.my_detailed_application_status,applyForHostBaseFragment);
        fragmentTransaction.commit();
        // commit() only schedules the transaction, so setParams runs before the new fragment is
        // attached and builds its views.
        applyForHostBaseFragment.setParams(ApplyForHostBaseFragment.WORK_MODE_READ_ONLY,requestId);
        return;
    }
    @Override
    public void onClick(View v) {
        switch ((String) v.getTag()) {
            case "back_btn":
                PageManager.getInstance().back(this, null, null);
                break;
            default:
                break;
        }
    }
}
