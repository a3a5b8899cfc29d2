package com.galdalor.model.view.widget.products.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.generateOtp.model.TokenResponse;
import com.galdalor.model.client.generateOtp.model.TokenResponseListener;
import com.galdalor.model.client.profile.ProfileClient;
import com.galdalor.model.view.alertdialog.AlertDialogError;

/**
 * Receives the one-time token for an authorised video call; with it, the user's profile is
 * loaded and {@link ProfileListenerImpl} opens the call.
 */
final class VideoCallTokenListener implements TokenResponseListener {

    final Context context;

    VideoCallTokenListener(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(TokenResponse tokenResponse) {
        Backbase.getInstance().getClient(ProfileClient.class)
                .getProfile(new ProfileListenerImpl(this, tokenResponse));
    }

    @Override
    public void onError(Response response) {
        AlertDialogError.showErrorDialog(context, response);
    }
}
