/*
 * Parses two plist assets with PlistParserManager in a Robolectric application and checks a few
 * known entries, so a change to either asset or to the parser fails here.
 */
package com.bl.toolkit;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shipped plists of the region picker (city) and the chat emotions (face) parse into the structures their readers walk. */
@RunWith(RobolectricTestRunner.class)
public class PlistParserManagerTest {

    @Test
    public void shippedPlistsParseLevelByLevel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        PlistParserManager city = new PlistParserManager(app, "city.plist");
        assertEquals(5, city.getmCityConfig().size());
        assertEquals("江苏省", city.getmCityConfig().get(2).name);
        // Indexes are zero-based, so this is the third province and its second city.
        assertEquals("苏州市", city.getmCityConfig().get(2).cities.get(1).name);

        assertEquals("[微笑]", new PlistParserManager(app, "face.plist").getmEmotionConfig2().get("cs_face_001"));
    }
}
