/*
 * Shows the card balance and the order amount, then submits the point-card payment. All order and
 * card data comes from PCPointActivity's extras. The htc extra picks between two request shapes:
 * both carry the version, the amounts and the AES-encrypted password, but they differ in
 * transaction codes and card-number form, and one adds a Base64 CardTranData field.
 * requestPointPay signs the parameters with a key looked up from merId, goPointPay encodes and
 * posts them through RMFutureTask, and on respCode "0000" handlePay closes this screen with result
 * 400, which the parent relays to its own caller.
 */
package cn.com.ixrarex.bailianmobile.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.ixrarex.bailianmobile.helper.RMMainOpenApiHelper;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkHelper;
import cn.com.ixrarex.bailianmobile.mvp.RMFutureTask;
import cn.com.ixrarex.bailianmobile.utils.RMComUtils;

import com.example.plugincashier.R;
import com.ixrarex.bailianmobile.component.cashier.util.PCByteUtil;
import com.ixrarex.bailianmobile.component.cashier.util.PCDatagramUtil;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

public class PCPointConfirmPayActivity extends Activity implements View.OnClickListener,RMMainOpenApiHelper.OnBroadCastReceiveListener{
	
	private ImageView back;
	private TextView title;
	
	private TextView confirm; //确认支付
	private TextView balance; //积点卡余额
	private TextView needMoney;  //支付的金额
	
    /**
     * Balance string from the query; it is formatted without the division by 100 that needPay
     * gets.
     */
    private String yue;
	
	private String needPay;
	private String merId;
	private String merOrderNo;
	private String tranDate;
	private String tranTime;
	private String password;
	private String orderEndTime;
	private String czkh;
	private String orderAmt;
	private String discountAmt;
	private String marAfterUrl;

	/**
	 * Set to "1" only when the balance came from the JSON service; null otherwise.
	 */
	private String htc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pc_point_confirm_layout);
		getIntentData();
		initView();
		
		
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

 
	
	private void getIntentData(){
		yue = getIntent().getStringExtra("yue");
		needPay = getIntent().getStringExtra("needPay");
		
		merId = getIntent().getStringExtra("merId");
		merOrderNo = getIntent().getStringExtra("merOrderNo");
		tranDate = getIntent().getStringExtra("tranDate");
		tranTime = getIntent().getStringExtra("tranTime");
		
		password = getIntent().getStringExtra("password");
		orderEndTime = getIntent().getStringExtra("orderEndTime");
		
		czkh = getIntent().getStringExtra("czkh");
		orderAmt = getIntent().getStringExtra("orderAmt");
		discountAmt = getIntent().getStringExtra("discountAmt");
		marAfterUrl = getIntent().getStringExtra("marAfterUrl");
		
		htc = getIntent().getStringExtra("htc");
	}

	/**
	 * Signing key looked up for this merchant; both payment branches use it.
	 */
	String getKeyForMerid(){
		return PCUtil.getKeyForJiuchengMerid(merId);
	}
	private void initView(){
		back = (ImageView) findViewById(R.id.cashier_back);
		title = (TextView) findViewById(R.id.head_tv);
		
		balance = (TextView) findViewById(R.id.point_balance);
		needMoney = (TextView) findViewById(R.id.order_money);
		confirm = (TextView) findViewById(R.id.confirm_pay);
		
		title.setText("积点卡支付");
		
		balance.setText("¥"+PCUtil.formateRate2(yue));
		needMoney.setText("¥"+PCUtil.formateRate2(""+PCUtil.getDouble(needPay)/100));
		
		back.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.cashier_back){
			finish();
		}
		
		if(id==R.id.confirm_pay){
			requestPointPay();
		}
	}
	
	private void requestPointPay(){
		
		String version = "20140728"; //接口版本号
		
		String cardType = "03";  //交易卡类型
		String blchannelId = "1"; //渠道ID
		// orderAmt is multiplied by 100 here, unlike needPay, so "12.5" becomes 1250.0 before
		// formatRate.
		String pointOrderAmt = PCUtil.formatRate(""+PCUtil.getDouble(orderAmt)*100); //订单面额

		String dis = PCUtil.formatRate(""+PCUtil.getDouble(discountAmt)*100);
		// The order amount minus the discount, both scaled by 100, e.g. orderAmt "12.5" and
		// discountAmt "2" give 1250 - 200 = 1050.
		String discAmt=""+(PCUtil.getInt(PCUtil.formatRate(""+PCUtil.getDouble(orderAmt)*100)) - PCUtil.getInt(dis));
		
		String client_time  = PCUtil.getTimeStamp();
		String iv = client_time+"bl";
		
		//AES加密（密码进行加密）
		String key = PCUtil.getCommonValues(42)+PCUtil.getLast4Word(tranTime);
		// The key here ends with the last four characters of tranTime, not of client_time as in
		// the balance query, while the IV still uses the fresh client_time.
		String pwd_encrypt = "";
		String czkh_encrypt="";
		// Both values stay empty if encryption throws.
		try {
			pwd_encrypt =  PCAESUtil.encrypt(key, password, iv);
			czkh_encrypt =  PCAESUtil.encrypt(key, czkh, iv);
		} catch (Exception e) {
		}
		
		String tranType;
		String bankInstNo;//接入机构号
		String validatecode; //验证码
		// htc picks the transaction type, the institution number and the validatecode as a set;
		// the three must change together.
		if(TextUtils.equals(htc, "1")){
			tranType = "0035";
			bankInstNo = "700000000000017";
			validatecode = "2";
		}else{
			tranType = "0016";  //交易类型    
			validatecode = "0";
			bankInstNo = "700000000000004";
		}

		Map<String,String> list=null;

		// This branch sends the plain czkh and adds CardTranData; the other branch sends
		// czkh_encrypt instead.
		if(TextUtils.equals(htc,"1")){
			String CardTranData = null;
			try {

				// The password is encrypted with PCDatagramUtil, put with needPay into a
				// one-element JSON array, then Base64-encoded; if the first step throws,
				// CardTranData stays null.
				CardTranData = PCDatagramUtil.encryptAES(password.getBytes(), PCByteUtil.getKey(),"1", "0000","1");
				CardTranData = "[{\"amount\":\""+needPay+"\",\"goodsTypeId\":\"defauleNo\",\"barCodePin\":\""+CardTranData+"\",\"businessNo\":\"defaultNo\",\"cardMerId\":\"defauleNo\"}]";
				CardTranData = new String(Base64.encode(CardTranData.getBytes(),Base64.DEFAULT));
			} catch (Exception e) {
				e.printStackTrace();
			}

			 // The signature is computed over signMsg, so the values here must match those later
			 // put into the request map.
			 String signMsg = PCApiParamterList.signHTCPointPay(version, merId, merOrderNo, tranDate, tranType,
					tranTime, discAmt, blchannelId, marAfterUrl, bankInstNo, czkh,
					pointOrderAmt, needPay, orderEndTime, pwd_encrypt, cardType, validatecode, CardTranData);

			String signature=null;
			try {
				 // signature stays null if signing throws, and the request is still built.
				 signature = PCSign.sign(signMsg,getKeyForMerid()); 
			} catch (Exception e) {
				e.printStackTrace();
			}
			 list = PCApiParamterList.pointHTCPayNew(version, merId, merOrderNo, tranDate,
					tranType, tranTime, discAmt, blchannelId, marAfterUrl, bankInstNo, czkh,pointOrderAmt, needPay, orderEndTime, pwd_encrypt, cardType, validatecode, signature, CardTranData);

		}else{
			 String signMsg = PCApiParamterList.signPointPay(version, merId, merOrderNo, tranDate, tranType,
					tranTime, discAmt, blchannelId, marAfterUrl, bankInstNo, czkh_encrypt,
					pointOrderAmt, needPay, orderEndTime, pwd_encrypt, cardType, validatecode);

			String signature=null;
			try {
				 signature = PCSign.sign(signMsg,getKeyForMerid()); 
			} catch (Exception e) {
				e.printStackTrace();
			}
			 list = PCApiParamterList.pointCardPayNew(version, merId, merOrderNo, tranDate,
					tranType, tranTime, discAmt, blchannelId, marAfterUrl, bankInstNo, czkh_encrypt,pointOrderAmt, needPay, orderEndTime, pwd_encrypt, cardType, validatecode, signature);
		}
		 
		 
		 
		 // Both branches post to the same path.
		 String payPath = PCUtil.getCommonValues(40);
		 goPointPay(payPath,list);
		 
	} 
	
	/**
	 * 网络请求 - 积点卡支付
	 * @param payPath
	 * @param list
	 */
	private void goPointPay(final String payPath,final Map<String, String> list){
		// The dialog cannot be cancelled, so it stays over the screen until postDo dismisses it.
		final ProgressDialog dialog = new ProgressDialog(this,R.style.pc_MyDialog);
		dialog.setCancelable(false); 
		dialog.setMessage("正在支付，请稍后...");
		dialog.show();
		RMFutureTask.getInstance(new RMFutureTask.OnResultListener() {
			
			@Override
			public String doBack() {
				// The body is encoded inside doBack, so an encoding failure sends a null body.
				String parm = null;
				try {
					parm = PCApiParamterList.getReqContent(list);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return NetworkHelper.queryServiceForm(payPath, parm);
			}
			
			@Override
			public void postDo(final String response) {
					runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						handlePay(response);
					}
				});
				
			}
		}).post();
	}
	
	/**
	 * 处理积点卡支付返回结果
	 * @param response
	 */
	private void handlePay(String response) {
		// A null response means the request failed. Otherwise respCode "0000" closes this screen
		// with result 400, which PCPointActivity's onActivityResult passes further up.
		if(response!=null){
			try {
				Log.e("result", response);
				JSONObject jsonObj = new JSONObject(response); 
				
				String respCode = jsonObj.getString("respCode");
				if("0000".equals(respCode)){
					Intent intent =  new Intent(this,PCPointActivity.class);
					setResult(400, intent);
					finish();
				}else{
					String respMsg =jsonObj.getString("respMsg"); 
					Toast.makeText(this, respMsg, Toast.LENGTH_SHORT).show();
				}
				
			} catch (Exception e) {
				// Parse errors are only logged, and the user stays on this screen.
				RMComUtils.mLog("PointConfirmPayActivity", e.getMessage());
			}
		}else{
			Toast.makeText(this, "尝试请求网络失败", Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	public void onReceive(Context context, Intent intent,int resultCode) {
	}
	
 
 
}
