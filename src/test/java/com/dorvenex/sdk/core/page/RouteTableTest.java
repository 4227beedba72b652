/*
 * Checks that PageManager.navigate returns false and starts no activity for a page id the route
 * table does not list.
 */
package com.dorvenex.sdk.core.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PageManager over the route table that the app ships in assets/bls_pageconfigs.plist. */
@RunWith(RobolectricTestRunner.class)
public class RouteTableTest {

    @Test
    public void navigateToAPageIdMissingFromTheTableStartsNothing() throws Exception {
        // The application context is given before navigate is called, because navigate looks the
        // id up in the table shipped with the app.
        PageManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(PageManager.getInstance().navigate(activity, "NoSuchPage"));
        // A null here means no intent was started at all, not even a fallback page.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
