package com.bl.toolkit;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shipped plists parse into the structures their readers walk. */
@RunWith(RobolectricTestRunner.class)
public class PlistParserManagerTest {

    @Test
    public void shippedPlistsParseLevelByLevel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        PlistParserManager city = new PlistParserManager(app, "city.plist");
        assertEquals(5, city.getmCityConfig().size());
        assertEquals("江苏省", city.getmCityConfig().get(2).name);
        assertEquals("苏州市", city.getmCityConfig().get(2).cities.get(1).name);

        PlistParserManager.AddressEntry shanghai =
                new PlistParserManager(app, "address.plist").getmAddressConfig().get(1);
        assertEquals("310000", shanghai.id);
        assertEquals("上海市", shanghai.name);
        PlistParserManager.AddressEntry xuhui = shanghai.addressList.get(0).addressList.get(1);
        assertEquals("徐汇区", xuhui.name);
        assertEquals("310104", xuhui.id);

        assertEquals("[微笑]", new PlistParserManager(app, "face.plist").getmEmotionConfig2().get("cs_face_001"));
        assertEquals("cs_expression_008",
                new PlistParserManager(app, "expression.plist").getmExpressionList().get(7).getIconUri());
    }
}
