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
 * Edit-profile listener with the same flow as ProfileWidget$26, except that failure does not call
 * the nest setters.
 */
public final class ProfileWidget$27 implements EditProfileListener {
    final ProfileWidget widget;

    public ProfileWidget$27(ProfileWidget widget) {
        this.widget = widget;
    }

    /**
     * The response is stored on the widget before any branch, even when null.
     */
    public void onSuccess(EditProfileResponse editProfileResponse) {
        this.widget.editProfileResponse = editProfileResponse;
        if (this.widget.editProfileResponse != null && this.widget.editProfileResponse.getAdditions() != null) {
            // When SCA is required, biometric is used only if the soft-token setting and device
            // support both hold. Otherwise the PIN screen opens through a navigation event.
            if (Boolean.valueOf(this.widget.editProfileResponse.getAdditions().getScaRequired()).booleanValue()) {
                if (ETSoftTokenWrapper.getInstance(((NativeRenderer) this.widget).context).isBiometricEnabled() && BiometricUtil.isBiometricAvailable(((NativeRenderer) this.widget).context)) {
                    this.widget.startBiometric();
                    return;
                }
                this.widget.registerConfirmPin();
                EventHelper.publishNavigationEvent("bb.event.edit.profile.confirm.edit_profile_confirm_pin", this.widget.getRenderable().getId(), null);
                return;
            }
            // Without SCA the form is finished before the success notification.
            EventHelper.publish("bb.event.shared.form.finish");
            this.widget.showSuccessNotification();
        }
    }

    /**
     * Re-enables the apply button so the edit can be retried, then logs and shows the error.
     */
    public void onError(Response error) {
        this.widget.applyButtonEditProfile.setState(ButtonState.ENABLED);
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
    }
}
