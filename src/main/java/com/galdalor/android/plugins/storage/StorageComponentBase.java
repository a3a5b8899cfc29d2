/*
 * Gives storage components a change-notification channel. sendNotification publishes a key with
 * its old and new value as a JSON string, and subscribe attaches Android receivers to the same
 * topic that BBStorage exposes to JavaScript.
 */
package com.galdalor.android.plugins.storage;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.galdalor.android.core.pubsub.BBPubSub;
import com.galdalor.android.core.utils.BBLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publishes and observes item change events of a storage component.
 */
public abstract class StorageComponentBase implements StorageComponent {

    private static final String LOGTAG = "a";

    public static final String KEY = "key";

    public static final String OLD_VALUE = "oldValue";

    public static final String NEW_VALUE = "newValue";


    public void sendNotification(Context context, String key, String oldValue, String newValue) {
        JSONObject params = new JSONObject();
        try {
            params.put(KEY, key);
            params.put(OLD_VALUE, oldValue);
            params.put(NEW_VALUE, newValue);
        } catch (JSONException e) {
            BBLogger.error(LOGTAG, e);
        }
        // The topic ends in the runtime subclass name, so a subclass named SecureStore publishes
        // on bb.storage.item.changed.SecureStore and each concrete component gets its own channel.
        // With org.json, a null oldValue or newValue drops that key from the payload.
        BBPubSub.publishEvent(context, "bb.storage.item.changed." + getClass().getSimpleName(),
            params.toString(), "EVENT_ORIGIN_APP");
    }

    @Override
    public void subscribe(Context context, BroadcastReceiver receiver) {
        BBPubSub.registerObserver(context, "bb.storage.item.changed." + getClass().getSimpleName(), receiver);
    }

    @Override
    public void unsubscribe(Context context, BroadcastReceiver receiver) {
        // Unregistering needs only the receiver, not the topic.
        BBPubSub.unregisterObserver(context, receiver);
    }

}
