/*
 * Default form for authenticators that need values from the user. promptUserForInput adds one
 * EditText per required field name. Submit collects the field texts into a map keyed by field name
 * and passes it to contract.submit. init must run first, because it stores the contract, inflates
 * the layout into the parent and wires Submit and Cancel. A failure shows the response's error
 * message and keeps the form open, while completion or Cancel finishes through the contract.
 */
package com.galdalor.android.rendering.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.android.R;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.inputrequired.BBInputRequiredAuthenticatorContract;
import com.galdalor.android.rendering.inner.identity.inputrequired.BBInputRequiredAuthenticatorView;
import com.galdalor.android.utils.net.response.Response;

import java.util.HashMap;
import java.util.List;

@DoNotObfuscate
public class DefaultBBInputRequiredAuthenticatorView<T extends BBInputRequiredAuthenticatorContract>
        extends LinearLayout implements BBInputRequiredAuthenticatorView<T>, View.OnClickListener {

    private BBInputRequiredAuthenticatorContract contract;
    private LinearLayout llFields;
    private Button btSubmit;
    private Button btCancel;
    private TextView tvError;

    @Override
    public void init(@NonNull BBInputRequiredAuthenticatorContract contract, @NonNull ViewGroup view) {
        this.contract = contract;
        View viewInflated = LayoutInflater.from(getContext())
                .inflate(R.layout.default_input_required_authenticator_view, view);
        llFields = viewInflated.findViewById(R.id.llFields);
        btSubmit = viewInflated.findViewById(R.id.btSubmit);
        btCancel = viewInflated.findViewById(R.id.btCancel);
        tvError = viewInflated.findViewById(R.id.tvError);
        btSubmit.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        // The error text starts hidden and onAuthenticatorFailed reveals it; nothing in this view
        // hides it again on a later submit.
        tvError.setVisibility(GONE);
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
        tvError.setVisibility(VISIBLE);
        tvError.setText(response.getErrorMessage());
    }

    @Override
    public void promptUserForInput(@NonNull List<String> requiredFields) {
        // Every field shares this one params object, so all fields get the same margin on all four
        // sides.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.input_required_fields_margin);
        layoutParams.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.input_required_fields_margin);
        layoutParams.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.input_required_fields_margin);
        layoutParams.rightMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.input_required_fields_margin);
        // Fields are appended, so calling this again adds more fields instead of replacing the
        // earlier ones. An empty list adds none, and Submit then sends an empty map.
        for (String field : requiredFields) {
            EditText editText = new EditText(getContext());
            editText.setHint(field);
            editText.setLayoutParams(layoutParams);
            // The tag carries the field name that onClick later uses as the map key.
            editText.setTag(field);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            llFields.addView(editText);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btSubmit) {
            HashMap<String, String> entries = new HashMap<>();
            for (int i = 0; i < llFields.getChildCount(); i++) {
                // Each child of llFields is read as a TextView, which EditText is. Duplicate field
                // names collapse into one entry, and the later field's text wins. For example,
                // fields [user, pin] holding texts a and 1 give {user=a, pin=1}.
                TextView v = (TextView) llFields.getChildAt(i);
                entries.put((String) v.getTag(), v.getText().toString());
            }
            contract.submit(entries);
        } else if (view.getId() == R.id.btCancel) {
            // Cancel notifies the contract before closing through finish.
            contract.cancel();
            contract.finish();
        }
    }
}
