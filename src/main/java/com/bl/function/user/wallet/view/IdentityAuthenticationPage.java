/*
 * Collects a real name and an ID card number, checks them locally, then sends them for real-name
 * validation of the signed-in user. The page opens on an intro layout, and tapping the bind entry
 * reveals the input layout. Text watchers keep realName and idNum in step with the fields and
 * toggle the submit button. Submitting runs the checks in bind(), shows a loading dialog and
 * handles the promise result on the UI thread. On success a confirmation text appears and the page
 * goes back after a delay; on failure the server message, if any, and a generic toast are shown.
 */
package com.bl.function.user.wallet.view;

import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bl.cloudstore.R;
import com.bl.context.RealNameValidationContext;
import com.bl.context.UserInfoContext;
import com.bl.util.IdCardNumberChecker;
import com.bl.util.RealNameChecker;
import com.bl.widget.LoadingDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityAuthenticationPage extends AppCompatActivity implements View.OnClickListener {
    private EditText realNameEt, IDCardEt;
    private Button submitBtn;
    private String realName;
    private String idNum;
    private LoadingDialog loadingDialog;
    private LinearLayout inputLayout, firstCertificationLayout;
    private TextView certificationSuccessTv;
    /**
     * Created with the constructing thread's looper, which for an activity is the main thread. It
     * is used only for the delayed back navigation, which onDestroy cancels.
     */
    private final Handler mHandler = new Handler();

    /**
     * Posted after a successful validation to leave the page through PageManager.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            PageManager.getInstance().back(IdentityAuthenticationPage.this, null, null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_identityauthentication);
        findView();
    }

    /**
     * Each clickable view gets a string tag, and onClick switches on that tag, so a tag and its
     * case label must match exactly. Submit starts unclickable until both fields hold text.
     */
    private void findView() {
        View backBtn = findViewById(R.id.back_btn);
        backBtn.setTag("back_btn");
        backBtn.setOnClickListener(this);

        View immediatelyBind = findViewById(R.id.immediately_bind);
        immediatelyBind.setTag("immediately_bind");
        immediatelyBind.setOnClickListener(this);

        realNameEt = (EditText) findViewById(R.id.real_name_et);
        IDCardEt = (EditText) findViewById(R.id.id_card_et);
        submitBtn = (Button) findViewById(R.id.submit_btn);
        submitBtn.setTag("submit_btn");
        inputLayout = (LinearLayout) findViewById(R.id.blcertification_input_layout);
        firstCertificationLayout = (LinearLayout) findViewById(R.id.first_certification_layout);
        certificationSuccessTv = (TextView) findViewById(R.id.certification_success_tv);

        submitBtn.setOnClickListener(this);
        submitBtn.setClickable(false);

        // Tapping the row around a field moves focus into that field.
        View realNameLayout = findViewById(R.id.real_name_layout);
        realNameLayout.setTag("real_name_layout");
        realNameLayout.setOnClickListener(this);

        View idnumLayout = findViewById(R.id.idnum_layout);
        idnumLayout.setTag("idnum_layout");
        idnumLayout.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    /**
     * Runs on every resume. Both strings are set to empty when null, so they are non-null before
     * any watcher or changeBtnState reads them.
     */
    private void init() {
        if (idNum == null)
            idNum = "";
        if (realName == null)
            realName = "";
        realNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                realName = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged sees the final text, so the button state is recomputed from
                // both current values after every edit.
                realName = s.toString();
                changeBtnState();
            }
        });

        IDCardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                idNum = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                idNum = s.toString();
                changeBtnState();
            }
        });

    }

    /**
     * The loading dialog is created once and reused. The name is checked before the ID, so only
     * the first failing check shows a toast; for example, if both are invalid, only the name
     * prompt appears. The network call is made only when both checks pass.
     */
    private void bind() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this, true);
        boolean realNameLegal = RealNameChecker.isRealNameLegal(realName);
        boolean cardNumberLegal = IdCardNumberChecker.isIdCardNumberLegal(idNum);

        if (!realNameLegal) {
            Toast.makeText(this, "请输入您的真实姓名", Toast.LENGTH_SHORT).show();
        } else if (!cardNumberLegal) {
            Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
        } else {
            loadingDialog.show();

            // Both handlers move their work onto the UI thread with runOnUiThread before touching
            // views or the dialog.
            RealNameValidationContext.getInstance().validateRealName(this, UserInfoContext.getInstance().getUser(), realName, idNum).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object value) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // onDestroy may already have cleared the dialog by the time the result
                            // arrives, hence the null check.
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            certificationSuccessTv.setVisibility(View.VISIBLE);
                            // Delay lets the success text show before leaving; onDestroy removes
                            // this callback, and it is not posted once the page is gone.
                            if (!isDestroyed())
                                mHandler.postDelayed(mRunnable, 1500);
                        }
                    });

                    return null;
                }
            }).except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(final Object value) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            // The cast takes the rejection value to be an Exception, whose message
                            // showError parses.
                            showError((Exception) value);
                            Toast.makeText(IdentityAuthenticationPage.this, "认证不成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return null;
                }
            });
        }
    }

    /**
     * Enables submit whenever both strings are non-empty; whether the content is valid is decided
     * later in bind(). The background drawable mirrors the clickable state.
     */
    private void changeBtnState() {
        if (!realName.isEmpty() && !idNum.isEmpty()) {
            submitBtn.setClickable(true);
            submitBtn.setBackground(getResources().getDrawable(R.drawable.cs_shape_btn_can_click));
        } else {
            submitBtn.setClickable(false);
            submitBtn.setBackground(getResources().getDrawable(R.drawable.cs_shape_btn_cannot_click));
        }
    }

    @Override
    public void onClick(View v) {
        // Each view's tag is read as a string; a tag matching no case leaves the click ignored.
        switch ((String) v.getTag()) {
            case "back_btn":
                PageManager.getInstance().back(this, null, null);
                break;
            case "submit_btn":
                bind();
                break;
            // Swaps the intro layout for the input layout and puts the cursor in the name field.
            case "immediately_bind": {
                firstCertificationLayout.setVisibility(View.GONE);
                inputLayout.setVisibility(View.VISIBLE);
                realNameEt.requestFocus();
                break;
            }
            case "real_name_layout": {
                realNameEt.requestFocus();
                break;
            }
            case "idnum_layout": {
                IDCardEt.requestFocus();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A showing dialog is dismissed so it does not outlive the window, and removing the
        // callback stops the delayed back navigation after destruction.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        mHandler.removeCallbacks(mRunnable);
    }


    /**
     * Expects the exception message to be a JSON object. Only a message that parses and carries
     * resCode reaches the toast, which shows msg, or empty text when msg is absent. Any
     * JSONException is only logged, leaving the caller's generic toast as the sole feedback.
     */
    private void showError(Exception e) {
        String message = e.getMessage();
        try {
            JSONObject jsonObject = new JSONObject(message);
            // throws if the error payload has no result code
            jsonObject.getString("resCode");
            String errorMse = "";
            if (jsonObject.has("msg")) {
                errorMse = jsonObject.getString("msg");
            }
            Toast.makeText(this, errorMse, Toast.LENGTH_LONG).show();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

}
