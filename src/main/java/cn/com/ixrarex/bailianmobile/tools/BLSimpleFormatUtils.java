/*
 * Static helpers for display formatting: dp to pixels, a rounded percentage string, and masking of
 * user names and mobile numbers, where a null or empty name or number becomes the anonymous-user
 * placeholder.
 */
package cn.com.ixrarex.bailianmobile.tools;

import android.content.Context;
import android.text.TextUtils;

import java.text.NumberFormat;

/**
 * @类描述： 格式化通用类
 */

public class BLSimpleFormatUtils {


    /**
     * 功能描述：dp转 px
     *
     * @param context
     * @param dp
     * @return
     */
    public static int calculateDpToPx(Context context, int dp) {

        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 3 dp at
        // density 2.625 is 7.875, plus 0.5 is 8.375, giving 8.
        return (int) (dp * scale + 0.5f);

    }

    /**
     * 功能描述：百分比计算
     *
     * @param value
     * @param sum
     * @return
     */
    public static String perDoubleNums(int value, int sum) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        // With no fraction digits the value is rounded (half-even by default) and formatted in the
        // default locale. For example, 2 of 3 gives 66.67 and returns "67".
        numberFormat.setMaximumFractionDigits(0);
        String perInts = String.valueOf(numberFormat.format((float) value / (float) sum * 100));

        return perInts;
    }

    /**
     * 功能描述：格式化用户名称
     *
     * @param loginName
     * @return
     */
    public static String formatName(String loginName) {
        if (loginName == null || loginName.equals("")) {
            return "匿名用户";
        }
        if (loginName.length() <= 0) {
            return "匿名用户";
        }
        if (loginName.length() == 1) {
            return loginName;
        }
        if (loginName.length() == 2) {
            return loginName.substring(0, 1) + "*";
        }
        // Keeps the first and last characters and replaces the rest with stars: "abcd" becomes
        // "a**d".
        if (loginName.length() >= 3) {
            int len = loginName.length() - 2;
            String peg = "";
            for (int i = 0; i < len; i++) {
                peg += "*";
            }
            return loginName.substring(0, 1) + peg + loginName.substring(loginName.length() - 1, loginName.length());
        }
        return "匿名用户";
    }

    /**
     * 功能描述：格式化手机号
     *
     * @param mobile
     * @return
     */
    public static String formatMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            StringBuilder sb = new StringBuilder();
            // Keeps the first three and last four characters with four stars between them:
            // "12345678901" becomes "123****8901".
            sb.append(mobile.substring(0, 3));
            sb.append("****");
            sb.append(mobile.substring(mobile.length() - 4, mobile.length()));
            return sb.toString();
        } else {
            return "匿名用户";
        }
    }


}
