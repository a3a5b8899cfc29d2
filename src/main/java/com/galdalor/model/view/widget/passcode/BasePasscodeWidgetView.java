/*
 * Builds a PIN entry screen and sends each completed PIN to the contract. onCreate inflates the
 * subclass's layout into the parent, finds the views by id and wires their listeners. It then
 * sizes the pin container and the input length to the contract's digit count, lets the subclass
 * fill its texts, and hides the progress bar. Typed text reaches the pin container through its
 * after-text-changed listener. A completed PIN is passed to the contract with a listener picked by
 * the extended mode, and that listener uses this view's package-visible fields to reset the input
 * and the progress bar. Subclasses supply the layout, the pin gravity and the text setup.
 */
package com.galdalor.model.view.widget.passcode;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.widget.passcode.core.contract.PasscodeListener;
import com.galdalor.android.widget.passcode.core.contract.PasscodeView;
import com.galdalor.model.R;
import com.galdalor.model.util.KeyboardUtils;
import com.galdalor.model.view.animation.AnimationEndListener;
import com.galdalor.model.view.widget.BaseNativeView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Widget handling passcode-related views and animations.
 */
public abstract class BasePasscodeWidgetView extends BaseNativeView<PasscodeContractExtend> implements PasscodeView<PasscodeContractExtend>, PinContainer.OnPinContainerListener {

    /**
     * Log tag.
     */
    static final String TAG = BasePasscodeWidgetView.class.getSimpleName();

    /**
     * Artificial loading delay.
     */
    static final long FAKE_LOADING_DELAY = 0;

    /**
     * Time taken to fade in/out the progress bar.
     */
    private static final int SOFT_FADE_DURATION_MILLIS = 500;
    /**
     * Root area of the layout; tapping anywhere on it brings the soft keyboard back to the input
     * field.
     */
    protected View container;

    /**
     * Null when the layout has no view with this id, so it is checked before the click listener is
     * attached.
     */
    protected TextView textForgot;

    /**
     * Checked for null in showProgress and hideProgress, so layouts may leave it out.
     */
    protected ProgressBar progressBar;

    /**
     * initializeViews does not look this up, so it stays null unless assigned elsewhere, and users
     * must check it first.
     */
    @Nullable
    CircleImageView profileImage;
    /**
     * Receives the typed digits; its length filter caps it at the PIN length, and both listeners
     * clear it after an error.
     */
    EditText inputEditText;
    TextView textMessage;
    PinContainer pinContainer;
    /**
     * Hands the forgot-passcode request to the contract without changing any view state.
     */
    private final View.OnClickListener forgotTextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getContract().forgotPasscode();
        }
    };
    private final View.OnClickListener onScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            KeyboardUtils.showKeyboard(inputEditText);
        }
    };
    protected TextView textTitle;

    public BasePasscodeWidgetView(@NonNull Context context) {
        super(context);
    }

    /**
     * Builds a new listener on each call. A CHANGE_BIOMETRIC extended mode gets
     * ChangePasscodeListenerImpl, whose PIN success confirms a biometric change; any other mode,
     * including SETUP or AUTHENTICATE, gets PasscodeListenerImpl.
     */
    private PasscodeListener getListenerByMode() {
        if (PasscodeModeExtend.CHANGE_BIOMETRIC == getContract().getModeExtend()) {
            return new ChangePasscodeListenerImpl(this);
        }
        return new PasscodeListenerImpl(this);
    }

    /**
     * Must run after initializeViews, because container, inputEditText and pinContainer are
     * dereferenced without null checks.
     */
    private void initializeListeners() {
        container.setOnClickListener(onScreenClickListener);
        inputEditText.addTextChangedListener(pinContainer.getAfterTextChangedListener());
        container.setOnClickListener(onScreenClickListener);
        if (textForgot != null) {
            textForgot.setOnClickListener(forgotTextClickListener);
        }
    }

    /**
     * With a contract reporting 6 digits, the container gets six pins and the input gets
     * LengthFilter(6), so a seventh character is rejected before it reaches the pins.
     */
    private void initializePinContainer() {
        pinContainer.setGravity(getPinContainerGravity());
        int numberOfDigits = getContract().getNumberOfDigits();
        pinContainer.setPins(numberOfDigits, this);
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(numberOfDigits)});
    }

    /**
     * Gets an artificial delay to simulate a loading progress view.
     *
     * @return the artificial loading delay
     */
    public long getFakeLoadingDelay() {
        return FAKE_LOADING_DELAY;
    }

    @LayoutRes
    public abstract int getLayoutResId();

    public int getPinContainerGravity() {
        return Gravity.CENTER_HORIZONTAL;
    }


    /**
     * When animated, it fades out over 500 ms and the end callback calls itself with false;
     * INVISIBLE hides the bar but keeps its layout space.
     */
    public void hideProgress(boolean animate) {
        if (progressBar != null) {
            if (animate) {
                Animation hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
                hideAnimation.setDuration(SOFT_FADE_DURATION_MILLIS);
                hideAnimation.setAnimationListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        hideProgress(false);
                    }
                });
                progressBar.startAnimation(hideAnimation);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    public abstract void initializeTextViews();

    /**
     * Each lookup gives null for an id missing from the layout; only textForgot and progressBar
     * are null-checked later.
     */
    public void initializeViews(@NonNull View view) {
        textTitle = view.findViewById(R.id.textTitle);
        textMessage = view.findViewById(R.id.textMessage);
        textForgot = view.findViewById(R.id.textForgot);
        pinContainer = view.findViewById(R.id.pinContainer);
        progressBar = view.findViewById(R.id.progressBar);
        inputEditText = view.findViewById(R.id.textInputEditText);
        container = view.findViewById(R.id.container);
    }

    @Override
    public void onCreate(ViewGroup parent) {
        super.onCreate(parent);
        // With a non-null parent, View.inflate attaches the layout and returns the parent, so the
        // lookups below search the whole parent.
        View rootView = View.inflate(getContext(), getLayoutResId(), parent);
        // Order matters: views must be found before listeners and pins are set up, and the
        // subclass text setup expects textTitle to be assigned.
        initializeViews(rootView);
        initializeListeners();
        initializePinContainer();
        initializeTextViews();
        hideProgress(false);
    }

    @Override
    public void onPinCompleted(char[] pin) {
        // A null or zero-length PIN is dropped, so no progress is shown and the contract is not
        // called.
        if (pin == null || pin.length == 0) {
            return;
        }


        showProgress();
        // Clears the field so the pins reset and the next attempt starts from empty.
        inputEditText.setText("");

        getContract().passcodeEntered(pin, getListenerByMode());


    }

    /**
     * Shows the soft keyboard and re-sets the current input text once the input field has been laid out.
     */
    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.showKeyboard(inputEditText);
        inputEditText.post(() -> inputEditText.setText(inputEditText.getText()));
    }

    /**
     * The bar is made visible before the fade-in starts; otherwise the animation would run on a
     * hidden view.
     */
    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);

            Animation showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            showAnimation.setDuration(SOFT_FADE_DURATION_MILLIS);
            progressBar.startAnimation(showAnimation);
        }
    }
}
