/*
 * Runs a checkout screen for one merchant order. It reads the order from the launching intent,
 * asks the server which payment channels to show, sends the chosen channel's signed request, and
 * then re-queries the order's paid state after each attempt. Every server call puts a url and
 * urlParm Bundle on a message from getMsgObj and passes it to sendState. Replies come back to
 * replyMessage, or to update, under the same what code and are routed to a handle method. The go…
 * flags record how each channel was handed off, so onRestart knows whether to re-query. A paid
 * order finishes the screen with result code 20 and a PayStatue extra.
 */
package com.example.plugincashier;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.PatternMatcher;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.ixrarex.bailianmobile.helper.RMMainOpenApiHelper;
import cn.com.ixrarex.bailianmobile.mvp.RMBaseActivity;
import cn.com.ixrarex.bailianmobile.network.PCApiParamterList;
import cn.com.ixrarex.bailianmobile.network.PCBillWebviewActivity;
import cn.com.ixrarex.bailianmobile.network.PCCashierProxy;
import cn.com.ixrarex.bailianmobile.network.PCMainActivity;
import cn.com.ixrarex.bailianmobile.network.PCMemberActivity;
import cn.com.ixrarex.bailianmobile.network.PCPayResult;
import cn.com.ixrarex.bailianmobile.network.PCPointActivity;
import cn.com.ixrarex.bailianmobile.network.PCSafepassWebActivity;
import cn.com.ixrarex.bailianmobile.network.PCSign;
import cn.com.ixrarex.bailianmobile.network.PCUtil;
import cn.com.ixrarex.bailianmobile.page.discovery.ViewFind;
import cn.com.ixrarex.bailianmobile.utils.RMComUtils;
import cn.com.ixrarex.bailianmobile.view.widget.BLToast;
import cn.com.ixrarex.data.entity.COMResource;
import cn.com.ixrarex.data.entity.COMResourceItem;

import com.alipay.sdk.app.PayTask;
import com.bestpay.app.PaymentTask;
import com.bl.sdk.utils.MD5;
import com.example.caller.BankABCCaller;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as click listener for every pay row, the back image and the banner close button. It also
 * implements RMMainOpenApiHelper.OnBroadCastReceiveListener, whose onReceive(Context, Intent, int)
 * lets the OK-card channel deliver a raw result by action id.
 */
public class PCCashierActivity extends RMBaseActivity implements View.OnClickListener, RMMainOpenApiHelper.OnBroadCastReceiveListener {

	public static final String tag = PCCashierActivity.class.getSimpleName();

	/**
	 * What code under which the Alipay worker thread posts its SDK result; replyMessage sends
	 * what==1 to handleAlipay(Message), so it must not clash with the 12–21 and 34 codes used for
	 * server replies.
	 */
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * Action id that onReceive(Context, Intent, int) matches before passing the intent's resultRaw
	 * string to handleAnfubaoPay.
	 */
	public static final int ANFUBAO_PAY = 65;
	private RelativeLayout pointPay;
	private RelativeLayout memberPay;
	private RelativeLayout wechatPay;
	private RelativeLayout billPay;
	private RelativeLayout tenPay;
	private RelativeLayout aliPay;
	private RelativeLayout safePass;
	private RelativeLayout yinLianPay;
	/**
	 * Overwritten by every ReturnResv entry in handleOrderInfo, so after the loop it holds the
	 * last entry's ChannelId unless the override after the loop replaces it.
	 */
	private String channelId = "";
	private RelativeLayout integration;

	private TextView fuWuFei;
	

	private TextView needPayTv;
	private TextView orderMoneyTv;
	private PayReq req;

	/**
	 * Created in init; genAppSign appends every WeChat signing string to it, so it grows by one
	 * entry per WeChat attempt.
	 */
	private StringBuffer sb;
	private String merId;
	private String merOrderNo;
	private String tranDate;
	private String tranTime;
	private String memberId;
	/**
	 * orderAmt and discountAmt are decimal strings from the intent; every request multiplies them
	 * by 100 before sending, while the screen shows them unscaled.
	 */
	private String orderAmt;
	private String discountAmt;

	private String marAfterUrl;

	/**
	 * Amount still owed, in hundredths, as a string; only handleOrderInfo sets it, and
	 * getNeedMoney and the member/point intents read it, so it is null until the first order reply
	 * arrives.
	 */
	private String needPay;
	/**
	 * PayAmt from the order query, in hundredths; handleOrderInfo divides it by 100 for the payAmt
	 * result extra.
	 */
	private String hasPay;

	private String orderEndTime;

	private String subId;

	/**
	 * dialog covers order queries and dialogPay covers pay-channel requests; findView creates both
	 * as non-cancelable, and the show/close helpers check isShowing so repeated calls do nothing.
	 */
	private ProgressDialog dialog;
	private ProgressDialog dialogPay;

	/**
	 * Set when a channel hands off to an external app or SDK; onRestart re-queries the order while
	 * any of these is true, and handleOrderInfo clears them on its non-success branches.
	 */
	private boolean goWechat = false;
	private boolean goBill = false;
	private boolean goTenpay = false;
	/**
	 * goMember, goPoint and goSafe mark a trip to an in-app activity; while one is set, onRestart
	 * skips the re-query and clears the flags instead.
	 */
	private boolean goMember = false;
	private boolean goPoint = false;
	private boolean goSafe = false;

	private boolean goYinLian = false;
	private boolean goAnfubao = false;
	private boolean goABPay = false;

	private boolean goEPay = false;

	/**
	 * getIntentData and init both force this to "1" whatever the intent carries; handlePayList
	 * compares it with "0" to decide whether the member and point rows are shown.
	 */
	private String payType;

	private TextView point_service_charge;
	private TextView member_service_charge;
	
	private IWXAPI api;

	@ViewFind
	TextView alipayDesc;

	@ViewFind
	TextView pointDesc;
	@ViewFind
	TextView memberDesc;
	@ViewFind
	TextView wechatDesc;
	@ViewFind
	TextView tenpayDesc;
	@ViewFind
	TextView billDesc;
	@ViewFind
	TextView intergrationDesc;
	@ViewFind
	TextView safeDesc;
	@ViewFind
	TextView yinLianDesc;
	@ViewFind
	TextView anfubaoDesc;
	@ViewFind
	TextView nonghangDesc;
	@ViewFind
	TextView eDesc;

	@ViewFind
	TextView ixrarex_member_font;
	@ViewFind
	TextView ixrarex_card_font;
	@ViewFind
	TextView ixrarex_common_font;
	@ViewFind
	TextView wechat_pay_font;
	@ViewFind
	TextView alipay_pay_font;
	@ViewFind
	TextView union_pay_font;
	@ViewFind
	TextView okcard_pay_font;
	@ViewFind
	TextView nonghang_pay_font;
	@ViewFind
	TextView e_pay_font;
	
	
	@ViewFind
	RelativeLayout anfubaoPay;

	@ViewFind
	RelativeLayout nonghangPay;
	
	@ViewFind
	RelativeLayout ePay;

	@ViewFind
	TextView payment_platform2;

	private PaymentTask mPaymentTask;

	private LinearLayout bulletin_board;

	private TextView content;

	/**
	 * Keeps the banner rotation running; closeTopAd sets it false, and the posted runnable then
	 * stops rescheduling itself.
	 */
	private boolean closeLooper = true;

	/**
	 * Rotation counter for the banner; it starts at 0 because handleResource already shows ad 0,
	 * so the first tick shows ad 1.
	 */
	private int Bulletin_board_now = 0;

	/**
	 * Result of the last isInstallOkApp check; getAnfubaoPay uses it to pick TranType, and
	 * handleAnfubaoPay uses it to accept the "1018" app-launch reply.
	 */
	private boolean isInstallOkApp = false;

	/**
	 * Deep-link intent captured by okCardReceiver; onResume reads it once and then nulls it, so
	 * each callback is handled a single time.
	 */
	private Intent okCallBackIntent;

	/**
	 * WeChat app, merchant and partner-key values, read in getIntentData with a fallback when the
	 * intent lacks them; init and sendPayReq register the app id, and genAppSign appends the
	 * partner key to the signing string.
	 */
	private String kBLCashierWeChatAPP_id;
	private String kBLCashierWeChatMCH_id;
	private String kBLCashierWeChatPARTNER_id;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// requestWindowFeature must run before content is set, so it comes ahead of super.onCreate
		// and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pc_activity_cashier);
		RMComUtils.mLog(tag, "住线程==" + Thread.currentThread());
		// Intent data must be read first, because init builds BigDecimals from orderAmt and
		// discountAmt and throws if either is null or not numeric.
		getIntentData();
		// The @ViewFind fields are never assigned anywhere else in this class, so setListener and
		// handlePayList depend on this call running before them.
		ViewFind.Bind.init(this);
		findView();
		setListener();
		// init needs the views from findView (fuWuFei and the charge labels), so it comes after
		// that call.
		init();
		// Asks for the client resource list under code 34; the reply comes back through
		// replyMessage to handleResource, which fills the top banner.
		sendState(getMsgObj(34, "3040199"));
		// The pay-method and order-info requests go out together; their replies (what 12 and 13)
		// may come back in either order, and each one updates different views.
		requestPayMethod();
		requestOrderInfo();
		// The OK-card receiver must be registered here because onDestroy always unregisters it,
		// and unregistering a receiver that was never registered throws.
		initOkCardBroadCast();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// okCallBackIntent is set only by okCardReceiver; both readers run before it is cleared,
		// and each catches its own failure so one cannot block the other.
		if(okCallBackIntent != null){
			getAnfubaoStatus();
			getABPayStatus();
			okCallBackIntent = null;
		}
		
	}

	private void getABPayStatus() {
		try {
			// Only logs the bank's parameter; the paid state itself is confirmed later, when
			// onRestart calls requestOrderInfo because goABPay is set.
			String from_bankabc_param = okCallBackIntent.getStringExtra("from_bankabc_param");
			RMComUtils.mLog(tag, "农行返回参数==" + from_bankabc_param);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getAnfubaoStatus() {
		try {
			// A callback with no data Uri throws here and the catch swallows it; "CANCEL" shows a
			// toast, "SUCCESS" only logs, and any other status is ignored.
			String status = okCallBackIntent.getData().getQueryParameter("status");
			if("CANCEL".equals(status)){
				BLToast.showToast(this, "ok支付交易取消");
			}else if("SUCCESS".equals(status)){
				RMComUtils.mLog(tag, "ok支付成功");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Dismisses both progress dialogs before the window goes away; each close helper does
		// nothing if its dialog is already hidden.
		closePayDialog();
		closeDialog();
		unregisterReceiver(okCardReceiver);
		// Drops the banner runnable from looperResurce, which would otherwise keep posting itself
		// every DELAY_NOTICE_TIME after the activity is gone.
		getRepHandler().removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e(tag, "onRestart");
		// Returning from an external payer re-queries the order; returning from an in-app member,
		// point or safe screen does not, because that screen's result already reached
		// onActivityResult.
		if ((goWechat || goBill || goTenpay || goYinLian || goAnfubao || goABPay || goEPay) && !goMember && !goPoint && !goSafe) {
			RMComUtils.mLog(tag, "onRestart requestOrderInfo");
			requestOrderInfo();
		}
		// This reset does not touch goBill or goTenpay, which handleOrderInfo clears instead.
		if (goMember || goPoint || goSafe) {
			goSafe = false;
			goMember = false;
			goPoint = false;
			goWechat = false;
			goYinLian = false;
			goAnfubao = false;
			goABPay = false;
			goEPay = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String pay_result = null;
		try {
			// data may be null, for example after a plain back press, in which case this throws
			// and pay_result stays null.
			pay_result = data.getExtras().getString("pay_result");
			Log.i(tag, "银联返回标识==" + pay_result);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// handleEPayCallBack runs for every result; it only toasts when the intent carries a
		// "result" extra.
		handleEPayCallBack(resultCode, data);
		
		// resultCode 0 and 300 skip the refresh. Any other code either interprets the UnionPay
		// pay_result or, when there is none (member, point, bill or web screens), re-queries the
		// order.
		if (resultCode != 300 && resultCode != 0) {
			if (pay_result != null) {
				handleUnionResult(pay_result);
			} else {
				requestOrderInfo();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void handleEPayCallBack(int resultCode, Intent data) {
		if(data != null){
			try {
				String result = data.getStringExtra("result");
				if(result != null){
					// resultCode 0 shows the cancel toast and 1 the failure toast; other codes
					// show nothing here, and the order re-query below decides the outcome.
					if(resultCode == 0){
						Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
					}
					if(resultCode == 1){
						Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Same confirmation as goBackDialog; confirming returns result code 20 with PayStatue "2"
		// to the caller instead of a plain back.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("订单还没完成，稍后可以继续支付，确定离开么？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(PCCashierActivity.this, PCMainActivity.class);
				intent.putExtra("PayStatue", "2");
				intent.putExtra("Message", "取消支付");
				setResult(20, intent);
				finish();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * pay_result is non-null here because onActivityResult checks it first; "success" re-queries
	 * the order so the server's state decides completion, and any other unknown value is ignored.
	 */
	private void handleUnionResult(String pay_result) {
		if (pay_result.equals("success")) {
			requestOrderInfo();
		} else if (pay_result.equals("fail")) {
			Toast.makeText(this, "支付失败！", Toast.LENGTH_SHORT).show();
		} else if (pay_result.equals("cancel")) {
			Toast.makeText(this, "用户取消支付", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Only stores the deep-link intent; it is processed in onResume, once the screen is back in
	 * front.
	 */
	private BroadcastReceiver okCardReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			RMComUtils.mLog(tag, "okCardReceiver onreceive" + intent);
			okCallBackIntent = intent;
		}
	};
	
	private void initOkCardBroadCast() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_VIEW);
		intentFilter.addDataAuthority("ibaiLian", null);
		intentFilter.addDataScheme("blmodule");
		intentFilter.addDataPath("/cashier", PatternMatcher.PATTERN_PREFIX);
		registerReceiver(okCardReceiver, intentFilter);
	}
	
	private void showDialog() {
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	private void closeDialog() {
		if (dialog.isShowing()) {
			dialog.cancel();
		}
	}

	@Override
	public void update(Message msg) {
		RMComUtils.mLog(tag, getClass().getSimpleName() + " update 接受消息====" + msg.what + "===" + msg.arg1 + "===" + msg.obj);
		if (msg.what == 14) {
			handlePreOrderLast(msg.obj);
		}
	}

	/**
	 * Signs the order query with the key for merId and sends it under what 13; the progress dialog
	 * shown here is closed by handleOrderInfo when the reply arrives.
	 */
	private void requestOrderInfo() {
		try {
			String version = "20140728";
			String tranType = "0502";
			String signMsg = PCApiParamterList.signOrderInfo(merId, merOrderNo, tranDate, tranType, version);
			String signature = null;
			try {
				// If signing throws, signature stays null and the request is still sent; the
				// server's reply then decides the outcome.
				signature = PCSign.sign(signMsg, PCUtil.getKeyForJiuchengMerid(merId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			Map<String, String> list = PCApiParamterList.OrderInfoListNew(version, merId, merOrderNo, tranDate, tranType, signature);
			String url = PCUtil.getCommonValues(38);
			String parm = PCApiParamterList.getReqContent(list);
			Message msgObj = getMsgObj(13, null);
			Bundle data = new Bundle();
			data.putString("url", url);
			data.putString("urlParm", parm);
			msgObj.setData(data);
			showDialog();
			sendState(msgObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends MerId, TranDate, SubId and Signature as a JSON body under what 12; a missing SubId is
	 * sent as an empty string, the same value that was signed, so the signature and the body
	 * agree.
	 */
	private void requestPayMethod() {

		JSONObject obj = new JSONObject();

		String sub = subId == null ? "" : subId;

		String signMsg = PCApiParamterList.signPayMethod(merId, tranDate, sub);
		String signature = null;
		try {
			signature = PCSign.sign(signMsg, PCUtil.getKeyForJiuchengMerid(merId));
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			obj.put("MerId", merId);
			obj.put("TranDate", tranDate);
			obj.put("SubId", sub);
			obj.put("Signature", signature);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RMComUtils.mLog(tag, "=====获取支付方式====" + obj.toString());
		Message msgObj = getMsgObj(12, null);
		Bundle data = new Bundle();
		data.putString("url", PCUtil.getCommonValues(37));
		data.putString("urlParm", obj.toString());
		msgObj.setData(data);
		sendState(msgObj);
	}

	private void init() {
		// Whatever came from the intent, payType ends as "1".
		payType = payType == null ? "1" : "1";

		BigDecimal bigorderAmt = new BigDecimal(orderAmt);
		BigDecimal bigdiscountAmt = new BigDecimal(discountAmt);

		// The service charge is orderAmt minus discountAmt: "12.50" and "10.00" give 2.5, shown as
		// "￥2.5", and the same number fills both charge labels. A difference of zero hides the
		// banner line and leaves the labels untouched.
		double service_charge = bigorderAmt.subtract(bigdiscountAmt).doubleValue();

		if (service_charge != 0) {
			fuWuFei.setVisibility(View.VISIBLE);
			String shouFei = "需收取：" + "<font color='#e62233'>" + "￥" + service_charge + "</font>" + " 服务费";
			fuWuFei.setText(Html.fromHtml(shouFei));
			String charge = String.format(getString(R.string.charge), "" + service_charge);
			point_service_charge.setText(charge);
			member_service_charge.setText(charge);
		} else {
			fuWuFei.setVisibility(View.INVISIBLE);
			String shouFei = "需收取：" + "<font color='#e62233'>" + "￥" + "0.00" + "</font>" + " 服务费";
			fuWuFei.setText(Html.fromHtml(shouFei));
		}
		
		// The WeChat API object and PayReq are created once here and reused for every WeChat
		// attempt.
		api = WXAPIFactory.createWXAPI(this, null);
		req = new PayReq();
		sb = new StringBuffer();
		api.registerApp(kBLCashierWeChatAPP_id);
	}

	private void setListener() {
		back.setOnClickListener(this);
		integration.setOnClickListener(this);
		memberPay.setOnClickListener(this);
		pointPay.setOnClickListener(this);
		wechatPay.setOnClickListener(this);
		billPay.setOnClickListener(this);
		tenPay.setOnClickListener(this);
		aliPay.setOnClickListener(this);
		safePass.setOnClickListener(this);
		yinLianPay.setOnClickListener(this);
		anfubaoPay.setOnClickListener(this);
		nonghangPay.setOnClickListener(this);
		ePay.setOnClickListener(this);
		
		// The banner close button has no field, so it is looked up directly; onClick sends its id
		// to closeTopAd.
		findViewById(R.id.cancel_img).setOnClickListener(this);

	}

	private ImageView back;

	private TextView jifenTv;
	private TextView jifenDiscount;
	@ViewFind
	RelativeLayout shouyintaiLayout;

	private void findView() {

		content = (TextView) findViewById(R.id.content);
		bulletin_board = (LinearLayout) findViewById(R.id.bulletin_board);

		// These lookups must run before setListener and init, which call methods on the views
		// without null checks.
		back = (ImageView) findViewById(R.id.cashier_back);
		pointPay = (RelativeLayout) findViewById(R.id.point);
		memberPay = (RelativeLayout) findViewById(R.id.member);
		wechatPay = (RelativeLayout) findViewById(R.id.wechat);
		billPay = (RelativeLayout) findViewById(R.id.bill);
		tenPay = (RelativeLayout) findViewById(R.id.tenpay);
		aliPay = (RelativeLayout) findViewById(R.id.alipay);
		safePass = (RelativeLayout) findViewById(R.id.safepass);
		yinLianPay = (RelativeLayout) findViewById(R.id.yinLianPay);
		integration = (RelativeLayout) findViewById(R.id.integration);
		jifenTv = (TextView) findViewById(R.id.cashier_jifen);
		jifenDiscount = (TextView) findViewById(R.id.discount_money);
		needPayTv = (TextView) findViewById(R.id.ready_pay);
		orderMoneyTv = (TextView) findViewById(R.id.order_money);
		point_service_charge = (TextView) findViewById(R.id.point_service_charge);
		member_service_charge = (TextView) findViewById(R.id.member_service_charge);
		fuWuFei = (TextView) findViewById(R.id.fuWuFei);

		// Both dialogs are non-cancelable, so only closeDialog or closePayDialog dismisses them.
		dialog = new ProgressDialog(this, R.style.pc_MyDialog);
		dialog.setCancelable(false);

		dialogPay = new ProgressDialog(this, R.style.pc_MyDialog);
		dialogPay.setCancelable(false);

	}

	private void showPayDialog(String msg) {
		if (!dialogPay.isShowing()) {
			dialogPay.setMessage(msg);
			dialogPay.show();
		}
	}

	private void closePayDialog() {
		if (dialogPay.isShowing()) {
			dialogPay.cancel();
		}
	}

	@Override
	public Object getClassName() {
		return new PCCashierActivityPresenter();
	}

	@Override
	public void onClick(View v) {

		// The checks are independent ifs rather than else-ifs; each view has its own id, so one
		// click triggers exactly one action.
		if (v.getId() == R.id.cancel_img) {
			closeTopAd();
		}

		if (v.getId() == R.id.nonghangPay) {
			getABPay();
		}

		if (v.getId() == R.id.point) {
			getPointPay();
		}

		if (v.getId() == R.id.wechat) {
			getWechatPay();
		}
		if (v.getId() == R.id.member) {
			getMemberPay();
		}
		if (v.getId() == R.id.yinLianPay) {
			getUnionPay();
		}
		if (v.getId() == R.id.cashier_back) {
			goBackDialog();
		}
		if (v.getId() == R.id.alipay) {
			getAliPay();
		}
		if (v.getId() == R.id.anfubaoPay) {
			getAnfubaoPay();
		}
		if (v.getId() == R.id.bill) {
			getBillPay();
		}
		if(v.getId() == R.id.ePay){
			getEPay();
		}

	}

	private void getBillPay() {
		// Amounts go out in hundredths: orderAmt "12.50" becomes 1250 and discountAmt "10.00"
		// becomes 1000, so discAmt is 1250 − 1000 = 250. That is the difference, not the
		// discounted price.
		String billOrderAmt = PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100);
		String dis = PCUtil.formatRate("" + (PCUtil.getDouble(discountAmt)) * 100);
		String discAmt = "" + (PCUtil.getInt(PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100)) - PCUtil.getInt(dis));
		;
		String version = "20140728";
		String bankInstNo = "700000000000006";
		String tradeType = "APP";
		String blchannelId = "1";
		String CommodityMsg = "i百联商品";
		String needMoney = getNeedMoney();
		// TranType "0018" matches the BankList entry that makes handlePayList show this row; the
		// same values go into both the signing string and the parameter map, so they must change
		// together.
		String signMsg = PCApiParamterList.signBillPay(version, merId, merOrderNo, tranDate, "0018", tranTime, marAfterUrl, discAmt, blchannelId, CommodityMsg,
				tradeType, bankInstNo, billOrderAmt, needMoney, orderEndTime);

		String signature = null;
		try {
			signature = PCSign.sign(signMsg, PCUtil.getKeyForJiuchengMerid(merId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, String> list = PCApiParamterList.BillPayListNew(version, merId, merOrderNo, tranDate, "0018", tranTime, marAfterUrl, discAmt, blchannelId,
				CommodityMsg, tradeType, bankInstNo, billOrderAmt, needMoney, orderEndTime, signature);
		// dialogPay stays up until handleBillPay closes it when the what 20 reply arrives.
		showPayDialog("正在进入快钱支付...");
		Message msgObj = getMsgObj(20, null);
		Bundle data = new Bundle();
		data.putString("url", PCUtil.getCommonValues(40));
		data.putString("urlParm", PCApiParamterList.getReqContent2(list));
		msgObj.setData(data);
		sendState(msgObj);
	}

	private void closeTopAd() {
		bulletin_board.setVisibility(View.GONE);
		// Clearing closeLooper stops the banner runnable the next time it fires, because it
		// reschedules only while the flag is true.
		closeLooper = false;
	}

	private void goBackDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("订单还没完成，稍后可以继续支付，确定离开么？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(PCCashierActivity.this, PCMainActivity.class);
				intent.putExtra("PayStatue", "2");
				intent.putExtra("Message", "取消支付");
				setResult(20, intent);
				finish();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	private void getAnfubaoPay() {
		// Refreshes isInstallOkApp right before building the request, so TranType ("0050" with the
		// app, "0043" without it) and the later "1018" check in handleAnfubaoPay agree.
		isInstallOkApp();
		String TranType = "0043";

		if (isInstallOkApp) {
			TranType = "0050";
		}
		String safeOrderAmt = PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100);
		String dis = PCUtil.formatRate("" + (PCUtil.getDouble(discountAmt)) * 100);
		String discAmt = "" + (PCUtil.getInt(PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100)) - PCUtil.getInt(dis));
		;

		String needMoney = getNeedMoney();

		String signMsg = PCApiParamterList.signOKCard(merId, merOrderNo, tranDate, tranTime, marAfterUrl, discAmt, safeOrderAmt, needMoney, memberId,
				orderEndTime, TranType);
		String signature = null;
		try {
			signature = PCSign.sign(signMsg, PCUtil.getKeyForJiuchengMerid(merId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, String> list = PCApiParamterList.okCardPayListNew(merId, merOrderNo, tranDate, tranTime, marAfterUrl, discAmt, safeOrderAmt, needMoney,
				memberId, orderEndTime, signature, TranType);
		showPayDialog("正在进入ok支付...");
		Message msgObj = getMsgObj(19, null);
		Bundle data = new Bundle();
		data.putString("url", PCUtil.getCommonValues(40));
		data.putString("urlParm", PCApiParamterList.getReqContent2(list));
		msgObj.setData(data);
		sendState(msgObj);
	}

	private void isInstallOkApp() {
		try {
			PackageManager packageManager = getPackageManager();
			// getLaunchIntentForPackage returns null when no app with that package name offers a
			// launch activity; that null is treated as not installed.
			Intent intent = packageManager.getLaunchIntentForPackage("com.blemall.okpayment.android");
			if (intent == null) {
				isInstallOkApp = false;
				RMComUtils.mLog(tag, "没有安装安付宝");
			} else {
				isInstallOkApp = true;
				RMComUtils.mLog(tag, "安装了==" + intent);
			}

		} catch (Exception e) {
			e.printStackTrace();
			RMComUtils.mLog(tag, e.getMessage());
		}
	}

	/**
	 * Same amount scaling as getBillPay, with TranType "0024", which handlePayList uses to show
	 * the Alipay row; the reply comes back under what 18.
	 */
	private void getAliPay() {
		String aliOrderAmt = PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100);
		String dis = PCUtil.formatRate("" + (PCUtil.getDouble(discountAmt)) * 100);
		String discAmt = "" + (PCUtil.getInt(PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100)) - PCUtil.getInt(dis));
		;
		String version = "20140728";
		String bankInstNo = "700000000000010";
		String tradeType = "APP";
		String blchannelId = "1";
		String CommodityMsg = "i百联商品";
		String MerResv = "i百联商品";
		String needMoney = getNeedMoney();

		String signMsg = PCApiParamterList.signAliPay(version, merId, merOrderNo, tranDate, "0024", tranTime, marAfterUrl, discAmt, blchannelId, CommodityMsg,
				MerResv, tradeType, bankInstNo, aliOrderAmt, needMoney, orderEndTime);
		String signature = null;
		try {
			signature = PCSign.sign(signMsg, PCUtil.getKeyForJiuchengMerid(merId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, String> list = PCApiParamterList.AliPayListNew(version, merId, merOrderNo, tranDate, "0024", tranTime, marAfterUrl, discAmt, blchannelId,
				CommodityMsg, MerResv, tradeType, bankInstNo, aliOrderAmt, needMoney, orderEndTime, signature);
		showPayDialog("正在进入支付宝...");
		Message msgObj = getMsgObj(18, null);
		Bundle data = new Bundle();
		data.putString("url", PCUtil.getCommonValues(40));
		data.putString("urlParm", PCApiParamterList.getReqContent2(list));
		msgObj.setData(data);
		sendState(msgObj);
	}

	private String userPayType;

	private void getMemberPay() {
		goMember = true;
		// Records the channel for the success result; handleOrderInfo copies userPayType into the
		// result intent once the order shows as paid.
		userPayType = "0016_2";
		// Passes the whole order to PCMemberActivity under request code 2; goMember makes
		// onRestart skip its re-query, and onActivityResult re-queries when that screen returns a
		// code other than 0 or 300.
		Intent memberIntent = new Intent(this, PCMemberActivity.class);
		memberIntent.putExtra("needPay", needPay);
		memberIntent.putExtra("merId", merId);
		memberIntent.putExtra("merOrderNo", merOrderNo);
		memberIntent.putExtra("tranDate", tranDate);
		memberIntent.putExtra("tranTime", tranTime);
		memberIntent.putExtra("orderEndTime", orderEndTime);
		memberIntent.putExtra("orderAmt", orderAmt);
		memberIntent.putExtra("discountAmt", discountAmt);
		memberIntent.putExtra("marAfterUrl", marAfterUrl);
		startActivityForResult(memberIntent, 2);
	}

	private void getPointPay() {
		goPoint = true;
		userPayType = "0016_1";
		// Same hand-off as getMemberPay, to PCPointActivity under request code 3.
		Intent pointIntent = new Intent(this, PCPointActivity.class);
		pointIntent.putExtra("needPay", needPay);
		pointIntent.putExtra("merId", merId);
		pointIntent.putExtra("merOrderNo", merOrderNo);
		pointIntent.putExtra("tranDate", tranDate);
		pointIntent.putExtra("tranTime", tranTime);
		pointIntent.putExtra("orderEndTime", orderEndTime);
		pointIntent.putExtra("orderAmt", orderAmt);
		pointIntent.putExtra("discountAmt", discountAmt);
		pointIntent.putExtra("marAfterUrl", marAfterUrl);
		startActivityForResult(pointIntent, 3);
	}

	private void getWechatPay() {
		// Amounts are scaled by 100 as in getBillPay, and the order is sent with TranType "0006",
		// the entry handlePayList uses to show the WeChat row.
		String wechatOrderAmt = PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100);
		String dis = PCUtil.formatRate("" + (PCUtil.getDouble(discountAmt)) * 100);
		String discAmt = "" + (PCUtil.getInt(PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100)) - PCUtil.getInt(dis));
		;
		String version = "20140728";
		String bankInstNo = "700000000000003";
		String tradeType = "APP";
		String blchannelId = "1";
		String CommodityMsg = "i百联商品";
		// IP地址根据客户端所在的ip写，目前暂时写死的。
		String RemoteAddr = "192.168.36.63";
		String needMoney = getNeedMoney();

		String signMsg = PCApiParamterList.signWechatPay(version, merId, merOrderNo, tranDate, "0006", tranTime, marAfterUrl, discAmt, blchannelId, RemoteAddr,
				CommodityMsg, tradeType, bankInstNo, wechatOrderAmt, needMoney, orderEndTime);
		String signature = null;
		try {
			signature = PCSign.sign(signMsg, PCUtil.getKeyForJiuchengMerid(merId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, String> list = PCApiParamterList.WechatPayListNew(version, merId, merOrderNo, tranDate, "0006", tranTime, marAfterUrl, discAmt, blchannelId,
				RemoteAddr, CommodityMsg, tradeType, bankInstNo, wechatOrderAmt, needMoney, orderEndTime, signature);

		// getReqContent can throw IOException, which is why only this part sits in a try; if it
		// throws, nothing is sent and no dialog is shown.
		try {
			String url = PCUtil.getCommonValues(40);
			String parm = PCApiParamterList.getReqContent(list);
			showPayDialog("正在进入微信支付...");
			Message msgObj = getMsgObj(16, null);
			Bundle data = new Bundle();
			data.putString("url", url);
			data.putString("urlParm", parm);
			msgObj.setData(data);
			sendState(msgObj);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private String CommodityMsg;

	/**
	 * Returns the intent's CommodityMsg when one was given, otherwise the default product text.
	 */
	private String getCommodityMsg(){
		String CommodityMsg = "i百联商品";
		if(this.CommodityMsg != null){
			CommodityMsg = this.CommodityMsg;
		}
		return CommodityMsg;
	}
	private void getEPay() {
		String TranType = "0054";
		String BankInstNo = "700000000000030";
		String MarFrontUrl = "blmodule://ibaiLian/cashier";
		String safeOrderAmt = PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100);
		String dis = PCUtil.formatRate("" + (PCUtil.getDouble(discountAmt)) * 100);
		String discAmt = "" + (PCUtil.getInt(PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100)) - PCUtil.getInt(dis));;
		String needMoney = getNeedMoney();

		String signMsg = PCApiParamterList.signABPay(merId, merOrderNo, tranDate, tranTime, marAfterUrl, discAmt, safeOrderAmt, needMoney, memberId,
				orderEndTime, TranType, BankInstNo, MarFrontUrl);
		String signature = null;
		try {
			signature = PCSign.sign(signMsg, PCUtil.getKeyForJiuchengMerid(merId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, String> list = PCApiParamterList.ABPayList(merId, merOrderNo, tranDate, tranTime, marAfterUrl, discAmt, safeOrderAmt, needMoney, memberId,
				orderEndTime, signature, TranType, BankInstNo, MarFrontUrl);
		String url = PCUtil.getCommonValues(40);
		String parm = PCApiParamterList.getReqContent2(list);
		showPayDialog("正在进入翼支付...");
		Message msgObj = getMsgObj(21, null);
		Bundle data = new Bundle();
		data.putString("url", url);
		data.putString("urlParm", parm);
		msgObj.setData(data);
		sendState(msgObj);
	}
	
	/**
	 * Builds the UnionPay order with the WeChat signing and parameter builders, changing only
	 * tranType to "0042" and bankInstNo; the reply arrives under what 17.
	 */
	private void getUnionPay() {
		String wechatOrderAmt = PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100);
		String dis = PCUtil.formatRate("" + (PCUtil.getDouble(discountAmt)) * 100);
		String discAmt = "" + (PCUtil.getInt(PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100)) - PCUtil.getInt(dis));;
		String version = "20140728";
		String tranType = "0042";
		String bankInstNo = "700000000000022";
		String tradeType = "APP";
		String blchannelId = "1";
		String CommodityMsg = "i百联商品";
		// IP地址根据客户端所在的ip写，目前暂时写死的。
		String RemoteAddr = "192.168.36.63";
		String needMoney = getNeedMoney();

		String signMsg = PCApiParamterList.signWechatPay(version, merId, merOrderNo, tranDate, tranType, tranTime, marAfterUrl, discAmt, blchannelId, RemoteAddr,
				CommodityMsg, tradeType, bankInstNo, wechatOrderAmt, needMoney, orderEndTime);
		String signature = null;
		try {
			signature = PCSign.sign(signMsg, PCUtil.getKeyForJiuchengMerid(merId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, String> list = PCApiParamterList.WechatPayListNew(version, merId, merOrderNo, tranDate, tranType, tranTime, marAfterUrl, discAmt, blchannelId,
				RemoteAddr, CommodityMsg, tradeType, bankInstNo, wechatOrderAmt, needMoney, orderEndTime, signature);

			String url = PCUtil.getCommonValues(40);
			String parm = PCApiParamterList.getReqContent2(list);
			showPayDialog("正在进入银联支付...");
			Message msgObj = getMsgObj(17, null);
			Bundle data = new Bundle();
			data.putString("url", url);
			data.putString("urlParm", parm);
			msgObj.setData(data);
			sendState(msgObj);
		
	}

	/**
	 * Signs TranType "0052" with the cashier deep link as MarFrontUrl; any failure while building
	 * is caught, in which case no dialog is shown and nothing is sent.
	 */
	private void getABPay() {
		try {
			String TranType = "0052";
			String BankInstNo = "700000000000028";
			String MarFrontUrl = "blmodule://ibaiLian/cashier";
			String safeOrderAmt = PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100);
			String dis = PCUtil.formatRate("" + (PCUtil.getDouble(discountAmt)) * 100);
			String discAmt = "" + (PCUtil.getInt(PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100)) - PCUtil.getInt(dis));;
			String needMoney = getNeedMoney();
			
			String signMsg = PCApiParamterList.signABPay(merId, merOrderNo, tranDate, tranTime, marAfterUrl, discAmt, safeOrderAmt, needMoney, memberId,
					orderEndTime, TranType, BankInstNo, MarFrontUrl);
			String signature = null;
			try {
				signature = PCSign.sign(signMsg, PCUtil.getKeyForJiuchengMerid(merId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			Map<String, String> list = PCApiParamterList.ABPayList(merId, merOrderNo, tranDate, tranTime, marAfterUrl, discAmt, safeOrderAmt, needMoney, memberId,
					orderEndTime, signature, TranType, BankInstNo, MarFrontUrl);
			
			String url = PCUtil.getCommonValues(40);
			String parm = PCApiParamterList.getReqContent(list);
			showPayDialog("正在进入农行快e付...");
			Message msgObj = getMsgObj(15, null);
			Bundle data = new Bundle();
			data.putString("url", url);
			data.putString("urlParm", parm);
			msgObj.setData(data);
			sendState(msgObj);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handleABPay(String object) {
		// Closes dialogPay first so every branch, including the error toasts, leaves the screen
		// usable.
		closePayDialog();
		Log.e(tag, "农行支付json==" + object);
		if (object != null) {
			try {
				// goABPay and userPayType are set before respCode is checked, so even a rejected
				// request makes onRestart re-query the order.
				goABPay = true;
				userPayType = "0052"; 
				JSONObject jsonObject = new JSONObject(object);
				String respCode = jsonObject.getString("respCode");
				if ("0000".equals(respCode)) {
					String ParamData = jsonObject.getString("ParamData");
					String redirectUrl = jsonObject.getString("RedirectUrl");

					JSONObject json = new JSONObject(ParamData);
					String token = json.getString("TOKEN");
					
					String url = redirectUrl + "?TOKEN="+ token;

					Log.e(tag, "农行支付url==" + url + "====" + token);
					// Prefers the bank's own app, naming PCCashierProxy as the class it returns
					// to; otherwise it opens PCSafepassWebActivity under request code 14 with the
					// cashier deep link as pageReturnUrl.
					if(BankABCCaller.isBankABCAvaiable(this)){
						BankABCCaller.startBankABC(this, getPackageName(), PCCashierProxy.class.getName(), "pay", token);   
					} else {
						Intent safeWebIntent = new Intent(this, PCSafepassWebActivity.class);
						safeWebIntent.putExtra("url", url);
						safeWebIntent.putExtra("param", "");
						safeWebIntent.putExtra("pageReturnUrl", "blmodule://ibaiLian/cashier");
						safeWebIntent.putExtra("from", "ABPay");
						safeWebIntent.putExtra("title_font", "农行快e付");
						startActivityForResult(safeWebIntent, 14);
					}
				} else {
					String respMsg = jsonObject.getString("respMsg");
					Toast.makeText(this, respMsg, Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else {
			Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
	}

	private void handleUnionPay(String response) {
		closePayDialog();
		if (response != null) {
			try {
				Log.i(tag, "银联支付吊起报文==" + response);
				JSONObject jsonObject = new JSONObject(response);
				String respCode = jsonObject.getString("respCode");
				// Only "1018" counts as a usable UnionPay reply here; its orderInfo field is the
				// transaction number passed to the SDK.
				if ("1018".equals(respCode)) {
					goYinLian = true;
					userPayType = "0042";
					String tn = jsonObject.getString("orderInfo");
					if (TextUtils.isEmpty(tn)) {
						Toast.makeText(this, "没有订单号", Toast.LENGTH_SHORT).show();
					} else {
						String modeType = "00";
						// modeType "00" is used normally and "01" when PCUtil.isDebug() is true;
						// the SDK's result comes back to onActivityResult as the pay_result extra.
						if(PCUtil.isDebug()){
							modeType = "01";
						}
						Log.i(tag, "测试标志位====" + modeType);
						UPPayAssistEx.startPay(this,null, null, tn, modeType);
					}
				} else {
					String respMsg = jsonObject.getString("respMsg");
					Toast.makeText(this, respMsg, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
	}

	private void handleAlipay(String response) {
		closePayDialog();
		if (response != null) {
			try {
				// userPayType is set before respCode is checked, and no go… flag is set for
				// Alipay, because its result comes back as an SDK message rather than through
				// onRestart.
				userPayType = "0024";
				Log.e("result", response);
				JSONObject jsonObj = new JSONObject(response);
				String respCode = jsonObj.getString("respCode");
				if ("0000".equals(respCode)) {
					final String paramData = jsonObj.getString("ParamData");

					// PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread,
					// and its result string goes back under SDK_PAY_FLAG instead of touching views
					// from that thread.
					new Thread(new Runnable() {
						@Override
						public void run() {
							PayTask alipay = new PayTask(PCCashierActivity.this);
							String result = alipay.pay(paramData, true);
							sendStateSelf(getMsgObj(SDK_PAY_FLAG, result));
						}
					}).start();

				} else {
					String respMsg = jsonObj.getString("respMsg");
					Toast.makeText(this, respMsg, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void replyMessage(Message msg) {
		RMComUtils.mLog(tag, getClass().getSimpleName() + " replyMessage 接受消息====" + msg.what + "===" + msg.arg1 + "===" + msg.obj);
		
		// Each branch maps a what code from the matching request to its handler; update, not this
		// method, handles the pre-order reply (what 14).
		if (msg.what == 34) {//客户端资源位(3040199)
			handleResource(msg);
		}
		
		if (msg.what == 12) {//获取支付方式
			handlePayList(msg.obj);
		}
		if (msg.what == 13) {//获取订单
			handleOrderInfo(msg.obj);
		}

		if (msg.what == 15) {//农行
			handleABPay((String) msg.obj);
		}
		
		if (msg.what == 16) {//微信
			handleWechatPay((String) msg.obj);
		}
		
		if (msg.what == 17) {//银联
			handleUnionPay((String) msg.obj);
		}
		
		// what 1 carries the raw Alipay SDK result from the worker thread, while what 18 carries
		// the server's Alipay order response; the two overloads of handleAlipay tell them apart by
		// argument type.
		if (msg.what == 1) {//支付宝
			handleAlipay(msg);
		}
		
		if (msg.what == 18) {//支付宝
			handleAlipay((String) msg.obj);
		}

		if (msg.what == 19) {//ok支付
			handleAnfubaoPay((String) msg.obj);
		}
		
		if (msg.what == 20) {//快钱
			handleBillPay((String) msg.obj);
		}
		
        if(msg.what == 21){//翼支付
        	handleEPay((String) msg.obj);
        }
	}

	private void handleEPay(String response) {
		closePayDialog();
		if (response != null) {
			try {
				Log.e("result", response);
				JSONObject json = new JSONObject(response);
				String respCode = json.getString("respCode");
				
				// Only on "0000" are goEPay and userPayType set, so a rejected request does not
				// trigger the onRestart re-query.
				if ("0000".equals(respCode)) {
					goEPay = true;
					userPayType = "0054";
					String ParamData = json.getString("ParamData");
					RMComUtils.mLog(ParamData);
					
					// A new PaymentTask is created per attempt; its outcome is read in
					// onActivityResult, where handleEPayCallBack looks for a "result" extra.
					mPaymentTask = new PaymentTask(this);
					mPaymentTask.pay(ParamData);
				}else {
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

	private void handleBillPay(String response) {
		closePayDialog();
		if (response != null) {
			try {
				Log.e("result", response);
				JSONObject json = new JSONObject(response);
				String respCode = json.getString("respCode");
				
				if ("0000".equals(respCode)) {
					goBill = true;
					userPayType = "0018";
					// getString throws if RedirectUrl is missing, so such a reply falls to the
					// catch and no page opens, even though its value is not used.
					json.getString("RedirectUrl");
					String ParamData = json.getString("ParamData");

					Map<String, Object> map  = PCApiParamterList.getMapForJson(ParamData);
					String param = PCApiParamterList.split(map);
					
					// The bill page URL is the configured base plus "?" and the ParamData fields
					// joined by PCApiParamterList.split; the same joined string is also passed
					// separately as param.
					String url = PCUtil.getCommonValues(51) + "?" + param;
					
					Intent intent = new Intent(this,PCBillWebviewActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("param", param);
					startActivityForResult(intent, 4);
					
				}else {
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

	private void handleAnfubaoPay(String response) {
		closePayDialog();
		if (response != null) {
			try {
				// goAnfubao and userPayType are set before respCode is checked; this handler also
				// receives resultRaw from onReceive, so those replies set the flags too.
				goAnfubao = true;
				userPayType = "0043";
				Log.e("result===", response);
				JSONObject jsonObject = new JSONObject(response);
				String respCode = jsonObject.getString("respCode");
				// "0000" opens the H5 flow with ParamData re-encoded by splitToGbk and
				// pageReturnUrl taken from ParamData. "1018" launches the installed OK app, but
				// only if isInstallOkApp was true at the last check. Any other code shows respMsg.
				if ("0000".equals(respCode)) {
					String RedirectUrl = jsonObject.getString("RedirectUrl");
					String ParamData = jsonObject.getString("ParamData");
					Map<String, Object> map = PCApiParamterList.getMapForJson(ParamData);
					String pageReturnUrl = (String) map.get("pageReturnUrl");
					String param = PCApiParamterList.splitToGbk(map);
					RMComUtils.mLog(tag, "使用ok 卡 h5支付");
					Intent safeWebIntent = new Intent(this, PCSafepassWebActivity.class);
					safeWebIntent.putExtra("url", RedirectUrl);
					safeWebIntent.putExtra("param", param);
					safeWebIntent.putExtra("pageReturnUrl", pageReturnUrl);
					safeWebIntent.putExtra("from", "cashier");
					safeWebIntent.putExtra("title_font", "OK支付");
					startActivityForResult(safeWebIntent, 1);
				} else if (isInstallOkApp && "1018".equals(respCode)) {
					RMComUtils.mLog(tag, "使用 ok 卡 app支付");
					String signStr = jsonObject.getString("ParamData");
					requestInstallOkApp(signStr);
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

	private void requestInstallOkApp(String signstring) {
		Intent intent = new Intent();

		// uriStr is only logged; the intent uses the Uri.Builder form below, whose
		// appendQueryParameter encodes signStr, while String.format inserts it raw.
		String uriStr = String.format("blemall://okcardpay/checkstand?signStr=%s&notifyUrl=%s&appId=%s", signstring, "blmodule://ibaiLian/cashier", "00001");

		Uri build = Uri.parse("blemall://okcardpay/checkstand").buildUpon().appendQueryParameter("signStr", signstring).appendQueryParameter("notifyUrl", "blmodule://ibaiLian/cashier")
				.appendQueryParameter("appId", "00001").build();

		RMComUtils.mLog(tag, "ok card request uri===" + uriStr);
		RMComUtils.mLog(tag, "new uri ===" + build.toString());
		intent.setData(build);
		startActivity(intent);
	}

	private void handleAlipay(Message msg) {
		// msg.obj is the string PayTask.pay returned on the worker thread; PCPayResult parses the
		// resultStatus from it.
		PCPayResult payResult = new PCPayResult((String) msg.obj);
		payResult.getResult();

		String resultStatus = payResult.getResultStatus();
		// "9000" and "8000" both re-query the order, so the server, not the SDK, confirms payment;
		// "4000" and "6002" show toasts, and any other status does nothing.
		if (TextUtils.equals(resultStatus, "9000")) {
			requestOrderInfo();
		} else if (TextUtils.equals(resultStatus, "8000")) {
			requestOrderInfo();
		} else if (TextUtils.equals(resultStatus, "4000")) {
			Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.equals(resultStatus, "6001")) {
			// cancelled by the user: nothing is shown
		} else if (TextUtils.equals(resultStatus, "6002")) {
			Toast.makeText(this, "网络连接出错", Toast.LENGTH_SHORT).show();
		}
	}

	private void handleWechatPay(String response) {
		closePayDialog();
		if (response != null) {
			try {

				Log.e("result", response);
				JSONObject jsonObj = new JSONObject(response);

				String respCode = jsonObj.getString("respCode");
				// respMsg is read before respCode is checked, so a reply without respMsg throws
				// into the catch even on the "1018" path.
				String respMsg = jsonObj.getString("respMsg");
				if ("1018".equals(respCode)) {
					goWechat = true;
					userPayType = "0006";
					String prepayId = jsonObj.getString("prepay_id");
					req.appId = kBLCashierWeChatAPP_id;
					req.partnerId = kBLCashierWeChatMCH_id;
					req.prepayId = prepayId;
					req.packageValue = "Sign=WXPay";
					req.nonceStr = genNonceStr();
					req.timeStamp = String.valueOf(genTimeStamp());

					// Keys are added in ascending order, because genAppSign joins them in list
					// order without sorting; any new key must go in at its sorted place.
					List<KeyAndValue> signParams = new LinkedList<KeyAndValue>();
					signParams.add(new KeyAndValue("appid", req.appId));
					signParams.add(new KeyAndValue("noncestr", req.nonceStr));
					signParams.add(new KeyAndValue("package", req.packageValue));
					signParams.add(new KeyAndValue("partnerid", req.partnerId));
					signParams.add(new KeyAndValue("prepayid", req.prepayId));
					signParams.add(new KeyAndValue("timestamp", req.timeStamp));

					req.sign = genAppSign(signParams);
					sendPayReq();

				} else {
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
	 * Hashes 16 fresh SecureRandom bytes, so each WeChat request gets a new nonce digest string.
	 */
	private String genNonceStr() {
		SecureRandom random = new SecureRandom();
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		return MD5.getMessageDigest(bytes);
	}

	/**
	 * Whole seconds since the epoch, as the string form of a long, for req.timeStamp.
	 */
	private long genTimeStamp() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Holds one name and value for the WeChat signing string; the order of a List of these is the
	 * order they are signed in.
	 */
	private class KeyAndValue {
		public KeyAndValue(String k, String v) {
			name = k;
			value = v;
		}

		public String name;
		public String value;
	}

	/**
	 * Joins the pairs as name=value&… in list order and then appends key=<partner key>, so
	 * appid=a, noncestr=n gives "appid=a&noncestr=n&key=…". The MD5 digest of those bytes,
	 * upper-cased, becomes req.sign.
	 */
	private String genAppSign(List<KeyAndValue> params) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).name);
			sb.append('=');
			sb.append(params.get(i).value);
			sb.append('&');
		}
		sb.append("key=");
		sb.append(kBLCashierWeChatPARTNER_id);

		this.sb.append("sign str\n" + sb.toString() + "\n\n");
		String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
		return appSign;
	}

	protected void sendPayReq() {
		// Registers the app id again before sending, so the request goes out under
		// kBLCashierWeChatAPP_id.
		api.registerApp(kBLCashierWeChatAPP_id);
		api.sendReq(req);
	}

	/**
	 * Receives the what 14 pre-order reply through update; it only logs the reply and changes no
	 * state.
	 */
	private void handlePreOrderLast(Object obj) {
		if(obj != null){
			RMComUtils.mLog(tag, "预备下单成功==" + obj.toString());
		}
	}
	
	private void handleOrderInfo(Object response) {
		// Closes the dialog shown by requestOrderInfo before parsing, so every branch below,
		// including finish, leaves it hidden.
		closeDialog();
		if (response != null) {
			try {
				Log.e(tag, "[order state info]===" + response.toString());
				JSONObject jsonObject = new JSONObject(response.toString());
				String respCode = jsonObject.getString("respCode");
				String respMsg = jsonObject.getString("respMsg");
				if ("0000".equals(respCode)) {
					String TransAmt = "", DiscountAmt = "", ChlDiscountAmt = "";
					String orderStatus = jsonObject.getString("OrderStatus");
					hasPay = jsonObject.getString("PayAmt");
					// ReturnResv is parsed only when something has already been paid; otherwise
					// the transaction-amount strings stay empty and are skipped when the result
					// intent is built.
					if (PCUtil.getDouble(hasPay) > 0) {
						point_service_charge.setVisibility(View.GONE);
						member_service_charge.setVisibility(View.GONE);
						String returnResv = jsonObject.getString("ReturnResv");
						JSONArray array = new JSONArray(returnResv);

						List<String> list_zffs = new ArrayList<String>();

						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							channelId = obj.getString("ChannelId").trim();
							String tranStat = obj.getString("TranStat");
							// Only entries whose TranStat is "0000" go into list_zffs, but
							// TransAmt, DiscountAmt and ChlDiscountAmt are taken from every entry,
							// so the last entry that has each key wins.
							if ("0000".equals(tranStat)) {
								list_zffs.add(channelId);
							}

							if(obj.has("TransAmt")){
								TransAmt = obj.getString("TransAmt");
							}
							if(obj.has("DiscountAmt")){
								DiscountAmt = obj.getString("DiscountAmt");
							}
							if(obj.has("ChlDiscountAmt")){
								ChlDiscountAmt = obj.getString("ChlDiscountAmt");
							}
						}

						// If either of these two channel ids appears among the successful entries,
						// channelId is set to the first one, whatever the loop left in it.
						if (list_zffs.contains("91111114") || list_zffs.contains("91111111")) {
							channelId = "91111114";
						}
					}
					// goBill and goTenpay are cleared on every successful query, because
					// onRestart's in-app reset does not clear them.
					goBill = false;
					goTenpay = false;

					// needPay is the order in hundredths minus what is already paid: orderAmt
					// "12.50" with PayAmt "300" gives 1250 − 300 = 950.
					needPay = "" + (PCUtil.getInt(PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100)) - PCUtil.getInt(hasPay));
					// Before any payment, and when the discounted price is below the order amount,
					// both labels show discountAmt. Otherwise the owed amount comes from needPay /
					// 100 (950 shows as 9.50) and the order label shows orderAmt.
					if (PCUtil.getDouble(hasPay) == 0 && PCUtil.getDouble(discountAmt) < PCUtil.getDouble(orderAmt)) {
						needPayTv.setText("¥" + PCUtil.formateRate2("" + PCUtil.getDouble(discountAmt)));
						orderMoneyTv.setText("¥" + PCUtil.formateRate2(discountAmt));
					} else {
						needPayTv.setText("¥" + PCUtil.formateRate2("" + PCUtil.getDouble(needPay) / 100));
						orderMoneyTv.setText("¥" + PCUtil.formateRate2(orderAmt));
					}

					if ("0000".equals(orderStatus)) {// 如果已支付则成功并结束该页面

						Intent intent = new Intent(this, PCMainActivity.class);
						BigDecimal bd = new BigDecimal(hasPay);
						// PayAmt is in hundredths, so "950" gives payAmt "9.5"; it is a double's
						// string, not a two-decimal price.
						String payAmt = "" + (bd.doubleValue() / 100);//实际支付

						if (userPayType != null) {
							intent.putExtra("userPayType", userPayType);
						}
						
						if(!TransAmt.equals("")){
							BigDecimal bd2 = new BigDecimal(TransAmt);
							String TransAmtOut = "" +(bd2.doubleValue() / 100);//支付成功金额
							intent.putExtra("TransAmt", TransAmtOut);
						}
						
						// Adds DiscountAmt and ChlDiscountAmt, for example "100" + "50" = 150,
						// which is sent as "1.5". The extra is left out when both are absent or
						// their sum is zero.
						double outs = 0;
						if(!DiscountAmt.equals("")){
							BigDecimal bd3 = new BigDecimal(DiscountAmt);
							outs = outs + bd3.doubleValue();
						}
						
						if(!ChlDiscountAmt.equals("")){
							BigDecimal bd4 = new BigDecimal(ChlDiscountAmt);
							outs = outs + bd4.doubleValue();
						}
						
						if(outs != 0){
							String outString =""+ outs / 100;
							intent.putExtra("DiscountAmt", outString);
						}
						
						RMComUtils.mLog(getClass().getSimpleName(), "amt price ==" + outs);
						RMComUtils.mLog("[call back intent]===" + TransAmt + "===" + DiscountAmt + "===" + ChlDiscountAmt);
						intent.putExtra("payAmt", payAmt);
						intent.putExtra("PayStatue", "1");
						intent.putExtra("Message", "支付成功");
						// Result code 20 with PayStatue "1" is the success reply; the failure
						// branches use the same code with PayStatue "2" and a message.
						setResult(20, intent);
						
						finish();
						RMComUtils.mLog(getClass().getSimpleName(), "finsh end ===");
					}

				} else if ("3441".equals(respCode)) {// 订单失效 去访问new order

					goWechat = false;
					goBill = false;
					goTenpay = false;
					goYinLian = false;
					goAnfubao = false;
					goABPay = false;
					goEPay = false;
					needPayTv.setText("¥" + PCUtil.formateRate2(discountAmt));
					orderMoneyTv.setText("¥" + PCUtil.formateRate2(discountAmt));
					// After an expired order, needPay returns to the full order amount in
					// hundredths, so getNeedMoney, called inside handlePreOrder, sends the
					// discount amount.
					needPay = PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100);
					handlePreOrder();

				} else {
					goWechat = false;
					goBill = false;
					goYinLian = false;
					goAnfubao = false;
					goABPay = false;
					goEPay = false;
					goTenpay = false;

					Intent intent = new Intent(this, PCMainActivity.class);
					intent.putExtra("PayStatue", "2");
					intent.putExtra("Message", respMsg);
					setResult(20, intent);
					finish();
				}

			} catch (Exception e) {
				e.printStackTrace();

				// A reply that cannot be parsed, or lacks respCode or respMsg, closes the screen
				// as a failure rather than leaving the user on a stale checkout.
				Intent intent = new Intent(this, PCMainActivity.class);
				intent.putExtra("PayStatue", "2");
				intent.putExtra("Message", "获取支付信息失败");
				setResult(20, intent);
				finish();

			}
		} else {
			Intent intent = new Intent(this, PCMainActivity.class);
			intent.putExtra("PayStatue", "2");
			intent.putExtra("Message", "获取支付信息失败");
			setResult(20, intent);
			finish();
		}
	}

	/**
	 * Before any payment, needPay equals the scaled order amount, and the method returns the
	 * scaled discountAmt: orderAmt 12.50 and discountAmt 10.00 give "1000". After a partial
	 * payment it returns needPay as it stands, for example "950".
	 */
	private String getNeedMoney() {
		int orderPrice = PCUtil.getInt(PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100));
		int discount = PCUtil.getInt(PCUtil.formatRate("" + (PCUtil.getDouble(discountAmt)) * 100));
		int needPay = PCUtil.getInt(this.needPay);

		String needMoney = "";

		if (orderPrice == needPay) {
			needMoney = "" + discount;
		} else {
			needMoney = this.needPay;
		}
		return needMoney;
	}

	/**
	 * Re-submits the order with TranType "0039" and an empty bankInstNo, using the WeChat
	 * builders; the map is turned into a JSON body and sent under what 14, whose reply goes to
	 * update.
	 */
	private void handlePreOrder() {
		try {
			String wechatOrderAmt = PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100);
			String dis = PCUtil.formatRate("" + (PCUtil.getDouble(discountAmt)) * 100);
			String discAmt = "" + (PCUtil.getInt(PCUtil.formatRate("" + (PCUtil.getDouble(orderAmt)) * 100)) - PCUtil.getInt(dis));;
			String version = "20140728";
			String bankInstNo = "";
			String tradeType = "APP";
			String blchannelId = "1";
			String CommodityMsg = "i百联商品";
			// IP地址根据客户端所在的ip写，目前暂时写死的。
			String RemoteAddr = "192.168.36.63";
			String needMoney = getNeedMoney();
			String TranType = "0039";

			String signMsg = PCApiParamterList.signWechatPay(version, merId, merOrderNo, tranDate, TranType, tranTime, marAfterUrl, discAmt, blchannelId, RemoteAddr,
					CommodityMsg, tradeType, bankInstNo, wechatOrderAmt, needMoney, orderEndTime);
			String signature = null;
			try {
				signature = PCSign.sign(signMsg, PCUtil.getKeyForJiuchengMerid(merId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			Map<String, String> list = PCApiParamterList.WechatPayListNew(version, merId, merOrderNo, tranDate, TranType, tranTime, marAfterUrl, discAmt, blchannelId,
					RemoteAddr, CommodityMsg, tradeType, bankInstNo, wechatOrderAmt, needMoney, orderEndTime, signature);

			// Unlike the pay requests, this body is a JSON object built key by key from the
			// parameter map, with the same entries the map holds.
			JSONObject jsonObject = new JSONObject();

			Set<String> strings = list.keySet();
			for (String string : strings) {
				jsonObject.put(string, list.get(string));
			}

			String url = PCUtil.getCommonValues(39);
			String parm = jsonObject.toString();

			Message msgObj = getMsgObj(14, null);
			Bundle data = new Bundle();
			data.putString("url", url);
			data.putString("urlParm", parm);
			msgObj.setData(data);
			sendState(msgObj);

		} catch (Exception e) {
			e.printStackTrace();
			Log.i("pre_order", "" + e.getMessage());
		}
	}

	/**
	 * Parses DiscountList into PayFunctionBin entries; Gson maps JSON keys onto the field names
	 * tranType, desc and bankId, and any failure returns null, which getPayDesc then treats as
	 * having no description.
	 */
	private ArrayList<PayFunctionBin> readPayFun(JSONObject jsonObject) {
		ArrayList<PayFunctionBin> listPayFun = null;
		try {
			String discountList = jsonObject.getString("DiscountList");
			Gson gson = new Gson();
			listPayFun = gson.fromJson(discountList, new ListPayFunctionType().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listPayFun;
	}

	/**
	 * A concrete TypeToken subclass keeps the generic ArrayList<PayFunctionBin> type so Gson knows
	 * the element class.
	 */
	private class ListPayFunctionType extends TypeToken<ArrayList<PayFunctionBin>> {

	}

	/**
	 * Same parsing as readPayFun, but from RecommendBankList; a null result means no row gets the
	 * recommend icon.
	 */
	private ArrayList<PayFunctionBin> readPayRecommend(JSONObject jsonObject) {
		ArrayList<PayFunctionBin> listPayFun = null;
		try {
			String discountList = jsonObject.getString("RecommendBankList");
			Gson gson = new Gson();
			listPayFun = gson.fromJson(discountList, new ListPayFunctionType().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listPayFun;
	}

	private class PayFunctionBin {
		public String tranType;
		public String desc;
		public String bankId;
	}

	/**
	 * Builds "TranType=" + tranType for each entry and returns the desc of the first one equal to
	 * s; a null list throws inside the try and yields null.
	 */
	private String getPayDesc(ArrayList<PayFunctionBin> payFunctionBins, String s) {
		String desc = null;
		try {
			for (PayFunctionBin payFn : payFunctionBins) {
				String keys = "TranType=" + payFn.tranType;
				if (keys.equals(s)) {
					desc = payFn.desc;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return desc;
	}

	private void setRecommondIcon(ArrayList<PayFunctionBin> payRecommendBins, String tranType, TextView textView) {
		boolean payRecommend = getPayRecommend(payRecommendBins, tranType);
		if (payRecommend) {
			Drawable drawable = getResources().getDrawable(R.drawable.pc_recommend_icon);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first or the icon would not appear.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawables(null, null, drawable, null);
			textView.setCompoundDrawablePadding(7);
		}
	}

	/**
	 * Same matching as getPayDesc, but it reports only whether a match exists; a null list yields
	 * false.
	 */
	private boolean getPayRecommend(ArrayList<PayFunctionBin> payFunctionBins, String s) {
		boolean desc = false;
		try {
			for (PayFunctionBin payFn : payFunctionBins) {
				String keys = "TranType=" + payFn.tranType;
				if (keys.equals(s)) {
					desc = true;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return desc;
	}

	private void handlePayList(Object response) {
		if (response != null) {

			try {
				Log.e(tag, "支付方式报文====" + response);
				JSONObject jsonObject = new JSONObject(response.toString());
				String respCode = jsonObject.getString("respCode");
				if ("0000".equals(respCode)) {
					String bankList = jsonObject.getString("BankList");
					// BankList is a bracketed list of entries split by |, each made of &-joined
					// fields. "[TranType=0006&X=1|TranType=0024&X=2]" loses its outer characters
					// and gives the keys "TranType=0006" and "TranType=0024".
					String result = bankList.substring(1, bankList.length() - 1);

					List<String> listType = new ArrayList<String>();

					String[] list = result.split("\\|");

					for (int i = 0; i < list.length; i++) {

						String[] listSub = list[i].split("\\&");

						// The loop runs only for j = 0, so just the first &-field of each entry,
						// the TranType key, is collected.
						for (int j = 0; j < 1; j++) {
							listType.add(listSub[j]);

						}
					}

					ArrayList<PayFunctionBin> payFunctionBins = readPayFun(jsonObject);
					ArrayList<PayFunctionBin> payRecommendBins = readPayRecommend(jsonObject);

					if (listType.contains("TranType=0016")) {

						if (this.payType.equals("0")){
							memberPay.setVisibility(View.GONE);
							pointPay.setVisibility(View.GONE);
						}else{
							memberPay.setVisibility(View.VISIBLE);
							pointPay.setVisibility(View.VISIBLE);
							shouyintaiLayout.setVisibility(View.VISIBLE);
							String payDesc = getPayDesc(payFunctionBins, "TranType=0016");
							if (payDesc != null) {
								memberDesc.setText(payDesc);
							}
							// The point row reuses the member description, since both come from
							// the same TranType=0016 entry.
							String pointPayDesc = payDesc;
							if (pointPayDesc != null) {
								pointDesc.setText(pointPayDesc);
							}

							setRecommondIcon(payRecommendBins, "TranType=0016", ixrarex_card_font);
							setRecommondIcon(payRecommendBins, "TranType=0016", ixrarex_member_font);
						}

					}
					if (listType.contains("TranType=0006")) {
						wechatPay.setVisibility(View.VISIBLE);
						String payDesc = getPayDesc(payFunctionBins, "TranType=0006");
						if (payDesc != null) {
							wechatDesc.setText(payDesc);
							wechatDesc.setTextColor(Color.parseColor("#FF6F6F"));
						}
						setRecommondIcon(payRecommendBins, "TranType=0006", wechat_pay_font);
					}
					if (listType.contains("TranType=0011")) {
						// Unlike the other branches, an offered TranType=0011 hides the
						// integration row, though its description and icon are still set.
						integration.setVisibility(View.GONE);
						String payDesc = getPayDesc(payFunctionBins, "TranType=0011");
						if (payDesc != null) {
							intergrationDesc.setText(payDesc);
						}
						setRecommondIcon(payRecommendBins, "TranType=0011", ixrarex_common_font);
					}
					if (listType.contains("TranType=0018")) {
						billPay.setVisibility(View.VISIBLE);
						String payDesc = getPayDesc(payFunctionBins, "TranType=0018");
						if (payDesc != null) {
							billDesc.setText(payDesc);
						}
					}
					if (listType.contains("TranType=0020")) {
						tenPay.setVisibility(View.VISIBLE);
						String payDesc = getPayDesc(payFunctionBins, "TranType=0020");
						if (payDesc != null) {
							tenpayDesc.setText(payDesc);
						}
					}
					if (listType.contains("TranType=0024")) {
						aliPay.setVisibility(View.VISIBLE);
						String payDesc = getPayDesc(payFunctionBins, "TranType=0024");
						if (payDesc != null) {
							alipayDesc.setText(payDesc);
							alipayDesc.setTextColor(Color.parseColor("#FF6F6F"));
						}
						setRecommondIcon(payRecommendBins, "TranType=0024", alipay_pay_font);
					}
					if (listType.contains("TranType=0028")) {
						safePass.setVisibility(View.VISIBLE);
						String payDesc = getPayDesc(payFunctionBins, "TranType=0028");
						if (payDesc != null) {
							safeDesc.setText(payDesc);
						}

					}
					if (listType.contains("TranType=0042")) {
						yinLianPay.setVisibility(View.VISIBLE);
						String payDesc = getPayDesc(payFunctionBins, "TranType=0042");
						if (payDesc != null) {
							yinLianDesc.setText(payDesc);
							yinLianDesc.setTextColor(Color.parseColor("#FF6F6F"));
						}
						setRecommondIcon(payRecommendBins, "TranType=0042", union_pay_font);
					}
					if (listType.contains("TranType=0043")) {
						anfubaoPay.setVisibility(View.VISIBLE);
						String payDesc = getPayDesc(payFunctionBins, "TranType=0043");
						if (payDesc != null) {
							anfubaoDesc.setText(payDesc);
							anfubaoDesc.setTextColor(Color.parseColor("#FF6F6F"));
						}
						setRecommondIcon(payRecommendBins, "TranType=0043", okcard_pay_font);
					}
					if (listType.contains("TranType=0052")) {
						payment_platform2.setVisibility(View.VISIBLE);
						nonghangPay.setVisibility(View.VISIBLE);
						String payDesc = getPayDesc(payFunctionBins, "TranType=0052");
						if (payDesc != null) {
							nonghangDesc.setText(payDesc);
							nonghangDesc.setTextColor(Color.parseColor("#FF6F6F"));
						}
						setRecommondIcon(payRecommendBins, "TranType=0052", nonghang_pay_font);
					}
					if(listType.contains("TranType=0054")){
						ePay.setVisibility(View.VISIBLE);
						String payDesc = getPayDesc(payFunctionBins, "TranType=0054");
						if(payDesc != null){
							eDesc.setText(payDesc);
							eDesc.setTextColor(Color.parseColor("#FF6F6F"));
						}
						setRecommondIcon(payRecommendBins, "TranType=0054", e_pay_font);
					}
					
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
		// Runs after every reply, including errors, so the intent's noPaymentMethod list hides
		// rows last and overrides any row this method made visible.
		doNoPaymentMethod();
	}

	private void handleResource(Message msg) {
		try {
			RMComUtils.mLog(tag, "开始处理顶部资源位广告位===" + msg.obj);
			// msg.obj is expected to be a list of COMResource.Resource; any other type, or a null,
			// throws inside the try, and the banner is left as it is.
			ArrayList<COMResource.Resource> blResource = (ArrayList<COMResource.Resource>) msg.obj;

			if (blResource.size() > 0 && blResource.get(0).advList.size() > 0) {
				bulletin_board.setVisibility(View.VISIBLE);
			}
			if (blResource.size() > 0 && blResource.get(0).advList.size() > 0) {
				// The banner text comes from picDesc1, or from picDesc2 when the first is empty;
				// if both are empty it keeps its layout text.
				if (!TextUtils.isEmpty(blResource.get(0).advList.get(0).getPicDesc1())) {
					content.setText(blResource.get(0).advList.get(0).getPicDesc1());

				} else if (!TextUtils.isEmpty(blResource.get(0).advList.get(0).getPicDesc2())) {
					content.setText(blResource.get(0).advList.get(0).getPicDesc2());
				}

				final Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.pc_slide_bottom_to_top);
				// Rotation starts only with two or more ads; a single ad stays fixed.
				if (blResource.get(0).advList.size() > 1) {
					looperResurce(blResource, mAnimation);
				}
			}
		} catch (Exception e) {
			RMComUtils.mLog(tag, "顶部资源位布局处理失败==" + e.getMessage());
			e.printStackTrace();
		}
	}

	private void looperResurce(final ArrayList<COMResource.Resource> blResource, final Animation mAnimation) {
		getRepHandler().postDelayed(new Runnable() {
			@Override
			public void run() {

				if (closeLooper) {
					Bulletin_board_now++;
					content.startAnimation(mAnimation);

					// The counter is taken modulo the ad count, so with 3 ads the ticks show ads
					// 1, 2, 0, 1 and so on.
					int index = Bulletin_board_now % blResource.get(0).advList.size();
					COMResourceItem item = blResource.get(0).advList.get(index);

					if (!TextUtils.isEmpty(item.getPicDesc1())) {
						content.setText(item.getPicDesc1());
					} else if (!TextUtils.isEmpty(item.getPicDesc2())) {
						content.setText(item.getPicDesc2());
					}
					// The runnable reschedules itself only while closeLooper is true, so closing
					// the banner ends the chain; onDestroy clears any post that is still pending.
					getRepHandler().postDelayed(this, DELAY_NOTICE_TIME);
				}
			}

		}, DELAY_NOTICE_TIME);
	}

	/**
	 * Banner rotation interval in milliseconds, used for both the first post and each repeat.
	 */
	public static final long DELAY_NOTICE_TIME = 3000;

	@Override
	public void onReceive(Context context, Intent intent, int actionId) {
		if (actionId == ANFUBAO_PAY) {
			handleAnfubaoPay(intent.getStringExtra("resultRaw"));
		}
	}

	/**
	 * Codes 1 to 9 from the intent's noPaymentMethod JSON, each naming one row to hide; it is null
	 * when the extra is absent.
	 */
	private List<Integer> noPaymentMethod;

	private void doNoPaymentMethod() {

		// Each code hides one row, and unknown codes are ignored. When all three member-side rows
		// are hidden their section hides too, and when all six platform rows are hidden the
		// payment_platform container hides.
		if (noPaymentMethod != null && noPaymentMethod.size() > 0) {
			for (int i = 0; i < noPaymentMethod.size(); i++) {
				int method = noPaymentMethod.get(i);
				if (method == 1) {
					integration.setVisibility(View.GONE);
				} else if (method == 2) {
					pointPay.setVisibility(View.GONE);
				} else if (method == 3) {
					memberPay.setVisibility(View.GONE);
				} else if (method == 4) {
					wechatPay.setVisibility(View.GONE);
				} else if (method == 5) {
					billPay.setVisibility(View.GONE);
				} else if (method == 6) {
					tenPay.setVisibility(View.GONE);
				} else if (method == 7) {
					aliPay.setVisibility(View.GONE);
				} else if (method == 8) {
					safePass.setVisibility(View.GONE);
				} else if (method == 9) {
					yinLianPay.setVisibility(View.GONE);
				}
			}
			if (integration.getVisibility() == View.GONE && pointPay.getVisibility() == View.GONE && memberPay.getVisibility() == View.GONE) {
				shouyintaiLayout.setVisibility(View.GONE);
			}

			if (wechatPay.getVisibility() == View.GONE && billPay.getVisibility() == View.GONE && tenPay.getVisibility() == View.GONE && aliPay.getVisibility() == View.GONE
					&& safePass.getVisibility() == View.GONE && yinLianPay.getVisibility() == View.GONE) {
				findViewById(R.id.payment_platform).setVisibility(View.GONE);
			}
		}
	}

	private void getIntentData() {
		merId = getIntent().getStringExtra("merId");
		merOrderNo = getIntent().getStringExtra("merOrderNo");
		tranDate = getIntent().getStringExtra("tranDate");
		tranTime = getIntent().getStringExtra("tranTime");
		memberId = getIntent().getStringExtra("memberId");
		// The order's end time comes from the extra "orderExpiryEndTime" and is sent as
		// orderEndTime in every pay request.
		orderEndTime = getIntent().getStringExtra("orderExpiryEndTime");
		orderAmt = getIntent().getStringExtra("orderAmt");
		discountAmt = getIntent().getStringExtra("discountAmt");
		marAfterUrl = getIntent().getStringExtra("marAfterUrl");
		subId = getIntent().getStringExtra("SubId");
		payType = getIntent().getStringExtra("payType");
		CommodityMsg = getIntent().getStringExtra("CommodityMsg");
		
		Type listType = new TypeToken<List<Integer>>() {
		}.getType();
		// Gson returns null for a null JSON string, so a missing extra leaves noPaymentMethod null
		// and doNoPaymentMethod does nothing.
		noPaymentMethod = new Gson().fromJson(getIntent().getStringExtra("noPaymentMethod"), listType);

		payType = payType == null ? "1" : "1";
		
		// Each WeChat value falls back to a fixed string when the intent lacks it; these values
		// are used by init, genAppSign and handleWechatPay.
		kBLCashierWeChatAPP_id = getIntent().getStringExtra("kBLCashierWeChatAPP_ID") == null ? "YOUR_WECHAT_APP_ID" : getIntent().getStringExtra("kBLCashierWeChatAPP_ID");
		
		kBLCashierWeChatMCH_id = getIntent().getStringExtra("kBLCashierWeChatMCH_ID") == null ? "YOUR_WECHAT_MCH_ID" : getIntent().getStringExtra("kBLCashierWeChatMCH_ID");
		
		kBLCashierWeChatPARTNER_id = getIntent().getStringExtra("kBLCashierWeChatPARTNER_ID") == null ? "YOUR_WECHAT_PARTNER_KEY" : getIntent().getStringExtra("kBLCashierWeChatPARTNER_ID");
		
	}
}
