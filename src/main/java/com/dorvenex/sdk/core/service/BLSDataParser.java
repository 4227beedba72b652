/*
 * Base for parsers that turn a service's JSON response into a BLSBaseModel. Callers first give
 * either the raw string or a parsed JsonObject through setData, which also builds a Gson
 * configured with AnnotationExclusionStrategy. Subclasses then read values with the extraOptional
 * helpers or fill a model with parseDataToModel, which copies matching JSON keys into the model by
 * calling its setters through reflection, and return the model from invoke.
 */
package com.dorvenex.sdk.core.service;

import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Map;

public abstract class BLSDataParser {
	/**
	 * 返回的数据字符串，如果是字符串格式则需要Gson解析
	 */
	protected String myData;
	/**
	 * gson解析
	 */
	protected Gson myGson;
	/**
	 * 返回的数据JSON对象，初步解析后
	 */
	protected JsonObject myJson;

	/**
	 * 初始化方法之一：通过数据字符串初始化
	 */
	public BLSDataParser setData(String data) {
		// myJson is left as it was, so the extraOptional helpers without a JsonObject argument do
		// not see this string.
		myData = data;
		myGson = new GsonBuilder()
				.setExclusionStrategies(new AnnotationExclusionStrategy())
				.create();
		return this;
	}

	/**
	 * 初始化方法之一：通过已经解析后的JsonObject初始化
	 */
	public BLSDataParser setData(JsonObject json) {
		// myData is left as it was, so getJsonMap without an argument does not see this object.
		myJson = json;
		myGson = new GsonBuilder()
				.setExclusionStrategies(new AnnotationExclusionStrategy())
				.create();
		return this;
	}

	protected Map<String, JsonElement> getJsonMap() {
		return getJsonMap(myData);
	}

	/**
	 * Parses only the top level into name-to-element pairs; nested values stay as JsonElements for
	 * later parsing.
	 */
	protected Map<String, JsonElement> getJsonMap(String data) {
		return myGson.fromJson(data, new TypeToken<Map<String, JsonElement>>() {
		}.getType());
	}

	protected Map<String, JsonElement> getJsonMap(JsonElement data) {
		return myGson.fromJson(data, new TypeToken<Map<String, JsonElement>>() {
		}.getType());
	}

	/**
	 * Only fields declared on the model's runtime class are matched, by exact name, against the
	 * JSON keys; keys without a field are ignored. Example: field userName with key "userName"
	 * leads to a call of setUserName.
	 */
	public void parseDataToModel(Map<String, JsonElement> map, BLSBaseModel model) {
		Field[] fields = model.getClass().getDeclaredFields();
		for (Field field : fields) {
			String key = field.getName();
			if (map.containsKey(key))
				mapToModel(map, model, field.getType().toString(), key);
		}
	}

	protected String extraOptionalString(String name) {
		return extraOptionalString(myJson, name);
	}

	/**
	 * Returns "" when the json, the key or its value is missing or JSON null; an object value
	 * makes getAsString throw UnsupportedOperationException.
	 */
	protected String extraOptionalString(JsonObject json, String name) {
		String value = "";
		if (json != null && json.has(name)) {
			JsonElement element = json.get(name);
			if (!element.isJsonNull())
				value = element.getAsString();
		}

		return value;
	}

	protected int extraOptionalInt(String name) {
		return extraOptionalInt(myJson, name);
	}

	/**
	 * Missing, null and a real 0 all return 0, so callers cannot tell them apart; a numeric string
	 * such as "12" also gives 12.
	 */
	protected int extraOptionalInt(JsonObject json, String name) {
		int value = 0;
		if (json != null && json.has(name) && !json.get(name).isJsonNull())
			value = json.get(name).getAsInt();

		return value;
	}

	protected double extraOptionalDouble(String name) {
		return extraOptionalDouble(myJson, name);
	}

	/**
	 * Same defaults as extraOptionalInt, giving 0.0.
	 */
	protected double extraOptionalDouble(JsonObject json, String name) {
		double value = 0;
		if (json != null && json.has(name) && !json.get(name).isJsonNull())
			value = json.get(name).getAsDouble();

		return value;
	}

	/**
	 * Only String, boolean, int, double and Date fields are set. The setter must be declared on
	 * the runtime class itself, since getDeclaredMethod does not search superclasses.
	 */
	protected void mapToModel(Map<String, JsonElement> map, BLSBaseModel model, String type, String key) {
		//------------------获取字段的set方法名-----------//
		String setMethod = toUpperCaseFirstLetter(key);

		try {
			JsonElement element = map.get(key);
			// String and boolean fields accept any JSON primitive, converted by Gson; int, double
			// and Date fields need a JSON number, otherwise nothing is set.
			if (element.isJsonPrimitive()) {
				if (type.equals("class java.lang.String")) {
					model.getClass().getDeclaredMethod(setMethod, String.class).invoke(model,
							element.getAsString());
				} else if (type.equals("boolean")) {
					model.getClass().getDeclaredMethod(setMethod, boolean.class).invoke(model,
							element.getAsBoolean());
				} else if (((JsonPrimitive) element).isNumber()) {
					if (type.equals("int")) {
						model.getClass().getDeclaredMethod(setMethod, int.class).invoke(model, element.getAsInt());
					} else if (type.equals("double")) {
						model.getClass().getDeclaredMethod(setMethod, double.class).invoke(model,
								element.getAsDouble());
					} else if (type.equals("class java.util.Date")) {
						// The number is taken as milliseconds since the epoch, so 0 gives the
						// epoch itself.
						model.getClass().getDeclaredMethod(setMethod, Date.class).invoke(model, new Date(element.getAsLong()));
					}
				}
			} else if (!element.isJsonNull()) {
				if (element.isJsonArray())
					; // 数组类型暂不处理
				else if (element.isJsonObject())
					; // 对象类型暂不处理
			}
		} catch (NoSuchMethodException e) {
			// A missing setter or a failing call is logged and that field is left unset; the other
			// fields are still parsed.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	
	
	//将字符串的首字母转大写并加上set前缀
		private String toUpperCaseFirstLetter(String str) {
			// Only an ASCII lowercase first letter is raised by 32 to uppercase: "name" gives
			// "setName", while "_id" gives "set_id".
			char[] ch = str.toCharArray();
			if (ch[0] >= 'a' && ch[0] <= 'z') {
				ch[0] = (char) (ch[0] - 32);
			}
			return "set"+new String(ch);
		}

		/**
		 * Each subclass builds and returns its model here; the helpers above need the Gson that
		 * setData creates, so setData must come first.
		 */
		public abstract BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException;
}
