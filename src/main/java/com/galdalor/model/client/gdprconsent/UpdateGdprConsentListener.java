package com.galdalor.model.client.gdprconsent;

import androidx.annotation.NonNull;

import com.galdalor.android.utils.net.response.Response;

/**
 * <p>Interface definition for a callback to be invoked when a {@link GdprClient} has updated the consents.</p>
 */
public interface UpdateGdprConsentListener {

    /**
     * <p>Invoked when the {@link GdprClient} successfully updated a consent.</p>
     *
     * @param responseCode The response code when the updating was successful
     */
    void onSuccess(int responseCode);

    /**
     * <p>Invoked when a {@link GdprClient} fails to update a consent.</p>
     *
     * @param response The {@link Response} that triggered the error
     */
    void onError(@NonNull Response response);
}
