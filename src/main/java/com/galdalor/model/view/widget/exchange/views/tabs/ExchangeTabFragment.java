/*
 * Drives a currency exchange tab with two amount fields and two currency selectors, converting
 * whatever the user types on one side into the other through a host-supplied ExchangeCurrency
 * callback. Each field carries its text watcher only while it has focus. An edit posts that side's
 * ExchangeCurrencyWithServer runnable after a 500 ms debounce, and the runnable asks the callback
 * to convert and writes the result into the opposite field. The host passes in the product
 * currency list and the rate items, which may arrive before or after the views exist. The Next
 * button is enabled only while both amounts are positive, and pressing it hands both amounts to
 * the callback's validate.
 */
package com.galdalor.model.view.widget.exchange.views.tabs;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.passcode.views.util.AfterTextChanged;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.client.exchange.ExchangeConvertListener;
import com.galdalor.model.client.exchange.model.ExchangeConvertItem;
import com.galdalor.model.client.exchange.model.ExchangeItem;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.custom.inputfield.InputFieldAmount;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExchangeTabFragment extends Fragment implements View.OnClickListener {

    /**
     * Created with the constructing thread's looper and used only to delay and cancel the two
     * conversion runnables.
     */
    final Handler handler = new Handler();
    /**
     * True when the focus change handled most recently, whether a gain or a loss, was on the From
     * field. It picks which side syncData converts from and which side the Next button reports.
     */
    boolean source = false;
    InputFieldAmount inputValueFrom;
    InputFieldAmount inputValueTo;
    private TextView currencyToSelector;
    private TextView currencyFromSelector;
    private TextView subtitleExchangeDate;
    private TextView subtitleExchangeRateFrom;
    private TextView subtitleExchangeRateTo;
    /**
     * Choices for the From dialog; null until setProductCurrencyList is called.
     */
    private List<String> productCurrencyList;
    /**
     * Holds the caller's list itself, not a copy, so clearAll empties the host's list too. The To
     * dialog choices, the displayed rates and the To fallback currency all come from it.
     */
    private List<ExchangeItem> exchangeRateItems;
    private CustomButton buttonReview;
    /**
     * Holds the dialog row tapped but not yet confirmed. Empty means nothing was tapped, and the
     * selector setters ignore empty codes, so pressing OK without a tap keeps the current
     * currency.
     */
    private String selectCurrencyTemp;
    private View exchangeRateToContainer;
    private View exchangeRateFromContainer;
    private ExchangeCurrency exchangeCurrencyListener;
    private TextView inputValueToAmountLabel;
    private TextView inputValueFromAmountLabel;

    /**
     * There is one runnable per direction, so cancelling the pending From conversion never cancels
     * a pending To conversion.
     */
    final ExchangeCurrencyWithServer exchangeCurrencyWithServerFrom = new ExchangeCurrencyWithServer(true);
    final ExchangeCurrencyWithServer exchangeCurrencyWithServerTo = new ExchangeCurrencyWithServer(false);

    /**
     * Applies the confirmed From choice and then moves To away if both selectors now show the same
     * code.
     */
    private final DialogInterface.OnClickListener currencyFromConfirmListener = (dialog, which) -> {
        setCurrencyFromSelector(selectCurrencyTemp);
        selectCurrencyTemp = "";
        changeToCurrencyIfSameAsFrom();
    };

    /**
     * Picks the rate item after To's position, wrapping at the end; the list must be non-empty,
     * since its size is the modulus. Example: items USD, GBP, CHF with both sides CHF gives (2 +
     * 1) % 3 = 0, so To becomes USD. A To code not in the list gives index -1, so the first item
     * is used.
     */
    private void changeToCurrencyIfSameAsFrom() {
        final String currencyFrom = currencyFromSelector.getText().toString();
        final String currencyTo = currencyToSelector.getText().toString();
        if (currencyFrom.equalsIgnoreCase(currencyTo)) {
            // make it different
            int indexOfNextExchangeItem = (getIndexToCurrencyByCode(currencyTo) + 1) % exchangeRateItems.size();
            setCurrencyToSelector(exchangeRateItems.get(indexOfNextExchangeItem).getCode());
        }
    }

    /**
     * Needs no clash check, because the To choices from prepareDataForChooser already exclude the
     * From code.
     */
    final private DialogInterface.OnClickListener currencyToConfirmListener = (dialog, which) -> {
        setCurrencyToSelector(selectCurrencyTemp);
        selectCurrencyTemp = "";
    };

    /**
     * Debounces typing: each change cancels the pending From conversion and reposts it. Typing 1,
     * 12, 120 within 500 ms therefore sends a single request, for 120.
     */
    private final AfterTextChanged afterTextChangedFrom = new AfterTextChanged() {
        @Override
        public void afterTextChanged(Editable s) {
            updateContinueButton();
            handler.removeCallbacks(exchangeCurrencyWithServerFrom);
            handler.postDelayed(exchangeCurrencyWithServerFrom, 500);
        }
    };

    private final AfterTextChanged afterTextChangedTo = new AfterTextChanged() {
        @Override
        public void afterTextChanged(Editable s) {
            updateContinueButton();
            handler.removeCallbacks(exchangeCurrencyWithServerTo);
            handler.postDelayed(exchangeCurrencyWithServerTo, 500);
        }
    };

    private void hideCurrencyIcon() {
        inputValueFrom.hideIcon();
        inputValueTo.hideIcon();
    }

    private void initLayouts(View view) {
        subtitleExchangeRateFrom = view.findViewById(R.id.subtitleExchangeRateFrom);
        subtitleExchangeRateTo = view.findViewById(R.id.subtitleExchangeRateTo);
        subtitleExchangeDate = view.findViewById(R.id.subtitleExchangeDate);
        currencyToSelector = view.findViewById(R.id.currencyToSelector);
        currencyFromSelector = view.findViewById(R.id.currencyFromSelector);
        inputValueFrom = view.findViewById(R.id.inputValueFrom);
        inputValueTo = view.findViewById(R.id.inputValueTo);
        exchangeRateToContainer = view.findViewById(R.id.exchangeRateToContainer);
        exchangeRateFromContainer = view.findViewById(R.id.exchangeRateFromContainer);
        inputValueToAmountLabel = view.findViewById(R.id.inputValueToAmountLabel);
        inputValueFromAmountLabel = view.findViewById(R.id.inputValueFromAmountLabel);
        buttonReview = view.findViewById(R.id.buttonReview);
        buttonReview.setText(R.string.shared_button_next);
    }

    private void initListeners() {
        currencyToSelector.setOnClickListener(this);
        currencyFromSelector.setOnClickListener(this);
        buttonReview.setOnClickListener(this);
        inputValueTo.setOnFocusChangeListener((v, hasFocus) -> setInputValueToListener(hasFocus));
        inputValueFrom.setOnFocusChangeListener((v, hasFocus) -> setInputValueFromListener(hasFocus));
    }

    /**
     * The input fields start as EUR to USD, while the selectors stay empty until the currency
     * lists arrive. Rate rows stay hidden until a non-EUR currency is chosen.
     */
    private void initValues() {
        setCurrency(inputValueFrom, "EUR");
        setCurrency(inputValueTo, "USD");
        setViewVisible(exchangeRateFromContainer, false);
        setViewVisible(exchangeRateToContainer, false);
        hideCurrencyIcon();
        subtitleExchangeDate.setText(DateDisplayFormatUtil.toShortDateFormat(new Date()));
    }

    /**
     * Requires non-empty text and a strictly positive amount on both sides, so zero on either side
     * keeps Next disabled.
     */
    private boolean isFormComplete() {
        return !TextUtils.isEmpty(inputValueFrom.getText().toString()) &&
                (inputValueFrom.getAmount().compareTo(BigDecimal.ZERO) > 0) &&
                !TextUtils.isEmpty(inputValueTo.getText().toString()) &&
                (inputValueTo.getAmount().compareTo(BigDecimal.ZERO) > 0);
    }

    /**
     * Because only the focused field carries its watcher, amounts a conversion writes into the
     * other field cannot schedule a conversion of their own.
     */
    private void setInputValueFromListener(boolean hasFocus) {
        source = true;
        inputValueFromAmountLabel.setTextColor(ContextCompat.getColor(requireActivity(), hasFocus ? R.color.violetDark : R.color.paymentGrey));
        if (hasFocus) {
            inputValueFrom.addTextChangedListener(afterTextChangedFrom);
        } else {
            inputValueFrom.removeTextChangedListener(afterTextChangedFrom);
            // An emptied field is reset to zero on blur, so later getAmount comparisons see a
            // number.
            if (TextUtils.isEmpty(inputValueFrom.getText())) {
                inputValueFrom.setAmount(0d);
            }
        }
        updateContinueButton();
    }

    private void setInputValueToListener(boolean hasFocus) {
        inputValueToAmountLabel.setTextColor(ContextCompat.getColor(requireActivity(), hasFocus ? R.color.violetDark : R.color.paymentGrey));
        source = false;
        if (hasFocus) {
            inputValueTo.addTextChangedListener(afterTextChangedTo);
        } else {
            inputValueTo.removeTextChangedListener(afterTextChangedTo);
            if (TextUtils.isEmpty(inputValueTo.getText())) {
                inputValueTo.setAmount(0d);
            }
        }
        updateContinueButton();
    }

    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Button state and colour are set from the same completeness check, so they always agree.
     */
    final void updateContinueButton() {
        buttonReview.setState(isFormComplete() ? ButtonState.ENABLED : ButtonState.DISABLED);
        buttonReview.colorButton(isFormComplete() ? CustomButton.COLOR_GREEN : CustomButton.COLOR_GREY);
    }

    /**
     * Empties both selectors, so the next setProductCurrencyList call defaults From to EUR again.
     */
    public void clearAll() {
        inputValueTo.setAmount(0d);
        inputValueFrom.setAmount(0d);

        exchangeRateItems.clear();

        currencyFromSelector.setText("");
        currencyToSelector.setText("");

        updateContinueButton();
    }

    /**
     * Shows a single-choice list in which pre_selected -1 checks no row. A tap only records the
     * row, OK runs confirmListener, and Cancel discards the tap.
     */
    public void createAlertDialogForCurrencies(List<String> currencies, int pre_selected,
                                               DialogInterface.OnClickListener confirmListener) {
        selectCurrencyTemp = "";
        AlertDialog.Builder alert = new AlertDialog.Builder(requireActivity(), R.style.RadioDialogTheme);
        CharSequence title = getContext().getString(R.string.select_currency);
        final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.almost_black3));
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(title);
        ssBuilder.setSpan(
                foregroundColorSpan,
                0,
                title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // The row click stores the code by index from the same list that fills the dialog, so
        // index and code always match.
        alert.setTitle(ssBuilder)
                .setSingleChoiceItems(currencies.toArray(new String[0]), pre_selected, (DialogInterface.OnClickListener) (dialog, which) -> selectCurrencyTemp = currencies.get(which))
                .setPositiveButton(getContext().getString(R.string.shared_alert_button_ok), confirmListener)
                .setNegativeButton(R.string.shared_alert_button_cancel, (dialog, which) -> {
                    selectCurrencyTemp = "";
                    dialog.dismiss();
                });

        AlertDialog dialog = alert.create();

        dialog.show();

        // AlertDialog buttons can be fetched only after show(), which is why recolouring comes
        // last.
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setTextColor(ContextCompat.getColor(requireContext(), R.color.violetDark1));

        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negative.setTextColor(ContextCompat.getColor(getContext(), R.color.violetDark1));

        Button neutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        neutral.setTextColor(ContextCompat.getColor(getContext(), R.color.violetDark1));
    }

    /**
     * EUR needs no rate line, so its row is hidden. Any other code shows the buy rate of the item
     * matching the From selector's text, which the caller sets first. If no item matches, the row
     * is shown with its previous text.
     */
    public void fillDataForFromExchangeData(String currency) {
        final boolean currencySupported = "EUR".equalsIgnoreCase(currency);

        setViewVisible(exchangeRateFromContainer, !currencySupported);

        if (currencySupported) {
            return;
        }

        ExchangeItem exchangeFromItem = getExchangeItemByCode(currencyFromSelector.getText().toString());

        if (exchangeFromItem != null)
            subtitleExchangeRateFrom.setText(String.format(Locale.ENGLISH, "1 EUR = %s ",
                    CurrencyConverter.getFormattedCurrencyString(new Amount(BigDecimal.valueOf(exchangeFromItem.getBuyRate()), currency), 4, AppConstants.getLocale()) + " " + currency));
    }

    /**
     * Mirrors the From side but shows the item's sell rate instead of its buy rate.
     */
    public void fillDataForToExchangeData(String currency) {
        final boolean currencySupported = "EUR".equalsIgnoreCase(currency);

        setViewVisible(exchangeRateToContainer, !currencySupported);

        if (currencySupported) {
            return;
        }

        ExchangeItem exchangeToItem = getExchangeItemByCode(currencyToSelector.getText().toString());

        if (exchangeToItem != null)
            subtitleExchangeRateTo.setText(String.format(Locale.ENGLISH,"1 EUR = %s ",
                    CurrencyConverter.getFormattedCurrencyString(new Amount(BigDecimal.valueOf(exchangeToItem.getSellRate()), currency), 4, AppConstants.getLocale()) + " " + currency));
    }

    /**
     * Returns null when the code is absent, and callers skip the rate line in that case.
     */
    public ExchangeItem getExchangeItemByCode(String currency) {
        int i = getIndexToCurrencyByCode(currency);
        return i < 0 ? null : exchangeRateItems.get(i);
    }

    /**
     * Matches case-insensitively and returns the first hit, or -1, which the dialog treats as no
     * preselected row.
     */
    public int getIndexFromListByCode(List<String> currencies, String selectedCurrency) {
        for (int i = 0; i < currencies.size(); i++) {
            if (currencies.get(i).equalsIgnoreCase(selectedCurrency)) return i;

        }
        return -1;
    }

    /**
     * Searches the rate items rather than a string list, using a case-insensitive, first-match
     * rule.
     */
    public int getIndexToCurrencyByCode(String currency) {
        for (int i = 0; i < exchangeRateItems.size(); i++) {
            if (exchangeRateItems.get(i).getCode().equalsIgnoreCase(currency)) return i;
        }
        return -1;
    }

    /**
     * False without a callback. Otherwise it checks only the amount on the current source side.
     */
    public boolean isChangeCurrencyEnabled() {
        if (exchangeCurrencyListener == null) {
            return false;
        }
        if (source) {
            return inputValueFrom.getAmount().compareTo(BigDecimal.ZERO) > 0;
        } else {
            return inputValueTo.getAmount().compareTo(BigDecimal.ZERO) > 0;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Resource ids are not compile-time constants here, so they are compared one by one.
        int id = v.getId();
        // The From dialog offers the product currencies, while the To dialog offers rate codes
        // minus the current From code.
        if (id == R.id.currencyFromSelector) {
            createAlertDialogForCurrencies(
                    productCurrencyList,
                    getIndexFromListByCode(productCurrencyList, currencyFromSelector.getText().toString()),
                    currencyFromConfirmListener);
        } else if (id == R.id.currencyToSelector) {
            List<String> preparedCurrencyList = prepareDataForChooser();
            createAlertDialogForCurrencies(
                    preparedCurrencyList,
                    getIndexFromListByCode(preparedCurrencyList, currencyToSelector.getText().toString()),
                    currencyToConfirmListener);
        } else {
            // The Next button is the only other view using this listener, so this branch hands
            // both amounts and the source side to the listener for validation.
            if (exchangeCurrencyListener != null) {
                exchangeCurrencyListener.validate(inputValueFrom.toAmount(),
                        inputValueTo.toAmount(),
                        source,
                        buttonReview);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exchange_tab, container, false);
        initLayouts(view);
        // Listeners and values need the views, so initLayouts must run first.
        initListeners();
        initValues();
        // The widget hands the lists over as soon as the product arrives, which may be before the
        // pager has created this tab's views: they are shown now.
        if (productCurrencyList != null) {
            // The stored lists are re-applied so the selectors and rates they drive are filled in
            // once the views exist.
            setProductCurrencyList(productCurrencyList);
        }
        if (exchangeRateItems != null) {
            setExchangeRateItems(exchangeRateItems);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the button for amounts that may have changed while the tab was not resumed.
        updateContinueButton();
    }

    /**
     * Keeps the rate list order and drops only the From code. Example: USD, EUR, GBP with From EUR
     * yields USD, GBP.
     */
    public List<String> prepareDataForChooser() {
        List<String> result = new ArrayList<>();

        for (int i = 0; i < exchangeRateItems.size(); i++) {
            if (!(currencyFromSelector.getText().toString().equalsIgnoreCase(exchangeRateItems.get(i).getCode()))) {
                result.add(exchangeRateItems.get(i).getCode());
            }
        }
        return result;
    }

    public void setCurrency(InputFieldAmount inputField, String currencyCode) {
        // Currency.getInstance throws IllegalArgumentException for a code that is not a valid ISO
        // 4217 code.
        inputField.setCurrency(Currency.getInstance(currencyCode));
        // The icons are hidden again after every currency change.
        hideCurrencyIcon();
    }

    /**
     * The selector text must be set before fillDataForFromExchangeData, which looks the rate up by
     * that text. syncData then reconverts the current amounts in the new currency.
     */
    public void setCurrencyFromSelector(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        currencyFromSelector.setText(code);
        setCurrency(inputValueFrom, code);
        fillDataForFromExchangeData(code);
        syncData();
        updateContinueButton();
    }

    /**
     * The rate lookup reads the selector text, so it too runs after the text is set. The
     * conversion side follows the current source flag, not the side being changed.
     */
    public void setCurrencyToSelector(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        currencyToSelector.setText(code);
        fillDataForToExchangeData(code);
        setCurrency(inputValueTo, code);
        syncData();
        updateContinueButton();
    }

    public void setExchangeCurrencyListener(ExchangeCurrency exchangeCurrencyListener) {
        this.exchangeCurrencyListener = exchangeCurrencyListener;
    }

    /**
     * Before the views exist, the list is only stored for onCreateView. After that, each new list
     * resets To to USD, converts, and, when the list has entries, moves To off the From currency.
     */
    public void setExchangeRateItems(List<ExchangeItem> exchangeRateItems) {
        this.exchangeRateItems = exchangeRateItems;

        // Every new rate list resets To to USD and triggers a conversion (once the views exist).
        if (currencyToSelector != null) {
            setCurrencyToSelector("USD");
            if (!exchangeRateItems.isEmpty()) {
                changeToCurrencyIfSameAsFrom();
            }
        }
    }

    /**
     * Defaults From to EUR only while the selector is empty, so a currency the user already picked
     * survives a new list.
     */
    public void setProductCurrencyList(List<String> productCurrencyList) {
        this.productCurrencyList = productCurrencyList;
        if (currencyFromSelector != null && TextUtils.isEmpty(currencyFromSelector.getText().toString())) {
            setCurrencyFromSelector("EUR");
        }
    }

    /**
     * Runs the conversion at once on the calling thread rather than through the handler, so a
     * conversion still posted from typing may also run later.
     */
    public void syncData() {
        if (source)
            exchangeCurrencyWithServerFrom.run();
        else
            exchangeCurrencyWithServerTo.run();
    }

    /**
     * Its own source flag shadows the fragment's and is fixed per instance: true converts From
     * into To, false converts To into From.
     */
    public final class ExchangeCurrencyWithServer implements Runnable {
        boolean source;

        public ExchangeCurrencyWithServer(boolean source) {
            super();
            this.source = source;
        }

        @Override
        public void run() {
            // Asks for a conversion only when a callback exists and the side being converted from
            // is positive. Both amounts and the direction go to the callback, which reports back
            // through the listener.
            if (exchangeCurrencyListener != null && (source ? inputValueFrom : inputValueTo).getAmount().compareTo(BigDecimal.ZERO) > 0) {
                exchangeCurrencyListener.changeCurrency(
                        inputValueFrom.toAmount(),
                        inputValueTo.toAmount(),
                        source,
                        new ExchangeConvertListener() {
                            @Override
                            public void onError(Response response) {
                                // A failed conversion is only logged and leaves both fields as
                                // they were.
                                BBLogger.error("ExchangeTabFragment", "exchangeFromRunnable:onError:" + response.getStringResponse());
                            }

                            @Override
                            public void onSuccess(ExchangeConvertItem exchangeConvertItem) {
                                // Double.parseDouble throws if the result string is not numeric.
                                final double result = Double.parseDouble(exchangeConvertItem.getResult());
                                // Rejects a result larger than both the From amount and the To
                                // field's maximum. Example: From 100, To max 1000, result 5000
                                // trips the check; a result of 500 does not, because 1000 < 500 is
                                // false.
                                if (inputValueFrom.getAmount().compareTo(BigDecimal.valueOf(result)) < 0 && inputValueTo.getMaxValue().compareTo(BigDecimal.valueOf(result)) < 0) {
                                    AlertDialog alertDialog = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme).create();
                                    alertDialog.setMessage(requireActivity().getString(R.string.currency_exchange_error_wrong_amount));
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, requireActivity().getString(R.string.ok_button_text), (d, which) -> d.dismiss());
                                    alertDialog.setCancelable(false);
                                    alertDialog.show();

                                    // Both fields are zeroed after the warning, which also leaves
                                    // Next disabled.
                                    inputValueTo.setAmount(0d);
                                    inputValueFrom.setAmount(0d);
                                } else {
                                    // The result goes to the opposite field: To when converting
                                    // from From, From when converting from To.
                                    if (source) {
                                        inputValueTo.setAmount(result);
                                    } else {
                                        inputValueFrom.setAmount(result);
                                    }
                                }
                                updateContinueButton();
                            }
                        });
            } else {
                // A missing callback or a zero source amount zeroes the other field instead of
                // leaving a stale result there.
                if (source)
                    inputValueTo.setAmount(0d);
                else
                    inputValueFrom.setAmount(0d);
                updateContinueButton();
            }
        }
    }

    /**
     * Host side of the tab. changeCurrency must deliver a converted amount, or an error, to the
     * given listener, and validate receives the Next press together with the button.
     */
    public interface ExchangeCurrency {

        void changeCurrency(Amount amount, Amount rAmount, boolean source, ExchangeConvertListener listener);

        void validate(Amount amount, Amount rAmount, boolean source, CustomButton button);
    }
}
