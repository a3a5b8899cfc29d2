/*
 * Entry screen for a deep link that carries a PSD2 consent or payment-request id. It clears
 * earlier PSD2 values from persistent storage. When the button is tapped it saves the link's host
 * and id and, for an enrolled passcode user, either starts biometric login or logs out. The four
 * nested receivers handle the shared biometric flow's result events; they are registered in
 * onResume and unregistered in onPause. On success, the PIN parked in in-memory storage under
 * "bb.key.biometric.value" goes to loginWithPin, and every result path removes that parked PIN.
 */
package com.galdalor.model.view.psd2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.galdalor.android.Backbase;
import com.galdalor.android.clients.auth.AuthClient;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.StorageComponent;
import com.galdalor.android.plugins.storage.memory.InMemoryStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.passcode.core.client.PasscodeAuthClient;
import com.galdalor.android.widget.passcode.core.client.PasscodeAuthListener;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.client.authfailed.AuthFailedUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.crypto.biometric.BiometricParamsFactory;
import com.galdalor.model.util.crypto.biometric.BiometricParamsType;
import com.galdalor.model.util.crypto.biometric.BiometricUtil;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.activity.BaseActivity;
import com.galdalor.model.view.activity.EnrollmentActivity;
import com.galdalor.model.view.alertdialog.AlertDialogBlockUser;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.util.ActivityUtil;
import com.google.android.material.appbar.AppBarLayout;

public class Psd2Activity extends BaseActivity {

    /**
     * Set to this in onCreate; the passcode listener callbacks use it to show dialogs and to start
     * the enrollment activity.
     */
    Context context;

    private final BiometricResultSuccessReceiver biometricResultSuccessReceiver = new BiometricResultSuccessReceiver();
    private final BiometricResultErrorReceiver biometricResultErrorReceiver = new BiometricResultErrorReceiver();
    private final BiometricResultUsePinReceiver biometricResultUsePinReceiver = new BiometricResultUsePinReceiver();
    private final BiometricResultErrorToManyAttemptsReceiver biometricResultErrorToManyAttemptsReceiver = new BiometricResultErrorToManyAttemptsReceiver();

    Backbase backbase = Backbase.getInstance();
    /**
     * In-memory storage holds the PIN only between starting the biometric prompt and its result
     * event; the persistent storage below holds the PSD2 values.
     */
    private final StorageComponent storageComponent = Backbase.getInstance().getRegisteredPlugin(InMemoryStorage.class).getStorageComponent();
    BBStorage bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_psd2_start);

        CustomButton btnPsd2RedirectToLogin = findViewById(R.id.btnPsd2RedirectToLogin);

        // Without link data there is no type or id to read, so the activity closes.
        if (this.getIntent().getData() == null) {
            finish();
        }

        // Clears values left by an earlier PSD2 launch so a stale type, id or biometric flag is
        // not carried into this one; "psdBiometricIsOk" is set again only after a successful PIN
        // login.
        bbStorage.getStorageComponent().removeItem("psd2Type");
        bbStorage.getStorageComponent().removeItem("psd2Id");
        bbStorage.getStorageComponent().removeItem("shouldRemove");
        bbStorage.getStorageComponent().removeItem("psdBiometricIsOk");


        ((BackbaseApplication) getApplicationContext()).reloadKoinModules();

        btnPsd2RedirectToLogin.setOnClickListener(view -> {
            Uri data = this.getIntent().getData();
            // The link host becomes the PSD2 type; for example, a link with host h and query
            // consentId=42&paymentRequestId=7 stores type h and id 42.
            String paramName = data.getHost();
            String psd2Id = "";
            // consentId wins over paymentRequestId; if neither is present, an empty string is
            // stored as the id.
            if (!TextUtils.isEmpty(data.getQueryParameter("consentId"))) {
                psd2Id = data.getQueryParameter("consentId");
            } else if (!TextUtils.isEmpty(data.getQueryParameter("paymentRequestId"))) {
                psd2Id = data.getQueryParameter("paymentRequestId");
            }

            bbStorage.getStorageComponent().setItem("psd2Type", paramName);
            bbStorage.getStorageComponent().setItem("psd2Id", psd2Id);
            bbStorage.getStorageComponent().setItem("shouldRemove", "1");

            AuthClient authClient = Backbase.getInstance().getAuthClient();
            // Only an enrolled passcode user goes further; for anyone else the tap only stores the
            // PSD2 values.
            if ((authClient instanceof PasscodeAuthClient)
                    && ((PasscodeAuthClient) authClient).isEnrolled()) {
                // Biometrics must be enabled in the soft-token wrapper and also available on the
                // device; if either check fails, the user is logged out instead.
                if (ETSoftTokenWrapper.getInstance(this).isBiometricEnabled() && BiometricUtil.isBiometricAvailable(this)) {
                    // The PIN is parked in in-memory storage so BiometricResultSuccessReceiver can
                    // log in with it once the prompt reports success.
                    storageComponent.setItem("bb.key.biometric.value", ETSoftTokenWrapper.getInstance(this).getPin());

                    // Opens the shared biometric flow with login parameters; its outcome comes
                    // back as one of the four events registered in onResume.
                    EventHelper.publishNavigationEvent("bb.event.shared.biometric",
                            null, BiometricParamsFactory.getBiometricParams(this, BiometricParamsType.LOGIN));
                } else {
                    ActivityUtil.logout(this);
                }
            }
        });
    }

    @Override
    public int getPermissionsRequestCode() {
        return 0;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return null;
    }

    @Override
    public void onNavigateToRootActivity(String s) {

    }

    /**
     * Authenticates with the given PIN through the passcode client and does nothing if the auth
     * client is of another type. On failure it shows a blocking dialog whose title and message are
     * built from the response, unless the response is null. On success it sets the biometric flag
     * and starts the enrollment activity.
     */
    public void loginWithPin(char[] pin) {

        AuthClient authClient = Backbase.getInstance().getAuthClient();
        if ((authClient instanceof PasscodeAuthClient)) {
            PasscodeAuthClient passcodeAuthClient = (PasscodeAuthClient) authClient;

            passcodeAuthClient.authenticate(pin, new PasscodeAuthListener() {
                @Override
                public void onError(Response response) {
                    if (response != null) {
                        AlertDialogBlockUser.showDialog(context,
                                AuthFailedUtil.getErrorTitle(context, response),
                                AuthFailedUtil.getErrorMessage(context, response));
                    }
                }

                @Override
                public void onSuccess() {
                    // Stored as "1" in persistent storage and cleared again the next time this
                    // activity is created.
                    bbStorage.getStorageComponent().setItem("psdBiometricIsOk", "1");

                    Intent psd2EnrollmentIntent = new Intent(context, EnrollmentActivity.class);
                    context.startActivity(psd2EnrollmentIntent);
                }
            });
        }
    }

    /**
     * The user chose PIN entry instead, so the parked PIN is dropped and the user is logged out.
     */
    public final class BiometricResultUsePinReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            storageComponent.removeItem("bb.key.biometric.value");
            ActivityUtil.logout(context);
        }
    }

    /**
     * A biometric error only drops the parked PIN and leaves the screen open.
     */
    public final class BiometricResultErrorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            storageComponent.removeItem("bb.key.biometric.value");
        }
    }

    public final class BiometricResultSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the parked PIN and then removes it, so it stays in memory for a single login
            // attempt.
            loginWithPin(storageComponent.getItem("bb.key.biometric.value").toCharArray());
            storageComponent.removeItem("bb.key.biometric.value");
        }
    }

    /**
     * Too many attempts: clears the parked PIN and the OTP entry, publishes the close event for
     * the biometric UI, and logs out after 2000 ms.
     */
    public final class BiometricResultErrorToManyAttemptsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            storageComponent.removeItem("bb.key.biometric.value");
            storageComponent.removeItem("bb.evemt.shared.biometric.otp");

            EventHelper.publish("bb.event.shared.biometric.close");

            new Handler().postDelayed(() -> ActivityUtil.logout(context), 2000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // This mirrors the registration in onResume, so results that arrive while the activity is
        // paused reach none of these receivers.
        Backbase.getInstance().unregisterObserver(biometricResultSuccessReceiver);
        Backbase.getInstance().unregisterObserver(biometricResultErrorReceiver);
        Backbase.getInstance().unregisterObserver(biometricResultUsePinReceiver);
        Backbase.getInstance().unregisterObserver(biometricResultErrorToManyAttemptsReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        Backbase.getInstance().registerObserver("bb.event.shared.biometric.success", biometricResultSuccessReceiver);
        Backbase.getInstance().registerObserver("bb.event.shared.biometric.error", biometricResultErrorReceiver);
        Backbase.getInstance().registerObserver("bb.event.shared.biometric.use_pin", biometricResultUsePinReceiver);
        Backbase.getInstance().registerObserver("bb.event.shared.biometric.too.many.attempts", biometricResultErrorToManyAttemptsReceiver);
    }
}
