package com.galdalor.android.rendering.inner.identity.inputrequired;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.rendering.inner.identity.BBAuthenticator;
import com.galdalor.android.rendering.inner.identity.BBShowableAuthenticator;
import com.galdalor.android.utils.crypto.BBPKIUtils;
import com.galdalor.android.utils.net.response.Response;

import java.util.Map;

/**
 * {@link BBAuthenticator} that process required action by the Identity Service that is needed to proceed with
 * authentication. Required action is triggered during authorization and contains list of fields that need to be
 * submitted by the end user. It displays UI containing the fields and passes the entered values to its listener.
 *
 * @param <T>: Any {@link BBInputRequiredAuthenticatorView}.
 */
@Deprecated
@DoNotObfuscate
public class BBInputRequiredAuthenticator<T extends BBInputRequiredAuthenticatorView> extends
    BBAuthenticator<T, BBInputRequiredAuthenticatorDelegate, BBInputRequiredAuthenticatorListener> implements
    BBShowableAuthenticator, BBInputRequiredAuthenticatorContract {

    public BBInputRequiredAuthenticator(@Nullable Class<? extends NativeView> viewClass) {
        super(viewClass);
    }

    /**
     * This authenticator does no key handling, so it never supplies PKI utilities.
     */
    @Nullable
    @Override
    public BBPKIUtils getPKIUtils() {
        return null;
    }

    /**
     * The context must be stored before start(), because start() uses it to build the view.
     */
    @Override
    public void load(@NonNull Context context, @NonNull Renderable renderer, @NonNull ViewGroup container) {
        this.context = context;
        this.start(renderer, container);
    }

    /**
     * The delegate must be set before this runs, since its fields are read right away to prompt
     * the user.
     */
    @Override
    public void start(@NonNull Renderable renderable, @NonNull ViewGroup container) {
        super.start(renderable, container);
        view = initializeView(context, renderable, container, this);
        view.promptUserForInput(getDelegate().getFields());
    }

    /**
     * Reports failure with code 3001. Closing the view is left to the listener.
     */
    @Override
    public void cancel() {
        Response response = new Response(BBIdentityErrorCodes.AUTHENTICATOR_CANCELLED_BY_USER, "User Cancelled");
        getListener().onInputRequiredFailed(response);
    }

    /**
     * Only forwards the values. The view stays open until requiredInputSaved or
     * errorSavingRequiredInput is called.
     */
    @Override
    public void submit(@NonNull Map<String, String> fieldKeyValues) {
        getListener().onInputProvided(fieldKeyValues);
    }

    /**
     * Both result callbacks need start() to have run first; otherwise view is null.
     */
    public void requiredInputSaved() {
        view.onAuthenticatorCompleted();
    }

    public void errorSavingRequiredInput(@NonNull Response response) {
        view.onAuthenticatorFailed(response);
    }
}
