// 本机替身后端（商城后台的替身）：JDK 自带的 HttpServer，只绑本机。App 经请求表 bls_requests.csv
// 把每个请求编号 <id> 发到 /r/<id>；这里按编号分派给各业务区（会员、门店与商品、购物车、订单与售后、
// 钱包），应答一律 HTTP 200 + {"resCode","msg","obj"}。另外提供收银台网关 /cashier/*（CashierApi）、/h5/ 页面、/img/ 占位图、/media/ 上传的图片、
// 登录页的图形验证码，以及接收并丢弃神策数据的 /sa。
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * 商城后台的替身。启动：{@link #start()}（端口取请求表第一行的域名）或 {@link #start(int)}；同一 JVM 内
 * 重复调用返回同一个实例。命令行：{@code java standin.server.StandInServer [端口]}。
 * <p>
 * 标有“仅供测试”的静态方法代替真实世界里的另一方：读出发给手机的短信验证码、登录页验证码，门店收款、
 * 接单发货、收银台扫码等。App 自己从不调用它们。
 */
public final class StandInServer {

    private static final String OK = "00100000";
    private static final int DEFAULT_PORT = 18089;
    private static final String JVM_KEY = "standin.server.class";
    private static StandInServer instance;

    private final HttpServer http;
    private final int port;
    final State state;
    private final Map<String, Api.Handler> handlers = new HashMap<>();
    private final CashierApi cashier;
    private final MessageQueue mqueue;
    /** 写出显式的 JSON null（如 1040 门店行的 shopName: null，App 靠它分辨门店与店铺）。 */
    private final Gson gson = new com.google.gson.GsonBuilder().serializeNulls().create();

    private StandInServer(int port) throws IOException {
        this.port = port;
        Catalogue cat = new Catalogue("http://localhost:" + port);
        state = new State(cat);
        MemberApi members = new MemberApi(state);
        members.register(handlers);
        new StoreApi(state, members).register(handlers);
        new CartApi(state).register(handlers);
        OrderApi orders = new OrderApi(state, members);
        orders.register(handlers);
        new OnSiteOrderApi(state, orders).register(handlers);
        new WalletApi(state).register(handlers);
        cashier = new CashierApi(state);
        mqueue = new MessageQueue(state, port + 1);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
    }

    /** 启动（或取回已启动的）替身，端口取请求表 src/main/assets/bls_requests.csv 第一行的域名。 */
    public static synchronized StandInServer start() {
        return start(portFromRequestTable());
    }

    /**
     * 已在本 JVM 另一个类加载器（另一个 Robolectric 沙箱）里启动时不再绑端口，返回 null：
     * 下面“仅供测试”的方法转给那边的实例。
     */
    public static synchronized StandInServer start(int port) {
        if (instance == null && servingClass() == null) {
            try {
                instance = new StandInServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server cannot bind localhost:" + port, e);
            }
            System.getProperties().put(JVM_KEY, StandInServer.class);
        }
        return instance;
    }

    /** 在另一个类加载器里运行着的替身的类；本类自己在运行或还没有替身时为 null。 */
    private static Class<?> servingClass() {
        Object c = System.getProperties().get(JVM_KEY);
        return c == null || c == StandInServer.class ? null : (Class<?>) c;
    }

    /** 把“仅供测试”的调用转给另一个类加载器里运行着的替身（参数与返回值都是 JDK 类型）。 */
    private static Object forward(String method, Object... args) {
        try {
            for (java.lang.reflect.Method m : servingClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    return m.invoke(null, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no " + method);
    }

    public int port() {
        return port;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance.mqueue.stop();
            instance = null;
            System.getProperties().remove(JVM_KEY);
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : portFromRequestTable());
        System.out.println("stand-in server listening on http://localhost:" + s.port());
        Thread.currentThread().join();
    }

    /** 请求表第一行数据的域名（如 localhost:18089）里的端口；找不到表时为 18089。 */
    static int portFromRequestTable() {
        File csv = new File(System.getProperty("standin.requests", "src/main/assets/bls_requests.csv"));
        if (!csv.isFile()) {
            return DEFAULT_PORT;
        }
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(csv), StandardCharsets.UTF_8))) {
            String line;
            while ((line = br.readLine()) != null) {
                String[] f = line.split(";", -1);
                if (f.length > 2 && f[0].matches("\\d+")) {
                    int colon = f[2].lastIndexOf(':');
                    return colon < 0 ? 80 : Integer.parseInt(f[2].substring(colon + 1).trim());
                }
            }
        } catch (IOException | NumberFormatException e) {
            // 读不出时用默认端口
        }
        return DEFAULT_PORT;
    }

    private static StandInServer running() {
        if (instance == null) {
            throw new IllegalStateException("stand-in server not started");
        }
        return instance;
    }

    // ---- 仅供测试：代替短信、门店与收银台 ----

    /** 仅供测试：最近一次发给该手机号的登录短信验证码（1001），没有时为 null。 */
    public static String smsCode(String mobile) {
        if (servingClass() != null) {
            return (String) forward("smsCode", mobile);
        }
        State s = running().state;
        synchronized (s) {
            return s.loginSmsCodes.get(mobile);
        }
    }

    /** 仅供测试：最近一次发给该手机号的找回密码验证码（1053）。 */
    public static String resetPasswordSmsCode(String mobile) {
        if (servingClass() != null) {
            return (String) forward("resetPasswordSmsCode", mobile);
        }
        State s = running().state;
        synchronized (s) {
            return s.resetSmsCodes.get(mobile);
        }
    }

    /** 仅供测试：最近一次发给该手机号的钱包短信验证码（3408）。 */
    public static String walletSmsCode(String mobile) {
        if (servingClass() != null) {
            return (String) forward("walletSmsCode", mobile);
        }
        State s = running().state;
        synchronized (s) {
            return s.walletSmsCodes.get(mobile);
        }
    }

    /** 仅供测试：登录页最近一次显示的图形验证码。 */
    public static String latestCaptcha() {
        if (servingClass() != null) {
            return (String) forward("latestCaptcha");
        }
        State s = running().state;
        synchronized (s) {
            return s.captchas.isEmpty() ? null : s.captchas.get(s.captchas.size() - 1);
        }
    }

    /** 仅供测试：收银台确认收款，订单由待付款转为待接单（配送）或待自提（自提，生成提货码）。 */
    public static void markOrderPaid(String orderId) {
        if (servingClass() != null) {
            forward("markOrderPaid", orderId);
            return;
        }
        State s = running().state;
        synchronized (s) {
            OrderApi.pay(s, orderId);
        }
    }

    /** 仅供测试：店铺推进订单——接单（02→03）、发货（03→04）、顾客到店提货（05→06）。 */
    public static void shopAdvancesOrder(String orderId) {
        if (servingClass() != null) {
            forward("shopAdvancesOrder", orderId);
            return;
        }
        State s = running().state;
        synchronized (s) {
            OrderApi.advance(s, orderId);
        }
    }

    /** 仅供测试：导购为会员备好一张草稿单（App 用 1615 确认），返回订单号。 */
    public static String createDraftOrder(String mobile, String productId, int count) {
        if (servingClass() != null) {
            return (String) forward("createDraftOrder", mobile, productId, count);
        }
        State s = running().state;
        synchronized (s) {
            return OrderApi.draft(s, mobile, productId, count);
        }
    }

    /** 仅供测试：导购在柜台为会员开一张现场订单（会员扫码后用 2201–2205 查单、提交），返回订单号。 */
    public static String createOnSiteOrder(String mobile, String productId, int count) {
        if (servingClass() != null) {
            return (String) forward("createOnSiteOrder", mobile, productId, count);
        }
        State s = running().state;
        synchronized (s) {
            return OnSiteOrderApi.create(s, mobile, productId, count);
        }
    }

    /** 仅供测试：收银台扫了会员的付款码，生成一笔待输密码的当面付，返回商户订单号。 */
    public static String scanPayCode(String mobile, double amountYuan, String goodsInfo) {
        if (servingClass() != null) {
            return (String) forward("scanPayCode", mobile, amountYuan, goodsInfo);
        }
        State s = running().state;
        synchronized (s) {
            return WalletApi.scan(s, mobile, amountYuan, goodsInfo);
        }
    }

    /** 仅供测试：支付渠道确认当面付到账。 */
    public static void markCounterPayPaid(String merOrderNo) {
        if (servingClass() != null) {
            forward("markCounterPayPaid", merOrderNo);
            return;
        }
        State s = running().state;
        synchronized (s) {
            WalletApi.settle(s, merOrderNo);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/r/")) {
                api(ex, path.substring(3));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                String name = path.substring(5, path.length() - 4);
                send(ex, 200, "image/png", Png.solid(name, 96));
            } else if (path.startsWith("/media/")) {
                byte[] data;
                synchronized (state) {
                    data = state.media.get(path.substring(7));
                }
                if (data == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, data.length > 3 && data[1] == 'P' ? "image/png" : "image/jpeg", data);
                }
            } else if (path.equals("/app/login/get/verifyCode.htm")) {
                byte[] png;
                synchronized (state) {
                    String code = state.digits(4);
                    state.captchas.add(code);
                    if (state.captchas.size() > 20) {
                        state.captchas.remove(0);
                    }
                    png = Png.digits(code, state.random);
                }
                send(ex, 200, "image/png", png);
            } else if (path.startsWith("/cashier/")) {
                // 收银台网关：表单或 JSON 请求体，应答为网关自己的报文
                String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                Map<String, String> params = new HashMap<>();
                if (text.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                } else {
                    params = parseQuery(text);
                }
                JsonObject answer;
                synchronized (state) {
                    answer = cashier.handle(path.substring(9), params);
                }
                if (answer == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    sendJson(ex, answer);
                }
            } else if (path.matches("/h5/\\w+\\.html")) {
                // 路由表指向替身的 H5 页面（资源 standin/server/h5/），页面经 App 的 JS 桥与 /r/<id> 工作
                try (InputStream in = StandInServer.class.getResourceAsStream("h5/" + path.substring(4))) {
                    if (in == null) {
                        send(ex, 404, "text/plain", new byte[0]);
                    } else {
                        send(ex, 200, "text/html; charset=utf-8", readAll(in));
                    }
                }
            } else if (path.equals("/service/scanEmployeeQrCode")) {
                // 会员码（1017）的链接：App 扫码加好友时 GET 它（请求名 query_qrcode）
                JsonObject answer;
                synchronized (state) {
                    answer = dispatch("query_qrcode", "", parseQuery(ex.getRequestURI().getRawQuery()), new JsonObject());
                }
                sendJson(ex, answer);
            } else if (path.equals(J.s(state.cat.section("appVersion"), "androidUrl"))) {
                // 新版安装包（1303 的 androidUrl）：替身没有真的安装包，给一个写明版本的小文件
                String latest = J.s(state.cat.section("appVersion"), "latest");
                send(ex, 200, "application/vnd.android.package-archive", ("stand-in update " + latest).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/sa")) {
                // 神策数据：收下丢弃
                readAll(ex.getRequestBody());
                send(ex, 200, "text/plain", new byte[0]);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, error(Api.FAILED, "服务器繁忙，请稍后重试"));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String idAndRest) throws IOException {
        int slash = idAndRest.indexOf('/');
        String id = slash < 0 ? idAndRest : idAndRest.substring(0, slash);
        String rest = slash < 0 ? "" : idAndRest.substring(slash + 1);
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        JsonObject body = new JsonObject();
        if (!text.isEmpty()) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) {
                    body = e.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                sendJson(ex, error(Api.FAILED, "请求格式错误"));
                return;
            }
        }
        JsonObject answer;
        synchronized (state) {
            answer = dispatch(id, rest, query, body);
        }
        sendJson(ex, answer);
    }

    private JsonObject dispatch(String id, String rest, Map<String, String> query, JsonObject body) {
        if ("1000".equals(id)) {
            return MemberApi.accessToken(state, query);
        }
        if (query.containsKey("openapi_params")) {
            String why = MemberApi.checkOpenApi(state, query.get("openapi_params"));
            if (why != null) {
                return J.o("errorCode", "40001", "errorMsg", why);
            }
        }
        Api.Req r = new Api.Req(id, body, query, rest);
        try {
            String token = J.s(body, "memberToken");
            if (!token.isEmpty()) {
                r.member = state.sessions.get(token);
                if (r.member == null) {
                    throw new Api.Fail(Api.LOGGED_OUT, "登录已失效，请重新登录");
                }
            }
            Api.Handler h = handlers.get(id);
            JsonObject obj = h == null ? new JsonObject() : h.handle(r);
            return J.o("resCode", OK, "msg", "", "obj", obj == null ? new JsonObject() : obj);
        } catch (Api.Fail f) {
            return error(f.code, f.getMessage());
        }
    }

    private static JsonObject error(String code, String msg) {
        return J.o("resCode", code, "msg", msg);
    }

    private void sendJson(HttpExchange ex, JsonObject answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** 查询串：值不一定做了 URL 编码（开放平台的 Base64 参数里可能有 + 和 =），只按第一个 = 切分。 */
    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            q.put(key, key.equals("openapi_params") ? value : URLDecoder.decode(value.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        return q;
    }

    static String base64Decode(String s) {
        return new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
    }
}
