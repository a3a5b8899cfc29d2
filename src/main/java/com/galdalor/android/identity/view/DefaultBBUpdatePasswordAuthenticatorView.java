/*
 * Collects a new password twice and sends it to the contract only when both entries are equal. The
 * first Ok stores the typed text and asks for confirmation. The second Ok compares the two entries
 * and either submits the first or clears everything and starts again. Ok is enabled only while the
 * field has text, through a watcher that is attached in promptForNewPassword rather than in init.
 * A failure callback also resets to the first entry and shows the deepest error message available.
 */
package com.galdalor.android.identity.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.galdalor.android.identity.requiredactions.BBUpdatePasswordAuthenticatorContract;
import com.galdalor.android.identity.requiredactions.BBUpdatePasswordAuthenticatorView;
import com.galdalor.android.utils.net.response.Response;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@DoNotObfuscate
public class DefaultBBUpdatePasswordAuthenticatorView<T extends BBUpdatePasswordAuthenticatorContract>
        extends LinearLayout implements View.OnClickListener, BBUpdatePasswordAuthenticatorView<T> {

    /**
     * Holds the entries typed so far. It is cleared on a match, on a mismatch, on a failure callback
     * and on a new prompt.
     */
    private final List<String> passwords = new ArrayList<>();
    /**
     * Ties Ok to a non-empty field, so an empty entry cannot be stored once this watcher is
     * attached.
     */
    private final TextWatcher newPasswordWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            btOk.setEnabled(s.length() > 0);
        }

        public void afterTextChanged(Editable s) {
        }
    };
    private Button btOk;
    private Button btCancel;
    private TextView tvError;
    private EditText etNewPassword;
    private BBUpdatePasswordAuthenticatorContract contract;

    public DefaultBBUpdatePasswordAuthenticatorView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init(@NonNull BBUpdatePasswordAuthenticatorContract contract, @NonNull ViewGroup container) {
        this.contract = contract;

        final View _view = LayoutInflater.from(getContext())
                .inflate(R.layout.default_change_password_authenticator_view, container);
        btOk = _view.findViewById(R.id.btOk);
        btCancel = _view.findViewById(R.id.btCancel);
        tvError = _view.findViewById(R.id.tvError);
        etNewPassword = _view.findViewById(R.id.etNewPassword);

        btOk.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        // Ok stays disabled until promptForNewPassword attaches the watcher and the user types.
        btOk.setEnabled(false);
    }

    @Override
    public void onAuthenticatorCompleted() {
        contract.finish();
    }

    @Override
    public void onAuthenticatorFailed(@NonNull Response response) {
        // Clearing here makes the next Ok count as a first entry again.
        passwords.clear();
        etNewPassword.setText("");
        etNewPassword.setHint(R.string.enter_new_password);
        // Prefers the root cause's message over the outer response's when one exists.
        tvError.setText(response.getRootCause() != null ? response.getRootCause().getErrorMessage()
                : response.getErrorMessage());
    }

    @Override
    public void onClick(View view) {
        if (view == btOk) {
            tvError.setText("");
            final String passwd = etNewPassword.getText().toString();
            passwords.add(passwd);
            // First entry: the field is emptied, and the watcher (once attached) disables Ok again
            // until the confirmation is typed.
            if (passwords.size() == 1) {
                etNewPassword.setText("");
                etNewPassword.setHint(R.string.confirm_new_password);
            } else {
                // Equal entries collapse to one set element. For example, ["abc", "abc"] gives a
                // set of size 1 and submits, while ["abc", "abd"] gives size 2 and restarts.
                final Set<String> passwordsSet = new HashSet<>(passwords);
                if (passwordsSet.size() == 1) {
                    final String newPassword = passwords.get(0);
                    passwords.clear();
                    // Ok is disabled while the contract handles the password; the field keeps its
                    // text, so the watcher does not re-enable Ok.
                    btOk.setEnabled(false);
                    contract.newPasswordConfirmed(newPassword);
                } else {
                    // On a mismatch both entries are dropped, so the user must type the password
                    // twice again.
                    passwords.clear();
                    tvError.setText(R.string.passwords_do_not_match);
                    etNewPassword.setText("");
                    etNewPassword.setHint(R.string.enter_new_password);
                }
            }
        } else if (view == btCancel) {
            contract.userCancelled();
            contract.finish();
        }
    }

    @Override
    public void promptForNewPassword() {
        // Keeps a single watcher on the field. Clearing the field with setText("") also fires it,
        // which disables Ok again.
        etNewPassword.removeTextChangedListener(newPasswordWatcher);
        etNewPassword.addTextChangedListener(newPasswordWatcher);
        // Each prompt starts from the first entry, so the hint asks for a new password.
        passwords.clear();
        if (passwords.isEmpty()) {
            etNewPassword.setHint(R.string.enter_new_password);
        } else {
            etNewPassword.setHint(R.string.confirm_new_password);
        }
    }
}
