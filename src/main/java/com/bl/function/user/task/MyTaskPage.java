/*
 * Hosts MyTaskFragment in its own screen. Before the fragment is added, it writes {"isShow":true}
 * into its intent's "params" extra, which the fragment reads to show its back button. Each onStart
 * checks the login and sends a user who is not logged in to the login page.
 */
package com.bl.function.user.task;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.RedirectHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class MyTaskPage extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cs_activity_task_page);
        // The extra must be in place before the fragment is committed, because the fragment reads
        // it in onCreateView.
        JsonObject jsonParms = new JsonObject();
        jsonParms.addProperty("isShow",true);
        String strParam = new Gson().toJson(jsonParms);
        getIntent().putExtra("params", strParam);
        MyTaskFragment fragment = new MyTaskFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.user_info_fragment, fragment).commit();
	}

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so returning to this screen after logging out also leads to the
        // login page.
        checkLogin();
    }

    private void checkLogin() {
        if (UserInfoContext.getInstance().getUser() == null) {
            RedirectHelper.getInstance().navigateToLoginPage(MyTaskPage.this);
        }
    }
}
