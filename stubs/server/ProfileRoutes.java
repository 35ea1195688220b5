// Part of the stand-in backend server: the saved-items list (wishlist) and the call/chat contact
// history (shared/jobs.md §9 "Wishlist and history"). The history entries are written by POST
// setHistory (Data.history); each viewer sees its own entries as "out" and the ones others made
// about it as "in", and deletes only from its own view.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProfileRoutes {

    private final Data data;
    private final Catalog catalog;
    /** History entry ids each user deleted from its view. */
    public final Map<String, Set<String>> hiddenHistory = new LinkedHashMap<>();

    ProfileRoutes(StandInServer server) {
        this.data = server.data;
        this.catalog = server.catalog;
        server.route("GET", "wishlist", this::wishlist);
        server.route("POST", "wishlist", this::save);
        server.route("DELETE", "wishlist/{productId}", this::unsave);
        server.route("GET", "getHistory", this::history);
        server.route("POST", "deleteHistory", this::deleteHistory);
    }

    private static String id(JsonObject o) {
        return o.get("_id").getAsString();
    }

    private static JsonObject productIdOnly(String productId) {
        JsonObject o = new JsonObject();
        o.addProperty("productId", productId);
        return o;
    }

    /** The caller's saved products, newest first: [{userId, productId, productData:[P]}]; deleted products drop out. */
    Object wishlist(Http h) {
        String me = id(data.requireUser(h));
        List<String> saved = new ArrayList<>(catalog.wishlistOf(me));
        Collections.reverse(saved);
        JsonArray list = new JsonArray();
        for (String productId : saved) {
            JsonObject p = catalog.products.get(productId);
            if (p == null) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("userId", me);
            entry.addProperty("productId", productId);
            JsonArray productData = new JsonArray();
            productData.add(catalog.productJson(p, me));
            entry.add("productData", productData);
            list.add(entry);
        }
        return Data.ok(list);
    }

    Object save(Http h) {
        String me = id(data.requireUser(h));
        String productId = h.need("productId");
        catalog.product(productId);
        catalog.wishlistOf(me).add(productId);
        return Data.envelope("Product saved", true, productIdOnly(productId));
    }

    Object unsave(Http h) {
        String me = id(data.requireUser(h));
        String productId = h.pathParams.get("productId");
        if (!catalog.wishlistOf(me).remove(productId)) {
            throw new Http.Status(404, "Product not in wishlist");
        }
        return Data.envelope("Product removed", true, productIdOnly(productId));
    }

    private Set<String> hiddenFor(String userId) {
        return hiddenHistory.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** The entries a user sees, as {entry, other party, flow}, newest first. */
    private List<Object[]> visibleHistory(String me) {
        List<Object[]> out = new ArrayList<>();
        Set<String> hidden = hiddenFor(me);
        for (JsonObject e : data.history) {
            if (hidden.contains(id(e))) {
                continue;
            }
            String from = e.get("fromUserId").getAsString();
            String to = e.get("toUserId").getAsString();
            boolean mine = from.equals(me);
            JsonObject other = data.users.get(mine ? to : from);
            if ((mine || to.equals(me)) && other != null) {
                out.add(0, new Object[]{e, other, mine ? e.get("flow").getAsString() : "in"});
            }
        }
        return out;
    }

    /** [{_id, fromUserId (me), productId, toUserId (the other party), type, flow, createdAt, toUserData:[..], productData:[P]}] */
    Object history(Http h) {
        String me = id(data.requireUser(h));
        JsonArray list = new JsonArray();
        for (Object[] v : visibleHistory(me)) {
            JsonObject e = (JsonObject) v[0];
            JsonObject other = (JsonObject) v[1];
            JsonObject o = new JsonObject();
            o.addProperty("_id", id(e));
            o.addProperty("fromUserId", me);
            o.add("productId", e.get("productId"));
            o.addProperty("toUserId", id(other));
            o.add("type", e.get("type"));
            o.addProperty("flow", (String) v[2]);
            o.add("createdAt", e.get("createdAt"));
            JsonObject user = new JsonObject();
            for (String k : new String[]{"mobileNo", "whatsappMobileNo", "name", "image"}) {
                user.add(k, other.get(k));
            }
            JsonArray toUserData = new JsonArray();
            toUserData.add(user);
            o.add("toUserData", toUserData);
            JsonArray productData = new JsonArray();
            JsonObject p = catalog.products.get(e.get("productId").getAsString());
            if (p != null) {
                productData.add(catalog.productJson(p, me));
            }
            o.add("productData", productData);
            list.add(o);
        }
        return Data.ok(list);
    }

    /** {historyIds:[id]}: hides those of the caller's entries; 400 for none given, 404 when none is the caller's. */
    Object deleteHistory(Http h) {
        String me = id(data.requireUser(h));
        JsonElement ids = h.json().get("historyIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new Http.Status(400, "historyIds is required");
        }
        Set<String> wanted = new LinkedHashSet<>(Catalog.strings(ids.getAsJsonArray()));
        int removed = 0;
        for (Object[] v : visibleHistory(me)) {
            String entryId = id((JsonObject) v[0]);
            if (wanted.contains(entryId)) {
                hiddenFor(me).add(entryId);
                removed++;
            }
        }
        if (removed == 0) {
            throw new Http.Status(404, "History not found");
        }
        return Data.envelope("History deleted", true, new JsonObject());
    }
}
