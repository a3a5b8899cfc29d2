/*
 * Drives an update-password step. start builds the view and at once prompts for a new password.
 * The confirmed password goes to the listener, and the result of saving it comes back through
 * errorSavingPassword or newPasswordSaved, which forward it to the view. load must set the context
 * before start, since the view is built from this.context.
 */
package com.galdalor.android.identity.requiredactions;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.BBAuthenticator;
import com.galdalor.android.rendering.inner.identity.BBShowableAuthenticator;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.utils.crypto.BBPKIUtils;
import com.galdalor.android.utils.net.response.Response;

@DoNotObfuscate
public class BBUpdatePasswordAuthenticator<T extends BBUpdatePasswordAuthenticatorView> extends BBAuthenticator<T, BBUpdatePasswordAuthenticatorDelegate, BBUpdatePasswordAuthenticatorListener> implements BBShowableAuthenticator, BBUpdatePasswordAuthenticatorContract {
    public BBUpdatePasswordAuthenticator(@Nullable Class<? extends NativeView> viewClass) {
        super(viewClass);
    }

    @Override
    @Nullable
    public BBPKIUtils getPKIUtils() {
        // This step signs nothing, so it offers no PKI utilities.
        return null;
    }

    @Override
    public void load(@NonNull Context context, @NonNull Renderable renderable, @NonNull ViewGroup viewGroup) {
        this.context = context;
        start(renderable, viewGroup);
    }

    @Override
    public void newPasswordConfirmed(String password) {
        // The password is passed on as received, with no check in this class.
        getListener().onNewPasswordConfirmed(password);
    }

    @Override
    public void start(@NonNull Renderable renderable, @NonNull ViewGroup viewGroup) {
        super.start(renderable, viewGroup);
        this.view = initializeView(this.context, renderable, viewGroup, this);
        ((BBUpdatePasswordAuthenticatorView) this.view).promptForNewPassword();
    }

    @Override
    public void userCancelled() {
        getListener().onUserCancelled();
    }

    public void errorSavingPassword(@NonNull Response response) {
        ((BBUpdatePasswordAuthenticatorView) this.view).onAuthenticatorFailed(response);
    }

    /**
     * Completion is reported only once the save is confirmed, not when the user confirms the
     * password.
     */
    public void newPasswordSaved() {
        ((BBUpdatePasswordAuthenticatorView) this.view).onAuthenticatorCompleted();
    }
}
