package com.galdalor.android.identity.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.R;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.identity.fido.biometric.BBBiometricAuthenticatorContract;
import com.galdalor.android.identity.fido.biometric.BBBiometricAuthenticatorView;
import com.galdalor.android.utils.net.response.Response;

/**
 * Default implementation of {@link BBBiometricAuthenticatorView}.
 * This screen prompts the user to allow biometric authentication.
 * Depending on the result of this permission, the class executes the calls defined by the {@link BBBiometricAuthenticatorContract}.
 */
@DoNotObfuscate
@TargetApi(Build.VERSION_CODES.M)
public class DefaultBBBiometricAuthenticatorView extends LinearLayout implements View.OnClickListener, BBBiometricAuthenticatorView {

    /**
     * Instance of {@link BBBiometricAuthenticatorContract}.
     */
    private BBBiometricAuthenticatorContract contract;

    /**
     * {@link LinearLayout} that prompts the user to allow biometrics usage.
     */
    private LinearLayout llRegistrationPrompt;
    /**
     * {@link LinearLayout} to indicate the biometric service is currently scanning the user's fingerprint for authentication.
     */
    private LinearLayout llFingerprintScan;
    /**
     * {@link LinearLayout} to show the error state when the authentication fails.
     */
    private LinearLayout llError;
    /**
     * {@link TextView} that holds the error message.
     */
    private TextView tvError;
    /**
     * {@link Button} used to grant the permission to capture the user's fingerprint.
     */
    private Button btnRegisterUserBiometrics;
    /**
     * {@link Button} used to deny the permission to capture the user's fingerprint.
     */
    private Button btnDenyBiometrics;
    /**
     * {@link Button} used to cancel the scanning of the user's fingerprint.
     */
    private Button btnCancelFingerprintScan;
    /**
     * {@link Button} used to cancel the process and go back in the flow.
     */
    private Button btnCancel;
    /**
     * {@link Button} used to retry the scanning operation.
     */
    private Button btnRetry;
    /**
     * {@link ImageView} indicating the finger print image.
     */
    private ImageView ivFingerprint;

    /**
     * Exactly one of the three panels is visible at a time. This method, promptForBiometricsUsage
     * and waitingForAuthentication each show one and hide the other two.
     */
    private void showErrorState() {
        llRegistrationPrompt.setVisibility(View.GONE);
        llFingerprintScan.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
    }


    /**
     * This must run before any other callback, since every view field and the contract stay null
     * until it does.
     */
    @Override
    public void init(@NonNull final BBBiometricAuthenticatorContract contract, @NonNull final ViewGroup viewGroup) {
        this.contract = contract;

        // Passing viewGroup as root attaches the layout to it and returns the root. The lookups
        // below therefore search the whole parent.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.default_biometric_authenticator_view, viewGroup);
        llRegistrationPrompt = view.findViewById(R.id.llRegistrationPrompt);
        llFingerprintScan = view.findViewById(R.id.llFingerprintScan);
        llError = view.findViewById(R.id.llError);
        tvError = view.findViewById(R.id.tvError);
        btnRegisterUserBiometrics = view.findViewById(R.id.btnRegisterUserBiometrics);
        btnRegisterUserBiometrics.setOnClickListener(this);
        btnDenyBiometrics = view.findViewById(R.id.btnDenyBiometrics);
        btnDenyBiometrics.setOnClickListener(this);
        btnCancelFingerprintScan = view.findViewById(R.id.btnCancelFingerprintScan);
        btnCancelFingerprintScan.setOnClickListener(this);
        ivFingerprint = view.findViewById(R.id.ivFingerprint);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnRetry = view.findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);
    }

    /**
     * Listener invoked when the {@link #btnCancel} is pressed.
     */
    private View.OnClickListener finishAuthenticatorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This finishes the authenticator directly rather than reporting a cancellation to the
            // contract.
            contract.finish();
        }
    };

    public DefaultBBBiometricAuthenticatorView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onAuthenticatorCompleted() {
        // The green tint marks success. Disabling the scan cancel button keeps a late tap from
        // reporting a cancellation after success.
        ivFingerprint.setColorFilter(Color.GREEN);
        btnCancelFingerprintScan.setEnabled(false);
        contract.finish();
    }

    @Override
    public void onAuthenticatorFailed(Response response) {
        // Codes other than 6000 and 6001 cannot be retried; the cancel button then finishes the authenticator.
        if (response.getResponseCode() != BBIdentityErrorCodes.BIOMETRIC_OPERATION_FAILED && response.getResponseCode() != BBIdentityErrorCodes.BIOMETRIC_OPERATION_LOCKOUT) {
            // Both branches show the same error text and red tint. They differ only in which
            // buttons appear and what btnCancel does.
            showErrorState();
            tvError.setText(response.getErrorMessage());
            ivFingerprint.setColorFilter(Color.RED);
            btnRetry.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
            // Relabelled "OK" because retry is hidden, so the only action left is to close.
            btnCancel.setText(R.string.ok);
            // Replaces this view as btnCancel's listener, so onClick no longer sees this button
            // and the contract receives finish() instead of biometricOperationCancelled().
            btnCancel.setOnClickListener(finishAuthenticatorClickListener);
        } else {
            showErrorState();
            tvError.setText(response.getErrorMessage());
            ivFingerprint.setColorFilter(Color.RED);
            // Retryable: btnRetry calls contract.retry(), and btnCancel keeps whichever listener
            // it currently holds.
            btnRetry.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Identity comparison against the fields set in init. A view not listed here is ignored.
        if (view == btnRegisterUserBiometrics) {
            contract.biometricUsageGranted();
        } else if (view == btnDenyBiometrics) {
            contract.biometricUsageDenied();
        } else if (view == btnCancelFingerprintScan) {
            // Cancelling a running scan and cancelling from the error panel both report the same
            // contract call.
            contract.biometricOperationCancelled();
        } else if (view == btnCancel) {
            contract.biometricOperationCancelled();
        } else if (view == btnRetry) {
            contract.retry();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void promptForBiometricsUsage() {
        llRegistrationPrompt.setVisibility(View.VISIBLE);
        llFingerprintScan.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
    }

    @Override
    public void restoreInstanceState(Bundle instanceState) {

    }

    @Override
    public Bundle saveInstanceState(final Bundle outputState) {
        return null;
    }

    @Override
    public void waitingForAuthentication() {
        // Black resets any red or green tint left from a previous attempt.
        ivFingerprint.setColorFilter(Color.BLACK);
        llRegistrationPrompt.setVisibility(View.GONE);
        llFingerprintScan.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
    }
}
