package com.galdalor.model.util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import com.galdalor.model.R;
import com.galdalor.model.view.custom.CurrencySuffixedEditText;
import com.galdalor.model.view.custom.inputfield.InputFieldAmount;
import com.galdalor.model.view.widget.payment.util.IBANFormatterTextWatcher;

/**
 * Static helpers that recolour a label and/or an underline view when an input gains or loses
 * focus: violetDark while focused, paymentGrey otherwise.
 */
public final class UtilListeners {

    private static final Map<EditText, WeakReference<IBANFormatterTextWatcher>> IBAN_WATCHERS = new WeakHashMap<>();

    /**
     * Sets listener on {@link EditText} that will modify text color of {@link TextView} based on
     * {@link EditText} focus.
     *
     * @param context      used to get colors.
     * @param inputField   view that gets focused.
     * @param errorTxtView text view whose color follows the focus of the input.
     */
    public static void setOnFocusChangeListener(Context context, EditText inputField, TextView errorTxtView) {
        // A view holds only one focus listener, so this replaces any listener already set on the
        // input, and a later call replaces this one.
        inputField.setOnFocusChangeListener((v, hasFocus) -> onTextColorFocusChanged(errorTxtView, context, v, hasFocus));
    }

    /**
     * Sets listener on {@link InputFieldAmount} that will modify text color of {@link TextView} based on
     * {@link InputFieldAmount} focus.
     *
     * @param context      used to get colors.
     * @param inputField   amount input field widget, that gets focused.
     * @param errorTxtView text view whose color follows the focus of the input.
     */
    public static void setOnFocusChangeListener(Context context, InputFieldAmount inputField, TextView errorTxtView) {
        // The amount field keeps a single focus listener as well, so this replaces whatever was
        // set before.
        inputField.setOnFocusChangeListener((v, hasFocus) -> onTextColorFocusChangedAlt(errorTxtView, context, v, hasFocus));
    }

    /**
     * Sets listener on {@link CurrencySuffixedEditText} that will modify color of {@link View} based on
     * {@link CurrencySuffixedEditText} focus.
     *
     * @param inputField {@link EditText} that gets focused.
     * @param lineView   view that is used as line under input.
     */
    public static void setOnFocusChangeListener(CurrencySuffixedEditText inputField, View lineView) {
        // Only the underline view is recoloured here; the input's own text colour is left alone.
        inputField.setOnFocusChangeListener((v, hasFocus) -> onBackgroundFocusChanged(lineView, v, hasFocus));
    }

    /**
     * Holds only static helpers and is never instantiated.
     */
    private UtilListeners() {
    }

    /**
     * Modifies text color of {@link TextView} based on focus.
     *
     * @param inputField text view to be applied changes to.
     * @param context    used to get colors.
     * @param v          view that gets focused.
     * @param hasFocus   whether it has focus or not.
     */
    private static void onTextColorFocusChanged(TextView inputField, Context context, View v, boolean hasFocus) {
        setTextColorOnFocus(inputField, context, v, hasFocus);
    }

    /**
     * Modifies text color of {@link TextView} based on focus.
     *
     * @param inputField text view to be applied changes to.
     * @param context    used to get colors.
     * @param v          view that gets focused.
     * @param hasFocus   whether it has focus or not.
     */
    private static void onTextColorFocusChangedAlt(TextView inputField, Context context, View v, boolean hasFocus) {
        setTextColorOnFocusAlt(inputField, context, v, hasFocus);
    }

    /**
     * Modifies {@link View} color based on inputField focus.
     *
     * @param lineView   view to be applied changes to. used as line under inputField field.
     * @param inputField view that gets focused.
     * @param hasFocus   whether on has focus or not.
     */
    private static void onBackgroundFocusChanged(View lineView, View inputField, boolean hasFocus) {
        setBackgroundOnFocus(lineView, inputField, hasFocus);
    }

    /**
     * Modifies text color of {@link TextView} and {@link View} background based on inputField focus.
     *
     * @param inputField   input field that gets an IBAN text watcher.
     * @param errorTxtView text view to be applied changes to.
     * @param context      used to get colors.
     * @param lineView     view that is used as a line under input field.
     * @param v            view that gets focused.
     * @param hasFocus     whether it has focus or not.
     */
    private static void onInputToFocusChanged(EditText inputField,
                                              TextView errorTxtView, Context context,
                                              View lineView,
                                              View v, boolean hasFocus) {
        setupInputToFocus(inputField, errorTxtView, context,
                lineView, v, hasFocus);
    }

    /**
     * Modifies text color of {@link TextView} based on focus.
     *
     * @param inputField text view to be applied changes to.
     * @param context    used to get colors.
     * @param v          view that gets focused.
     * @param hasFocus   whether it has focus or not.
     */
    private static void setTextColorOnFocus(TextView inputField, Context context, View v, boolean hasFocus) {
        if (hasFocus) {
            inputField.setTextColor(ContextCompat.getColor(context, R.color.violetDark));

        } else {
            inputField.setTextColor(ContextCompat.getColor(context, R.color.paymentGrey));
        }

    }

    /**
     * Modifies text color of {@link TextView} based on focus.
     *
     * @param inputField text view to be applied changes to.
     * @param context    used to get colors.
     * @param v          view that gets focused.
     * @param hasFocus   whether it has focus or not.
     */
    private static void setTextColorOnFocusAlt(TextView inputField, Context context, View v, boolean hasFocus) {
        if (hasFocus) {
            inputField.setTextColor(ContextCompat.getColor(context, R.color.violetDark));

        } else {
            inputField.setTextColor(ContextCompat.getColor(context, R.color.paymentGrey));
        }

    }

    /**
     * Modifies {@link View} color based on inputField focus.
     *
     * @param lineView   view to be applied changes to. used as line under inputField field.
     * @param inputField view that gets focused.
     * @param hasFocus   whether on has focus or not.
     */
    private static void setBackgroundOnFocus(View lineView, View inputField, boolean hasFocus) {
        if (hasFocus) {
            // The colour resource becomes the line's background, so the line's width and height
            // decide how thick it looks.
            lineView.setBackgroundResource(R.color.violetDark);
        } else {
            lineView.setBackgroundResource(R.color.paymentGrey);
        }
    }

    /**
     * Modifies text color of {@link TextView} and {@link View} background based on input focus.
     * The input gains an {@link IBANFormatterTextWatcher}.
     *
     * @param input       input field that gets the IBAN text watcher.
     * @param description text view to be applied changes to.
     * @param context     used to get colors.
     * @param lineView    view that is used as a line under input field.
     * @param v           view that gets focused.
     * @param hasFocus    whether it has focus or not.
     */
    private static void setupInputToFocus(EditText input, TextView description, Context context, View lineView, View v, boolean hasFocus) {
        // A watcher is built and attached on the first focus change of the input and reused on
        // later changes, whether focus is gained or lost.
        WeakReference<IBANFormatterTextWatcher> watcherRef = IBAN_WATCHERS.get(input);
        IBANFormatterTextWatcher ibanTextWatcher = watcherRef != null ? watcherRef.get() : null;
        if (ibanTextWatcher == null) {
            ibanTextWatcher = new IBANFormatterTextWatcher(input);
            input.addTextChangedListener(ibanTextWatcher);
            IBAN_WATCHERS.put(input, new WeakReference<>(ibanTextWatcher));
        }
        if (hasFocus) {
            description.setTextColor(ContextCompat.getColor(context, R.color.violetDark));
            lineView.setBackgroundResource(R.color.violetDark);
            // Checking while typing starts only if the field already holds text when it gains
            // focus. An empty field gets no check until it has content.
            ibanTextWatcher.setCheckIBANDuringTypingEnabled(!input.getText().toString().isEmpty());
        } else {
            description.setTextColor(ContextCompat.getColor(context, R.color.paymentGrey));
            lineView.setBackgroundResource(R.color.paymentGrey);
            // On losing focus the error state is re-evaluated once for the text as it now stands.
            ibanTextWatcher.updateErrorState();
        }
    }

    /**
     * Sets listener on {@link EditText} that will modify text color of {@link TextView} and {@link View}
     * background based on {@link EditText} focus.
     * The input gains an {@link IBANFormatterTextWatcher} on focus changes.
     *
     * @param context      used to get colors.
     * @param input        view that gets focused.
     * @param errorTxtView text view to be applied changes to.
     * @param lineView     view that is used as a line under input field.
     */
    public static void setOnFocusChangeListenerForInputTo(Context context, EditText input,
                                                          TextView errorTxtView, View lineView) {
        // Replaces any focus listener already on the input. Each later focus change recolours the
        // label and line and attaches an IBAN watcher if the input has none yet.
        input.setOnFocusChangeListener((v, hasFocus) -> onInputToFocusChanged(input, errorTxtView,
                context, lineView, v, hasFocus));
    }

}
