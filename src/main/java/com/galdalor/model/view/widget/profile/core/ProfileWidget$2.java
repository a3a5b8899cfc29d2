package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.gdprconsent.GdprConsentListener;
import com.galdalor.model.client.gdprconsent.domain.GdprConsentResponse;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;

/**
 * Shows the GDPR consent returned by the server. Errors are only logged, so the user sees no
 * dialog and the consent view stays as it was.
 */
public final class ProfileWidget$2 implements GdprConsentListener {
    final ProfileWidget widget;

    public ProfileWidget$2(ProfileWidget widget) {
        this.widget = widget;
    }

    public void onSuccess(GdprConsentResponse gdprConsentsResponse) {
        ((ProfileView) this.widget.view).showGdprConsent(gdprConsentsResponse);
    }

    public void onError(Response error) {
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
    }
}
