/*
 * Builds the parameter maps and signing input for a set of cashier payment, card,
 * verification-code and order-query requests, and turns parameter maps into URL-encoded query
 * strings. Most payment flows come in pairs: a sign method writes the fields as key=value strings
 * in a fixed order and returns what PCSign.convertSignMsg makes of them, while the matching map
 * builder puts the same fields, plus a Signature the caller supplies, into a new HashMap. Fixed
 * values such as BusiType 0001 and CurryNo CNY are written into both halves of each pair, so a
 * change to one half must be mirrored in the other. getReqContent, split and splitToGbk then
 * serialise such maps. Every method is static and keeps no shared state.
 */
package cn.com.ixrarex.bailianmobile.network;

import android.util.Base64;
import android.util.Log;

import com.bl.sdk.utils.MD5;
import com.ixrarex.bailianmobile.component.cashier.util.PCByteUtil;
import com.ixrarex.bailianmobile.component.cashier.util.PCDatagramUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static helpers; each call builds its own map, list or JSON objects and
 * returns them, so nothing is shared between calls or threads.
 */
public class PCApiParamterList {

	/**
	 * 支付宝下单接口
	 * 
	 * @param BusiType
	 *            0001 业务类型 必须
	 * @param MerId
	 *            商户号 必须
	 * @param MerOrderNo
	 *            商户订单号 必须
	 * @param TranDate
	 *            交易日期 必须
	 * @param TranType
	 *            0501 交易类型 必须
	 * @param TranTime
	 *            交易时间 必须
	 * @param MarAfterUrl
	 *            后台回调地址 必须
	 * @param DiscountAmt
	 *            折扣金额 必须 商品的折扣金额，单位为：分
	 * @param blchannelId
	 *            渠道ID 必须
	 * @param CommodityMsg
	 *            商品描述 必须
	 * @param MerResv
	 *            商户保留域 非必须 填写交易渠道
	 * @param trade_type
	 *            交易类型 必须 交易类型：APP；JSAPI；NATIVE（暂时不支持）；MICROPAY
	 * @param BankInstNo
	 *            支付方式 必须 支付方式：700000000000017
	 * @param OrderAmt
	 *            订单金额 必须 订单金额，单位为：分
	 * @param PayAmt
	 *            支付金额 必须 折扣后（应）支付的金额，单位为：分
	 * @param orderExpiryEndTime
	 *            订单有效期 非必须 订单有效期，时间格式为yyyyMMddHHmmss
	 * @param CurryNo
	 *            币种 必须 币种：CNY
	 * @param Signature
	 *            签名信息 必须
	 */
	public static Map<String, String> AliPayListNew(String Version,
			String MerId, String MerOrderNo, String TranDate, String TranType,
			String TranTime, String MarAfterUrl, String DiscountAmt,
			String blchannelId, String CommodityMsg, String MerResv,
			String trade_type, String BankInstNo, String OrderAmt,
			String PayAmt, String orderExpiryEndTime, String Signature) {
		// A HashMap keeps no key order, so this map decides only which fields are sent and with
		// what values; the fixed order used for signing lives in signAliPay's list.
		Map<String, String> list = new HashMap<String, String>();
		list.put("Version", Version);
		list.put("MerId", MerId);
		list.put("MerOrderNo", MerOrderNo);
		list.put("TranDate", TranDate);
		list.put("TranType", TranType);
		// BusiType is not an argument; it is fixed at 0001 here and in signAliPay, which keeps the
		// sent and signed values equal.
		list.put("BusiType", "0001");
		list.put("TranTime", TranTime);
		list.put("MarAfterUrl", MarAfterUrl);
		list.put("DiscountAmt", DiscountAmt);
		list.put("blchannelId", blchannelId);
		list.put("CommodityMsg", CommodityMsg);
		// getReqContent encodes every value, and URLEncoder.encode throws on null, so an optional
		// field such as MerResv needs an empty string rather than null when there is nothing to
		// send.
		list.put("MerResv", MerResv);
		list.put("trade_type", trade_type);
		list.put("BankInstNo", BankInstNo);
		list.put("OrderAmt", OrderAmt);
		list.put("PayAmt", PayAmt);
		list.put("orderExpiryEndTime", orderExpiryEndTime);
		// CurryNo is likewise fixed at CNY in both this map and signAliPay.
		list.put("CurryNo", "CNY");
		// Signature is the one key here that signAliPay leaves out; every other key appears in its
		// list with the same value.
		list.put("Signature", Signature);
		return list;
	}

	/**
	 * Takes the same sixteen caller values as AliPayListNew, without Signature, and adds the fixed
	 * BusiType and CurryNo, giving eighteen key=value entries that start with BusiType and MerId.
	 */
	public static String signAliPay(String Version,
			String MerId, String MerOrderNo, String TranDate, String TranType,
			String TranTime, String MarAfterUrl, String DiscountAmt,
			String blchannelId, String CommodityMsg, String MerResv,
			String trade_type, String BankInstNo, String OrderAmt,
			String PayAmt, String orderExpiryEndTime) {
		// Entries are built by string concatenation, so a null argument becomes the literal text
		// null (for example MerResv=null) instead of throwing as it would on the map path.
		List<String> signList = new ArrayList<String>();
		signList.add("BusiType=" + "0001");
		signList.add("MerId=" + MerId);
		signList.add("MerOrderNo=" + MerOrderNo);
		signList.add("TranDate=" + TranDate);
		signList.add("TranType=" + TranType);
		signList.add("Version=" + Version);
		signList.add("TranTime=" + TranTime);
		signList.add("MarAfterUrl=" + MarAfterUrl);
		signList.add("DiscountAmt=" + DiscountAmt);
		signList.add("blchannelId=" + blchannelId);
		signList.add("CommodityMsg=" + CommodityMsg);
		signList.add("MerResv=" + MerResv);
		signList.add("trade_type=" + trade_type);
		signList.add("BankInstNo=" + BankInstNo);
		signList.add("OrderAmt=" + OrderAmt);
		signList.add("PayAmt=" + PayAmt);
		signList.add("orderExpiryEndTime=" + orderExpiryEndTime);
		signList.add("CurryNo=" + "CNY");

		// convertSignMsg receives the entries in exactly the order they were added above, so
		// moving a line changes its input.
		String signMsg = PCSign.convertSignMsg(signList);
		return signMsg;
	}

	/**
	 * 网银
	 * 
	 * @param version
	 *            版本号 必须
	 * @param merId
	 *            商户号 必须
	 * @param merOrderNo
	 *            商户订单号 必须
	 * @param tranDate
	 *            交易日期 必须
	 * @param tranType
	 *            0501 交易类型 必须
	 * @param tranTime
	 *            交易时间 必须
	 * @param marAfterUrl
	 *            后台回调地址 必须
	 * @param discountAmt
	 *            折扣金额 必须 商品的折扣金额，单位为：分
	 * @param blchannelId
	 *            渠道ID 必须
	 * @param commodityMsg
	 *            商品描述 必须
	 * @param tradeType
	 *            交易类型 必须 交易类型：APP；JSAPI；NATIVE（暂时不支持）；MICROPAY
	 * @param bankInstNo
	 *            支付方式 必须 支付方式：700000000000017
	 * @param orderAmt
	 *            订单金额 必须 订单金额，单位为：分
	 * @param payAmt
	 *            支付金额 必须 折扣后（应）支付的金额，单位为：分
	 * @param orderExpiryEndTime
	 *            订单有效期 非必须 订单有效期，时间格式为yyyyMMddHHmmss
	 * @param signature
	 *            签名信息 必须
	 */
	public static Map<String, String> BillPayListNew(String version,
			String merId, String merOrderNo, String tranDate, String tranType,
			String tranTime, String marAfterUrl, String discountAmt,
			String blchannelId, String commodityMsg, String tradeType,
			String bankInstNo, String orderAmt, String payAmt,
			String orderExpiryEndTime, String signature) {
		// Same field set as AliPayListNew except MerResv, which this flow neither sends nor signs.
		Map<String, String> list = new HashMap<String, String>();
		list.put("Version", version);
		list.put("MerId", merId);
		list.put("MerOrderNo", merOrderNo);
		list.put("TranDate", tranDate);
		list.put("TranType", tranType);
		list.put("BusiType", "0001");
		list.put("TranTime", tranTime);
		list.put("MarAfterUrl", marAfterUrl);
		list.put("DiscountAmt", discountAmt);
		list.put("blchannelId", blchannelId);
		list.put("CommodityMsg", commodityMsg);
		list.put("trade_type", tradeType);
		list.put("BankInstNo", bankInstNo);
		list.put("OrderAmt", orderAmt);
		list.put("PayAmt", payAmt);
		list.put("orderExpiryEndTime", orderExpiryEndTime);
		list.put("CurryNo", "CNY");
		list.put("Signature", signature);
		return list;
	}

	/**
	 * Mirrors BillPayListNew field for field without Signature: fifteen arguments plus the fixed
	 * BusiType and CurryNo, seventeen entries in all.
	 */
	public static String signBillPay(String version,
			String merId, String merOrderNo, String tranDate, String tranType,
			String tranTime, String marAfterUrl, String discountAmt,
			String blchannelId, String commodityMsg, String tradeType,
			String bankInstNo, String orderAmt, String payAmt,
			String orderExpiryEndTime) {
		List<String> signList = new ArrayList<String>();
		signList.add("BusiType=" + "0001");
		signList.add("MerId=" + merId);
		signList.add("MerOrderNo=" + merOrderNo);
		signList.add("TranDate=" + tranDate);
		signList.add("TranType=" + tranType);
		signList.add("Version=" + version);
		signList.add("TranTime=" + tranTime);
		signList.add("MarAfterUrl=" + marAfterUrl);
		signList.add("DiscountAmt=" + discountAmt);
		signList.add("blchannelId=" + blchannelId);
		signList.add("CommodityMsg=" + commodityMsg);
		signList.add("trade_type=" + tradeType);
		signList.add("BankInstNo=" + bankInstNo);
		signList.add("OrderAmt=" + orderAmt);
		signList.add("PayAmt=" + payAmt);
		signList.add("orderExpiryEndTime=" + orderExpiryEndTime);
		signList.add("CurryNo=" + "CNY");

		String signMsg = PCSign.convertSignMsg(signList);
		return signMsg;
	}

	/**
	 * 微信支付接口
	 * 
	 * @param BusiType
	 *            0001 业务类型 必须
	 * @param MerId
	 *            商户号 必须
	 * @param MerOrderNo
	 *            商户订单号 必须
	 * @param TranDate
	 *            交易日期 必须
	 * @param TranType
	 *            0501 交易类型 必须
	 * @param TranTime
	 *            交易时间 必须
	 * @param MarAfterUrl
	 *            后台回调地址 必须
	 * @param DiscountAmt
	 *            折扣金额 必须 商品的折扣金额，单位为：分
	 * @param blchannelId
	 *            渠道ID 必须
	 * @param RemoteAddr
	 *            客户端IP地址 必须
	 * @param CommodityMsg
	 *            商品描述 必须
	 * @param trade_type
	 *            交易类型 必须 交易类型：APP；JSAPI；NATIVE（暂时不支持）；MICROPAY
	 * @param BankInstNo
	 *            支付方式 必须 支付方式：700000000000017
	 * @param OrderAmt
	 *            订单金额 必须 订单金额，单位为：分
	 * @param PayAmt
	 *            支付金额 必须 折扣后（应）支付的金额，单位为：分
	 * @param orderExpiryEndTime
	 *            订单有效期 非必须 订单有效期，时间格式为yyyyMMddHHmmss
	 * @param CurryNo
	 *            币种 必须 币种：CNY
	 * @param Signature
	 *            签名信息 必须
	 */
	public static Map<String, String> WechatPayListNew(String Version,
			                                           String MerId, 
			                                           String MerOrderNo,
			                                           String TranDate,
			                                           String TranType,
			                                           String TranTime,
			                                           String MarAfterUrl,
			                                           String DiscountAmt,
			                                           String blchannelId,
			                                           String RemoteAddr, 
			                                           String CommodityMsg,
			                                           String trade_type,
			                                           String BankInstNo,
			                                           String OrderAmt,
			                                           String PayAmt,
			                                           String orderExpiryEndTime,
			                                           String Signature) {
		
		// Differs from AliPayListNew by sending RemoteAddr instead of MerResv; signWechatPay must
		// be given the same RemoteAddr value so the sent and signed fields agree.
		Map<String, String> list = new HashMap<String, String>();
		list.put("Version", Version);
		list.put("MerId", MerId);
		list.put("MerOrderNo", MerOrderNo);
		list.put("TranDate", TranDate);
		list.put("TranType", TranType);
		list.put("BusiType", "0001");
		list.put("TranTime", TranTime);
		list.put("MarAfterUrl", MarAfterUrl);
		list.put("DiscountAmt", DiscountAmt);
		list.put("blchannelId", blchannelId);
		list.put("RemoteAddr", RemoteAddr);
		list.put("CommodityMsg", CommodityMsg);
		list.put("trade_type", trade_type);
		list.put("BankInstNo", BankInstNo);
		list.put("OrderAmt", OrderAmt);
		list.put("PayAmt", PayAmt);
		list.put("orderExpiryEndTime", orderExpiryEndTime);
		list.put("CurryNo", "CNY");
		list.put("Signature", Signature);
		return list;
		
	}

	/**
	 * Same pattern as signAliPay with RemoteAddr inserted after blchannelId; this is the only sign
	 * method here that also logs its input before signing.
	 */
	public static String signWechatPay(String Version,
			String MerId, 
			String MerOrderNo,
			String TranDate,
			String TranType, 
			String TranTime, 
			String MarAfterUrl,
			String DiscountAmt, 
			String blchannelId, 
			String RemoteAddr,
			String CommodityMsg, 
			String trade_type, 
			String BankInstNo, 
			String OrderAmt,
			String PayAmt, 
			String orderExpiryEndTime) {
		List<String> signList = new ArrayList<String>();
		signList.add("BusiType=" + "0001");
		signList.add("MerId=" + MerId);
		signList.add("MerOrderNo=" + MerOrderNo);
		signList.add("TranDate=" + TranDate);
		signList.add("TranType=" + TranType);
		signList.add("Version=" + Version);
		signList.add("TranTime=" + TranTime);
		signList.add("MarAfterUrl=" + MarAfterUrl);
		signList.add("DiscountAmt=" + DiscountAmt);
		signList.add("blchannelId=" + blchannelId);
		signList.add("RemoteAddr=" + RemoteAddr);
		signList.add("CommodityMsg=" + CommodityMsg);
		signList.add("trade_type=" + trade_type);
		signList.add("BankInstNo=" + BankInstNo);
		signList.add("OrderAmt=" + OrderAmt);
		signList.add("PayAmt=" + PayAmt);
		signList.add("orderExpiryEndTime=" + orderExpiryEndTime);
		signList.add("CurryNo=" + "CNY");

		// The whole list, every field value included, is written to the info log as a JSON array;
		// the catch ensures a Gson or logging failure cannot stop the message from being built.
		try {
			Log.i("PCApiParamterList", "支付请求参数==" + new Gson().toJson(signList));
		} catch (Exception e) {

			e.printStackTrace();
		}

		String signMsg = PCSign.convertSignMsg(signList);
		return signMsg;
	}

	/**
	 * 安全卡交易接口
	 * 
	 * @param Version
	 *            版本号 必须
	 * @param MerId
	 *            商户代码 必须
	 * @param MerOrderNo
	 *            商户订单号 必须
	 * @param TranDate
	 *            交易日期 必须
	 * @param TranType
	 *            交易类型 必须
	 * @param TranTime
	 *            交易时间 必须
	 * @param MarAfterUrl
	 *            交易成功类型 必须
	 * @param DiscountAmt
	 *            优惠金额 非必须
	 * @param blchannelId
	 *            渠道ID 必须
	 * @param phoneNum
	 *            客户电话号码 非必须
	 * @param client_id
	 *            客户端标识 非必须（手机端必须）
	 * @param BankInstNo
	 *            支付方式 必须
	 * @param CardNo
	 *            安全卡卡号 必须
	 * @param OrderAmt
	 *            订单金额 必须
	 * @param PayAmt
	 *            支付金额 必须
	 * @param orderExpiryEndTime
	 *            订单有效期 必须
	 * @param Password
	 *            密码 必须
	 * @param CardType
	 *            安全卡卡面类型 必须
	 * @param code
	 *            短信验证码 必须
	 * @param validatecode
	 *            图形验证码 必须
	 * @param Signature
	 *            签名信息 必须
	 */
	public static Map<String, String> memberCardPayNew(String Version,
			String MerId, String MerOrderNo, String TranDate, String TranType,
			String TranTime, String DiscountAmt, String blchannelId,
			String phoneNum, String client_id, String MarAfterUrl,
			String BankInstNo, String OrderAmt, String PayAmt,
			String orderExpiryEndTime, String CardNo, String Password,
			String CardType, String code, String validatecode, String Signature) {
		// Carries the card number, password, card type and both verification codes next to the
		// order fields; unlike the Alipay and WeChat maps it sends no CurryNo, CommodityMsg or
		// trade_type. All arguments are positional Strings and MarAfterUrl comes after client_id,
		// so a swapped pair still compiles.
		Map<String, String> list = new HashMap<String, String>();
		list.put("Version", Version);
		list.put("MerId", MerId);
		list.put("MerOrderNo", MerOrderNo);
		list.put("TranDate", TranDate);
		list.put("TranType", TranType);
		list.put("BusiType", "0001");
		list.put("TranTime", TranTime);
		list.put("DiscountAmt", DiscountAmt);
		list.put("blchannelId", blchannelId);
		list.put("phoneNum", phoneNum);
		list.put("client_id", client_id);
		list.put("MarAfterUrl", MarAfterUrl);
		list.put("BankInstNo", BankInstNo);
		list.put("OrderAmt", OrderAmt);
		list.put("PayAmt", PayAmt);
		list.put("orderExpiryEndTime", orderExpiryEndTime);
		list.put("CardNo", CardNo);
		list.put("Password", Password);
		list.put("CardType", CardType);
		list.put("code", code);
		list.put("validatecode", validatecode);
		list.put("Signature", Signature);
		return list;
	}

	/**
	 * Signs the same twenty caller values as memberCardPayNew plus the fixed BusiType, twenty-one
	 * entries; the password and both codes are part of the signed text, with CardNo placed between
	 * BankInstNo and OrderAmt.
	 */
	public static String signMemberPay(String Version,
			String MerId, String MerOrderNo, String TranDate, String TranType,
			String TranTime, String DiscountAmt, String blchannelId,
			String phoneNum, String client_id, String MarAfterUrl,
			String BankInstNo, String OrderAmt, String PayAmt,
			String orderExpiryEndTime, String CardNo, String Password,
			String CardType, String code, String validatecode) {
		List<String> signList = new ArrayList<String>();
		signList.add("BusiType=" + "0001");
		signList.add("MerId=" + MerId);
		signList.add("MerOrderNo=" + MerOrderNo);
		signList.add("TranDate=" + TranDate);
		signList.add("TranType=" + TranType);
		signList.add("Version=" + Version);
		signList.add("TranTime=" + TranTime);
		signList.add("DiscountAmt=" + DiscountAmt);
		signList.add("blchannelId=" + blchannelId);
		signList.add("phoneNum=" + phoneNum);
		signList.add("client_id=" + client_id);
		signList.add("MarAfterUrl=" + MarAfterUrl);
		signList.add("BankInstNo=" + BankInstNo);
		signList.add("CardNo=" + CardNo);
		signList.add("OrderAmt=" + OrderAmt);
		signList.add("PayAmt=" + PayAmt);
		signList.add("orderExpiryEndTime=" + orderExpiryEndTime);
		signList.add("Password=" + Password);
		signList.add("CardType=" + CardType);
		signList.add("code=" + code);
		signList.add("validatecode=" + validatecode);

		String signMsg = PCSign.convertSignMsg(signList);
		return signMsg;
	}

	/**
	 * 工行网银
	 * 
	 * @param BusiType
	 *            0001 业务类型 必须
	 * @param MerId
	 *            商户号 必须
	 * @param MerOrderNo
	 *            商户订单号 必须
	 * @param TranDate
	 *            交易日期 必须
	 * @param TranType
	 *            0120 交易类型 必须
	 * @param MarFrontUrl
	 *            返回地址 必须
	 * @param TranTime
	 *            交易时间 必须
	 * @param MarAfterUrl
	 *            后台回调地址 必须
	 * @param DiscountAmt
	 *            折扣金额 必须 商品的折扣金额，单位为：分
	 * @param blchannelId
	 *            渠道ID 必须
	 * @param CommodityMsg
	 *            商品描述 必须
	 * @param trade_type
	 *            交易类型 必须 交易类型：APP；JSAPI；NATIVE（暂时不支持）；MICROPAY
	 * @param BankInstNo
	 *            支付方式 必须 支付方式：700000000000023
	 * @param OrderAmt
	 *            订单金额 必须 订单金额，单位为：分
	 * @param PayAmt
	 *            支付金额 必须 折扣后（应）支付的金额，单位为：分
	 * @param orderExpiryEndTime
	 *            订单有效期 非必须 订单有效期，时间格式为yyyyMMddHHmmss
	 * @param Signature
	 *            签名信息 必须
	 */
	public static Map<String, String> okCardPayListNew(String MerId,
			String MerOrderNo, String TranDate, String TranTime,
			String MarAfterUrl, String DiscountAmt, String OrderAmt,
			String PayAmt, String memberId, String orderExpiryEndTime,
			String Signature, String TranType) {
		// Only per-order values come from the caller; Version, MarFrontUrl, blchannelId,
		// CommodityMsg, trade_type and BankInstNo are literals, and TranType is the last argument
		// rather than following TranDate.
		Map<String, String> list = new HashMap<String, String>();
		list.put("Version", "20140728");
		list.put("MerId", MerId);
		list.put("MerOrderNo", MerOrderNo);
		list.put("TranDate", TranDate);
		list.put("TranType", TranType);
		// signOKCard writes the identical MarFrontUrl literal, so any change here needs the same
		// change there.
		list.put("MarFrontUrl", "blmodule://ibaiLian/cashier");
		list.put("BusiType", "0001");
		list.put("TranTime", TranTime);
		list.put("MarAfterUrl", MarAfterUrl);
		list.put("DiscountAmt", DiscountAmt);
		list.put("blchannelId", "1");
		list.put("CommodityMsg", "iIxrarex");
		list.put("trade_type", "APP");
		list.put("BankInstNo", "700000000000023");
		list.put("OrderAmt", OrderAmt);
		list.put("PayAmt", PayAmt);
		list.put("memberId", memberId);
		list.put("orderExpiryEndTime", orderExpiryEndTime);
		list.put("Signature", Signature);
		return list;
	}

	/**
	 * Mirrors okCardPayListNew: its literal fields are repeated verbatim, and the MarFrontUrl
	 * entry is a single literal string rather than a concatenation.
	 */
	public static String signOKCard(String MerId,
			String MerOrderNo, String TranDate, String TranTime,
			String MarAfterUrl, String DiscountAmt, String OrderAmt,
			String PayAmt, String memberId, String orderExpiryEndTime,
			String TranType) {
		List<String> signList = new ArrayList<String>();
		signList.add("BusiType=" + "0001");
		signList.add("MerId=" + MerId);
		signList.add("MerOrderNo=" + MerOrderNo);
		signList.add("TranDate=" + TranDate);
		signList.add("TranType=" + TranType);
		signList.add("MarFrontUrl=blmodule://ibaiLian/cashier");
		signList.add("Version=" + "20140728");
		signList.add("TranTime=" + TranTime);
		signList.add("MarAfterUrl=" + MarAfterUrl);
		signList.add("DiscountAmt=" + DiscountAmt);
		signList.add("blchannelId=" + "1");
		signList.add("CommodityMsg=" + "iIxrarex");
		signList.add("trade_type=" + "APP");
		signList.add("BankInstNo=" + "700000000000023");
		signList.add("OrderAmt=" + OrderAmt);
		signList.add("PayAmt=" + PayAmt);
		signList.add("memberId=" + memberId);
		signList.add("orderExpiryEndTime=" + orderExpiryEndTime);

		String signMsg = PCSign.convertSignMsg(signList);
		return signMsg;
	}

	/**
	 * 积分卡支付接口
	 * 
	 * @param BusiType
	 *            0001 业务类型 必须
	 * @param MerId
	 *            商户代码 必须
	 * @param MerOrderNo
	 *            商户订单号 必须
	 * @param TranDate
	 *            交易日期 必须
	 * @param TranType
	 *            交易类型 必须
	 * @param TranTime
	 *            交易时间 必须
	 * @param MarAfterUrl
	 *            交易状态回送地址 必须
	 * @param DiscountAmt
	 *            优惠金额 必须 商品折扣金额，单位为：分
	 * @param blchannelId
	 *            渠道ID 必须
	 * @param BankInstNo
	 *            支付方式 必须
	 * @param CardNo
	 *            积分卡卡号 必须
	 * @param OrderAmt
	 *            订单金额 必须
	 * @param PayAmt
	 *            支付金额 必须
	 * @param orderExpiryEndTime
	 *            订单有效期 必须
	 * @param Password
	 *            密码 必须
	 * @param CardType
	 *            积分卡卡面类型 必须
	 * @param validatecode
	 *            图形验证码 必须
	 * @param Signature
	 *            签名信息 必须
	 */
	public static Map<String, String> pointCardPayNew(String Version,
			String MerId, String MerOrderNo, String TranDate, String TranType,
			String TranTime, String DiscountAmt, String blchannelId,
			String MarAfterUrl, String BankInstNo, String CardNo,
			String OrderAmt, String PayAmt, String orderExpiryEndTime,
			String Password, String CardType, String validatecode,
			String Signature) {
		// Same shape as memberCardPayNew without phoneNum, client_id and the SMS code; only
		// validatecode is sent as a verification value.
		Map<String, String> list = new HashMap<String, String>();
		list.put("Version", Version);
		list.put("MerId", MerId);
		list.put("MerOrderNo", MerOrderNo);
		list.put("TranDate", TranDate);
		list.put("TranType", TranType);
		list.put("BusiType", "0001");
		list.put("TranTime", TranTime);
		list.put("DiscountAmt", DiscountAmt);
		list.put("blchannelId", blchannelId);
		list.put("MarAfterUrl", MarAfterUrl);
		list.put("BankInstNo", BankInstNo);
		list.put("CardNo", CardNo);
		list.put("OrderAmt", OrderAmt);
		list.put("PayAmt", PayAmt);
		list.put("orderExpiryEndTime", orderExpiryEndTime);
		list.put("Password", Password);
		list.put("CardType", CardType);
		list.put("validatecode", validatecode);
		list.put("Signature", Signature);
		return list;
	}

	/**
	 * Eighteen entries: the seventeen arguments of pointCardPayNew other than Signature, plus the
	 * fixed BusiType written first.
	 */
	public static String signPointPay(String Version,
			String MerId, String MerOrderNo, String TranDate, String TranType,
			String TranTime, String DiscountAmt, String blchannelId,
			String MarAfterUrl, String BankInstNo, String CardNo,
			String OrderAmt, String PayAmt, String orderExpiryEndTime,
			String Password, String CardType, String validatecode) {
		List<String> signList = new ArrayList<String>();
		signList.add("BusiType=" + "0001");
		signList.add("MerId=" + MerId);
		signList.add("MerOrderNo=" + MerOrderNo);
		signList.add("TranDate=" + TranDate);
		signList.add("TranType=" + TranType);
		signList.add("Version=" + Version);
		signList.add("TranTime=" + TranTime);
		signList.add("DiscountAmt=" + DiscountAmt);
		signList.add("blchannelId=" + blchannelId);
		signList.add("MarAfterUrl=" + MarAfterUrl);
		signList.add("BankInstNo=" + BankInstNo);
		signList.add("CardNo=" + CardNo);
		signList.add("OrderAmt=" + OrderAmt);
		signList.add("PayAmt=" + PayAmt);
		signList.add("orderExpiryEndTime=" + orderExpiryEndTime);
		signList.add("Password=" + Password);
		signList.add("CardType=" + CardType);
		signList.add("validatecode=" + validatecode);

		String signMsg = PCSign.convertSignMsg(signList);
		return signMsg;
	}

	/**
	 * 安全卡绑卡
	 * 
	 * @param dkhzh
	 *            用户账户 必须
	 * @param dsjhm
	 *            安全卡预留手机 必须
	 * @param type
	 *            类型 必须 02代表上一步和下一步，01表示直接调用
	 * @param dkhmm
	 *            积分绑卡密码 必须
	 * @param dkhrzm
	 *            安全卡认证码 非必须 types=02是可不传
	 * @param lytj
	 *            绑卡途径 必须 APP （可以上送）
	 * @param dip
	 *            IP地址 必须 中心无需做验证，辅助数据
	 * @param mac
	 *            签名 必须 签名规则MD5(dkhzh+dip+signkey)
	 * @param client_id
	 *            应用id 必须 标记不同的应用方，分配（ios，android）两个id
	 * @param client_time
	 *            客户端时间 必须 YYYY-MM-DD HH:mm:ss
	 * @param format
	 *            数据交互格式 非必须 json
	 */
	public static Map<String, String> bindCardNew(String dkhzh, String dsjhm,
			String code, String dkhmm, String dkhrzm, String lytj, String dip,
			String mac, String client_id, String client_time, String format) {
		// Plain copy of the caller's values with no fixed fields and no matching sign method here,
		// so mac must be computed by the caller before this is built; the third argument is sent
		// under the key code.
		Map<String, String> list = new HashMap<String, String>();
		list.put("dkhzh", dkhzh);
		list.put("dsjhm", dsjhm);
		list.put("code", code);
		list.put("dkhmm", dkhmm);
		list.put("dkhrzm", dkhrzm);
		list.put("lytj", lytj);
		list.put("dip", dip);
		list.put("mac", mac);
		list.put("client_id", client_id);
		list.put("client_time", client_time);
		list.put("format", format);
		return list;
	}

	public static Map<String, String> memberCardBalanceNew(String client_id,
			String payMethod, String payQstate, String payPwd,
			String payAccount, String format, String timestamp, String mac) {
		// Balance-query map; every field, including timestamp and mac, comes from the caller and
		// is stored unchanged.
		Map<String, String> list = new HashMap<String, String>();
		list.put("client_id", client_id);
		list.put("payMethod", payMethod);
		list.put("payQstate", payQstate);
		list.put("payPwd", payPwd);
		list.put("payAccount", payAccount);
		list.put("format", format);
		list.put("timestamp", timestamp);
		list.put("mac", mac);
		return list;
	}

	/**
	 * 发送验证码（APP）
	 * 
	 * @param dtype
	 *            数据来源 必须 B2C ， AACC ，MMAC ，TTAB ，PPAB 等 ( 数据源编号；) 由中心统一分配
	 * @param dkhzh
	 *            客户账号 必须 可以是会员卡号，也可以是手机号
	 * @param dip
	 *            发送IP 必须 客户端IP地址
	 * @param type
	 *            发送类型 必须 0：代表会员系统查询 1：代表APP端查询 2：和积分绑定的手机号相关
	 * @param lytj
	 *            发送渠道 必须 短注客户端APP
	 * @param dsjhm
	 *            手机号码 必须 和发送类型type=2 使用
	 * @param mac
	 *            签名 必须 签名规则MD5(dsjhm+dip+signkey)
	 * @param client_time
	 *            客户端时间 必须 YYYY-MM-DD HH:mm:ss
	 * @param cilent_id
	 *            应用id 必须 标记不同的应用方
	 * @param format
	 *            数据交互格式 非必须 json
	 */
	public static Map<String, String> sendCodeNew(String dtype, String dkhzh,
			String dip, String lytj, String dsjhm, String mac,
			String client_time, String cilent_id, String format) {
		// The argument is spelled cilent_id but is stored under the key client_id; no type field
		// is sent.
		Map<String, String> list = new HashMap<String, String>();
		list.put("dtype", dtype);
		list.put("dkhzh", dkhzh);
		list.put("dip", dip);
		list.put("lytj", lytj);
		list.put("dsjhm", dsjhm);
		list.put("mac", mac);
		list.put("client_time", client_time);
		list.put("client_id", cilent_id);
		list.put("format", format);
		return list;
	}

	/**
	 * apk专用积分卡支付
	 * 
	 * @param BusiType
	 *            0001 业务类型 必须
	 * @param MerId
	 *            商户代码 必须
	 * @param MerOrderNo
	 *            商户订单号 必须
	 * @param TranDate
	 *            交易日期 必须
	 * @param TranType
	 *            交易类型 必须
	 * @param TranTime
	 *            交易时间 必须
	 * @param MarAfterUrl
	 *            交易状态回送地址 必须
	 * @param DiscountAmt
	 *            优惠金额 必须 商品折扣金额，单位为：分
	 * @param blchannelId
	 *            渠道ID 必须
	 * @param BankInstNo
	 *            支付方式 必须
	 * @param CardNo
	 *            积分卡卡号 必须
	 * @param OrderAmt
	 *            订单金额 必须
	 * @param PayAmt
	 *            支付金额 必须
	 * @param orderExpiryEndTime
	 *            订单有效期 必须
	 * @param Password
	 *            密码 必须
	 * @param CardType
	 *            积分卡卡面类型 必须
	 * @param validatecode
	 *            图形验证码 必须
	 * @param Signature
	 *            签名信息 必须
	 */
	public static Map<String, String> pointHTCPayNew(String Version,
			String MerId, String MerOrderNo, String TranDate, String TranType,
			String TranTime, String DiscountAmt, String blchannelId,
			String MarAfterUrl, String BankInstNo, String CardNo,
			String OrderAmt, String PayAmt, String orderExpiryEndTime,
			String Password, String CardType, String validatecode,
			String Signature, String CardTranData) {
		// Same as pointCardPayNew with CardTranData added as the last key.
		Map<String, String> list = new HashMap<String, String>();
		list.put("Version", Version);
		list.put("MerId", MerId);
		list.put("MerOrderNo", MerOrderNo);
		list.put("TranDate", TranDate);
		list.put("TranType", TranType);
		list.put("BusiType", "0001");
		list.put("TranTime", TranTime);
		list.put("DiscountAmt", DiscountAmt);
		list.put("blchannelId", blchannelId);
		list.put("MarAfterUrl", MarAfterUrl);
		list.put("BankInstNo", BankInstNo);
		list.put("CardNo", CardNo);
		list.put("OrderAmt", OrderAmt);
		list.put("PayAmt", PayAmt);
		list.put("orderExpiryEndTime", orderExpiryEndTime);
		list.put("Password", Password);
		list.put("CardType", CardType);
		list.put("validatecode", validatecode);
		list.put("Signature", Signature);
		list.put("CardTranData", CardTranData);
		return list;
	}

	/**
	 * Extends signPointPay's list with CardTranData at the end, giving nineteen entries.
	 */
	public static String signHTCPointPay(String Version,
			String MerId, String MerOrderNo, String TranDate, String TranType,
			String TranTime, String DiscountAmt, String blchannelId,
			String MarAfterUrl, String BankInstNo, String CardNo,
			String OrderAmt, String PayAmt, String orderExpiryEndTime,
			String Password, String CardType, String validatecode,
			String CardTranData) {
		List<String> signList = new ArrayList<String>();
		signList.add("BusiType=" + "0001");
		signList.add("MerId=" + MerId);
		signList.add("MerOrderNo=" + MerOrderNo);
		signList.add("TranDate=" + TranDate);
		signList.add("TranType=" + TranType);
		signList.add("Version=" + Version);
		signList.add("TranTime=" + TranTime);
		signList.add("DiscountAmt=" + DiscountAmt);
		signList.add("blchannelId=" + blchannelId);
		signList.add("MarAfterUrl=" + MarAfterUrl);
		signList.add("BankInstNo=" + BankInstNo);
		signList.add("CardNo=" + CardNo);
		signList.add("OrderAmt=" + OrderAmt);
		signList.add("PayAmt=" + PayAmt);
		signList.add("orderExpiryEndTime=" + orderExpiryEndTime);
		signList.add("Password=" + Password);
		signList.add("CardType=" + CardType);
		signList.add("validatecode=" + validatecode);
		signList.add("CardTranData=" + CardTranData);

		String signMsg = PCSign.convertSignMsg(signList);
		return signMsg;
	}

	/**
	 * 积分卡查询（APK）
	 * 
	 * @param tranTime
	 *            交易时间 必须
	 * @param merOrderNo
	 *            商户订单号 必须
	 * @param tranDate
	 *            交易日期 必须
	 * @param password
	 *            卡密码 必须，AES加密后作为cardPin上送
	 */
	public static String pointHTCCardBalance(String tranTime,
			String merOrderNo, String tranDate, String password) {
		// object becomes the header, object1 the body and object2 the envelope; object2 is filled
		// only at the end of the try block, so any exception before that leaves it empty and the
		// method returns {}.
		JsonObject object = new JsonObject();
		JsonObject object1 = new JsonObject();
		JsonObject object2 = new JsonObject();
		try {
			// The password bytes, in the platform default charset, are AES-encrypted with
			// PCByteUtil.getKey() and fixed extra arguments; a null password throws here and ends
			// in the {} result.
			String str = PCDatagramUtil.encryptAES(password.getBytes(),
					PCByteUtil.getKey(), "1", "0000", "1");
			// The cipher text X is wrapped as the JSON array text [{"cardPin":"X"}] and
			// Base64-encoded with NO_WRAP so no line breaks appear; this one string is both sent
			// in the body and signed, so the two always match.
			str = Base64.encodeToString(
					String.format("[{\"cardPin\":\"%s\"}]", str).getBytes(),
					Base64.NO_WRAP);
			object.addProperty("tranTime", tranTime); // 交易时间
			object.addProperty("transCode", "HCT003"); // 交易代码
			object.addProperty("merOrderNo", merOrderNo); // 商户订单号
			object.addProperty("merId", "0019800"); // 商户号
			object.addProperty("tranDate", tranDate); // 交易日期
			// The signed fields repeat the header's five values and add cardPinList, which is sent
			// only in the body; the header's own signature is not part of its input.
			List<String> list = new ArrayList<String>();
			list.add("tranTime=" + tranTime); // 交易时间
			list.add("transCode=" + "HCT003"); // 交易代码
			list.add("merOrderNo=" + merOrderNo); // 商户订单号
			list.add("merId=" + "0019800"); // 商户号
			list.add("tranDate=" + tranDate); // 交易日期
			list.add("cardPinList=" + str); // 卡密列表

			// The signed text is convertSignMsg's output followed by &signKey= and the upper-case
			// MD5 of a fixed literal, and PCSign.sign of that text becomes the header's signature
			// property.
			object.addProperty(
					"signature",
					PCSign.sign(PCSign.convertSignMsg(list) + "&signKey="
							+ MD5.encrypt("YOUR_SIGN_KEY").toUpperCase())); // 签名
			object1.addProperty("cardPinList", str); // 卡密列表
			// body is added before header and Gson's JsonObject keeps insertion order, so the
			// output reads {"body":{"cardPinList":...},"header":{...}}.
			object2.add("body", object1);
			object2.add("header", object);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object2.toString();
	}

	/**
	 * Like memberCardBalanceNew but with client_secret and without payQstate and payAccount.
	 */
	public static Map<String, String> pointCardBalanceNew(String client_id,
			String client_secret, String payMethod, String payPwd,
			String format, String timestamp, String mac) {
		Map<String, String> list = new HashMap<String, String>();
		list.put("client_id", client_id);
		list.put("client_secret", client_secret);
		list.put("payMethod", payMethod);
		list.put("payPwd", payPwd);
		list.put("format", format);
		list.put("timestamp", timestamp);
		list.put("mac", mac);
		return list;
	}

	/**
	 * Joins entries as key=value& in the map's own iteration order, URL-encoding values as UTF-8
	 * and leaving keys raw; entries whose value prints as empty are dropped, so {a="x y", b=""}
	 * gives a=x+y. Each value must be a non-null String, since it is printed and cast, and at
	 * least one non-empty value is needed, because substring(0, -1) on an empty buffer throws.
	 */
	public static String split(Map<String, Object> params) {
		StringBuffer sb = new StringBuffer();
		Set<Entry<String, Object>> set = params.entrySet();
		for (Entry<String, Object> entry : set) {
			if (entry.getValue().toString().length() != 0) {
				String value = "";
				try {
					// If encoding fails, value stays empty and the key is still written, as key=.
					value = URLEncoder.encode((String) entry.getValue(),
							"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				sb.append(entry.getKey()).append("=").append(value).append("&");
			}

		}
		// Removes the single trailing & left by the last appended entry.
		return sb.toString().substring(0, sb.toString().length() - 1);
	}

	/**
	 * Same as split, but values are percent-encoded as GBK, so a Chinese character becomes two %XX
	 * escapes instead of UTF-8's three; the server side must decode with the same charset.
	 */
	public static String splitToGbk(Map<String, Object> params) {
		StringBuffer sb = new StringBuffer();
		Set<Entry<String, Object>> set = params.entrySet();
		for (Entry<String, Object> entry : set) {
			if (entry.getValue().toString().length() != 0) {
				String value = "";
				try {
					value = URLEncoder.encode((String) entry.getValue(), "GBK");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				sb.append(entry.getKey()).append("=").append(value).append("&");
			}

		}
		return sb.toString().substring(0, sb.toString().length() - 1);
	}

	/**
	 * Parses a JSON object with org.json and copies its top-level members into a new HashMap;
	 * nested objects and arrays stay as JSONObject or JSONArray and numbers keep their parsed
	 * types, so the result cannot go straight into split, which casts values to String. Any
	 * failure, including null or non-object input, is printed and yields null rather than an empty
	 * map.
	 */
	public static Map<String, Object> getMapForJson(String jsonStr) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonStr);

			@SuppressWarnings("unchecked")
			Iterator<String> keyIter = jsonObject.keys();
			String key;
			Object value;
			Map<String, Object> valueMap = new HashMap<String, Object>();
			while (keyIter.hasNext()) {
				key = keyIter.next();
				value = jsonObject.get(key);
				valueMap.put(key, value);
			}
			return valueMap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 快捷pc支付入口接口
	 * 
	 * @param BusiType
	 *            业务类型 必须（0001） memberId 会员号 必须 MerOrderNo 商户订单号 必须 TranDate
	 *            商户订单日期 必须 格式：YYYYMMDD TranType 交易类型 必须（0027） TranTime
	 *            商户交易时间 必须 格式：HHMMSS MerId 商户号 必须 bankInstNo 支付方式 必须
	 *            （700000000000011） orderAmt 订单金额 必须 payAmt 支付金额 必须
	 */
	public static Map<String, String> safeBindPayListNew(String MerId,
			String MerOrderNo, String TranDate, String TranTime,
			String MarAfterUrl, String DiscountAmt, String OrderAmt,
			String PayAmt, String memberId, String orderExpiryEndTime,
			String Signature) {
		Map<String, String> list = new HashMap<String, String>();
		// Version, TranType 0027, blchannelId, CommodityMsg, trade_type and BankInstNo are
		// literals repeated in signSafeBindPay; no CurryNo is sent in this step.
		list.put("Version", "20140728");
		list.put("MerId", MerId);
		list.put("MerOrderNo", MerOrderNo);
		list.put("TranDate", TranDate);
		list.put("TranType", "0027");
		list.put("BusiType", "0001");
		list.put("TranTime", TranTime);
		list.put("MarAfterUrl", MarAfterUrl);
		list.put("DiscountAmt", DiscountAmt);
		list.put("blchannelId", "1");
		list.put("CommodityMsg", "iIxrarex");
		list.put("trade_type", "APP");
		list.put("BankInstNo", "700000000000011");
		list.put("OrderAmt", OrderAmt);
		list.put("PayAmt", PayAmt);
		list.put("memberId", memberId);
		list.put("orderExpiryEndTime", orderExpiryEndTime);
		list.put("Signature", Signature);
		return list;
	}

	/**
	 * Seventeen entries: the ten arguments plus seven literals, matching safeBindPayListNew minus
	 * Signature.
	 */
	public static String signSafeBindPay(String MerId,
			String MerOrderNo, String TranDate, String TranTime,
			String MarAfterUrl, String DiscountAmt, String OrderAmt,
			String PayAmt, String memberId, String orderExpiryEndTime) {
		List<String> signList = new ArrayList<String>();
		signList.add("BusiType=" + "0001");
		signList.add("MerId=" + MerId);
		signList.add("MerOrderNo=" + MerOrderNo);
		signList.add("TranDate=" + TranDate);
		signList.add("TranType=" + "0027");
		signList.add("Version=" + "20140728");
		signList.add("TranTime=" + TranTime);
		signList.add("MarAfterUrl=" + MarAfterUrl);
		signList.add("DiscountAmt=" + DiscountAmt);
		signList.add("blchannelId=" + "1");
		signList.add("CommodityMsg=" + "iIxrarex");
		signList.add("trade_type=" + "APP");
		signList.add("BankInstNo=" + "700000000000011");
		signList.add("OrderAmt=" + OrderAmt);
		signList.add("PayAmt=" + PayAmt);
		signList.add("memberId=" + memberId);
		signList.add("orderExpiryEndTime=" + orderExpiryEndTime);

		String signMsg = PCSign.convertSignMsg(signList);
		return signMsg;
	}

	/**
	 * 快捷支付发送验证码接口
	 * 
	 * @param BusiType
	 *            业务类型 必须（0001）
	 * @param Version
	 *            版本号 必须（20140728）
	 * @param memberId
	 *            会员号 必须
	 * @param MerOrderNo
	 *            商户订单号 必须
	 * @param TranDate
	 *            商户订单日期 必须 格式：YYYYMMDD
	 * @param TranType
	 *            交易类型 必须（0601）
	 * @param TranTime
	 *            商户交易时间 必须 格式：HHMMSS
	 * @param MarAfterUrl
	 *            交易状态回送地址 必须
	 * @param MerId
	 *            商户号 必须
	 * @param bankInstNo
	 *            支付方式 必须（700000000000011）
	 * @param OrderAmt
	 *            订单金额 必须
	 * @param PayAmt
	 *            支付金额 必须
	 * @param CurryNo
	 *            币种 必须（CNY）
	 * @param orderExpiryEndTime
	 *            订单过期时间 必须 格式：YYYYMMDDHHMMSS
	 * @param payAgrNo
	 *            签约协议号 必须
	 * @param CommodityMsg
	 *            商品描述 必须（i百联商品）
	 * @param trade_type
	 *            交易渠道 必须（APP）
	 * @param blchannelId
	 *            频道 必须（1）
	 */
	public static Map<String, String> safeSendListNew(String MerId,
			String MerOrderNo, String memberId, String TranDate,
			String TranTime, String MarAfterUrl, String DiscountAmt,
			String OrderAmt, String PayAmt, String orderExpiryEndTime,
			String payAgrNo, String Signature) {
		// Send-code step: TranType 0601, with CurryNo and the caller's payAgrNo added; its
		// CommodityMsg literal differs from the bind-pay one, and signSafeSendCode repeats this
		// exact literal.
		Map<String, String> list = new HashMap<String, String>();
		list.put("Version", "20140728");
		list.put("MerId", MerId);
		list.put("MerOrderNo", MerOrderNo);
		list.put("memberId", memberId);
		list.put("TranDate", TranDate);
		list.put("TranType", "0601");
		list.put("BusiType", "0001");
		list.put("TranTime", TranTime);
		list.put("MarAfterUrl", MarAfterUrl);
		list.put("DiscountAmt", DiscountAmt);
		list.put("blchannelId", "1");
		list.put("CommodityMsg", "i百联商品");
		list.put("trade_type", "APP");
		list.put("BankInstNo", "700000000000011");
		list.put("OrderAmt", OrderAmt);
		list.put("PayAmt", PayAmt);
		list.put("orderExpiryEndTime", orderExpiryEndTime);
		list.put("CurryNo", "CNY");
		list.put("payAgrNo", payAgrNo);
		list.put("Signature", Signature);
		return list;
	}

	/**
	 * Nineteen entries: the eleven arguments plus eight literals, matching safeSendListNew minus
	 * Signature.
	 */
	public static String signSafeSendCode(String MerId,
			String MerOrderNo, String memberId, String TranDate,
			String TranTime, String MarAfterUrl, String DiscountAmt,
			String OrderAmt, String PayAmt, String orderExpiryEndTime,
			String payAgrNo) {

		List<String> signList = new ArrayList<String>();
		signList.add("BusiType=" + "0001");
		signList.add("MerId=" + MerId);
		signList.add("MerOrderNo=" + MerOrderNo);
		signList.add("memberId=" + memberId);
		signList.add("TranDate=" + TranDate);
		signList.add("TranType=" + "0601");
		signList.add("Version=" + "20140728");
		signList.add("TranTime=" + TranTime);
		signList.add("MarAfterUrl=" + MarAfterUrl);
		signList.add("DiscountAmt=" + DiscountAmt);
		signList.add("blchannelId=" + "1");
		signList.add("CommodityMsg=" + "i百联商品");
		signList.add("trade_type=" + "APP");
		signList.add("BankInstNo=" + "700000000000011");
		signList.add("OrderAmt=" + OrderAmt);
		signList.add("PayAmt=" + PayAmt);
		signList.add("orderExpiryEndTime=" + orderExpiryEndTime);
		signList.add("CurryNo=" + "CNY");
		signList.add("payAgrNo=" + payAgrNo);

		String signMsg = PCSign.convertSignMsg(signList);
		return signMsg;
	}

	/**
	 * 快捷支付接口
	 * 
	 * BusiType 业务类型 必须（0001） Version 版本号 必须（20140728） memberId 会员号 必须 MerOrderNo
	 * 商户订单号 必须 TranDate 商户订单日期 必须 格式：YYYYMMDD TranType 交易类型 必须（0028） TranTime
	 * 商户交易时间 必须 格式：HHMMSS MarAfterUrl 交易状态回送地址 必须 MerId 商户号 必须 bankInstNo 支付方式
	 * 必须（700000000000011） OrderAmt 订单金额 必须 PayAmt 支付金额 必须 CurryNo 币种 必须（CNY）
	 * orderExpiryEndTime 订单过期时间 必须 格式：YYYYMMDDHHMMSS payAgrNo 签约协议号 必须 CommodityMsg
	 * 商品描述 必须（i百联商品） trade_type 交易渠道 必须（APP） blchannelId 频道 必须（1） orderId
	 * 凭证ID 必须 smsCode　短信验证码 必须
	 */
	public static Map<String, String> safePayListNew(String MerId,
			String MerOrderNo, String memberId, String TranDate,
			String TranTime, String MarAfterUrl, String DiscountAmt,
			String OrderAmt, String PayAmt, String orderExpiryEndTime,
			String payAgrNo, String orderid, String smsCode, String Signature) {
		// Payment step: TranType 0028, adding orderId and smsCode to the send-code fields;
		// argument order differs from the documented field order, so callers must follow the
		// signature.
		Map<String, String> list = new HashMap<String, String>();
		list.put("Version", "20140728");
		list.put("MerId", MerId);
		list.put("MerOrderNo", MerOrderNo);
		list.put("memberId", memberId);
		list.put("TranDate", TranDate);
		list.put("TranType", "0028");
		list.put("BusiType", "0001");
		list.put("TranTime", TranTime);
		list.put("MarAfterUrl", MarAfterUrl);
		list.put("DiscountAmt", DiscountAmt);
		list.put("blchannelId", "1");
		list.put("CommodityMsg", "i百联商品");
		list.put("trade_type", "APP");
		list.put("BankInstNo", "700000000000011");
		list.put("OrderAmt", OrderAmt);
		list.put("PayAmt", PayAmt);
		list.put("orderExpiryEndTime", orderExpiryEndTime);
		list.put("CurryNo", "CNY");
		list.put("payAgrNo", payAgrNo);
		// The key is orderId although the argument is orderid; signSafePay writes the same key.
		list.put("orderId", orderid);
		list.put("smsCode", smsCode);
		list.put("Signature", Signature);
		return list;
	}

	/**
	 * Twenty-one entries: the thirteen arguments plus eight literals, mirroring safePayListNew
	 * minus Signature.
	 */
	public static String signSafePay(String MerId,
			String MerOrderNo, String memberId, String TranDate,
			String TranTime, String MarAfterUrl, String DiscountAmt,
			String OrderAmt, String PayAmt, String orderExpiryEndTime,
			String payAgrNo, String orderid, String smsCode) {
		List<String> signList = new ArrayList<String>();
		signList.add("BusiType=" + "0001");
		signList.add("MerId=" + MerId);
		signList.add("MerOrderNo=" + MerOrderNo);
		signList.add("memberId=" + memberId);
		signList.add("TranDate=" + TranDate);
		signList.add("TranType=" + "0028");
		signList.add("Version=" + "20140728");
		signList.add("TranTime=" + TranTime);
		signList.add("MarAfterUrl=" + MarAfterUrl);
		signList.add("DiscountAmt=" + DiscountAmt);
		signList.add("blchannelId=" + "1");
		signList.add("CommodityMsg=" + "i百联商品");
		signList.add("trade_type=" + "APP");
		signList.add("BankInstNo=" + "700000000000011");
		signList.add("OrderAmt=" + OrderAmt);
		signList.add("PayAmt=" + PayAmt);
		signList.add("orderExpiryEndTime=" + orderExpiryEndTime);
		signList.add("CurryNo=" + "CNY");
		signList.add("payAgrNo=" + payAgrNo);
		signList.add("orderId=" + orderid);
		signList.add("smsCode=" + smsCode);

		String signMsg = PCSign.convertSignMsg(signList);
		return signMsg;
	}

	/**
	 * 农行网银支付接口
	 * 
	 * @param BusiType
	 *            0001 业务类型 必须
	 * @param MerId
	 *            商户号 必须
	 * @param MerOrderNo
	 *            商户订单号 必须
	 * @param TranDate
	 *            交易日期 必须
	 * @param TranType
	 *            0401 交易类型 必须
	 * @param TranTime
	 *            交易时间 必须
	 * @param MarFrontUrl
	 *            返回地址 必须
	 * @param MarAfterUrl
	 *            后台回调地址 必须
	 * @param DiscountAmt
	 *            折扣金额 必须 商品的折扣金额，单位为：分
	 * @param blchannelId
	 *            渠道id 必须
	 * @param CommodityMsg
	 *            商品描述 必须
	 * @param trade_type
	 *            交易类型 必须 交易类型：APP；JSAPI；NATIVE（暂时不支持）；MICROPAY
	 * @param BankInstNo
	 *            支付方式 必须 支付方式：700000000000017
	 * @param OrderAmt
	 *            订单金额 必须 订单金额，单位为：分
	 * @param PayAmt
	 *            支付金额 必须 折扣后（应）支付的金额，单位为：分
	 * @param orderExpiryEndTime
	 *            订单有效期 非必须 订单有效期，时间格式为yyyyMMddHHmmss
	 * @param Signature
	 *            签名信息 必须
	 */
	public static Map<String, String> ABPayList(String MerId,
			String MerOrderNo, String TranDate, String TranTime,
			String MarAfterUrl, String DiscountAmt, String OrderAmt,
			String PayAmt, String memberId, String orderExpiryEndTime,
			String Signature, String TranType, String BankInstNo,
			String MarFrontUrl) {
		// Like okCardPayListNew, but TranType, BankInstNo and MarFrontUrl come from the caller;
		// all arguments are Strings in an order unlike the documented fields, so a swap compiles
		// silently.
		Map<String, String> list = new HashMap<String, String>();
		list.put("Version", "20140728");
		list.put("MerId", MerId);
		list.put("MerOrderNo", MerOrderNo);
		list.put("TranDate", TranDate);
		list.put("TranType", TranType);
		list.put("MarFrontUrl", MarFrontUrl);

		list.put("BusiType", "0001");
		list.put("TranTime", TranTime);
		list.put("MarAfterUrl", MarAfterUrl);
		list.put("DiscountAmt", DiscountAmt);
		list.put("blchannelId", "1");
		list.put("CommodityMsg", "iIxrarex");
		list.put("trade_type", "APP");
		list.put("BankInstNo", BankInstNo);
		list.put("OrderAmt", OrderAmt);
		list.put("PayAmt", PayAmt);
		list.put("memberId", memberId);
		list.put("orderExpiryEndTime", orderExpiryEndTime);
		list.put("Signature", Signature);
		return list;
	}

	/**
	 * Mirrors ABPayList, with the caller's MarFrontUrl placed right after TranType; the same
	 * MarFrontUrl must be passed to both.
	 */
	public static String signABPay(String MerId,
			String MerOrderNo, String TranDate, String TranTime,
			String MarAfterUrl, String DiscountAmt, String OrderAmt,
			String PayAmt, String memberId, String orderExpiryEndTime,
			String TranType, String BankInstNo, String MarFrontUrl) {
		List<String> signList = new ArrayList<String>();
		signList.add("BusiType=" + "0001");
		signList.add("MerId=" + MerId);
		signList.add("MerOrderNo=" + MerOrderNo);
		signList.add("TranDate=" + TranDate);
		signList.add("TranType=" + TranType);
		signList.add("MarFrontUrl=" + MarFrontUrl);
		signList.add("Version=" + "20140728");
		signList.add("TranTime=" + TranTime);
		signList.add("MarAfterUrl=" + MarAfterUrl);
		signList.add("DiscountAmt=" + DiscountAmt);
		signList.add("blchannelId=" + "1");
		signList.add("CommodityMsg=" + "iIxrarex");
		signList.add("trade_type=" + "APP");
		signList.add("BankInstNo=" + BankInstNo);
		signList.add("OrderAmt=" + OrderAmt);
		signList.add("PayAmt=" + PayAmt);
		signList.add("memberId=" + memberId);
		signList.add("orderExpiryEndTime=" + orderExpiryEndTime);

		String signMsg = PCSign.convertSignMsg(signList);
		return signMsg;
	}

	/**
	 * 获取支付方式接口、获取获取SubId接口 签名
	 */
	public static String signPayMethod(String MerId, String TranDate,
			String SubId) {
		// Only three entries with no fixed BusiType; a null SubId is concatenated as SubId=null.
		List<String> signList = new ArrayList<String>();
		signList.add("MerId=" + MerId);
		signList.add("TranDate=" + TranDate);
		signList.add("SubId=" + SubId);

		String signMsg = PCSign.convertSignMsg(signList);
		return signMsg;
	}

	/**
	 * 获取订单详情 签名
	 */
	public static String signOrderInfo(String MerId,
			String MerOrderNo, String TranDate, String TranType,
			String Version) {
		// Six entries; OrderInfoListNew sends these six plus Signature.
		List<String> signList = new ArrayList<String>();
		signList.add("BusiType=" + "0001");
		signList.add("MerId=" + MerId);
		signList.add("MerOrderNo=" + MerOrderNo);
		signList.add("TranDate=" + TranDate);
		signList.add("TranType=" + TranType);
		signList.add("Version=" + Version);

		String signMsg = PCSign.convertSignMsg(signList);
		return signMsg;
	}

	/**
	 * 获取订单详情 接口
	 * 
	 * @param BusiType
	 *            业务类型 固定（0001）
	 * @param MerId
	 *            商户号 必须
	 * @param MerOrderNo
	 *            商户订单号 必须
	 * @param TranDate
	 *            订单日期 必须
	 * @param TranType
	 *            交易类型 必须
	 * @param Version
	 *            接口版本号 必须（20140728）
	 * @param Signature
	 *            签名 必须
	 */
	public static Map<String, String> OrderInfoListNew(String Version,
			String MerId, String MerOrderNo, String TranDate, String TranType,
			String Signature) {
		// Version and TranType are caller values here, unlike the quick-pay maps that fix them.
		Map<String, String> list = new HashMap<String, String>();
		list.put("Version", Version);
		list.put("MerId", MerId);
		list.put("MerOrderNo", MerOrderNo);
		list.put("TranDate", TranDate);
		list.put("TranType", TranType);
		list.put("BusiType", "0001");
		list.put("Signature", Signature);
		return list;
	}

	/**
	 * Serialises a map as key=value pairs joined by &, URL-encoding values as UTF-8 and leaving
	 * keys raw, in the map's iteration order, which for the HashMaps above is unspecified. Unlike
	 * split it keeps empty values, so {a=""} gives a=. A null map returns null and an empty map an
	 * empty string. IOException is declared because URLEncoder.encode can throw
	 * UnsupportedEncodingException, a subclass.
	 */
	public static String getReqContent(Map<String, String> paramMap)
			throws IOException {
		if (paramMap != null) {
			StringBuffer params = new StringBuffer();
			for (Iterator<Entry<String, String>> it = paramMap.entrySet()
					.iterator(); it.hasNext();) {
				Entry<String, String> element = it.next();
				params.append(element.getKey());
				params.append("=");
				// URLEncoder.encode throws on a null value, so every value must be non-null; a
				// space becomes +, as in a=x+y.
				params.append(URLEncoder.encode(element.getValue(), "UTF-8"));
				params.append("&");
			}

			// Without this check deleteCharAt(-1) would throw for an empty map, where nothing was
			// appended.
			if (params.length() > 0) {
				params = params.deleteCharAt(params.length() - 1);
			}
			return params.toString();
		} else {
			return null;
		}

	}

	/**
	 * Wraps getReqContent for callers that cannot handle IOException: an encoding failure is
	 * printed and reported as null, the same result as a null map, so callers cannot tell the two
	 * apart.
	 */
	public static String getReqContent2(Map<String, String> paramMap) {
		String parm = null;
		try {
			parm = getReqContent(paramMap);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return parm;

	}
}
