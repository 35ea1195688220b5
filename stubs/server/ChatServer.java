// Stand-in for the app's chat server (Socket.IO; the real one can't be had here), on
// netty-socketio, listening on 127.0.0.1 beside the stand-in backend (its port + 1). It routes each
// message to the receiver's connection, stores it (ChatRoutes, so chat/messages and chat/users see
// it), acks the sender with the message id and sends delivered/read events (shared/jobs.md §4).
package server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.AuthTokenResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.handler.ClientHead;
import com.corundumstudio.socketio.namespace.Namespace;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;
import com.corundumstudio.socketio.transport.NamespaceClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ChatServer {

    private final Data data;
    private final ChatRoutes chat;
    private final SocketIOServer io;
    /** Whose conversation each user has open (in_chat ... out_chat), by user id. */
    private final Map<String, String> viewing = new LinkedHashMap<>();
    private final ScheduledExecutorService upgrades = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "chat-upgrades");
        t.setDaemon(true);
        return t;
    });

    @SuppressWarnings("unchecked")
    ChatServer(Data data, ChatRoutes chat, int port) {
        this.data = data;
        this.chat = chat;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setBossThreads(1);
        // One thread for all connections: netty-socketio answers a polling POST before it handles
        // the packets in it, so with more threads one client's events (sent over polling, then
        // over its websocket) could be handled out of order, as Socket.IO never does.
        config.setWorkerThreads(1);
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.setReuseAddress(true);
        config.setSocketConfig(socketConfig);
        io = new SocketIOServer(config);
        on("join", this::join);
        on("message", this::message);
        on("read_message", this::readMessage);
        on("in_chat", (client, d, ack) -> {
            String me = joined(client);
            String friend = str(d, "friend_id");
            if (me != null && me.equals(str(d, "my_self")) && friend != null) {
                viewing.put(me, friend);
                notifyRead(friend, me, chat.markConversationSeen(me, friend));
            }
        });
        on("out_chat", (client, d, ack) -> {
            String me = joined(client);
            if (me != null && me.equals(str(d, "my_self"))) {
                viewing.remove(me);
            }
        });
        // A connection that names its user in the handshake's auth {userId} is joined at once.
        io.getNamespace(Namespace.DEFAULT_NAME).addAuthTokenListener((auth, client) -> {
            if (auth instanceof Map) {
                synchronized (data) {
                    join(client, (Map<String, Object>) auth, null);
                }
            }
            return AuthTokenResult.AuthTokenResultSuccess;
        });
        io.addDisconnectListener(client -> {
            synchronized (data) {
                String me = joined(client);
                if (me != null && !connected(me)) {
                    viewing.remove(me);
                }
            }
        });
    }

    private interface Handler {
        void handle(SocketIOClient client, Map<String, Object> d, AckRequest ack);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void on(String event, Handler handler) {
        io.addEventListener(event, Map.class, (client, d, ack) -> {
            synchronized (data) {
                handler.handle(client, d == null ? Map.of() : (Map<String, Object>) d, ack);
            }
        });
    }

    void start() {
        io.start();
        // As Socket.IO does, a client's pending poll is answered (noop) every 100 ms until it has
        // moved to its websocket: netty-socketio does it once, when the client probes, and a client
        // that had polled again by then could send nothing until the next ping, 25 s later (and
        // was dropped after 10 s, the upgrade timeout).
        upgrades.scheduleWithFixedDelay(() -> {
            for (SocketIOClient c : io.getAllClients()) {
                ClientHead head = ((NamespaceClient) c).getBaseClient();
                if (head.getCurrentTransport() == Transport.POLLING) {
                    head.send(new Packet(PacketType.NOOP, head.getEngineIOVersion()), Transport.POLLING);
                }
            }
        }, 100, 100, TimeUnit.MILLISECONDS);
    }

    void stop() {
        upgrades.shutdownNow();
        io.stop();
    }

    /**
     * Whether the user has a joined chat connection (a client leaves its rooms when it
     * disconnects; a long-polling one has no open channel between its polls).
     */
    public boolean connected(String userId) {
        return !io.getRoomOperations(userId).getClients().isEmpty();
    }

    private static String joined(SocketIOClient client) {
        return client.get("userId");
    }

    private static String str(Map<String, Object> d, String key) {
        Object v = d.get(key);
        return v == null ? null : String.valueOf(v);
    }

    private void emit(String userId, String event, JsonObject payload) {
        io.getRoomOperations(userId).sendEvent(event, plain(payload));
    }

    /** A Gson object as plain maps and values (what the server's JSON writer takes). */
    private static Map<String, Object> plain(JsonObject o) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonObject()) {
                out.put(e.getKey(), plain(v.getAsJsonObject()));
            } else if (v.isJsonPrimitive()) {
                JsonPrimitive p = v.getAsJsonPrimitive();
                out.put(e.getKey(), p.isBoolean() ? (Object) p.getAsBoolean() : p.isNumber() ? (Object) p.getAsLong() : p.getAsString());
            } else {
                out.put(e.getKey(), v.isJsonNull() ? null : v.toString());
            }
        }
        return out;
    }

    /**
     * "join" {userId} (or the handshake's auth): the connection belongs to that user; what waited
     * for them is delivered now.
     */
    private void join(SocketIOClient client, Map<String, Object> d, AckRequest ack) {
        String id = str(d, "userId");
        if (id == null || !data.users.containsKey(id)) {
            return;
        }
        String before = joined(client);
        if (before != null && !before.equals(id)) {
            client.leaveRoom(before);
        }
        client.set("userId", id);
        client.joinRoom(id);
        for (ChatRoutes.Group g : chat.groups.values()) {
            for (JsonObject m : g.messages) {
                if (m.get("receiverId").getAsString().equals(id) && !m.get("deliverStatus").getAsBoolean()) {
                    delivered(m);
                }
            }
        }
    }

    /**
     * "message" {productId, receiver, sender, message, message_type}: stored and acked
     * {success, messageId} (or {success:false, message}), echoed to the sender as "send_msg",
     * routed to the receiver.
     */
    private void message(SocketIOClient client, Map<String, Object> d, AckRequest ack) {
        String me = joined(client);
        JsonObject m;
        try {
            if (me == null || !me.equals(str(d, "sender"))) {
                throw new Http.Status(403, "Join as the sender first");
            }
            Object type = d.get("message_type");
            m = chat.store(me, str(d, "receiver"), str(d, "productId"), str(d, "message"),
                    type instanceof Number ? ((Number) type).intValue() : 0);
        } catch (Http.Status s) {
            if (ack.isAckRequested()) {
                ack.sendAckData(Map.of("success", false, "message", s.getMessage()));
            }
            return;
        }
        if (ack.isAckRequested()) {
            ack.sendAckData(Map.of("success", true, "messageId", m.get("_id").getAsString()));
        }
        emit(me, "send_msg", m);
        chat.route(m);
    }

    /** Hands a message to its receiver's connection (called by ChatRoutes.route). */
    void deliver(JsonObject m) {
        String receiver = m.get("receiverId").getAsString();
        String sender = m.get("senderId").getAsString();
        emit(receiver, "receive_message", m);
        delivered(m);
        if (sender.equals(viewing.get(receiver)) && chat.markSeen(m)) {
            notifyRead(sender, receiver, List.of(m.get("_id").getAsString()));
        }
    }

    private void delivered(JsonObject m) {
        m.addProperty("deliverStatus", true);
        JsonObject d = new JsonObject();
        d.add("messageId", m.get("_id"));
        emit(m.get("senderId").getAsString(), "message_delivered", d);
    }

    /** Tells a sender that the reader has seen messages of theirs. */
    private void notifyRead(String senderId, String readerId, List<String> ids) {
        for (String id : ids) {
            JsonObject d = new JsonObject();
            d.addProperty("messageId", id);
            d.addProperty("readerId", readerId);
            emit(senderId, "message_read", d);
        }
    }

    /**
     * "read_message": {messageId, ...} marks that message seen when this user received it;
     * {my_self, friend_id} marks all the friend sent them seen.
     */
    private void readMessage(SocketIOClient client, Map<String, Object> d, AckRequest ack) {
        String me = joined(client);
        if (me == null) {
            return;
        }
        String messageId = str(d, "messageId");
        if (messageId != null) {
            JsonObject m = chat.message(messageId);
            if (m != null && m.get("receiverId").getAsString().equals(me) && chat.markSeen(m)) {
                notifyRead(m.get("senderId").getAsString(), me, List.of(messageId));
            }
        } else if (me.equals(str(d, "my_self")) && str(d, "friend_id") != null) {
            String friend = str(d, "friend_id");
            notifyRead(friend, me, chat.markConversationSeen(me, friend));
        }
    }
}
