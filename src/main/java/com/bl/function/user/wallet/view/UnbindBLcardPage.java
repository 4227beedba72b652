/*
 * Shows a payment password field with a clear button and a confirm button, and enables the confirm
 * button only while the field holds text. The field's watcher is attached in init, which onResume
 * calls each time the page resumes, and it keeps payPassword, the clear button's visibility and
 * the confirm button's look in step with the text. Tapping confirm opens a dialog titled as a
 * wrong-password prompt. Its cancel action navigates to "MyWalletSetPayPassword", and its confirm
 * action closes the dialog.
 */
package com.bl.function.user.wallet.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bl.cloudstore.R;
import com.bl.widget.StandardDialog;
import com.dorvenex.sdk.core.page.PageManager;

public class UnbindBLcardPage extends Activity implements View.OnClickListener {
    private ImageView clearEtBtn;
    private Button sureBtn;
    private EditText payPasswordEt;
    private String payPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_unbind_blcard_page);
        findView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    private void findView(){
        View backBtn=findViewById(R.id.back_btn);
        backBtn.setTag("back_btn");
        backBtn.setOnClickListener(this);
        payPasswordEt=findViewById(R.id.unbind_blcard_password_et);
        clearEtBtn=findViewById(R.id.unbind_blcard_et_clear_btn);
        clearEtBtn.setTag("unbind_blcard_et_clear_btn");
        sureBtn=findViewById(R.id.unbind_blcard_btn);
        sureBtn.setTag("unbind_blcard_btn");
        sureBtn.setOnClickListener(this);
        // Confirm starts disabled until the watcher sees a non-empty password.
        sureBtn.setClickable(false);
        clearEtBtn.setOnClickListener(this);
    }

    private void init(){
        payPassword="";
        payPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text hides the clear button and greys out confirm, and any other text
                // shows the button and enables confirm; e.g. deleting the last digit switches back
                // to the disabled look.
                payPassword=editable.toString();
                if(payPassword.isEmpty()){
                    clearEtBtn.setVisibility(View.INVISIBLE);
                    sureBtn.setBackground(getResources().getDrawable(R.drawable.cs_shape_btn_cannot_click));
                    sureBtn.setTextColor(Color.parseColor("#86899F"));
                    sureBtn.setClickable(false);
                }else{
                    clearEtBtn.setVisibility(View.VISIBLE);
                    sureBtn.setBackground(getResources().getDrawable(R.drawable.cs_shape_btn_can_click));
                    sureBtn.setTextColor(Color.parseColor("#32281B"));
                    sureBtn.setClickable(true);
                }
            }
        });
    }

    /**
     * Builds a new StandardDialog on every call, with cancel labelled 忘记密码 and confirm labelled
     * 重试.
     */
    private void showDailog(){
        StandardDialog daiLog = new StandardDialog(this, R.style.cs_dialog);
        daiLog.setWindowParams();
        daiLog.setCancelText("忘记密码");
        daiLog.setTitleText("支付密码错误，请重试");
        daiLog.setSureText("重试");
        daiLog.getSureTv().setTextColor(Color.parseColor("#007AFF"));
        // Navigates before dismissing, so the dialog closes while the set-password page opens.
        daiLog.getCancelTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageManager.getInstance().navigate(UnbindBLcardPage.this,"MyWalletSetPayPassword");
                daiLog.dismiss();
            }
        });
        daiLog.getSureTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                daiLog.dismiss();
            }
        });
        daiLog.show();
    }

    @Override
    public void onClick(View view) {
        // Each listener view carries a String tag set in findView, and the switch matches those
        // tags.
        switch ((String)view.getTag()){
            case "back_btn":
                PageManager.getInstance().back(UnbindBLcardPage.this,null,null);
                break;
            case "unbind_blcard_et_clear_btn":
                // Clearing to "" runs the watcher, which hides the clear button and disables
                // confirm.
                payPasswordEt.setText("");
                break;
            case "unbind_blcard_btn":
                showDailog();
                break;
        }
    }
}
