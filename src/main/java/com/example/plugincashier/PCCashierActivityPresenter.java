/*
 * Handles request messages keyed by msg.what, runs the matching network call and replies through
 * sendState with the same what code. Codes 12 and 14 send a JSON query, and codes 13 and 15 to 21
 * send a form query; each reads url and urlParm from the message bundle and works inside an
 * RMFutureTask. Code 34 loads ad resources by the id in msg.obj and parses them with Gson before
 * replying.
 */
package com.example.plugincashier;

import android.os.Message;
import android.support.annotation.NonNull;

import cn.com.ixrarex.bailianmobile.libs.component.CCResult;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkCallback;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkHelper;
import cn.com.ixrarex.bailianmobile.mvp.RMBasePresenter;
import cn.com.ixrarex.bailianmobile.mvp.RMFutureTask;
import cn.com.ixrarex.bailianmobile.utils.RMComUtils;
import cn.com.ixrarex.data.entity.COMResource;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 支付模块的presenter
 */

public class PCCashierActivityPresenter extends RMBasePresenter {

	public final static String tag = PCCashierActivityPresenter.class.getSimpleName();

	@Override
	public void update(Message msg) {
		RMComUtils.mLog(tag, "Presenter update 接受消息====" + msg.what + "===" + msg.arg1 + "===" + msg.obj);

		// The three checks are separate ifs, but no code appears in more than one set, so at most
		// one handler runs per message.
		if (msg.what == 34) {
			handleGetResource(msg);
		}
		if (msg.what == 12 || msg.what == 14) {
			handlePayList(msg);
		}
		if (msg.what == 13 || msg.what == 17 ||
				msg.what == 15 || msg.what == 19 || msg.what == 20 || msg.what == 18 ||
				msg.what == 21 || msg.what == 16) {
			handleOrderInfo(msg);
		}
	}

	/**
	 * Returns its input unchanged, so the raw response string is what gets sent on.
	 */
	private String jsonToParse(String json) {
		return json;
	}

	private String jsonToParse2(String json) {
		return json;
	}

	private void handleOrderInfo(Message msg) {
		// These values are copied into final locals so the anonymous listener can read them when
		// the task runs.
		final int what = msg.what;
		final String url = msg.getData().getString("url");
		final String parm = msg.getData().getString("urlParm");
		RMComUtils.mLog("parm===" + parm);
		RMFutureTask.getInstance(new RMFutureTask.OnResultListener() {
			@Override
			public String doBack() {
				return NetworkHelper.queryServiceForm(url, parm);
			}

			@Override
			public void postDo(String object) {
				sendState(getMsgObj(what, jsonToParse(object)));
			}
		}).post();
	}

	private void handlePayList(Message msg) {
		final int what = msg.what;
		final String url = msg.getData().getString("url");
		final String parm = msg.getData().getString("urlParm");

		RMFutureTask.getInstance(new RMFutureTask.OnResultListener() {
			@Override
			public String doBack() {
				return NetworkHelper.queryServiceJson(url, parm);
			}

			@Override
			public void postDo(String object) {
				sendState(getMsgObj(what, jsonToParse(object)));
			}

		}).post();
	}

	@Override
	public void replyMessage(Message msg) {
		RMComUtils.mLog(tag, "Presenter replyMessage 接受消息====" + msg.what + "===" + msg.arg1 + "===" + msg.obj);
	}

	/**
	 * 加载资源位
	 */
	private void handleGetResource(@NonNull Message msg) {
		try {
			final String id = (String) msg.obj;
			final int what = msg.what;

			// For example, id A1 gives {"otherresource":{"resourceId":"A1"},"activity":[]}, and a
			// null id puts the text null there.
			String parms = String.format("{\"otherresource\":{\"resourceId\":\"%s\"},\"activity\":[]}", id);
			JSONObject data = new JSONObject(parms);
			String url = "app/site/queryAdDeploy.htm";
			RMComUtils.mLog(tag, "请求资源位===" + parms + "===" + id);
			NetworkHelper.query(url, data, new NetworkCallback<String>() {
				@Override
				public void onSuccess(@NonNull CCResult rawResult, String convertedResult) {
					handleResource(jsonToParse2(convertedResult), what);
				}

				// A failure sends no reply, so the caller gets no state message for code 34.
				@Override
				public void onFailed(@NonNull CCResult result) {
				}

				@Override
				public void onFinally(@NonNull CCResult result) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 处理资源位
	 */
	private void handleResource(String convertedResult, int what) {
		RMComUtils.mLog(tag, "资源位json====" + convertedResult);
		// Only code 34 is parsed, and handleGetResource keeps the what it was called with, which
		// is always 34.
		if (what == 34) {
			try {
				Gson gson = new Gson();
				// Gson returns null for a null string, so the next line throws; the catch logs the
				// JSON and sends no reply.
				COMResource comResource = gson.fromJson(convertedResult, COMResource.class);
				ArrayList<COMResource.Resource> blResource = comResource.otherResource;
				sendState(getMsgObj(what, blResource));
			} catch (Exception e) {
				RMComUtils.mLog(tag, "资源位json处理异常====" + convertedResult);
				e.printStackTrace();
			}
		}

	}


}
