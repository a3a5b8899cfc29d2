package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.editProfileChallenge.model.EditProfileChallengeListener;
import com.galdalor.model.client.editProfileChallenge.model.SubmitEditProfileResponse;
import com.galdalor.model.view.alertdialog.AlertDialogError;

public final class ProfileWidget$24 implements EditProfileChallengeListener {
    final ProfileWidget widget;

    public ProfileWidget$24(ProfileWidget widget) {
        this.widget = widget;
    }

    /**
     * Any exception from finishing the challenge is logged and swallowed, so the client never sees
     * it and no dialog appears.
     */
    public void onSuccess(SubmitEditProfileResponse submitEditProfileResponse) {
        try {
            this.widget.finishChallengeProcess();
        } catch (Exception e) {
            BBLogger.error(ProfileWidget.TAG, e);
        }
    }

    /**
     * Errors show a dialog only; nothing is logged.
     */
    public void onError(Response error) {
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
    }
}
