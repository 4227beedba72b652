package com.bl.function.user.wallet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.function.user.UserPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** 钱包 → 付款记录（3500）：会员付款码付过的款（未到账的不算），点一行看付款记录详情，返回关掉它。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class MyPayRecordPageTest {

    @Test
    public void listsThePaymentsAndOpensOne() throws Exception {
        UserPages.login("13900001711");
        // scanPayCode returns the order number that markCounterPayPaid takes, so this order is the
        // paid one.
        StandInServer.markCounterPayPaid(StandInServer.scanPayCode("13900001711", 12.5, "桂花乌龙 x1"));
        StandInServer.scanPayCode("13900001711", 8, "拿铁 x1"); // 还没输密码

        Activity wallet = UserPages.open("MyWallet", null);
        wallet.findViewById(R.id.wallet_pay_record_tv).performClick();
        Activity records = UserPages.follow(wallet, "MyPayRecord");
        ListView list = records.findViewById(R.id.record_list);
        UserPages.waitFor("records", () -> UserPages.texts(records).contains("桂花乌龙 x1"));
        // Only one row, because the unpaid order for 8 is left out.
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(UserPages.texts(records).contains("拿铁 x1"));
        assertEquals("消费", ((TextView) list.getChildAt(0).findViewById(R.id.pay_type_tv)).getText().toString());

        // performItemClick on row 0 goes through the list's item click listener, as a tap would.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = UserPages.follow(records, "MyPayRecordDetails");
        assertEquals("付款记录详情", ((TextView) detail.findViewById(R.id.header_title)).getText().toString());
        // The detail page shows the amount 12.5 after a yen sign and a space.
        assertEquals("¥ 12.5", ((TextView) detail.findViewById(R.id.pay_failure_pay_num)).getText().toString());

        detail.findViewById(R.id.back_btn).performClick();
        assertTrue(detail.isFinishing());
    }
}
