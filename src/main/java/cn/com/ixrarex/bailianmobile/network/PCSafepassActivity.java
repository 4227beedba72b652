/*
 * Runs a quick-payment screen: the user picks one of the bound cards passed in through the intent,
 * requests an SMS code, then pays with that code. onCreate reads the intent extras, parses
 * bankList into listMap, fills the views and builds the card picker; selectPosition then decides
 * which card's payAgrno and phone number every request uses. Sending the code, paying and adding a
 * card all follow the same path: compute the amounts, sign a message with the merchant key, build
 * and serialise the parameter map, post it in the background and handle the JSON reply on the main
 * thread. A successful code request stores orderId and starts a countdown, and paying is refused
 * until orderId is set.
 */
package cn.com.ixrarex.bailianmobile.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.ixrarex.bailianmobile.libs.network.NetworkHelper;
import cn.com.ixrarex.bailianmobile.mvp.RMFutureTask;

import com.example.plugincashier.PCCashierActivity;
import com.example.plugincashier.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PCSafepassActivity extends Activity implements View.OnClickListener, PCSafepassPopWindow.OnAddClickListener,
		PCSafepassPopWindow.onListItemClickListener, Handler.Callback {

	private ImageView back;
	private TextView title, needMoney, bankCard, phoneNo, pay;
	private Button getCode;
	private EditText code;
	private RelativeLayout bank;
	/**
	 * Raw string extras copied from the launching intent in getIntentData; the amounts are kept as
	 * text and converted with PCUtil each time a request is built.
	 */
	private String bankList, merId, merOrderNo, memberId, tranDate, tranTime, orderEndTime, needPay, orderAmt, discountAmt, marAfterUrl, channelId, hasPay;
	/**
	 * One map per bound card, parsed from bankList, with keys such as bankCard, cardType,
	 * bankAbbr, mobileNo and payAgrno; it is shared with the popup, whose list rows follow the
	 * same order.
	 */
	List<Map<String, String>> listMap;
	private PCSafepassPopWindow popWidow;
	/**
	 * Index into listMap of the card in use; it starts at the first card and is changed only by
	 * onListClick.
	 */
	private int selectPosition = 0;
	/**
	 * Set from a successful send-code reply and sent back with the payment, so a payment is tied
	 * to the SMS code request that produced it.
	 */
	private String orderId = null;
	private MyTask mTask;
	private Timer mTimer;
	@SuppressLint("HandlerLeak")
	private Handler mHandler;
	/**
	 * Read on the timer thread by MyTask and set on the main thread by handleMessage; once true,
	 * ticks stop being forwarded.
	 */
	private boolean isPause = false;
	private final int WAIT_TIME = 60;
	private int reSendTime;
	/**
	 * Tag placed in Message.arg1 by MyTask so that handleMessage can tell countdown ticks apart
	 * from other messages.
	 */
	private static final int HANDLER_TYPE_TIMER = 1111 + 68796;

	/**
	 * The list is created here so that it already exists when changeToMap fills it during
	 * onCreate.
	 */
	public PCSafepassActivity() {
		listMap = new ArrayList<Map<String, String>>();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, otherwise the platform
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pc_safepass_layout);
		// The handler is created on the main thread with this activity as its callback, so both
		// posted runnables and timer messages run there.
		mHandler = new Handler(this);
		getIntentData();
		// Parsing has to come before initView and before the popup is built, because both read
		// listMap at once.
		changeToMap(bankList);
		initView();
		popWidow = new PCSafepassPopWindow(this, listMap);
		popWidow.setOnAddClickListener(this);
		popWidow.setOnListItemClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	String getKeyForMerid() {
		return PCUtil.getKeyForJiuchengMerid(merId);
	}

	/**
	 * Binds the views, shows the amount and the details of the card at selectPosition, and
	 * registers this activity as the click listener.
	 */
	private void initView() {

		back = (ImageView) findViewById(R.id.cashier_back);
		title = (TextView) findViewById(R.id.head_tv);
		needMoney = (TextView) findViewById(R.id.safepass_need_money);
		bank = (RelativeLayout) findViewById(R.id.safepass_bank);
		getCode = (Button) findViewById(R.id.identify_code);
		phoneNo = (TextView) findViewById(R.id.phonenum);
		code = (EditText) findViewById(R.id.safepass_code);
		pay = (TextView) findViewById(R.id.safepass_pay);
		bankCard = (TextView) findViewById(R.id.bankcard);

		title.setText("快捷支付");
		// needPay is divided by 100 before formatting, so an extra of 12345 is shown from 123.45.
		needMoney.setText(PCUtil.formateRate2(PCUtil.getDouble(needPay) / 100 + ""));
		String bankNo = listMap.get(selectPosition).get("bankCard");
		// Only the last four characters of the card number are shown, matching the row format
		// built by the popup.
		bankNo = bankNo.substring(bankNo.length() - 4);
		String cardType = listMap.get(selectPosition).get("cardType");
		cardType = PCSafepassPopWindow.getCardType(cardType);
		bankCard.setText(PCSafepassPopWindow.matchBank(listMap.get(selectPosition).get("bankAbbr")) + " " + cardType + "  (" + bankNo
				+ ")");
		phoneNo.setText(listMap.get(selectPosition).get("mobileNo"));

		back.setOnClickListener(this);
		getCode.setOnClickListener(this);
		pay.setOnClickListener(this);
		bank.setOnClickListener(this);
	}

	private void getIntentData() {
		needPay = getIntent().getStringExtra("needPay");
		bankList = getIntent().getStringExtra("bankList");
		merId = getIntent().getStringExtra("merId");
		merOrderNo = getIntent().getStringExtra("merOrderNo");
		memberId = getIntent().getStringExtra("memberId");
		tranDate = getIntent().getStringExtra("tranDate");
		tranTime = getIntent().getStringExtra("tranTime");
		orderEndTime = getIntent().getStringExtra("orderEndTime");
		orderAmt = getIntent().getStringExtra("orderAmt");
		discountAmt = getIntent().getStringExtra("discountAmt");

		marAfterUrl = getIntent().getStringExtra("marAfterUrl");
		channelId = getIntent().getStringExtra("channelId");
		hasPay = getIntent().getStringExtra("hasPay");
	}

	/**
	 * Separate ifs are used, but the view ids differ, so only one branch runs per click.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cashier_back) {
			finish();
		}
		if (v.getId() == R.id.identify_code) {
			getIdentifyCode();
		}
		if (v.getId() == R.id.safepass_bank) {
			popWidow.showAsDropDown(v);
		}
		// Paying requires a six-character code and an orderId from an earlier successful code
		// request; the code check shows its own toast.
		if (v.getId() == R.id.safepass_pay) {
			if (isInputValid()) {
				if (orderId != null) {
					requestSafepassPay();
				} else {
					Toast.makeText(this, "请获取验证码", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Builds the payment request: the signature is computed over the same field values that go
	 * into the parameter map, plus the selected card's payAgrno, the stored orderId and the typed
	 * SMS code.
	 */
	private void requestSafepassPay() {
		String mOrderAmt = PCUtil.formatRate(PCUtil.getDouble(orderAmt) * 100 + "");
		String dis = PCUtil.formatRate(PCUtil.getDouble(discountAmt) * 100 + "");
		// discAmt is the scaled order amount minus the scaled discount amount, for example 100.00
		// and 80.00 become 10000 and 8000, giving 2000.
		String discAmt = PCUtil.getInt(PCUtil.formatRate(PCUtil.getDouble(orderAmt) * 100 + "")) - PCUtil.getInt(dis) + "";
		String needMoney = getNeedMoney();
		String payAgrNo = listMap.get(selectPosition).get("payAgrno");
		String smsCode = code.getText().toString();
		String signMsg = PCApiParamterList.signSafePay(merId, merOrderNo, memberId, tranDate, tranTime, marAfterUrl, discAmt, mOrderAmt,
				needMoney, orderEndTime, payAgrNo, orderId, smsCode);
		String signature = null;
		try {
			signature = PCSign.sign(signMsg, getKeyForMerid());
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, String> list = PCApiParamterList.safePayListNew(merId, merOrderNo, memberId, tranDate, tranTime, marAfterUrl, discAmt,
				mOrderAmt, needMoney, orderEndTime, payAgrNo, orderId, smsCode, signature);
		// The same service path is used for sending the code, paying and binding a card; only the
		// parameters differ.
		String payPath = PCUtil.getCommonValues(40);
		String parm = null;
		try {
			parm = PCApiParamterList.getReqContent(list);
		} catch (IOException e) {
			e.printStackTrace();
		}
		goSafePassPay(payPath, parm);
	}

	/**
	 * Shows a dialog that cannot be cancelled while doBack runs the network call, then handles the
	 * reply.
	 */
	private void goSafePassPay(final String payPath, final String list) {
		final ProgressDialog dialog = new ProgressDialog(this,R.style.pc_MyDialog);
		dialog.setCancelable(false);
		dialog.setMessage("正在支付，请稍后...");
		dialog.show();
		RMFutureTask.getInstance(new RMFutureTask.OnResultListener() {

			@Override
			public void postDo(final String object) {
				// postDo hands the result to mHandler so that the dialog and the views are only
				// touched on the main thread.
				mHandler.post(new Runnable() {
					public void run() {
						dialog.cancel();
						handleSafePassPay(object);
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
	 * A null response means the call produced nothing and is reported as a connection failure; a
	 * respCode of 0000 means success and any other code shows respMsg.
	 */
	private void handleSafePassPay(String response) {
		if (response != null) {
			try {
				Log.e("result", response);
				JSONObject json = new JSONObject(response);
				String respCode = json.getString("respCode");
				if ("0000".equals(respCode)) {

					Intent intent = new Intent(this, PCCashierActivity.class);
					// Result code 800 tells the caller that payment succeeded before this screen
					// closes.
					this.setResult(800, intent);
					finish();
				} else {
					String respMsg = json.getString("respMsg");
					Toast.makeText(this, respMsg, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds the send-code request from the same amounts and card as the payment, but without
	 * orderId or an SMS code.
	 */
	private void getIdentifyCode() {
		String mOrderAmt = PCUtil.formatRate(PCUtil.getDouble(orderAmt) * 100 + "");
		String dis = PCUtil.formatRate(PCUtil.getDouble(discountAmt) * 100 + "");
		String discAmt = PCUtil.getInt(PCUtil.formatRate(PCUtil.getDouble(orderAmt) * 100 + "")) - PCUtil.getInt(dis) + "";
		String needMoney = getNeedMoney();
		String payAgrNo = listMap.get(selectPosition).get("payAgrno");
		String signMsg = PCApiParamterList.signSafeSendCode(merId, merOrderNo, memberId, tranDate, tranTime, marAfterUrl, discAmt, mOrderAmt,
				needMoney, orderEndTime, payAgrNo);
		String signature = null;
		try {
			signature = PCSign.sign(signMsg, getKeyForMerid());
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, String> list = PCApiParamterList.safeSendListNew(merId, merOrderNo, memberId, tranDate, tranTime, marAfterUrl, discAmt,
				mOrderAmt, needMoney, orderEndTime, payAgrNo, signature);
		String payPath = PCUtil.getCommonValues(40);
		String parm = null;
		try {
			parm = PCApiParamterList.getReqContent(list);
		} catch (IOException e) {
			e.printStackTrace();
		}
		goIdentifyCode(payPath, parm);
	}

	private void goIdentifyCode(final String payPath, final String list) {
		final ProgressDialog dialog = new ProgressDialog(this,R.style.pc_MyDialog);
		dialog.setCancelable(false);
		dialog.setMessage("正在发送...");
		dialog.show();
		RMFutureTask.getInstance(new RMFutureTask.OnResultListener() {

			@Override
			public void postDo(final String object) {
				mHandler.post(new Runnable() {
					public void run() {
						dialog.cancel();
						handleIdentifyCode(object);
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
	 * On success the orderId is kept for the payment and a countdown starts that blocks resending
	 * for WAIT_TIME seconds.
	 */
	private void handleIdentifyCode(String response) {
		if (response != null) {
			try {
				Log.e("result", response);
				JSONObject json = new JSONObject(response);
				String respCode = json.getString("respCode");
				if ("0000".equals(respCode)) {
					orderId = json.getString("orderId");
					// A daemon timer, so it does not keep the process alive; its first tick comes
					// after one second and then every second.
					mTimer = new Timer(true);
					mTask = new MyTask();
					mTimer.schedule(mTask, 1000, 1000);
					// The counter is reset and isPause cleared on each successful send, so a fresh
					// countdown of 60 starts each time.
					reSendTime = WAIT_TIME;
					isPause = false;
					getCode.setEnabled(false);
				} else {
					String respMsg = json.getString("respMsg");
					Toast.makeText(this, respMsg, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Requests binding of a new card; the signature covers the order and amount fields but no card
	 * agreement, since no bound card is involved.
	 */
	protected void requestSafeBindPay() {
		String safeOrderAmt = PCUtil.formatRate(PCUtil.getDouble(orderAmt) * 100 + "");// 订单金额
		String dis = PCUtil.formatRate(PCUtil.getDouble(discountAmt) * 100 + "");
		// 优惠金额
		String discAmt = PCUtil.getInt(PCUtil.formatRate(PCUtil.getDouble(orderAmt) * 100 + "")) - PCUtil.getInt(dis) + "";// 折扣金额
		String needMoney = getNeedMoney();// 需要支付的金额
		String signMsg = PCApiParamterList.signSafeBindPay(merId, merOrderNo, tranDate, tranTime, marAfterUrl, // 前台通知
				discAmt, // 优惠金额
				safeOrderAmt, // 订单金额
				needMoney, // 支付金额
				memberId, orderEndTime);
		String signature = null;
		try {
			signature = PCSign.sign(signMsg, getKeyForMerid());
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, String> list = PCApiParamterList.safeBindPayListNew(merId, merOrderNo, tranDate, tranTime, marAfterUrl, discAmt,
				safeOrderAmt, needMoney, memberId, orderEndTime, signature);
		String payPath = PCUtil.getCommonValues(40);
		String parm = null;
		try {
			parm = PCApiParamterList.getReqContent(list);
		} catch (IOException e) {
			e.printStackTrace();
		}
		goSafeBindPay(payPath, parm);

	}

	/**
	 * Unlike the other two requests, no progress dialog is shown while this call runs.
	 */
	private void goSafeBindPay(final String payPath, final String list) {
		RMFutureTask.getInstance(new RMFutureTask.OnResultListener() {

			@Override
			public void postDo(final String object) {
				mHandler.post(new Runnable() {
					public void run() {
						handleSafeBindPay(object);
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
	 * On success the reply's ParamData JSON is turned into a map, flattened by
	 * PCApiParamterList.split and passed with RedirectUrl and pageReturnUrl to the web activity,
	 * which is started for a result.
	 */
	private void handleSafeBindPay(String response) {
		if (response != null) {
			try {
				Log.e("result===", response);
				JSONObject jsonObject = new JSONObject(response);
				String respCode = jsonObject.getString("respCode");
				if ("0000".equals(respCode)) {
					String RedirectUrl = jsonObject.getString("RedirectUrl");
					String ParamData = jsonObject.getString("ParamData");
					Map<String, Object> map = PCApiParamterList.getMapForJson(ParamData);
					String pageReturnUrl = (String) map.get("pageReturnUrl");
					String param = PCApiParamterList.split(map);
					Intent safeWebIntent = new Intent(this, PCSafepassWebActivity.class);
					safeWebIntent.putExtra("url", RedirectUrl);
					safeWebIntent.putExtra("param", param);
					safeWebIntent.putExtra("pageReturnUrl", pageReturnUrl);
					safeWebIntent.putExtra("from", "safepass");
					// Request code 10; onActivityResult acts on the result code only, not on this
					// value.
					startActivityForResult(safeWebIntent, 10);
				} else {
					String respMsg = jsonObject.getString("respMsg");
					Toast.makeText(this, respMsg, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
	}

	private boolean isInputValid() {
		boolean temp = false;
		if (!(code.getText().toString().length() == 6)) {
			Toast.makeText(this, "请输入6位短信验证码", Toast.LENGTH_SHORT).show();
		} else {
			temp = true;
		}
		return temp;
	}

	/**
	 * Called by the popup's add-card entry, which starts the bind flow.
	 */
	@Override
	public void onClickAddCard() {
		requestSafeBindPay();
	}

	/**
	 * The popup's row positions line up with listMap indexes, so position selects the card whose
	 * payAgrno and phone number later requests use.
	 */
	@Override
	public void onListClick(String TextString, int position) {
		selectPosition = position;
		bankCard.setText(TextString);
		phoneNo.setText(listMap.get(selectPosition).get("mobileNo"));
	}

	/**
	 * Result code 900 from the web activity is passed on to this screen's caller, and this screen
	 * then closes; other results leave it open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 900) {
			Intent intent = new Intent(PCSafepassActivity.this, PCCashierActivity.class);
			this.setResult(resultCode, intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Expects records separated by "|", each made of "key=value" pairs joined by "&", for example
	 * "bankCard=6222001234&cardType=1|bankCard=...".
	 */
	private void changeToMap(String bankList) {
		String[] list = bankList.split("\\|");
		for (int i = 0; i < list.length; i++) {
			String[] listSub = list[i].split("&");
			Map<String, String> map = new HashMap<String, String>();
			for (int j = 0; j < listSub.length; j++) {
				// The limit of -1 keeps trailing empty strings, so "mobileNo=" is stored with an
				// empty value instead of producing a one-element array.
				String[] listsub = listSub[j].split("=", -1);
				map.put(listsub[0], listsub[1]);
			}
			listMap.add(map);
		}
	}

	/**
	 * For the one listed channelId the amount due is the scaled orderAmt minus hasPay; for all
	 * others it is the scaled discountAmt minus hasPay, for example 80.00 and a hasPay of 500 give
	 * 8000 - 500 = 7500.
	 */
	private String getNeedMoney() {
		String needMoney;
		if (channelId.equals("91111114")) {
			needMoney = PCUtil.getInt(PCUtil.formatRate(PCUtil.getDouble(orderAmt) * 100 + "")) - PCUtil.getInt(hasPay) + "";
		} else {
			needMoney = PCUtil.getInt(PCUtil.formatRate(PCUtil.getDouble(discountAmt) * 100 + "")) - PCUtil.getInt(hasPay) + "";
		}
		return needMoney;
	}

	/**
	 * Runs on the timer thread and only posts a message, because the button may only be changed on
	 * the main thread.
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
	 * Each tick lowers reSendTime by one: starting from 60, the button reads 59s down to 1s, and
	 * at 0 it is enabled again with its original label and the timer is cancelled.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.arg1) {
		case HANDLER_TYPE_TIMER:
			reSendTime--;

			if (reSendTime > 0) {
				isPause = false;
				getCode.setEnabled(false);
				getCode.setText(reSendTime + "s");
			} else {
				isPause = true;
				getCode.setEnabled(true);
				getCode.setText("获取验证码");
				mTimer.cancel();
			}

			break;

		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

}
