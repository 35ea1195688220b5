// Part of the stand-in backend server: listings (add a product with its photos, edit it, hide or
// show it, delete it) and charity items (add with photos, list, get one with its donor, hide or
// show, delete) — shared/jobs.md §9 E14–E16 and E37–E40. Only the owner of an item, or an admin
// (role "10"), may change or delete it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ListingRoutes {

    /** Photos an item may have. */
    public static final int MAX_IMAGES = 5;

    private final Data data;
    private final Catalog catalog;
    /** Charity items by id, oldest first: {_id, images, thumbnail, name, description, isActive, userId, createdAt}. */
    public final Map<String, JsonObject> charities = new LinkedHashMap<>();

    ListingRoutes(StandInServer server) {
        this.data = server.data;
        this.catalog = server.catalog;
        server.route("POST", "product", this::addProduct);
        server.route("PUT", "product/{id}", this::updateProduct);
        server.route("DELETE", "product/{id}", this::deleteProduct);
        server.route("POST", "charity", this::addCharity);
        server.route("POST", "charity/getcharities", this::getCharities);
        server.route("PUT", "charity/{id}", this::updateCharity);
        server.route("DELETE", "charity/{id}", this::deleteCharity);
    }

    // ---- products

    /** E14: multipart image×n, categoryId[i], name, suitableFor, materialAge, mrp, discount, description, isSell, materialOffset. */
    Object addProduct(Http h) {
        JsonObject user = data.requireUser(h);
        Form f = new Form(h);
        List<String> images = storeNew(h, 0);
        JsonObject p = catalog.addProduct(user, f.name, f.mrp, f.discount, f.isSell, f.categoryIds, images,
                f.suitableFor, f.materialAge, f.description);
        p.addProperty("materialOffset", f.materialOffset);
        return Data.envelope("Product added", true, catalog.productJson(p, user.get("_id").getAsString()));
    }

    /**
     * E15: the multipart edit form (kept photos as oldImages[i], or oldImages="[]", new photos as
     * image parts) replaces the listing; E15b: JSON {isActive} hides or shows it.
     */
    Object updateProduct(Http h) {
        JsonObject user = data.requireUser(h);
        JsonObject p = catalog.product(h.pathParams.get("id"));
        requireOwner(user, p);
        if (h.fields.isEmpty() && h.files.isEmpty()) {
            p.addProperty("isActive", flag(h, "isActive"));
            return Data.envelope("Product updated", true, idOf(p));
        }
        Form f = new Form(h);
        List<String> current = Catalog.strings(p.getAsJsonArray("images"));
        List<String> kept = new ArrayList<>();
        for (String v : h.list("oldImages")) {
            for (String url : v.trim().startsWith("[") ? urls(v) : List.of(v)) {
                if (!current.contains(url)) {
                    throw new Http.Status(400, "oldImages: " + url + " is not a photo of this product");
                }
                if (!kept.contains(url)) {
                    kept.add(url);
                }
            }
        }
        List<String> images = new ArrayList<>(kept);
        images.addAll(storeNew(h, kept.size()));
        p.add("images", Catalog.strings(images));
        p.addProperty("thumbnail", images.get(0));
        p.addProperty("name", f.name);
        p.addProperty("suitableFor", f.suitableFor);
        p.addProperty("materialAge", f.materialAge);
        p.addProperty("materialOffset", f.materialOffset);
        p.addProperty("mrp", f.mrp);
        p.addProperty("discount", f.discount);
        p.addProperty("price", Catalog.price(f.mrp, f.discount));
        p.addProperty("isSell", f.isSell);
        p.addProperty("description", f.description);
        p.add("categoryId", Catalog.strings(f.categoryIds));
        for (String url : current) {
            if (!images.contains(url)) {
                dropUpload(url);
            }
        }
        return Data.envelope("Product updated", true, catalog.productJson(p, user.get("_id").getAsString()));
    }

    /** E16: removes the listing with its likes, wishlist entries and photos. */
    Object deleteProduct(Http h) {
        JsonObject user = data.requireUser(h);
        String id = h.pathParams.get("id");
        JsonObject p = catalog.product(id);
        requireOwner(user, p);
        catalog.products.remove(id);
        catalog.likes.remove(id);
        catalog.wishlists.values().forEach(saved -> saved.remove(id));
        Catalog.strings(p.getAsJsonArray("images")).forEach(this::dropUpload);
        return Data.envelope("Product deleted", true, idOf(p));
    }

    /** The listing form's fields, checked as the backend checks them (400 naming the bad field). */
    private final class Form {
        final String name;
        final String description;
        final String mrp;
        final String discount;
        final boolean isSell;
        final String suitableFor;
        final String materialAge;
        final String materialOffset;
        final List<String> categoryIds;

        Form(Http h) {
            name = h.need("name");
            description = h.need("description");
            mrp = number("mrp", h.need("mrp"), Double.MAX_VALUE);
            String d = h.str("discount");
            discount = number("discount", d == null || d.trim().isEmpty() ? "0" : d, 100);
            isSell = flag(h, "isSell");
            suitableFor = h.need("suitableFor");
            if (!suitableFor.matches("10|[1-9]")) {
                throw new Http.Status(400, "suitableFor must be 1..10");
            }
            materialAge = number("materialAge", h.need("materialAge"), 36);
            materialOffset = h.need("materialOffset");
            categoryIds = h.list("categoryId");
            if (categoryIds.isEmpty()) {
                throw new Http.Status(400, "categoryId is required");
            }
            for (String c : categoryIds) {
                if (!catalog.categories.containsKey(c)) {
                    throw new Http.Status(404, "Category not found");
                }
            }
        }
    }

    // ---- charity

    /** E37: multipart image×n, name, description, isActive. */
    Object addCharity(Http h) {
        JsonObject user = data.requireUser(h);
        String name = h.need("name");
        String description = h.need("description");
        String active = h.str("isActive");
        boolean isActive = active == null || flag(h, "isActive");
        JsonObject c = addCharity(user, name, description, storeNew(h, 0), isActive);
        return Data.envelope("Charity item added", true, charityJson(c));
    }

    /** Stores a new charity item of a donor (images: URLs, at least one). */
    public JsonObject addCharity(JsonObject donor, String name, String description, List<String> images, boolean isActive) {
        JsonObject c = new JsonObject();
        c.addProperty("_id", Data.newId());
        c.add("images", Catalog.strings(images));
        c.addProperty("thumbnail", images.get(0));
        c.addProperty("name", name);
        c.addProperty("description", description);
        c.addProperty("isActive", isActive);
        c.addProperty("userId", donor.get("_id").getAsString());
        c.addProperty("createdAt", Data.now());
        charities.put(c.get("_id").getAsString(), c);
        return c;
    }

    /**
     * E38: {charityId} that item (hidden or not, with its donor); {sellerId} all of that donor's
     * items, hidden ones too; {} the active items of existing donors. Newest first; page and limit
     * (query or body, page from 1) cut one page out when given.
     */
    Object getCharities(Http h) {
        data.requireUser(h);
        String charityId = h.str("charityId");
        String sellerId = h.str("sellerId");
        List<JsonObject> found = new ArrayList<>();
        if (charityId != null) {
            found.add(charity(charityId));
        } else {
            for (JsonObject c : charities.values()) {
                String owner = c.get("userId").getAsString();
                if (sellerId != null ? owner.equals(sellerId)
                        : c.get("isActive").getAsBoolean() && data.users.containsKey(owner)) {
                    found.add(0, c);
                }
            }
        }
        String page = h.query.getOrDefault("page", h.str("page"));
        String limit = h.query.getOrDefault("limit", h.str("limit"));
        if (limit != null) {
            if (!limit.matches("[1-9]\\d{0,3}") || (page != null && !page.matches("[1-9]\\d{0,5}"))) {
                throw new Http.Status(400, "page and limit must be whole numbers from 1");
            }
            int size = Integer.parseInt(limit);
            int from = (page == null ? 0 : Integer.parseInt(page) - 1) * size;
            found = found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
        }
        JsonArray list = new JsonArray();
        found.forEach(c -> list.add(charityJson(c)));
        return Data.ok(list);
    }

    /** E39: JSON {isActive} hides or shows the item. */
    Object updateCharity(Http h) {
        JsonObject user = data.requireUser(h);
        JsonObject c = charity(h.pathParams.get("id"));
        requireOwner(user, c);
        c.addProperty("isActive", flag(h, "isActive"));
        return Data.envelope("Charity item updated", true, idOf(c));
    }

    /** E40. */
    Object deleteCharity(Http h) {
        JsonObject user = data.requireUser(h);
        JsonObject c = charity(h.pathParams.get("id"));
        requireOwner(user, c);
        charities.remove(c.get("_id").getAsString());
        Catalog.strings(c.getAsJsonArray("images")).forEach(this::dropUpload);
        return Data.envelope("Charity item deleted", true, idOf(c));
    }

    public JsonObject charity(String id) {
        JsonObject c = id == null ? null : charities.get(id);
        if (c == null) {
            throw new Http.Status(404, "Charity item not found");
        }
        return c;
    }

    /** Charity object C: the stored item with its donor as sellerData [S] (empty when the account is gone). */
    public JsonObject charityJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonArray sellerData = new JsonArray();
        JsonObject donor = data.users.get(c.get("userId").getAsString());
        if (donor != null) {
            sellerData.add(catalog.sellerJson(donor));
        }
        o.add("sellerData", sellerData);
        return o;
    }

    // ---- shared

    private static void requireOwner(JsonObject user, JsonObject item) {
        boolean owner = item.get("userId").getAsString().equals(user.get("_id").getAsString());
        if (!owner && !"10".equals(user.get("role").getAsString())) {
            throw new Http.Status(403, "Only the owner can change this item");
        }
    }

    /** Stores the request's image parts (at least one photo in all, at most 5 with the kept ones). */
    private List<String> storeNew(Http h, int kept) {
        List<Http.Upload> files = new ArrayList<>();
        for (Http.Upload f : h.files) {
            if ("image".equals(f.field)) {
                if (f.bytes.length == 0 || (f.contentType != null && !f.contentType.startsWith("image/"))) {
                    throw new Http.Status(400, "image: " + f.fileName + " is not an image");
                }
                files.add(f);
            }
        }
        if (kept + files.size() == 0) {
            throw new Http.Status(400, "At least one image is required");
        }
        if (kept + files.size() > MAX_IMAGES) {
            throw new Http.Status(400, "At most " + MAX_IMAGES + " images are allowed");
        }
        List<String> urls = new ArrayList<>();
        files.forEach(f -> urls.add(data.store(f)));
        return urls;
    }

    private void dropUpload(String url) {
        String prefix = data.baseUrl + "uploads/";
        if (url.startsWith(prefix)) {
            data.uploads.remove(url.substring(prefix.length()));
        }
    }

    private static boolean flag(Http h, String field) {
        String v = h.need(field);
        if (!v.equals("true") && !v.equals("false")) {
            throw new Http.Status(400, field + " must be true or false");
        }
        return Boolean.parseBoolean(v);
    }

    /** A whole or decimal number from 0 to max, as given; 400 otherwise. */
    private static String number(String field, String v, double max) {
        String t = v.trim();
        if (!t.matches("\\d+(\\.\\d+)?") || Double.parseDouble(t) > max) {
            throw new Http.Status(400, field + " must be a number from 0 to " + (max == Double.MAX_VALUE ? "any" : String.valueOf((long) max)));
        }
        return t;
    }

    /** A JSON array of URLs sent as one text field ("[]" when none are kept). */
    private static List<String> urls(String json) {
        try {
            return Catalog.strings(JsonParser.parseString(json).getAsJsonArray());
        } catch (RuntimeException e) {
            throw new Http.Status(400, "oldImages must be a JSON array of URLs");
        }
    }

    private static JsonObject idOf(JsonObject item) {
        JsonObject o = new JsonObject();
        o.add("_id", item.get("_id"));
        return o;
    }
}
