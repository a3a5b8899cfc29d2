/*
 * Stand-in for the bank's back end, which cannot be had here: sign-in. The token vendor's
 * activation call (POST /igst/txnpoll, cmd=enroll), the OTP login that sets the session cookie,
 * failed-attempt counting and locking, session status and logout.
 *
 * The OTP is HOTP-HmacSHA256(seed, floor(ms / 30000)), 6 digits, RFC 4226 dynamic truncation,
 * where seed = TokenSeed.derive(serial, activationCode); the window before and after is accepted.
 */
package bankserver;

import com.google.gson.JsonObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Map;

import static bankserver.BankServer.*;

public final class Auth {

    static final long STEP_MS = 30_000L;

    private Auth() {
    }

    static void register(BankServer srv) {
        open(srv, "/igst/txnpoll");
        open(srv, "/txnpoll");
        srv.open("POST", "/api/auth/login", c -> login(c, c.form().get("username"), c.form().get("password")));
        srv.open("POST", "/j_spring_security_check", c -> login(c, c.form().get("j_username"), c.form().get("j_password")));
        srv.open("GET", "/api/auth/{serial}/remaining-login-attempts", Auth::remaining);
        srv.open("GET", "/api/auth/status", c -> c.user == null ? error(401, "No valid session")
                : obj("status", "VALID", "username", c.user));
        srv.open("POST", "/api/auth/logout", Auth::logout);
        srv.open("POST", "/j_spring_security_logout", Auth::logout);
    }

    private static void open(BankServer srv, String path) {
        srv.open("POST", path, Auth::txnpoll);
    }

    /** 6-digit HOTP-HmacSHA256 of the 30-second window that contains the given time. */
    public static String otp(byte[] seed, long millis) {
        return hotp(seed, Math.floorDiv(millis, STEP_MS));
    }

    static String hotp(byte[] seed, long counter) {
        try {
            byte[] msg = new byte[8];
            long v = counter;
            for (int i = 7; i >= 0; i--, v >>>= 8) {
                msg[i] = (byte) v;
            }
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(seed, "HmacSHA256"));
            byte[] h = mac.doFinal(msg);
            int off = h[h.length - 1] & 0xf;
            int bin = ((h[off] & 0x7f) << 24) | ((h[off + 1] & 0xff) << 16) | ((h[off + 2] & 0xff) << 8) | (h[off + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the OTP matches the user's seed in the current, previous or next window. */
    static boolean checkOtp(JsonObject user, String otp) {
        if (otp == null || otp.trim().isEmpty()) {
            return false;
        }
        byte[] seed = TokenSeed.derive(s(user, "serial"), s(user, "activationCode"));
        long now = Math.floorDiv(System.currentTimeMillis(), STEP_MS);
        for (long w = now - 1; w <= now + 1; w++) {
            if (hotp(seed, w).equals(otp.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Token vendor protocol: the enrol command is answered from the known serials and seeds. */
    private static Object txnpoll(Ctx c) {
        Map<String, String> f = c.form();
        String cmd = f.getOrDefault("cmd", "");
        String serial = f.getOrDefault("serialnumber", f.getOrDefault("sn", "")).replace("-", "");
        JsonObject user = c.srv.user(serial);
        if (user == null) {
            return obj("status", "UNAUTHORIZED", "message", "Unknown serial number");
        }
        if (!"enroll".equals(cmd)) {
            // Other commands of the vendor protocol (notify changes, polling) are acknowledged
            // for a known, activated token.
            return obj("status", bool(user, "activated") ? "OK" : "UNAUTHORIZED");
        }
        LocalDate expires = date(s(user, "activationCodeExpires"));
        if (expires != null && expires.isBefore(today())) {
            return obj("status", "ACTCODE_EXPIRED", "message", "Activation code expired");
        }
        String otp = f.get("otp");
        String regcode = f.get("regcode");
        if (!checkOtp(user, otp) && !checkOtp(user, regcode)) {
            return obj("status", "UNAUTHORIZED", "message", "Activation data do not match");
        }
        user.addProperty("activated", true);
        user.addProperty("deviceId", f.getOrDefault("deviceid", "0"));
        user.addProperty("instanceId", f.getOrDefault("instanceid", ""));
        user.addProperty("failedLoginAttempts", 0);
        if (!"BLOCKED-BY-BANK".equals(s(user, "status"))) {
            user.addProperty("status", "ENABLED");
        }
        return obj("status", "OK", "serialnumber", serial);
    }

    private static Object login(Ctx c, String username, String password) {
        String serial = username == null ? null : username.replace("-", "").trim();
        JsonObject user = c.srv.user(serial);
        if (user == null) {
            return error(401, "Invalid credentials");
        }
        String status = s(user, "status");
        if (status != null && !"ENABLED".equals(status)) {
            return error(401, "Account " + status);
        }
        if (!bool(user, "activated")) {
            return error(401, "Token not activated");
        }
        if (!checkOtp(user, password)) {
            int failed = (int) decOr0(user, "failedLoginAttempts").longValue() + 1;
            user.addProperty("failedLoginAttempts", failed);
            if (failed >= maxAttempts(user)) {
                user.addProperty("status", "LOCKED");
            }
            return error(401, "Invalid credentials");
        }
        user.addProperty("failedLoginAttempts", 0);
        user.addProperty("lastLogin", nowIso());
        String token = token();
        c.srv.sessions.put(token, serial);
        c.header("Set-Cookie", c.srv.getSessionCookieName() + "=" + token + "; Path=/; HttpOnly");
        return obj("status", "OK");
    }

    private static int maxAttempts(JsonObject user) {
        BigDecimal max = dec(user, "maxLoginAttempts");
        return max == null ? 3 : max.intValue();
    }

    private static Object remaining(Ctx c) {
        JsonObject user = c.srv.user(c.p(1).replace("-", ""));
        if (user == null) {
            return notFound("User");
        }
        String status = s(user, "status") == null ? "ENABLED" : s(user, "status");
        int left = Math.max(0, maxAttempts(user) - (int) decOr0(user, "failedLoginAttempts").longValue());
        if ("LOCKED".equals(status)) {
            left = 0;
        }
        return obj("remainingLoginAttempts", left, "status", status);
    }

    private static Object logout(Ctx c) {
        c.srv.sessions.keySet().removeIf(k -> c.cookies().containsValue(k));
        c.header("Set-Cookie", c.srv.getSessionCookieName() + "=; Path=/; Max-Age=0");
        return null;
    }
}
