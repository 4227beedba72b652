/*
 * Immutable answer of a CC call, created only through static factories. Success results carry code
 * 0 and data; error(String) gives code 1 with the component's message; error(int) gives a bus code
 * with a fixed message from messageOf. data becomes an empty object when null, and getDataItem
 * reads one typed value from it.
 */
package cn.com.ixrarex.bailianmobile.libs.component;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to one CC call: success or not, a code, an error message and a JSON data map.
 * Codes: 0 success, 1 an error the component reported, and the negative codes of the bus itself
 * (-1 stopped, -3 null result, -5 no such component, -7 exception, -8 cancelled, -9 timeout,
 * -10 the component returned without answering).
 */
public class CCResult {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR_BUSINESS = 1;
    public static final int CODE_ERROR_DEFAULT = -1;
    public static final int CODE_ERROR_NULL_RESULT = -3;
    public static final int CODE_ERROR_NO_COMPONENT_FOUND = -5;
    public static final int CODE_ERROR_EXCEPTION_RESULT = -7;
    public static final int CODE_ERROR_CANCELED = -8;
    public static final int CODE_ERROR_TIMEOUT = -9;
    public static final int CODE_ERROR_CALLBACK_NOT_INVOKED = -10;

    private final boolean success;
    private final int code;
    private final String errorMessage;
    /**
     * Never null, so callers may read it whatever the outcome.
     */
    private final JSONObject data;

    /**
     * Private, so a result with success true always has code 0.
     */
    private CCResult(boolean success, int code, String errorMessage, JSONObject data) {
        this.success = success;
        this.code = code;
        this.errorMessage = errorMessage;
        this.data = data == null ? new JSONObject() : data;
    }

    public static CCResult success() {
        return success(null);
    }

    public static CCResult success(JSONObject data) {
        return new CCResult(true, CODE_SUCCESS, null, data);
    }

    /**
     * A success whose data holds the one given key.
     */
    public static CCResult success(String key, Object value) {
        JSONObject data = new JSONObject();
        try {
            // If put fails (null key, non-finite number), a success with empty data is still
            // returned.
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success(data);
    }

    public static CCResult error() {
        return error(null);
    }

    /**
     * An error the component reports, code 1.
     */
    public static CCResult error(String message) {
        // message is null when this is reached through error().
        return new CCResult(false, CODE_ERROR_BUSINESS, message, null);
    }

    /**
     * An error of the bus itself, by code.
     */
    public static CCResult error(int code) {
        // A code without its own message, such as -1 or 42, gets "call stopped". error(0) gives a
        // failed result with code 0.
        return new CCResult(false, code, messageOf(code), null);
    }

    public static CCResult defaultExceptionResult(Throwable e) {
        // String.valueOf gives the class name and message, for example
        // "java.lang.IllegalStateException: boom".
        return new CCResult(false, CODE_ERROR_EXCEPTION_RESULT,
                e == null ? messageOf(CODE_ERROR_EXCEPTION_RESULT) : String.valueOf(e), null);
    }

    public static CCResult defaultNullResult() {
        return error(CODE_ERROR_NULL_RESULT);
    }

    /**
     * The default branch covers -1 and every code not listed.
     */
    private static String messageOf(int code) {
        switch (code) {
            case CODE_ERROR_NULL_RESULT:
                return "component returned a null result";
            case CODE_ERROR_NO_COMPONENT_FOUND:
                return "component not found";
            case CODE_ERROR_EXCEPTION_RESULT:
                return "component threw an exception";
            case CODE_ERROR_CANCELED:
                return "call cancelled";
            case CODE_ERROR_TIMEOUT:
                return "call timed out";
            case CODE_ERROR_CALLBACK_NOT_INVOKED:
                return "component did not send a result";
            default:
                return "call stopped";
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public JSONObject getData() {
        return data;
    }

    /**
     * The value under key, or defaultValue when it is absent, JSON null or of another type.
     */
    @SuppressWarnings("unchecked")
    public <T> T getDataItem(String key, T defaultValue) {
        Object value = data.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return defaultValue;
        }
        try {
            // With a null default, the raw value comes back unchecked, so a wrong T fails at the
            // caller's assignment instead of here. With a default, its runtime class does the
            // cast: getDataItem("n", 0) returns a stored Integer, but a Long or a numeric string
            // gives back 0.
            return (T) (defaultValue == null ? value : defaultValue.getClass().cast(value));
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        return "CCResult{success=" + success + ", code=" + code + ", errorMessage=" + errorMessage
                + ", data=" + data + "}";
    }
}
