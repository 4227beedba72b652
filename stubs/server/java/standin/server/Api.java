// 本机替身后端（商城后台的替身）：一次请求（编号、JSON 请求体、查询参数、登录会员）、
// 处理函数接口，以及以业务错误码作答的失败。
package standin.server;

import com.google.gson.JsonObject;

import java.util.Map;

final class Api {

    private Api() {
    }

    /** 常用错误码。 */
    static final String LOGGED_OUT = "00810023";
    static final String FAILED = "00100001";

    interface Handler {
        /** 返回应答的 obj（JSON 对象）；业务失败时抛 {@link Fail}。 */
        JsonObject handle(Req r);
    }

    static final class Req {
        final String id;
        final JsonObject body;
        final Map<String, String> query;
        /** 路径中请求编号之后的部分（4000 在表里的路径后接短链）。 */
        final String rest;
        /** 请求体里的 memberToken 对应的会员；未带时为 null。 */
        State.Account member;

        Req(String id, JsonObject body, Map<String, String> query, String rest) {
            this.id = id;
            this.body = body;
            this.query = query;
            this.rest = rest;
        }

        String s(String key) {
            return J.s(body, key);
        }

        int i(String key, int def) {
            return J.i(body, key, def);
        }

        /** 需要登录的请求：未带 memberToken 时答登录失效。 */
        State.Account me() {
            if (member == null) {
                throw new Fail(LOGGED_OUT, "请先登录");
            }
            return member;
        }
    }

    /** 业务失败：HTTP 仍为 200，应答为 {"resCode":code,"msg":msg}。 */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(FAILED, msg);
        }
    }
}
