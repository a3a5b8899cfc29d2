package com.galdalor.android.common.utils.converter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galdalor.android.core.pubsub.PubSubEvent;

public final class PubSubConverter {

    private PubSubConverter() {
        // Hide
    }

    /**
     * Extract the payload from the event passed to an Intent
     *
     * @param intent - Intent containing the {@link PubSubEvent}
     * @return {@link PubSubEvent#getData()} if available, otherwise null
     */
    @Nullable
    public static String getPubSubDataFromIntent(@Nullable Intent intent) {
        final PubSubEvent event = getPubSubEventFromIntent(intent);
        // Null whenever the intent, its extras or the stored event is missing.
        return event != null ? event.getData() : null;
    }

    /**
     * Extract the event passed to an Intent
     *
     * @param intent - Intent containing the {@link PubSubEvent}
     * @return the {@link PubSubEvent} if available, or null
     */
    @Nullable
    public static PubSubEvent getPubSubEventFromIntent(@Nullable Intent intent) {
        if (intent != null) {
            final Bundle bundle = intent.getExtras();
            // The key must match the one the sender used for the extras. A value of another type
            // under this key makes the cast throw ClassCastException.
            if (bundle != null && bundle.containsKey("EVENT_BUS_PAYLOAD")) {
                return (PubSubEvent) bundle.getSerializable("EVENT_BUS_PAYLOAD");
            }
        }
        return null;
    }
}
