package com.galdalor.model.view.custom.inputfield;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.util.AmountUtil;
import com.galdalor.model.util.BeforeAndAfterTextChangedListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Amount entry field that always holds an Italian-style number (grouping ".", decimal ","), with
 * no currency symbol. Each typed or deleted character shifts the decimal point, so digits fill in
 * from the right.
 */
public class InputFieldAmount extends InputField {

    /**
     * Default bounds run from 0 to 1,000,000,000, both inclusive.
     */
    private static final double DEFAULT_MAX_AMOUNT = 1e9;

    private static final double DEFAULT_MIN_AMOUNT = 0;

    protected static final String DECIMAL_SEPARATOR = ".";

    protected static final String GROUPING_SEPARATOR = ",";

    private static final String TAG = InputFieldAmount.class.getSimpleName();

    private DecimalFormat bigDecimalParser;

    @Nullable
    private Currency currency;

    @Nullable
    private NumberFormat currencyFormat;

    protected CurrencyAmountFormatterTextWatcher currencyAmountFormatterTextWatcher;

    protected BigDecimal maxValue = BigDecimal.valueOf(DEFAULT_MAX_AMOUNT);

    protected BigDecimal minValue = BigDecimal.valueOf(DEFAULT_MIN_AMOUNT);

    /**
     * Keeps digits and both separators, so "1.234,56" survives stripping while spaces and other
     * characters are removed. Inside the character class "." is literal.
     */
    protected Pattern nonDecimalDigits = Pattern.compile("[^\\d" + DECIMAL_SEPARATOR + GROUPING_SEPARATOR + "]");

    protected OnAfterTextChangeListener mListener;

    public InputFieldAmount(Context context) {
        this(context, null);
    }

    public InputFieldAmount(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stays disabled until a currency is set, because initializeWithCurrency is what enables
        // it.
        this.setEnabled(false);
    }

    public void setAmount(double amount) {
        setAmount(BigDecimal.valueOf(amount));
    }

    public void setAmount(Amount amount) {
        // The currency is set first because formatting in setAmount builds the currency format
        // from it. If the currency resolves to null and none was set before, getCurrency throws
        // IllegalStateException.
        setCurrency(AmountUtil.getCurrency(amount));
        setAmount(amount.getAmount());
    }

    /**
     * Resolves a corresponding currency icon for a target currency.
     * @param currency target currency
     * @return resource id of the icon or 0 if no suitable icon was found
     */
    @DrawableRes
    public static int getResourceFor(@NonNull Currency currency) {
        switch (currency.getCurrencyCode()) {
            case "USD":
                return R.drawable.ic_attach_money;
            case "EUR":
                return R.drawable.ic_euro_symbol;
            default:
                return 0;
        }
    }

    public void changeTextColor(int color) {
        editText.setTextColor(color);
    }

    /**
     * Parses provided by user value and returns converted string value as BigDecimal.
     *
     * @return BigDecimal representation of the user input
     */
    public BigDecimal getAmount() {
        // Parses in the Italian locale, so "1.234,56" gives 1234.56. Text that cannot be parsed,
        // such as an empty field, is logged and read as 0.
        DecimalFormat bigDecimalFormatter = (DecimalFormat) NumberFormat.getInstance(Locale.ITALY);
        bigDecimalFormatter.setParseBigDecimal(true);
        try {
            return (BigDecimal) bigDecimalFormatter.parse(Objects.requireNonNull(editText.getText()).toString());
        } catch (ParseException e) {
            BBLogger.error(TAG, e, e.getLocalizedMessage());
            return new BigDecimal(0);
        }
    }

    @NonNull
    public Currency getCurrency() {
        if (currency == null) {
            throw new IllegalStateException("Currency was never set.");
        }
        return currency;
    }

    /**
     * Built only once, on first use, so a currency must already be set by then. The symbol is
     * blanked so that formatting yields just the number. For example, 1234.5 becomes "1.234,50"
     * for a two-decimal currency, and any leftover spacing is stripped in setAmount.
     */
    public NumberFormat getCurrencyFormat() {
        if (currencyFormat == null) {
            currencyFormat = NumberFormat.getCurrencyInstance(Locale.ITALY);
            currencyFormat.setCurrency(getCurrency());
            DecimalFormatSymbols decimalFormatSymbol = ((DecimalFormat) currencyFormat).getDecimalFormatSymbols();
            decimalFormatSymbol.setCurrencySymbol("");
            ((DecimalFormat) currencyFormat).setDecimalFormatSymbols(decimalFormatSymbol);
        }
        return currencyFormat;
    }

    public BigDecimal getMaxValue() {
        return maxValue;
    }

    @Override
    public void init(Context context, @Nullable AttributeSet attrs) {
        super.init(context, attrs);
        currencyAmountFormatterTextWatcher = new CurrencyAmountFormatterTextWatcher();
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(currencyAmountFormatterTextWatcher);
        // Long press and selection are off. Because the cursor is also moved to the end after
        // every change, edits only happen at the end, which is the case moveDecimalPoint handles.
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
    }

    public void initializeWithCurrency(Currency currency) {
        getCurrencyFormat().setCurrency(currency);
        setIcon(getResourceFor(currency));
        setEnabled(true);
        // This gives "0,00" for a two-decimal currency. It is only written into an empty field, so
        // an amount already shown is kept.
        String initialAmount = getCurrencyFormat().format(0);
        if (TextUtils.isEmpty(editText.getText()) || editText.getText().toString().isEmpty()) {
            updateTextAndColor(initialAmount);
        }
    }

    /**
     * Set currency. Amounts are formatted with the Italian locale and without the currency symbol,
     * so only the number is shown.
     *
     * @param currency set Currency format, hide the Icon if null.
     */
    public void setCurrency(@Nullable Currency currency) {
        // A null currency only hides the icon. The previously set currency and format stay in
        // effect.
        if (currency == null) {
            hideIcon();
            return;
        }
        this.currency = currency;
        initializeWithCurrency(this.currency);
    }

    /**
     * The value of maximum amount validation if needed. Default is 1,000,000,000
     *
     * @param maxValue validation compared value for amount validation
     */
    public void setMaxValue(@NonNull BigDecimal maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Set amount and update format with local currency.
     *
     * @param amount  provided amount to be shown as formatted text
     * @throws IllegalArgumentException if provided amount is above the maximum value or below the minimum value
     * */
    public void setAmount(@NonNull BigDecimal amount) {
        // Out-of-range values are rejected rather than clamped. The message quotes only maxValue.
        if (amount.compareTo(maxValue) > 0 || amount.compareTo(minValue) < 0) {
            throw new IllegalArgumentException(
                "Value " + amount.toString() + " is greater than maximum allowed amount or is less than minimum allowed amount " + maxValue);
        }
        // The watcher is detached while writing. Otherwise setText would run afterTextChanged,
        // which calls setAmount again and recurses.
        editText.removeTextChangedListener(currencyAmountFormatterTextWatcher);
        final String amountInputValue = getCurrencyFormat().format(amount);
        final String amountWithoutMask = nonDecimalDigits.matcher(amountInputValue).replaceAll("");
        updateTextAndColor(amountWithoutMask);
        editText.addTextChangedListener(currencyAmountFormatterTextWatcher);
    }

    /**
     * Define a minimum threshold for validation
     *
     * @param minValue minimum value validation amount
     */
    public void setMinValue(@NonNull BigDecimal minValue) {
        this.minValue = minValue;
    }

    public void setOnAfterTextChangeListener(OnAfterTextChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void setTextAppearance() {
        editText.setTextAppearance(getContext(), R.style.Amount1);
    }

    public void setTextColor() {
        // Zero is shown in grey, any other amount in almost black.
        int colorResource = getAmount().doubleValue() == 0 ? R.color.mid_grey : R.color.almost_black;
        editText.setTextColor(ContextCompat.getColor(getContext(), colorResource));
    }

    public Amount toAmount() {
        // Throws IllegalStateException if no currency was ever set.
        return new Amount(getAmount(), getCurrency().getCurrencyCode());
    }

    public void updateTextAndColor(String text) {
        editText.setText(text);
        setTextColor();
    }

    public class CurrencyAmountFormatterTextWatcher extends BeforeAndAfterTextChangedListener {

        private String textBeforeChange;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Kept so the new text can be compared against it and restored if the new value is out
            // of range.
            textBeforeChange = nonDecimalDigits.matcher(charSequence.toString()).replaceAll("");
        }

        private DecimalFormat getBigDecimalParser() {
            // Created lazily and reused. It parses into BigDecimal, so no precision is lost to
            // double.
            if (bigDecimalParser == null) {
                bigDecimalParser = (DecimalFormat) NumberFormat.getInstance(Locale.ITALY);
                bigDecimalParser.setParseBigDecimal(true);
            }
            return bigDecimalParser;
        }

        private boolean textWasAddedAtEnd(@NonNull String before, @NonNull String after) {
            return after.length() > before.length() && after.startsWith(before);
        }

        private boolean textWasRemovedAtEnd(@NonNull String before, @NonNull String after) {
            return after.length() < before.length() && before.startsWith(after);
        }

        @Override
        public void afterTextChanged(Editable editableText) {
            String afterTextChange = nonDecimalDigits.matcher(editableText.toString()).replaceAll("");

            // Text that cannot be parsed, such as an emptied field, is only logged and stays as
            // typed.
            try {
                BigDecimal parsed = moveDecimalPoint(textBeforeChange, afterTextChange);

                // An out-of-range edit is undone by restoring the previous stripped text. The
                // watcher is detached so the restore is not processed as a new edit.
                if (parsed.compareTo(maxValue) <= 0 && parsed.compareTo(minValue) >= 0) {
                    setAmount(parsed);
                } else {
                    editText.removeTextChangedListener(this);
                    editText.setText(textBeforeChange);
                    editText.addTextChangedListener(this);
                }
                setTextColor();
            } catch (ParseException e) {
                BBLogger.error(TAG, "Unable to parse amount value! " + e.getMessage());
            }
            // The cursor always returns to the end, so the next edit is again at the end.
            editText.setSelection(Objects.requireNonNull(editText.getText()).length());

            if (mListener != null) {
                // Runs after every change, including rejected and unparsable ones.
                mListener.doAfterTextIsChanged();
            }
        }

        /**
         * Moves decimal point based on changes in text and sets the scale accordingly to format the value based
         * on the amount
         * @param before amount text before change
         * @param after amount text after change
         * @return negative/positive decimal based on text change that is scaled accordingly
         * @throws ParseException if formatted string could not be parsed
         */
        public BigDecimal moveDecimalPoint(@NonNull String before, @NonNull String after) throws ParseException {
            // A single remaining character is read as the lowest fraction digit. With two fraction
            // digits, "7" becomes 0.07.
            boolean isDeletion = after.length() == 1;
            int maxFractionDigits = getCurrencyFormat().getMaximumFractionDigits();

            BigDecimal parsed = (BigDecimal) getBigDecimalParser().parseObject(after);
            if (isDeletion) {
                parsed = parsed.movePointLeft(maxFractionDigits);
            } else if (textWasRemovedAtEnd(before, after)) {
                // Removing the last digit shifts one place left: "1,23" becomes "1,2", which
                // parses to 1.2 and gives 0.12.
                parsed = parsed.movePointLeft(maxFractionDigits - 1);
            } else if (textWasAddedAtEnd(before, after)) {
                // Appending a digit shifts one place right: "0,05" becomes "0,053", which parses
                // to 0.053 and gives 0.53.
                parsed = parsed.movePointRight(maxFractionDigits - 1);
            }

            // Any other change keeps the parsed value. The scale comes from the field's currency
            // format. FLOOR rounds negatives down, so -0.005
            // becomes -0.01.
            return parsed.setScale(maxFractionDigits, RoundingMode.FLOOR);
        }
    }

    /**
     * OnAfterTextChangeListener is an event interface that allows extending classes to receive events after a
     * text change occurs. This can be used in order to perform additional logic after the main input field logic
     * such as processing the final user input.
     */
    public interface OnAfterTextChangeListener {

        void doAfterTextIsChanged();
    }
}
