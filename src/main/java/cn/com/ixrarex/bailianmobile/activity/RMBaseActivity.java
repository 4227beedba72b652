/*
 * Base activity that adds every created instance to RMRouterManager's top router and reports back
 * presses to that router before the default back handling runs.
 */
package cn.com.ixrarex.bailianmobile.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.com.ixrarex.bailianmobile.router.RMRouterManager;

public class RMBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RMRouterManager.getInstance().getTopRouter().addActivity(this);
    }

    @Override
    public void onBackPressed() {
        RMRouterManager.getInstance().getTopRouter().back(this);
        super.onBackPressed();
    }
}
