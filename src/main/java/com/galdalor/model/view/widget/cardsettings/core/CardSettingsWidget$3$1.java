package com.galdalor.model.view.widget.cardsettings.core;

import android.content.Intent;
import android.net.Uri;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.client.generateOtp.model.TokenResponse;
import com.galdalor.model.client.profile.ProfileListener;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.util.VideoChatUrlUtil;

/**
 * Opens the authorized video call once the profile is loaded, using the token in val$responseItem.
 */
public final class CardSettingsWidget$3$1 implements ProfileListener {
    final CardSettingsWidget$3 this$1;
    final TokenResponse val$responseItem;

    public CardSettingsWidget$3$1(CardSettingsWidget$3 cardSettingsWidget$3, TokenResponse tokenResponse) {
        this.this$1 = cardSettingsWidget$3;
        this.val$responseItem = tokenResponse;
    }

    @Override // com.galdalor.model.client.profile.ProfileListener
    public void onSuccess(Profile profile) {
        // The link is opened only when a user repository exists. Otherwise the loaded profile is
        // dropped without notice.
        if (((BackbaseApplication) this.this$1.val$context.getApplicationContext()).getUserRepository() != null && this.this$1.val$context != null) {
            // The URL is built from the profile, the configured authorized-call string and the
            // token.
            String videoUrl = VideoChatUrlUtil.formatUrlForAuthorizedVideo(profile, this.this$1.val$context.getString(R.string.nlb_nexios_video_call_authorized_prod), this.val$responseItem.getToken());
            this.this$1.val$context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(videoUrl)));
        }
    }

    @Override // com.galdalor.model.client.profile.ProfileListener
    public void onError(Response response) {
        // A profile failure shows the response error and opens nothing.
        AlertDialogError.showErrorDialog(this.this$1.val$context, response);
    }
}
