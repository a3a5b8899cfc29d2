package com.galdalor.model.screens.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.galdalor.android.Backbase;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.consentclient.ConsentClient;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.StartApp;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;


/**
 * Drives the profile, help, message and PSD2 screens as a user does: from the signed-in main screen each page is
 * reached by tapping its control, and the activity the app starts for the tap is run.
 * The start and the sign-in (activation, PIN, OTP login through the sign-in screens) are AppTestSupport's.
 */
final class ProfileTaps {

    private ProfileTaps() {
    }

    /** The bank server, the app and a user signed in through the sign-in screens (AppTestSupport); the main screen. */
    static Activity start() {
        return AppTestSupport.startSignedIn();
    }

    /** Stops the bank server, so the next test starts from the seed. */
    static void stop() {
        AppTestSupport.stop();
    }

    /** The profile menu: the Home tab's toolbar user icon. */
    static Activity profileMenu(Activity main) {
        ((ViewGroup) main.findViewById(R.id.bottomNavigation)).findViewById(0).performClick();
        View user = main.findViewById(R.id.product_summary_toolbar_icon);
        AppTestSupport.waitFor("the Home toolbar's user icon", () -> user.isShown() && user.hasOnClickListeners());
        user.performClick();
        settle();
        return next();
    }

    /** Taps the shown view with the text and runs the activity the app starts for it. */
    static Activity tap(Activity a, String text) {
        click(a, text);
        return next();
    }

    /** Taps the More tab of the bottom navigation, then the More menu's item with the text. */
    static Activity moreItem(Activity main, String text) {
        ((ViewGroup) main.findViewById(R.id.bottomNavigation)).findViewById(4).performClick();
        AppTestSupport.waitFor("the More menu", () -> AppTestSupport.findShown(main.getWindow().getDecorView(), text) != null);
        return tap(main, text);
    }

    /** Taps the item of the activity's toolbar whose title is {@code title} (an icon the page added). */
    static void toolbarItem(Activity a, String title) {
        AppTestSupport.waitFor("the toolbar item \"" + title + "\"", () -> item(a, title) != null);
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        ((MenuBuilder) menu).performItemAction(item(a, title), 0);
        settle();
    }

    @Nullable
    private static MenuItem item(Activity a, String title) {
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    /** Waits until the activity shows the text. */
    static void waitForText(Activity a, String text) {
        AppTestSupport.waitFor("\"" + text + "\"", () -> AppTestSupport.findShown(a.getWindow().getDecorView(), text) != null);
    }

    /** A seed of the test class's own: the bank server's seed with one text replaced (set before start()). */
    static void seed(String text, String replacement) {
        try {
            String seed = new String(Files.readAllBytes(Paths.get("stubs/bankserver/seed.json")), StandardCharsets.UTF_8);
            if (!seed.contains(text)) {
                throw new AssertionError("the seed has no " + text);
            }
            Path own = Files.createTempFile("seed", ".json");
            Files.write(own, seed.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
            System.setProperty("bankserver.seed", own.toString());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A PNG of the screen in target/screens (the test class runs with GraphicsMode NATIVE). */
    static void png(Activity a, String name) {
        try {
            StartApp.writePng(a.getWindow().getDecorView(), new File("target/screens/" + name + ".png"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the activity the app started last (after a click that navigates). */
    static Activity next() {
        final Intent[] next = new Intent[1];
        AppTestSupport.waitFor("an activity started by the app",
                () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return run(next[0]);
    }

    static Activity run(Intent intent) {
        AppTestSupport.toBackground(null);
        Activity a = AppTestSupport.launch(intent);
        settle();
        return a;
    }


    /** Lets the bank server answer: runs the main looper until the replies have been posted. */
    static void settle() {
        long end = System.currentTimeMillis() + 600;
        AppTestSupport.waitFor("the bank's replies", () -> System.currentTimeMillis() > end);
    }

    /** The bank's answer to a GET of {@code path} (from the server root), sent through the app's own signed-in session. */
    static String bank(String path) {
        final String[] body = {null};
        Backbase b = Backbase.getInstance();
        String url = b.getConfiguration().getExperienceConfiguration().getServerURL() + path;
        b.getClient(ConsentClient.class).getDataProvider().execute(new Request(null, null, "GET", url), new DBSDataProviderListener() {
            @Override
            public void onSuccess(@NonNull Response response) {
                body[0] = response.getStringResponse();
            }

            @Override
            public void onError(@NonNull Response response) {
                body[0] = "error " + response.getResponseCode();
            }
        });
        AppTestSupport.waitFor("the bank's answer to " + path, () -> body[0] != null);
        return body[0];
    }

    /** Every text the activity shows. */
    static String texts(Activity a) {
        return String.join("\n", AppTestSupport.texts(a));
    }

    /** Clicks the first shown view whose text is {@code text} (or its nearest clickable parent). */
    static void click(Activity a, String text) {
        View v = AppTestSupport.findShown(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view shows \"" + text + "\" in:\n" + texts(a));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }
}
