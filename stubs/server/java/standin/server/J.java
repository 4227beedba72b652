// 本机替身后端（商城后台的替身）：JSON 小工具，读请求体里的值、拼应答对象、分页。
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class J {

    private J() {
    }

    /** 按键值对拼对象；值为 null 的键不写（解析器大多只判断键是否存在）。 */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JsonObject put(JsonObject o, String key, Object value) {
        JsonElement e = el(value);
        if (e != null) {
            o.add(key, e);
        }
        return o;
    }

    static JsonElement el(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof String) {
            return new JsonPrimitive((String) value);
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) value) {
                JsonElement e = el(item);
                a.add(e == null ? JsonNull.INSTANCE : e);
            }
            return a;
        }
        throw new IllegalArgumentException("not a JSON value: " + value.getClass());
    }

    static JsonArray a(Collection<?> items) {
        return (JsonArray) el(items);
    }

    static JsonArray a(Object... items) {
        return a(java.util.Arrays.asList(items));
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    /** 字符串值；没有或为 null 时为 ""。 */
    static String s(JsonObject o, String key) {
        if (!has(o, key)) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key, int def) {
        if (!has(o, key)) {
            return def;
        }
        try {
            return o.get(key).getAsInt();
        } catch (RuntimeException e) {
            try {
                return (int) Double.parseDouble(o.get(key).getAsString());
            } catch (RuntimeException e2) {
                return def;
            }
        }
    }

    static double d(JsonObject o, String key, double def) {
        if (!has(o, key)) {
            return def;
        }
        try {
            return o.get(key).getAsDouble();
        } catch (RuntimeException e) {
            return def;
        }
    }

    static boolean b(JsonObject o, String key) {
        if (!has(o, key)) {
            return false;
        }
        JsonElement e = o.get(key);
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : i(o, key, 0) != 0;
    }

    static JsonObject obj(JsonObject o, String key) {
        return has(o, key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        return has(o, key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static List<String> strs(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonPrimitive()) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    /** 深拷贝，免得应答改动目录或状态里的对象。 */
    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** 金额保留两位小数。 */
    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money2(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", money(v));
    }

    /**
     * 分页应答：pageNo 从 1 开始，pageSize 不大于 0 时取 10；写入 pageNo、pageSize、totalPage、
     * totalCount、count（App 把它当总条数显示，与 totalCount 相同）与本页列表。
     */
    static JsonObject page(List<JsonObject> all, JsonObject body, String listKey) {
        int pageNo = Math.max(1, i(body, "pageNo", 1));
        int pageSize = i(body, "pageSize", 10);
        if (pageSize <= 0) {
            pageSize = 10;
        }
        int total = all.size();
        int totalPage = (total + pageSize - 1) / pageSize;
        int from = Math.min(total, (pageNo - 1) * pageSize);
        int to = Math.min(total, from + pageSize);
        JsonArray rows = new JsonArray();
        for (JsonObject row : all.subList(from, to)) {
            rows.add(row);
        }
        return o("pageNo", pageNo, "pageSize", pageSize, "totalPage", totalPage, "totalCount", total,
                "count", total, listKey, rows);
    }
}
