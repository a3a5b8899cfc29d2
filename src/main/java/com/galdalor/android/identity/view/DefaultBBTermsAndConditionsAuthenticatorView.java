/*
 * Shows terms and conditions as HTML with accept and decline buttons, plus retry and cancel for a
 * failed fetch. All four buttons start disabled. Only loaded content or a failure callback enables
 * a chosen pair again. Every click disables all four before it reaches the contract, so a tap
 * cannot be sent twice while a request is in progress. Failures are split by response code: a
 * fetch failure offers retry or cancel, a save failure offers accept or decline again, and any
 * other code ends the flow.
 */
package com.galdalor.android.identity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.R;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.requiredactions.BBTermsAndConditionsAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.requiredactions.BBTermsAndConditionsAuthenticatorView;
import com.galdalor.android.utils.net.response.Response;

/**
 * Default Terms & Conditions authenticator view. Displays both the accept and decline Terms & Conditions buttons.
 * Will display any errors - be it that the Terms & Conditions could not be fetched or whether accepting or
 * declining Terms & Conditions failed.
 * <p/>
 * See {@link BBTermsAndConditionsAuthenticatorView} for more information.
 *
 * @see BBTermsAndConditionsAuthenticatorView
 */
@DoNotObfuscate
public class DefaultBBTermsAndConditionsAuthenticatorView<T extends BBTermsAndConditionsAuthenticatorContract>
        extends LinearLayout implements View.OnClickListener, BBTermsAndConditionsAuthenticatorView<T> {

    private Button btYes;
    private Button btNo;
    private Button btRetry;
    private Button btCancel;
    private TextView tvError;
    private WebView webView;

    private BBTermsAndConditionsAuthenticatorContract contract;

    public DefaultBBTermsAndConditionsAuthenticatorView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init(@NonNull BBTermsAndConditionsAuthenticatorContract contract, @NonNull ViewGroup container) {
        this.contract = contract;

        // Inflated directly into the caller's container, and the buttons are looked up from the
        // result.
        final View _view = LayoutInflater.from(getContext())
                .inflate(R.layout.default_terms_and_conditions_authenticator_view, container);
        btYes = _view.findViewById(R.id.btYes);
        btNo = _view.findViewById(R.id.btNo);
        btRetry = _view.findViewById(R.id.btRetry);
        btCancel = _view.findViewById(R.id.btCancel);
        tvError = _view.findViewById(R.id.tvError);
        webView = _view.findViewById(R.id.webView);

        btYes.setOnClickListener(this);
        btNo.setOnClickListener(this);
        btRetry.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        // Nothing is clickable until HTML arrives or a failure is reported.
        disableButtons();
    }

    private void disableButtons() {
        btYes.setEnabled(false);
        btNo.setEnabled(false);
        btRetry.setEnabled(false);
        btCancel.setEnabled(false);
    }

    @Override
    public void displayTermsAndConditionHtml(@NonNull String html) {
        // Only accept and decline become usable once content is shown; retry and cancel stay
        // disabled.
        btYes.setEnabled(true);
        btNo.setEnabled(true);

        webView.loadData(html, "text/html", "UTF-8");
    }

    @Override
    public void onAuthenticatorCompleted() {
        contract.finish();
    }

    @Override
    public void onAuthenticatorFailed(@NonNull Response response) {
        // A fetch failure enables retry and cancel and shows the localized prefix followed by the
        // server message.
        if (response.getResponseCode() == BBIdentityErrorCodes.REQUIRED_ACTIONS_COULD_NOT_FETCH_TERMS_AND_CONDITIONS) {
            btRetry.setEnabled(true);
            btCancel.setEnabled(true);
            tvError.setText(String.format("%s: %s", getContext().getString(R.string.terms_and_conditions_fetch_error),
                    response.getErrorMessage()));
        } else if (response.getResponseCode() == BBIdentityErrorCodes.REQUIRED_ACTIONS_COULD_NOT_SAVE_TERMS_AND_CONDITIONS) {
            btYes.setEnabled(true);
            btNo.setEnabled(true);
            tvError.setText(String.format("%s: %s", getContext().getString(R.string.terms_and_conditions_save_error),
                    response.getErrorMessage()));
        } else {
            // Any other error code finishes the flow without showing a message.
            contract.finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Disabling first means only a later callback can make the buttons clickable again.
        disableButtons();
        if (view == btYes) {
            // Accepting does not finish here; completion or failure arrives later through the
            // callbacks.
            contract.termsAndConditionsAccepted();
        } else if (view == btNo) {
            contract.termsAndConditionsDeclined();
            contract.finish();
        } else if (view == btRetry) {
            // The old error text is cleared before the contract fetches again.
            tvError.setText("");
            contract.retry();
        } else if (view == btCancel) {
            contract.userCancelled();
            contract.finish();
        }
    }
}
