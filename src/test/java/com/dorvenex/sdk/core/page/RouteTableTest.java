package com.dorvenex.sdk.core.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bl.function.user.contacts.view.ContactsListPage;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PageManager over the route table that the app ships in assets/bls_pageconfigs.plist. */
@RunWith(RobolectricTestRunner.class)
public class RouteTableTest {

    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PageManager.getInstance().setContext(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void navigateOpensThePageClassOfThePageIdWithItsExtras() {
        JsonObject params = new JsonObject();
        params.addProperty("memberId", "M1");

        assertTrue(PageManager.getInstance().navigate(activity, "ContactListPage", params));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactsListPage.class.getName(), intent.getComponent().getClassName());
        assertEquals("ContactListPage", intent.getStringExtra("pageId"));
        assertEquals("联系人列表", intent.getStringExtra("title"));
        assertEquals("{\"memberId\":\"M1\"}", intent.getStringExtra("params"));
        assertEquals("com.bl.home.HomePage", PageManager.getInstance().getClassnameForPage("YGHomePage"));
    }

    @Test
    public void navigateToAPageIdMissingFromTheTableStartsNothing() {
        assertFalse(PageManager.getInstance().navigate(activity, "NoSuchPage"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void everyLocalWebPathHasItsPageUnderWwwApp() throws Exception {
        PageManager pm = PageManager.getInstance();
        for (String pageId : pm.getPageList().keySet()) {
            String path = pm.getPathForPage(pageId);
            if ("web".equals(pm.getTypeForPage(pageId)) && URI.create(path).getScheme() == null) {
                try (InputStream in = app.getAssets().open("www/app/" + path + ".html")) {
                    assertTrue(pageId, in.read() > 0);
                }
            }
        }
    }
}
