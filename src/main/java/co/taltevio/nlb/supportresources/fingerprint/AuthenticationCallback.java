/*
 * Receives the outcome of one fingerprint authentication attempt.
 */
package co.taltevio.nlb.supportresources.fingerprint;

public interface AuthenticationCallback {

    void onCancel();

    void onError();

    void onFailure();

    void onHelp();

    void onSuccess();
}
