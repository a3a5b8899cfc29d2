/*
 * Shows a serial-number and activation-code form inside a container, checks both lengths, and
 * passes the values to the contract to begin registration. onCreate inflates the layout, then
 * initViews looks up the views, and only then can initListeners attach watchers and click handlers
 * to them. Each edit in either field runs a formatter watcher and the shared watcher, which
 * enables the login button only while isValid holds. A login click or the keyboard Done action
 * goes through onLoginClick, which locks the form; onAuthSuccess or onAuthError unlock it again
 * through hideProgress.
 */
package com.galdalor.model.view.widget.password;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdalor.android.clients.auth.PasswordAuthListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.password.core.contract.PasswordView;
import com.galdalor.model.R;
import com.galdalor.model.util.ActivationCodeFormatterTextWatcher;
import com.galdalor.model.util.AfterTextChangedListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.KeyboardUtils;
import com.galdalor.model.util.SerialNumberFormatterTextWatcher;
import com.galdalor.model.util.UtilListeners;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.BaseNativeView;

import java.util.List;
import java.util.Map;

public class PasswordWidgetView extends BaseNativeView<PasswordContractExtend>
        implements PasswordView<PasswordContractExtend>, PasswordAuthListener {

    public static final String FORGET_CREDENTIALS_PHONE_NUMBER = "";
    /**
     * Attached to the activation-code field so that pressing Done submits through
     * buttonLogin.performClick and passes the same enabled-state check as a tap.
     */
    private final SubmitPasswordListener submitPasswordListener = new SubmitPasswordListener();
    private EditText serialNumber;
    private EditText activationCode;
    private TextView serialNumberLabel;
    private TextView activationCodeLabel;
    private CustomButton textForgot;
    CustomButton buttonLogin;
    private LinearLayout containerEditTexts;

    /**
     * Index 0 makes PasswordWidgetViewClickListener call onForgotClick; the 1 here, like any
     * non-zero value, makes it call onLoginClick.
     */
    private View.OnClickListener forgotButtonClickListener = new PasswordWidgetViewClickListener(this, 0);
    private View.OnClickListener loginButtonClickListener = new PasswordWidgetViewClickListener(this, 1);
    /**
     * One watcher instance is added to both fields, so an edit in either one re-checks the whole
     * form.
     */
    private AfterTextChangedListener listener = new PasswordWidgetViewTextWatcher(this);

    public PasswordWidgetView(Context context) {
        super(context);
    }

    /**
     * Removes every "-" before use, so "ABCD-EFGH-IJKL-MNOP" becomes the 16 characters
     * "ABCDEFGHIJKLMNOP". Gives an empty string while the field is null, so isValid is false
     * before the views exist.
     */
    private String getPassword() {
        return activationCode != null ? activationCode.getText().toString().replace("-", "") : "";
    }

    private String getUserName() {
        return serialNumber != null ? serialNumber.getText().toString().replace("-", "") : "";
    }

    /**
     * Undoes showProgress by making the fields editable again. It sets the button from the current
     * validity instead of always enabling it.
     */
    private void hideProgress() {
        buttonLogin.setState(isValid() ? ButtonState.ENABLED : ButtonState.DISABLED);
        buttonLogin.colorButton(isValid() ? CustomButton.COLOR_GREEN : CustomButton.COLOR_GREY_GREY);
        serialNumber.setFocusable(true);
        activationCode.setFocusable(true);
        serialNumber.setFocusableInTouchMode(true);
        activationCode.setFocusableInTouchMode(true);
    }

    /**
     * Must run after initViews, because textForgot and buttonLogin are used here without a null
     * check.
     */
    private void initListeners() {
        UtilListeners.setOnFocusChangeListener(getContext(), serialNumber, serialNumberLabel);
        UtilListeners.setOnFocusChangeListener(getContext(), activationCode, activationCodeLabel);
        if (serialNumber != null) {
            serialNumber.addTextChangedListener(new SerialNumberFormatterTextWatcher(serialNumber));
            serialNumber.addTextChangedListener(listener);
        }
        if (activationCode != null) {
            activationCode.addTextChangedListener(new ActivationCodeFormatterTextWatcher(activationCode));
            activationCode.setOnEditorActionListener(submitPasswordListener);
            activationCode.addTextChangedListener(listener);
        }
        textForgot.setOnClickListener(forgotButtonClickListener);
        buttonLogin.setOnClickListener(loginButtonClickListener);
    }

    private void initViews(@NonNull View v) {
        this.serialNumber = (EditText) v.findViewById(R.id.serialNumber);
        this.activationCode = (EditText) v.findViewById(R.id.activationCode);
        this.serialNumberLabel = (TextView) v.findViewById(R.id.serialNumberLabel);
        this.activationCodeLabel = (TextView) v.findViewById(R.id.activationCodeLabel);
        this.textForgot = (CustomButton) v.findViewById(R.id.textForgot);
        this.buttonLogin = (CustomButton) v.findViewById(R.id.buttonLogin);
        this.buttonLogin.setText(R.string.activation_button_key);
        this.containerEditTexts = (LinearLayout) v.findViewById(R.id.containerEditTexts);
    }

    /**
     * Counts characters after the dashes are removed. "12345-67890" gives 10 and passes,
     * "1234-5678" gives 8 and fails, and empty fields always fail.
     */
    final boolean isValid() {
        String userName = getUserName();
        String password = getPassword();
        return userName.length() == 10 && password.length() == 16;
    }

    void onForgotClick(View v) {
        getContract().forgotCredentials();
    }

    /**
     * Does nothing unless the button reports enabled. showProgress runs before beginRegistration,
     * so the form is already locked when the contract is called.
     */
    void onLoginClick(View v) {
        if (buttonLogin.isStateEnabled()) {
            showProgress();
            getContract().beginRegistration(getUserName(), getPassword());
        }
    }

    /**
     * Makes both fields unfocusable so their text cannot change during registration. The text
     * watcher also leaves the button alone while it is loading.
     */
    private void showProgress() {
        buttonLogin.setState(ButtonState.LOADING);
        serialNumber.setFocusable(false);
        activationCode.setFocusable(false);
        serialNumber.setFocusableInTouchMode(false);
        activationCode.setFocusableInTouchMode(false);
    }

    @Override
    public void onAuthError(Response response) {
        containerEditTexts.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shakedown));
        hideProgress();
        if (activationCode != null) {
            activationCode.requestFocus();
            activationCode.selectAll();
        }
    }

    @Override
    public void onAuthSuccess(Map<String, List<String>> headers) {
        hideProgress();
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);
        View inflatedView = View.inflate(getContext(), R.layout.password_layout, container);
        initViews(inflatedView);
        initListeners();
        EventHelper.publish("bb.enrolment.toolbar.large");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (serialNumber != null) {
            KeyboardUtils.hideKeyboard(getContext(), serialNumber);
        }
    }

    public final class SubmitPasswordListener implements TextView.OnEditorActionListener {
        private SubmitPasswordListener() {
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                buttonLogin.performClick();
            }
            return true;
        }
    }
}
