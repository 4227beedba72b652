/*
 * Turns a JSON string into model objects. setData stores the text and builds a Gson that skips
 * fields as AnnotationExclusionStrategy decides, and getJsonMap reads a JSON object into a map
 * keyed by its top-level names. Subclasses build the model in invoke. parseDataToModel then copies
 * each key that matches a field name into the model by calling the matching setter through
 * reflection.
 */
package com.bl.sdk.service;

import com.bl.sdk.utils.annotation.AnnotationExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;

/**
 * 数据解析器.
 * 将JSON转化为对应的Java类
 */
public abstract class BLSDataParser {

    /**
     * 待解析的数据.
     */
    protected String myData;

    /**
     * gson的实现类.
     */
    protected Gson myGson;

    /**
     * 创建一个Model模型(子类实现).
     */
    public abstract BLSBaseModel invoke() throws IllegalStateException;

    /**
     * 设置待解析的数据.
     *
     * @param data 待解析的数据
     */
    public BLSDataParser setData(String data) {
        myData = data;

        // A new Gson is built on every call, and getJsonMap needs setData to have run first, since
        // myGson starts null.
        myGson = new GsonBuilder()
                .setExclusionStrategies(new AnnotationExclusionStrategy())
                .create();

        return this;
    }

    /**
     * 转化为类型Map<String, JsonElement>.
     */
    protected Map<String, JsonElement> getJsonMap() {
        return getJsonMap(myData);
    }

    /**
     * 转化为类型Map<String, JsonElement>.
     */
    protected Map<String, JsonElement> getJsonMap(String data) {
        Type type = new TypeToken<Map<String, JsonElement>>() {
        }.getType();

        // Gson returns null rather than a map for null or empty input.
        return myGson.fromJson(data, type);
    }

    /**
     * 转化为类型Map<String, JsonElement>.
     */
    protected Map<String, JsonElement> getJsonMap(JsonElement element) {
        Type type = new TypeToken<Map<String, JsonElement>>() {
        }.getType();

        return myGson.fromJson(element, type);
    }

    /**
     * 根据Model的名称，填充数据.
     */
    public void parseDataToModel(Map<String, JsonElement> data, BLSBaseModel model) {
        // 服务器端返回的内容和对应Model的Field一致	
        Field[] fields = model.getClass().getDeclaredFields();
        // Only fields declared on the model's runtime class are matched, and a JSON key must equal
        // the field name exactly.
        for (Field field : fields) {
            String fname = field.getName();
            if (data.containsKey(fname)) {
                // The type is passed as Class.toString text, for example "int" or "class
                // java.lang.String".
                mapToModel(data, model, field.getType().toString(), fname);
            }
        }
    }

    protected void mapToModel(Map<String, JsonElement> data, BLSBaseModel model, String ftype, String fname) {
        // The setter must be declared on the model's own class and take exactly the field's type.
        // A missing or inaccessible setter is printed and the field is left as it was.
        String mName = toUpperCaseFirstLetter(fname);

        try {
            JsonElement el = data.get(fname);

            // Only primitives are copied: String and boolean fields take the value as text or as a
            // boolean, while int, double and Date fields need a numeric JSON value. JSON nulls,
            // arrays and objects change nothing.
            if (el.isJsonPrimitive()) {
                if (ftype.equals(String.class.toString())) {
                    Method meth = model.getClass().getDeclaredMethod(mName, String.class);
                    meth.invoke(model, el .getAsString());
                } else if (ftype.equals(boolean.class.toString())) {
                    Method meth = model.getClass().getDeclaredMethod(mName, boolean.class);
                    meth.invoke(model, el .getAsBoolean());
                } else {
                    JsonPrimitive priEl = (JsonPrimitive) el;
                    if (priEl.isNumber()) {
                        // 数字类型
                        if (ftype.equals(int.class.toString())) {
                            Method meth = model.getClass().getDeclaredMethod(mName, int.class);
                            meth.invoke(model, el .getAsInt());
                        } else if (ftype.equals(double.class.toString())) {
                            Method meth = model.getClass().getDeclaredMethod(mName, double.class);
                            meth.invoke(model, el .getAsDouble());
                        } else if (ftype.equals(Date.class.toString())) {
                            Method meth = model.getClass().getDeclaredMethod(mName, Date.class);
                            // The number is taken as milliseconds since the epoch.
                            meth.invoke(model, new Date(el .getAsLong()));
                        }
                    }
                }

            } else if (el.isJsonNull()) {
                // 对应Field可能是基本类型，可以为null

            } else if (el.isJsonArray()) {
                // array类型无法决定正确的Model Class
            } else if (el.isJsonObject()) {
                // 嵌套对象暂不处理
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the setter name from a non-empty field name: "name" gives "setName", and a first
     * character at or below 'Z', as in "URL", is kept, giving "setURL".
     */
    private String toUpperCaseFirstLetter(String s) {
        char[] cs = s.toCharArray();

        char first = s.charAt(0);
        if (first > 'Z') {
            cs[0] = (char) (first - 32);
        }

        return "set" + new String(cs);
    }

}
