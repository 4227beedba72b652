package com.dorvenex.sdk.core.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The route table that PageManager reads from the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class RouteTableTest {

    @Test
    public void pageIdResolvesToItsClassFromTheShippedPlist() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PageManager.getInstance().setContext(app);

        assertEquals("com.bl.home.HomePage", PageManager.getInstance().getClassnameForPage("YGHomePage"));
        assertEquals("native", PageManager.getInstance().getTypeForPage("YGHomePage"));
        assertFalse(PageManager.getInstance().getAuthForPage("YGHomePage"));
    }
}
