/*
 * Tracks which authenticators are on screen and announces their show and dismiss transitions as
 * local "BB_NAVIGATION" broadcasts. show and dismiss read and update one static set keyed by the
 * authenticator class's simple name, so show does nothing for a class already marked visible and
 * dismiss does nothing for one that is not. BBAuthenticator.finish calls dismiss for dismissable
 * authenticators. The two is...Event methods recognise these transitions on incoming navigation
 * events, either by the flow relationship name or by the "action" field of the JSON payload.
 */
package com.galdalor.android.rendering.inner.identity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.navigation.FlowNavigationEvent;
import com.galdalor.android.navigation.NavigationEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.HashSet;
import java.util.Set;

@Deprecated
@DoNotObfuscate
public class BBAuthenticatorPresenter {

    private static final String TAG = BBAuthenticatorPresenter.class.getSimpleName();

    /**
     * Private constructor; only the static members are used.
     */
    private BBAuthenticatorPresenter() {
    }

    private static final String ACTION = "action";

    private static final String NAV_TRANSITION_DISMISS = "authenticator.view.dismiss";

    private static final String NAV_TRANSITION_SHOW = "authenticator.view.show";

    /**
     * Builds {"action": "authenticator.view.dismiss"}, the payload that
     * isAuthenticatorDismissEvent later reads back through its "action" field.
     */
    private static final String NAV_TRANSITION_DISMISS_PAYLOAD =
            '{' +
                    "\"" + ACTION + "\": \"" + NAV_TRANSITION_DISMISS + "\"" +
                    '}';

    private static final String NAV_TRANSITION_SHOW_PAYLOAD =
            '{' +
                    "\"" + ACTION + "\": \"" + NAV_TRANSITION_SHOW + "\"" +
                    '}';

    private static final String NAV_TRANSITION_DISMISS_TARGET = "N/A";

    public static void show(@NonNull Context context, @NonNull BBShowableAuthenticator authenticator) {
        String tag = authenticator.getClass().getSimpleName();
        // The key is the simple name, so another instance of the same class, or a same-named class
        // in another package, counts as already visible and no broadcast is sent.
        if (visibleAuthenticators.contains(tag)) {
            return;
        }

        Intent authenticatorShowIntent = new Intent("BB_NAVIGATION");
        authenticatorShowIntent.putExtra("ORIGIN_RESOURCE", authenticator.getClass().getSimpleName());
        authenticatorShowIntent.putExtra("TARGET_RESOURCE", authenticator.getClass().getSimpleName());
        authenticatorShowIntent.putExtra("NAV_FLOW_TRANSITION", NAV_TRANSITION_SHOW);
        authenticatorShowIntent.putExtra("PAYLOAD_DATA", NAV_TRANSITION_SHOW_PAYLOAD);
        LocalBroadcastManager.getInstance(context).sendBroadcast(authenticatorShowIntent);

        // The name is recorded only after the broadcast is sent, and it stays recorded until
        // dismiss is called for a class with the same simple name.
        visibleAuthenticators.add(tag);
    }

    public static void dismiss(@NonNull Context context, @NonNull BBDismissableAuthenticator authenticator) {
        String tag = authenticator.getClass().getSimpleName();
        if (!visibleAuthenticators.contains(tag)) {
            return;
        }

        Intent authenticatorDismissIntent = new Intent("BB_NAVIGATION");
        authenticatorDismissIntent.putExtra("ORIGIN_RESOURCE", authenticator.getClass().getSimpleName());
        // Unlike show, the target is the constant NAV_TRANSITION_DISMISS_TARGET rather than the
        // authenticator's own name.
        authenticatorDismissIntent.putExtra("TARGET_RESOURCE", NAV_TRANSITION_DISMISS_TARGET);
        authenticatorDismissIntent.putExtra("PAYLOAD_DATA", NAV_TRANSITION_DISMISS_PAYLOAD);
        authenticatorDismissIntent.putExtra("NAV_FLOW_TRANSITION", NAV_TRANSITION_DISMISS);
        LocalBroadcastManager.getInstance(context).sendBroadcast(authenticatorDismissIntent);

        visibleAuthenticators.remove(tag);
    }

    public static boolean isAuthenticatorDismissEvent(@NonNull NavigationEvent event) {
        // Flow events are matched on their relationship name alone, and their payload is not read.
        if (event instanceof FlowNavigationEvent) {
            return NAV_TRANSITION_DISMISS.equals(((FlowNavigationEvent)event).getRelationshipAsString());
        }
        try {
            Gson gson = new Gson();
            // Other events are matched on their payload. The dismiss payload above parses to an
            // "action" of "authenticator.view.dismiss" and gives true. A payload without "action"
            // gives false, and malformed JSON is logged and also gives false.
            JsonObject object = gson.fromJson(event.getPayload(), JsonObject.class);
            if (object != null && object.get(ACTION) != null) {
                return NAV_TRANSITION_DISMISS.equals(object.get(ACTION).getAsString());
            }
        } catch (JsonParseException exception) {
            BBLogger.error(TAG, exception, "Unable to parse navigation event payload");
        }
        return false;
    }

    public static boolean isAuthenticatorShowEvent(@NonNull NavigationEvent event) {
        if (event instanceof FlowNavigationEvent) {
            // Mirrors isAuthenticatorDismissEvent but compares against the show transition.
            return NAV_TRANSITION_SHOW.equals(((FlowNavigationEvent)event).getRelationshipAsString());
        }
        try {
            Gson gson = new Gson();
            JsonObject object = gson.fromJson(event.getPayload(), JsonObject.class);
            if (object != null && object.get(ACTION) != null) {
                return NAV_TRANSITION_SHOW.equals(object.get(ACTION).getAsString());
            }
        } catch (JsonParseException exception) {
            BBLogger.error(TAG, exception, "Unable to parse navigation event payload");
        }
        return false;
    }

    /**
     * Static, so one visibility record is shared by every caller in the process.
     */
    @NonNull
    private static final Set<String> visibleAuthenticators = new HashSet<>();

    public static boolean isAuthenticatorVisible(@NonNull BBShowableAuthenticator authenticator){
        return visibleAuthenticators.contains(authenticator.getClass().getSimpleName());
    }
}
