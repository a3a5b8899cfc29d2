package com.galdalor.origination;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.view.widget.activeprocess.core.ActiveProcessHelper;
import com.galdalor.model.view.widget.activeprocess.core.ILoaderHelper;
import com.galdalor.model.view.widget.passiveprocess.PassiveProcessHelper;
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

/**
 * The origination journeys' tests: a signed-in app starting a journey as its screens do (ActiveProcessHelper for the
 * card, limit change, loan and overdraft; PassiveProcessHelper for the savings account and term deposit), the
 * journey's current screen, reading the interaction back at the bank, and the hand-back to the app.
 */
final class Origination {

    static final String SERVER = "http://localhost:" + AppTestSupport.PORT;
    static final String ACTIVE_BASE = SERVER + "/api/active-processes";
    static final String INTERACTIONS = "/api/interaction/v1/interactions";

    private Origination() {
    }

    static final ILoaderHelper NO_LOADER = new ILoaderHelper() {
        public void showLoader() {
        }

        public void hideLoader() {
        }
    };

    /**
     * The app after sign-in: the bank server, the app's own start (BackbaseApplication: SDK, clients, Koin) and the
     * seed user signed in through the app's sign-in screens (AppTestSupport.startSignedIn), whose session the app's
     * requests carry; the main screen is shown.
     */
    static void signedIn() {
        AppTestSupport.startSignedIn();
    }

    static ActiveProcessHelper activeProcesses() {
        return new ActiveProcessHelper(AppTestSupport.app(), NO_LOADER);
    }

    static PassiveProcessHelper passiveProcesses() {
        return new PassiveProcessHelper(AppTestSupport.app(), NO_LOADER);
    }

    /** The journey's activity, once the app's request to the bank has started it. */
    @SuppressWarnings("unchecked")
    static <A extends FragmentActivity> A journey() {
        return (A) AppTestSupport.followNextActivity(null);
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

    /** The current screen's view model (the one the screen made through Koin). */
    static <T extends ViewModel> T vm(FragmentActivity activity, Class<T> type) {
        return new ViewModelProvider(current(activity).getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(type);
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
