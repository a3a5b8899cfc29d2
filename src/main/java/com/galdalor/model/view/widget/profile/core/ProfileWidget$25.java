package com.galdalor.model.view.widget.profile.core;

import android.text.TextUtils;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.editProfileChallenge.model.EditProfileChallengeListener;
import com.galdalor.model.client.editProfileChallenge.model.SubmitEditProfileResponse;
import com.galdalor.model.view.alertdialog.AlertDialogError;

/**
 * Its onSuccess reports a failed passcode check rather than completing the edit.
 */
public final class ProfileWidget$25 implements EditProfileChallengeListener {
    final ProfileWidget widget;

    public ProfileWidget$25(ProfileWidget widget) {
        this.widget = widget;
    }

    public void onSuccess(SubmitEditProfileResponse submitEditProfileResponse) {
        // With a remaining-attempts count such as "2", the dialog takes the 401 title and puts
        // that count into the attempts message. A null response, null additions or empty count
        // shows the generic error instead. Exceptions are logged, not thrown.
        try {
            // Shows remaining passcode attempts when the server reports them, a generic error otherwise
            if (submitEditProfileResponse == null || submitEditProfileResponse.getAdditions() == null || TextUtils.isEmpty(submitEditProfileResponse.getAdditions().getRemainingPaymentAttempts())) {
                AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, ((NativeRenderer) this.widget).context.getString(R.string.error), ((NativeRenderer) this.widget).context.getString(R.string.shared_alert_generic_error_message));
                return;
            }
            AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, ((NativeRenderer) this.widget).context.getString(R.string.passcode_alert_error_401_title), String.format(((NativeRenderer) this.widget).context.getString(R.string.passcode_alert_error_attempts_remaining), new Object[]{submitEditProfileResponse.getAdditions().getRemainingPaymentAttempts()}));
        } catch (Exception e) {
            BBLogger.error(ProfileWidget.TAG, e);
        }
    }

    /**
     * Transport errors show the server error directly.
     */
    public void onError(Response error) {
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
    }
}
