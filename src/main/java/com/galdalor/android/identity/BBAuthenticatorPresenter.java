/*
 * Tracks which authenticators are on screen and announces show and dismiss transitions as local
 * broadcasts. show and dismiss each send an Intent with action BB_NAVIGATION through
 * LocalBroadcastManager, carrying origin and target resources, a transition name and a JSON
 * payload. Each then updates a static set of visible authenticator simple class names, which
 * isAuthenticatorVisible reads. The two event checks let receivers recognise those transitions in
 * a NavigationEvent, either from a FlowNavigationEvent relationship or from the action field of
 * the event's JSON payload. A show must come before a dismiss for the dismiss to broadcast
 * anything.
 */
package com.galdalor.android.identity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.navigation.FlowNavigationEvent;
import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.android.rendering.inner.identity.BBDismissableAuthenticator;
import com.galdalor.android.rendering.inner.identity.BBShowableAuthenticator;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.HashSet;
import java.util.Set;

@DoNotObfuscate
public class BBAuthenticatorPresenter {
    private static final String TAG = BBAuthenticatorPresenter.class.getSimpleName();

    private static final String ACTION = "action";
    private static final String NAV_TRANSITION_SHOW = "authenticator.view.show";
    /**
     * The action value in this payload is what isAuthenticatorShowEvent looks for in non-flow
     * events.
     */
    private static final String NAV_TRANSITION_SHOW_PAYLOAD = "{\"action\": \"" + NAV_TRANSITION_SHOW + "\"}";
    private static final String NAV_TRANSITION_DISMISS = "authenticator.view.dismiss";
    /**
     * Dismiss has no target resource of its own, so this fixed string is sent as TARGET_RESOURCE.
     */
    private static final String NAV_TRANSITION_DISMISS_TARGET = "N/A";
    private static final String NAV_TRANSITION_DISMISS_PAYLOAD = "{\"action\": \"" + NAV_TRANSITION_DISMISS + "\"}";
    /**
     * Keyed by simple class name, so all instances of one authenticator class, and classes with
     * the same simple name in different packages, share one visibility entry. Being static, it is
     * shared by the whole process.
     */
    @NonNull
    private static final Set<String> visibleAuthenticators = new HashSet<>();

    /**
     * The class has only static members, and this private constructor keeps it from being
     * instantiated.
     */
    private BBAuthenticatorPresenter() {

    }

    public static void dismiss(@NonNull Context context, @NonNull BBDismissableAuthenticator authenticator) {
        String authenticatorClass = authenticator.getClass().getSimpleName();
        // Nothing is broadcast for an authenticator that show has not recorded, so repeated
        // dismiss calls send at most one event.
        if (!visibleAuthenticators.contains(authenticatorClass)) {
            return;
        }

        Intent intent = new Intent("BB_NAVIGATION");
        intent.putExtra("ORIGIN_RESOURCE", authenticator.getClass().getSimpleName());
        intent.putExtra("TARGET_RESOURCE", NAV_TRANSITION_DISMISS_TARGET);
        intent.putExtra("PAYLOAD_DATA", NAV_TRANSITION_DISMISS_PAYLOAD);
        intent.putExtra("NAV_FLOW_TRANSITION", NAV_TRANSITION_DISMISS);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        // Removed after the broadcast, so a later show for the same class broadcasts again.
        visibleAuthenticators.remove(authenticatorClass);
    }

    public static boolean isAuthenticatorDismissEvent(@NonNull NavigationEvent navigationEvent) {
        if (navigationEvent instanceof FlowNavigationEvent) {
            // Flow events are matched on the relationship name alone, and their payload is not
            // inspected.
            String relationship = ((FlowNavigationEvent) navigationEvent).getRelationshipAsString();
            return NAV_TRANSITION_DISMISS.equals(relationship);
        } else {
            try {
                // Other events carry the transition in a JSON payload shaped like
                // NAV_TRANSITION_DISMISS_PAYLOAD. Gson returns null for a null payload, which the
                // next check treats as no match.
                JsonObject jsonObject =
                        new Gson().fromJson(navigationEvent.getPayload(), JsonObject.class);

                return jsonObject != null && jsonObject.get(ACTION) != null &&
                        NAV_TRANSITION_DISMISS.equals(jsonObject.get(ACTION).getAsString());
            } catch (JsonParseException e) {
                // Malformed JSON is logged and reported as not a dismiss event instead of being
                // thrown.
                BBLogger.error(TAG, e, "Unable to parse navigation event payload");
                return false;
            }
        }
    }

    public static boolean isAuthenticatorShowEvent(@NonNull NavigationEvent navigationEvent) {
        if (navigationEvent instanceof FlowNavigationEvent) {
            String relationship = ((FlowNavigationEvent) navigationEvent).getRelationshipAsString();
            return NAV_TRANSITION_SHOW.equals(relationship);
        } else {
            try {
                JsonObject jsonObject = new Gson().fromJson(navigationEvent.getPayload(), JsonObject.class);
                return jsonObject != null && jsonObject.get(ACTION) != null &&
                        NAV_TRANSITION_SHOW.equals(jsonObject.get(ACTION).getAsString());
            } catch (JsonParseException e) {
                BBLogger.error(TAG, e, "Unable to parse navigation event payload");
                return false;
            }
        }
    }

    public static boolean isAuthenticatorVisible(@NonNull BBShowableAuthenticator authenticator) {
        return visibleAuthenticators.contains(authenticator.getClass().getSimpleName());
    }

    public static void show(@NonNull Context context, @NonNull BBShowableAuthenticator authenticator) {
        String authenticatorClass = authenticator.getClass().getSimpleName();
        // If the authenticator is already visible, show returns without broadcasting, so calling
        // it twice sends only one event.
        if (visibleAuthenticators.contains(authenticatorClass)) {
            return;
        }

        Intent intent = new Intent("BB_NAVIGATION");
        intent.putExtra("ORIGIN_RESOURCE", authenticator.getClass().getSimpleName());
        intent.putExtra("TARGET_RESOURCE", authenticator.getClass().getSimpleName());
        intent.putExtra("NAV_FLOW_TRANSITION", NAV_TRANSITION_SHOW);
        intent.putExtra("PAYLOAD_DATA", NAV_TRANSITION_SHOW_PAYLOAD);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        // Recorded after the broadcast, and dismiss relies on this entry to decide whether to send
        // its own event.
        visibleAuthenticators.add(authenticatorClass);
    }
}
