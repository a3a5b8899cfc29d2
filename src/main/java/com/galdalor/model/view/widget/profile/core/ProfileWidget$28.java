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
 * Same success and failure handling as ProfileWidget$27.
 */
public final class ProfileWidget$28 implements EditProfileListener {
    final ProfileWidget widget;

    public ProfileWidget$28(ProfileWidget widget) {
        this.widget = widget;
    }

    public void onSuccess(EditProfileResponse editProfileResponse) {
        this.widget.editProfileResponse = editProfileResponse;
        // With a null response or null additions nothing further happens, and the apply button is
        // not re-enabled.
        if (this.widget.editProfileResponse != null && this.widget.editProfileResponse.getAdditions() != null) {
            // The SCA flag picks the confirmation route. Biometric needs both isBiometricEnabled
            // and isBiometricAvailable; any other case falls back to PIN.
            if (Boolean.valueOf(this.widget.editProfileResponse.getAdditions().getScaRequired()).booleanValue()) {
                if (ETSoftTokenWrapper.getInstance(((NativeRenderer) this.widget).context).isBiometricEnabled() && BiometricUtil.isBiometricAvailable(((NativeRenderer) this.widget).context)) {
                    this.widget.startBiometric();
                    return;
                }
                // The PIN confirmation is registered before the navigation event that opens its
                // screen.
                this.widget.registerConfirmPin();
                EventHelper.publishNavigationEvent("bb.event.edit.profile.confirm.edit_profile_confirm_pin", this.widget.getRenderable().getId(), null);
                return;
            }
            EventHelper.publish("bb.event.shared.form.finish");
            this.widget.showSuccessNotification();
        }
    }

    /**
     * Only the failure path re-enables the apply button.
     */
    public void onError(Response error) {
        this.widget.applyButtonEditProfile.setState(ButtonState.ENABLED);
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
    }
}
