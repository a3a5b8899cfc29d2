/*
 * Default fingerprint UI that switches among three panels: registration prompt, scan and error.
 * The BBBiometricAuthenticatorContract drives which panel shows, and the view forwards button
 * presses back to that contract. init must run first, because it stores the contract, inflates the
 * layout into the given parent and wires all five buttons to onClick; every other method relies on
 * the fields it sets. Success tints the fingerprint green and finishes. Failure shows the error
 * panel with either Retry plus Cancel, or a single OK button that finishes. The lifecycle and
 * state-saving hooks do nothing.
 */
package com.galdalor.android.rendering.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.android.R;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.fido.biometric.BBBiometricAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.fido.biometric.BBBiometricAuthenticatorView;
import com.galdalor.android.utils.net.response.Response;

@TargetApi(23)
@DoNotObfuscate
public class DefaultBBBiometricAuthenticatorView extends LinearLayout implements BBBiometricAuthenticatorView, View.OnClickListener {

    private Button btnRegisterUserBiometrics;
    private Button btnDenyBiometrics;
    private Button btnCancelFingerprintScan;
    private LinearLayout llRegistrationPrompt;
    private LinearLayout llFingerprintScan;
    private BBBiometricAuthenticatorContract contract;
    private ImageView ivFingerprint;
    private Button btnCancel;
    private Button btnRetry;
    private TextView tvError;
    private LinearLayout llError;
    /**
     * Put on btnCancel for non-retryable failures, so the button ends the flow instead of
     * reporting a cancellation. Once set, it replaces this view's onClick on btnCancel for the
     * rest of the view's life; nothing here puts onClick back.
     */
    private final OnClickListener finishAuthenticatorClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            contract.finish();
        }
    };

    @Override
    public void init(@NonNull BBBiometricAuthenticatorContract contract, @NonNull ViewGroup view) {
        this.contract = contract;
        // Inflating with a non-null root attaches the layout to the parent and returns the parent,
        // so the lookups below search the parent's whole hierarchy.
        View viewInflated = LayoutInflater.from(getContext()).inflate(R.layout.default_biometric_authenticator_view, view);
        llRegistrationPrompt = viewInflated.findViewById(R.id.llRegistrationPrompt);
        llFingerprintScan = viewInflated.findViewById(R.id.llFingerprintScan);
        llError = viewInflated.findViewById(R.id.llError);
        tvError = viewInflated.findViewById(R.id.tvError);
        btnRegisterUserBiometrics = viewInflated.findViewById(R.id.btnRegisterUserBiometrics);
        btnRegisterUserBiometrics.setOnClickListener(this);
        btnDenyBiometrics = viewInflated.findViewById(R.id.btnDenyBiometrics);
        btnDenyBiometrics.setOnClickListener(this);
        btnCancelFingerprintScan = viewInflated.findViewById(R.id.btnCancelFingerprintScan);
        btnCancelFingerprintScan.setOnClickListener(this);
        ivFingerprint = viewInflated.findViewById(R.id.ivFingerprint);
        btnCancel = viewInflated.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnRetry = viewInflated.findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);
    }

    public DefaultBBBiometricAuthenticatorView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void waitingForAuthentication() {
        // The black tint resets any green or red left from an earlier attempt, for example after a
        // retry.
        ivFingerprint.setColorFilter(Color.BLACK);
        llRegistrationPrompt.setVisibility(GONE);
        llFingerprintScan.setVisibility(VISIBLE);
        llError.setVisibility(GONE);
    }

    @Override
    public void onAuthenticatorCompleted() {
        ivFingerprint.setColorFilter(Color.GREEN);
        // Disabling the scan's cancel button keeps a late tap from reporting a cancellation after
        // success.
        btnCancelFingerprintScan.setEnabled(false);
        contract.finish();
    }

    @Override
    public void onAuthenticatorFailed(Response response) {
        // Codes 6000 and 6001 can be retried; any other failure only offers to close
        if (response.getResponseCode() != BBIdentityErrorCodes.BIOMETRIC_OPERATION_FAILED && response.getResponseCode() != BBIdentityErrorCodes.BIOMETRIC_OPERATION_LOCKOUT) {
            showErrorState();
            tvError.setText(response.getErrorMessage());
            ivFingerprint.setColorFilter(Color.RED);
            btnRetry.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
            // Relabels Cancel as OK and rebinds it, so tapping it calls finish rather than
            // biometricOperationCancelled.
            btnCancel.setText(R.string.ok);
            btnCancel.setOnClickListener(finishAuthenticatorClickListener);
        } else {
            showErrorState();
            tvError.setText(response.getErrorMessage());
            ivFingerprint.setColorFilter(Color.RED);
            // In the retryable case both buttons are shown. btnCancel keeps whichever listener it
            // already has: this view's onClick, unless an earlier non-retryable failure rebound
            // it.
            btnRetry.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void promptForBiometricsUsage() {
        llRegistrationPrompt.setVisibility(VISIBLE);
        llFingerprintScan.setVisibility(GONE);
        llError.setVisibility(GONE);
    }

    @Override
    public Bundle saveInstanceState(Bundle bundleToSave) {
        return null;
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onClick(View view) {
        if (view == btnRegisterUserBiometrics) {
            contract.biometricUsageGranted();
        } else if (view == btnDenyBiometrics) {
            contract.biometricUsageDenied();
        } else if (view == btnCancelFingerprintScan) {
            contract.biometricOperationCancelled();
        } else if (view == btnCancel) {
            contract.biometricOperationCancelled();
        } else if (view == btnRetry) {
            contract.retry();
        }
    }

    /**
     * Used by both failure branches; the scan and prompt panels are hidden so that only the error
     * panel shows.
     */
    private void showErrorState() {
        llRegistrationPrompt.setVisibility(GONE);
        llFingerprintScan.setVisibility(GONE);
        llError.setVisibility(VISIBLE);
    }
}
