/*
 * The server runs on its own threads while the test thread sets the answer and status and reads
 * back what was recorded. For that reason, the settings are volatile and the record lists are
 * copy-on-write. take changes an entry in the shared BLRequestConfig, and close reloads that
 * config, so a test should close the server, for example in @After or try-with-resources. A
 * changed answer or status applies to requests received after the change.
 */
package com.dorvenex.sdk.core.net;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 测试夹具：本机空闲端口上的小 HTTP 服务，按测试给的内容应答，记下每个请求的查询串和请求体。
 * take(id) 把请求表里这个 id 的那一行指向它；close() 停服务并重新载入请求表（撤销测试对行的改动）。
 */
public final class TestServer implements AutoCloseable {

    private final HttpServer server;
    /**
     * Until answer is called, every request gets a success envelope with an empty obj.
     */
    private volatile String answer = "{\"resCode\":\"00100000\",\"obj\":{}}";
    private volatile int status = 200;
    public final List<String> queries = new CopyOnWriteArrayList<>();
    public final List<String> bodies = new CopyOnWriteArrayList<>();

    public TestServer() throws IOException {
        // Port 0 lets the system pick a free port, and the backlog of 0 uses the system default.
        // The chosen port is read back in take.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A request without a query is recorded as the string "null", so indexes in queries
            // and bodies stay aligned.
            queries.add(String.valueOf(exchange.getRequestURI().getRawQuery()));
            try (InputStream in = exchange.getRequestBody()) {
                bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // An empty answer gives a length of 0, which this API treats as chunked; closing the
            // stream then ends the response.
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    public TestServer answer(String json) {
        answer = json;
        return this;
    }

    public TestServer status(int code) {
        status = code;
        return this;
    }

    public BLRequestTrait take(String requestId) {
        BLRequestTrait trait = BLRequestConfig.getInstance().getTraitByRequestId(requestId);
        // The domain is just host and port with no scheme. The change is made on the shared trait,
        // which is why close reloads the config.
        trait.setDomain(InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort());
        return trait;
    }

    /** a=1&b=2 拆成有序的键值表（值不解码，与 BLSOpenApiReqBuilder 拼接时一致） */
    public static Map<String, String> params(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            map.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return map;
    }

    @Override
    public void close() {
        // Stops with no grace period, then reloads the request config, which undoes any take.
        server.stop(0);
        BLRequestConfig.setup(RuntimeEnvironment.getApplication());
    }
}
