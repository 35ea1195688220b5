// Part of the stand-in backend server: the chat (shared/jobs.md §9 "Chat", E44-E49). Conversations
// and their messages are kept here; the REST endpoints and the Socket.IO chat server (ChatServer)
// work on the same data. A message for a user with no open chat connection is handed to the push
// stand-in: what it would send is recorded in Data.pushes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChatRoutes {

    /** One conversation: two users about one product. */
    public static final class Group {
        public final String id = Data.newId();
        public final String productId;
        /** The product's owner when the conversation began: the seller side ("selling"). */
        public final String sellerId;
        public final String[] users;
        public final List<JsonObject> messages = new ArrayList<>();
        public final Set<String> favoriteBy = new LinkedHashSet<>();
        /** Users who allowed the other one to call them (POST chat/call). */
        public final List<String> callBy = new ArrayList<>();
        /** Per user who deleted the conversation: how many messages it had then (hidden for them). */
        public final Map<String, Integer> clearedAt = new LinkedHashMap<>();

        Group(String productId, String sellerId, String a, String b) {
            this.productId = productId;
            this.sellerId = sellerId;
            this.users = new String[]{a, b};
        }

        public boolean has(String userId) {
            return users[0].equals(userId) || users[1].equals(userId);
        }

        public String other(String userId) {
            return users[0].equals(userId) ? users[1] : users[0];
        }

        /** The messages a user still sees, oldest first. */
        public List<JsonObject> visibleTo(String userId) {
            return messages.subList(Math.min(clearedAt.getOrDefault(userId, 0), messages.size()), messages.size());
        }
    }

    private static final List<String> ACTIONS = List.of("delete", "favorite", "unfavorite");

    private final Data data;
    private final Catalog catalog;
    public final Map<String, Group> groups = new LinkedHashMap<>();
    /** The Socket.IO server (set when the stand-in starts; null when it runs without one). */
    public ChatServer socket;

    ChatRoutes(StandInServer server) {
        this.data = server.data;
        this.catalog = server.catalog;
        server.route("GET", "chat/users", this::users);
        server.route("GET", "chat/messages", this::messages);
        server.route("POST", "chat/send", this::sendRest);
        server.route("POST", "chat/upload-image", this::uploadImage);
        server.route("POST", "chat/bulk-action", this::bulkAction);
        server.route("POST", "chat/call", this::call);
    }

    // ---- conversations and messages (the caller holds the lock on data)

    public Group group(String productId, String a, String b) {
        for (Group g : groups.values()) {
            if (g.productId.equals(productId) && g.has(a) && g.has(b)) {
                return g;
            }
        }
        return null;
    }

    public JsonObject message(String messageId) {
        for (Group g : groups.values()) {
            for (JsonObject m : g.messages) {
                if (m.get("_id").getAsString().equals(messageId)) {
                    return m;
                }
            }
        }
        return null;
    }

    private JsonObject activeUser(String id) {
        JsonObject u = id == null ? null : data.users.get(id);
        if (u == null) {
            throw new Http.Status(404, "User not found!");
        }
        return u;
    }

    /**
     * Stores a message (checks: text, type 1-4, both users and the product exist and are active)
     * and returns it; the conversation begins with its first message.
     */
    public JsonObject store(String senderId, String receiverId, String productId, String text, int type) {
        if (text == null || text.trim().isEmpty()) {
            throw new Http.Status(400, "message is required");
        }
        if (type < 1 || type > 4) {
            throw new Http.Status(400, "Invalid message type");
        }
        JsonObject sender = activeUser(senderId);
        JsonObject receiver = activeUser(receiverId);
        if (senderId.equals(receiverId)) {
            throw new Http.Status(400, "You can't chat with yourself");
        }
        JsonObject product = productId == null ? null : catalog.products.get(productId);
        Group g = productId == null ? null : group(productId, senderId, receiverId);
        if (g == null && product == null) {
            throw new Http.Status(404, "Product not found");
        }
        if (!sender.get("isActive").getAsBoolean() || !receiver.get("isActive").getAsBoolean()
                || product == null || !product.get("isActive").getAsBoolean()) {
            throw new Http.Status(409, "This chat is not active");
        }
        if (g == null) {
            g = new Group(productId, product.get("userId").getAsString(), senderId, receiverId);
            groups.put(g.id, g);
        }
        JsonObject m = new JsonObject();
        String now = Data.now();
        m.addProperty("_id", Data.newId());
        m.addProperty("productId", productId);
        m.addProperty("senderId", senderId);
        m.addProperty("receiverId", receiverId);
        m.addProperty("chatGroupId", g.id);
        m.addProperty("message", text.trim());
        m.addProperty("messageType", type);
        m.addProperty("deliverStatus", false);
        m.addProperty("seenStatus", false);
        m.addProperty("seenAt", "");
        m.addProperty("createdAt", now);
        m.addProperty("updatedAt", now);
        g.messages.add(m);
        return m;
    }

    /**
     * Hands a stored message to its receiver: over the chat connection when they have one (then it
     * is delivered), else to the push stand-in.
     */
    public void route(JsonObject m) {
        String receiverId = m.get("receiverId").getAsString();
        if (socket != null && socket.connected(receiverId)) {
            socket.deliver(m);
            return;
        }
        JsonObject sender = data.users.get(m.get("senderId").getAsString());
        JsonObject receiver = data.users.get(receiverId);
        JsonObject push = new JsonObject();
        push.addProperty("to", receiverId);
        push.addProperty("token", receiver.get("fcm").getAsString());
        push.addProperty("title", sender.get("name").getAsString());
        push.addProperty("body", m.get("messageType").getAsInt() == 2 ? "Photo" : m.get("message").getAsString());
        JsonObject d = new JsonObject();
        d.addProperty("openChat", "true");
        d.addProperty("productId", m.get("productId").getAsString());
        d.addProperty("senderId", m.get("senderId").getAsString());
        d.addProperty("receiverId", receiverId);
        d.addProperty("messageId", m.get("_id").getAsString());
        d.add("title", push.get("title"));
        d.add("body", push.get("body"));
        push.add("data", d);
        data.pushes.add(push);
    }

    /** Marks a message seen by its receiver; false when it already was. */
    public boolean markSeen(JsonObject m) {
        if (m.get("seenStatus").getAsBoolean()) {
            return false;
        }
        String now = Data.now();
        m.addProperty("deliverStatus", true);
        m.addProperty("seenStatus", true);
        m.addProperty("seenAt", now);
        m.addProperty("updatedAt", now);
        return true;
    }

    /** Marks what one user sent another seen (every product); the ids that changed. */
    public List<String> markConversationSeen(String readerId, String friendId) {
        List<String> changed = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.has(readerId) && g.has(friendId)) {
                for (JsonObject m : g.messages) {
                    if (m.get("receiverId").getAsString().equals(readerId) && markSeen(m)) {
                        changed.add(m.get("_id").getAsString());
                    }
                }
            }
        }
        return changed;
    }

    // ---- REST

    /** E44: the conversations of the user, filtered (all|unread|favorite|unactive, all|buying|selling). */
    Object users(Http h) {
        String me = data.requireUser(h).get("_id").getAsString();
        String filter = h.query.getOrDefault("filter", "all");
        String type = h.query.getOrDefault("type", "all");
        if (!List.of("all", "unread", "favorite", "unactive").contains(filter)) {
            throw new Http.Status(400, "Invalid filter");
        }
        if (!List.of("all", "buying", "selling").contains(type)) {
            throw new Http.Status(400, "Invalid type");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Group g : groups.values()) {
            List<JsonObject> seen = g.has(me) ? g.visibleTo(me) : List.of();
            if (seen.isEmpty() || type.equals("buying") && g.sellerId.equals(me) || type.equals("selling") && !g.sellerId.equals(me)) {
                continue;
            }
            JsonObject row = row(g, me, seen);
            boolean keep = filter.equals("all")
                    || filter.equals("unread") && row.get("unreadCount").getAsInt() > 0
                    || filter.equals("favorite") && g.favoriteBy.contains(me)
                    || filter.equals("unactive") && !row.get("isActive").getAsBoolean();
            if (keep) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("lastMessageTime").getAsString()).reversed());
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return Data.ok(out);
    }

    /** UserModel (E44) of a conversation as one of its users sees it. */
    private JsonObject row(Group g, String me, List<JsonObject> seen) {
        JsonObject other = data.users.get(g.other(me));
        JsonObject product = catalog.products.get(g.productId);
        JsonObject last = seen.get(seen.size() - 1);
        int unread = 0;
        for (JsonObject m : seen) {
            if (m.get("receiverId").getAsString().equals(me) && !m.get("seenStatus").getAsBoolean()) {
                unread++;
            }
        }
        JsonObject id = new JsonObject();
        id.addProperty("productId", g.productId);
        id.addProperty("otherUser", g.other(me));
        JsonObject r = new JsonObject();
        r.add("_id", id);
        r.add("lastMessage", last.get("message"));
        r.add("lastMessageTime", last.get("createdAt"));
        r.add("messageType", last.get("messageType"));
        r.addProperty("chatGroupId", g.id);
        r.addProperty("unreadCount", unread);
        r.addProperty("user_id", g.other(me));
        r.add("user_name", other.get("name"));
        r.add("user_image", other.get("image"));
        r.add("user_mobile", other.get("mobileNo"));
        r.addProperty("product_id", g.productId);
        r.addProperty("product_name", product == null ? "" : product.get("name").getAsString());
        r.addProperty("product_image", product == null ? "" : product.get("thumbnail").getAsString());
        r.addProperty("isActive", other.get("isActive").getAsBoolean() && product != null && product.get("isActive").getAsBoolean());
        JsonArray callBy = new JsonArray();
        g.callBy.forEach(callBy::add);
        r.add("callBy", callBy);
        return r;
    }

    /** E45: one conversation's messages, newest page first (page 1 = the latest `limit`). */
    Object messages(Http h) {
        String me = data.requireUser(h).get("_id").getAsString();
        String other = activeUser(h.query.get("userId")).get("_id").getAsString();
        String productId = h.query.get("productId");
        int page;
        int limit;
        try {
            page = Integer.parseInt(h.query.getOrDefault("page", "1"));
            limit = Integer.parseInt(h.query.getOrDefault("limit", "20"));
        } catch (NumberFormatException e) {
            throw new Http.Status(400, "page and limit must be numbers");
        }
        if (productId == null || productId.isEmpty() || page < 1 || limit < 1) {
            throw new Http.Status(400, "productId, page and limit are required");
        }
        Group g = group(productId, me, other);
        List<JsonObject> seen = g == null ? List.of() : g.visibleTo(me);
        JsonArray list = new JsonArray();
        int end = seen.size() - (page - 1) * limit;
        for (int i = Math.max(0, end - limit); i < end; i++) {
            list.add(seen.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", seen.size());
        pagination.addProperty("page", page);
        pagination.addProperty("limit", limit);
        JsonObject out = new JsonObject();
        out.add("messages", list);
        out.add("pagination", pagination);
        return Data.ok(out);
    }

    /** E46: a message sent over REST (the app's fallback when the socket refuses). */
    Object sendRest(Http h) {
        String me = data.requireUser(h).get("_id").getAsString();
        int type;
        try {
            type = Integer.parseInt(h.need("messageType"));
        } catch (NumberFormatException e) {
            throw new Http.Status(400, "Invalid message type");
        }
        JsonObject m = store(me, h.need("receiverId"), h.need("productId"), h.str("message"), type);
        route(m);
        return Data.envelope("Message sent", true, m);
    }

    /**
     * E47: stores a chat image. Token faults are answered 200 with issuccess false (the app reads
     * the message "Token Expired or Invalid Token" from a successful reply here).
     */
    Object uploadImage(Http h) {
        try {
            data.requireUser(h);
        } catch (Http.Status s) {
            return Data.error(s.getMessage());
        }
        Http.Upload file = null;
        for (Http.Upload f : h.files) {
            if ("image".equals(f.field)) {
                file = f;
            }
        }
        if (file == null || file.bytes.length == 0) {
            throw new Http.Status(400, "image is required");
        }
        JsonObject d = new JsonObject();
        d.addProperty("image", data.store(file));
        d.addProperty("acknowledgement", true);
        JsonObject o = new JsonObject();
        o.addProperty("issuccess", true);
        o.addProperty("message", "Image uploaded successfully");
        o.add("data", d);
        return o;
    }

    /** E48: delete (hide the messages so far), favorite or unfavorite the user's conversations. */
    Object bulkAction(Http h) {
        String me = data.requireUser(h).get("_id").getAsString();
        String action = h.need("action");
        if (!ACTIONS.contains(action)) {
            throw new Http.Status(400, "Invalid action");
        }
        JsonElement ids = h.json().get("chatGroupIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) {
            throw new Http.Status(400, "chatGroupIds is required");
        }
        List<Group> chosen = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            Group g = groups.get(id.getAsString());
            if (g == null || !g.has(me)) {
                throw new Http.Status(404, "Chat not found");
            }
            chosen.add(g);
        }
        for (Group g : chosen) {
            if (action.equals("delete")) {
                g.clearedAt.put(me, g.messages.size());
                g.favoriteBy.remove(me);
            } else if (action.equals("favorite")) {
                g.favoriteBy.add(me);
            } else {
                g.favoriteBy.remove(me);
            }
        }
        return Data.envelope("Chats updated", true, new JsonObject());
    }

    /** E49: the user allows the other one of the conversation to call them. */
    Object call(Http h) {
        String me = data.requireUser(h).get("_id").getAsString();
        Group g = group(h.need("productId"), me, h.need("receiverId"));
        if (g == null) {
            throw new Http.Status(404, "Chat not found");
        }
        if (!g.callBy.contains(me)) {
            g.callBy.add(me);
        }
        return Data.envelope("Call status updated", true, new JsonObject());
    }
}
