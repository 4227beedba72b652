/*
 * Builds the share dialog's UI bean: a fixed title and a types string that always begins with
 * "01", then gets "6" and "5" appended when the caller's shareTypes parameter contains those
 * characters.
 */
package com.ixrarex.blshare.share.vue;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.share.ShareDialogUIBean;

public final class VueShareUICreator {

    public static ShareDialogUIBean create(CC cc) {
        ShareDialogUIBean resultBean = new ShareDialogUIBean();
        resultBean.firstTitle = "分享到";

        String strDate = cc.getParams().optString("shareTypes");

        // With shareTypes "[0,1,5,6]" the result is "0165"; a missing parameter reads as "" and
        // gives just "01".
        resultBean.types = "01";//不管怎么样 微信个人 朋友圈肯定要的

        //有链接
        if (strDate.contains("6")) {
            resultBean.types += "6";
        }

        //有二维码
        if (strDate.contains("5")) {
            resultBean.types += "5";
        }

        return resultBean;
    }
}
