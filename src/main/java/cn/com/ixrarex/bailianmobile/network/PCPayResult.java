/*
 * Parses the semicolon-separated string the Alipay SDK returns after a payment into its
 * resultStatus, memo and result values. Each value is read from between key={ and the last }. The
 * constructor does all the parsing. The getters then return null for any part that was absent or
 * not in key={value} form, and toString rebuilds that same form.
 */
package cn.com.ixrarex.bailianmobile.network;

import android.text.TextUtils;

/**
 * 支付宝 SDK 返回串的解析，如 resultStatus={9000};memo={};result={...}
 */
public class PCPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PCPayResult(String rawResult) {
        // A null or empty rawResult leaves all three fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    /**
     * Returns the text between the prefix and the last }; e.g. "memo={abc}" gives "abc". A part
     * that does not start with exactly key={ or does not end with } gives null.
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        if (!content.startsWith(prefix) || !content.endsWith("}")) {
            return null;
        }
        return content.substring(prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // A missing field prints as "null" inside its braces.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
