package com.galdalor.model;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.networking.error.ErrorResponseListener;
import com.galdalor.android.core.networking.error.ErrorResponseResolver;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.RemoteAuthClientPRODUAT;
import com.galdalor.model.error.SessionTimeoutError;
import com.galdalor.model.util.LanguageUtil;
import com.microblink.MicroblinkSDK;
import com.galdalor.model.error.UnauthorizedErrorResponseResolver;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.util.GlideImageLoader;
import com.galdalor.model.view.widget.messagescenter.utils.MessageJourneyModuleKt;
import com.galdalor.model.view.widget.notification.NotificationsJourneyModuleKt;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.module.Module;

/**
 * The app's process: starts the SDK with the bundled configuration, registers the app's renderers,
 * clients, auth client and 401 resolver, starts the soft token and Koin, and keeps the session
 * timer that logs a signed-in user out after a while without interaction.
 */
public class BackbaseApplication extends Application {

    static final long SESSION_TIMEOUT_MILLIS = 5 * 60 * 1000L;

    private final Handler sessionHandler = new Handler(Looper.getMainLooper());
    private final Runnable sessionTimeout = this::onSessionTimeout;

    private UserRepository userRepository;
    private GlideImageLoader imageLoader;
    private boolean userLogin;
    private boolean sessionExpired;
    private boolean appInBackground;
    private boolean bannerRemoved;

    @Override
    public void onCreate() {
        super.onCreate();
        MicroblinkSDK.setApplicationContext(this);
        LanguageUtil.init(this);
        Backbase.initialize(this, Backbase.CONFIG_FILE_ASSETS_PATH, false);
        new RenderersManager().registerRenderers();
        new ClientsManager(this).registerClients();
        Backbase.getInstance().registerAuthClient(new RemoteAuthClientPRODUAT(this));
        registerErrorResponseResolvers();
        ETSoftTokenWrapper.getInstance(this).startApp();
        registerActivityLifecycleCallbacks(ActivityLifecycle.getInstance());
        userRepository = new UserRepository();
        imageLoader = new GlideImageLoader();
        reloadKoinModules();
    }

    /**
     * The 401 resolver unregisters itself after one use, so the app registers it again after each login.
     * A 401 of the login itself is a refused passcode, which the sign-in screen shows with the attempts
     * left: it goes to the login's own listener, not to the forced logout; so do 401s before sign-in.
     */
    public void registerErrorResponseResolvers() {
        final ErrorResponseResolver unauthorized = new UnauthorizedErrorResponseResolver(this);
        Backbase.getInstance().registerErrorResponseResolver(401, new ErrorResponseResolver() {
            @Override
            public boolean canHandleResponse(@NonNull Response response, @NonNull Request request) {
                boolean login = request.getUri() != null && request.getUri().getPath().endsWith("/auth/login");
                // Before sign-in there is no session to end: a 401 then is the request's own answer.
                return userLogin && !login && unauthorized.canHandleResponse(response, request);
            }

            @Override
            public void handleResponse(@NonNull Response response, @NonNull Request request, @NonNull ErrorResponseListener listener) {
                unauthorized.handleResponse(response, request, listener);
            }
        });
    }

    /** (Re)starts Koin with the app's modules; the origination journeys stop it and start their own. */
    public void reloadKoinModules() {
        if (GlobalContext.INSTANCE.getOrNull() != null) {
            DefaultContextExtKt.stopKoin();
        }
        DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, this);
            koin.modules(journeyModules());
            return Unit.INSTANCE;
        });
    }

    /** The Koin modules of the message and notification journeys. */
    private static List<Module> journeyModules() {
        return Arrays.asList(MessageJourneyModuleKt.getMessageModule(), NotificationsJourneyModuleKt.getNotificationsModule());
    }

    public void resetTimer() {
        sessionHandler.removeCallbacks(sessionTimeout);
        sessionHandler.postDelayed(sessionTimeout, SESSION_TIMEOUT_MILLIS);
    }

    private void onSessionTimeout() {
        if (!userLogin) {
            return;
        }
        if (appInBackground) {
            sessionExpired = true;
        } else {
            new SessionTimeoutError(this).handleResponse();
        }
    }

    public boolean isSessionExpired() {
        return sessionExpired;
    }

    public void setSessionExpired(boolean sessionExpired) {
        this.sessionExpired = sessionExpired;
    }

    public void setAppInBackground(boolean appInBackground) {
        this.appInBackground = appInBackground;
    }

    public boolean isUserLogin() {
        return userLogin;
    }

    public void setUserLogin(boolean userLogin) {
        this.userLogin = userLogin;
    }

    public boolean isBannerRemoved() {
        return bannerRemoved;
    }

    public UserRepository getUserRepository() {
        return userRepository;
    }

    public GlideImageLoader getImageLoader() {
        return imageLoader;
    }
}
