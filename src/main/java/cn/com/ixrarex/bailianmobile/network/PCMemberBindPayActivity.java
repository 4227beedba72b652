/*
 * Binds a member card with a mobile number, an SMS code and the renzheng text, then pays the order
 * with that card, closing with result code 400 on success. Order and card values arrive as Intent
 * extras. The code button posts a send-code request and starts a one-second Timer whose ticks
 * reach handleMessage through mHandler to run a 60-step countdown. The confirm button chains three
 * stages: requestBindCard posts the bind form, handleBindCard starts requestMemberPay only on
 * Result_code 200, and handleCard closes the screen only on respCode 0000. Each request runs
 * through RMFutureTask behind a non-cancelable ProgressDialog, and its reply is handled back on
 * the UI thread.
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

/**
 * Acts as its own click listener, Handler callback and broadcast listener, so every kind of event
 * runs through methods of this activity.
 */
public class PCMemberBindPayActivity extends Activity implements View.OnClickListener, Handler.Callback, RMMainOpenApiHelper.OnBroadCastReceiveListener {
	private static final String TAG = "MemberBindPayActivity";
	private EditText identify;// 验证码
	private EditText phoneNumber;// 手机号码
	private ImageView back;// 返回按钮
	private TextView title;// 标题
	private Button get_identify;// 获取验证码
	private TextView confirm;// 确认支付
	private TextView balance;// 余额
	private TextView needMoney;// 订单所需金额

	private String yue;// 余额
	private String needPay;// 需要支付的金额
	private Timer mTimer;
	private MyTask mTask;
	/**
	 * Counts down from WAIT_TIME once a code is requested; handleMessage lowers it by one per
	 * timer tick and unlocks the button when it reaches 0.
	 */
	private int reSendTime; // 动态获取验证码剩余时间
	private final int WAIT_TIME = 60;// 设置等待时间
	/**
	 * Read by MyTask on the Timer thread; while true, ticks post no messages. It is set true when
	 * a countdown ends and false when a new one starts.
	 */
	private boolean isPause = false; // 是否暂停倒计时的标志
	@SuppressLint("HandlerLeak")
	private Handler mHandler;
	/**
	 * Carried in Message.arg1 so handleMessage can tell timer ticks apart; any other arg1 is
	 * ignored.
	 */
	private static final int HANDLER_TYPE_TIMER = 0x11111;
	private EditText renzheng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call stays ahead of it.
		requestWindowFeature(1);
		setContentView(R.layout.pc_member_bind_layout);
		// Built on the main thread in onCreate, so timer messages are handled on the UI thread
		// where the button may be changed; it must exist before any MyTask tick.
		mHandler = new Handler(this);
		// Reads the extras before initView, because initView formats yue and needPay into the
		// labels.
		getIntentData();
		initView();
	}
	private String memCardNo;
	private String memCardPwd;
	private String merId;
	private String merOrderNo;
	private String tranDate;
	private String tranTime;
	private String discountAmt;
	private String marAfterUrl;
	private String orderAmt;
	private String orderEndTime;

	/**
	 * Endpoint paths and the key and id parts used below all come from PCUtil through fixed
	 * indexes.
	 */
	private String configString(int id){
		return PCUtil.getCommonValues(id);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Every value is a String extra; a missing extra leaves its field null, and a null then
	 * appears as the text null inside the MAC strings built by concatenation.
	 */
	private void getIntentData() {
		yue=getIntent().getStringExtra("yue");
		needPay=getIntent().getStringExtra("needPay");

		memCardNo = getIntent().getStringExtra("memCardNo");
		memCardPwd = getIntent().getStringExtra("memCardPwd");
		merId = getIntent().getStringExtra("merId");
		merOrderNo = getIntent().getStringExtra("merOrderNo");
		tranDate = getIntent().getStringExtra("tranDate");
		tranTime = getIntent().getStringExtra("tranTime");
		orderEndTime = getIntent().getStringExtra("orderEndTime");
		orderAmt = getIntent().getStringExtra("orderAmt");
		discountAmt = getIntent().getStringExtra("discountAmt");// 优惠金额
		marAfterUrl = getIntent().getStringExtra("marAfterUrl");
	}
	
	/**
	 * Supplies the signing key that requestMemberPay passes to PCSign.sign, looked up by the merId
	 * from the Intent.
	 */
	String getKeyForMerid()
	{
		return PCUtil.getKeyForJiuchengMerid(merId);
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.cashier_back);
		title = (TextView) findViewById(R.id.head_tv);
		balance = (TextView) findViewById(R.id.member_balance);
		needMoney = (TextView) findViewById(R.id.member_order_money);
		confirm = (TextView) findViewById(R.id.member_confirm_pay);
		get_identify = (Button) findViewById(R.id.get_identify);
		phoneNumber = (EditText) findViewById(R.id.mobile_number);
		identify = (EditText) findViewById(R.id.identify);
		renzheng = (EditText) findViewById(R.id.renzheng);
		// All three watchers call updateButton, so editing any one field re-checks all three.
		phoneNumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateButton();
			}
		});
		identify.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateButton();
			}
		});
		renzheng.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateButton();
			}
		});
		title.setText("会员卡支付");
		balance.setText("¥"+ PCUtil.formateRate2(yue));
		// needPay is divided by 100 before formatting, while yue is shown as given; a needPay of
		// 1250 reaches formateRate2 as the string 12.5.
		needMoney.setText("¥"+ PCUtil.formateRate2(PCUtil.getDouble(needPay) / 100 + ""));
		back.setOnClickListener(this);
		confirm.setOnClickListener(this);
		get_identify.setOnClickListener(this);
	}

	/**
	 * Confirm is enabled only when phone, identify and renzheng are all non-empty; input of spaces
	 * alone counts as filled.
	 */
	protected void updateButton() {
		String mobNumberStr = phoneNumber.getText().toString();
		String identifyStr = identify.getText().toString();
		String renzhengStr = renzheng.getText().toString();
		if (!TextUtils.isEmpty(mobNumberStr)&& !TextUtils.isEmpty(identifyStr)&& !TextUtils.isEmpty(renzhengStr)) {
			confirm.setBackgroundResource(R.drawable.pc_corner);
			confirm.setTextColor(Color.parseColor("#ffffff"));
			confirm.setEnabled(true);
		} else {
			confirm.setBackgroundResource(R.drawable.pc_corner_gray);
			confirm.setTextColor(Color.parseColor("#b8b8b8"));
			confirm.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		// The checks are separate ifs, but the view ids differ, so one click runs only one branch.
		if (v.getId() == R.id.cashier_back) {// 返回按钮
			finish();
		}
		if (v.getId() == R.id.member_confirm_pay) {
			requestBindCard();// 绑定会员卡
		}
		if (v.getId() == R.id.get_identify) {// 接收短信验证码
			// Only emptiness is checked here; the format of the number is not checked.
			if (!TextUtils.isEmpty(phoneNumber.getText().toString())) {
				sendIdentifyCode();
			} else {
				Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The MAC, the key and the iv all depend on one client_time, so a single timestamp is taken
	 * and reused for every field of this request.
	 */
	private void sendIdentifyCode() {// 发送验证码请求
		// The countdown starts before the request is sent and runs whatever the server answers.
		// Each call creates a new daemon Timer, whose first tick comes one second later.
		mTimer = new Timer(true);
		mTask = new MyTask();
		mTimer.schedule(mTask, 1 * 1000, 1 * 1000);
		reSendTime = WAIT_TIME;
		isPause = false;
		get_identify.setEnabled(false);
		String DTYPE = "M002";
		String dip = "203.0.113.11";
		String LYTJ = "okcard";
		String client_time = PCUtil.getTimeStamp();
		String last8time = PCUtil.getLast8Word(client_time);
		String iv = client_time + "bl";
		String dkhzh;// 加密
		String dtype;// 加密
		String dsjhm;// 加密
		String mobileNumber = phoneNumber.getText().toString();
		String mac;
		// The MAC is MD5 over the plaintext values in a fixed order, followed by configString(41)
		// and configString(46); changing the order or any value changes the MAC.
		String value_md5 = DTYPE + memCardNo + LYTJ + client_time
				+ configString(41) + configString(46);
		mac = "";
		try {
			mac = MD5.encrypt(value_md5);
		} catch (Exception e) {
		}
		// The AES key is configString(46) plus the last eight characters of client_time, and the
		// iv is client_time plus bl, so both change with every request.
		String key = configString(46) + last8time;
		dkhzh = "";
		dtype = "";
		dsjhm = "";
		try {
			dkhzh = PCAESUtil.encrypt(key, memCardNo, iv);
			dtype = PCAESUtil.encrypt(key, DTYPE, iv);
			dsjhm = PCAESUtil.encrypt(key, mobileNumber, iv);
		} catch (Exception e) {
		}
		// The card number, DTYPE and phone are sent only in encrypted form, next to the MAC, the
		// timestamp and configString(41).
		Map<String, String> list = PCApiParamterList.sendCodeNew(dtype, dkhzh,
				dip, LYTJ, dsjhm, mac, client_time, configString(41),"json");
		String parm = null;
		try {
			parm = PCApiParamterList.getReqContent(list);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// parm stays null if getReqContent throws, and goSendCode is still called with it.
		goSendCode(configString(47), parm);
	}

	private void goSendCode(final String sendVerifyCode, final String list) {
		// The dialog cannot be cancelled, so the user cannot start another action until the reply
		// arrives and postDo cancels it.
		final ProgressDialog dialog = new ProgressDialog(PCMemberBindPayActivity.this, R.style.pc_MyDialog);
		dialog.setCancelable(false);
		dialog.setMessage("正在发送...");
		dialog.show();
		RMFutureTask.getInstance(new RMFutureTask.OnResultListener() {

					@Override
					public void postDo(final String object) {
						// Cancelling the dialog and handling the reply both touch views, so they
						// run on the UI thread whichever thread calls postDo.
						runOnUiThread(new Runnable() {

									@Override
									public void run() {
										dialog.cancel();
										handleSendCode(object);
									}
								});
					}

					@Override
					public String doBack() {
						return NetworkHelper.queryServiceForm(sendVerifyCode,
								list);
					}
				}).post();
	}

	/**
	 * Result_code 200 only logs the message; any other code shows Result_msg. A missing key or a
	 * reply that is not JSON throws, and the exception is logged with no toast.
	 */
	private void handleSendCode(String response) {
		JSONObject jsonObj;
		if (response != null) {
			try {
				Log.e("result", response);
				jsonObj = new JSONObject(response);
				String result_code = jsonObj.getString("Result_code");
				String result_msg = jsonObj.getString("Result_msg");
				if ("200".equals(result_code)) {
					Log.e("result", result_msg);
				} else {
					Toast.makeText(this, result_msg, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				RMComUtils.mLog("MemberBindPayActivity", e.getMessage());
			}
		} else {
			Toast.makeText(this, "尝试请求网络失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Example: reSendTime starts at 60, and the first tick makes it 59 and shows 59秒后重新获取. The
		// sixtieth tick brings it to 0, re-enables the button and cancels the timer, about 60
		// seconds after the request.
		switch (msg.arg1) {
		case HANDLER_TYPE_TIMER:
			reSendTime--;
			if (reSendTime > 0) {
				isPause = false;
				get_identify.setEnabled(false);
				get_identify.setText(reSendTime + "秒后重新获取");
				get_identify.setTextColor(Color.parseColor("#858585"));
				get_identify.setBackgroundColor(Color.parseColor("#e2e2e2"));
			} else {
				isPause = true;
				get_identify.setEnabled(true);
				get_identify.setText("获取验证码");
				get_identify.setTextColor(Color.parseColor("#ffffff"));
				get_identify.setBackgroundColor(Color.parseColor("#e62233"));
				mTimer.cancel();
			}
			break;
		}
		// Returning false lets the Handler also run its own handleMessage.
		return false;
	}

	/**
	 * Runs on the Timer thread and only posts a message; all view changes happen in handleMessage.
	 */
	class MyTask extends TimerTask {
		@Override
		public void run() {
			if (!isPause) {
				Message message = new Message();
				message.arg1 = HANDLER_TYPE_TIMER;
				mHandler.sendMessage(message);
			}
		}
	}

	/**
	 * Broadcasts reported through RMMainOpenApiHelper are ignored here.
	 */
	@Override
	public void onReceive(Context context, Intent intent, int actionId) {
	}

	/**
	 * First stage of the pay flow: builds the bind request from the three inputs plus memCardNo
	 * and memCardPwd.
	 */
	private void requestBindCard() {
		String LYTJ = "okcard";
		String dip = "192.168.3.112";
		String client_time = PCUtil.getTimeStamp();
		String last8time = PCUtil.getLast8Word(client_time);

		String iv = client_time + "bl";
		String dkhzh;// 加密
		String dsjhm;// 加密
		String mobileNumber = phoneNumber.getText().toString();
		String code;// 加密
		String CODE = identify.getText().toString();
		String dkhmm;// 加密
		String dkhrzm;// 加密
		String DKHRZM = renzheng.getText().toString();
		String mac = "";
		// Uses the same key and iv scheme as sendIdentifyCode: configString(46) plus the last
		// eight characters of this request's client_time, with client_time plus bl as the iv.
		String key = configString(46) + last8time;
		dkhzh = "";
		dsjhm = "";
		dkhmm = "";
		dkhrzm = "";
		code = "";
		try {
			dkhzh = PCAESUtil.encrypt(key, memCardNo, iv);
			dsjhm = PCAESUtil.encrypt(key, mobileNumber, iv);
			dkhmm = PCAESUtil.encrypt(key, memCardPwd, iv);
			dkhrzm = PCAESUtil.encrypt(key, DKHRZM, iv);
			code = PCAESUtil.encrypt(key, CODE, iv);
		} catch (Exception e) {
		}
		String value = memCardNo + mobileNumber + CODE + memCardPwd + DKHRZM
				+ LYTJ + client_time + configString(41)+configString(46);
		mac = "";
		try {
			mac = MD5.encrypt(value);
		} catch (Exception e) {
		}
		String url = configString(48) + "?dkhzh=" + dkhzh
				+ "&dsjhm=" + dsjhm + "&code=" + code + "&dkhmm=" + dkhmm
				+ "&dkhrzm=" + dkhrzm + "&lytj=" + LYTJ + "&dip=" + dip
				+ "&mac=" + mac + "&client_id=" + configString(41) + "&client_time=" + client_time
				+ "&format=json";
		Log.e("url", url);
		// The form that goBindCard posts to configString(48) is built from this map.
		Map<String, String> list = PCApiParamterList.bindCardNew(dkhzh, dsjhm,
				code, dkhmm, dkhrzm, LYTJ, dip, mac, configString(41),
				client_time,"json");
		String parm = null;
		try {
			parm = PCApiParamterList.getReqContent(list);
		} catch (IOException e) {
			e.printStackTrace();
		}
		goBindCard(configString(48), parm);
	}

	private void goBindCard(final String path, final String list) {
		final ProgressDialog dialog = new ProgressDialog(PCMemberBindPayActivity.this, R.style.pc_MyDialog);
		dialog.setCancelable(false);
		dialog.setMessage("正在绑定会员卡...");
		dialog.show();
		RMFutureTask.getInstance(new RMFutureTask.OnResultListener() {

					@Override
					public void postDo(final String object) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								dialog.cancel();
								handleBindCard(object);
							}
						});
					}

					@Override
					public String doBack() {
						return NetworkHelper.queryServiceForm(path, list);
					}
				}).post();
	}

	private void handleBindCard(String response) {
		JSONObject jsonObj;
		if (response != null) {
			try {
				Log.e("result", response);
				jsonObj = new JSONObject(response);
				String result_code = jsonObj.getString("Result_code");
				String result_msg = jsonObj.getString("Result_msg");
				// Only a successful bind starts the pay request, which reads the phone and code
				// fields again, so those fields must keep their text until then.
				if ("200".equals(result_code)) {
					requestMemberPay();// 会员卡支付请求网络数据
				} else {
					Toast.makeText(this, result_msg, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				RMComUtils.mLog("MemberBindPayActivity", e.getMessage());
			}
		} else {
			Toast.makeText(this, "尝试请求网络失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Second stage, reached only from handleBindCard after a bind that returned Result_code 200.
	 */
	private void requestMemberPay() {
		String cardType = "01";
		String code = identify.getText().toString();
		String mobileNumber = phoneNumber.getText().toString();
		String version = "20140728";
		String bankInstNo = "700000000000004";
		String blchannelId = "1";
		String validatecode = "0";
		// Amounts are scaled by 100. With orderAmt 12.5 and discountAmt 2 the products are 1250.0
		// and 200.0, and discAmt is their difference after formatRate and getInt, while needPay is
		// sent as received.
		String memberOrderAmt = PCUtil.formatRate((PCUtil.getDouble(orderAmt) * 100) + "");
		String dis = PCUtil.formatRate((PCUtil.getDouble(discountAmt) * 100) + "");
		String discAmt = (PCUtil.getInt(PCUtil.formatRate((PCUtil.getDouble(orderAmt) * 100) + "")) - PCUtil.getInt(dis)) + "";
		String client_time = PCUtil.getTimeStamp();
		String iv = client_time + "bl";
		// This key differs from the bind stage: it is configString(42) plus the last four
		// characters of tranTime from the Intent, and the iv is still client_time plus bl.
		String key = configString(42) + PCUtil.getLast4Word(tranTime);
		String pwd_encrypt = "";
		String cardNo_encrypt = "";
		String phone_encrypt = "";
		try {
			pwd_encrypt = PCAESUtil.encrypt(key, memCardPwd, iv);
			cardNo_encrypt = PCAESUtil.encrypt(key, memCardNo, iv);
			phone_encrypt = PCAESUtil.encrypt(key, mobileNumber, iv);
		} catch (Exception e) {
		}
		// signMsg and memberCardPayNew take the same arguments in the same order, and the
		// signature covers these values, so a change to one call has to be made in the other too.
		String signMsg = PCApiParamterList.signMemberPay(version, merId, merOrderNo, tranDate, "0016", tranTime, discAmt, blchannelId, phone_encrypt, configString(41), marAfterUrl, bankInstNo, memberOrderAmt, needPay, orderEndTime, cardNo_encrypt, pwd_encrypt, cardType, code, validatecode);
		String signature = null;
		try {
			// If signing throws, signature stays null and the request is still sent.
			signature = PCSign.sign(signMsg, getKeyForMerid());
		} catch (Exception e) {
			RMComUtils.mLog("MemberBindPayActivity", e.getMessage());
		}
		Map<String, String> list = PCApiParamterList.memberCardPayNew(version, merId, merOrderNo, tranDate, "0016", tranTime, discAmt, blchannelId, phone_encrypt, configString(41), marAfterUrl, bankInstNo, memberOrderAmt, needPay, orderEndTime, cardNo_encrypt, pwd_encrypt, cardType, code, validatecode, signature);
		String parm = null;
		try {
			parm = PCApiParamterList.getReqContent(list);
		} catch (IOException e) {
			e.printStackTrace();
		}
		goMemberCardPay(configString(40), parm);
	}
	private void goMemberCardPay(final String payPath, final String list) {
		final ProgressDialog dialog = new ProgressDialog(PCMemberBindPayActivity.this, R.style.pc_MyDialog);
		dialog.setCancelable(false);
		dialog.setMessage("正在支付，请稍后...");
		dialog.show();
		RMFutureTask.getInstance(new RMFutureTask.OnResultListener() {

					@Override
					public void postDo(final String object) {
						runOnUiThread(new Runnable() {

									@Override
									public void run() {
										dialog.cancel();
										handleCard(object);
									}
								});
					}

					@Override
					public String doBack() {
						return NetworkHelper.queryServiceForm(payPath, list);
					}
				}).post();
	}

	/**
	 * This stage reads respCode and respMsg instead of Result_code, and only 0000 closes the
	 * screen.
	 */
	private void handleCard(String response) {
		JSONObject jsonObj;
		if (response != null) {
			try {
				Log.e("result", response);
				jsonObj = new JSONObject(response);
				String respCode = jsonObj.getString("respCode");
				if ("0000".equals(respCode)) {
					Intent intent = new Intent(this, PCMemberActivity.class);
					// The caller receives result code 400 with this intent; on any other code the
					// screen stays open for another try.
					setResult(400, intent);
					finish();
				} else {
					String respMsg = jsonObj.getString("respMsg");
					Toast.makeText(this, respMsg, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				RMComUtils.mLog("MemberBindPayActivity", e.getMessage());
			}
		} else {
			Toast.makeText(this, "尝试请求网络失败", Toast.LENGTH_SHORT).show();
		}
	}
}
