/*
 * Drives a terms-and-conditions required action. load keeps the context and calls start. start
 * builds the view and asks the delegate to fetch the terms. The user's accept, decline or cancel
 * goes straight to the listener. Four public callbacks at the end pass the fetched html, fetch or
 * save errors, and save completion to the view.
 */
package com.galdalor.android.rendering.inner.identity.requiredactions;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.BBAuthenticator;
import com.galdalor.android.rendering.inner.identity.BBShowableAuthenticator;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.utils.crypto.BBPKIUtils;
import com.galdalor.android.utils.net.response.Response;

@DoNotObfuscate
public class BBTermsAndConditionsAuthenticator<T extends BBTermsAndConditionsAuthenticatorView> extends BBAuthenticator<T, BBTermsAndConditionsAuthenticatorDelegate, BBTermsAndConditionsAuthenticatorListener> implements BBShowableAuthenticator, BBTermsAndConditionsAuthenticatorContract {
    public BBTermsAndConditionsAuthenticator(@Nullable Class<? extends NativeView> viewClass) {
        super(viewClass);
    }

    @Override
    @Nullable
    public BBPKIUtils getPKIUtils() {
        // null, because this authenticator uses no PKI utilities.
        return null;
    }

    @Override
    public void load(@NonNull Context context, @NonNull Renderable renderable, @NonNull ViewGroup viewGroup) {
        this.context = context;
        start(renderable, viewGroup);
    }

    @Override
    public void retry() {
        getDelegate().retryFetchingTermsAndConditions();
    }

    @Override
    public void start(@NonNull Renderable renderable, @NonNull ViewGroup viewGroup) {
        super.start(renderable, viewGroup);
        // Uses the context stored by load, so start relies on load having run first. The callbacks
        // below cast this view, so they rely on start having assigned it.
        this.view = initializeView(this.context, renderable, viewGroup, this);
        // Fetching starts only after the view is built, so the result callbacks have a view to
        // update. retry reuses the same delegate call.
        getDelegate().retryFetchingTermsAndConditions();
    }

    @Override
    public void termsAndConditionsAccepted() {
        getListener().onTermsAndConditionsAccepted();
    }

    @Override
    public void termsAndConditionsDeclined() {
        getListener().onTermsAndConditionsDeclined();
    }

    @Override
    public void userCancelled() {
        getListener().onUserCancelled();
    }

    public void errorFetchingTermsAndConditionsHtml(@NonNull Response response) {
        ((BBTermsAndConditionsAuthenticatorView) this.view).onAuthenticatorFailed(response);
    }

    public void errorSavingTermsAndConditions(@NonNull Response response) {
        ((BBTermsAndConditionsAuthenticatorView) this.view).onAuthenticatorFailed(response);
    }

    public void termsAndConditionsHtmlAvailable(@NonNull String html) {
        ((BBTermsAndConditionsAuthenticatorView) this.view).displayTermsAndConditionHtml(html);
    }

    public void termsAndConditionsSaved() {
        ((BBTermsAndConditionsAuthenticatorView) this.view).onAuthenticatorCompleted();
    }
}
