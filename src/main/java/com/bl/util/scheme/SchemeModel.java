/*
 * Mutable holder for one parsed scheme. The type selects the handler, the id names the page or
 * action, and params carries its arguments as a JSON object. The handlers read all three fields,
 * and the page handler can also replace params after parsing.
 */
package com.bl.util.scheme;

import com.google.gson.JsonObject;

public class SchemeModel {

    private String type;
    private String id;
    private JsonObject params;

    public SchemeModel(String type,String id,JsonObject params){
        this.type = type;
        this.id = id;
        this.params = params;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The page handler calls this once a shortcut link has been resolved.
     */
    public void setParams(JsonObject params) {
        this.params = params;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public JsonObject getParams() {
        return params;
    }
}
