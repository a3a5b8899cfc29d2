/*
 * Detail screen for an amount range filter, with two euro amount fields holding the lower and
 * upper bound. On every keystroke in either field the range is rechecked. The apply button is
 * enabled and green only when one side sets no bound or the lower amount does not exceed the
 * upper. Applying writes both bounds as strings into the contract's temporary filter and then
 * calls applyDetailsFilter. updateFilter fills the fields from the committed filter, so onCreate
 * must run first to inflate the layout and find the fields.
 */
package com.galdalor.model.view.widget.filter.views.details;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galdalor.model.R;
import com.galdalor.model.util.OnTextChangedListener;
import com.galdalor.model.util.UtilListeners;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.custom.inputfield.InputFieldAmount;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.filter.core.contract.FilterContract;
import com.galdalor.model.view.widget.filter.core.contract.FilterView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;

import java.math.BigDecimal;
import java.util.Currency;

public class FilterAmountWidgetView extends BaseNativeView<FilterContract> implements FilterView<FilterContract> {
    /**
     * Upper limit applied to both amount fields in initializeViews.
     */
    private static final double DEFAULT_MAX_AMOUNT = 1000000;
    CustomButton btnApplyFilter;
    InputFieldAmount amountFrom;
    InputFieldAmount amountTo;

    /**
     * One listener is shared by both fields, so editing either side re-evaluates the whole range.
     */
    private final OnTextChangedListener onTextChangedListener = new OnTextChangedListener() {
        @Override
        public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
            btnApplyFilter.setState(isAmountFilterComplete() ? ButtonState.ENABLED : ButtonState.DISABLED);
            btnApplyFilter.colorButton(isAmountFilterComplete() ? CustomButton.COLOR_GREEN : CustomButton.COLOR_GREY);
        }

        // Example: from 50 and to 20 disables the button. From 50 and to 0,00 enables it, because
        // an unset upper bound leaves the range open.
        private boolean isAmountFilterComplete() {
            return (noBound(amountFrom) || noBound(amountTo)) || ((amountFrom.getAmount()).compareTo(amountTo
                    .getAmount()) <= 0);
        }
    };

    public FilterAmountWidgetView(final Context context) {
        super(context);
    }

    private void initListeners() {
        btnApplyFilter.setOnClickListener(v -> onApplyButtonClicked(v));
        amountFrom.addTextChangedListener(onTextChangedListener);
        amountTo.addTextChangedListener(onTextChangedListener);
        amountFrom.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // On NEXT or DONE move focus to the upper bound field
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                amountTo.requestFocus();
                handled = true;
            }
            return handled;
        });

        // On NEXT or DONE the upper field submits, but only if the range is valid. Returning true
        // consumes the action even when the button stays disabled.
        amountTo.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                if (btnApplyFilter.isStateEnabled()) {
                    btnApplyFilter.performClick();
                }
                handled = true;
            }

            return handled;
        });
    }

    private void initializeViews(final View view) {
        TextView amountFromLabel;
        TextView amountToLabel;
        // Both fields get the same cap and EUR currency, and each is paired with its label for
        // focus handling.
        btnApplyFilter = view.findViewById(R.id.btnApplyFilter);
        amountFromLabel = view.findViewById(R.id.amountFromLabel);
        amountToLabel = view.findViewById(R.id.amountToLabel);
        amountFrom = view.findViewById(R.id.amountFrom);
        amountTo = view.findViewById(R.id.amountTo);
        amountFrom.setMaxValue(BigDecimal.valueOf(DEFAULT_MAX_AMOUNT));
        amountTo.setMaxValue(BigDecimal.valueOf(DEFAULT_MAX_AMOUNT));
        amountFrom.setCurrency(Currency.getInstance("EUR"));
        UtilListeners.setOnFocusChangeListener(getContext(), amountFrom, amountFromLabel);
        amountFrom.hideIcon();
        amountTo.setCurrency(Currency.getInstance("EUR"));
        UtilListeners.setOnFocusChangeListener(getContext(), amountTo, amountToLabel);
        amountTo.hideIcon();
    }

    /** A field left at its initial 0,00 (the amount field is never empty once its currency is set) or emptied sets no bound. */
    private static boolean noBound(final InputFieldAmount field) {
        return TextUtils.isEmpty(field.getText()) || field.getAmount().signum() == 0;
    }

    private void onApplyButtonClicked(final View v) {
        saveFilterChanges();
    }

    private void saveFilterChanges() {
        getContract().getFilterTemp().setAmountGreaterThan("");
        getContract().getFilterTemp().setAmountLessThan("");
        // A set lower field is stored as its BigDecimal string, for example 150.50 with scale 2
        // becomes "150.50". An unset one is stored as an empty string. The lower field maps to
        // greater-than and the upper field to less-than.
        if (!noBound(amountFrom)) {
            getContract().getFilterTemp().setAmountGreaterThan(amountFrom.getAmount().toString());
        } else {
            getContract().getFilterTemp().setAmountGreaterThan("");
        }
        if (!noBound(amountTo)) {
            getContract().getFilterTemp().setAmountLessThan(amountTo.getAmount().toString());
        } else {
            getContract().getFilterTemp().setAmountLessThan("");
        }
        // Edits live only in getFilterTemp until this call hands them to the contract.
        getContract().applyDetailsFilter();
    }

    @Override
    public void onCreate(final ViewGroup parent) {
        super.onCreate(parent);
        // With a non-null parent, View.inflate attaches the layout to it and returns the parent,
        // so findViewById searches the inflated children.
        View view = View.inflate(getContext(), R.layout.filter_amount_details, parent);
        initializeViews(view);
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityOptionsMenuControllerUtil.removeAllMenuItems();
    }

    @Override
    public void updateFilter() {
        // Reads the committed filter, not the temporary one. An empty bound leaves its field as it
        // is rather than resetting it, and a non-empty bound must parse as a BigDecimal.
        FilterQueryItem filter = getContract().getFilter();
        if (!TextUtils.isEmpty(filter.getAmountGreaterThan())) {
            amountFrom.setAmount(new BigDecimal(filter.getAmountGreaterThan()));
        }
        if (!TextUtils.isEmpty(filter.getAmountLessThan())) {
            amountTo.setAmount(new BigDecimal(filter.getAmountLessThan()));
        }
    }
}
