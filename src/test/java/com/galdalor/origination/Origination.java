package com.galdalor.origination;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.galdalor.model.AppTestSupport;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.Consumer;

import org.robolectric.util.ReflectionHelpers;

/**
 * The origination journeys' tests: a signed-in app, the journeys' entries in the app (Offers, product overview, product
 * details, Applications in progress), a user's taps on a journey's screens, the journey's current screen, reading the
 * interaction back at the bank, and the hand-back to the app.
 */
final class Origination {

    static final String SERVER = "http://localhost:" + AppTestSupport.PORT;
    static final String ACTIVE_BASE = SERVER + "/api/active-processes";
    static final String INTERACTIONS = "/api/interaction/v1/interactions";

    private Origination() {
    }

    /** The journey's activity of this type, once the app has started it (screens the app started before it are passed over). */
    static <A extends FragmentActivity> A journey(Class<A> type) {
        Activity next = AppTestSupport.followNextActivity(null);
        while (!type.isInstance(next)) {
            next = AppTestSupport.followNextActivity(null);
        }
        return type.cast(next);
    }

    /** After the journey's close: the activity finishes and the app runs again on its own Koin, not the journey's. */
    static void assertBackInApp(FragmentActivity activity, Koin journeyKoin) {
        AppTestSupport.idle();
        assertTrue(activity.isFinishing());
        assertNotNull("the app's Koin is restarted", GlobalContext.INSTANCE.getOrNull());
        assertNotSame("the journey's Koin is stopped", journeyKoin, GlobalContext.INSTANCE.getOrNull());
    }

    static String step(JsonObject interaction) {
        return interaction.getAsJsonObject("step").get("name").getAsString();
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

    /** Review and sign: opens the list's first document; whether its progress showed as the document screen started. */
    static boolean progressShownOpening(FragmentActivity activity, int list, Class<? extends Fragment> pdf, int progress, int destination) {
        boolean[] loading = {false};
        current(activity).getParentFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(FragmentManager fm, Fragment f) {
                loading[0] |= pdf.isInstance(f) && f.requireView().findViewById(progress).getVisibility() == View.VISIBLE;
            }
        }, false);
        press(rows(current(activity).requireView().findViewById(list), MaterialCardView.class).get(0));
        waitForDestination(activity, destination);
        return loading[0];
    }

    /** Review and sign: opens each of the first {@code count} documents of the list and confirms or closes it. */
    static void readEachDocument(FragmentActivity activity, int count, int list, Class<? extends View> row, int pdf, int close, int review) {
        for (int i = 0; i < count; i++) {
            View documents = current(activity).requireView().findViewById(list);
            press(rows(documents, row).get(i));
            waitForDestination(activity, pdf);
            tap(activity, close);
            waitForDestination(activity, review);
        }
    }

    static void waitForDestination(FragmentActivity activity, int id) {
        try {
            AppTestSupport.waitFor(activity.getResources().getResourceEntryName(id), () -> {
                NavDestination d = NavHostFragment.findNavController(current(activity)).getCurrentDestination();
                return d != null && d.getId() == id && current(activity).getView() != null;
            });
        } catch (AssertionError e) {
            NavDestination d = NavHostFragment.findNavController(current(activity)).getCurrentDestination();
            android.os.Bundle args = current(activity).getArguments();
            if (args != null) {
                args.keySet();
            }
            throw new AssertionError(e.getMessage() + ", still on " + (d == null ? null : d.getDisplayName()) + " " + args, e);
        }
    }

    /** The bank server's seed for one test class: the given seed.json changed by {@code change}, the offers content beside it. */
    static void seed(String name, Consumer<JsonObject> change) {
        try {
            Path dir = Files.createDirectories(Paths.get("target", "seed-" + name));
            JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/bankserver/seed.json"))).getAsJsonObject();
            change.accept(seed);
            Files.writeString(dir.resolve("seed.json"), seed.toString());
            Files.copy(Paths.get("stubs/bankserver/offers-list-v12.json"), dir.resolve("offers-list-v12.json"), StandardCopyOption.REPLACE_EXISTING);
            System.setProperty("bankserver.seed", dir.resolve("seed.json").toString());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The bank server's state (its products, interactions ...). */
    static JsonObject bank() {
        return ReflectionHelpers.getField(AppTestSupport.start(), "st");
    }

    /** Signed in, the More tab's offers, then the offer with this title: its page. */
    static Activity offer(int title) {
        return tap(tap(moreTab(), text(com.galdalor.model.R.string.more_widget_offers_title)), text(title));
    }

    /** A customer with one current account: the seed's first product alone. */
    static void oneAccount(String name) {
        seed(name, seed -> {
            JsonArray products = new JsonArray();
            products.add(seed.getAsJsonArray("products").get(0));
            seed.add("products", products);
        });
    }

    /** Signed in, the bottom bar's More tab tapped: the main screen. */
    static Activity moreTab() {
        Activity main = AppTestSupport.startSignedIn();
        ((ViewGroup) main.findViewById(com.galdalor.model.R.id.bottomNavigation)).findViewById(4).performClick();
        AppTestSupport.idle();
        return main;
    }

    /**
     * Back from the pages over the More tab ({@code over}, top first), then its Applications in progress: the user's id
     * typed and the product tapped; the journey it opens is followed by journey(type).
     */
    static Activity applicationsInProgress(Activity main, String product, Activity... over) {
        for (Activity page : over) {
            page.onBackPressed();
        }
        AppTestSupport.idle();
        Activity processes = tap(main, text(com.galdalor.model.R.string.more_active_processes_title));
        ((android.widget.EditText) processes.findViewById(com.galdalor.model.R.id.activeProcessUserId)).setText("u-1001");
        press(shown(processes, product));
        return processes;
    }

    static String text(int id) {
        return AppTestSupport.app().getString(id);
    }

    /** Waits until the screen shows the text, then taps it (its clickable row) and follows the screen it opens. */
    static Activity tap(Activity from, String text) {
        pickRow(from, text);
        return AppTestSupport.followNextActivity(from);
    }

    static View shown(Activity activity, String text) {
        AppTestSupport.waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> AppTestSupport.findShown(activity.getWindow().getDecorView(), text) != null);
        return AppTestSupport.findShown(activity.getWindow().getDecorView(), text);
    }

    /** Taps a shown, enabled control of the journey's current screen (as a finger does: pressed, then clicked). */
    static void tap(FragmentActivity activity, int id) {
        AppTestSupport.waitFor("an enabled " + activity.getResources().getResourceEntryName(id), () -> {
            View v = current(activity).getView() == null ? null : current(activity).getView().findViewById(id);
            return v != null && v.isShown() && v.isEnabled();
        });
        press(current(activity).getView().findViewById(id));
    }

    /** Taps the positive button of the dialog the screen shows; returns the dialog's message. */
    static String confirm() {
        AppTestSupport.waitFor("a dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.TextView message = d.findViewById(android.R.id.message);
        String text = message == null ? null : message.getText().toString();
        press(d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        return text;
    }

    /** A finger's tap on a view: pressed, clicked, let go. */
    static void press(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        AppTestSupport.idle();
    }

    /** Taps the row of a list that shows this text (an account picker's account). */
    static void pickRow(Activity activity, String text) {
        View v = shown(activity, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        press(v);
    }

    /** Picks the item at {@code position} of a look-up row's dropdown (component LookUpRow). */
    static void pick(View lookUpRow, int position) {
        AutoCompleteTextView box = lookUpRow.findViewById(com.galdalor.androidretailoriginationcomponent.R.id.filled_exposed_dropdown);
        box.showDropDown();
        AppTestSupport.idle();
        ListView choices = ReflectionHelpers.<ListPopupWindow>getField(box, "mPopup").getListView();
        choices.performItemClick(choices.getChildAt(position), position, choices.getItemIdAtPosition(position));
        AppTestSupport.idle();
    }

    /** The shown views of this type under {@code parent}, in layout order (a list's rows). */
    static java.util.List<View> rows(View parent, Class<? extends View> type) {
        java.util.List<View> out = new java.util.ArrayList<>();
        if (type.isInstance(parent) && parent.isShown()) {
            out.add(parent);
        }
        if (parent instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) parent).getChildCount(); i++) {
                out.addAll(rows(((android.view.ViewGroup) parent).getChildAt(i), type));
            }
        }
        return out;
    }

    /** A PNG of the activity's window under target/ (the screen as the user sees it). */
    static void png(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (OutputStream out = Files.newOutputStream(Paths.get("target", name + ".png"))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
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
