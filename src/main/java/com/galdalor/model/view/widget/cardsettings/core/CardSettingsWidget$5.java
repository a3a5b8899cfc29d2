package com.galdalor.model.view.widget.cardsettings.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.editProfileChallenge.model.EditProfileChallengeListener;
import com.galdalor.model.client.editProfileChallenge.model.SubmitEditProfileResponse;
import com.galdalor.model.view.alertdialog.AlertDialogError;

/**
 * Handles the challenge submit that confirms a pending card settings change.
 */
public final class CardSettingsWidget$5 implements EditProfileChallengeListener {
    final CardSettingsWidget this$0;

    public CardSettingsWidget$5(CardSettingsWidget cardSettingsWidget) {
        this.this$0 = cardSettingsWidget;
    }

    @Override // com.galdalor.model.client.editProfileChallenge.model.EditProfileChallengeListener
    public void onError(Response response) {
        AlertDialogError.showErrorDialog(((NativeRenderer) this.this$0).context, response);
    }

    @Override // com.galdalor.model.client.editProfileChallenge.model.EditProfileChallengeListener
    public void onSuccess(SubmitEditProfileResponse submitEditProfileResponse) {
        // Exceptions from finishing are logged and swallowed, so the user sees no alert for them.
        try {
            this.this$0.finishChallengeProcess();
        } catch (Exception e) {
            BBLogger.error(CardSettingsWidget.TAG, e);
        }
    }
}
