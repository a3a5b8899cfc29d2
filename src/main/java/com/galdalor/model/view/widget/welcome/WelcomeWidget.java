/*
 * Drives the welcome screen, turning the login, one-time-password and onboarding button clicks
 * into navigation events chosen by enrolment, biometric settings and a migrated token. Before a
 * biometric path publishes the biometric event, it parks the token PIN in in-memory storage, and
 * for the OTP button it also parks a flag. Broadcast receivers registered in resume and
 * unregistered in pause then read those items. From them they decide whether to log in with the
 * PIN, open the OTP generator, fall back to PIN entry or return to login. start records in
 * persistent storage that the screen was opened, and it sets the renderable whose id every handler
 * and receiver publishes with.
 */
package com.galdalor.model.view.widget.welcome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import co.taltevio.nlb.TokenMigrationUtil;

import com.galdalor.android.Backbase;
import com.galdalor.android.clients.auth.AuthClient;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.memory.InMemoryStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.passcode.core.client.PasscodeAuthClient;
import com.galdalor.android.widget.passcode.core.client.PasscodeAuthListener;
import com.galdalor.model.R;
import com.galdalor.model.client.authfailed.AuthFailedUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.crypto.biometric.BiometricParamsFactory;
import com.galdalor.model.util.crypto.biometric.BiometricParamsType;
import com.galdalor.model.util.crypto.biometric.BiometricUtil;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.alertdialog.AlertDialogBlockUser;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;

import java.util.concurrent.TimeUnit;

public class WelcomeWidget extends NativeRenderer<WelcomeWidgetView> implements NativeContract {

    /**
     * Storage key under which the token PIN waits between a biometric prompt and its result
     * receiver.
     */
    private static final String BIOMETRIC_PIN_VALUE = "bb.key.biometric.value";
    /**
     * The presence of this key marks the pending biometric prompt as started by the OTP button
     * rather than by login; receivers test only whether it is non-null.
     */
    private static final String BIOMETRIC_PIN_OTP_KEY = "bb.evemt.shared.biometric.otp";
    private static final String BIOMETRIC = "bb.event.shared.biometric";
    private static final String LOGIN = "bb.event.enrollment.login";
    private static final String GETTING_STARTED = "bb.event.welcome.getting-started";
    private static final String ENTER_PIN = "bb.event.password.enter_pin";
    private static final String AUTHENTICATED = "bb.event.passcode.authenticated";
    private static final String ACTION_OPEN_ENTER_PIN_FROM_ONE_TIME_PASSWORD =
            "bb.action.open.enter.pin.from.one.time.password";
    private static final String ACTION_UPDATE_BUTTON_LOGIN_STATE = "bb.action.update.button.login.state";
    private static final String BIOMETRIC_SUCCESS = "bb.event.shared.biometric.success";
    private static final String BIOMETRIC_ERROR = "bb.event.shared.biometric.error";
    private static final String BIOMETRIC_USE_PIN = "bb.event.shared.biometric.use_pin";
    private static final String BIOMETRIC_ERROR_TO_MANY_ATTEMPTS = "bb.event.shared.biometric.too.many.attempts";
    private static final String BIOMETRIC_ERROR_TO_MANY_ATTEMPTS_CLOSE_BIOMETRIC = "bb.event.shared.biometric.close";
    private static final String ACTION_ONE_TIME_PASSWORD_GENERATE_OTP_OPEN =
            "bb.action.one.time.passsword.generate.otp.open";
    private static final String TOOLBAR_SHOW_CHAT_EVENT = "bb.enrolment.toolbar.show.chat.icon";
    private static final String WELCOME_OPENED = "welcomeOpened";
    /**
     * Converted to 2000 ms for the delay between publishing the close event and the login event
     * after too many attempts.
     */
    private static final long TIME_OFFSET_FOR_EVENT_DELAY_SECONDS = 2L;

    private final PasscodeAuthClient passcodeAuthClient;
    /**
     * In-memory storage shared by the click handlers and the receivers; it is the only channel for
     * the PIN and the OTP flag.
     */
    private final StorageComponent storageComponent;
    private final TokenMigrationUtil tokenMigrationUtil;
    /**
     * Assigned only in start, and null when no persistent storage plugin is registered.
     */
    private BBStorage bbStorage;
    /**
     * Each receiver is a single instance, so the object that resume registers is the same one that
     * pause or destroy unregisters.
     */
    private final OpenEnterPin openEnterPin = new OpenEnterPin();
    private final RefreshLoginButtonStateReceiver refreshLoginButtonStateReceiver =
            new RefreshLoginButtonStateReceiver();
    private final BiometricResultSuccessReceiver biometricResultSuccessReceiver =
            new BiometricResultSuccessReceiver();
    private final BiometricResultErrorReceiver biometricResultErrorReceiver =
            new BiometricResultErrorReceiver();
    private final BiometricResultUsePinReceiver biometricResultUsePinReceiver =
            new BiometricResultUsePinReceiver();
    private final BiometricResultErrorToManyAttemptsReceiver biometricResultErrorToManyAttemptsReceiver =
            new BiometricResultErrorToManyAttemptsReceiver();

    /**
     * The cast requires the registered auth client to be a PasscodeAuthClient; any other non-null
     * type throws ClassCastException here.
     */
    public WelcomeWidget(final @NonNull Context context) {
        super();
        // Sets the inherited context field that every click handler and loginWithPin use.
        this.context = context;
        passcodeAuthClient = (PasscodeAuthClient) Backbase.getInstance().getAuthClient();
        storageComponent = Backbase.getInstance().getRegisteredPlugin(InMemoryStorage.class).getStorageComponent();
        tokenMigrationUtil = TokenMigrationUtil.getInstance(context);
    }

    @Override
    public void destroy() {
        // Only the button-state receiver is removed here, because pause removes the other five.
        Backbase.getInstance().unregisterObserver(refreshLoginButtonStateReceiver);
        super.destroy();
    }

    public void getClickBecomeANlbCustomer(final CustomButton customButton) {
        openOnBoarding(context);
        // The button is re-enabled right after the link is launched.
        customButton.setState(ButtonState.ENABLED);
    }

    /**
     * Routes login. An enrolled user with biometrics enabled and available gets the biometric
     * prompt. Any other enrolled user, or a non-enrolled user with a migrated token, goes to
     * LOGIN. Everyone else goes to GETTING_STARTED. Every branch re-enables the button.
     */
    public void getClickLogin(final CustomButton customButton) {
        if (passcodeAuthClient.isEnrolled()) {
            if (ETSoftTokenWrapper.getInstance(context).isBiometricEnabled()) {
                if (BiometricUtil.isBiometricAvailable(context)) {
                    // The success receiver later reads this PIN, turns it into a char array for
                    // authentication and then removes it.
                    storageComponent.setItem(BIOMETRIC_PIN_VALUE, ETSoftTokenWrapper.getInstance(context).getPin());
                    // An OTP flag left by a prompt that ended in an error must not send this
                    // login to the OTP generator.
                    storageComponent.removeItem(BIOMETRIC_PIN_OTP_KEY);
                    customButton.setState(ButtonState.ENABLED);
                    EventHelper.publishNavigationEvent(BIOMETRIC, renderable.getId(), BiometricParamsFactory
                            .getBiometricParams(context, BiometricParamsType.LOGIN));
                } else {
                    customButton.setState(ButtonState.ENABLED);
                    EventHelper.publishNavigationEvent(LOGIN, renderable.getId());
                }
            } else {
                customButton.setState(ButtonState.ENABLED);
                EventHelper.publishNavigationEvent(LOGIN, renderable.getId());
            }
        } else {
            if (tokenMigrationUtil.doesTokenExists()) {
                customButton.setState(ButtonState.ENABLED);
                EventHelper.publishNavigationEvent(LOGIN, renderable.getId());
            } else {
                customButton.setState(ButtonState.ENABLED);
                EventHelper.publishNavigationEvent(GETTING_STARTED, renderable.getId());
            }
        }
    }

    /**
     * When biometrics are usable, this stores the PIN and the OTP flag, so that a successful
     * prompt opens the OTP generator instead of logging in. Otherwise it goes straight to PIN
     * entry.
     */
    public void getClickOTP(final CustomButton customButton) {
        if (ETSoftTokenWrapper.getInstance(context).isBiometricEnabled()
                && BiometricUtil.isBiometricAvailable(context)) {
            storageComponent.setItem(BIOMETRIC_PIN_VALUE, ETSoftTokenWrapper.getInstance(context).getPin());
            // The button id is stored only so that the key exists; no receiver reads its value.
            storageComponent.setItem(BIOMETRIC_PIN_OTP_KEY, String.valueOf(customButton.getId()));
            customButton.setState(ButtonState.ENABLED);
            EventHelper.publishNavigationEvent(BIOMETRIC, renderable.getId(), BiometricParamsFactory
                    .getBiometricParams(context, BiometricParamsType.LOGIN));
        } else {
            EventHelper.publishNavigationEvent(ENTER_PIN, renderable.getId(), null);
            customButton.setState(ButtonState.ENABLED);
        }
    }

    @Override
    public Renderable getRenderable() {
        return renderable;
    }

    /**
     * Does nothing when the registered auth client is not a PasscodeAuthClient. On success it
     * publishes AUTHENTICATED with this screen's renderable id.
     */
    public void loginWithPin(final char[] pin) {
        final AuthClient authClient = Backbase.getInstance().getAuthClient();
        if (authClient instanceof PasscodeAuthClient) {
            ((PasscodeAuthClient) authClient).authenticate(pin, new PasscodeAuthListener() {

                @Override
                public void onError(Response response) {
                    // A null error response shows no dialog, so that failure has no visible
                    // effect.
                    if (response != null) {
                        AlertDialogBlockUser.showDialog(context,
                                AuthFailedUtil.getErrorTitle(context, response),
                                AuthFailedUtil.getErrorMessage(context, response));
                    }
                }

                @Override
                public void onSuccess() {
                    EventHelper.publishNavigationEvent(AUTHENTICATED, getRenderable().getId(), null);
                }
            });
        }
    }

    public void openOnBoarding(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.on_boarding_link))));
    }

    @Override
    public void pause() {
        // Unregisters five receivers, so biometric results and OTP requests that arrive while
        // paused are not handled. The button-state receiver stays registered until destroy.
        super.pause();
        Backbase.getInstance().unregisterObserver(openEnterPin);
        Backbase.getInstance().unregisterObserver(biometricResultSuccessReceiver);
        Backbase.getInstance().unregisterObserver(biometricResultErrorReceiver);
        Backbase.getInstance().unregisterObserver(biometricResultUsePinReceiver);
        Backbase.getInstance().unregisterObserver(biometricResultErrorToManyAttemptsReceiver);
    }

    @Override
    public void resume() {
        super.resume();
        // Re-registers on every resume, pairing with the unregistration in pause.
        Backbase.getInstance().registerObserver(ACTION_OPEN_ENTER_PIN_FROM_ONE_TIME_PASSWORD, openEnterPin);
        Backbase.getInstance().registerObserver(ACTION_UPDATE_BUTTON_LOGIN_STATE, refreshLoginButtonStateReceiver);
        Backbase.getInstance().registerObserver(BIOMETRIC_SUCCESS, biometricResultSuccessReceiver);
        Backbase.getInstance().registerObserver(BIOMETRIC_ERROR, biometricResultErrorReceiver);
        Backbase.getInstance().registerObserver(BIOMETRIC_USE_PIN, biometricResultUsePinReceiver);
        Backbase.getInstance().registerObserver(BIOMETRIC_ERROR_TO_MANY_ATTEMPTS,
                biometricResultErrorToManyAttemptsReceiver);
        // Asks the toolbar to show its chat icon each time the screen resumes.
        EventHelper.publish(TOOLBAR_SHOW_CHAT_EVENT);
    }

    @Override
    public void start(final Renderable renderable, final ViewGroup viewGroup) {
        //Mark that the welcome screen has been opened
        final Backbase backbase = Backbase.getInstance();
        bbStorage = backbase.getRegisteredPlugin(PersistentStorage.class);
        // Without the persistent storage plugin, the opened flag is simply not written and the
        // screen still renders.
        if (bbStorage != null) {
            bbStorage.getStorageComponent().setItem(WELCOME_OPENED, "true");
        }
        initializeView(context, renderable, viewGroup, this);
        // Click handlers and receivers call renderable.getId(), so they depend on this assignment.
        this.renderable = renderable;
    }

    public void startAnonymusChat(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.nlb_cocos_prod_in_chat))));
    }

    /**
     * Clears only the PIN on a biometric error. A leftover OTP flag is cleared by the next login
     * click before it prompts again.
     */
    public final class BiometricResultErrorReceiver extends BroadcastReceiver {

        private BiometricResultErrorReceiver() {
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            //remove stored pin on error
            storageComponent.removeItem(BIOMETRIC_PIN_VALUE);
        }
    }

    /**
     * After too many failed attempts, clears both stored items, asks the biometric screen to close
     * and then sends the user to LOGIN after the delay.
     */
    public final class BiometricResultErrorToManyAttemptsReceiver extends BroadcastReceiver {

        private BiometricResultErrorToManyAttemptsReceiver() {
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            //remove stored pin on error
            storageComponent.removeItem(BIOMETRIC_PIN_VALUE);
            storageComponent.removeItem(BIOMETRIC_PIN_OTP_KEY);
            EventHelper.publish(BIOMETRIC_ERROR_TO_MANY_ATTEMPTS_CLOSE_BIOMETRIC);
            // new Handler() binds to the looper of the calling thread, so onReceive must run on a
            // thread that has one.
            new Handler().postDelayed(this::publishLoginEvent,
                    TimeUnit.SECONDS.toMillis(TIME_OFFSET_FOR_EVENT_DELAY_SECONDS));
        }

        private void publishLoginEvent() {
            EventHelper.publishNavigationEvent(LOGIN, renderable.getId());
        }
    }

    public final class BiometricResultSuccessReceiver extends BroadcastReceiver {

        private BiometricResultSuccessReceiver() {
        }

        /**
         * An OTP-started prompt clears the flag and opens the OTP generator, leaving the PIN in
         * storage. A login-started prompt authenticates with the stored PIN and then removes it.
         */
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (storageComponent.getItem(BIOMETRIC_PIN_OTP_KEY) != null) {
                storageComponent.removeItem(BIOMETRIC_PIN_OTP_KEY);
                EventHelper.publishNavigationEvent(ACTION_ONE_TIME_PASSWORD_GENERATE_OTP_OPEN, renderable.getId());
            } else {
                // Needs the PIN stored by getClickLogin. It is read before removal, so a later
                // result for the same prompt finds no PIN.
                loginWithPin(storageComponent.getItem(BIOMETRIC_PIN_VALUE).toCharArray());
                //remove stored pin once it has been used
                storageComponent.removeItem(BIOMETRIC_PIN_VALUE);
            }
        }
    }

    public final class BiometricResultUsePinReceiver extends BroadcastReceiver {

        private BiometricResultUsePinReceiver() {
        }

        /**
         * An OTP-started prompt falls back to PIN entry and keeps the stored PIN. A login-started
         * prompt drops the PIN and returns to LOGIN.
         */
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (storageComponent.getItem(BIOMETRIC_PIN_OTP_KEY) != null) {
                storageComponent.removeItem(BIOMETRIC_PIN_OTP_KEY);
                EventHelper.publishNavigationEvent(ENTER_PIN, renderable.getId(), null);
            } else {
                storageComponent.removeItem(BIOMETRIC_PIN_VALUE);
                EventHelper.publishNavigationEvent(LOGIN, renderable.getId());
            }
        }
    }

    public final class RefreshLoginButtonStateReceiver extends BroadcastReceiver {

        private RefreshLoginButtonStateReceiver() {
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Reacts to the button-state action by asking the view to show the biometric-changed
            // dialog.
            getView().showBiometricChangedDialog();
        }
    }

    public final class OpenEnterPin extends BroadcastReceiver {

        private OpenEnterPin() {
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Forwards the open-PIN request raised from the one-time-password flow as an ENTER_PIN
            // navigation with no parameters.
            EventHelper.publishNavigationEvent(ENTER_PIN, renderable.getId(), null);
        }
    }
}
