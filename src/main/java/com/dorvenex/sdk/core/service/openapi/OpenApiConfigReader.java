/*
 * Builds a map of OpenAPI settings from a string returned by native code in "native-lib". The
 * library is loaded once, when the class is first initialized.
 */
package com.dorvenex.sdk.core.service.openapi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class OpenApiConfigReader {

    static {
        System.loadLibrary("native-lib");
    }

    public native String getOpenApiConfig();

    public Map<String, String> getConfig() throws IOException {

        Map<String, String> config = new HashMap<>();

        String configStr = getOpenApiConfig();
        BufferedReader bufferedReader = new BufferedReader(new StringReader(configStr));

        String row = "";
        while ((row = bufferedReader.readLine()) != null) {
            // The -1 limit keeps empty fields, so "k;" maps k to "", while "k;v;x" and lines
            // without ";" are skipped. A repeated key keeps its last value.
            String[] array = row.split(";", -1);
            if (array.length == 2) {
                config.put(array[0], array[1]);
            }
        }

        bufferedReader.close();

        return config;
    }
}
