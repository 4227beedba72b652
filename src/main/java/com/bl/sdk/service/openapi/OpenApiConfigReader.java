/*
 * Turns a built-in block of text into a key-to-value map: getOpenApiConfig supplies
 * newline-separated lines and getConfig splits each on ";".
 */
package com.bl.sdk.service.openapi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class OpenApiConfigReader {
    public Map<String, String> getConfig() throws IOException {
        Map<String, String> openApiConfig = new HashMap<String, String>();
        String configData = getOpenApiConfig();
        BufferedReader reader = new BufferedReader(new StringReader(configData));
        String line;
        // each line is "key;value", other lines are skipped
        while ((line = reader.readLine()) != null) {
            // The -1 limit keeps trailing empty parts, so "salt;" maps salt to "", while "a;b;c"
            // gives three parts and is dropped; a repeated key keeps its last value.
            String[] parts = line.split(";",-1);
            if (parts.length == 2) {
                openApiConfig.put(parts[0], parts[1]);
            }
        }
        reader.close();

        return openApiConfig;
    }

    public String getOpenApiConfig() {
        return "grant_type;client_credentials\n" +
                "appid;YOUR_APP_ID\n" +
                "secret;YOUR_APP_SECRET\n" +
                "salt;0";
    }
}
