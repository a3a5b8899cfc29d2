/*
 * Opens chat, video-call and voice-call sessions in an external viewer after getting a one-time
 * token from GenerateOtpClient. Each method shows the caller's loader and sends a TokenRequest
 * with a fixed application id. On a non-empty token it builds a URL from a string resource and the
 * token, then starts an ACTION_VIEW intent for it. The video path first fetches the user profile
 * through ProfileClient, while the voice path uses a profile the caller hands in. Every success
 * and error callback branch ends with hideLoader, and error responses are shown through
 * AlertDialogError.
 */
package com.galdalor.model.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galdalor.android.Backbase;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.client.generateOtp.GenerateOtpClient;
import com.galdalor.model.client.generateOtp.model.TokenRequest;
import com.galdalor.model.client.generateOtp.model.TokenResponse;
import com.galdalor.model.client.generateOtp.model.TokenResponseListener;
import com.galdalor.model.client.profile.ProfileClient;
import com.galdalor.model.client.profile.ProfileListener;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.util.VideoChatUrlUtil;

public final class TokenHelper {

    /**
     * The chat URL is the resource string with the token appended directly, no separator added
     * here, and VideoChatUrlUtil then adds a display name to it.
     */
    public void startAuthorizedChat(final Context context, GenerateOtpClient generateOtpClient, final ITokenHelper helper) {

        TokenRequest tokenRequest = new TokenRequest();
        tokenRequest.setApplicationId("YOUR_APPLICATION_ID");
        helper.showLoader();
        generateOtpClient.generateToken(tokenRequest, new TokenResponseListener() {
            @Override
            public void onSuccess(TokenResponse result) {
                // A null response or an empty token skips navigation without any message; only the
                // loader is hidden.
                if (result != null && !TextUtils.isEmpty(result.getToken())) {
                    String url = context.getString(R.string.nlb_cocos_prod_chat_klikin) + result.getToken();
                    String urlWithName = VideoChatUrlUtil.addDisplayNameTOUrl(context, url);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlWithName)));
                }
                helper.hideLoader();

            }

            @Override
            public void onError(Response error) {
                AlertDialogError.showErrorDialog(context, error);
                helper.hideLoader();

            }
        });
    }

    public void startAuthorizedVideoCall(final Context context, GenerateOtpClient generateOtpClient, final ITokenHelper helper) {

        TokenRequest tokenRequest = new TokenRequest();
        tokenRequest.setApplicationId("YOUR_APPLICATION_ID");
        helper.showLoader();
        generateOtpClient.generateToken(tokenRequest, new TokenResponseListener() {

            @Override
            public void onSuccess(final TokenResponse result) {
                if (result != null && !TextUtils.isEmpty(result.getToken())) {
                    // The profile request runs only after a usable token arrives, so the two
                    // network calls happen one after the other and the loader stays visible across
                    // both.
                    Backbase.getInstance().getClient(ProfileClient.class).getProfile(new ProfileListener() {
                        @Override
                        public void onSuccess(Profile profile) {
                            BackbaseApplication backbaseApplication = (BackbaseApplication) context.getApplicationContext();
                            // The cast throws ClassCastException if the application is of another
                            // type. The call URL opens only when a user repository is present, but
                            // the loader is hidden either way.
                            if (backbaseApplication.getUserRepository() != null && context != null) {
                                String urlForVideoCall = VideoChatUrlUtil.formatUrlForAuthorizedVideo(profile,
                                        context.getString(R.string.nlb_nexios_video_call_authorized_prod), result.getToken());
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlForVideoCall)));
                            }
                            helper.hideLoader();
                        }

                        @Override
                        public void onError(Response error) {
                            AlertDialogError.showErrorDialog(context, error);
                            helper.hideLoader();
                        }
                    });
                } else {
                    // No profile is fetched without a token, so no later callback would hide the
                    // loader; it has to be hidden here.
                    helper.hideLoader();
                }
            }

            @Override
            public void onError(Response error) {
                AlertDialogError.showErrorDialog(context, error);
                helper.hideLoader();

            }
        });
    }

    /**
     * Unlike the video path, this one makes no profile request and uses the caller's profile; a
     * null profile means nothing opens once the token arrives.
     */
    public void startAuthorizedVoiceCall(final Context context, GenerateOtpClient generateOtpClient, final Profile profile, final ITokenHelper helper) {

        TokenRequest tokenRequest = new TokenRequest();
        tokenRequest.setApplicationId("YOUR_APPLICATION_ID");
        helper.showLoader();
        generateOtpClient.generateToken(tokenRequest, new TokenResponseListener() {
            @Override
            public void onSuccess(final TokenResponse tokeResponse) {
                if (tokeResponse != null && !TextUtils.isEmpty(tokeResponse.getToken()) && context != null
                        && profile != null) {
                    String urlForVoiceCall = VideoChatUrlUtil.formatUrlForAuthorizedVoice(profile,
                            context.getString(R.string.nlb_nexios_voice_call_authorized_prod), tokeResponse.getToken());
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlForVoiceCall)));
                }
                helper.hideLoader();
            }

            @Override
            public void onError(Response error) {
                AlertDialogError.showErrorDialog(context, error);
                helper.hideLoader();
            }
        });
    }

}
