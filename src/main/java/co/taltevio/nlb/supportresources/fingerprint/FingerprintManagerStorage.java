/*
 * Persists an encrypted PIN and the cipher initialization vector needed to decrypt it.
 */
package co.taltevio.nlb.supportresources.fingerprint;

public interface FingerprintManagerStorage {

    boolean containsPin();

    byte[] fetchInitVector();

    byte[] fetchPin();

    void removeInitVector();

    void removePin();

    void savePin(final byte[] value);

    void storeInitVector(final byte[] iv);
}
