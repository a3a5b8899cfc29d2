package com.galdalor.model.view.widget.profile.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.insurances.model.UpdateUserProfileSettingsListener;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;

/**
 * Saves a toggle setting and keeps the value it had before the call, so a failure can undo it.
 */
public final class ProfileWidget$23 implements UpdateUserProfileSettingsListener {
    final Boolean beforeAPIChangeState;
    final ProfileWidget widget;

    public ProfileWidget$23(ProfileWidget widget, Boolean bool) {
        this.widget = widget;
        this.beforeAPIChangeState = bool;
    }

    /**
     * Only codes 200–299 hide the loader and show the elements. Another success code leaves the
     * loader showing.
     */
    public void onSuccess(int responseCode) {
        if (responseCode >= 200 && responseCode < 300) {
            ((ProfileView) this.widget.getView()).hideLoader();
            ((ProfileView) this.widget.getView()).showElements();
        }
    }

    /**
     * On failure the screen is restored first, then the error is shown and the toggle reverted.
     */
    public void onError(Response error) {
        ((ProfileView) this.widget.getView()).hideLoader();
        ((ProfileView) this.widget.getView()).showElements();
        BBLogger.error(ProfileWidget.TAG, error.getErrorMessage());
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, error);
        // Revert the toggle to the state it had before the failed update
        ((ProfileView) this.widget.getView()).restoreButtonState(this.beforeAPIChangeState);
    }
}
