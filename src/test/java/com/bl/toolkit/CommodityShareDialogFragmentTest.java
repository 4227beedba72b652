/*
 * Drives the goods page through UserPages: a member logs in, the commodity page for P1001 opens,
 * and its share poster checks both the copied link and the failed WeChat Moments share. Each step
 * waits on a condition with UserPages.waitFor, because the pages load their data asynchronously.
 * The poster is looked up again by its fragment tag instead of being kept from the click.
 */
package com.bl.toolkit;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.bl.cloudstore.R;
import com.bl.function.user.UserPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J32 分享商品：商品页点“分享”弹出海报（4001 推广码、1408 品牌、4002 短链、4003 小程序码）；
 * 复制链接带上会员的推广码；本机没有微信，分享到朋友圈时 Umeng 替身报告失败，页面提示分享失败。
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class CommodityShareDialogFragmentTest {

    @Test
    public void sharesAGoodsPosterAndCopiesItsLink() throws Exception {
        UserPages.login("13800000002");
        Activity goods = UserPages.open("CommodityPage", "{\"productId\":\"P1001\"}");
        // The share button is clicked only after the page shows more than three texts, which means
        // its goods data has been drawn.
        UserPages.waitFor("goods", () -> UserPages.texts(goods).size() > 3);
        UserPages.idle(500);

        goods.findViewById(R.id.share_tv).performClick();
        UserPages.waitFor("poster", () -> goods.getFragmentManager().findFragmentByTag("ShareCommonDialogFragment") != null);
        CommodityShareDialogFragment poster = (CommodityShareDialogFragment) goods.getFragmentManager()
                .findFragmentByTag("ShareCommonDialogFragment");
        UserPages.idle(1500);

        poster.getView().findViewById(R.id.tvCopyLink).performClick();
        UserPages.waitFor("copied", () -> "复制成功!".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) goods.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link must name the product and carry the member's promotion code as mmcP. The
        // message argument prints the actual link when the check fails.
        assertTrue(link, link.contains("P1001") && link.contains("mmcP=MMC"));

        poster.getView().findViewById(R.id.tvWXCircle).performClick();
        UserPages.waitFor("share refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享失败"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("微信朋友圈"));
    }
}
