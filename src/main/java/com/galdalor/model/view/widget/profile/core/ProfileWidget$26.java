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
 * Edit-profile listener whose failure path also calls the two ProfileWidget nest setters, unlike
 * ProfileWidget$27 to $29.
 */
public final class ProfileWidget$26 implements EditProfileListener {
    final ProfileWidget widget;

    public ProfileWidget$26(ProfileWidget widget) {
        this.widget = widget;
    }

    /**
     * The response is stored even when null. With additions present, SCA decides the route:
     * biometric if enabled in the soft token and available on the device, PIN confirmation by
     * navigation otherwise. Without SCA the form finishes and success is shown.
     */
    public void onSuccess(EditProfileResponse editProfileResponse) {
        this.widget.editProfileResponse = editProfileResponse;
        // A null response or missing additions ends here with no UI change, and the apply button
        // stays as it was.
        if (this.widget.editProfileResponse != null && this.widget.editProfileResponse.getAdditions() != null) {
            if (Boolean.valueOf(this.widget.editProfileResponse.getAdditions().getScaRequired()).booleanValue()) {
                if (ETSoftTokenWrapper.getInstance(((NativeRenderer) this.widget).context).isBiometricEnabled() && BiometricUtil.isBiometricAvailable(((NativeRenderer) this.widget).context)) {
                    this.widget.startBiometric();
                    return;
                }
                this.widget.registerConfirmPin();
                EventHelper.publishNavigationEvent("bb.event.edit.profile.confirm.edit_profile_confirm_pin", this.widget.getRenderable().getId(), null);
                return;
            }
            EventHelper.publish("bb.event.shared.form.finish");
            this.widget.showSuccessNotification();
        }
    }

    /**
     * The apply button is re-enabled first so the user can retry after the dialog.
     */
    public void onError(Response error) {
        this.widget.applyButtonEditProfile.setState(ButtonState.ENABLED);
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
        ProfileWidget._$$Nest$fputphoneAddressRequestGSM(this.widget);
        ProfileWidget._$$Nest$fputtypeOfChange(this.widget);
    }
}
