package com.galdalor.android.listeners;

import androidx.annotation.NonNull;

import com.galdalor.android.core.pubsub.PubSubEvent;
import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Publish and subscribe between services callback mechanism for intra communication.
 */
@DoNotObfuscate
@SuppressWarnings({"unused", "required for open source"})
public interface PubSubListener {

    /**
     * Will be called when an event is received.
     *
     * @param response the received {@link PubSubEvent}.
     */
    void onPubSubFired(@NonNull PubSubEvent response);

}
