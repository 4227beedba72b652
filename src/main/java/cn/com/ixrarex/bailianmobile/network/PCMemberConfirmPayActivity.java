/*
 * Runs the member-card payment confirmation screen: it reads order and card details from the
 * launching intent, shows the balance, the amount due and a masked phone number, and lets the user
 * request an SMS code and then pay. Both network calls take the same path: a builder method
 * encrypts fields with PCAESUtil under a key and IV derived from a fresh timestamp and packs them
 * through PCApiParamterList. A go method then posts them on RMFutureTask behind a progress dialog
 * the user cannot cancel, and hands the reply to a handle method on the UI thread. A Timer and the
 * Handler share reSendTime and isPause to run the resend countdown, and a successful payment
 * returns result code 400 and finishes.
 */
package cn.com.ixrarex.bailianmobile.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.ixrarex.bailianmobile.helper.RMMainOpenApiHelper;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkHelper;
import cn.com.ixrarex.bailianmobile.mvp.RMFutureTask;
import cn.com.ixrarex.bailianmobile.utils.RMComUtils;

import com.bl.sdk.utils.MD5;
import com.example.plugincashier.R;

import java.io.IOException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PCMemberConfirmPayActivity extends Activity implements View.OnClickListener, Handler.Callback,RMMainOpenApiHelper.OnBroadCastReceiveListener{

	private static final String TAG = "MemberConfirmPayActivity";
	
	private ImageView back;
	private TextView title;
	
	/**
	 * Both the task and the timer are replaced on every code request; the timer's ticks reach
	 * handleMessage as messages.
	 */
	private MyTask mTask;
	@SuppressLint("HandlerLeak")
	private Handler mHandler;
	private Timer mTimer;
	private static final int HANDLER_TYPE_TIMER = 0x11112;
	/**
	 * Set true once the countdown reaches zero, so a tick still pending on the timer thread posts
	 * no further message.
	 */
	private boolean isPause = false;
	private final int WAIT_TIME = 60;
	private int reSendTime;
	
	private TextView balance,needMoney,phoneNumber;
	private Button confirm,get_identify;
	private EditText identify;
	
	/**
	 * All are filled from string intent extras of the same names in getIntentData, and an absent
	 * extra leaves the field null. needPay is held in hundredths, since initView divides it by 100
	 * for display.
	 */
	private String yue, mobileNumber, needPay, memCardNo,memCardPwd, merId, merOrderNo, tranDate, tranTime, orderEndTime, orderAmt, discountAmt,marAfterUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pc_member_confirm_layout);
		// The Handler is created on the main thread, so messages posted from MyTask's timer thread
		// are handled where views may be touched. getIntentData must run before initView, which
		// formats these values.
		mHandler = new Handler(this);
		getIntentData();
		initView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void getIntentData(){
		yue = this.getIntent().getStringExtra("yue");
		mobileNumber = this.getIntent().getStringExtra("mobileNumber");
		needPay = this.getIntent().getStringExtra("needPay");
		memCardNo = this.getIntent().getStringExtra("memCardNo");
		memCardPwd = this.getIntent().getStringExtra("memCardPwd");
		merId = this.getIntent().getStringExtra("merId");
		merOrderNo = this.getIntent().getStringExtra("merOrderNo");
		tranDate = this.getIntent().getStringExtra("tranDate");
		tranTime = this.getIntent().getStringExtra("tranTime");
		orderEndTime = this.getIntent().getStringExtra("orderEndTime");
		orderAmt = this.getIntent().getStringExtra("orderAmt");
		discountAmt = this.getIntent().getStringExtra("discountAmt");
		marAfterUrl = this.getIntent().getStringExtra("marAfterUrl");
	}
	
	private void initView(){
		back = (ImageView) findViewById(R.id.cashier_back);
		title = (TextView) findViewById(R.id.head_tv);
		balance = (TextView) findViewById(R.id.member_binded_balance);
		needMoney = (TextView) findViewById(R.id.member_binded_order_money);
		confirm = (Button) findViewById(R.id.member_confirm_binded_pay);
		get_identify = (Button) findViewById(R.id.get_identify_binded);
		phoneNumber = (TextView) findViewById(R.id.mobile_number_binded);
		identify = (EditText) findViewById(R.id.identify_binded);
		
		identify.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String idenstr = identify.getText().toString();
				// Confirm is enabled and styled as active only while the code field holds at least
				// one character; clearing the field greys and disables it again.
				if(!TextUtils.isEmpty(idenstr)){
					confirm.setBackgroundResource(R.drawable.pc_corner);
					confirm.setTextColor(Color.parseColor("#ffffff"));
					confirm.setEnabled(true);
				}else {
					confirm.setBackgroundResource(R.drawable.pc_corner_gray);
					confirm.setTextColor(Color.parseColor("#b8b8b8"));
					confirm.setEnabled(false);
				}
			}
		});
		
		title.setText("会员卡支付");
		balance.setText("\u00a5"+PCUtil.formateRate2(yue));
		// yue is shown as given, but needPay is divided by 100 first, so needPay "1250" becomes
		// 12.5 before formateRate2.
		needMoney.setText("\u00a5"+ PCUtil.formateRate2(PCUtil.getDouble(needPay)/100 +""));
		// Keeps the first three characters and characters 8 to 11, so "13812345678" shows as
		// 138****5678.
		phoneNumber.setText(mobileNumber.substring(0, 3)+"****"+mobileNumber.substring(7,11));
		back.setOnClickListener(this);
		confirm.setOnClickListener(this);
		get_identify.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// The three ids differ, so at most one branch runs per click.
		if(v.getId() == R.id.cashier_back){
			finish();
		}
		if(v.getId() == R.id.member_confirm_binded_pay){
			requestMemberPay();
		}
		if(v.getId() == R.id.get_identify_binded){
			sendIdentifyCode();
		}
	}
	
	private void sendIdentifyCode(){
		// A daemon timer ticks once a second after a one-second delay. reSendTime is reset before
		// the first tick can arrive, and the button stays disabled until handleMessage counts down
		// to zero.
		mTimer = new Timer(true);
		mTask = new MyTask();
		mTimer.schedule(mTask, 1000, 1000);
		reSendTime = WAIT_TIME;
		isPause = false;
		get_identify.setEnabled(false);
		
		String DTYPE = "M004";
		String dip = "203.0.113.11";
		String LYTJ = "okcard";
		
		// One timestamp serves three roles: the IV is the timestamp plus "bl", its last eight
		// characters complete the AES key, and it is part of the MD5 mac input, so all three must
		// come from the same value.
		String client_time = PCUtil.getTimeStamp();
		String last8time = PCUtil.getLast8Word(client_time);
		String iv = client_time+"bl";
		String value_md5 = DTYPE + memCardNo + LYTJ + client_time + PCUtil.getCommonValues(41)+ PCUtil.getCommonValues(46);
		String mac = "";
		try {
			mac = MD5.encrypt(value_md5);
		} catch (Exception e) {
		}
		
		String key = PCUtil.getCommonValues(46) + last8time;
		String dkhzh = "";
		String dtype = "";
		String dsjhm = "";
		
		try {
			// Card number, request type and phone number share one key and IV; if encryption
			// throws, the affected value remains an empty string.
			dkhzh = PCAESUtil.encrypt(key, memCardNo, iv);
			dtype = PCAESUtil.encrypt(key, DTYPE, iv);
			dsjhm = PCAESUtil.encrypt(key, mobileNumber, iv);
		} catch (Exception e) {
		}
		
		Map<String, String> list = PCApiParamterList.sendCodeNew(dtype, dkhzh, dip, LYTJ, dsjhm, mac, client_time,PCUtil.getCommonValues(41), "json"); 
		String parm = null;
		try {
			parm = PCApiParamterList.getReqContent(list);
		} catch (IOException e) {
			e.printStackTrace();
		}
		goSendCode(PCUtil.getCommonValues(47), parm);
	}
	
	private void goSendCode(final String sendVerifyCode,final String list){
		// The dialog cannot be dismissed by the user and is closed only when the reply arrives in
		// postDo.
		final ProgressDialog dialog = new ProgressDialog(PCMemberConfirmPayActivity.this,R.style.pc_MyDialog);
		dialog.setCancelable(false);
		dialog.setMessage("正在发送...");
		dialog.show();
		RMFutureTask.getInstance(new RMFutureTask.OnResultListener() {
			@Override
			public void postDo(final String object) {
				// postDo is wrapped in runOnUiThread so the dialog and any toast touch views on
				// the main thread, whichever thread delivers the result.
				PCMemberConfirmPayActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.cancel();
						handleSendCode(object);
					}
				});
			}
			@Override
			public String doBack() {
				return NetworkHelper.queryServiceForm(sendVerifyCode, list);
			}
		}).post();
	}
	
	private void handleSendCode(String response){
		if(response != null){
			try {
				Log.e("result", response);
				JSONObject jsonObj = new JSONObject(response);
				String result_code = jsonObj.getString("Result_code");
				String result_msg = jsonObj.getString("Result_msg");
				// Result_code "200" only logs the message, and any other code shows the server's
				// message as a toast. A missing key or an unparsable body is only logged.
				if("200".equals(result_code)){
					Log.e("result", result_msg);
				}else{
					Toast.makeText(PCMemberConfirmPayActivity.this, result_msg, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				RMComUtils.mLog(TAG, e.getMessage());
			}
		}else{
			Toast.makeText(PCMemberConfirmPayActivity.this, "尝试请求网络失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	String getKeyForMerid() {
	    // Supplies the signing key for the current merId, which requestMemberPay uses to sign the
	    // payment.
	    return PCUtil.getKeyForJiuchengMerid(merId);
	}
	
	private void requestMemberPay(){
		String cardType = "01";
		String code = identify.getText().toString();
		
		String version = "20140728";
		String tranType = "0016";
		String blchannelId = "1";
		String validatecode = "1";
		String bankInstNo = "700000000000004";
		
		String memberOrderAmt = PCUtil.formatRate(PCUtil.getDouble(orderAmt)*100 + "");
		String dis = PCUtil.formatRate(PCUtil.getDouble(discountAmt)*100 + "");
		// Both amounts are scaled by 100 and formatted, and discAmt is the scaled order amount
		// minus the scaled discount; if these format to 1234 and 234, discAmt is "1000".
		String discAmt =  (PCUtil.getInt(PCUtil.formatRate(PCUtil.getDouble(orderAmt)*100 + ""))-PCUtil.getInt(dis)) + "";
		Log.e("memberOrderAmt", memberOrderAmt);
		Log.e("discAmt", discAmt);
		
		String client_time = PCUtil.getTimeStamp();
		String iv = client_time+"bl";
		// Unlike the code request, this key ends with the last four characters of tranTime from
		// the intent, while the IV still comes from the fresh timestamp.
		String key = PCUtil.getCommonValues(42) + PCUtil.getLast4Word(tranTime);
		
		//加密密码
		String pwd_encrypt = "";
		String cardNo_encrypt = "";
		String phone_encrypt = "";
		try {
			pwd_encrypt = PCAESUtil.encrypt(key, memCardPwd, iv);
			cardNo_encrypt = PCAESUtil.encrypt(key, memCardNo, iv);
			phone_encrypt = PCAESUtil.encrypt(key, mobileNumber, iv);
		} catch(Exception e){}
		
		// signMemberPay and memberCardPayNew take the same fields in the same order, and
		// memberCardPayNew also takes the signature. A field added to the request must be added to
		// both so the signed text matches what is sent.
		String signMsg = PCApiParamterList.signMemberPay(version, merId, merOrderNo, tranDate, tranType, tranTime, discAmt,
				blchannelId, phone_encrypt, PCUtil.getCommonValues(41), marAfterUrl, bankInstNo, memberOrderAmt,
				needPay, orderEndTime, cardNo_encrypt, pwd_encrypt, cardType,code,validatecode);
		
		String signature = null;
		
		try {
			signature = PCSign.sign(signMsg, getKeyForMerid());
		} catch (Exception e) {
			RMComUtils.mLog(TAG, e.getMessage());
		}
		
		Map<String, String> list = PCApiParamterList.memberCardPayNew(version, merId, merOrderNo, tranDate, tranType, tranTime,
				discAmt, blchannelId, phone_encrypt, PCUtil.getCommonValues(41), marAfterUrl, bankInstNo, memberOrderAmt, needPay,
				orderEndTime, cardNo_encrypt, pwd_encrypt, cardType,code,validatecode ,signature);
		String parm = null;
		try {
			parm = PCApiParamterList.getReqContent(list);
		} catch (IOException e) {
			e.printStackTrace();
		}
		goMemberCardPay(PCUtil.getCommonValues(40), parm);
	}
	
	private void goMemberCardPay(final String payPath,final String list){
		final ProgressDialog dialog = new ProgressDialog(PCMemberConfirmPayActivity.this,R.style.pc_MyDialog);
		dialog.setCancelable(false);
		dialog.setMessage("正在支付，请稍后...");
		dialog.show();
		RMFutureTask.getInstance(new RMFutureTask.OnResultListener() {
			@Override
			public void postDo(final String object) {
				PCMemberConfirmPayActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.cancel();
						handleMemberCardPay(object);
					}
				});
			}
			@Override
			public String doBack() {
				return NetworkHelper.queryServiceForm(payPath, list);
			}
		}).post();
	}
	
	private void handleMemberCardPay(String response){
		if(response != null){
			try {
				Log.e("result", response);
				JSONObject jsonObj = new JSONObject(response);
				String respCode = jsonObj.getString("respCode");
				// Only respCode "0000" counts as paid: the caller receives result 400 and this
				// screen closes. Any other code shows respMsg and leaves the screen open so the
				// user can retry.
				if("0000".equals(respCode)){
					Intent intent = new Intent(PCMemberConfirmPayActivity.this,PCMemberActivity.class);
					this.setResult(400, intent);
					this.finish();
				}else{
					String respMsg = jsonObj.getString("respMsg");
					Toast.makeText(PCMemberConfirmPayActivity.this, respMsg, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				RMComUtils.mLog(TAG, e.getMessage());
			}
		}else{
			Toast.makeText(PCMemberConfirmPayActivity.this, "尝试请求网络失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Ticks are told apart by arg1, not what. With reSendTime at 60, the first tick shows
		// "59秒后重新获取". The sixtieth tick reaches 0, re-enables the button and cancels the timer.
		switch (msg.arg1) {
		case HANDLER_TYPE_TIMER:
			reSendTime --;
			if(reSendTime > 0){
				isPause = false;
				get_identify.setEnabled(false);
				get_identify.setText(reSendTime + "秒后重新获取");
				get_identify.setTextColor(Color.parseColor("#858585"));
				get_identify.setBackgroundColor(Color.parseColor("#e2e2e2"));
			}else{
				isPause = true;
				get_identify.setEnabled(true);
				get_identify.setText("获取验证码");
				get_identify.setTextColor(Color.parseColor("#ffffff"));
				get_identify.setBackgroundColor(Color.parseColor("#e62233"));
				mTimer.cancel();
			}
			break;

		default:
			break;
		}
		// Returning false lets the Handler also run its own handleMessage after this callback.
		return false;
	}
	
	class MyTask extends TimerTask{
		@Override
		public void run() {
			// Checked on the timer thread, so a tick that runs after the countdown has ended sends
			// nothing.
			if(!isPause){
				Message message = new Message();
				message.arg1 = HANDLER_TYPE_TIMER;
				mHandler.sendMessage(message);
			}
		}
	}

	/**
	 * Broadcasts from RMMainOpenApiHelper are accepted but ignored.
	 */
	@Override
	public void onReceive(Context context, Intent intent, int actionId) {
	}

}
