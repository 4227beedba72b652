/*
 * Lets a logged-in user set a wallet payment password after SMS verification. Two fields, the SMS
 * code and the new password, each have a watcher that records whether it is empty, and changeOkbtn
 * enables the OK button only when both hold text. The code button asks WalletPasswordContext to
 * send a type "3" code to the user's mobile and, once that succeeds, starts a 60 second countdown
 * that locks the button. OK first checks the password length and then chains validateShortMsg and
 * setPayPassword. On success the page goes back to the target named by the "params" extra;
 * failures pass through showError, which reads a JSON error out of the exception message.
 */
package com.bl.function.user.wallet.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.context.WalletPasswordContext;
import com.bl.widget.LoadingDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPayPasswordPage  extends AppCompatActivity implements View.OnClickListener {
    private Button OKbtn;
    private EditText registEt, setPayPasswordEt;
    private TextView getRegistTv, merberNumTv;
    private LoadingDialog loadingDialog;
    private CountDownTimer countDownTimer;
    /**
     * Written in onTextChanged and read in changeOkbtn from afterTextChanged; a change calls
     * onTextChanged before afterTextChanged, so both flags are current when the button state is
     * decided.
     */
    private boolean registEtIsEmpty = true,
            setPayPasswordEtIsEmpty = true;
    private ImageView clearRegistBtn, clearPayPassworidBtn;
    /**
     * Refreshed from the password field by changeOkbtn whenever either field changes, and read
     * only by check().
     */
    private String payPassword;
    /**
     * Back target chosen after a successful save: "MyWallet", "Root", or an empty string for a
     * plain back.
     */
    private String key="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_set_pay_password_page);
        initParams();

        OKbtn=findViewById(R.id.ok_btn);
        OKbtn.setTag("ok_btn");
        registEt=findViewById(R.id.regist_pay_et);
        setPayPasswordEt=findViewById(R.id.set_pay_password_et);
        getRegistTv=findViewById(R.id.get_regist_code_tv);
        getRegistTv.setTag("get_regist_code_tv");
        merberNumTv=findViewById(R.id.member_phone_num);
        clearRegistBtn=findViewById(R.id.clear_regist_et_btn);
        clearRegistBtn.setTag("clear_regist_et_btn");
        clearRegistBtn.setOnClickListener(this);
        clearPayPassworidBtn=findViewById(R.id.clear_pay_password_et_btn);
        clearPayPassworidBtn.setTag("clear_pay_password_et_btn");
        clearPayPassworidBtn.setOnClickListener(this);

        View backBtn=findViewById(R.id.back_btn);
        backBtn.setTag("back_btn");
        backBtn.setOnClickListener(this);
        getRegistTv.setOnClickListener(this);
        OKbtn.setOnClickListener(this);
        // The OK button starts disabled and stays so until both watchers have seen text.
        OKbtn.setClickable(false);
        payPassword="";

        registEt.addTextChangedListener(registTextWatcher);
        setPayPasswordEt.addTextChangedListener(passwprdTextWatcher);

        // Without a user the label keeps its layout text; sendValidationMsg and setPayPassword
        // also do nothing in that case.
        if(UserInfoContext.getInstance().getUser()!=null) merberNumTv.setText("发送短信验证码到手机"+UserInfoContext.getInstance().getUser().getMobile());

        // Runs 60000 ms and ticks every 1000 ms, and onTick gets the remaining milliseconds.
        countDownTimer=new CountDownTimer(60*1000, 1*1000) {
            @Override
            public void onTick(long l) {
                // Skips the label update once the activity is finishing; onFinish has no such
                // guard.
                if(!isFinishing()) updateGetRegistTv(false,l);
            }

            @Override
            public void onFinish() {
                updateGetRegistTv(true,null);
            }
        };
    }

    TextWatcher registTextWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (s.toString().isEmpty()) {
                clearRegistBtn.setVisibility(View.INVISIBLE);
                registEtIsEmpty=true;
            } else {
                clearRegistBtn.setVisibility(View.VISIBLE);
                registEtIsEmpty=false;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            changeOkbtn(editable);
        }
    };

    TextWatcher passwprdTextWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if(s.toString().isEmpty()) {
                clearPayPassworidBtn.setVisibility(View.INVISIBLE);
                setPayPasswordEtIsEmpty=true;
            }else{
                clearPayPassworidBtn.setVisibility(View.VISIBLE);
                setPayPasswordEtIsEmpty=false;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            changeOkbtn(editable);
        }
    };

    /**
     * The editable argument is ignored; the password is read from its field directly, so the
     * result is the same whichever watcher calls this.
     */
    private void changeOkbtn(Editable editable){
        payPassword=setPayPasswordEt.getText().toString();
        if(registEtIsEmpty || setPayPasswordEtIsEmpty)
        {
            OKbtn.setBackground(getResources().getDrawable(R.drawable.cs_shape_btn_cannot_click));
            OKbtn.setTextColor(Color.parseColor("#86899F"));
            OKbtn.setClickable(false);
        }else{
            OKbtn.setBackground(getResources().getDrawable(R.drawable.cs_shape_btn_can_click));
            OKbtn.setTextColor(Color.parseColor("#32281B"));
            OKbtn.setClickable(true);

        }
    }

    /**
     * remainTime may be null only when clickAble is true, because the other branch unboxes it.
     * Integer division rounds down: 59000 shows "59s后重新发送" and 58999 shows "58s后重新发送".
     */
    private void updateGetRegistTv(boolean clickAble,Long remainTime){
        if(clickAble){
            getRegistTv.setClickable(true);
            getRegistTv.setText("获取验证码");
            getRegistTv.setTextColor(getResources().getColor(R.color.cs_text_black));
            getRegistTv.setBackground(getResources().getDrawable(R.drawable.cs_shape_login_yellow));
        }else{
            getRegistTv.setClickable(false);
            getRegistTv.setText(remainTime/1000+"s后重新发送");
            getRegistTv.setTextColor(getResources().getColor(R.color.cs_text_grey_dark_bg));
            getRegistTv.setBackground(getResources().getDrawable(R.drawable.cs_shape_code_grey_bg));
        }
    }

    /**
     * Only the length is tested: "12345" gets the toast and returns false, while "123456" returns
     * true.
     */
    private boolean check(){
        boolean firstCondi=payPassword.length()>=6;
        if(!firstCondi){
            Toast.makeText(this,"请正确输入6位数字支付密码",Toast.LENGTH_SHORT).show();
            return false;
        }else{
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        switch ((String) view.getTag()){
            case "get_regist_code_tv":
                sendValidationMsg();
                break;
            case "back_btn":
                PageManager.getInstance().back(this,null,null);
                break;
            case "ok_btn":
                if(check()) {
                    setPayPassword();
                }
                break;
            case "clear_regist_et_btn":
                // Setting null empties the field; the watcher then hides the clear button, sets
                // the flag and disables OK.
                registEt.setText(null);
                break;
            case "clear_pay_password_et_btn":
                setPayPasswordEt.setText(null);
                break;
        }
    }

    private void setPayPassword(){
        if(UserInfoContext.getInstance().getUser()!=null) {
            if(loadingDialog==null) loadingDialog=new LoadingDialog(this,true);
            loadingDialog = new LoadingDialog(this, true);
            loadingDialog.show();
            // The SMS code is trimmed and validated with type "3"; the first handler returns the
            // setPayPassword call as its value, so the second handler runs only after both steps
            // and gets that result.
            WalletPasswordContext.getInstance().validateShortMsg(UserInfoContext.getInstance().getUser(),"3",registEt.getText().toString().trim()).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object value) {
                    // The password sent is read from the field and trimmed here, not taken from
                    // payPassword.
                    return WalletPasswordContext.getInstance().setPayPassword(UserInfoContext.getInstance().getUser(),setPayPasswordEt.getText().toString().trim());
                }
            }).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object o) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(loadingDialog!=null) loadingDialog.dismiss();
                            Toast.makeText(SetPayPasswordPage.this,"设置成功",Toast.LENGTH_SHORT).show();
                            // key comes from initParams: "MyWallet" and "Root" go back to that
                            // named page, and any other value does a plain back.
                            if(key.equals("MyWallet")) PageManager.getInstance().back(SetPayPasswordPage.this, "MyWallet", null);
                            else if(key.equals("Root")) PageManager.getInstance().back(SetPayPasswordPage.this, "Root", null);
                            else PageManager.getInstance().back(SetPayPasswordPage.this,null,null);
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
                            if(loadingDialog!=null) loadingDialog.dismiss();
                            showError((Exception) value);
                        }
                    });

                    return null;
                }
            });
        }
    }

    private void sendValidationMsg(){
        if(UserInfoContext.getInstance().getUser()!=null) {
            WalletPasswordContext.getInstance().sendValidationMsg(UserInfoContext.getInstance().getUser().getMobile(), "3")
                    .then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object o) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The countdown starts only after the send succeeds, so a
                                    // failed send leaves the code button clickable.
                                    countDownTimer.start();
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
                            showError((Exception) value);
                        }
                    });
                    return null;
                }
            });
        }
    }

    /**
     * Expects the exception message to be a JSON object with "resCode" and an optional "msg". A
     * resCode of "023" opens the "Certification" page; any other code shows msg, or an empty toast
     * when msg is absent. A message that is not JSON, or that lacks "resCode", ends in the catch
     * with only a printed stack trace.
     */
    private void showError(Exception e){
        String e_msg=e.getMessage();
        try {
            JSONObject j=new JSONObject(e_msg);
            String res=j.getString("resCode");
            String msg="";
            if(j.has("msg")) msg=j.getString("msg");
            if(res.equals("023")) {
                PageManager.getInstance().navigate(SetPayPasswordPage.this,"Certification");
            }
            else Toast.makeText(SetPayPasswordPage.this, msg, Toast.LENGTH_LONG).show();
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing when the page is destroyed; a dialog already dismissed is
        // left as is.
        if(loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
            loadingDialog=null;
        }
    }

    private void initParams(){
        // Runs before the views are found; the value is read only in the success handler of
        // setPayPassword.
        key=getIntent().hasExtra("params")?getIntent().getStringExtra("params"):"";
    }
}
