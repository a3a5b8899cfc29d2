/*
 * Shows a form with one text field per requested input name and reports the entered values to the
 * contract. init must run first: it inflates the layout into the given parent and keeps the
 * contract, field container and error label that every later call uses. promptUserForInput builds
 * the fields, the submit button gathers them into a name-to-value map, and the cancel button
 * cancels and then finishes. A failure only reveals the error label, while completion finishes
 * through the contract.
 */
package com.galdalor.android.identity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.R;
import com.galdalor.android.rendering.inner.identity.inputrequired.BBInputRequiredAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.inputrequired.BBInputRequiredAuthenticatorView;
import com.galdalor.android.utils.net.response.Response;

import java.util.HashMap;
import java.util.List;

/**
 * Default implementation of {@link BBInputRequiredAuthenticatorView}.
 * This screen builds a {@link LinearLayout} where all the prompt labels are added so the user can input values.
 * Depending on the user's actions, the class executes the calls defined by the {@link BBInputRequiredAuthenticatorContract}.
 */
@DoNotObfuscate
public class DefaultBBInputRequiredAuthenticatorView<T extends BBInputRequiredAuthenticatorContract> extends LinearLayout implements View.OnClickListener, BBInputRequiredAuthenticatorView<T> {

    private BBInputRequiredAuthenticatorContract contract;
    /**
     * Instance of {@link LinearLayout} used to hold the prompted fields. Each field is created and added dynamically.
     */
    private LinearLayout llFields;
    private TextView tvError;

    @Override
    public void init(@NonNull final BBInputRequiredAuthenticatorContract contract, @NonNull final ViewGroup viewGroup) {
        this.contract = contract;
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.default_input_required_authenticator_view, viewGroup);
        this.llFields = view.findViewById(R.id.llFields);
        final Button btSubmit = view.findViewById(R.id.btSubmit);
        final Button btCancel = view.findViewById(R.id.btCancel);
        this.tvError = view.findViewById(R.id.tvError);

        btSubmit.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        // The error label starts hidden, and onAuthenticatorFailed is what reveals it.
        tvError.setVisibility(View.GONE);
    }

    public DefaultBBInputRequiredAuthenticatorView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onAuthenticatorCompleted() {
        contract.finish();
    }

    @Override
    public void onAuthenticatorFailed(@NonNull Response response) {
        // The view does not finish here, so the form stays on screen and the user can correct the
        // values and submit again.
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(response.getErrorMessage());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btSubmit) {
            final HashMap<String, String> fields = new HashMap<>();
            // Each child is read back as a TextView keyed by its tag. This holds because
            // promptUserForInput adds only EditTexts tagged with their field name. For fields
            // ["username", "pin"] the map becomes {username=typed text, pin=typed text}. An
            // untouched field gives an empty string, and a repeated name keeps only the later
            // field's value.
            for (int i = 0; i < llFields.getChildCount(); i++) {
                final TextView editText = (TextView) llFields.getChildAt(i);
                fields.put((String) editText.getTag(), editText.getText().toString());
            }
            contract.submit(fields);
        } else if (view.getId() == R.id.btCancel) {
            // The cancellation is reported before finish, so the contract learns of it before the
            // flow closes.
            contract.cancel();
            contract.finish();
        }
    }

    @Override
    public void promptUserForInput(@NonNull List<String> fieldsToFill) {
        // A single LayoutParams object, with the same margin on all four sides, is shared by every
        // field.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.input_required_fields_margin);
        layoutParams.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.input_required_fields_margin);
        layoutParams.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.input_required_fields_margin);
        layoutParams.rightMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.input_required_fields_margin);

        // Clearing first means a second prompt replaces the earlier fields instead of appending to
        // them, so the submit map then holds only the new names.
        llFields.removeAllViews();
        for (String fieldTag : fieldsToFill) {
            EditText editText = new EditText(getContext());
            // The name serves both as the visible hint and as the tag that becomes the map key on
            // submit.
            editText.setHint(fieldTag);
            editText.setLayoutParams(layoutParams);
            editText.setTag(fieldTag);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            llFields.addView(editText);
        }
    }
}
