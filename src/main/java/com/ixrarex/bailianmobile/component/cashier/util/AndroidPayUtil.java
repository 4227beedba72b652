/*
 * Maps an Android Pay SE type code ("02", "04", "25" or "27", the same codes listed in
 * PCConstants.SE_TYPE) to the display name, the Chinese description or the logo drawable for the
 * matching phone-vendor wallet. All three methods use the same switch on the code.
 */
package com.ixrarex.bailianmobile.component.cashier.util;

import android.support.annotation.DrawableRes;

import com.ixrarex.bailianmobile.component.cashier.R;

/**
 * Android Pay 工具类
 */

public class AndroidPayUtil {
    /**
     * 获取支付方式名称
     *
     * @param seType SE 类型
     * @return 支付方式名称
     */
    public static String getAndroidPayName(String seType) {
        String payName = "";

        // A switch on a null String throws NullPointerException, so seType must not be null.
        switch (seType) {
            case "02": // 三星支付
                payName = "Samsung Pay";
                break;
            case "04": // 华为支付
                payName = "Huawei Pay";
                break;
            case "25": // 小米支付
                payName = "Mi Pay";
                break;
            case "27": // 魅族支付
                payName = "Meizu Pay";
                break;
        }

        // Any unknown code, such as "03", falls through every case and returns the empty string.
        return payName;
    }

    /**
     * 获取支付方式描述（用于页面展示）
     *
     * @param seType SE 类型
     * @return 支付方式描述
     */
    public static String getAndroidPayDesc(String seType) {
        String payDesc = "";

        switch (seType) {
            case "02": // 三星支付
                payDesc = "三星安全支付";
                break;
            case "04": // 华为支付
                payDesc = "华为安全支付";
                break;
            case "25": // 小米支付
                payDesc = "小米安全支付";
                break;
            case "27": // 魅族支付
                payDesc = "魅族安全支付";
                break;
        }

        return payDesc;
    }

    /**
     * 获取支付方式 Logo 资源 ID（用于页面展示）
     *
     * @param seType SE 类型
     * @return Logo 资源 ID
     */
    @DrawableRes
    public static int getLogoResourceId(String seType) {
        // An unknown code returns 0, which is not a valid drawable id, so callers should check for
        // 0 before using it.
        int logoId = 0;

        switch (seType) {
            case "02": // 三星支付
                logoId = R.drawable.blc_samsung_pay;
                break;
            case "04": // 华为支付
                logoId = R.drawable.blc_huawei_pay;
                break;
            case "25": // 小米支付
                logoId = R.drawable.blc_xiaomi_pay;
                break;
            case "27": // 魅族支付
                logoId = R.drawable.blc_meizu_pay;
                break;
        }

        return logoId;
    }
}
