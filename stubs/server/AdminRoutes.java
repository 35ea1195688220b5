// Part of the stand-in backend server: the admin's endpoints (shared/jobs.md §9 "Reports / admin",
// POST banner): the dashboard counts worked out from the users and products, the reports users
// made, the push broadcast (the push stand-in records each notification in Data.pushes instead of
// sending it) and the home banners. Only a user with role "10" may call them (403 otherwise).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class AdminRoutes {

    private final Data data;
    private final Catalog catalog;
    private final HomeRoutes home;

    AdminRoutes(StandInServer server) {
        this.data = server.data;
        this.catalog = server.catalog;
        this.home = server.home;
        server.route("GET", "admin-report", this::dashboard);
        server.route("GET", "report", this::reports);
        server.route("POST", "delete-report", this::deleteReport);
        server.route("POST", "sendnotification", this::broadcast);
        server.route("POST", "banner", this::addBanner);
    }

    /** E34, flat: totals, products per category, users per city. */
    Object dashboard(Http h) {
        data.requireAdmin(h);
        Set<String> sellers = new LinkedHashSet<>();
        int sell = 0;
        int views = 0;
        Map<String, Integer> perCategory = new LinkedHashMap<>();
        for (JsonObject p : catalog.products.values()) {
            sellers.add(p.get("userId").getAsString());
            sell += p.get("isSell").getAsBoolean() ? 1 : 0;
            views += p.get("viewCount").getAsInt();
            for (String c : Catalog.strings(p.getAsJsonArray("categoryId"))) {
                perCategory.merge(c, 1, Integer::sum);
            }
        }
        sellers.retainAll(data.users.keySet());
        Map<String, Integer> perCity = new LinkedHashMap<>();
        for (JsonObject u : data.users.values()) {
            perCity.merge(u.get("city").getAsString(), 1, Integer::sum);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalSellers", sellers.size());
        o.addProperty("totalProducts", catalog.products.size());
        o.addProperty("totalViewers", views);
        o.addProperty("totalAppUsers", data.users.size());
        o.addProperty("totalSell", sell);
        o.addProperty("totalRent", catalog.products.size() - sell);
        JsonArray categories = new JsonArray();
        perCategory.forEach((id, count) -> {
            JsonObject c = new JsonObject();
            JsonArray ids = new JsonArray();
            ids.add(id);
            c.add("categoryId", ids);
            JsonObject category = catalog.categories.get(id);
            c.addProperty("categoryName", category == null ? "" : category.get("name").getAsString());
            c.addProperty("count", count);
            categories.add(c);
        });
        o.add("categoryWiseProducts", categories);
        JsonArray cities = new JsonArray();
        perCity.forEach((city, count) -> {
            JsonObject c = new JsonObject();
            c.addProperty("_id", city);
            c.addProperty("count", count);
            cities.add(c);
        });
        o.add("cityWiseUsers", cities);
        return o;
    }

    /** E32: the open reports whose reported user still exists, with that user. */
    Object reports(Http h) {
        data.requireAdmin(h);
        JsonArray list = new JsonArray();
        for (JsonObject r : data.reports) {
            JsonObject to = data.users.get(r.get("toUserId").getAsString());
            if (!r.get("isActive").getAsBoolean() || to == null) {
                continue;
            }
            JsonObject o = r.deepCopy();
            JsonObject user = new JsonObject();
            for (String k : new String[]{"_id", "mobileNo", "whatsappMobileNo", "name", "image"}) {
                user.add(k, to.get(k));
            }
            JsonArray toUserData = new JsonArray();
            toUserData.add(user);
            o.add("toUserData", toUserData);
            list.add(o);
        }
        return Data.ok(list);
    }

    /** E33: closes a report by its id, or every open report about a user by the user's id. */
    Object deleteReport(Http h) {
        data.requireAdmin(h);
        String id = h.need("reportId");
        int closed = 0;
        for (JsonObject r : data.reports) {
            boolean match = r.get("_id").getAsString().equals(id) || r.get("toUserId").getAsString().equals(id);
            if (match && r.get("isActive").getAsBoolean()) {
                r.addProperty("isActive", false);
                closed++;
            }
        }
        if (closed == 0) {
            throw new Http.Status(404, "Report not found");
        }
        return Data.envelope(closed + " report(s) removed", true, new JsonObject());
    }

    /** E35: one push per active user with a push token ({to: user id, token, title, body} in Data.pushes). */
    Object broadcast(Http h) {
        JsonObject admin = data.requireAdmin(h);
        String title = h.need("subject");
        String body = h.need("message");
        int sent = 0;
        for (JsonObject u : data.users.values()) {
            String fcm = u.get("fcm").getAsString();
            if (u == admin || fcm.isEmpty() || !u.get("isActive").getAsBoolean()) {
                continue;
            }
            JsonObject push = new JsonObject();
            push.addProperty("to", u.get("_id").getAsString());
            push.addProperty("token", fcm);
            push.addProperty("title", title);
            push.addProperty("body", body);
            data.pushes.add(push);
            sent++;
        }
        return Data.envelope("Notification sent to " + sent + " users", true, new JsonObject());
    }

    /** E42 multipart: image (file), name, isActive; the banner joins the home slider (HomeRoutes). */
    Object addBanner(Http h) {
        data.requireAdmin(h);
        Http.Upload image = null;
        for (Http.Upload f : h.files) {
            if ("image".equals(f.field)) {
                image = f;
            }
        }
        if (image == null || image.bytes.length == 0) {
            throw new Http.Status(400, "image is required");
        }
        JsonObject b = home.addBanner(h.need("name"), data.store(image), !"false".equals(h.str("isActive")));
        return Data.envelope("Banner added successfully", true, b);
    }
}
