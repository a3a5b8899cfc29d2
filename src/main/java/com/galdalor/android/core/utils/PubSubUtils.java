package com.galdalor.android.core.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.pubsub.PubSubEvent;
import com.google.gson.Gson;

@DoNotObfuscate
public class PubSubUtils {

    /**
     *  Method to get the pubsub payload as String
     *
     * @param intent The intent from received with the extras
     *
     */
    @Nullable
    public static String getEventPayload(@NonNull Intent intent) {
        // Null extras are handled by the Bundle overload, which returns null.
        return getEventPayload(intent.getExtras());
    }


    /**
     *  Method to get the pubsub payload and digest it as Java Object
     *
     * @param intent The intent from received with the extras
     * @param target The object that is being parsed to. It needs to be a Java POJO model
     *
     */
    @Nullable
    public static <T> T getEventPayload(@NonNull Intent intent, @NonNull Class<T> target) {
        String jsonPayload = getEventPayload(intent.getExtras());
        // A "{}" payload counts as no JSON data, and the parcelable is tried instead. Other
        // non-null JSON goes to Gson, and parse errors are not caught here.
        if(jsonPayload != null && !jsonPayload.equals("{}")) {
              return new Gson().fromJson(jsonPayload, target);
        }
        // This returns null when the intent carries no parcelable.
        try{return (T) getParcelable(intent); }catch (ClassCastException e) {
            return null;
        }
    }

    /**
     *  Method to get the bundle as String
     *
     * @param bundle The bundle from which the payload will be extracted
     *
     */
    @Nullable
    public static String getEventPayload(@Nullable Bundle bundle) {
        String json = null;
        // Both the key and a non-null event are required; otherwise the result is null. A
        // non-PubSubEvent stored under this key throws ClassCastException.
        if (bundle != null && bundle.containsKey("EVENT_BUS_PAYLOAD")) {
            PubSubEvent pubSubEvent = (PubSubEvent) bundle.getSerializable("EVENT_BUS_PAYLOAD");
            if (pubSubEvent != null) {
                json = pubSubEvent.getData();
            }
        }
        return json;
    }


    /**
     *  Method to get the parcelable PubSubEvent object from the intent
     *
     * @param intent The intent from which the PubSubEvent will be extracted
     *
     */
    @Nullable
    public static Parcelable getParcelable(@NonNull Intent intent) {
        Bundle bundle = intent.getExtras();
        Parcelable parcelable = null;
        if (bundle != null && bundle.containsKey("EVENT_BUS_PAYLOAD")) {
            PubSubEvent pubSubEvent = (PubSubEvent) bundle.getSerializable("EVENT_BUS_PAYLOAD");
            if (pubSubEvent != null) {
                parcelable = pubSubEvent.getParcelable();
            }
        }
        return parcelable;
    }

    /**
     * This class holds only static helpers.
     */
    private PubSubUtils() {

    }

}
