/*
 * Shows the outcome of a payment for one order and offers follow-up actions: following the shop,
 * opening promoted resources, going home, viewing the order, or paying again. onCreate reads the
 * "params" JSON extra into resultType, orderId and shopJson, then builds and binds PayResultVM
 * from those fields, so parseIntent has to run before initVM. Paying again (toPay) chains an
 * expiry check and an order-detail query through promises, then opens a cashier page with request
 * code 201. onActivityResult answers that code by opening this same page with a new result and
 * finishing the current one. The follow button reports back through the two listener interfaces,
 * which toggle the recommendation row and record follow clicks.
 */
package com.bl.function.trade.order.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityPayResultBinding;
import com.bl.context.OrderContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.order.view.vm.PayResultVM;
import com.bl.function.user.follow.FollowStatus;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.FollowVMManager;
import com.bl.toolkit.FrescoUtils;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.sensors.SensorsPVAopTracker;
import com.bl.util.ConfigReader;
import com.bl.util.DisplayUtils;
import com.bl.util.SharedPreferencesManager;
import com.bl.util.scheme.BLSSchemeManager;
import com.bl.widget.LoadingDialog;
import com.bl.widget.StandardDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.dorvenex.service.cloudstore.other.model.BLSRechargeOrder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果页面
 */
public class PayResultPage extends Activity implements MerchantFollowBtnRefactor.FollowStatusListener, MerchantFollowBtnRefactor.OnFollowBtnClickListener {

	//支付结果
	private PayResultVM payResultVM;
	/**
	 * Stays 0 when the params carry no pay_result, and is compared with PayResultVM's result
	 * constants.
	 */
	private int resultType; //支付结果类型
	private String orderId;
	private JsonObject shopJson;

	//加载loading
	private LoadingDialog loadingDialog;
	/**
	 * Lets only the first non-UnFollow status hide the recommendation row; later statuses never
	 * hide it again.
	 */
	private boolean isFirstLoad = true;

	//tips
	private StandardDialog tipsDialog;

	//View模型
	private CsActivityPayResultBinding binding;

	//待支付订单信息
	private BLSRechargeOrder rechargeOrder = null;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Order matters: the follow button gets its type and listeners first, parseIntent fills
		// the fields initVM reads, and the VM exists before it is bound.
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_pay_result);

		binding.followBtn.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.PaySuccessPage);
		binding.followBtn.setOnFollowBtnClickListener(this);
		binding.followBtn.setFollowStatusListener(this);

		binding.setHandler(this);
		parseIntent();
		initVM();
		binding.setPayResultVm(payResultVM);

		// toPay relies on this dialog; showLoading and dismissLoading skip their work while it is
		// still null.
		loadingDialog = new LoadingDialog(this, false);
		trackPV();
	}

	/**
	 * 解析意图
	 */
	private void parseIntent(){
		// Any missing layer (intent, extras, "params") returns early and leaves the defaults:
		// resultType 0, orderId null, shopJson null. The VM is still built from them.
		Intent intent = getIntent();
		if (intent == null){
			return;
		}
		Bundle bundle = intent.getExtras();
		if(bundle == null){
			return;
		}
		String param = bundle.getString("params");
		if(param == null){
			return;
		}
		JSONObject intentJSon = null;
		try {
			intentJSon = new JSONObject(param);
			if(intentJSon.has("pay_result")) {
				resultType = intentJSon.getInt("pay_result");
			}
			if(intentJSon.has("orderId")) {
				orderId = intentJSon.getString("orderId");
			}

			// The shop value is read as a string and parsed with Gson, so both a JSON string and a
			// nested object, read back through getString, work here.
			if(intentJSon.has("shop")) {
				shopJson = new Gson().fromJson(intentJSon.getString("shop"), JsonObject.class);
			}

			//直接传入shopCode等字段时，以这些字段构造店铺信息
			if(intentJSon.has("shopCode") && intentJSon.has("shopLogo") && intentJSon.has("shopName")) {
				shopJson = new JsonObject();
				shopJson.addProperty("shopCode", intentJSon.getString("shopCode"));
				shopJson.addProperty("shopLogo", intentJSon.getString("shopLogo"));
				shopJson.addProperty("shopName", intentJSon.getString("shopName"));
			}
		} catch (JSONException e) {
			// Fields assigned before the failing key keep their values. For example, pay_result
			// can be set while orderId stays null.
			e.printStackTrace();
		}
	}

	/**
	 * 支付结果页的PV埋点
	 */
	private void trackPV(){
		// A page view is recorded only on success, and only with a non-null shopCode, which goes
		// out as the flag value.
		if(resultType == PayResultVM.PAY_RESULT_TYPE_SUCCEED) {
			if(shopJson != null && shopJson.has("shopCode")&&!shopJson.get("shopCode").isJsonNull()){
				SensorsPVAopTracker pvTrack = new SensorsPVAopTracker();
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("flagType","商户id");
					jsonObject.put("flagValue",shopJson.get("shopCode").getAsString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				pvTrack.pvRecord(this,"PayResultPage","success",jsonObject);
			}
		}
	}

	/**
	 * 初始化View模型
	 */
	private void initVM(){
		payResultVM = new PayResultVM(resultType,orderId);
		payResultVM.setShopJson(shopJson);

		BLSCloudShop shop = payResultVM.getShop();
		if (shop != null) {
			// The follow button gets a shared follow VM only when a shop was parsed. Otherwise it
			// keeps whatever state initFollowBtn gave it.
			binding.followBtn.setFollowVM(FollowVMManager.getInstance().getShopFollowVMV2(shop.getShopCode()));
		}
		// Each time the popup image URI changes, the bitmap is loaded only to read its size and is
		// recycled at once.
		payResultVM.getPopupResourceImgUrl().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable observable, int i) {
				if(observable instanceof ObservableField) {
					String uri = ((ObservableField<String>) observable).get();
					if(TextUtils.isEmpty(uri)) {
						return;
					}
					try {
						Bitmap bitmap = MediaStore.Images.Media.getBitmap(PayResultPage.this.getContentResolver(), Uri.parse(uri));
						int width = bitmap.getWidth();
						int height = bitmap.getHeight();
						bitmap.recycle();

						// The height keeps the image's aspect ratio within the screen width minus
						// 110dp. Multiplying before dividing keeps integer precision. Example:
						// 1080px screen at density 3 gives 1080-330=750, and a 600x800 image gets
						// 750*800/600=1000px.
						int imageHeight = (DisplayUtils.ScreenWidth - DisplayUtils.dip2px(110)) * height / width;
						binding.popBackgroundImg.getLayoutParams().height = imageHeight;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 点击广告
	 * @param res
     */
	public void clickResource(BLSCloudResource res){
		// Opens the link with a system VIEW intent, whereas clickPopupResource routes links
		// through the scheme manager.
		if (!TextUtils.isEmpty(res.getLink())) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(res.getLink()));
			startActivity(intent);
		}
	}

	/**
	 * 点击弹窗广告
	 * @param res
	 */
	public void clickPopupResource(BLSCloudResource res) {
		BLSSchemeManager.getInstance().parseSchema(this, res.getLink());
	}

	/**
	 * 显示安全提示
     */
	public void showTips(){
		// Built once and reused. Title and content come from the VM tips only at that first
		// creation, and empty strings stand in for null texts.
		if(tipsDialog == null) {
			tipsDialog = new StandardDialog(this, R.style.cs_dialog);
			tipsDialog.setWindowParams();
			if(payResultVM.getTips() != null) {
				tipsDialog.setContent(payResultVM.getTips().getContent() == null ? "" : payResultVM.getTips().getContent());					tipsDialog.setTitleText(payResultVM.getTips().getTitle() == null ? "" : payResultVM.getTips().getTitle());
				tipsDialog.getCancelTv().setText("知道了");
			}
			// Only the cancel button stays visible, labelled by the line above when tips exist.
			tipsDialog.getSureTv().setVisibility(View.GONE);

			tipsDialog.getSureTv().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tipsDialog.dismiss();
				}
			});
		}
		tipsDialog.show();
	}

	/**
	 * 关闭安全提示
     */
	public void closeTips(){
		// Persists the dismissal through SharedPreferencesManager before hiding the tips in the
		// VM.
		SharedPreferencesManager.getInstance().setShowSafetyTips();
		if(payResultVM!=null)payResultVM.setShowTips(false);
	}

	/**
	 * 显示Loading
     */
	private void showLoading(){
		if(loadingDialog != null) {
			loadingDialog.show();
		}
	}

	/**
	 * 隐藏Loading
	 */
	private void dismissLoading(){
		// The isShowing check means each promise branch in toPay can call this without tracking
		// whether another branch already did.
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 关闭推广资源
     */
	public void closeResouce(){
		if(payResultVM!=null)payResultVM.setShowPopupResource(false);
	}

	/**
	 * 跳转到首页
     */
	public void navigateToHome() {
		// currentItem 1 selects the home page's tab, and finish drops this page from the stack.
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("currentItem",1);
		PageManager.getInstance().navigate(this, "YGHomePage", jsonObject);
		this.finish();
	}

	/**
	 * 查看订单详情
     */
	public void navigateToOrderDetails() {
		JsonObject jsonObject = new JsonObject();
		// Without an order id there is no details page to open, so it falls back to going back.
		if(TextUtils.isEmpty(orderId)) {
			PageManager.getInstance().back(this, null, null);
			finish();
		}else{
			jsonObject.addProperty("orderId", orderId);
			PageManager.getInstance().navigate(this, "OrderDetails", jsonObject);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back navigation goes through PageManager instead of the default Activity behaviour.
		PageManager.getInstance().back(this, null, null);
	}

	/**
	 * 加载推广资源图片
	 * @param view
     * @param url
     */
	@BindingAdapter("paySuccessUrl")
	public static void loadPicture(SimpleDraweeView view, String url) {
		// Binding adapter for the "paySuccessUrl" attribute. Width is the screen minus 60dp and
		// height follows a 630:240 ratio. Example: width 900 gives 900*240/630=342 after integer
		// division.
		if(view==null||TextUtils.isEmpty(url)){
			return;
		}
		int width= DisplayUtils.ScreenWidth-DisplayUtils.dip2px(60);
		int height=width*240/630;
		view.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(url),width, height));
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.height=height;
		layoutParams.width=width;
	}

	@Override
	public void followStatus(FollowStatus status) {
		// UnFollow always shows the row. Any other status hides it only on the first report, so
		// after the user follows here the row stays visible.
		if(status==FollowStatus.UnFollow){
			binding.recommendFollowLl.setVisibility(View.VISIBLE);
		}else if(isFirstLoad){
			binding.recommendFollowLl.setVisibility(View.GONE);
		}
		isFirstLoad = false;
	}

	public void navigateToShop() {
		// Does nothing when no shop was parsed.
		if(payResultVM != null && payResultVM.getShop() != null) {
			JsonObject paramObj = new JsonObject();
			paramObj.addProperty("shopCode", payResultVM.getShop().getShopCode());
			PageManager.getInstance().navigate(this, "ShopHomepage", paramObj);
		}
	}

	/**
	 * 执行支付
     */
	public void toPay(){
		if(TextUtils.isEmpty(orderId)){
			Toast.makeText(this, "缺少订单id", Toast.LENGTH_SHORT).show();;
			return;
		}
		this.showLoading();
		// The first result is a BLSRechargeOrder and is kept in the field so the second handler
		// can use it.
		OrderContext.getInstance().isOrderExpire(UserInfoContext.getInstance().getUser(), orderId)
				.then(new IBLPromiseResultHandler() {
					@Override
					public Object onResult(Object o) {
						// The toast and dismissLoading are both posted with runOnUiThread. The
						// callback thread is therefore not assumed to be the UI thread
						// for dialog work.
						rechargeOrder = (BLSRechargeOrder) o;

						// A value of 1 ends the chain with a toast. A value of 0 returns the
						// order-detail promise, whose result reaches the next handler. Any other
						// value passes null on.
						if (rechargeOrder.getIsOrderPayed() == 1) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(PayResultPage.this, "订单支付已超时，请重新下单", Toast.LENGTH_SHORT).show();
									dismissLoading();
								}
							});
						} else if (rechargeOrder.getIsOrderPayed() == 0) {
							return OrderContext.getInstance().queryOrderDetails(UserInfoContext.getInstance().getUser(), orderId);
						}
						return null;
					}
				})
				.then(new IBLPromiseResultHandler() {
					@Override
					public Object onResult(Object o) {
						// A null result here, from the paths above, only dismisses the loading
						// dialog.
						if (o != null && rechargeOrder != null) {

							BLSCloudOrder orderDetail = (BLSCloudOrder) o;
							//订单未超时则跳转支付界面
							toCashierActivity(rechargeOrder, orderDetail);
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dismissLoading();
								}
							});
						}
						return null;
					}
				})
				.except(new IBLPromiseResultHandler() {
					// Any failure in the chain just dismisses the loading dialog.
					@Override
					public Object onResult(Object o) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dismissLoading();
							}
						});
						return null;
					}
				});
	}

	/**
	 * 跳转支付收银台界面
     */
	private void toCashierActivity(BLSRechargeOrder rechargeOrder, BLSCloudOrder orderDetail) {
		// Opens the cashier only while expireIn is positive. Otherwise the order is reported
		// closed.
		if(rechargeOrder.getExpireIn() > 0) {
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat sdf2 = new SimpleDateFormat("HHmmss");
			// submitOrderTime is taken as epoch milliseconds and split into yyyyMMdd and HHmmss in
			// the device's default time zone.
			Date date = new Date(rechargeOrder.getSubmitOrderTime());
			Map<String, String> requestSignParams = new HashMap<>();
			// These merchant identifiers are read from configuration by key.
			requestSignParams.put("merId", ConfigReader.getValue("CashierCSMerId"));
			requestSignParams.put("kBLCashierWeChatAPP_ID", ConfigReader.getValue("WXAppId"));
			requestSignParams.put("kBLCashierWeChatMCH_ID", ConfigReader.getValue("CashierMCHId"));
			requestSignParams.put("kBLCashierWeChatPARTNER_ID", ConfigReader.getValue("CashierPartnerId"));
			requestSignParams.put("GoodsTag", "yun_app");
			requestSignParams.put("memberToken", UserInfoContext.getInstance().getUser().getMemberToken());
			requestSignParams.put("merOrderNo", rechargeOrder.getOrderNo());//下单订单号
			requestSignParams.put("tranDate", sdf1.format(date));//下单的日期yyyyMMdd
			requestSignParams.put("tranTime", sdf2.format(date));//下单的时间HHmmss
			requestSignParams.put("orderExpiryEndTime", String.valueOf(rechargeOrder.getExpireIn()));
			// orderAmt and discountAmt both carry payAmount plus pointsAmount.
			requestSignParams.put("orderAmt", String.valueOf(orderDetail.getPayAmount() + orderDetail.getPointsAmount()));
			requestSignParams.put("discountAmt", String.valueOf(orderDetail.getPayAmount() + orderDetail.getPointsAmount()));
			requestSignParams.put("payType", "1");
			requestSignParams.put("marAfterUrl", rechargeOrder.getCallbackUrl());
			requestSignParams.put("orderId",orderId);
			requestSignParams.put("CommodityMsg","即市商品");

			// Request code 201 is the one onActivityResult checks.
			RedirectHelper.getInstance().navigateToCashierPage(this, requestSignParams, 201);
			dismissLoading();
		}else{
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(PayResultPage.this,"订单已关闭",Toast.LENGTH_SHORT).show();
					dismissLoading();
				}
			});

		}
	}


	/**
	 * No action is needed when a follow click starts.
	 */
	@Override
	public void startClickingUI(MerchantFollowBtnRefactor followBtn) { }

	@Override
	public void endClickingUI(MerchantFollowBtnRefactor followBtn) {
		// Records the follow click with the status after the click. Nothing is recorded without a
		// shop, a logged-in user or a shop code.
		BLSCloudShop shop = payResultVM.getShop();
		BLSMember loginUser = UserInfoContext.getInstance().getUser();
		if(shop == null || loginUser == null || TextUtils.isEmpty(shop.getShopCode())){
			return;
		}
		boolean isFollow = followBtn.getFollowStatus() == FollowStatus.Follow;
		SensorsClickManager.SensorsClickShopFollow(this, isFollow ,"PayResultPagesuccess",shop.getShopCode(), loginUser.getMemberId());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles the cashier result. "1" opens a success page, "3" only finishes, and any other
		// status opens a failed page. Every case finishes this page.
		if(requestCode == 201) {
			Bundle bundle = data.getExtras();
			String payStatus = bundle.getString("PayStatue");
			if("1".equals(payStatus)) {
				JsonObject params = new JsonObject();
				if(payResultVM.getShop() != null) {
					BLSCloudShop shop = payResultVM.getShop();
					JsonObject shopJson = new JsonObject();
					// Empty strings replace null shop fields. The shop object is nested under
					// "shop", which parseIntent reads back as a string.
					shopJson.addProperty("shopCode", shop.getShopCode()==null?"":shop.getShopCode());
					shopJson.addProperty("shopLogo", shop.getLogoImgUrl()==null?"":shop.getLogoImgUrl());
					shopJson.addProperty("shopName", shop.getName()==null?"":shop.getName());
					params.add("shop", shopJson);
				}
				params.addProperty("pay_result",PayResultVM.PAY_RESULT_TYPE_SUCCEED);
				params.addProperty("orderId", orderId);

				PageManager.getInstance().navigate(this, "PayResultPage", params);
			} else if(!payStatus.equals("3")){
				JsonObject params = new JsonObject();
				params.addProperty("pay_result", PayResultVM.PAY_RESULT_TYPE_FAILED);
				params.addProperty("orderId", orderId);
				PageManager.getInstance().navigate(this, "PayResultPage", params);
			}
			finish();
		}
	}
}
