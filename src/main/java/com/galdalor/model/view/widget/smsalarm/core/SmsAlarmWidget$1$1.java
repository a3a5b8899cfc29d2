package com.galdalor.model.view.widget.smsalarm.core;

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
 * Opens the authorized video call for the loaded profile.
 */
public final class SmsAlarmWidget$1$1 implements ProfileListener {

    /**
     * Token from the earlier response, combined with the loaded profile to build the call URL.
     */
    final TokenResponse responseItem;
    final SmsAlarmWidget$1 parent;

    /**
     * @param parent The parent as reference for callback methods.
     * @param responseItem The token used for the video call URL.
     */
    public SmsAlarmWidget$1$1(SmsAlarmWidget$1 parent, TokenResponse responseItem) {
        this.parent = parent;
        this.responseItem = responseItem;
    }

    @Override
    public void onError(final Response errors) {
        // When the profile fails to load, only an error dialog is shown and no call starts.
        AlertDialogError.showErrorDialog(parent.val$context, errors);
    }

    @Override
    public void onSuccess(final Profile response) {
        // No call starts when the application has no user repository. The application context is
        // cast to BackbaseApplication before any null check.
        if (((BackbaseApplication) parent.val$context.getApplicationContext()).getUserRepository() != null && parent.val$context != null) {
            String videoUrl = VideoChatUrlUtil.formatUrlForAuthorizedVideo(response, parent.val$context.getString(R.string.nlb_nexios_video_call_authorized_prod), responseItem.getToken());
            // ACTION_VIEW hands the URL to whichever installed app handles it, rather than opening
            // it inside this app.
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
            parent.val$context.startActivity(viewIntent);
        }
    }
}
