package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.editProfile.model.EditProfileListener;
import com.galdalor.model.client.editProfile.model.EditProfileResponse;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.crypto.biometric.BiometricUtil;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.custom.ButtonState;

/**
 * Edit-profile listener mirroring ProfileWidget$28.
 */
public final class ProfileWidget$29 implements EditProfileListener {
    final ProfileWidget widget;

    public ProfileWidget$29(ProfileWidget widget) {
        this.widget = widget;
    }

    public void onSuccess(EditProfileResponse editProfileResponse) {
        this.widget.editProfileResponse = editProfileResponse;
        // The stored response may be null. Only a response with additions goes further.
        if (this.widget.editProfileResponse != null && this.widget.editProfileResponse.getAdditions() != null) {
            if (Boolean.valueOf(this.widget.editProfileResponse.getAdditions().getScaRequired()).booleanValue()) {
                // If either biometric check fails, the PIN screen is used, for example when
                // biometrics are enabled in the soft token but the device reports them
                // unavailable.
                if (ETSoftTokenWrapper.getInstance(((NativeRenderer) this.widget).context).isBiometricEnabled() && BiometricUtil.isBiometricAvailable(((NativeRenderer) this.widget).context)) {
                    this.widget.startBiometric();
                    return;
                }
                this.widget.registerConfirmPin();
                EventHelper.publishNavigationEvent("bb.event.edit.profile.confirm.edit_profile_confirm_pin", this.widget.getRenderable().getId(), null);
                return;
            }
            // Without SCA the form finishes and then success is shown. Both happen only when the
            // response carries additions and no challenge.
            EventHelper.publish("bb.event.shared.form.finish");
            this.widget.showSuccessNotification();
        }
    }

    /**
     * The button goes back to ENABLED before the error dialog, letting the user submit again.
     */
    public void onError(Response error) {
        this.widget.applyButtonEditProfile.setState(ButtonState.ENABLED);
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
    }
}
