/*
 * Loads the properties file from assets once, under a lock, and caches it in a static field for
 * all later lookups.
 */
package com.bl.util;

import com.bl.cloudstore.BLApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 应用配置：assets 中 config.properties 的键值（神策地址、分享平台的 key、收银台商户号等）。
 * 第一次取值时用 BLApplication 的 Context 读入，之后都从内存返回；没有的键返回 null。
 */
public class ConfigReader {

    private static final String CONFIG_FILE = "config.properties";

    private static Properties sConfig;

    public static String getValue(String key) {
        return getConfig().getProperty(key);
    }

    private static synchronized Properties getConfig() {
        if (sConfig == null) {
            Properties config = new Properties();
            try (InputStream is = BLApplication.getContext().getAssets().open(CONFIG_FILE)) {
                // Reading through a UTF-8 reader keeps non-ASCII values intact; the InputStream
                // overload of Properties.load would decode them as ISO-8859-1.
                config.load(new InputStreamReader(is, "UTF-8"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The Properties object is cached even after a read failure, so the file is not read
            // again and every key returns null.
            sConfig = config;
        }
        return sConfig;
    }
}
