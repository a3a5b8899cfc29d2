/*
 * Publishes events and manages observers by delegating to BBPubSub with the stored application
 * context. Payloads are turned into strings first, except that the channel-less publish passes a
 * Parcelable through as is. Overloads without an entity id use "EVENT_ORIGIN_APP", and channel
 * variants go through BBPubSub.channel.
 */
package com.galdalor.android.modules.inner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.pubsub.BBPubSub;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.listeners.PubSubListener;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

public class PubSubModule implements com.galdalor.android.modules.PubSubModule {

    private static final String LOG_TAG = "c";

    private final Context appContext;

    @Override
    public void publishEvent(@NonNull String eventName, @Nullable Object payload) {
        publishEvent(eventName, "EVENT_ORIGIN_APP", payload);
    }

    @Override
    public void publishEventInChannel(@NonNull String eventName, @NonNull String channelName, @Nullable Object payload){
        publishEventInChannel(eventName, "EVENT_ORIGIN_APP", channelName, payload);
    }

    @Override
    public void publishEvent(@NonNull String eventName, @NonNull String entityId, @Nullable Object payload) {
        // A Parcelable is sent as a parcel with "{}" as its data; the channel variant has no such
        // branch, so there a Parcelable goes through Gson.
        if (payload instanceof Parcelable) {
            BBPubSub.publishEvent(appContext, eventName, "{}", entityId, (Parcelable) payload);
            return;
        }
        BBPubSub.publishEvent(appContext, eventName, serializePayload(payload), entityId);
    }

    @Override
    public void publishEventInChannel(@NonNull String eventName, @NonNull String entityId, @NonNull String channelName,  @Nullable Object payload) {
        BBPubSub.channel(channelName).publishEvent2(appContext, eventName, serializePayload(payload), entityId);
    }

    public PubSubModule(@NonNull Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Null becomes "{}"; a String passes through unchanged and unchecked; JSONObject and JSONArray
     * use toString; anything else goes through Gson with a warning, so a Map holding a=1 becomes
     * {"a":1}.
     */
    private static String serializePayload(@Nullable Object payload) {
        if (payload == null) {
            return "{}";
        } else if (payload instanceof String) {
            return (String) payload;
        } else if (payload instanceof JSONObject || payload instanceof JSONArray) {
            return payload.toString();
        } else {
            BBLogger.warning(LOG_TAG, "Consider using Bundle as a parcelable payload");
            return new Gson().toJson(payload);
        }
    }

    @Override
    public void registerObserver(@NonNull String eventName, @NonNull BroadcastReceiver observer) {
        BBPubSub.registerObserver(appContext, eventName, observer);
    }

    @Override
    public void registerObserverInChannel(@NonNull String eventName, @NonNull String channelName, @NonNull BroadcastReceiver observer){
        BBPubSub.channel(channelName).registerObserver2(appContext, eventName, observer);
    }

    @Override
    public void registerPubSubListener(@NonNull PubSubListener listener) {
        BBPubSub.registerPubSubListener(listener);
    }

    @Override
    public void unregisterObserver(@NonNull BroadcastReceiver observer) {
        BBPubSub.unregisterObserver(appContext, observer);
    }

    @Override
    public void unregisterPubSubListener(){
        // Clears the listener by passing null to the same registration call.
        BBPubSub.registerPubSubListener(null);
    }

}
