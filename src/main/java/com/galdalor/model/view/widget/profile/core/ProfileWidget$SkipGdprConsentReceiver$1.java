package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.gdprconsent.SkipGdprConsentListener;
import com.galdalor.model.util.EventHelper;

public final class ProfileWidget$SkipGdprConsentReceiver$1 implements SkipGdprConsentListener {
    final ProfileWidget.SkipGdprConsentReceiver receiver;

    public ProfileWidget$SkipGdprConsentReceiver$1(ProfileWidget.SkipGdprConsentReceiver skipGdprConsentReceiver) {
        this.receiver = skipGdprConsentReceiver;
    }

    /**
     * Codes 200–299 close the consent screen and then go back, the reverse of the order used by
     * ProfileWidget$3's dialog button.
     */
    public void onSuccess(int responseCode) {
        if (responseCode >= 200 && responseCode < 300) {
            EventHelper.publish("bb.action.gdpr.consent.close");
            EventHelper.publish("bb.action.go.back");
        }
    }

    /**
     * Errors are only logged, so the consent screen stays open.
     */
    public void onError(Response error) {
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
    }
}
