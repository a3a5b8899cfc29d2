/*
 * Runs token registration off the main thread and returns an identity plus a success flag.
 * doInBackground builds a transaction provider for the given address and fills in the device id if
 * the caller passed null. It then generates an identity from the device id, serial number and
 * registration password, and registers it with the server. The result goes, on the main thread, to
 * the listener from setListenerPostExecute, which should be set before execute() so it is in place
 * when onPostExecute runs.
 */
package com.galdalor.model.util.crypto.entrust;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.galdalor.model.util.crypto.CryptoUtil;
import com.galdalor.model.util.crypto.RegisterTokenETrustItem;
import com.solrator.identityGuard.mobile.sdk.Identity;
import com.solrator.identityGuard.mobile.sdk.IdentityProvider;
import com.solrator.identityGuard.mobile.sdk.PlatformDelegate;
import com.solrator.identityGuard.mobile.sdk.TransactionProvider;
import com.solrator.identityGuard.mobile.sdk.exception.ConnectionFailedException;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

public final class CreateRegistrationIdentity extends AsyncTask<Void, Void, RegisterTokenETrustItem> {

    /**
     * Receives the registration outcome on the UI thread, including failed attempts.
     */
    public interface CreateRegistrationPostExecute {
        void onPostExecute(RegisterTokenETrustItem item);
    }

    private final String mRegPwd;
    private String mDeviceId;
    private final String mTransactionAddress;
    private final String mSerNum;
    private CreateRegistrationPostExecute listener;


    /**
     * Kept for the task's lifetime and handed to the transaction provider; the annotation silences
     * lint's warning about an async task holding a context.
     */
    @SuppressLint("StaticFieldLeak")
    private final Context mContext;

    @Override
    public RegisterTokenETrustItem doInBackground(Void... voids) {
        // Declared outside the try so the fallback return can still carry an identity generated
        // before register failed; it stays null if generate itself threw.
        Identity tmpIdentity = null;
        try {
            TransactionProvider transactionProvider = new TransactionProvider(mTransactionAddress);
            transactionProvider.setContext(mContext);

            // A null id from the constructor is resolved here, on the background thread.
            if (mDeviceId == null) {
                mDeviceId = CryptoUtil.getDeviceId();
            }

            IdentityProvider idProvider = new IdentityProvider();
            tmpIdentity = idProvider.generate(mDeviceId, mSerNum, mRegPwd);

            boolean success = transactionProvider.register(null, mDeviceId, false, true,
                    true, true, tmpIdentity);

            return new RegisterTokenETrustItem(tmpIdentity, success);
        } catch (IdentityGuardMobileException ex) {
            // Connection failures are only logged locally; other SDK errors also go to the crash
            // reporter.
            if (!(ex instanceof ConnectionFailedException)) {
                FirebaseCrashlyticsUtil.logNonFatalReport(ex, "IdentityGuardMobileException in CreateRegistrationIdentity.doInBackground - will return tempIdentity and success=false");
            }
            PlatformDelegate.logError("CreateRegistrationIdentity", ex.getMessage(), ex);
        } catch (Exception e) {
            String message = e.getMessage();
            // Exceptions whose message contains the check-digit text are not crash-reported; a
            // null message is reported.
            if (message == null || !message.contains("is not a valid code; the check digit is incorrect"))
                FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in CreateRegistrationIdentity.doInBackground - will return tempIdentity and success=false");
            PlatformDelegate.logError("CreateRegistrationIdentity", "Error registering id.", e);
        }


        // Reached only after a caught exception, so success is always false here.
        return new RegisterTokenETrustItem(tmpIdentity, false);
    }


    @Override
    public void onPostExecute(RegisterTokenETrustItem result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onPostExecute(result);
        }

    }


    /**
     * mDeviceId may be null; doInBackground then looks it up.
     */
    public CreateRegistrationIdentity(final Context context, String mDeviceId, String mRegPwd, String mSerNum,
                               String mTransactionAddress) {
        super();
        this.mContext = context;
        this.mDeviceId = mDeviceId;
        this.mRegPwd = mRegPwd;
        this.mTransactionAddress = mTransactionAddress;
        this.mSerNum = mSerNum;
    }

    public void setListenerPostExecute(CreateRegistrationPostExecute postExecute) {
        listener = postExecute;
    }
}
