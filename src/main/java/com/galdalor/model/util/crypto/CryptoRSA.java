package com.galdalor.model.util.crypto;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyProperties;

import com.galdalor.model.util.FirebaseCrashlyticsUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

/**
 * The goal of the class is to implement a way of encrypting and decrypting with Public and Private keys with the public
 * key possibly being generated on the device. This implementation uses the AndroidKeyStore. The keys will be created
 * and stored in the keystore by this class if they are not already present, when the instance of this class is
 * initialized.
 */
@SuppressWarnings("WeakerAccess")
public final class CryptoRSA {

    private static final int RSA_BIT_LENGTH = 2048;
    private static final String KEY_ALIAS = "KeyStoreMaster";
    private static final String KEYS_ALGORITHM = KeyProperties.KEY_ALGORITHM_RSA;
    private static final String KEYSTORE_PROVIDER = "AndroidKeyStore";
    private static final String RSA_CIPHER = "RSA/ECB/PKCS1Padding";
    private static volatile CryptoRSA instance;
    private KeyStore androidKeyStore;
    private boolean initialised;

    private CryptoRSA(final Context context) {
        try {
            loadKeyStore();
            if (!keystoreContainsKeyAlias()) {
                generateAndStoreRSAKeys(context);
            }
            appendKeyInfoToCrashlytics();
            KeyAccessWorkaroundNewApi workaroundNewApi = new KeyAccessWorkaroundNewApi();
            workaroundNewApi.applyIfNeeded(context, "8.1.9", KEYS_ALGORITHM, KEYSTORE_PROVIDER,
                    KEY_ALIAS, RSA_BIT_LENGTH, androidKeyStore);
            appendKeyInfoToCrashlytics();
            initialised = true;
        } catch (final Exception exception) {
            appendKeyInfoToCrashlytics();
            FirebaseCrashlyticsUtil.logNonFatalReport(exception, "Unsupported app-state reached in: CryptoRSA");
            exception.getMessage();
        }
    }

    /**
     * Appends further information about the KeyStore instance and Private / Public keys that we can access
     */
    private void appendKeyInfoToCrashlytics() {
        FirebaseCrashlyticsUtil.logNonFatalReportOnException(report -> {
            // Add some custom app state info to the report
            report.setCustomKey("init-aks-key-info", getKeyAvailabilityInfo());
        });
    }

    /**
     * Appends even more information about the KeyStore instance and Private / Public keys that we can access, this is
     * because we know they're present, but can't get references to them in many cases
     */
    private void appendMoreKeyInfoToCrashlytics() {
        FirebaseCrashlyticsUtil.logNonFatalReportOnException(report -> {
            // Add some custom app state info to the report
            try {
                KeyStore.Entry keyEntry = androidKeyStore.getEntry(KEY_ALIAS, null);
                report.setCustomKey("aks-key-entry-type", keyEntry.getClass().getName());
                if (keyEntry instanceof KeyStore.PrivateKeyEntry) {
                    report.setCustomKey("aks-key-entry-type-subclass", true);

                    // we don't care about the actual values, just that 'get()' didn't throw
                    ((KeyStore.PrivateKeyEntry) keyEntry).getCertificate().getPublicKey();
                    ((KeyStore.PrivateKeyEntry) keyEntry).getCertificate().getPublicKey();

                    // set the custom keys
                    report.setCustomKey("aks-key-entry-get-public-key", true);
                } else {
                    report.setCustomKey("aks-key-entry-type-subclass", false);
                    report.setCustomKey("aks-key-entry-get-public-key", false);
                }
            } catch (final Exception e) {
                FirebaseCrashlyticsUtil.logNonFatalReport(e, "appendMoreKeyInfoToCrashlytics error 1: " +
                        getKeyAvailabilityInfo());
            }

            try {
                Key key = androidKeyStore.getKey(KEY_ALIAS, null);
                report.setCustomKey("aks-key-type", key.getClass().getName());
                report.setCustomKey("aks-key-type-subclass", key instanceof PrivateKey);
                report.setCustomKey("aks-key-get-public-key", androidKeyStore.getCertificate(KEY_ALIAS).getPublicKey() != null);
            } catch (final Exception e) {
                FirebaseCrashlyticsUtil.logNonFatalReport(e, "appendMoreKeyInfoToCrashlytics error 2: " +
                        getKeyAvailabilityInfo());
            }
        });
    }

    /**
     * Generates and stores the RSA key pair requested from {@link KeyPairGenerator}, with {@link
     * java.security.KeyStore}.
     *
     * @throws Exception rethrows exceptions relating to on generating, and storing RSA keys.
     **/
    private void generateAndStoreRSAKeys(final Context context) throws Exception {
        // generate a date range
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        // set the end date 100 years ahead
        endDate.add(Calendar.YEAR, 100);

        final KeyPairGenerator keyPairGenerator =
                KeyPairGenerator.getInstance(KEYS_ALGORITHM, KEYSTORE_PROVIDER);
        final KeyPairGeneratorSpec keyPairGeneratorSpec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(KEY_ALIAS)
                .setKeySize(RSA_BIT_LENGTH)
                .setEndDate(endDate.getTime())
                .setStartDate(startDate.getTime())
                .setSerialNumber(BigInteger.ONE)
                .setSubject(new X500Principal("CN = Secured Preference Store, O = Devliving Online"))
                .build();

        keyPairGenerator.initialize(keyPairGeneratorSpec);
        keyPairGenerator.generateKeyPair();
    }

    /**
     * Singleton access method for obtaining this instance
     *
     * @param context of the calling activity, which is providing resources to generate the RSA keys.
     * @return an instance of {@link CryptoRSA} with standard values and RSA keys retrievable through the master key
     * alias.
     */
    public static CryptoRSA getInstance(final Context context) {

        CryptoRSA result = instance;
        if (result == null) {

            // if there is no instance available... create new one
            synchronized (CryptoRSA.class) {
                result = instance;
                if (result == null) {
                    result = new CryptoRSA(context);
                    if (result.initialised) {
                        instance = result;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Checks whether the key alias is present in the keystore
     */
    private boolean keystoreContainsKeyAlias() throws Exception {
        return androidKeyStore.containsAlias(KEY_ALIAS);
    }

    /**
     * Loads a reference to the Key store, this method is required before all operations on the keys.
     *
     * @throws Exception generates and escapes exceptions.
     */
    private void loadKeyStore() throws Exception {
        androidKeyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
        androidKeyStore.load(null);
    }

    /**
     * Loads the RSA private key from the device's {@link KeyStore}.
     *
     * @return The private RSA key of the generated pair
     * @throws Exception rethrows exceptions relating to on generating, and storing RSA keys.
     */
    private PrivateKey loadRSAPrivateKey() throws Exception {
        PrivateKey key = null;
        if (androidKeyStore.containsAlias(KEY_ALIAS)
                && androidKeyStore.entryInstanceOf(KEY_ALIAS, KeyStore.PrivateKeyEntry.class)) {
            key = (PrivateKey) androidKeyStore.getKey(KEY_ALIAS, null);
        }

        // if the signing key is null then we know we're in a broken state, take an alternative logic approach
        if (key == null) {
            key = tryFallbackLogicForPrivateKey();
        }

        // if the signing key is STILL null then we have failed and need to report so.
        if (key == null) {
            FirebaseCrashlyticsUtil.logNonFatalReport("loadRSAPrivateKey problem: " + getKeyAvailabilityInfo());
        }
        return key;
    }

    /**
     * Loads the RSA public key from the device's {@link KeyStore}.
     *
     * @return The public RSA key of the generated pair
     * @throws Exception rethrows exceptions relating to on generating, and storing RSA keys.
     */
    private PublicKey loadRSAPublicKey() throws Exception {
        PublicKey key = null;
        if (androidKeyStore.containsAlias(KEY_ALIAS)
                && androidKeyStore.entryInstanceOf(KEY_ALIAS, KeyStore.PrivateKeyEntry.class)) {
            key = androidKeyStore.getCertificate(KEY_ALIAS).getPublicKey();
        }

        // if the signing key is null then we know we're in a broken state, take an alternative logic approach
        if (key == null) {
            key = tryFallbackLogicForPublicKey();
        }

        // if the signing key is STILL null then we have failed and need to report so.
        if (key == null) {
            FirebaseCrashlyticsUtil.logNonFatalReport("loadRSAPublicKey problem: " + getKeyAvailabilityInfo());
        }
        return key;
    }

    /**
     * Provides an Alternative logic to attempt to retrieve the key when it is missing some sense of information because
     * we are in an invalid state and cant retrieve it via the conventional means.
     */
    private PrivateKey tryFallbackLogicForPrivateKey() {
        PrivateKey privateKey = null;
        try {
            appendMoreKeyInfoToCrashlytics();
            KeyStore.Entry keyEntry = androidKeyStore.getEntry(KEY_ALIAS, null);
            if (keyEntry instanceof KeyStore.PrivateKeyEntry) {
                privateKey = ((KeyStore.PrivateKeyEntry) keyEntry).getPrivateKey();
                if (privateKey != null) {
                    FirebaseCrashlyticsUtil.logNonFatalReport("tryFallbackLogicForPrivateKey from key entry");
                }
            } else {
                Key key = androidKeyStore.getKey(KEY_ALIAS, null);
                if (key instanceof PrivateKey) {
                    privateKey = (PrivateKey) key;
                }
                if (privateKey != null) {
                    FirebaseCrashlyticsUtil.logNonFatalReport("tryFallbackLogicForPrivateKey from key");
                }
            }
            if (privateKey == null) {
                FirebaseCrashlyticsUtil.logNonFatalReport("tryFallbackLogicForPrivateKey failed, key is still null" +
                        getKeyAvailabilityInfo());
            }
            return privateKey;
        } catch (Exception e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "tryFallbackLogicForPrivateKey error: " +
                    getKeyAvailabilityInfo());
            return null;
        }
    }

    /**
     * Provides an Alternative logic to attempt to retrieve the key when it is missing some sense of information because
     * we are in an invalid state and cant retrieve it via the conventional means.
     */
    private PublicKey tryFallbackLogicForPublicKey() {
        PublicKey publicKey = null;
        try {
            appendMoreKeyInfoToCrashlytics();
            KeyStore.Entry keyEntry = androidKeyStore.getEntry(KEY_ALIAS, null);
            if (keyEntry instanceof KeyStore.PrivateKeyEntry) {
                publicKey = ((KeyStore.PrivateKeyEntry) keyEntry).getCertificate().getPublicKey();
                if (publicKey != null) {
                    FirebaseCrashlyticsUtil.logNonFatalReport("tryFallbackLogicForPublicKey from key entry");
                }
            } else {
                Certificate key = androidKeyStore.getCertificate(KEY_ALIAS);
                publicKey = key.getPublicKey();
                if (publicKey != null) {
                    FirebaseCrashlyticsUtil.logNonFatalReport("tryFallbackLogicForPublicKey from certificate");
                }
            }
            if (publicKey == null) {
                FirebaseCrashlyticsUtil.logNonFatalReport("tryFallbackLogicForPublicKey failed, key is still null" +
                        getKeyAvailabilityInfo());
            }
            return publicKey;
        } catch (Exception e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "tryFallbackLogicForPublicKey error: " +
                    getKeyAvailabilityInfo());
            return null;
        }
    }

    /**
     * The decryption of the cipher text. Uses the RSA private key from {@link #loadRSAPrivateKey()} method.
     *
     * @param cipherText to be decrypted.
     * @return the plain text array of bytes.
     * @throws Exception rethrows exceptions generated.
     */
    public byte[] decrypt(byte[] cipherText) throws Exception {
        PrivateKey key = this.loadRSAPrivateKey();

        // get the Rsa cipher to decrypt
        Cipher output = Cipher.getInstance(RSA_CIPHER);
        output.init(Cipher.DECRYPT_MODE, key);
        CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(cipherText), output);
        List<Byte> values = new ArrayList<>();
        int nextByte;
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte) nextByte);
        }

        byte[] bytes = new byte[values.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = values.get(i);
        }
        cipherInputStream.close();
        return bytes;
    }

    /**
     * Encrypt a plain text array of bytes.
     *
     * @param text bytes to be encrypted.
     * @return the cipher text (encrypted bytes) as a byte array.
     * @throws Exception rethrows exceptions generated. WARNING the bytes to be wrapped will no longer exist in the byte
     *                   array that was previously generated
     */
    public byte[] encrypt(byte[] text) throws Exception {
        // get the Rsa cipher to output
        Cipher input = Cipher.getInstance(RSA_CIPHER);
        input.init(Cipher.ENCRYPT_MODE, this.loadRSAPublicKey());

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, input);
        cipherOutputStream.write(text);
        cipherOutputStream.close();

        // clear the previous bytes if encryption was successful
        CryptoUtil.destroyContentsOf(text);

        return outputStream.toByteArray();
    }

    /**
     * Gets the current best-effort details about the availability of keys on the device
     */
    public String getKeyAvailabilityInfo() {
        StringBuilder info = new StringBuilder();
        try {
            if (androidKeyStore == null) {
                info.append("KeyStore is null");
            } else if (androidKeyStore.containsAlias(KEY_ALIAS)) {
                info.append("Key alias present");
                if (androidKeyStore.entryInstanceOf(KEY_ALIAS, KeyStore.PrivateKeyEntry.class)) {
                    info.append(" and entry is PrivateKeyEntry");
                } else {
                    info.setLength(0);
                    info.append("Entry is not PrivateKeyEntry");
                }
            } else {
                info.append("Key alias missing");
            }
        } catch (final Exception e) {
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Unable to get key availability info: <" + info + ">");
        }
        return info.toString();
    }

}
