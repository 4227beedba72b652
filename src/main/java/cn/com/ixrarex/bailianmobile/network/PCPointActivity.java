/*
 * Collects a point-card credential, looks up the card balance and passes the order on to the
 * confirm-pay screen. The order data comes in the launching Intent and is kept in fields. The user
 * either types a sixteen-character password, or scans a card and types a four-digit password;
 * typemm records which mode is active. On "next", isInputValid checks the fields of the current
 * mode, then getPointBalance builds payPwd and sends all-digit passwords to a form-encoded balance
 * query and any other password to a JSON query. Each query runs through RMFutureTask and handles
 * its response on the UI thread; a found balance opens PCPointConfirmPayActivity, whose result
 * comes back through onActivityResult and is relayed up.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.ixrarex.bailianmobile.helper.RMMainOpenApiHelper;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkHelper;
import cn.com.ixrarex.bailianmobile.mvp.RMFutureTask;
import cn.com.ixrarex.bailianmobile.utils.RMComUtils;

import com.bl.sdk.utils.MD5;
import com.example.plugincashier.PCCashierActivity;
import com.example.plugincashier.R;
import com.zbar.lib.CaptureActivity;

import java.io.IOException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PCPointActivity extends Activity implements View.OnClickListener,RMMainOpenApiHelper.OnBroadCastReceiveListener{
	
	private static final String TAG = "PointActivity";
	
	private ImageView back;
	private TextView title;
	private EditText fourPwd;
	private EditText sixteenPwd;
	private EditText cardNumber;
	
	private ImageView scan;  //扫描
	private TextView next;  //下一步
	private TextView needMoney; //要支付的金额
	
	private RelativeLayout layout_2;
	private LinearLayout scan_layout;
	
	/**
	 * Decides which inputs make up payPwd and which fields isInputValid checks; it starts as
	 * "thispwd" in onCreate and only a scan result switches it to "codenum".
	 */
	private String typemm; //codenum - 是集成 四位密码 + 卡号   thispwd 是集成 16位秘密
	
	/**
	 * Amount in hundredths as received; it is divided by 100 only for display and is forwarded
	 * unchanged to the confirm screen.
	 */
	private String needPay;
	private String merId;
	private String merOrderNo;
	private String tranDate;
	private String tranTime;
	private String orderEndTime;
	private String orderAmt;
	private String discountAmt;
	private String marAfterUrl;
	
	/**
	 * Credential built in getPointBalance and kept so that both success handlers can forward it as
	 * the "password" extra.
	 */
	private String payPwd;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pc_point_layout);
		
		getIntentData();
		
		// Must be set before any click, because isInputValid returns false for any mode other than
		// the two it knows.
		typemm="thispwd";
		
		initView();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Copies the order extras into fields so they can be forwarded unchanged; an absent extra
	 * leaves its field null.
	 */
	private void getIntentData(){
		needPay = getIntent().getStringExtra("needPay");
		
		merId = getIntent().getStringExtra("merId");
		merOrderNo = getIntent().getStringExtra("merOrderNo");
		tranDate = getIntent().getStringExtra("tranDate");
		tranTime = getIntent().getStringExtra("tranTime");
		orderEndTime = getIntent().getStringExtra("orderEndTime");
		orderAmt = getIntent().getStringExtra("orderAmt");
		discountAmt = getIntent().getStringExtra("discountAmt");
		marAfterUrl = getIntent().getStringExtra("marAfterUrl");
	}
	private void initView(){
		needMoney = (TextView) findViewById(R.id.point_need_money);
		fourPwd = (EditText) findViewById(R.id.pointcard_secret1);
		sixteenPwd = (EditText) findViewById(R.id.pointcard_secret);
		cardNumber = (EditText) findViewById(R.id.pointcard_num);
		
		layout_2 = (RelativeLayout) findViewById(R.id.input_layout);
		scan_layout = (LinearLayout) findViewById(R.id.scan_layout);
		scan = (ImageView) findViewById(R.id.scan);
		next = (TextView) findViewById(R.id.point_next);
		back = (ImageView) findViewById(R.id.cashier_back);
		title = (TextView) findViewById(R.id.head_tv);
		
		title.setText("积点卡支付");
		
		// needPay "1250" is shown as the formatted value of 12.5.
		needMoney.setText(PCUtil.formateRate2(""+PCUtil.getDouble(needPay)/100));
		
		back.setOnClickListener(this);
		scan.setOnClickListener(this);
		next.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// These are separate if statements rather than else-if, but the view ids differ, so only
		// one branch runs per click.
		if(id==R.id.cashier_back){
			finish();
		}
		
		if(id==R.id.scan){ //扫描
			Intent intent =  new Intent();
			 intent.setClass(this, CaptureActivity.class);
			 // The scanner's answer is recognised in onActivityResult by its result code, not by
			 // this request code 0.
			 startActivityForResult(intent, 0);
		}
		
		if(id==R.id.point_next){ //下一步 -- 获取积点卡余额   
			
			// isInputValid shows its own toast on failure, so nothing more is done here.
			if(isInputValid()){
				getPointBalance();
			}
			 
		}
	}
	
	private void getPointBalance(){
		

		// In scan mode the card number and the four-digit password are joined, e.g. "1234567890" +
		// "5678" gives "12345678905678"; otherwise the sixteen-character password is upper-cased.
		if("codenum".equals(typemm)){
			payPwd = cardNumber.getText().toString()+fourPwd.getText().toString();
		}else{
			payPwd = sixteenPwd.getText().toString();
			payPwd = payPwd.toUpperCase();
		}
		
		
		String payMethod = "03";
		String format = "json";
		String client_time  = PCUtil.getTimeStamp();
		// The IV is the timestamp with "bl" appended; the same client_time also goes into the MAC
		// and the key, so all three must come from this single call.
		String iv = client_time+"bl";
		
		//mac加密    md5(payMethod + payPwd + timestamp + ...)
		String value_md5 = payMethod + payPwd + client_time + PCUtil.getCommonValues(41) + PCUtil.getCommonValues(42);
		
		// If hashing throws, mac stays empty and the request is still built with it.
		String mac = "";
		try {
			 mac = MD5.encrypt(value_md5).toUpperCase();
		} catch (Exception e) {
		} 
 
		 
		 //AES加密（密码进行加密）
		 String key = PCUtil.getCommonValues(42)+PCUtil.getLast4Word(client_time);
		 // The key is common value 42 followed by the last four characters of client_time;
		 // pwd_encrypt stays empty if encryption throws.
		 String pwd_encrypt = "";
		 try {
			 pwd_encrypt =  PCAESUtil.encrypt(key, payPwd, iv);
		} catch (Exception e) {
		}
		 
		 // Only all-digit passwords use the form-encoded service with the MAC and the AES value;
		 // anything containing a letter goes to the JSON service. Empty input, which the pattern
		 // would also match, has already been rejected by isInputValid.
		 if(payPwd.matches("[0-9]*")){
			Map<String,String> list = PCApiParamterList.pointCardBalanceNew(PCUtil.getCommonValues(41),
					PCUtil.getCommonValues(43),payMethod,pwd_encrypt,format,client_time,mac);
			
			// If building the body fails, parm stays null and the query is still sent.
			String parm = null;
			try {
				parm = PCApiParamterList.getReqContent(list);
			} catch (IOException e2) {
				e2.printStackTrace();
			}  
			
			 goQueryPointBalance(PCUtil.getCommonValues(44), parm);
			 
			 
		 }else{
			 // This path hands tranTime, merOrderNo, tranDate and payPwd as typed to the builder;
			 // neither the MAC nor the AES value is used.
			 String json = PCApiParamterList.pointHTCCardBalance(tranTime, merOrderNo, tranDate, payPwd);
			 goQueryHTCBalance(PCUtil.getCommonValues(45), json);
			 
		 }
	}
	 
	/**
	 * 查询积点卡余额（非纯数字密码）
	 */
	private  void goQueryHTCBalance(final String path,final String json){
		// The dialog cannot be cancelled, so it stays over the screen until postDo dismisses it.
		final ProgressDialog dialog = new ProgressDialog(this,R.style.pc_MyDialog);
		dialog.setCancelable(false);
		dialog.setMessage("正在查询，请稍后...");
		dialog.show();
		
		RMFutureTask.getInstance(new RMFutureTask.OnResultListener() {

			@Override
			public String doBack() {
				// doBack's result reaches postDo, which switches to the UI thread because it
				// touches the dialog and the views; a null result is reported as a network
				// failure.
				return NetworkHelper.queryServiceJson(path, json);
			}

			@Override
			public void postDo(final String response) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						handleQueryHTC(response);
					}
				});



			}
		}).post();
	}
	
	/**
	 * Success is header.resCode "0000"; body.cardDetail is Base64 of a JSON array whose first
	 * element holds balance and cardNo. Any parse error, an empty array included, is only printed,
	 * and the user stays here with no message.
	 */
	private void handleQueryHTC(String response){
		if(response!=null){
			try {
				Log.e("result", response);
				JSONObject jsonObj = new JSONObject(response);
				JSONObject jsonObject = jsonObj.getJSONObject("header");
				String resCode = jsonObject.getString("resCode");
				if("0000".equals(resCode)){
					jsonObject = jsonObj.getJSONObject("body");
					String cardDetail = jsonObject.getString("cardDetail");
					// The decoded bytes are turned into text with the platform's default charset.
					String json = new String(Base64.decode(cardDetail,Base64.DEFAULT));
					JSONArray jObject = new JSONArray(json);
					JSONObject object = new JSONObject(jObject.get(0).toString());
					Intent intent =  new Intent(PCPointActivity.this,PCPointConfirmPayActivity.class);

					String dye = object.getString("balance");
					String czkh = object.getString("cardNo");

					intent.putExtra("yue", dye);
					intent.putExtra("needPay", needPay);
					intent.putExtra("merId", merId);
					intent.putExtra("merOrderNo", merOrderNo);
					intent.putExtra("tranDate", tranDate);
					intent.putExtra("tranTime", tranTime);
					intent.putExtra("password", payPwd);
					intent.putExtra("orderEndTime", orderEndTime);
					intent.putExtra("czkh", czkh);
					intent.putExtra("orderAmt", orderAmt);
					intent.putExtra("discountAmt", discountAmt);
					intent.putExtra("marAfterUrl", marAfterUrl);
					// htc "1" makes the confirm screen use its JSON-service payment branch, which
					// sends the plain card number.
					intent.putExtra("htc", "1");

					// Request code 5; the confirm screen's result is handled in onActivityResult
					// by its result code.
					startActivityForResult(intent, 5);
				}else{
					String result_msg =jsonObj.getJSONObject("header").getString("resMsg");
					Toast.makeText(PCPointActivity.this, result_msg, Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			Toast.makeText(PCPointActivity.this, "尝试请求网络失败", Toast.LENGTH_SHORT).show();
		}
	}

	private  void goQueryPointBalance(final String path,final String list){
		final ProgressDialog dialog = new ProgressDialog(this,R.style.pc_MyDialog);
		dialog.setCancelable(false);
		dialog.setMessage("正在查询，请稍后...");
		dialog.show();
		
		RMFutureTask.getInstance(new RMFutureTask.OnResultListener() {
			
			@Override
			public String doBack() {
				
				return NetworkHelper.queryServiceForm(path, list);
			}
			
			@Override
			public void postDo(final String response) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						handleQueryPointBalance(response);
					}
				});
				
				
			
			}
		}).post();
	}
	/**
	 * The form service signals success with Result_code "200" and puts the balance and the
	 * sub-card number in resp_info. The extras match the JSON path except that htc is left out,
	 * which sends the confirm screen down its other branch.
	 */
	private void handleQueryPointBalance(String response) {
		if(response!=null){
			try {
				Log.e("result", response);
				JSONObject jsonObj = new JSONObject(response);
				String result_code = jsonObj.getString("Result_code");
				if("200".equals(result_code)){
					JSONObject jsonObject = jsonObj.getJSONObject("resp_info");
					String dye = jsonObject.getString("dye"); //金额
					String czkh =  jsonObject.getString("czkh"); //子卡号
					
					Intent intent =  new Intent(this,PCPointConfirmPayActivity.class);
					intent.putExtra("yue", dye);
					intent.putExtra("needPay", needPay);
					intent.putExtra("merId", merId);
					intent.putExtra("merOrderNo", merOrderNo);
					intent.putExtra("tranDate", tranDate);
					intent.putExtra("tranTime", tranTime);
					intent.putExtra("password", payPwd);
					intent.putExtra("orderEndTime", orderEndTime);
					intent.putExtra("czkh", czkh);
					intent.putExtra("orderAmt", orderAmt);
					intent.putExtra("discountAmt", discountAmt);
					intent.putExtra("marAfterUrl", marAfterUrl);
					
					startActivityForResult(intent, 5);
				}else{
					String result_msg =jsonObj.getString("Result_msg"); 
					Toast.makeText(this, result_msg, Toast.LENGTH_SHORT).show();
				}
				
			} catch (Exception e) { 
				// Parse errors are only logged, so no toast is shown.
				RMComUtils.mLog(TAG,e.getMessage());
			}
		}else{
			Toast.makeText(this, "尝试请求网络失败", Toast.LENGTH_SHORT).show();
		}
	}
	 
    
    
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
           
    	// A result without data, e.g. when a child screen closes without setting one, is ignored,
    	// including the super call.
    	if(data!=null && !"".equals(data)){
    		 
    		// A scan result switches to card-number mode: the password input is hidden, the scan
    		// layout is shown, and the scanned code fills cardNumber.
    		if (resultCode == CaptureActivity.RESULT_CODE) {
    			
    			layout_2.setVisibility(View.GONE);
    			scan_layout.setVisibility(View.VISIBLE);
    			
    			typemm="codenum";
    			String code = data.getStringExtra("Code");
    			cardNumber.setText(code);
        	} else{
        		// Any other result that carries data, such as the confirm screen's 400, is passed
        		// to this activity's caller, and this screen closes.
        		Intent intent =  new Intent(this,PCCashierActivity.class);
        		setResult(resultCode,intent);
        		finish();
        		
        	}  
    		
    		
    		super.onActivityResult(requestCode, resultCode, data);
    	}  
    }  
   
    /**
     * Checks only that the fields of the current mode are not empty; an unknown typemm returns
     * false without a toast.
     */
    private boolean isInputValid(){
        
        boolean isNor=false;
        if("codenum".equals(typemm)){
        	if (TextUtils.isEmpty(cardNumber.getText().toString())) {
				Toast.makeText(this, "卡号不能为空", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(fourPwd.getText().toString())) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			}else{
				isNor=true;
			}
        }
        if("thispwd".equals(typemm)){
        	if(TextUtils.isEmpty(sixteenPwd.getText().toString())) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			}else{
				isNor=true;
			}
        }
 
        return isNor;
	}

	@Override
	public void onReceive(Context context, Intent intent,int resultCode) {
	}
	
 
 
}
