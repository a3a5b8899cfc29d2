/*
 * Shows terms-and-conditions HTML in a WebView with Yes/No and Retry/Cancel buttons, forwarding
 * the user's choice to the contract. All four buttons start disabled after init. Displaying the
 * HTML enables Yes/No; a fetch failure enables Retry/Cancel; a save failure re-enables Yes/No.
 * Each click disables all four buttons before forwarding, so only one choice is sent per enabled
 * state. Any other failure code, like completion, finishes the flow.
 */
package com.galdalor.android.rendering.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.android.R;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.requiredactions.BBTermsAndConditionsAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.requiredactions.BBTermsAndConditionsAuthenticatorView;
import com.galdalor.android.utils.net.response.Response;

/**
 * A Terms And Conditions Authenticator implementation of the {@link BBTermsAndConditionsAuthenticatorView}.
 * <p>This default Terms And Conditions Authenticator view implementation renders a layout with two screens:
 * <ul>
 * <li>Confirm or decline terms and conditions.</li>
 * <li>Confirm or decline retrial/cancellation of the <i>fetch</i> or <i>save</i> operation.</li>
 * </ul>
 */


@DoNotObfuscate
public class DefaultBBTermsAndConditionsAuthenticatorView<T extends BBTermsAndConditionsAuthenticatorContract> extends LinearLayout implements OnClickListener, BBTermsAndConditionsAuthenticatorView<T> {

    private BBTermsAndConditionsAuthenticatorContract contract;

    private Button btYes;
    private Button btNo;
    private Button btRetry;
    private Button btCancel;
    private TextView tvError;
    private WebView webView;

    public DefaultBBTermsAndConditionsAuthenticatorView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init(@NonNull BBTermsAndConditionsAuthenticatorContract contract, @NonNull ViewGroup parent) {
        this.contract = contract;

        Context context = this.getContext();
        // Inflating with a non-null parent attaches the layout and returns the parent, so the
        // button lookups search the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.default_terms_and_conditions_authenticator_view, parent);

        this.btYes = view.findViewById(R.id.btYes);
        this.btNo = view.findViewById(R.id.btNo);
        this.btRetry = view.findViewById(R.id.btRetry);
        this.btCancel = view.findViewById(R.id.btCancel);
        this.tvError = view.findViewById(R.id.tvError);
        this.webView = view.findViewById(R.id.webView);

        this.btYes.setOnClickListener(this);
        this.btNo.setOnClickListener(this);
        this.btRetry.setOnClickListener(this);
        this.btCancel.setOnClickListener(this);

        // The buttons stay unusable until HTML arrives or a failure callback re-enables one pair.
        this.disableButtons();
    }

    private void disableButtons() {
        this.btYes.setEnabled(false);
        this.btNo.setEnabled(false);
        this.btRetry.setEnabled(false);
        this.btCancel.setEnabled(false);
    }

    @Override
    public void displayTermsAndConditionHtml(@NonNull String html) {
        this.btYes.setEnabled(true);
        this.btNo.setEnabled(true);
        this.webView.loadData(html, "text/html", "UTF-8");
    }

    @Override
    public void onAuthenticatorCompleted() {
        this.contract.finish();
    }

    @Override
    public void onAuthenticatorFailed(@NonNull Response response) {
        // On a fetch failure only Retry and Cancel become usable. The error line joins the
        // localized prefix and the response message as "prefix: message".
        if (response.getResponseCode() == BBIdentityErrorCodes.REQUIRED_ACTIONS_COULD_NOT_FETCH_TERMS_AND_CONDITIONS) {
            this.btRetry.setEnabled(true);
            this.btCancel.setEnabled(true);
            tvError.setText(String.format("%s: %s", this.getContext().getString(R.string.terms_and_conditions_fetch_error), response.getErrorMessage()));

        } else if (response.getResponseCode() == BBIdentityErrorCodes.REQUIRED_ACTIONS_COULD_NOT_SAVE_TERMS_AND_CONDITIONS) {
            // On a save failure Yes/No come back so the user can resubmit the choice. Retry stays
            // disabled.
            this.btYes.setEnabled(true);
            this.btNo.setEnabled(true);
            tvError.setText(String.format("%s: %s", this.getContext().getString(R.string.terms_and_conditions_save_error), response.getErrorMessage()));
        } else {
            this.contract.finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Disabling first means repeated taps cannot send a second choice until a callback enables
        // buttons again.
        disableButtons();
        if (v == this.btYes) {
            // Accepting does not finish here. onAuthenticatorCompleted or onAuthenticatorFailed
            // decides what happens next.
            this.contract.termsAndConditionsAccepted();
        } else if (v == this.btNo) {
            this.contract.termsAndConditionsDeclined();
            // Declining and cancelling report to the contract and then finish immediately.
            this.contract.finish();
        } else if (v == this.btRetry) {
            // Clears the previous error before the contract fetches again.
            this.tvError.setText("");
            this.contract.retry();
        } else if (v == this.btCancel) {
            this.contract.userCancelled();
            this.contract.finish();
        }
    }
}
