/*
 * Lets Gson read and write a polymorphic base type by a type field in each JSON object. of fixes
 * the base class and field name, and registerSubtype maps labels and subclasses both ways. When
 * Gson calls create, it builds one delegate adapter per registered subclass. Reading looks up the
 * label and hands the whole tree to that subclass's delegate. Writing picks the delegate by the
 * value's runtime class and adds the label. create copies the registrations when it runs, so
 * subtypes registered after it are not seen by the adapter it returned.
 */
package com.dorvenex.service.cloudstore.gsonToolKit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 多态类型的 Gson 适配：按 JSON 对象中类型字段（如 roleType）的值选择要解析成的子类。
 * 例如 of(BLSCloudRole.class, "roleType").registerSubtype(BLSCloudMemberRole.class, "0")
 * 使 roleType 为 0（数字或字符串均可）的对象解析为 BLSCloudMemberRole。
 * 类型字段缺失或取值未注册时抛出 JsonParseException。
 */
public class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {
    private final Class<?> baseType;
    private final String typeFieldName;
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new HashMap<>();

    private RuntimeTypeAdapterFactory(Class<?> baseType, String typeFieldName) {
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
    }

    /**
     * @param baseType      基类
     * @param typeFieldName 区分子类的字段名
     */
    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName);
    }

    /**
     * 注册子类
     *
     * @param type  子类
     * @param label 类型字段取该值时解析为此子类
     */
    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        // A repeated label replaces the earlier subclass in labelToSubtype. Registering a class
        // again replaces its label in subtypeToLabel but leaves its old label entry in place.
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(final Gson gson, TypeToken<R> type) {
        // Only the exact base class is handled; a token for a subclass gets null here, so Gson
        // uses its other adapters for it.
        if (type.getRawType() != baseType) {
            return null;
        }

        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        final Map<String, TypeAdapter<?>> labelToDelegate = new HashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new HashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so each subclass gets the adapter Gson would
            // otherwise use for it.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }

        // nullSafe reads JSON null as null and writes a null value as JSON null without checking
        // the type field.
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                JsonElement jsonElement = elementAdapter.read(in);
                JsonElement labelElement = jsonElement.getAsJsonObject().get(typeFieldName);
                if (labelElement == null || labelElement.isJsonNull()) {
                    throw new JsonParseException(baseType.getSimpleName() + " 缺少类型字段 " + typeFieldName);
                }
                // getAsString turns the number 0 into "0", so {"roleType":0} and {"roleType":"0"}
                // pick the same subclass.
                String label = labelElement.getAsString();
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);
                if (delegate == null) {
                    throw new JsonParseException(baseType.getSimpleName() + " 的类型 " + typeFieldName
                            + "=" + label + " 没有注册子类");
                }
                // The tree still holds the type field, so a subclass with a field of that name
                // reads it as well.
                return delegate.fromJsonTree(jsonElement);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                Class<?> srcType = value.getClass();
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                if (delegate == null) {
                    throw new JsonParseException(srcType.getSimpleName() + " 没有注册为 "
                            + baseType.getSimpleName() + " 的子类");
                }
                JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();
                // The label is added only when the delegate has not written that field itself.
                if (!jsonObject.has(typeFieldName)) {
                    jsonObject.addProperty(typeFieldName, subtypeToLabel.get(srcType));
                }
                elementAdapter.write(out, jsonObject);
            }
        }.nullSafe();
    }
}
