// Part of the stand-in backend server: the home screen's endpoints (shared/jobs.md §9 E17, E18,
// E41, E43): the product lists of POST product/getproducts (home feed with its filters and
// paging, one product, own items, one seller's items), likes, and the banners of the slider.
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
import java.util.function.Predicate;

public final class HomeRoutes {

    /** A product listed this recently counts as a new arrival. */
    public static final long NEW_ARRIVAL_MS = 7L * 24 * 60 * 60 * 1000;

    private final Data data;
    private final Catalog catalog;
    /** Banners by id, oldest first: {_id, name, image, isActive, createdAt, updatedAt}. */
    public final Map<String, JsonObject> banners = new LinkedHashMap<>();

    HomeRoutes(StandInServer server) {
        this.data = server.data;
        this.catalog = server.catalog;
        server.route("POST", "product/getproducts", this::getProducts);
        server.route("POST", "product/like", this::like);
        server.route("GET", "banner", h -> {
            JsonArray list = new JsonArray();
            banners.values().stream().filter(b -> b.get("isActive").getAsBoolean()).forEach(list::add);
            return Data.ok(list);
        });
        server.route("DELETE", "banner/{id}", this::deleteBanner);
    }

    /** Stores a banner (the admin's POST banner adds through this). */
    public JsonObject addBanner(String name, String image, boolean isActive) {
        JsonObject b = new JsonObject();
        b.addProperty("_id", Data.newId());
        b.addProperty("name", name);
        b.addProperty("image", image);
        b.addProperty("isActive", isActive);
        b.addProperty("createdAt", Data.now());
        b.addProperty("updatedAt", Data.now());
        banners.put(b.get("_id").getAsString(), b);
        return b;
    }

    Object deleteBanner(Http h) {
        data.requireAdmin(h);
        JsonObject b = banners.remove(h.pathParams.get("id"));
        if (b == null) {
            throw new Http.Status(404, "Banner not found");
        }
        return Data.envelope("Banner deleted successfully", true, b);
    }

    /** Toggles the caller's like; the reply carries the new state and count. */
    Object like(Http h) {
        JsonObject me = data.requireUser(h);
        String id = catalog.product(h.need("productId")).get("_id").getAsString();
        java.util.Set<String> liked = catalog.likes.computeIfAbsent(id, k -> new LinkedHashSet<>());
        String userId = me.get("_id").getAsString();
        boolean nowLiked = liked.add(userId) || !liked.remove(userId);
        JsonObject out = new JsonObject();
        out.addProperty("productId", id);
        out.addProperty("isLikes", nowLiked);
        out.addProperty("totalLikes", String.valueOf(liked.size()));
        return Data.envelope(nowLiked ? "Product liked" : "Product unliked", true, out);
    }

    /**
     * The body picks the list: {productId} one product (also when hidden: the details screen
     * tells its viewer); {isSelf:true[,isSell]} the caller's own items, hidden ones too;
     * {sellerId, isSell} one seller's items, hidden ones only for that seller and admins; else the
     * home feed of active items with the filters of ProductFilterRequest (or ProductRequestBody).
     * Newest first unless sorted by price; ?limit&page (or limit/page in the body) page the list.
     */
    Object getProducts(Http h) {
        JsonObject me = data.requireUser(h);
        String myId = me.get("_id").getAsString();
        JsonObject body = h.json();
        List<JsonObject> list = new ArrayList<>();
        if (body.has("productId")) {
            list.add(catalog.product(h.need("productId")));
            return Data.ok(toJson(list, myId));
        }
        Predicate<JsonObject> keep;
        if (flag(body, "isSelf")) {
            keep = p -> p.get("userId").getAsString().equals(myId);
        } else if (body.has("sellerId")) {
            String sellerId = h.need("sellerId");
            boolean seesHidden = sellerId.equals(myId) || "10".equals(me.get("role").getAsString());
            keep = p -> p.get("userId").getAsString().equals(sellerId)
                    && (seesHidden || p.get("isActive").getAsBoolean()) && sellerActive(p);
        } else {
            keep = feedFilter(body);
        }
        if (body.has("isSell") && !body.get("isSell").isJsonNull()) {
            boolean isSell = body.get("isSell").getAsBoolean();
            keep = keep.and(p -> p.get("isSell").getAsBoolean() == isSell);
        }
        for (JsonObject p : catalog.products.values()) {
            if (keep.test(p)) {
                list.add(0, p);
            }
        }
        if (body.has("price") && !body.get("price").isJsonNull() && body.get("price").getAsInt() >= 0) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> number(p, "price"));
            list.sort(body.get("price").getAsInt() == 1 ? byPrice.reversed() : byPrice);
        }
        String limit = h.query.getOrDefault("limit", body.has("limit") ? body.get("limit").getAsString() : null);
        String page = h.query.getOrDefault("page", body.has("page") ? body.get("page").getAsString() : "1");
        if (limit != null) {
            int size = Math.max(1, Integer.parseInt(limit));
            int from = (Math.max(1, Integer.parseInt(page)) - 1) * size;
            list = from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
        }
        return Data.ok(toJson(list, myId));
    }

    private JsonArray toJson(List<JsonObject> list, String viewerId) {
        JsonArray out = new JsonArray();
        list.forEach(p -> out.add(catalog.productJson(p, viewerId)));
        return out;
    }

    /** Only items of sellers who still have an active account are listed to others. */
    private boolean sellerActive(JsonObject p) {
        JsonObject seller = data.users.get(p.get("userId").getAsString());
        return seller != null && seller.get("isActive").getAsBoolean();
    }

    /** The home feed: active items of active sellers matching every filter the body names. */
    private Predicate<JsonObject> feedFilter(JsonObject body) {
        Predicate<JsonObject> keep = p -> p.get("isActive").getAsBoolean() && sellerActive(p);
        if (body.has("categoryId") && body.get("categoryId").isJsonArray() && body.getAsJsonArray("categoryId").size() > 0) {
            List<String> wanted = Catalog.strings(body.getAsJsonArray("categoryId"));
            keep = keep.and(p -> Catalog.strings(p.getAsJsonArray("categoryId")).stream().anyMatch(wanted::contains));
        }
        if (body.has("suitableFor") && !body.get("suitableFor").isJsonNull()) {
            int suitable = body.get("suitableFor").getAsInt();
            keep = keep.and(p -> number(p, "suitableFor") == suitable);
        }
        if (flag(body, "isNewArrival")) {
            String since = Data.isoDate(new java.util.Date(System.currentTimeMillis() - NEW_ARRIVAL_MS));
            keep = keep.and(p -> p.get("createdAt").getAsString().compareTo(since) >= 0);
        }
        if (body.has("materialOffset") && !body.get("materialOffset").isJsonNull()) {
            String offset = body.get("materialOffset").getAsString();
            keep = keep.and(p -> p.get("materialOffset").getAsString().equalsIgnoreCase(offset));
        }
        if (body.has("location") && body.get("location").isJsonObject()) {
            JsonObject loc = body.getAsJsonObject("location");
            String city = loc.has("city") ? loc.get("city").getAsString() : "";
            String state = loc.has("state") ? loc.get("state").getAsString() : "";
            keep = keep.and(p -> {
                JsonObject seller = data.users.get(p.get("userId").getAsString());
                return (city.isEmpty() || seller.get("city").getAsString().equalsIgnoreCase(city))
                        && (state.isEmpty() || seller.get("state").getAsString().equalsIgnoreCase(state));
            });
        }
        keep = keep.and(range(body.get("materialAge"), "startMaterialAge", "endMaterialAge", HomeRoutes::months));
        keep = keep.and(range(body.get("discount"), "startDiscount", "endDiscount", p -> number(p, "discount")));
        keep = keep.and(range(body.get("priceRange"), "startPrice", "endPrice", p -> number(p, "price")));
        return keep;
    }

    /**
     * A range filter sent as [{start..,end..}] (ProductFilterRequest) or [start, end]
     * (ProductRequestBody); no range keeps everything.
     */
    private static Predicate<JsonObject> range(JsonElement e, String startKey, String endKey,
                                               java.util.function.ToDoubleFunction<JsonObject> value) {
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) {
            return p -> true;
        }
        JsonArray a = e.getAsJsonArray();
        double start;
        double end;
        if (a.get(0).isJsonObject()) {
            start = a.get(0).getAsJsonObject().get(startKey).getAsDouble();
            end = a.get(0).getAsJsonObject().get(endKey).getAsDouble();
        } else {
            start = a.get(0).getAsDouble();
            end = a.size() > 1 ? a.get(1).getAsDouble() : Double.MAX_VALUE;
        }
        return p -> value.applyAsDouble(p) >= start && value.applyAsDouble(p) <= end;
    }

    /** The material's age in months (materialAge counts materialOffset units). */
    private static double months(JsonObject p) {
        double age = number(p, "materialAge");
        String offset = p.get("materialOffset").getAsString().toLowerCase();
        return offset.startsWith("year") ? age * 12 : offset.startsWith("day") ? age / 30 : age;
    }

    private static double number(JsonObject p, String key) {
        try {
            return Double.parseDouble(p.get(key).getAsString().trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean flag(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() && body.get(key).getAsBoolean();
    }
}
