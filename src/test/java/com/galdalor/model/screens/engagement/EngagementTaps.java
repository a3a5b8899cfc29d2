package com.galdalor.model.screens.engagement;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galdalor.model.AppTestSupport;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import bankserver.Auth;
import bankserver.TokenSeed;

/**
 * Drives the messages and notifications journeys as a user does: from the signed-in main screen a journey is
 * opened by its toolbar icon (AppTestSupport.messagesJourney, notificationsJourney). The user signs in through the sign-in screens (AppTestSupport); the bank's state is
 * read back over HTTP with a session of the same user (got with the seed user's token OTP).
 */
final class EngagementTaps {

    static final String SERVER = "http://localhost:" + AppTestSupport.PORT;
    private static final String SERIAL = "1234567890";
    private static final String CODE = "1234567890123456";
    private static String cookie;

    private EngagementTaps() {
    }

    /** The bank server, the app from its launcher and a user signed in through the sign-in screens; the main screen. */
    static Activity start() {
        Activity main = AppTestSupport.startSignedIn();
        cookie = session();
        return main;
    }

    /** Stops the bank server, so the next test starts from the seed. */
    static void stop() {
        AppTestSupport.stop();
    }

    private static String session() {
        try {
            String otp = Auth.otp(TokenSeed.derive(SERIAL, CODE), System.currentTimeMillis());
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER + "/api/auth/login").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("username=" + SERIAL + "&password=" + otp).getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) {
                throw new AssertionError("sign-in refused: " + c.getResponseCode());
            }
            return c.getHeaderField("Set-Cookie").split(";")[0];
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The bank's answer to a GET of {@code path}, with the user's session. */
    static String bank(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
            c.setRequestProperty("Cookie", cookie);
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the bank answer and the screens update (the journeys debounce on the main looper's clock). */
    static void settle() {
        AppTestSupport.settle(800);
    }

    /** Waits until the activity shows {@code text}. */
    static void waitForText(Activity a, String text) {
        AppTestSupport.waitFor("\"" + text + "\" on screen", () -> AppTestSupport.findShown(a.getWindow().getDecorView(), text) != null);
    }

    /**
     * The journey's dialog shown last (the main screen behind may show its own dialogs meanwhile, as the dashboard's
     * analytics question).
     */
    static <T extends android.app.Dialog> T dialog(Class<T> type) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return type.cast(shown.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The shown dialog holding the view {@code id}. */
    static android.app.Dialog dialogWith(int id) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no shown dialog has " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /** A PNG of the screen in target/screens (for a test run with GraphicsMode NATIVE). */
    static void png(Activity a, String name) {
        try {
            com.galdalor.model.StartApp.writePng(a.getWindow().getDecorView(), new java.io.File("target/screens/" + name + ".png"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The title the screen's collapsing toolbar draws (not a text view). */
    static String title(Activity a) {
        return String.valueOf(((com.google.android.material.appbar.CollapsingToolbarLayout) shown(a, com.galdalor.model.R.id.collapsingToolbar)).getTitle());
    }

    static String texts(Activity a) {
        return String.join("\n", AppTestSupport.texts(a));
    }

    /** Clicks (or long-clicks) the shown view with {@code text}, or its nearest clickable parent. */
    static void click(Activity a, String text, boolean longClick) {
        waitForText(a, text);
        View v = AppTestSupport.findShown(a.getWindow().getDecorView(), text);
        while (!(longClick ? v.isLongClickable() : v.isClickable()) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (longClick) {
            v.performLongClick();
        } else {
            v.performClick();
        }
        settle();
    }

    static void click(Activity a, String text) {
        click(a, text, false);
    }

    /** Selects a toolbar menu item of the screen shown. */
    static void menu(Activity a, int itemId) {
        Toolbar toolbar = toolbarWith(a.getWindow().getDecorView(), itemId);
        if (toolbar == null) {
            throw new AssertionError("no shown toolbar has menu item " + itemId);
        }
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    private static Toolbar toolbarWith(View v, int itemId) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof Toolbar && ((Toolbar) v).getMenu().findItem(itemId) != null) {
            return (Toolbar) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Toolbar t = toolbarWith(((ViewGroup) v).getChildAt(i), itemId);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The shown view with this id (the screen on top of the journey's back stack). */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(Activity a, int id) {
        View v = shown(a.getWindow().getDecorView(), id);
        if (v == null) {
            throw new AssertionError("no shown view " + a.getResources().getResourceEntryName(id));
        }
        return (T) v;
    }

    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
