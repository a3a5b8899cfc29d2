package com.galdalor.model.view.widget.profile.core;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.gdprconsent.UpdateGdprConsentListener;
import com.galdalor.model.util.EventHelper;

public final class ProfileWidget$3 implements UpdateGdprConsentListener {
    final ProfileWidget widget;

    public ProfileWidget$3(ProfileWidget widget) {
        this.widget = widget;
    }

    /**
     * Confirms the given consent with a dialog on codes 200–299. Other success codes show nothing.
     */
    public void onSuccess(int responseCode) {
        if (responseCode >= 200 && responseCode < 300) {
            AlertDialog alert = new AlertDialog.Builder(((NativeRenderer) this.widget).context, R.style.AlertDialogTheme).create();
            alert.setTitle(((NativeRenderer) this.widget).context.getString(R.string.gdpr_consent_given_dialog_title));
            alert.setMessage(((NativeRenderer) this.widget).context.getString(R.string.gdpr_consent_given_dialog_text));
            // Button -1 is DialogInterface.BUTTON_POSITIVE.
            alert.setButton(-1, ((NativeRenderer) this.widget).context.getString(R.string.gdpr_consent_given_dialog_button_text), ProfileWidget$3::lambda$onSuccess$0);
            // The dialog is not cancelable, so it can be left only through the button, and the
            // button's events always fire.
            alert.setCancelable(false);
            alert.show();
        }
    }

    /**
     * Goes back first, then closes consent. SkipGdprConsentReceiver publishes them in the opposite
     * order.
     */
    private static void lambda$onSuccess$0(DialogInterface dialog, int which) {
        EventHelper.publish("bb.action.go.back");
        EventHelper.publish("bb.action.gdpr.consent.close");
    }

    public void onError(Response error) {
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
    }
}
