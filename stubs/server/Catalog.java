// Part of the stand-in backend server: the products (and the categories, likes, wishlists and
// seller ratings they are shown with), kept in memory and written out in the shape the app reads
// (product object P and seller object S of shared/jobs.md §9).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Catalog {

    private final Data data;
    /** Products by id, newest last; each holds the stored fields of P. */
    public final Map<String, JsonObject> products = new LinkedHashMap<>();
    /** Categories by id: {_id, name}. */
    public final Map<String, JsonObject> categories = new LinkedHashMap<>();
    /** Who liked a product. */
    public final Map<String, Set<String>> likes = new LinkedHashMap<>();
    /** Product ids each user saved, in saving order. */
    public final Map<String, Set<String>> wishlists = new LinkedHashMap<>();
    /** Ratings each seller got, by rating user. */
    public final Map<String, Map<String, Integer>> ratings = new LinkedHashMap<>();

    Catalog(StandInServer server) {
        this.data = server.data;
        for (String name : new String[]{"Lehenga", "Saree", "Kurti", "Sherwani", "Kids Wear", "Western"}) {
            JsonObject c = new JsonObject();
            c.addProperty("_id", Data.newId());
            c.addProperty("name", name);
            categories.put(c.get("_id").getAsString(), c);
        }
        server.route("GET", "category", h -> {
            JsonArray list = new JsonArray();
            categories.values().forEach(list::add);
            return Data.ok(list);
        });
    }

    /** Stores a new product of a seller; mrp and discount are whole numbers as strings. */
    public JsonObject addProduct(JsonObject seller, String name, String mrp, String discount, boolean isSell,
                                 List<String> categoryIds, List<String> images, String suitableFor,
                                 String materialAge, String description) {
        JsonObject p = new JsonObject();
        p.addProperty("_id", Data.newId());
        p.add("images", strings(images));
        p.addProperty("thumbnail", images.isEmpty() ? "" : images.get(0));
        p.addProperty("name", name);
        p.addProperty("suitableFor", suitableFor);
        p.addProperty("materialAge", materialAge);
        p.addProperty("materialOffset", "month");
        p.addProperty("mrp", mrp);
        p.addProperty("discount", discount);
        p.addProperty("price", price(mrp, discount));
        p.addProperty("offset", "");
        p.addProperty("isSell", isSell);
        p.addProperty("description", description);
        p.addProperty("isActive", true);
        p.addProperty("userId", seller.get("_id").getAsString());
        p.addProperty("viewCount", 0);
        p.addProperty("createdAt", Data.now());
        p.add("categoryId", strings(categoryIds));
        products.put(p.get("_id").getAsString(), p);
        data.rewardHook.accept("product", p);
        return p;
    }

    /** The selling price after the discount (percent), as a whole number. */
    public static String price(String mrp, String discount) {
        long m = Math.round(Double.parseDouble(mrp));
        long d = Math.round(Double.parseDouble(discount.isEmpty() ? "0" : discount));
        return String.valueOf(m - m * d / 100);
    }

    static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    public static List<String> strings(JsonArray values) {
        List<String> out = new ArrayList<>();
        values.forEach(v -> out.add(v.getAsString()));
        return out;
    }

    /** The average rating a seller got, one decimal ("0" when none). */
    public String sellerRating(String sellerId) {
        Map<String, Integer> r = ratings.get(sellerId);
        if (r == null || r.isEmpty()) {
            return "0";
        }
        double avg = r.values().stream().mapToInt(Integer::intValue).average().orElse(0);
        return String.valueOf(Math.round(avg * 10) / 10.0);
    }

    /** Seller/user object S. */
    public JsonObject sellerJson(JsonObject user) {
        JsonObject s = new JsonObject();
        for (String k : new String[]{"_id", "mobileNo", "whatsappMobileNo", "name", "email", "image", "description", "state", "city", "role", "isActive"}) {
            s.add(k, user.get(k));
        }
        String id = user.get("_id").getAsString();
        s.addProperty("sellerRating", sellerRating(id));
        JsonArray given = new JsonArray();
        Map<String, Integer> r = ratings.get(id);
        if (r != null) {
            r.forEach((by, value) -> {
                JsonObject x = new JsonObject();
                x.addProperty("userId", by);
                x.addProperty("rating", value);
                given.add(x);
            });
        }
        s.add("userSellerRating", given);
        return s;
    }

    /** Product object P as a given viewer (may be null) sees it. */
    public JsonObject productJson(JsonObject p, String viewerId) {
        JsonObject o = p.deepCopy();
        String id = p.get("_id").getAsString();
        Set<String> liked = likes.getOrDefault(id, Set.of());
        o.addProperty("totalLikes", String.valueOf(liked.size()));
        o.addProperty("isLikes", viewerId != null && liked.contains(viewerId));
        boolean saved = viewerId != null && wishlists.getOrDefault(viewerId, Set.of()).contains(id);
        o.addProperty("isLike", saved);
        JsonArray wishlistData = new JsonArray();
        if (saved) {
            JsonObject w = new JsonObject();
            w.addProperty("productId", id);
            wishlistData.add(w);
        }
        o.add("wishlistData", wishlistData);
        JsonArray categoryData = new JsonArray();
        for (String c : strings(p.getAsJsonArray("categoryId"))) {
            if (categories.containsKey(c)) {
                categoryData.add(categories.get(c));
            }
        }
        o.add("categoryData", categoryData);
        JsonArray sellerData = new JsonArray();
        JsonObject seller = data.users.get(p.get("userId").getAsString());
        if (seller != null) {
            sellerData.add(sellerJson(seller));
        }
        o.add("sellerData", sellerData);
        return o;
    }

    public Set<String> wishlistOf(String userId) {
        return wishlists.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    public JsonObject product(String id) {
        JsonObject p = products.get(id);
        if (p == null) {
            throw new Http.Status(404, "Product not found");
        }
        return p;
    }
}
