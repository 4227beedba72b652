/*
 * Bottom-anchored share dialog offering WeChat chat, WeChat timeline, link copy and QR code, while
 * the QQ, QQ Zone and blog buttons do nothing. Users whose salesman flag is "1" see the score
 * panel and share a URL carrying task parameters from a BLStationShare, which ShareVM fetches and
 * an EventBus ShareEvent delivers to onSubscribeShareEvent. Other users share flase_login_url with
 * source parameters. getStationShareUrl builds the URL anew for each share, so the base URLs need
 * to be set before sharing. The constructor registers with EventBus, and dismiss unregisters it
 * and releases the WeChat API, the handler and the logo.
 */
package com.bl.sdk.view.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bl.sdk.R;
import com.bl.sdk.entity.BLUserInfo;
import com.bl.sdk.utils.ImgUtils;
import com.bl.sdk.utils.WeuXinUtil;
import com.bl.sdk.view.share.vm.ShareEvent;
import com.bl.sdk.view.share.vm.ShareVM;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 有积分分享和无积分分享
 */
public class BLWholeStationShare extends Dialog {
	private static final String TAG = "BLWholeStationShare";
	private Context context;
	/**
	 * 是否有积分
	 */
	private boolean hasScore = false ;
	/**
	 * HTML text for the score panel; it is parsed with Html.fromHtml only when hasScore is true.
	 */
	private String shareContentStr ;
	private String imgUrl;
	private String title;
	private String content;
	
	/**
	 * 无渠道积分的分享渠道
	 */
	private String sourceChannel = "001" ;
	/**
	 * Base URL for scored users; getStationShareUrl appends &-prefixed task parameters to it
	 * unchanged.
	 */
	private String true_login_url ;
	/**
	 * Base URL for users without score; sourceChannel and, when logged in, sourceId are appended.
	 */
	private String flase_login_url ;
	private BLUserInfo userInfo ;
	/**
	 * Task data cached from the first successful ShareEvent; once it is set, later scored shares
	 * skip the network request.
	 */
	private BLStationShare sShare ;
	/**
	 * Bound to the looper of the thread that builds the dialog; dismiss clears it and sets it to
	 * null.
	 */
	private Handler mHandler = new Handler();
	
	/**
	 * A部分(没有分享积分)
	 */
	private RelativeLayout shareTypeA;
	
	/**
	 * B部分(享受分享积分)
	 */
	private RelativeLayout shareTypeB;
	private TextView shareContent;
	private TextView shareDetails;
	
	/**
	 * 微信分享对象
	 */
	private IWXAPI wechatSDK;
	/**
	 * Optional thumbnail from setLogo; while it is null, the thumbnail is downloaded from imgUrl
	 * on every WeChat share.
	 */
	private Bitmap logo;

	/**
	 * 朋友圈分享支持
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	/**
	 * Channel ids used by click handling, the ShareVM request, ShareEvent and goToShare.
	 */
	protected static final int Channel_Wechat = 1;
	protected static final int Channel_Circle = 2;
	protected static final int Channel_QQ = 3;
	protected static final int Channel_QQZone = 4;
	protected static final int Channel_Blog = 5;
	protected static final int Channel_Link = 6;
	protected static final int Channel_QR = 7;
	
	public BLWholeStationShare(Context context,BLUserInfo userInfo,String shareContentStr,String title,String imgUrl,String content) {
		super(context, R.style.selct_sp_style);
		this.userInfo = userInfo;
		this.context = context ;
		// A null userInfo or any other flag value leaves hasScore false.
		if(null != userInfo && TextUtils.equals("1", userInfo.getIsSalesman())){
			//说明是店员
			hasScore = true ;
		}

		this.shareContentStr = shareContentStr;
		this.title = title;
		this.imgUrl = imgUrl;
		this.content = content;

		// ShareEvent results arrive only between this registration and the unregister call in
		// dismiss.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commodity_whole_station_share);
		WindowManager.LayoutParams params = getWindow().getAttributes();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        initViews();
        initClickListener();
	}
	
	private void initViews(){
		shareTypeA = (RelativeLayout) findViewById(R.id.share_type_a);
		shareTypeB = (RelativeLayout) findViewById(R.id.share_type_b);
		// Only one panel is visible; shareContent and shareDetails are looked up only for scored
		// users and stay null otherwise.
		if(hasScore){
			shareTypeA.setVisibility(View.GONE) ;
			shareTypeB.setVisibility(View.VISIBLE) ;
			shareContent = (TextView) findViewById(R.id.share_content);
			shareDetails = (TextView) findViewById(R.id.share_details);
			shareContent.setText(Html.fromHtml(shareContentStr));
			shareDetails.setText(context.getString(R.string.share_text_b));
		}else{
			shareTypeA.setVisibility(View.VISIBLE) ;
			shareTypeB.setVisibility(View.GONE) ;
		}
	}
	
	private void initClickListener(){
		findViewById(R.id.cancel).setOnClickListener(mClickListener);
		findViewById(R.id.click_wechat).setOnClickListener(mClickListener);
		findViewById(R.id.click_circle).setOnClickListener(mClickListener);
		findViewById(R.id.click_QQ).setOnClickListener(mClickListener);
		findViewById(R.id.click_QQZone).setOnClickListener(mClickListener);
		findViewById(R.id.click_blog).setOnClickListener(mClickListener);
		findViewById(R.id.click_link).setOnClickListener(mClickListener);
		findViewById(R.id.click_QR).setOnClickListener(mClickListener);
	}
	
	View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if(id == R.id.cancel){
				dismiss();
			}else if(id == R.id.click_wechat){
				doPrepareShare(Channel_Wechat);
			}else if(id == R.id.click_circle){
				doPrepareShare(Channel_Circle);
			}else if(id == R.id.click_QQ 
					|| id == R.id.click_QQZone
					|| id == R.id.click_blog){
				// QQ、QQ空间、微博暂不处理
			}else if(id == R.id.click_link){
				doPrepareShare(Channel_Link);
			}else if(id == R.id.click_QR){
				doPrepareShare(Channel_QR);
			}
		}
	};

	protected void doPrepareShare(final int channelId){
		// Posting defers the choice to the handler's looper, so sShare and the login state are
		// read when the runnable runs, not at click time.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// A scored user with cached sShare shares at once; a logged-in one without it
				// starts a ShareVM request, whose answer returns the same channel id through
				// onSubscribeShareEvent; a scored user who is not logged in gets no action.
				if(hasScore){
					if(null != sShare){
						//不用回调网络，直接分享
						goToShare(channelId);
					}else if(isLogin()){
						//需要网络请求后再分享
						ShareVM vm = new ShareVM() ;
						vm.getShareStationTask(userInfo.getMember_id(), channelId);
						
					}
				}else{
					goToShare(channelId);
				}
			}
		});
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSubscribeShareEvent(ShareEvent event){
		// Success means an empty message plus share data; a message without data shows a toast;
		// any other combination is ignored.
		if(TextUtils.isEmpty(event.getMsg()) && event.getStationShare() != null){
			//一定要先赋值，具体的分享动作里首先取到的null就是它
			this.sShare = event.getStationShare();
			goToShare(event.getChannelId());
		}else if(!TextUtils.isEmpty(event.getMsg()) &&  event.getStationShare() == null){
			Toast.makeText(context, event.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns null for a scored user who is not logged in, and the bare true_login_url when a
	 * logged-in scored user has no task data.
	 */
	protected String getStationShareUrl(){
		String url = null ;
		if(hasScore){
			if(isLogin() && null != sShare && sShare.getData() != null){
				//hasScore && isLogin
				BLStationShare.Data data = sShare.getData() ;
				// Example: channel 12, ad uid 34, biz 5, store 6, task T and token X give
				// "&adverChannel=12&ads_uid=34&yetaiId=5&store_id=6&taskCode=T&X".
				String renrenhui = "&adverChannel=" + data.getChannelId() + "&ads_uid=" + data.getAd_uid()
						+ "&yetaiId=" + data.getBizCd() + "&store_id=" + data.getStoreCd() 
						+ "&taskCode=" + data.getTaskCode() + "&" +data.getToken();
				url = true_login_url + renrenhui ;
			}else if(isLogin()){
				//hasScore && isLogin
				url = true_login_url ;
			}else{
				//has score && not login
				url = null ;
			}
		}else{
			// Example: base u with logged-in member 42 gives u&sourceChannel=001&sourceId=42; when
			// logged out it ends after 001.
			url = flase_login_url + "&sourceChannel=" + sourceChannel ;
			if(isLogin()){
				url = url + "&sourceId=" + userInfo.getMember_id() ;
			}
		}

		return url ;
	}
	
	protected void goToShare(int channelId){
		switch (channelId) {
		case Channel_Wechat:
			// Session sends to a chat; Timeline posts to the moments feed.
			shareToWechat(SendMessageToWX.Req.WXSceneSession);
			break;
		case Channel_Circle:
			shareToWechat(SendMessageToWX.Req.WXSceneTimeline);
			break;
		case Channel_Link:
			ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardManager.setText(getStationShareUrl());
			Toast.makeText(context, "复制成功，可以发给朋友们了。", Toast.LENGTH_SHORT).show();
			break;
		case Channel_QR:
			// The URL is read before dismiss, which unregisters EventBus and clears the handler;
			// the QR dialog opens after this one closes.
			BLShareQRCode share = new BLShareQRCode(context,getStationShareUrl()) ;
			dismiss();
			share.show();
			break;
		default:
			break;
		}
	}
	
	protected void shareToWechat(final int target){
		if (null == wechatSDK) {
			// Created once per dialog with the application context, so the API object does not
			// hold this dialog's context.
			wechatSDK = WXAPIFactory.createWXAPI(context.getApplicationContext(), Constants.APP_ID, true);
			wechatSDK.registerApp(Constants.APP_ID);
		}
		// dismiss() may clear the field while the thread runs, so the thread keeps its own reference.
		final IWXAPI api = wechatSDK;
		// This work, including fetching the thumbnail bitmap, runs on a background thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Failed checks post their toast through showToastOnMain, since a Toast has to be
				// made on a looper thread.
				if (api.isWXAppInstalled()) {
					if (api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
						WXWebpageObject webpage = new WXWebpageObject();
						webpage.webpageUrl = getStationShareUrl() ;
						WXMediaMessage msg = new WXMediaMessage(webpage);
						msg.title = title;
						msg.description = content;
						
						if(null == logo){
							msg.thumbData = WeuXinUtil.bmpToByteArray(ImgUtils.getBitmapFromUrl(context, imgUrl), true);
						}else{
							msg.thumbData = WeuXinUtil.bmpToByteArray(logo, false);
						}

						SendMessageToWX.Req req = new SendMessageToWX.Req();
						// The current time in milliseconds gives each request its own transaction
						// id.
						req.transaction = String.valueOf(System.currentTimeMillis());
						req.scene = target;
						req.message = msg;
						api.sendReq(req);
					} else {
						showToastOnMain(R.string.wechat_update_new);
					}
				} else {
					showToastOnMain(R.string.wechat_not_installed);
				}
			}
		}).start();
		
	}

	/**
	 * Posts to the main looper, so this can be called from the share thread.
	 */
	private void showToastOnMain(final int resId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, context.getResources().getString(resId), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		if (null != wechatSDK) {
			wechatSDK.unregisterApp();
			wechatSDK = null;
		}
		if (null != mHandler) {
			// Drops pending doPrepareShare runnables, so none of them runs after the dialog
			// closes.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		if (null != logo) {
			// Recycles the bitmap passed to setLogo, so the caller cannot draw it after dismiss.
			logo.recycle();
			logo = null;
		}
		EventBus.getDefault().unregister(this);
	}
	
	public boolean isLogin() {
		// Logged in means userInfo, member id and member token are all non-null; empty strings
		// still count.
		return userInfo != null && userInfo.getMember_id() != null && userInfo.getMember_token() != null;
	}
	
	public BLUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(BLUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public String getTrue_login_url() {
		return true_login_url;
	}

	public void setTrue_login_url(String true_login_url) {
		this.true_login_url = true_login_url;
	}

	public String getFlase_login_url() {
		return flase_login_url;
	}

	public void setFlase_login_url(String flase_login_url) {
		this.flase_login_url = flase_login_url;
	}

	public void setLogo(Bitmap logo) {
		this.logo = logo;
	}

}
