// 本机替身：消息队列服务（App 的 BLEMQService 是 socket.io 客户端；这里是 netty-socketio 的 socket.io 服务），与替身后端
// 一同启动，端口为后端端口 + 1（assets/config.properties 的 PrdMQueueUrl）。App 连上后发 userinfo：msg 为 Base64 的会员
// 信息，sign 为 public.pem（与 cloud_pub.pem 同一把钥匙）加密的 “memberToken$SHA256(msg)”；核对是登录着的这位会员后，
// 这条连接记在该 token 下。会员完成任务（签到、首单、关注店铺）时，向会员各个仍登录着的 token 下的连接推 taskcompleted，
// msg 为 Base64 的 {"taskId":…}。直播与公告的事件不在这里。
package standin.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;

final class MessageQueue {

    private final State st;
    private final SocketIOServer server;

    MessageQueue(State st, int port) {
        this.st = st;
        Configuration config = new Configuration();
        config.setHostname("localhost");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addEventListener("userinfo", Map.class, (client, event, ack) -> userInfo(client, event));
        st.taskCompleted = this::taskCompleted;
        server.start();
    }

    void stop() {
        server.stop();
    }

    /** 连接改记在 userinfo 核对出的 token 下；核对不过（游客、已退出、签名不符）时不记在任何会员下。 */
    private void userInfo(SocketIOClient client, Map<?, ?> event) {
        for (String room : client.getAllRooms()) {
            if (!room.isEmpty()) {
                client.leaveRoom(room);
            }
        }
        String token = verifiedToken(event);
        if (token != null) {
            client.joinRoom(token);
        }
    }

    private String verifiedToken(Map<?, ?> event) {
        Object msg = event.get("msg");
        Object sign = event.get("sign");
        String plain = sign instanceof String ? Crypto.decryptHex((String) sign) : null;
        int dollar = plain == null ? -1 : plain.indexOf('$');
        if (!(msg instanceof String) || dollar < 0) {
            return null;
        }
        String token = plain.substring(0, dollar);
        JsonObject user = JsonParser.parseString(new String(Base64.getMimeDecoder().decode((String) msg), StandardCharsets.UTF_8))
                .getAsJsonObject();
        synchronized (st) {
            State.Account a = st.sessions.get(token);
            boolean ok = a != null && a.memberId.equals(J.s(user, "memberId"))
                    && sha256((String) msg).equalsIgnoreCase(plain.substring(dollar + 1));
            return ok ? token : null;
        }
    }

    /** 在后台处理请求时调用（已持有 st 的锁）。 */
    private void taskCompleted(State.Account a, String taskId) {
        String msg = Base64.getEncoder().encodeToString(J.o("taskId", taskId).toString().getBytes(StandardCharsets.UTF_8));
        for (Map.Entry<String, State.Account> session : st.sessions.entrySet()) {
            if (session.getValue() == a) {
                server.getRoomOperations(session.getKey()).sendEvent("taskcompleted", Map.of("name", "taskcompleted", "msg", msg));
            }
        }
    }

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
