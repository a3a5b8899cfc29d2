/*
 * Lets the user pick an OTP channel from a list and then type the code, passing each step to the
 * contract. init must run first: it inflates both panels and leaves the Done button disabled until
 * the code field has text. promptForOtpChoice shows the selection panel and maps a tapped row back
 * to its choice. promptForOtpValue with a choice switches to the entry panel and only then wires
 * Done, Resend and Cancel. Completion and failure both simply finish through the contract, so no
 * error text is shown here.
 */
package com.galdalor.android.identity.view;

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

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.R;
import com.galdalor.android.rendering.inner.identity.otp.BBOtpAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.otp.BBOtpAuthenticatorView;
import com.galdalor.android.rendering.inner.identity.otp.challenge.authentication.dto.OtpChoice;
import com.galdalor.android.utils.net.response.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Default implementation of {@link BBOtpAuthenticatorView}.
 * This class allows the selection of the OTP channel and prompts to enter the OTP code.
 * Depending on the user's actions, the class executes the calls defined by the {@link BBOtpAuthenticatorContract}.
 */
@DoNotObfuscate
public class DefaultBBOtpAuthenticatorView<T extends BBOtpAuthenticatorContract> extends LinearLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener, BBOtpAuthenticatorView<T> {

    private BBOtpAuthenticatorContract contract;
    private List<OtpChoice> otpChoices;
    private EditText etEnterOtp;
    private Button btResendOtp;
    private Button btDone;
    private Button btCancelOtp;
    private ListView listOtpTypes;
    private LinearLayout llLayoutVerification;
    private LinearLayout llLayoutSelection;

    @Override
    public void init(@NonNull final BBOtpAuthenticatorContract contract, @NonNull final ViewGroup viewGroup) {
        this.contract = contract;
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.default_otp_choice_authenticator_view, viewGroup);
        this.llLayoutVerification = view.findViewById(R.id.llLayoutVerification);
        this.llLayoutSelection = view.findViewById(R.id.llLayoutSelection);
        this.listOtpTypes = view.findViewById(R.id.listOtpTypes);
        this.etEnterOtp = view.findViewById(R.id.etEnterOtp);
        this.btResendOtp = view.findViewById(R.id.btResendOtp);
        this.btDone = view.findViewById(R.id.btDone);
        this.btCancelOtp = view.findViewById(R.id.btCancelOtp);
        etEnterOtp.addTextChangedListener(otpTextWatcher);
        // The three buttons get no click listener here, so they do nothing until promptForOtpValue
        // with a choice has run.
        btDone.setEnabled(false);
    }

    public DefaultBBOtpAuthenticatorView(@NonNull Context context) {
        super(context);
    }

    /**
     * {@link TextWatcher} instance to control the "Done" {@link Button} state.
     * It is disabled if there are no characters in the value.
     */
    private TextWatcher otpTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher is attached only in init, after btDone is set, and this check also
            // covers any call that comes before that.
            if (btDone != null) {
                // Typing "1" enables Done, and deleting it back to an empty field disables it
                // again.
                btDone.setEnabled(s.length() > 0);
            }
        }
    };

    @Override
    public void onAuthenticatorCompleted() {
        contract.finish();
    }

    @Override
    public void onAuthenticatorFailed(@NonNull Response response) {
        contract.finish();
    }

    @Override
    public void onClick(View view) {
        if (view == btResendOtp) {
            contract.onOtpResendRequested();
        } else if (view == btDone) {
            // The code is passed exactly as typed, without trimming. Done can only be pressed once
            // the field holds at least one character.
            final String otp = etEnterOtp.getText().toString();
            contract.onOtpValueEntered(otp);
        } else if (view == btCancelOtp) {
            // The cancellation is reported before finish, so the contract sees it before the flow
            // closes.
            contract.onUserCancelled();
            contract.finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row position indexes otpChoices directly. This works because the adapter's strings
        // are built from that same list in the same order.
        contract.onOtpChoiceSelected(otpChoices.get(i));
    }

    @Override
    public void promptForOtpChoice(@NonNull List<OtpChoice> otpChoices) {
        llLayoutVerification.setVisibility(GONE);
        llLayoutSelection.setVisibility(VISIBLE);

        this.otpChoices = otpChoices;
        final List<String> otpStrings = new ArrayList<>();
        for (OtpChoice choice : otpChoices) {
            // Each row reads "channel - address": a choice with channel sms and address x shows as
            // "sms - x".
            otpStrings.add(String.format("%s - %s", choice.getChannel(), choice.getAddress()));
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, otpStrings);
        listOtpTypes.setAdapter(adapter);
        listOtpTypes.setOnItemClickListener(this);
    }

    public void promptForOtpValue(@NonNull OtpChoice otpChoice) {
        llLayoutVerification.setVisibility(VISIBLE);
        llLayoutSelection.setVisibility(GONE);

        // setOnClickListener replaces any earlier listener, so calling this again for another
        // choice does not stack handlers.
        btDone.setOnClickListener(this);
        btResendOtp.setOnClickListener(this);
        btCancelOtp.setOnClickListener(this);
        // The hint shows the address of the chosen choice.
        etEnterOtp.setHint("Enter OTP sent to " + otpChoice.getAddress());
    }

    @Override
    public void promptForOtpValue() {

    }

}
