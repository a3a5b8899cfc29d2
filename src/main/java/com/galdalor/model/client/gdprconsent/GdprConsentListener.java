package com.galdalor.model.client.gdprconsent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.gdprconsent.domain.GdprConsentResponse;

/**
 * <p>Interface definition for a callback to be invoked when an {@link GdprClient} has its gdprConsents finished retrieving.</p>
 */
public interface GdprConsentListener {

    /**
     * <p>Invoked when the {@link GdprClient} successfully gets the gdprConsents.</p>
     */
    void onSuccess(@Nullable GdprConsentResponse dbsStream);

    /**
     * <p>Invoked when an {@link GdprClient} fails to get the gdprConsents.</p>
     *
     * @param response The {@link Response} that triggered the error
     */
    void onError(@NonNull Response response);
}
