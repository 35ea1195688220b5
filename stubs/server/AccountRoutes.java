// Part of the stand-in backend server: sign-up, sign-in and account endpoints (shared/jobs.md §9
// "Auth / account"), and the profile endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class AccountRoutes {

    private final Data data;

    AccountRoutes(StandInServer server) {
        this.data = server.data;
        server.route("POST", "chk-mobile", this::checkMobile);
        server.route("POST", "login", this::login);
        server.route("POST", "register", this::register);
        server.route("POST", "resendOtpEmailRegister", this::sendRegisterOtp);
        server.route("POST", "resendOtpEmail", this::sendResetOtp);
        server.route("POST", "setPassword", this::setPassword);
        server.route("POST", "changePassword", this::changePassword);
        server.route("POST", "changeMobileNo", this::changeMobileNo);
        server.route("POST", "delete", this::deleteAccount);
        server.route("POST", "fcm", this::fcm);
        server.route("GET", "profile", this::profile);
        server.route("GET", "profile/{id}", this::profileById);
        server.route("POST", "profile", this::saveProfile);
    }

    /** A user with a complete profile (name, mail, description, photo, city, state). */
    public JsonObject addUser(String mobileNo, String password, String name) {
        JsonObject u = data.newUser(mobileNo, password);
        u.addProperty("name", name);
        u.addProperty("email", name.toLowerCase().replace(' ', '.') + "@mail.example");
        u.addProperty("description", "Clothes from " + name);
        u.addProperty("image", data.baseUrl + "uploads/none.jpg");
        u.addProperty("city", "Surat");
        u.addProperty("state", "Gujarat");
        return u;
    }

    /** What POST login answers for this user (with a fresh token). */
    public JsonObject sessionOf(JsonObject user) {
        return session(user);
    }

    /** The OTP last sent to a number (the SMS gateway's console line), or null. */
    public String otpFor(String mobileNo) {
        Data.Otp otp = data.otps.get(mobileNo);
        return otp == null ? null : otp.code;
    }

    /** Lets the OTP last sent to a number run out (as if its lifetime had passed). */
    public void expireOtp(String mobileNo) {
        Data.Otp otp = data.otps.get(mobileNo);
        data.otps.put(mobileNo, new Data.Otp(otp.code, System.currentTimeMillis() - 1));
    }

    private static JsonObject ack(boolean ack) {
        JsonObject o = Data.envelope("ok", ack, new JsonObject());
        return o;
    }

    private JsonObject registered(Http h) {
        JsonObject u = data.userByMobile(h.need("mobileNo"));
        if (u == null) {
            throw new Http.Status(404, "User not found!");
        }
        return u;
    }

    /** acknowledgement true: the number is new; false: it is registered. */
    Object checkMobile(Http h) {
        JsonObject u = data.userByMobile(h.need("mobileNo"));
        if (u != null && !u.get("isActive").getAsBoolean()) {
            throw new Http.Status(403, "Sorry your account has been locked by admin.");
        }
        return Data.envelope(u == null ? "New user" : "User exists", u == null, new JsonObject());
    }

    JsonObject session(JsonObject u) {
        JsonObject s = new JsonObject();
        for (String k : new String[]{"_id", "mobileNo", "name", "email", "description", "image", "fcm", "role", "state", "city"}) {
            s.add(k, u.get(k));
        }
        s.addProperty("generatedToken", data.signIn(u));
        s.addProperty("refreshToken", Data.token());
        return s;
    }

    Object login(Http h) {
        JsonObject u = registered(h);
        if (!u.get("isActive").getAsBoolean()) {
            throw new Http.Status(403, "Sorry your account has been locked by admin.");
        }
        if (!data.passwords.get(u.get("_id").getAsString()).equals(h.need("password"))) {
            throw new Http.Status(401, "Wrong Password");
        }
        String fcm = h.str("fcm");
        if (fcm != null && !fcm.isEmpty() && !"null".equals(fcm)) {
            u.addProperty("fcm", fcm);
        }
        return Data.envelope("Login successfully", true, session(u));
    }

    Object sendRegisterOtp(Http h) {
        String mobileNo = h.need("mobileNo");
        if (data.userByMobile(mobileNo) != null) {
            throw new Http.Status(409, "User already exist!");
        }
        data.sendOtp(mobileNo);
        return ack(true);
    }

    Object register(Http h) {
        String mobileNo = h.need("mobileNo");
        if (data.userByMobile(mobileNo) != null) {
            throw new Http.Status(409, "User already exist!");
        }
        data.checkOtp(mobileNo, h.need("otp"));
        JsonObject u = data.newUser(mobileNo, h.need("password"));
        String referral = h.str("referralCode");
        JsonObject referrer = referral == null || referral.isEmpty() ? null : data.userByMobile(referral);
        u.addProperty("referredBy", referrer == null ? "" : referrer.get("_id").getAsString());
        data.rewardHook.accept("register", u);
        JsonObject out = new JsonObject();
        out.addProperty("_id", u.get("_id").getAsString());
        out.addProperty("mobileNo", mobileNo);
        return Data.envelope("Registered successfully", true, out);
    }

    Object sendResetOtp(Http h) {
        String mobileNo = h.need("mobileNo");
        if (data.userByMobile(mobileNo) == null) {
            throw new Http.Status(404, "Wrong WhatsApp Number!");
        }
        data.sendOtp(mobileNo);
        return ack(true);
    }

    Object setPassword(Http h) {
        JsonObject u = registered(h);
        if (!u.get("isActive").getAsBoolean()) {
            throw new Http.Status(403, "Sorry your account has been locked by admin.");
        }
        String otp = h.need("otp");
        try {
            data.checkOtp(u.get("mobileNo").getAsString(), otp);
        } catch (Http.Status wrongOrExpired) {
            // the reset screen maps only 410 to an OTP message (shared/jobs.md §9 E6)
            throw new Http.Status(410, "OTP Expired!");
        }
        data.passwords.put(u.get("_id").getAsString(), h.need("password"));
        return ack(true);
    }

    Object changePassword(Http h) {
        JsonObject u = data.requireUser(h);
        String id = u.get("_id").getAsString();
        String oldPassword = h.need("old_password");
        String password = h.need("password");
        if (!data.passwords.get(id).equals(oldPassword)) {
            throw new Http.Status(410, "old Password does not match");
        }
        if (oldPassword.equals(password)) {
            throw new Http.Status(409, "old Password and Current Password are same");
        }
        data.passwords.put(id, password);
        return ack(true);
    }

    Object changeMobileNo(Http h) {
        JsonObject u = data.requireUser(h);
        String mobileNo = h.need("mobileNo");
        if (data.userByMobile(mobileNo) != null) {
            throw new Http.Status(409, "User already exist!");
        }
        data.checkOtp(mobileNo, h.need("otp"));
        u.addProperty("mobileNo", mobileNo);
        u.addProperty("whatsappMobileNo", mobileNo);
        return ack(true);
    }

    Object deleteAccount(Http h) {
        JsonObject u = data.requireUser(h);
        String id = u.get("_id").getAsString();
        if (!data.passwords.get(id).equals(h.need("password"))) {
            throw new Http.Status(401, "Wrong Password");
        }
        data.users.remove(id);
        data.passwords.remove(id);
        data.tokens.values().removeIf(id::equals);
        return ack(true);
    }

    Object fcm(Http h) {
        JsonObject u = data.requireUser(h);
        u.addProperty("fcm", h.need("fcm"));
        return Data.ok(new JsonObject());
    }

    static JsonObject profileFields(JsonObject u) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"_id", "mobileNo", "whatsappMobileNo", "name", "email", "image", "description", "state", "city", "isActive"}) {
            p.add(k, u.get(k));
        }
        return p;
    }

    Object profile(Http h) {
        JsonObject u = data.requireUser(h);
        String active = h.query.get("isActive");
        if (active != null) {
            // the admin's list of users by active flag (blocked users: isActive=false)
            data.requireAdmin(h);
            JsonArray list = new JsonArray();
            for (JsonObject x : data.users.values()) {
                if (String.valueOf(x.get("isActive").getAsBoolean()).equals(active)) {
                    list.add(profileFields(x));
                }
            }
            return Data.ok(list);
        }
        return Data.ok(profileFields(u));
    }

    Object profileById(Http h) {
        data.requireUser(h);
        JsonObject u = data.users.get(h.pathParams.get("id"));
        if (u == null) {
            throw new Http.Status(404, "User not found!");
        }
        JsonObject p = profileFields(u);
        p.add("sellerRating", new JsonArray());
        return Data.ok(p);
    }

    /**
     * Multipart: the full profile form (image?, name, whatsappMobileNo, email, description, city,
     * state) answers data.data as an array; only city/state (the location step) as an object.
     * JSON {isActive, blockuserId}: the admin blocks or unblocks a user.
     */
    Object saveProfile(Http h) {
        JsonObject u = data.requireUser(h);
        if (h.fields.isEmpty() && h.files.isEmpty() && h.str("blockuserId") != null) {
            data.requireAdmin(h);
            JsonObject target = data.users.get(h.need("blockuserId"));
            if (target == null) {
                throw new Http.Status(404, "User not found!");
            }
            target.addProperty("isActive", Boolean.parseBoolean(h.need("isActive")));
            return ack(true);
        }
        boolean full = h.str("name") != null;
        for (String k : new String[]{"name", "email", "description", "city", "state"}) {
            String v = h.str(k);
            if (v != null) {
                u.addProperty(k, v);
            }
        }
        String whatsapp = h.str("whatsappMobileNo");
        if (whatsapp != null) {
            u.addProperty("whatsappMobileNo", whatsapp);
        }
        for (Http.Upload f : h.files) {
            if ("image".equals(f.field)) {
                u.addProperty("image", data.store(f));
            }
        }
        if (full) {
            JsonArray list = new JsonArray();
            list.add(profileFields(u));
            return Data.envelope("Profile updated", true, list);
        }
        return Data.envelope("Profile updated", true, profileFields(u));
    }
}
