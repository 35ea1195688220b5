// Part of the stand-in backend server (the app's real backend can't be had here): what the
// product pages call besides the catalogue itself — view counts, seller ratings, reports, call and
// chat history entries, booking dates of a product, and the seller search (shared/jobs.md §9
// E19–E24, E28, E31).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ProductDetailRoutes {

    private final Data data;
    private final Catalog catalog;
    /** Bookings, oldest first: {_id, productId, booking_date:["yyyy-MM-dd"], note}. */
    public final List<JsonObject> bookings = new ArrayList<>();
    /** Who (other than its seller) viewed a product. */
    public final Map<String, Set<String>> viewers = new LinkedHashMap<>();

    ProductDetailRoutes(StandInServer server) {
        this.data = server.data;
        this.catalog = server.catalog;
        server.route("POST", "product/viewCount", this::viewCount);
        server.route("POST", "product/rating", this::rate);
        server.route("POST", "add-report", this::addReport);
        server.route("POST", "setHistory", this::setHistory);
        server.route("POST", "product/add-booking", this::addBooking);
        server.route("POST", "product/delete-booking/{id}", this::deleteBooking);
        server.route("GET", "product/get-booking/{productId}", this::getBookings);
        server.route("POST", "product/user", this::searchUsers);
    }

    /** Counts a view of a product by anyone but its seller; answers the product's view count. */
    Object viewCount(Http h) {
        JsonObject u = data.requireUser(h);
        JsonObject p = catalog.product(h.need("productId"));
        String me = u.get("_id").getAsString();
        if (!me.equals(p.get("userId").getAsString())) {
            p.addProperty("viewCount", p.get("viewCount").getAsInt() + 1);
            viewers.computeIfAbsent(p.get("_id").getAsString(), k -> new LinkedHashSet<>()).add(me);
        }
        return Data.envelope("View counted", true, new JsonPrimitive(p.get("viewCount").getAsInt()));
    }

    /** One rating (1 to 5) per rater and seller; a new one replaces the rater's old one. */
    Object rate(Http h) {
        JsonObject u = data.requireUser(h);
        String sellerId = h.need("sellerId");
        if (!data.users.containsKey(sellerId)) {
            throw new Http.Status(404, "User not found!");
        }
        int rating;
        try {
            rating = (int) Math.round(Double.parseDouble(h.need("rating")));
        } catch (NumberFormatException e) {
            throw new Http.Status(400, "rating must be a number");
        }
        if (rating < 1 || rating > 5) {
            throw new Http.Status(400, "rating must be 1 to 5");
        }
        if (sellerId.equals(u.get("_id").getAsString())) {
            throw new Http.Status(409, "You can't rate yourself");
        }
        catalog.ratings.computeIfAbsent(sellerId, k -> new LinkedHashMap<>()).put(u.get("_id").getAsString(), rating);
        JsonObject r = new JsonObject();
        r.addProperty("sellerId", sellerId);
        r.addProperty("sellerRating", catalog.sellerRating(sellerId));
        return Data.envelope("Rating saved", true, r);
    }

    Object addReport(Http h) {
        JsonObject u = data.requireUser(h);
        String to = h.need("toUserId");
        if (!data.users.containsKey(to)) {
            throw new Http.Status(404, "User not found!");
        }
        String from = u.get("_id").getAsString();
        if (to.equals(from)) {
            throw new Http.Status(409, "You can't report yourself");
        }
        JsonObject r = new JsonObject();
        r.addProperty("_id", Data.newId());
        r.addProperty("fromUserId", from);
        r.addProperty("toUserId", to);
        r.addProperty("reason", h.need("reason"));
        r.addProperty("isActive", true);
        r.addProperty("createdAt", Data.now());
        data.reports.add(r);
        return Data.envelope("Report added", true, r);
    }

    /** Records that the caller called or messaged a seller about a product. */
    Object setHistory(Http h) {
        JsonObject u = data.requireUser(h);
        String to = h.need("toUserId");
        if (!data.users.containsKey(to)) {
            throw new Http.Status(404, "User not found!");
        }
        String type = h.need("type");
        if (!type.equals("call") && !type.equals("chat")) {
            throw new Http.Status(400, "type must be call or chat");
        }
        catalog.product(h.need("productId"));
        JsonObject e = new JsonObject();
        e.addProperty("_id", Data.newId());
        e.addProperty("fromUserId", u.get("_id").getAsString());
        e.addProperty("toUserId", to);
        e.addProperty("productId", h.need("productId"));
        e.addProperty("type", type);
        e.addProperty("flow", h.str("flow") == null ? "out" : h.str("flow"));
        e.addProperty("createdAt", Data.now());
        data.history.add(e);
        return Data.envelope("History saved", true, e);
    }

    /** The product's seller or an admin may change its bookings. */
    private JsonObject ownProduct(Http h, String productId) {
        JsonObject u = data.requireUser(h);
        JsonObject p = catalog.product(productId);
        if (!u.get("_id").getAsString().equals(p.get("userId").getAsString()) && !"10".equals(u.get("role").getAsString())) {
            throw new Http.Status(403, "Only the seller can change bookings");
        }
        return p;
    }

    private Set<String> bookedDates(String productId) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject b : bookings) {
            if (b.get("productId").getAsString().equals(productId)) {
                out.addAll(Catalog.strings(b.getAsJsonArray("booking_date")));
            }
        }
        return out;
    }

    Object addBooking(Http h) {
        String productId = h.need("productId");
        ownProduct(h, productId);
        JsonElement dates = h.json().get("booking_date");
        if (dates == null || !dates.isJsonArray() || dates.getAsJsonArray().size() == 0) {
            throw new Http.Status(400, "booking_date is required");
        }
        Set<String> booked = bookedDates(productId);
        Set<String> days = new LinkedHashSet<>();
        for (JsonElement d : dates.getAsJsonArray()) {
            try {
                days.add(LocalDate.parse(d.getAsString()).toString());
            } catch (DateTimeParseException e) {
                throw new Http.Status(400, "Invalid date " + d.getAsString());
            }
        }
        for (String d : days) {
            if (booked.contains(d)) {
                throw new Http.Status(409, d + " is already booked");
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("_id", Data.newId());
        b.addProperty("productId", productId);
        b.add("booking_date", Catalog.strings(new ArrayList<>(days)));
        b.addProperty("note", h.need("note"));
        b.addProperty("createdAt", Data.now());
        bookings.add(b);
        return Data.envelope("Booking saved", true, b);
    }

    Object deleteBooking(Http h) {
        String id = h.pathParams.get("id");
        for (JsonObject b : bookings) {
            if (b.get("_id").getAsString().equals(id)) {
                ownProduct(h, b.get("productId").getAsString());
                bookings.remove(b);
                return Data.envelope("Booking deleted", true, b);
            }
        }
        data.requireUser(h);
        throw new Http.Status(404, "Booking not found");
    }

    Object getBookings(Http h) {
        data.requireUser(h);
        String productId = h.pathParams.get("productId");
        catalog.product(productId);
        JsonArray list = new JsonArray();
        for (JsonObject b : bookings) {
            if (b.get("productId").getAsString().equals(productId)) {
                list.add(b);
            }
        }
        return Data.ok(list);
    }

    /** Active users whose name or number contains the query (case-insensitive), the caller excluded; 404 when none. */
    Object searchUsers(Http h) {
        JsonObject me = data.requireUser(h);
        String q = h.need("search").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonObject u : data.users.values()) {
            if (u == me || !u.get("isActive").getAsBoolean()) {
                continue;
            }
            if (u.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q)
                    || u.get("mobileNo").getAsString().contains(q) || u.get("whatsappMobileNo").getAsString().contains(q)) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"_id", "name", "whatsappMobileNo", "city", "state", "image"}) {
                    o.add(k, u.get(k));
                }
                list.add(o);
            }
        }
        if (list.size() == 0) {
            throw new Http.Status(404, "No user found");
        }
        return Data.ok(list);
    }
}
