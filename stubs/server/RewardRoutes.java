// Part of the stand-in backend server: reward coins (shared/jobs.md §9 "Rewards"). Users earn the
// coins the admin sets per action (signup, signup_ref, referral, daily_check_in, upload_product),
// check in once per calendar day (India time), and ask to redeem; a redeem request takes the coins
// at once and waits for the admin, who approves it or rejects it (the coins come back). Every
// change is one history entry.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RewardRoutes {

    /** The coins a user must have to redeem (the wallet's goal). */
    public static final int GOAL = 100;
    /** Check-ins count per calendar day here. */
    static final ZoneId DAY_ZONE = ZoneId.of("Asia/Kolkata");
    static final String[] ACTIONS = {"signup", "referral", "daily_check_in", "upload_product", "signup_ref"};
    private static final String[] DESCRIPTIONS = {"Sign-up bonus", "Friend signed up with your number",
            "Daily check-in", "Product uploaded", "Signed up with a referral"};

    private final Data data;
    /** Coins per action, as the admin set them: {_id, action, points, description}. */
    public final Map<String, JsonObject> points = new LinkedHashMap<>();
    /** Every change of a user's coins, oldest first: {_id, userId, points, action, description, createdAt}. */
    public final List<JsonObject> history = new ArrayList<>();
    /** Redeem requests, oldest first: {_id, user_id, reward_name, points_redeemed, status, createdAt}. */
    public final List<JsonObject> redeems = new ArrayList<>();

    RewardRoutes(StandInServer server) {
        this.data = server.data;
        int[] defaults = {10, 20, 5, 10, 20};
        for (int i = 0; i < ACTIONS.length; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("_id", Data.newId());
            p.addProperty("action", ACTIONS[i]);
            p.addProperty("points", defaults[i]);
            p.addProperty("description", DESCRIPTIONS[i]);
            points.put(ACTIONS[i], p);
        }
        data.rewardHook = this::onEvent;
        server.route("GET", "ref/wallet", this::wallet);
        server.route("POST", "ref/check-in", this::checkIn);
        server.route("POST", "ref/redeem", this::redeem);
        server.route("GET", "ref/history", this::history);
        server.route("GET", "ref/points", this::getPoints);
        server.route("POST", "ref/points-update", this::updatePoints);
        server.route("GET", "ref/admin/redeem", this::adminRedeems);
        server.route("PUT", "ref/admin/redeem/{id}", this::decide);
    }

    public int pointsFor(String action) {
        return points.get(action).get("points").getAsInt();
    }

    /** A user's balance: the sum of their history. */
    public int balance(String userId) {
        return entries(userId, null).stream().mapToInt(e -> e.get("points").getAsInt()).sum();
    }

    private List<JsonObject> entries(String userId, String action) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : history) {
            if (e.get("userId").getAsString().equals(userId) && (action == null || e.get("action").getAsString().equals(action))) {
                out.add(e);
            }
        }
        return out;
    }

    private JsonObject change(String userId, int amount, String action, String description) {
        JsonObject e = new JsonObject();
        e.addProperty("_id", Data.newId());
        e.addProperty("userId", userId);
        e.addProperty("points", amount);
        e.addProperty("action", action);
        e.addProperty("description", description);
        e.addProperty("createdAt", Data.now());
        history.add(e);
        return e;
    }

    /** Gives a user the coins an action is worth now. */
    private void award(String userId, String action) {
        change(userId, pointsFor(action), action, points.get(action).get("description").getAsString());
    }

    /** The rules: a sign-up earns signup (and, with a referrer, signup_ref for the user and referral for the referrer); an upload earns upload_product. */
    void onEvent(String event, JsonObject what) {
        if ("register".equals(event)) {
            String id = what.get("_id").getAsString();
            award(id, "signup");
            String referrer = what.has("referredBy") ? what.get("referredBy").getAsString() : "";
            if (!referrer.isEmpty() && data.users.containsKey(referrer)) {
                award(id, "signup_ref");
                award(referrer, "referral");
            }
        } else if ("product".equals(event)) {
            award(what.get("userId").getAsString(), "upload_product");
        }
    }

    private static LocalDate day(String isoDate) {
        return Instant.parse(isoDate).atZone(DAY_ZONE).toLocalDate();
    }

    private boolean checkedInToday(String userId) {
        LocalDate today = LocalDate.now(DAY_ZONE);
        return entries(userId, "daily_check_in").stream().anyMatch(e -> day(e.get("createdAt").getAsString()).equals(today));
    }

    private JsonObject flags(String userId) {
        JsonObject w = new JsonObject();
        w.addProperty("daily_check_in", checkedInToday(userId));
        w.addProperty("first_product_uploaded", !entries(userId, "upload_product").isEmpty());
        w.addProperty("signed_up_with_referral", !entries(userId, "signup_ref").isEmpty());
        w.addProperty("signed_up", !entries(userId, "signup").isEmpty());
        return w;
    }

    private JsonObject reward(String userId, String action, boolean withCount) {
        List<JsonObject> done = entries(userId, action);
        JsonObject r = new JsonObject();
        if (withCount) {
            r.addProperty("current", done.size());
        }
        r.addProperty("earned", done.stream().mapToInt(e -> e.get("points").getAsInt()).sum());
        r.addProperty("per_action", pointsFor(action));
        return r;
    }

    /** E50: a bare JSON object, not the envelope. */
    Object wallet(Http h) {
        String id = data.requireUser(h).get("_id").getAsString();
        int balance = balance(id);
        JsonObject o = new JsonObject();
        o.addProperty("points", balance);
        o.addProperty("progress", Math.min(100, Math.max(0, balance) * 100 / GOAL));
        o.addProperty("goal", GOAL);
        o.add("wallet", flags(id));
        JsonObject rewards = new JsonObject();
        rewards.add("daily_checkin", reward(id, "daily_check_in", true));
        rewards.add("referral", reward(id, "referral", true));
        rewards.add("upload", reward(id, "upload_product", true));
        rewards.add("signup", reward(id, "signup", false));
        rewards.add("signup_ref", reward(id, "signup_ref", false));
        o.add("rewards", rewards);
        return o;
    }

    /** Once per calendar day; a second try the same day is 409. */
    Object checkIn(Http h) {
        String id = data.requireUser(h).get("_id").getAsString();
        if (checkedInToday(id)) {
            throw new Http.Status(409, "Already checked in today");
        }
        award(id, "daily_check_in");
        JsonObject w = flags(id);
        w.addProperty("_id", id);
        w.addProperty("userId", id);
        w.addProperty("points", balance(id));
        return Data.envelope("Checked in: +" + pointsFor("daily_check_in") + " coins", true, w);
    }

    Object redeem(Http h) {
        String id = data.requireUser(h).get("_id").getAsString();
        String reward = h.need("reward_name");
        int amount;
        try {
            amount = Integer.parseInt(h.need("points_used"));
        } catch (NumberFormatException e) {
            throw new Http.Status(400, "points_used must be a whole number");
        }
        if (amount < GOAL) {
            throw new Http.Status(400, "At least " + GOAL + " coins are needed to redeem");
        }
        if (amount > balance(id)) {
            throw new Http.Status(400, "Not enough coins");
        }
        JsonObject r = new JsonObject();
        r.addProperty("_id", Data.newId());
        r.addProperty("user_id", id);
        r.addProperty("reward_name", reward);
        r.addProperty("points_redeemed", amount);
        r.addProperty("status", "pending");
        r.addProperty("createdAt", Data.now());
        redeems.add(r);
        change(id, -amount, "redeem", "Redeemed for " + reward);
        return Data.envelope("Redeem request sent: the admin will review it", true, r);
    }

    Object history(Http h) {
        String id = data.requireUser(h).get("_id").getAsString();
        JsonArray list = new JsonArray();
        List<JsonObject> mine = entries(id, null);
        for (int i = mine.size() - 1; i >= 0; i--) {
            list.add(mine.get(i));
        }
        return Data.ok(list);
    }

    Object getPoints(Http h) {
        data.requireAdmin(h);
        JsonArray list = new JsonArray();
        points.values().forEach(list::add);
        return Data.ok(list);
    }

    /** All five values, whole numbers not below 0. */
    Object updatePoints(Http h) {
        data.requireAdmin(h);
        int[] values = new int[ACTIONS.length];
        for (int i = 0; i < ACTIONS.length; i++) {
            try {
                values[i] = Integer.parseInt(h.need(ACTIONS[i]));
            } catch (NumberFormatException e) {
                throw new Http.Status(400, ACTIONS[i] + " must be a whole number");
            }
            if (values[i] < 0) {
                throw new Http.Status(400, ACTIONS[i] + " can't be below 0");
            }
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < ACTIONS.length; i++) {
            points.get(ACTIONS[i]).addProperty("points", values[i]);
            list.add(points.get(ACTIONS[i]));
        }
        return Data.envelope("Reward points updated", true, list);
    }

    /** Newest first. */
    Object adminRedeems(Http h) {
        data.requireAdmin(h);
        JsonArray list = new JsonArray();
        for (int i = redeems.size() - 1; i >= 0; i--) {
            list.add(redeems.get(i));
        }
        return Data.envelope("ok", true, list);
    }

    /** E57: approve, or reject and give the coins back; only a pending request can be decided. */
    Object decide(Http h) {
        data.requireAdmin(h);
        String status = h.need("status");
        if (!status.equals("approved") && !status.equals("rejected")) {
            throw new Http.Status(400, "status must be approved or rejected");
        }
        JsonObject r = null;
        for (JsonObject x : redeems) {
            if (x.get("_id").getAsString().equals(h.pathParams.get("id"))) {
                r = x;
            }
        }
        if (r == null) {
            throw new Http.Status(404, "Redeem request not found");
        }
        if (!"pending".equals(r.get("status").getAsString())) {
            throw new Http.Status(409, "Redeem request already " + r.get("status").getAsString());
        }
        r.addProperty("status", status);
        if (status.equals("rejected")) {
            change(r.get("user_id").getAsString(), r.get("points_redeemed").getAsInt(), "redeem_refund",
                    "Redeem request rejected: coins returned");
        }
        JsonObject o = new JsonObject();
        o.addProperty("issuccess", true);
        o.addProperty("message", "Redeem request " + status);
        o.add("data", r);
        return o;
    }
}
