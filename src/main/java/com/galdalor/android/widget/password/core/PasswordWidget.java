/*
 * Controller for a password login widget. start builds the view with this object as its contract,
 * and authenticate forwards credentials to the platform's auth client. It puts itself in as the
 * auth listener, so each reply is first published as a platform event tagged with the renderable's
 * id and then passed on to the caller's listener. That listener is kept in a field between the
 * request and the reply. start has to run before any event is published, since publishing reads
 * renderable.
 */
package com.galdalor.android.widget.password.core;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.clients.auth.AuthClient;
import com.galdalor.android.clients.auth.PasswordAuthClient;
import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.password.R;
import com.galdalor.android.widget.password.core.contract.PasswordContract;
import com.galdalor.android.widget.password.core.contract.PasswordView;

import java.util.List;
import java.util.Map;

/**
 * This is the default implementation for the Password Widget. If custom design is required,
 * widget can referenced as {@link PasswordWidget<PasswordView>}
 */
public class PasswordWidget<T extends PasswordView> extends NativeRenderer<T> implements PasswordContract, PasswordAuthListener {

    private static final String TAG = "PasswordWidget";

    private final Backbase backbase;
    //Using a reference to the listener to bounce back any authentication reply
    private PasswordAuthListener passwordAuthListener;

    public static final String EVENT_AUTHENTICATED = "bb.event.password.authenticated";
    public static final String EVENT_AUTHENTICATION_ERROR = "bb.event.password.error";
    public static final String EVENT_FORGOT_CREDENTIALS = "bb.action.password.forgot";

    public PasswordWidget(@NonNull final Context context) {
        this.context = context;
        //Get reference to Backbase singleton
        backbase = Backbase.getInstance();
    }

    @Override
    public void start(final Renderable renderable, final ViewGroup parentView) {
        this.renderable = renderable;
        view = initializeView(context, renderable, parentView, this);
    }

    @Override
    public void resume() {
        super.resume();
        sendItemLoadedEvent(renderable);
    }

    @Override
    public void authenticate(final char[] username, final char[] password, final Map<String, String> body, final PasswordAuthListener listener, final String... scopes) {
        // The older overload delegates with no extra headers.
        this.authenticate(username, password, body, null, listener, scopes);
    }

    @Override
    public void authenticate(final char[] username, final char[] password, final Map<String, String> body, final Map<String, String> headers, final PasswordAuthListener passwordAuthListener, final String... scopes) {
        //Get the Auth client from the Backbase singleton
        final AuthClient authClient = backbase.getAuthClient();
        // Stored before dispatch because the replies arrive later in onAuthSuccess or onAuthError.
        // A later call overwrites it, so only the most recent caller's listener receives replies.
        this.passwordAuthListener = passwordAuthListener;
        //Using `instanceof` because we can't rely on the auth client generic type does to be PasswordAuthClient
        if (authClient instanceof PasswordAuthClient) {
            //We're now guaranteed to have a cast working
            ((PasswordAuthClient) authClient).authenticate(username, password, body, headers, this, scopes);
        } else {
            // When the auth client is not a password client, the failure goes straight to the
            // caller's listener as a response with code -1, and the error event is not published.
            BBLogger.warning(TAG, context.getString(R.string.wl_not_implementing_passwordAuthClient));
            //return response ...
            passwordAuthListener.onAuthError(new Response(-1, context.getString(R.string.wl_not_implementing_passwordAuthClient)));
        }
    }

    @Override
    public void forgotCredentials() {
        Backbase.getInstance().publishEvent(EVENT_FORGOT_CREDENTIALS, renderable.getId(), null);
    }

    @Override
    public void stop() {
        super.stop();
        // Guarded because the view may not exist, for example when start has not run.
        if (getView() != null) {
            getView().onStop();
        }
    }

    @Override
    public void onAuthSuccess(final Map<String, List<String>> headers) {
        // The event goes out with no payload before the headers are forwarded unchanged.
        backbase.publishEvent(EVENT_AUTHENTICATED, renderable.getId(), null);
        passwordAuthListener.onAuthSuccess(headers);
    }

    @Override
    public void onAuthError(final Response response) {
        // Unlike on success, the error event carries the response itself as its payload.
        backbase.publishEvent(EVENT_AUTHENTICATION_ERROR, renderable.getId(), response);
        passwordAuthListener.onAuthError(response);
    }

    @Override
    public Renderable getRenderable() {
        return renderable;
    }

    @Override
    public Bundle saveInstanceState(final Bundle savedInstanceState) {
        // No widget state is saved; the bundle is returned as given.
        return savedInstanceState;
    }

    @Override
    public void restoreInstanceState(final Bundle restoreInstanceState) {

    }

}
