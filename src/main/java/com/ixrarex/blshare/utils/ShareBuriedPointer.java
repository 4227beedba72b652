/*
 * Reports one share-button click to SensorsDataAnalysis as a position, a label and a channel.
 * Position and channel depend on whether the user is a salesman, and invite flows override both.
 * The label is chosen by shareTag 0 to 3: a format string filled with taskCode for salesmen or
 * activityCode for others, replaced by a fixed per-channel string for invite flows. Any other tag
 * sends a null label.
 */
package com.ixrarex.blshare.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.analysis.SensorsDataAnalysis;

import com.ixrarex.blshare.R;

import org.json.JSONObject;

/**
 * 分享埋点封装
 */
public class ShareBuriedPointer {

    public static void sensorsDataAPI(int shareTag, Context context, JSONObject shareParams) {
        String string = null;
        String channel = "";
        String position = "";
        // isSaleMan queries the login component on each call, so the answer reflects the user at
        // the time of this event.
        if (ShareProviderUtils.isSaleMan(context)) {
            position = context.getString(R.string.share_sensors_a);
            channel = context.getString(R.string.share_sensors_g);
        } else {// 非分销员
            position = context.getString(R.string.share_sensors_b);
            channel = context.getString(R.string.share_sensors_h);
        }

        // Both "invite" and "inviteNew" count as invite flows; this override replaces the
        // salesman-based choice above.
        if (TextUtils.equals("invite", shareParams.optString("flag")) ||
                TextUtils.equals("inviteNew", shareParams.optString("flag")) ) {
            position = context.getString(R.string.share_sensors_i);
            channel = context.getString(R.string.share_sensors_j);
        }

        // For a salesman with shareTag 1 and taskCode "T1", the label is share_sensors_d formatted
        // with "T1", unless the flag is invite or inviteNew.
        if (0 == shareTag) {
            if (ShareProviderUtils.isSaleMan(context)) {
                // optString gives "" when the key is missing, so the format then receives an empty
                // code.
                string = String.format(context.getString(R.string.share_sensors_c), shareParams.optString("taskCode"));
            } else {
                string = String.format(context.getString(R.string.share_sensors_c), shareParams.optString("activityCode"));
            }
            if (TextUtils.equals("invite", shareParams.optString("flag")) ||
                    TextUtils.equals("inviteNew", shareParams.optString("flag")) ) {
                // For invite flows the tags map to fixed strings: 0 to share_wechat_friend, 1 to
                // share_wechat_circle, 2 to share_Copy_link, 3 to share_QR_code.
                string = context.getString(R.string.share_wechat_friend);
            }

        } else if (1 == shareTag) {
            if (ShareProviderUtils.isSaleMan(context)) {
                string = String.format(context.getString(R.string.share_sensors_d), shareParams.optString("taskCode"));
            } else {
                string = String.format(context.getString(R.string.share_sensors_d), shareParams.optString("activityCode"));
            }

            if (TextUtils.equals("invite", shareParams.optString("flag")) ||
                    TextUtils.equals("inviteNew", shareParams.optString("flag")) ) {
                string = context.getString(R.string.share_wechat_circle);
            }

        } else if (2 == shareTag) {
            if (ShareProviderUtils.isSaleMan(context)) {
                string = String.format(context.getString(R.string.share_sensors_e), shareParams.optString("taskCode"));
            } else {
                string = String.format(context.getString(R.string.share_sensors_e), shareParams.optString("activityCode"));
            }

            if (TextUtils.equals("invite", shareParams.optString("flag")) ||
                    TextUtils.equals("inviteNew", shareParams.optString("flag")) ) {
                string = context.getString(R.string.share_Copy_link);
            }

        } else if (3 == shareTag) {
            if (ShareProviderUtils.isSaleMan(context)) {
                string = String.format(context.getString(R.string.share_sensors_f), shareParams.optString("taskCode"));
            } else {
                string = String.format(context.getString(R.string.share_sensors_f), shareParams.optString("activityCode"));
            }

            if (TextUtils.equals("invite", shareParams.optString("flag")) ||
                    TextUtils.equals("inviteNew", shareParams.optString("flag"))) {
                string = context.getString(R.string.share_QR_code);
            }
        }
        SensorsDataAnalysis.trackClickBtn(context, position, string, channel);
    }


}
