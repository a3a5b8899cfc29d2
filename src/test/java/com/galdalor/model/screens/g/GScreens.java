package com.galdalor.model.screens.g;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.consentclient.ConsentClient;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.activity.BaseActivity;

import org.robolectric.RuntimeEnvironment;


/**
 * Drives the profile, help, message and PSD2 screens the way the app does: from the signed-in main screen a page is opened by
 * publishing its navigation event, so the app's NavigationController picks the activity from
 * NavigationControllerActivitiesMap and the page from the model, and the activity it starts is run.
 * The start and the sign-in (activation, PIN, OTP login through the sign-in screens) are AppTestSupport's.
 */
final class GScreens {

    private GScreens() {
    }

    /** The bank server, the app and a user signed in through the sign-in screens (AppTestSupport); the main screen. */
    static Activity start() {
        return AppTestSupport.startSignedIn();
    }

    /** Stops the bank server, so the next test starts from the seed. */
    static void stop() {
        AppTestSupport.stop();
    }

    /** Publishes a navigation event and runs the activity the app starts for it. */
    static Activity open(Activity from, String event, @Nullable Object payload) {
        // The app's widgets name their page as the event's origin (without one nothing navigates);
        // the main screen's toolbar publishes with the app as origin.
        String origin = ((BaseActivity) from).getParentPageRefId();
        if (origin == null) {
            EventHelper.publish(event, payload);
        } else {
            EventHelper.publishNavigationEvent(event, origin, payload);
        }
        return next();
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
