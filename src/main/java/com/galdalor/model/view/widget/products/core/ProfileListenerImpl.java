/*
 * Receives the user's profile in the authorized video call flow and opens the video chat URL
 * through an ACTION_VIEW intent. The token response is kept from the step that created this
 * listener, and the parent listener supplies the context used for error dialogs, strings and
 * starting the activity.
 */
package com.galdalor.model.view.widget.products.core;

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

final class ProfileListenerImpl implements ProfileListener {

    final VideoCallTokenListener parent;
    final TokenResponse responseItem;

    ProfileListenerImpl(final VideoCallTokenListener parent, final TokenResponse responseItem) {
        this.parent = parent;
        this.responseItem = responseItem;
    }

    @Override
    public void onError(final Response response) {
        AlertDialogError.showErrorDialog(parent.context, response);
    }

    @Override
    public void onSuccess(final Profile profile) {
        final BackbaseApplication application = (BackbaseApplication) parent.context.getApplicationContext();
        final boolean hasUserRepository = application.getUserRepository() != null;
        // The URL is built and opened only when the application holds a user repository; otherwise
        // the profile is dropped without any message.
        if (hasUserRepository && parent.context != null) {
            // The URL combines the profile, the authorized video call string resource and the
            // token kept from the earlier response.
            final String url = VideoChatUrlUtil.formatUrlForAuthorizedVideo(profile,
                    parent.context.getString(R.string.nlb_nexios_video_call_authorized_prod), responseItem.getToken());
            parent.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
