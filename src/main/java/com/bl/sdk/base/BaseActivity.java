/*
 * Base for SDK screens. Each instance registers itself with the default EventBus on create, then
 * unregisters and dismisses the shared progress dialog on destroy. Subclasses also get toast
 * helpers that ignore empty text, and can read a JSON string passed in the launching intent.
 */
package com.bl.sdk.base;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.bl.sdk.utils.StringUtils;
import com.bl.sdk.view.IxraRexProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This is static, so it holds the default bus fetched by the latest onCreate, and onDestroy
     * expects it to be set.
     */
    public static EventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    /**
     * 弹出短时间的toast
     *
     * @param msg
     */
    protected void showShortToast(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 弹出长时间的toast
     *
     * @param msg
     */
    protected void showLongToast(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
        IxraRexProgressDialog.DialogDismiss();
    }

    protected abstract void initVariables();

    /**
     * This empty handler gives each subclass a Subscribe method, which EventBus register requires
     * of the class it registers.
     */
    @Subscribe
    public void baseSubscribe(final FinalEvent finalEvent) {
    }

    public String getJsonBody() {
        String jsonBody = getIntent().getStringExtra("jsonBody");
        // The literal text "null" is treated like a missing extra, so both return null.
        if (TextUtils.equals(jsonBody, "null")) {
            jsonBody = null;
        }
        return jsonBody;
    }
}
