package com.galdalor.model.view.util;

import android.content.Intent;
import android.os.Bundle;

import com.galdalor.android.core.pubsub.PubSubEvent;

/**
 * Util class for navigation helper methods
 */

public final class NavigationUtil {

    private NavigationUtil() {/*Nothing*/ }

    /**
     * Extracts data from the intent
     *
     * @param intent the intent passed from previous activity
     * @return the extracted payload
     */
    public static String getPubSubData(Intent intent) {
        // Null is returned when there are no extras, no payload key, or a null stored event.
        Bundle extras = intent.getExtras();

        if (extras != null && extras.containsKey("EVENT_BUS_PAYLOAD")) {
            // The payload must be a PubSubEvent, or this cast throws ClassCastException.
            PubSubEvent pubSubData = (PubSubEvent) extras.getSerializable("EVENT_BUS_PAYLOAD");
            if (pubSubData != null) {
                return pubSubData.getData();
            }
        }

        return null;
    }
}
