package com.galdalor.model.client.gdprconsent;

import androidx.annotation.NonNull;

import com.galdalor.android.utils.net.response.Response;

/**
 * <p>Interface definition for a callback to be invoked when a {@link GdprClient} has finished skipping a consent.</p>
 */
public interface SkipGdprConsentListener {

    /**
     * <p>Invoked when the {@link GdprClient} successfully skips a consent.</p>
     *
     * @param responseCode The response code when the skipping was successful
     */
    void onSuccess(int responseCode);

    /**
     * <p>Invoked when a {@link GdprClient} fails to skip a consent.</p>
     *
     * @param response The {@link Response} that triggered the error
     */
    void onError(@NonNull Response response);
}
