package com.galdalor.model.util.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * This helper class is responsible for storing values in shared preference. They are encrypted with a two level keys encryption.
 *
 * @see CryptoRSA
 * @see CryptoAES
 */
public final class PreferenceCryptoUtil {

    public static final String IDENTITY = "identity_value";
    public static final String PIN_DATA = "pin_data";
    public static final String SERIAL_NUMBER = "serialNumber";
    public static final String SALT_DATA = "salt_data";
    public static final String AES_SALT_DATA = "aes_salt_data";
    public static final String IS_ENROLLED = "is_user_enrolled";
    public static final String BIOMETRIC = "is_fingerprint_selected";
    public static final String SHOW_MESSAGE_NOTIFICATION_AFTER_LOGIN = "show_message_notification_after_login_only_once";
    public static final String SHOW_MESSAGE_NOTIFICATION_AFTER_CHANGE_BIOMETRIC = "show_message_notification_after_change_biometric";
    private static final String TAG = "PreferenceCryptoUtil";
    private static final String GENERIC_KEY = "generic_key";
    private static final String SHARED_PREFERENCE_NAME = "shared_data";
    private final SharedPreferences mSharedPreferences;
    private final Context context;
    /**
     * Counts constructions across the process and is reported as "pref-util-init".
     */
    private static int initCount = 0;

    private final String salt;
    private final String aesSalt;
    private final String genericKey;

    /**
     * Sets up encrypted shared preference which is to be used for storing the values
     *
     * @param context Android Context needed for obtaining the application's shared preference.
     */
    public PreferenceCryptoUtil(Context context) {
        // Lengths are reset to -1 first, so a failure during loading reports -1 for every value
        // this instance has not loaded yet.
        resetKeyLengthInfo(++initCount);
        this.context = context;
        // Must be set before the load calls below, which read from it.
        mSharedPreferences = openShare(context);
        //Generates and stores generic key if needed
        genericKey = loadGenericKey();
        //Generates and stores salt if needed
        salt = loadGenericSalt();
        //Generates and stores AES salt if needed
        aesSalt = loadGenericAESSalt();

        appendKeyLengthInfo();
    }

    private String loadGenericKey() {
        // After construction the cached field is returned; only an empty value is loaded again.
        if (!TextUtils.isEmpty(genericKey)) {
            return genericKey;
        }
        CryptoRSA cryptoUtil = CryptoRSA.getInstance(context);
        String base64EncryptedValue = mSharedPreferences.getString(GENERIC_KEY, "");
        String key = "";
        try {
            if (TextUtils.isEmpty(base64EncryptedValue)) {
                // a generic key was not found in shared prefs, so generate and store a new one
                key = new String(CryptoUtil.getGenericByteArray(128));
                base64EncryptedValue = Base64.encodeToString(cryptoUtil.encrypt(CryptoUtil.toByteArrayDestroyInput(key.toCharArray())), Base64.DEFAULT);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString(GENERIC_KEY, base64EncryptedValue);
                // apply() writes asynchronously.
                editor.apply();
            }
            byte[] decryptedBytes = cryptoUtil.decrypt(Base64.decode(base64EncryptedValue, Base64.DEFAULT));
            return new String(CryptoUtil.toCharArrayDestroyInput(decryptedBytes));

        } catch (Exception e) {
            appendMasterKeyAvailabilityInfAndKeyLengthInfo(cryptoUtil);
            // Only lengths are reported, never the values themselves.
            String debugInfo = "key.length=" + key.length() + ", base64EncryptedValue.length=" + base64EncryptedValue.length();
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Unsupported app-state reached in: loadGenericKey, " + debugInfo);
            BBLogger.error(TAG, e);
            // Returns "" if the stored value could not be decrypted, or the newly generated value
            // if the failure came after generation.
            return key;
        }
    }

    private String loadGenericSalt() {
        if (!TextUtils.isEmpty(salt)) {
            return salt;
        }
        CryptoRSA cryptoUtil = CryptoRSA.getInstance(context);
        String base64EncryptedValue = mSharedPreferences.getString(SALT_DATA, "");
        String key = "";
        try {
            if (TextUtils.isEmpty(base64EncryptedValue)) {
                // a generic salt was not found in shared prefs, so generate and store a new one
                key = new String(CryptoUtil.getGenericByteArray(128));
                base64EncryptedValue = Base64.encodeToString(cryptoUtil.encrypt(CryptoUtil.toByteArrayDestroyInput(key.toCharArray())), Base64.DEFAULT);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString(SALT_DATA, base64EncryptedValue);
                editor.apply();
            }
            byte[] decryptedBytes = cryptoUtil.decrypt(Base64.decode(base64EncryptedValue, Base64.DEFAULT));
            return new String(CryptoUtil.toCharArrayDestroyInput(decryptedBytes));

        } catch (Exception e) {
            appendMasterKeyAvailabilityInfAndKeyLengthInfo(cryptoUtil);
            String debugInfo = "key.length=" + key.length() + ", base64EncryptedValue.length=" + base64EncryptedValue.length();
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Unsupported app-state reached in: loadGenericSalt, " + debugInfo);
            BBLogger.error(TAG, e);
            return key;
        }
    }

    private SharedPreferences openShare(Context context) {
        if (context != null) {
            return context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        return null;

    }

    /**
     * Stores a value encrypted into a shared preference String field.
     *
     * @param dataKey String Unique key to indicate what is being stored.
     * @param data    String Data to be encrypted and stored.
     * @throws Exception Throws an exception in case of any error.
     */
    public void setValue(String dataKey, String data) throws Exception {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            // Encrypts with the generic key and the AES salt.
            editor.putString(dataKey, CryptoAES.encrypt(data, loadGenericKey(), aesSalt));
            editor.apply();
        }
    }

    /**
     * Retrieves an encrypted value from a shared preference String field using the supplied data key.
     *
     * @param dataKey String Unique key to indicate what is being retrieved.
     * @return String Returns the decrypted value.
     * @throws Exception Throws an exception in case of any error.
     */
    public String getValue(String dataKey) throws Exception {
        if (mSharedPreferences != null) {
            // A missing key passes an empty string to CryptoAES.decrypt.
            String base64ChiperText = mSharedPreferences.getString(dataKey, "");
            return CryptoAES.decrypt(base64ChiperText, loadGenericKey(), aesSalt);
        }
        // Without preferences the result is an empty string, not an exception.
        return "";
    }

    public void saveSerialNumber(String serialNumber) {
        try {
            setValue(SERIAL_NUMBER, serialNumber);
        } catch (Exception e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in saveSerialNumber");
            BBLogger.error(TAG, e);
        }
    }

    public String getSerialNumber() {
        try {
            return getValue(SERIAL_NUMBER);
        } catch (Exception e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in getSerialNumber. This will return 0000000000 for the " + "serial number");
            BBLogger.error(TAG, e);
            // Any failure returns ten zeros instead of throwing.
            return "0000000000";
        }
    }

    //----------AES related

    /**
     * Load RSA encrypted AES salt from shared preference, if not available create a new one, RSA encrypt and save it to shared preference.
     *
     * @return AES salt
     */
    public String loadGenericAESSalt() {
        if (!TextUtils.isEmpty(aesSalt)) {
            return aesSalt;
        }
        CryptoRSA cryptoUtil = CryptoRSA.getInstance(context);
        String base64EncryptedValue = mSharedPreferences.getString(AES_SALT_DATA, "");
        String key = "";
        try {
            if (TextUtils.isEmpty(base64EncryptedValue)) {
                // a generic aes salt was not found in shared prefs, so generate and store a new one
                key = new String(CryptoUtil.getGenericByteArray(128));
                base64EncryptedValue = Base64.encodeToString(cryptoUtil.encrypt(CryptoUtil.toByteArrayDestroyInput(key.toCharArray())), Base64.DEFAULT);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString(AES_SALT_DATA, base64EncryptedValue);
                editor.apply();
            }
            byte[] decryptedBytes = cryptoUtil.decrypt(Base64.decode(base64EncryptedValue, Base64.DEFAULT));
            return new String(CryptoUtil.toCharArrayDestroyInput(decryptedBytes));

        } catch (Exception e) {
            appendMasterKeyAvailabilityInfAndKeyLengthInfo(cryptoUtil);
            String debugInfo = "key.length=" + key.length() + ", base64EncryptedValue.length=" + base64EncryptedValue.length();
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Unsupported app-state reached in: loadGenericAESSalt, " + debugInfo);
            BBLogger.error(TAG, e);
            return key;
        }
    }

    private void appendKeyLengthInfo() {
        FirebaseCrashlyticsUtil.logNonFatalReportOnException(crashlytics -> {
            logKeyLengths(crashlytics);
        });
    }

    private void appendMasterKeyAvailabilityInfAndKeyLengthInfo(CryptoRSA crypto) {
        FirebaseCrashlyticsUtil.logNonFatalReportOnException(crashlytics -> {
            // Records key availability first, then the current key lengths.
            crashlytics.setCustomKey("post-init-aks-key-info", crypto.getKeyAvailabilityInfo());
            appendKeyLengthInfo();
        });
    }

    private void logKeyLengths(FirebaseCrashlytics firebaseCrashlytics) {
        // -1 marks a value that has not been loaded yet.
        firebaseCrashlytics.setCustomKey("pref-util-genericKey-length", genericKey == null ? -1 : genericKey.length());
        firebaseCrashlytics.setCustomKey("pref-util-salt-length", salt == null ? -1 : salt.length());
        firebaseCrashlytics.setCustomKey("pref-util-aesSalt-length", aesSalt == null ? -1 : aesSalt.length());
    }

    /**
     * The parameter is the already incremented count, e.g. 1 for the first instance.
     */
    private void resetKeyLengthInfo(final int initCount) {
        FirebaseCrashlyticsUtil.logNonFatalReportOnException(crashlytics -> {
            crashlytics.setCustomKey("pref-util-init", initCount);
            crashlytics.setCustomKey("pref-util-genericKey-length", -1);
            crashlytics.setCustomKey("pref-util-salt-length", -1);
            crashlytics.setCustomKey("pref-util-aesSalt-length", -1);
        });
    }
}
