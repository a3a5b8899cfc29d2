package com.galdalor.origination;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.galdalor.model.AppTestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import bankserver.Auth;
import bankserver.TokenSeed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The origination journeys' tests: starting a process at the bank, reading it back, the journey's current screen. */
final class Origination {

    static final String SERVER = "http://localhost:" + AppTestSupport.PORT;
    static final String ACTIVE_BASE = SERVER + "/api/active-processes";
    static final String PASSIVE_BASE = SERVER + "/api/passive-process-service";
    static final String INTERACTIONS = "/api/interaction/v1/interactions";

    private Origination() {
    }

    /** Signs the seed user in (OTP of its token) and starts a process as the app's ActiveProcessClient does. */
    static JsonObject startActiveProcess(String productId, String accountNumber) {
        String otp = Auth.otp(TokenSeed.derive("1234567890", "1234567890123456"), System.currentTimeMillis());
        String cookie = call("POST", SERVER + "/api/auth/login", "application/x-www-form-urlencoded",
                "username=1234567890&password=" + URLEncoder.encode(otp, StandardCharsets.UTF_8), null)[1];
        JsonObject req = new JsonObject();
        req.addProperty("productId", productId);
        req.addProperty("accountNumber", accountNumber);
        return JsonParser.parseString(call("POST", ACTIVE_BASE + INTERACTIONS + "/anotherProcess", "application/json", req.toString(), cookie)[0])
                .getAsJsonObject();
    }

    static JsonObject interaction(String id) {
        return JsonParser.parseString(call("GET", ACTIVE_BASE + INTERACTIONS + "/" + id, null, null, null)[0]).getAsJsonObject();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T current(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) {
                return (T) f.getChildFragmentManager().getPrimaryNavigationFragment();
            }
        }
        throw new AssertionError("no nav host in " + activity);
    }

    static void waitForDestination(FragmentActivity activity, int id) {
        AppTestSupport.waitFor(activity.getResources().getResourceEntryName(id), () -> {
            NavDestination d = NavHostFragment.findNavController(current(activity)).getCurrentDestination();
            return d != null && d.getId() == id && current(activity).getView() != null;
        });
    }

    /** {body, session cookie}. */
    static String[] call(String method, String url, String type, String body, String cookie) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", type);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (code >= 400) {
                    throw new AssertionError(method + " " + url + " -> " + code + " " + text);
                }
                String set = c.getHeaderField("Set-Cookie");
                return new String[]{text, set == null ? cookie : set.split(";")[0]};
            }
        } catch (IOException e) {
            throw new AssertionError(method + " " + url, e);
        }
    }
}
