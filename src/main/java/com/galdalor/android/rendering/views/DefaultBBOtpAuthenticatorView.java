/*
 * Default OTP UI with two panels: a list of delivery choices and an entry panel for the code. The
 * contract first calls promptForOtpChoice, and a tap on the list returns the chosen OtpChoice. It
 * then calls promptForOtpValue, which shows the entry panel and wires Done, Resend and Cancel to
 * onClick. init must come before both, because it stores the contract, inflates the layout into
 * the parent and adds the text watcher that enables Done only while the code field holds text. A
 * wrong-code failure reveals the error text; completion and all other failures finish through the
 * contract.
 */
package com.galdalor.android.rendering.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.android.R;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.common.BBIdentityErrorCodes;
import com.galdalor.android.rendering.inner.identity.otp.BBOtpAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.otp.BBOtpAuthenticatorView;
import com.galdalor.android.rendering.inner.identity.otp.challenge.authentication.dto.OtpChoice;
import com.galdalor.android.utils.net.response.Response;

import java.util.ArrayList;
import java.util.List;

@DoNotObfuscate
public class DefaultBBOtpAuthenticatorView<T extends
        BBOtpAuthenticatorContract> extends LinearLayout
        implements BBOtpAuthenticatorView<T>, View.OnClickListener, AdapterView.OnItemClickListener {

    private LinearLayout llLayoutVerification;
    private LinearLayout llLayoutSelection;
    private ListView listOtpTypes;
    private EditText etEnterOtp;
    private Button btResendOtp;
    private Button btDone;
    private Button btCancelOtp;
    private BBOtpAuthenticatorContract contract;
    /**
     * Kept from promptForOtpChoice so that onItemClick can map a list position back to its choice.
     */
    private List<OtpChoice> otpChoices;
    private TextView tvError;
    private TextWatcher otpTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (btDone != null) {
                // Enables Done for any non-empty text, even a single digit; clearing the field
                // disables it again.
                btDone.setEnabled(s.length() > 0);
            }
        }
    };


    public DefaultBBOtpAuthenticatorView(@NonNull Context context) {
        super(context);
    }


    @Override
    public void init(@NonNull BBOtpAuthenticatorContract contract, @NonNull ViewGroup view) {
        this.contract = contract;

        // Inflating with the parent as root attaches the layout and returns the parent, so the
        // lookups below search the parent's hierarchy.
        View viewInfalted = LayoutInflater.from(getContext())
                .inflate(R.layout.default_otp_choice_authenticator_view, view);

        llLayoutVerification = viewInfalted.findViewById(R.id.llLayoutVerification);
        llLayoutSelection = viewInfalted.findViewById(R.id.llLayoutSelection);
        listOtpTypes = viewInfalted.findViewById(R.id.listOtpTypes);
        etEnterOtp = viewInfalted.findViewById(R.id.etEnterOtp);
        btResendOtp = viewInfalted.findViewById(R.id.btResendOtp);
        btDone = viewInfalted.findViewById(R.id.btDone);
        btCancelOtp = viewInfalted.findViewById(R.id.btCancelOtp);
        tvError = viewInfalted.findViewById(R.id.tvError);


        etEnterOtp.addTextChangedListener(otpTextWatcher);

        // Done starts disabled because the field is empty and the watcher has not fired yet.
        btDone.setEnabled(false);
    }


    @Override
    public void promptForOtpChoice(@NonNull List<OtpChoice> otpChoices) {

        llLayoutVerification.setVisibility(GONE);
        llLayoutSelection.setVisibility(VISIBLE);
        this.otpChoices = otpChoices;
        List<String> otpTypes = new ArrayList<>();
        for (OtpChoice choice : otpChoices) {
            // Each label joins the channel and the address with " - ": channel X and address Y
            // give "X - Y". Labels are built in the same order as otpChoices.
            otpTypes.add(String.format("%s - %s", choice.getChannel(), choice.getAddress()));
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, otpTypes);
        listOtpTypes.setAdapter(arrayAdapter);
        listOtpTypes.setOnItemClickListener(this);
    }

    @Override
    public void promptForOtpValue() {
        llLayoutVerification.setVisibility(VISIBLE);
        llLayoutSelection.setVisibility(GONE);

        // Button listeners are attached only here, so Done, Resend and Cancel do nothing until the
        // entry panel has been shown.
        btDone.setOnClickListener(this);
        btResendOtp.setOnClickListener(this);
        btCancelOtp.setOnClickListener(this);
    }


    @Override
    public void onAuthenticatorCompleted() {
        contract.finish();
    }

    @Override
    public void onAuthenticatorFailed(@NonNull Response response) {
        // 5002 keeps the view open and shows the error; other failures close it
        if (response.getResponseCode() == BBIdentityErrorCodes.OTP_NOT_CORRECT_ERROR) {
            // Only the visibility changes here; the error text is never set in this view, and it
            // is not hidden again on a later attempt.
            tvError.setVisibility(VISIBLE);
        } else {
            contract.finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btResendOtp) {
            contract.onOtpResendRequested();
        } else if (view == btDone) {
            contract.onOtpValueEntered(etEnterOtp.getText()
                    .toString());
        } else if (view == btCancelOtp) {
            contract.onUserCancelled();
            contract.finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes otpChoices directly, which holds because the adapter was built from
        // that list in the same order.
        contract.onOtpChoiceSelected(otpChoices.get(i));
    }
}
