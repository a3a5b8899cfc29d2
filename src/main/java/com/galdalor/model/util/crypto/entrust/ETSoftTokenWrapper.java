/*
 * Wraps a soft-token SDK in a process-wide singleton and keeps enrollment state in preferences
 * through PreferenceCryptoUtil. The identity is stored under two layers: saveIdentity encodes it,
 * encrypts it through PlatformDelegate, Base64-encodes it and then AES-encrypts it with the
 * caller's password and a stored salt. getIdentity undoes these steps in reverse order. Most read
 * methods catch failures and return a fallback value instead of throwing: a placeholder identity,
 * an empty OTP, a random PIN, a zero serial number or false flags. registerSDK starts a
 * CreateRegistrationIdentity task whose result reaches the caller's callback.
 */
package com.galdalor.model.util.crypto.entrust;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.galdalor.android.core.errorhandling.MissingConfigurationException;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.galdalor.model.util.crypto.CryptoAES;
import com.galdalor.model.util.crypto.CryptoUtil;
import com.galdalor.model.util.crypto.PreferenceCryptoUtil;
import com.galdalor.model.util.crypto.biometric.BiometricUtil;
import com.solrator.identityGuard.mobile.sdk.EncodingUtils;
import com.solrator.identityGuard.mobile.sdk.Identity;
import com.solrator.identityGuard.mobile.sdk.OfflineTransactionUrlParams;
import com.solrator.identityGuard.mobile.sdk.PlatformDelegate;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.solrator.identityGuard.mobile.sdk.TransactionProvider;
import com.solrator.identityGuard.mobile.sdk.TransactionResponse;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.ThirdPartyTokenManagerFactory;

import java.security.SecureRandom;
import java.util.Random;

public final class ETSoftTokenWrapper {

    public interface GenerateChallengeCallback {
        void onGenerateChallengeCallback(Transaction transaction);
    }

    private static final String TAG = ETSoftTokenWrapper.class.getSimpleName();
    @SuppressLint("StaticFieldLeak")
    private static ETSoftTokenWrapper instance = null;
    /**
     * Static but assigned in the constructor, so getAddress's fallback is null until getInstance
     * has created the instance.
     */
    private static String ADDRESS;

    private final PreferenceCryptoUtil preferenceCryptoUtil;
    private final Context context;
    /**
     * Held only in memory, set through saveIdentityTemp and not persisted.
     */
    private Identity tempIdentity;

    /** The token server: the configured server's "/igst" (config serverURL), else the vendor host. */
    public static String getAddress() {
        // Only MissingConfigurationException falls back to ADDRESS; any other exception from the
        // configuration lookup propagates.
        try {
            return BBConfigurationManager.getConfiguration().getExperienceConfiguration().getServerURL() + "/igst";
        } catch (MissingConfigurationException e) {
            return ADDRESS;
        }
    }

    /**
     * Builds a placeholder identity from the saved serial number, using its bytes as the seed, the
     * current device id and a fixed identity id; getIdentity returns it whenever the stored
     * identity cannot be recovered.
     */
    private Identity getFakeIdentity() {
        String savedSerialNumer = preferenceCryptoUtil.getSerialNumber();

        Identity tmpIdentity = new Identity();
        // "prod" is not "uat", so the length is 6.
        tmpIdentity.setOTPLength(getOtpLength("prod"));
        tmpIdentity.setSerialNumber(savedSerialNumer);
        tmpIdentity.setDeviceId(CryptoUtil.getDeviceId());
        tmpIdentity.setSeed(savedSerialNumer.getBytes());
        tmpIdentity.setIdentityId("1111");

        return tmpIdentity;
    }

    /**
     * Appends one SecureRandom digit from 0 to 9 per pass until four are present, keeping leading
     * zeros; for example, draws 0, 7, 3, 1 give "0731".
     */
    private static String getFakePin() {
        StringBuilder pin = new StringBuilder();
        while (pin.length() < 4) {
            Random rand = new SecureRandom();
            int num = rand.nextInt(10);
            pin.append(num);
        }
        return pin.toString();
    }

    /**
     * Lazy and synchronized: the context from the first call is kept, and contexts passed later
     * are ignored.
     */
    public static synchronized ETSoftTokenWrapper getInstance(Context context) {
        if (instance == null) {
            instance = new ETSoftTokenWrapper(context);
        }
        return instance;
    }

    /**
     * A missing value or any text other than "true" in any case parses to false, as does any
     * exception while reading.
     */
    private boolean isBiometricEnabledBoolean() {
        try {
            return Boolean.parseBoolean(preferenceCryptoUtil.getValue("is_fingerprint_selected"));
        } catch (Exception e) {
            // fallback app-state
            return false;
        }
    }

    private ETSoftTokenWrapper(Context context) {
        ADDRESS = "https://token.bank.example/igst";
        this.context = context;
        this.preferenceCryptoUtil = new PreferenceCryptoUtil(context);
    }

    /**
     * Overwrites the stored identity with a marker value rather than removing the key, then clears
     * the biometric and enrolled flags.
     */
    public void deleteIdentity() throws Exception {
        preferenceCryptoUtil.setValue("identity_value", "-1");
        setBiometricEnabled(false);
        setEnrolled(false);
    }

    /**
     * Since the constructor is private, getInstance resolves to this same singleton. The challenge
     * URL is parsed into offline transaction parameters, and a transaction built from the unlocked
     * identity is marked confirmed. If parsing, the cast or building fails, the callback gets null
     * instead of an exception.
     */
    public void generateChallenge(Context context, char[] otp, String challengeString, final GenerateChallengeCallback callback) throws Exception {
        Identity identity = ETSoftTokenWrapper.getInstance(context).getIdentity(String.valueOf(otp));
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(challengeString));
            OfflineTransactionUrlParams urlParams = (OfflineTransactionUrlParams) PlatformDelegate.parseLaunchUrl(intent);
            Transaction transaction = identity.getOfflineTransactionFromUrlParams(urlParams);
            transaction.setTransactionResponse(TransactionResponse.CONFIRM);
            if (callback != null) {
                callback.onGenerateChallengeCallback(transaction);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onGenerateChallengeCallback(null);
            }
        }
    }

    public String getConfirmationCode(char[] otp, Transaction transaction) throws Exception {
        // The same otp must unlock the identity here as in generateChallenge, or the code is
        // computed from the placeholder identity.
        return TransactionProvider.getConfirmationCode(getIdentity(String.valueOf(otp)), transaction);
    }


    /**
     * Reverses saveIdentity: AES-decrypt with the password and salt, Base64-decode, decrypt
     * through PlatformDelegate, then decode. A wrong password, missing value or empty result all
     * yield the placeholder identity, so callers cannot tell failure from success.
     */
    public Identity getIdentity(String password) throws Exception {
        String identityStringEncrypted;
        try {
            identityStringEncrypted = CryptoAES.decrypt(
                    preferenceCryptoUtil.getValue("identity_value"), password, preferenceCryptoUtil.loadGenericAESSalt());
            if (!TextUtils.isEmpty(identityStringEncrypted)) {
                byte[] identityBytes = PlatformDelegate.decryptData(context, Base64.decode(identityStringEncrypted.getBytes(), Base64.DEFAULT));
                return EncodingUtils.decodeIdentity(new String(identityBytes));
            }
        } catch (Exception ignored) {
        }

        // Fallback app-state. Return a fake identity
        return getFakeIdentity();
    }

    /**
     * Returns the temporary identity saved on this instance.
     */
    public Identity getIdentityTemp() {
        return tempIdentity;
    }

    /**
     * Goes through the static instance. Errors are logged and an empty array is returned, so
     * callers must handle zero length.
     */
    public char[] getOtp(String password) {
        Identity identity;
        try {
            identity = instance.getIdentity(password);
            return identity.getOTP().toCharArray();
        } catch (Exception e) {
            BBLogger.error(TAG, e);
            return "".toCharArray();
        }
    }

    public int getOtpLength(String flavour) {
        // Only "uat", in any case, gives 8; every other flavour, including null, gives 6.
        if ("uat".equalsIgnoreCase(flavour)) {
            return 8;
        } else {
            return 6;
        }
    }

    public String getPin() {
        // If reading the preference throws, this initial value is what gets returned.
        String pin = "5692"; // Fallback app-state
        try {
            pin = preferenceCryptoUtil.getValue("pin_data");

            if (TextUtils.isEmpty(pin)) {
                // The random PIN is not saved, so each call with no stored PIN returns a different
                // value.
                pin = getFakePin();
            }

        } catch (Exception e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in getPin");
            BBLogger.error(TAG, e);
        }

        return pin;
    }


    /**
     * Dashes are stripped, so "1234-5678" becomes "12345678"; on failure, eight zeros are returned
     * after a crash report.
     */
    public char[] getSerialNumber(String pin) {
        char[] serial;

        try {
            Identity identity = instance.getIdentity(pin);
            return identity.getSerialNumber().replace("-", "").toCharArray();
        } catch (Exception e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in getSerialNumber. This will return 00000000 for serial number");
            BBLogger.error(TAG, e);
            serial = "00000000".toCharArray();
        }

        return serial;
    }

    public boolean isBiometricEnabled() {
        boolean enable = false;
        try {
            // Clearing the stored flag when biometrics are unavailable keeps it off even if the
            // hardware becomes available again later.
            if (!BiometricUtil.isBiometricAvailable(context)) {
                setBiometricEnabled(false);
            }
            // True only when the stored flag is true and biometrics are available at this moment.
            enable = isBiometricEnabledBoolean() && BiometricUtil.isBiometricAvailable(context);
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
        return enable;
    }

    public boolean isEnrolled() {
        boolean enrolled;
        try {
            // A missing or non-"true" value reads as not enrolled; only an exception is
            // crash-reported.
            enrolled = Boolean.parseBoolean(preferenceCryptoUtil.getValue("is_user_enrolled"));
        } catch (Exception e) {
            // Fallback app-state
            enrolled = false;
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Fallback app-state reached in: isEnrolled. Will return false.");
            BBLogger.error(TAG, e);
        }
        return enrolled;
    }

    public boolean isShowNotificationMessageAfterChangeBiometric() {
        boolean showMessage = false;
        try {
            showMessage = Boolean.parseBoolean(preferenceCryptoUtil.getValue("show_message_notification_after_change_biometric"));
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
        return showMessage;
    }

    public boolean isShowNotificationMessageAfterLogin() {
        boolean showMessage = false;
        try {
            showMessage = Boolean.parseBoolean(preferenceCryptoUtil.getValue("show_message_notification_after_login_only_once"));
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
        return showMessage;
    }


    public void registerSDK(String etAddress, String pin, String serNum, CreateRegistrationIdentity.CreateRegistrationPostExecute createRegistrationPostExecute) throws Exception {

        // A non-empty etAddress overrides the configured or default address.
        String address = getAddress();
        if (!TextUtils.isEmpty(etAddress)) {
            address = etAddress;
        }

        // Saved before the task starts, so the serial number persists even if registration fails.
        preferenceCryptoUtil.saveSerialNumber(serNum);
        CreateRegistrationIdentity createRegistrationIdentity =
                new CreateRegistrationIdentity(context, CryptoUtil.getDeviceId(), pin, serNum, address);
        createRegistrationIdentity.setListenerPostExecute(createRegistrationPostExecute);
        // Returns immediately; the identity and success flag arrive later through the callback.
        createRegistrationIdentity.execute();
    }

    public void removeBiometric() {

        try {
            setBiometricEnabled(false);
            // With the PIN empty, getPin returns a fresh random PIN afterwards.
            savePin("");
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
    }

    public void saveIdentity(String password, Identity identity) throws Exception {
        // A null identity stores nothing and leaves any earlier value in place. The layer order
        // must match getIdentity's reverse order.
        if (identity != null) {
            String identityStringEncoded = EncodingUtils.encodeIdentity(identity);
            // Encrypt string
            byte[] identityEncrypted = PlatformDelegate.encryptData(context, identityStringEncoded.getBytes());

            preferenceCryptoUtil.setValue("identity_value",
                    CryptoAES.encrypt(Base64.encodeToString(identityEncrypted, Base64.DEFAULT),
                            password, preferenceCryptoUtil.loadGenericAESSalt()));
        }
    }

    public void saveIdentityTemp(Identity identity) {
        this.tempIdentity = identity;
    }

    public void savePin(String pin) throws Exception {
        // An empty string here makes getPin fall back to a random PIN.
        preferenceCryptoUtil.setValue("pin_data", pin);
    }

    public void saveSerialNumber(String serialNumber) {
        try {
            preferenceCryptoUtil.saveSerialNumber(serialNumber);
        } catch (Exception e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Unsupported app-state reached in: saveSerialNumber");
            BBLogger.error(TAG, e);
        }
    }

    public void setBiometricEnabled(Boolean isBiometricEnabled) {

        try {
            // A null Boolean is stored as "null", which isEnrolled-style parsing reads back as
            // false.
            preferenceCryptoUtil.setValue("is_fingerprint_selected", String.valueOf(isBiometricEnabled));
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
    }

    public void setEnrolled(Boolean yes) {
        try {
            // As with the biometric flag, null is stored as "null" and reads back as not enrolled.
            preferenceCryptoUtil.setValue("is_user_enrolled", String.valueOf(yes));
        } catch (Exception e) {
            // Unsupported app-state
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Unsupported app-state reached in: setEnrolled");
            BBLogger.error(TAG, e);
        }
    }

    public void showNotificationMessageAfterChangeBiometric(boolean show) {
        try {
            preferenceCryptoUtil.setValue("show_message_notification_after_change_biometric", String.valueOf(show));
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
    }

    public void showNotificationMessageAfterLogin(boolean show) {
        try {
            preferenceCryptoUtil.setValue("show_message_notification_after_login_only_once", String.valueOf(show));
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
    }


    public void startApp() {

        // Initializes the SDK's platform delegate with this wrapper's context and sets the URL
        // scheme, application id and version. It then gives the token manager factory the same
        // context.
        PlatformDelegate.initialize(context);
        PlatformDelegate.setApplicationScheme("etrust");
        PlatformDelegate.setApplicationId("com.example.mobilebank");
        PlatformDelegate.setApplicationVersion("8.1.9");
        ThirdPartyTokenManagerFactory.setContext(context);
    }


}
