/*
 * Static helpers for payment requests: lenient string-to-number parsing and formatting, a
 * timestamp built from a shared formatter, trimming strings to their last characters, a
 * whitespace-aware emptiness test, intents aimed at the cashier deep link, and fixed values looked
 * up by numeric code. The shared date formatter is the only state kept. The numeric helpers treat
 * null, "" and the literal text "null" as zero.
 */
package cn.com.ixrarex.bailianmobile.network;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.network.NetworkConfig;
import cn.com.ixrarex.bailianmobile.utils.RMComUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支付网络请求的辅助类
 */
public class PCUtil{

	/**
	 * Shared by every getTimeStamp call; the pattern yields 14 digits, from the year down to the
	 * seconds.
	 */
	private static SimpleDateFormat timeStampSdf = new SimpleDateFormat("yyyyMMddHHmmss");

	/**
	 * 获取double值
	 * @param str
	 */
	public static double getDouble(String str){
		// null, "null" and "" give 0.0; any other non-numeric text, including blanks, still makes
		// parseDouble throw NumberFormatException.
		return (str!=null&&!"null".equals(str)&&!"".equals(str)) ? Double.parseDouble(str) : 0.0;
	}
	/**
	 * 获取Integer值
	 * @param str
	 */
	public static int getInt(String str){
		return (str!=null&&!"null".equals(str)&&!"".equals(str)) ? Integer.parseInt(str) : 0;
	}
	/**
	 * 保留两位小数
	 * @param rate
	 * @return
	 */
	public static String formateRate2(String rate){
		// DecimalFormat rounds half-even, so "3" gives "3.00" and "0.125" gives "0.12".
		if ("null".equals(rate)||rate==null||rate.equals("")) {
			rate ="0";
		}
		double d = Double.valueOf(rate);

		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(d);
	}
	/**
	 * 取整
	 *
	 * @param rate 需要取整的字符串比率
	 *
	 * @return 返回取整后的字符串，如果输入的rate为null,"",返回0
	 */
	public static String formatRate(String rate){
		if ("null".equals(rate)||rate==null||rate.equals("")) {
			rate ="0";
		}
		double d = Double.valueOf(rate);

		// Half-even rounding to a whole number: "2.5" gives "2", "3.5" gives "4" and "2.6" gives
		// "3".
		DecimalFormat df = new DecimalFormat("0");
		return df.format(d);
	}
	/**
	 * 获取当前时间戳（yyyyMMddHHmmss）
	 * @return
	 */
	public static String getTimeStamp(){
		String s = "";
		try {
			s = timeStampSdf.format(new Date());
		} catch (Exception e) {
		}
		// Returns "" if formatting throws.
		return s;
	}

	/**
	 * 取字符串后8位
	 * @param spliteStr
	 * @return
	 */
	public static String getLast8Word(String spliteStr){
		String str = "";
		// Blank input, as judged by isEmpty, gives ""; "6222021234567890" gives "34567890", and
		// strings of 8 or fewer characters come back whole.
		if(isEmpty(spliteStr)){
			return str;
		}
		if(spliteStr.length()>8){
			str = spliteStr.substring(spliteStr.length()-8, spliteStr.length());
		}else{
			str = spliteStr;
		}
		return str;
	}

	/**
	 * 取字符串后4位
	 * @param spliteStr
	 * @return
	 */
	public static String getLast4Word(String spliteStr){
		String str = "";
		// "1234567" gives "4567"; strings of 4 or fewer characters come back whole.
		if(isEmpty(spliteStr)){
			return str;
		}
		if(spliteStr.length()>4){
			str = spliteStr.substring(spliteStr.length()-4, spliteStr.length());
		}else{
			str = spliteStr;
		}
		return str;
	}

	/**
	 * 判空
	 * @param input
	 * @return
	 */
	public static boolean isEmpty(String input) {
		if (input == null || "".equals(input))
			return true;

		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			// Returns false at the first character that is not a space, tab, CR or LF, so "  \n"
			// counts as empty but a form feed does not.
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return false;
			}
		}
		return true;
	}
	/**
	 * 获取收银台Intent
	 * @param context
	 * @return
	 */
	public static Intent getCashierIntent(Context context){
		// Builds a new intent aimed at the cashier deep link; handleIntent puts the same URI on an
		// existing intent and replaces any data it already had.
		return new Intent().setData(Uri.parse("ixrarex://bl.com/cashier"));
	}
	/**
	 * 为Intent设置收银台地址
	 * @param intent
	 */
	public static void handleIntent(Intent intent){
		intent.setData(Uri.parse("ixrarex://bl.com/cashier"));
	}

	/**
	 * 获取公共数据
	 * @param actionCode 动作代码
	 */
	public static String getCommonValues(int actionCode){
		// Codes 37 through 51 each map to one value; every check runs, and any other code returns
		// null.
		String str = null;
		try {
			if (actionCode == 37) {
				str = PCCommon.CHECK_PAY_METHOD;
			}
			if (actionCode == 38) {
				str = PCCommon.CHECK_ORDER_PATH;
			}
			if (actionCode == 39) {
				str = PCCommon.PRE_ORDER;
			}
			if (actionCode == 40) {
				str = PCCommon.PAY_PATH;
			}
			if (actionCode == 41) {
				str = "11128";
			}
			if (actionCode == 42) {
				str = "YOUR_MERCHANT_KEY_LAST4";
			}
			if (actionCode == 43) {
				str = "YOUR_MERCHANT_KEY";
			}
			if (actionCode == 44) {
				str = PCCommon.CHECK_CARD_BALANCE;
			}
			if (actionCode == 45) {
				str = PCCommon.HCT_MONEY;
			}
			if (actionCode == 46) {
				str = "YOUR_MERCHANT_KEY_LAST8";
			}
			if (actionCode == 47) {
				str = PCCommon.SEND_VERIFY_CODE;
			}
			if (actionCode == 48) {
				str = PCCommon.BIND_MEMBERCARD_PATH;
			}
			if (actionCode == 49) {
				str = "http://www.99bill.com/gwfnotify/notifyMerchant.htm";
			}
			if (actionCode == 50) {
				str = "https://www.99bill.com/gwfnotify/notifyMerchant.htm";
			}
			if (actionCode == 51) {
				str = "https://www.99bill.com/mobilegateway/recvMerchantInfoAction.htm";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	/**
	 * 是否为测试(sit)环境
	 */
	public static boolean isDebug(){
		boolean isDebug = false;
		try {
			// True only when the reported network environment type is "sit"; an exception leaves
			// it false.
			isDebug = "sit".equals(NetworkConfig.getNetworkEnvType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDebug;
	}

	public static String getKeyForJiuchengMerid(String merid){
		// Keeps the default key unless merid equals the one listed id, which selects
		// PCCommon.KEY_FOR_9; the merid is logged in both cases.
		String outString = "YOUR_JIUCHENG_DEFAULT_KEY";// 默认
		try {
			if(TextUtils.equals(merid, "010090150505150")){
				outString = PCCommon.KEY_FOR_9;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RMComUtils.mLog("____url_parms____", "获取九城密钥=="+merid);
		return outString;
	}

}
