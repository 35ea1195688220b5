// Part of the stand-in backend server: the in-memory data every area shares (users, sign-in
// tokens, one-time passwords, uploaded files) and the JSON envelope the app reads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

public final class Data {

    /** How long a one-time password stays valid. */
    public static final long OTP_LIFETIME_MS = 5 * 60 * 1000L;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final AtomicLong COUNTER = new AtomicLong(RANDOM.nextInt(1 << 20));

    /** One OTP sent to a number. */
    public static final class Otp {
        public final String code;
        public final long expiresAt;

        Otp(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** Users by id, in sign-up order; each holds the fields of the seller/user object S. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, String> passwords = new LinkedHashMap<>();
    /** Reports (POST add-report), oldest first: {_id, fromUserId, toUserId, reason, isActive, createdAt}. */
    public final List<JsonObject> reports = new ArrayList<>();
    public final Map<String, String> tokens = new LinkedHashMap<>();
    public final Map<String, Otp> otps = new LinkedHashMap<>();
    /** Uploaded files by name, served back under uploads/. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** What the push stand-in would have sent: {to, title, body} per notification. */
    public final List<JsonObject> pushes = new ArrayList<>();
    /** Contact history (POST setHistory), oldest first: {_id, fromUserId, toUserId, productId, type, flow, createdAt}. */
    public final List<JsonObject> history = new ArrayList<>();
    public String baseUrl = "";
    /**
     * Told of what users do that earns reward points (RewardRoutes): ("register", the new user),
     * ("product", the new product).
     */
    public java.util.function.BiConsumer<String, JsonObject> rewardHook = (event, what) -> { };

    /** A 24-hex-digit id like the backend's. */
    public static String newId() {
        return String.format(Locale.ROOT, "%08x%016x", System.currentTimeMillis() / 1000, COUNTER.incrementAndGet() ^ ((long) RANDOM.nextInt() << 24));
    }

    public static String now() {
        return isoDate(new Date());
    }

    public static String isoDate(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    public static String token() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- envelope

    /** {"issuccess":true,"message":m,"data":{"acknowledgement":true,"data":x}} */
    public static JsonObject envelope(String message, boolean ack, JsonElement x) {
        JsonObject data = new JsonObject();
        data.addProperty("acknowledgement", ack);
        data.add("data", x == null ? JsonNull.INSTANCE : x);
        JsonObject o = new JsonObject();
        o.addProperty("issuccess", true);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    public static JsonObject ok(JsonElement x) {
        return envelope("ok", true, x);
    }

    /** The body of an error reply: issuccess false, acknowledgement false. */
    public static JsonObject error(String message) {
        JsonObject o = envelope(message, false, new JsonObject());
        o.addProperty("issuccess", false);
        return o;
    }

    // ---- users

    public JsonObject userByMobile(String mobileNo) {
        for (JsonObject u : users.values()) {
            if (u.get("mobileNo").getAsString().equals(mobileNo)) {
                return u;
            }
        }
        return null;
    }

    public JsonObject newUser(String mobileNo, String password) {
        JsonObject u = new JsonObject();
        String id = newId();
        u.addProperty("_id", id);
        u.addProperty("mobileNo", mobileNo);
        u.addProperty("whatsappMobileNo", mobileNo);
        u.addProperty("name", "");
        u.addProperty("email", "");
        u.addProperty("image", "");
        u.addProperty("description", "");
        u.addProperty("state", "");
        u.addProperty("city", "");
        u.addProperty("role", "1");
        u.addProperty("fcm", "");
        u.addProperty("isActive", true);
        u.addProperty("sellerRating", "0");
        u.add("userSellerRating", new JsonArray());
        u.addProperty("createdAt", now());
        users.put(id, u);
        passwords.put(id, password);
        return u;
    }

    /** The user a "Bearer <token>" header belongs to; 403 when there is none or it is blocked. */
    public JsonObject requireUser(Http h) {
        String header = h.authorization;
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        String id = token == null ? null : tokens.get(token);
        JsonObject u = id == null ? null : users.get(id);
        if (u == null) {
            throw new Http.Status(403, "Token Expired or Invalid Token");
        }
        if (!u.get("isActive").getAsBoolean()) {
            throw new Http.Status(403, "Sorry your account has been locked by admin.");
        }
        return u;
    }

    public JsonObject requireAdmin(Http h) {
        JsonObject u = requireUser(h);
        if (!"10".equals(u.get("role").getAsString())) {
            throw new Http.Status(403, "Admin only");
        }
        return u;
    }

    public String signIn(JsonObject user) {
        String token = token();
        tokens.put(token, user.get("_id").getAsString());
        return token;
    }

    // ---- one-time passwords (the SMS/WhatsApp gateway stand-in prints them)

    public String sendOtp(String mobileNo) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        otps.put(mobileNo, new Otp(code, System.currentTimeMillis() + OTP_LIFETIME_MS));
        System.out.println("[sms-gateway] OTP for " + mobileNo + ": " + code);
        return code;
    }

    /** Uses up the OTP sent to a number: 410 when it expired, 401 when it is wrong or none was sent. */
    public void checkOtp(String mobileNo, String code) {
        Otp otp = otps.get(mobileNo);
        if (otp == null || !otp.code.equals(code)) {
            throw new Http.Status(401, "OTP incorrect!");
        }
        if (System.currentTimeMillis() > otp.expiresAt) {
            otps.remove(mobileNo);
            throw new Http.Status(410, "OTP expired!");
        }
        otps.remove(mobileNo);
    }

    // ---- uploads

    /** Stores an uploaded file and returns the URL it is served back under. */
    public String store(Http.Upload file) {
        String ext = file.fileName != null && file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.')) : ".jpg";
        String name = newId() + ext;
        uploads.put(name, file.bytes);
        return baseUrl + "uploads/" + name;
    }
}
