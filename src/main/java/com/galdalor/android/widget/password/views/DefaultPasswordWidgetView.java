package com.galdalor.android.widget.password.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.password.R;
import com.galdalor.android.widget.password.core.contract.PasswordContract;
import com.galdalor.android.widget.password.core.contract.PasswordView;
import com.galdalor.android.widget.password.views.util.AfterTextChangedListener;
import com.galdalor.android.widget.password.views.util.EditTextUtils;
import com.galdalor.android.widget.password.views.util.KeyboardUtils;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * Default password view. It also passes itself as the auth listener so it can return to the idle
 * state when a reply arrives.
 */
public class DefaultPasswordWidgetView extends View implements PasswordView<PasswordContract>, PasswordAuthListener {

    /**
     * Package-private so the listener classes in this package can reach the contract and the
     * widgets.
     */
    PasswordContract contract;

    Button buttonLogin;
    ProgressBar progressBar;
    AppCompatEditText editPassword;
    AppCompatEditText editUsername;
    /**
     * One instance watches both fields, because only their combined state decides the login
     * button.
     */
    private final TextChangedListener textChangedListener = new TextChangedListener();

    @Override
    public void init(final PasswordContract contract, final ViewGroup viewGroup) {
        //Save contract to communicate events back to the PasswordWidget
        this.contract = contract;
        //Initialize view
        initializeViews(View.inflate(getContext(), R.layout.wl_default_password_layout, viewGroup));
    }

    public DefaultPasswordWidgetView(final Context context) {
        super(context);
    }

    private void initializeViews(@NonNull final View view) {

        //Get reference to the forgot button - click listener set below
        final TextView textForgot = view.findViewById(R.id.textForgot);

        //Get reference to the edit texts - listeners set below
        editUsername = view.findViewById(R.id.editUsername);
        editPassword = view.findViewById(R.id.editPassword);

        //Get reference to the progress bar
        progressBar = view.findViewById(R.id.progressBar);

        //Get reference to the login button - click listener set below
        buttonLogin = view.findViewById(R.id.buttonLogin);

        // The text is masked here in code, with the default typeface set explicitly alongside it.
        editPassword.setTypeface(Typeface.DEFAULT);
        editPassword.setTransformationMethod(new PasswordTransformationMethod());
        editPassword.setOnEditorActionListener(new EditorActionListener(this));

        //Add listener to enable login button when the fields are not empty
        editUsername.addTextChangedListener(textChangedListener);
        editPassword.addTextChangedListener(textChangedListener);

        textForgot.setOnClickListener(new ForgotButtonClickListener(this));
        buttonLogin.setOnClickListener(new LoginButtonClickListener(this));

        //Reset view to the initial state - i.e. login button disabled and progress bar hidden
        hideProgress();
    }

    /**
     * Any character counts, so whitespace-only input still enables login.
     */
    private boolean isValid() {
        return editUsername.length() > 0 && editPassword.length() > 0;
    }

    /**
     * Returns to the idle state and undoes LoginButtonClickListener: fields focusable again, login
     * label restored, button enabled only when both fields are filled.
     */
    private void hideProgress() {
        EditTextUtils.setFocusable(editUsername, true);
        EditTextUtils.setFocusable(editPassword, true);
        buttonLogin.setEnabled(isValid());
        buttonLogin.setText(R.string.wl_password_button_login_login);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        //This will request the keyboard when the view is resumed from the background
        KeyboardUtils.showKeyboard(editUsername);
    }

    @Override
    public void onPause() {
        //This will hide the keyboard
        KeyboardUtils.hideKeyboard(editPassword);
    }

    @Override
    public void onDestroy() {
        //Nothing to clean-up
    }

    @Override
    public void onAuthSuccess(final Map<String, List<String>> headers) {
        // Success only resets the view; the fields keep their text.
        hideProgress();
    }

    @Override
    public void onAuthError(final Response response) {
        // Focusing and selecting the password lets the user's next keystrokes replace it.
        hideProgress();
        //Select password and gain focus
        editPassword.requestFocus();
        editPassword.selectAll();

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.WL_PasswordTheme_Dialog);
        builder.setPositiveButton(R.string.wl_password_dialog_error_button_ok, null);

        // Only 401 has its own texts. Every other code gets the 400 texts, including -1 when no
        // password client is configured.
        if (response.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            builder.setTitle(R.string.wl_password_dialog_error_401_title);
            builder.setMessage(R.string.wl_password_dialog_error_401_message);
        } else {
            builder.setTitle(R.string.wl_password_dialog_error_400_title);
            builder.setMessage(R.string.wl_password_dialog_error_400_message);
        }
        builder.show();
    }

    @Override
    public void onStop() {
        //Nothing to stop
    }

    /**
     * Nothing is saved, so typed credentials are lost when the view is recreated.
     */
    @Override
    public Bundle saveInstanceState(final Bundle bundle) {
        //Do not store any values in the onSaveInstanceState
        return bundle;
    }

    @Override
    public void restoreInstanceState(final Bundle bundle) {
        //Nothing to restore
    }

    /**
     * Text changed listener to enable/disable login button
     */
    public final class TextChangedListener extends AfterTextChangedListener {

        private TextChangedListener() {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            //Enable only when both fields are filled
            buttonLogin.setEnabled(isValid());
        }

    }
}
