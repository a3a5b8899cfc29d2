package com.galdalor.model.view.widget.cardsettings.core;

import android.text.TextUtils;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.editProfileChallenge.model.EditProfileChallengeListener;
import com.galdalor.model.client.editProfileChallenge.model.SubmitEditProfileResponse;
import com.galdalor.model.view.alertdialog.AlertDialogError;

/**
 * Every path through onSuccess ends in an error dialog. The response only decides which message is
 * shown.
 */
public final class CardSettingsWidget$6 implements EditProfileChallengeListener {
    final CardSettingsWidget this$0;

    public CardSettingsWidget$6(CardSettingsWidget cardSettingsWidget) {
        this.this$0 = cardSettingsWidget;
    }

    @Override // com.galdalor.model.client.editProfileChallenge.model.EditProfileChallengeListener
    public void onError(Response response) {
        AlertDialogError.showErrorDialog(((NativeRenderer) this.this$0).context, response);
    }

    @Override // com.galdalor.model.client.editProfileChallenge.model.EditProfileChallengeListener
    public void onSuccess(SubmitEditProfileResponse submitEditProfileResponse) {
        try {
            // When remaining attempts are returned, the user sees them. For example, "2" is
            // inserted into the attempts-remaining message.
            if (submitEditProfileResponse != null && submitEditProfileResponse.getAdditions() != null && !TextUtils.isEmpty(submitEditProfileResponse.getAdditions().getRemainingPaymentAttempts())) {
                String remainingPaymentAttempts = submitEditProfileResponse.getAdditions().getRemainingPaymentAttempts();
                AlertDialogError.showErrorDialog(((NativeRenderer) this.this$0).context, ((NativeRenderer) this.this$0).context.getString(R.string.passcode_alert_error_401_title), String.format(((NativeRenderer) this.this$0).context.getString(R.string.passcode_alert_error_attempts_remaining), remainingPaymentAttempts));
                return;
            }
            // A null response, missing additions or an empty attempts value all fall back to the
            // generic error.
            AlertDialogError.showErrorDialog(((NativeRenderer) this.this$0).context, ((NativeRenderer) this.this$0).context.getString(R.string.error), ((NativeRenderer) this.this$0).context.getString(R.string.shared_alert_generic_error_message));
        } catch (Exception e) {
            BBLogger.error(CardSettingsWidget.TAG, e);
        }
    }
}
