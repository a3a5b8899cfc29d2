/*
 * Form for setting a monthly spending limit on one transaction category, either creating a new
 * budget or editing an existing one. A category arrives in one of two ways. The
 * "bb.action.budgets.create" observer sets it and asks the contract for that category's totals;
 * updateViewWithBudget also stores the existing BudgetItem and fills in its amount. Each text
 * change re-evaluates the save button and text colour. Saving, by button or by keyboard Done/Next,
 * sends an update when a BudgetItem is held and a create otherwise. Success publishes
 * "bb.event.shared.form.finish", while failure re-enables the button and shows an error nudge.
 */
package com.galdalor.model.view.widget.budgets.create;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.pfm.dto.Budget;
import com.galdalor.android.client.pfm.dto.BudgetItem;
import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.client.pfm.dto.Frequency;
import com.galdalor.android.client.pfm.dto.Period;
import com.galdalor.android.client.pfm.listeners.GenericListener;
import com.galdalor.android.client.pfm.utils.DateUtils;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.core.utils.PubSubUtils;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.UtilListeners;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CurrencySuffixedEditText;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.custom.SolidCircleBackgroundImageView;
import com.galdalor.model.view.util.TransactionCategory;
import com.galdalor.model.view.util.TransactionCategoryUtil;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.budgets.BudgetsContractExtended;
import com.galdalor.model.view.widget.budgets.BudgetsViewExtended;

import java.util.Calendar;
import java.util.Objects;

public class BudgetsWidgetFormView extends BaseNativeView<BudgetsContractExtended> implements BudgetsViewExtended<BudgetsContractExtended>, TextWatcher {

    /**
     * The four listeners are built once per view and reused, so onDestroy unregisters the very
     * receiver object that onCreate registered.
     */
    private final CategorySelectedReceiver categorySelectedReceiver = new CategorySelectedReceiver();
    private final CreateBudgetListener createBudgetListener = new CreateBudgetListener();
    private final UpdateBudgetListener updateBudgetListener = new UpdateBudgetListener();
    private final SubmitBudgetListener submitBudgetListener = new SubmitBudgetListener();
    private TextView topTitle;
    private TextView categoryNameView;
    private CurrencySuffixedEditText fieldAmount;
    private SolidCircleBackgroundImageView icon;
    private CustomButton saveButton;
    /**
     * Raw category key as received, not the display title; createBudget uses it as both the
     * category and the budget name.
     */
    private String categoryName;

    /**
     * Null means create mode and non-null means edit mode; saveBudget replaces it with the edited
     * copy before sending an update.
     */
    private BudgetItem budgetItem;

    public BudgetsWidgetFormView(Context context) {
        super(context);
    }

    /**
     * Builds a new budget whose period starts on day 1 of the current month with the hour set to
     * 0; for example, saving on the 17th gives a period starting on the 1st of that month. The
     * amount comes straight from the field and the frequency is always monthly.
     */
    private Budget createBudget() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);

        Period period = new Period(
                DateUtils.dateToString(calendar.getTime())
        );

        return new Budget(
                categoryName,
                categoryName,
                fieldAmount.toAmount(),
                period,
                Frequency.MONTHLY
        );
    }

    /**
     * Copies id, names, period and frequency from the existing item and takes only the number from
     * the field. The currency code is kept from the old spending limit rather than taken from the
     * field's amount.
     */
    private BudgetItem createBudgetItemForUpdate(BudgetItem budgetItem) {

        Amount spendingLimit = new Amount(fieldAmount.toAmount()
                .getAmount(), budgetItem.getSpendingLimit()
                .getCurrencyCode()
        );

        return new BudgetItem(
                budgetItem.getId(),
                budgetItem.getCategoryName(),
                budgetItem.getBudgetName(),
                spendingLimit,
                budgetItem.getPeriod(),
                budgetItem.getFrequency()
        );
    }

    private void initializeViews(ViewGroup nativeVG) {
        icon = nativeVG.findViewById(R.id.categoryIcon);
        topTitle = nativeVG.findViewById(R.id.spentMessage);
        categoryNameView = nativeVG.findViewById(R.id.categoryName);
        saveButton = nativeVG.findViewById(R.id.btnSave);
        View amountUnderline = nativeVG.findViewById(R.id.amountUnderline);

        fieldAmount = nativeVG.findViewById(R.id.amount);
        // Starting at zero makes the updateSaveButton call below leave the button disabled until a
        // positive amount is typed.
        fieldAmount.setAmount(0L);
        // The view is its own TextWatcher; only afterTextChanged does any work.
        fieldAmount.addTextChangedListener(this);
        // Routes keyboard Done/Next to the same save path as the button, through the enabled check
        // in SubmitBudgetListener.
        fieldAmount.setOnEditorActionListener(submitBudgetListener);

        saveButton.setOnClickListener(this::onSaveClicked);
        updateSaveButton();

        UtilListeners.setOnFocusChangeListener(fieldAmount, amountUnderline);
    }

    private void onSaveClicked(View view) {
        saveBudget();
    }

    /**
     * LOADING is set first so afterTextChanged stops touching the button state while the request
     * is in flight. The keyboard is closed through a published event rather than directly.
     */
    private void saveBudget() {
        saveButton.setState(ButtonState.LOADING);
        EventHelper.publish("bb.action.keyboard.close");
        if (budgetItem != null) {
            // Storing the copy means a retry after an error starts from the edited item, and its
            // id is still the original one.
            budgetItem = createBudgetItemForUpdate(budgetItem);
            getContract().updateBudget(budgetItem, updateBudgetListener);
        } else {
            getContract().createBudget(createBudget(), createBudgetListener);
        }
    }

    /**
     * Each category change triggers a totals request to the contract keyed by the category's
     * DbsId, besides updating the label, icon colour and icon image.
     */
    @SuppressLint("ResourceAsColor")
    private void setCategoryName(String name) {
        categoryName = name;
        TransactionCategory transactionCategory = TransactionCategoryUtil.getCategory(categoryName);
        String category = transactionCategory.getTitle(getContext());
        getContract().getTransactionCategoryTotals(transactionCategory.getDbsId());
        categoryNameView.setText(category);

        icon.setCircleBackgroundColor(transactionCategory.getColor(icon.getContext()));
        icon.setImageResource(transactionCategory.getImageResId());
    }

    private void setHeader() {
        String header = getContext().getResources()
                .getString(R.string.budgets_list_header);
        // The "set new" title is shown only when no BudgetItem is held; in edit mode the list
        // header string is used instead.
        CollapsingToolbarControllerUtil.setTitle(budgetItem == null ?
                getContext().getResources().getString(R.string.budgets_set_new_header) :
                header
        );
    }

    private void updateAmountInputTextColor() {
        // A positive amount gets the darker text colour; zero or other non-positive values get the
        // grey one.
        fieldAmount.setColor(fieldAmount.isPositiveCurrencyValue() ? R.color.almost_black3 : R.color.dark_grey1);
    }

    @Override
    public void updateViewWithBudget(BudgetItem budgetItem) {
        this.budgetItem = budgetItem;
        setHeader();
        setCategoryName(budgetItem.getCategoryName());

        //Set amount
        fieldAmount.setAmount(budgetItem.getSpendingLimit()
                .getAmount()
                .longValue()
        );
        updateAmountInputTextColor();
    }

    private void updateSaveButton() {
        // State and colour always change together: enabled pairs with colorButton(2), and disabled
        // pairs with colorButton(7).
        saveButton.setState(fieldAmount.isPositiveCurrencyValue() ?
                ButtonState.ENABLED :
                ButtonState.DISABLED
        );
        saveButton.colorButton(fieldAmount.isPositiveCurrencyValue() ?
                2 :
                7
        );
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        //ignore
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        //ignore
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // While a save is loading, typing must not flip the button back to enabled, which would
        // allow a second submit. The text colour is still refreshed.
        if (!saveButton.isLoading()) {
            updateSaveButton();
        }
        updateAmountInputTextColor();
    }

    @Override
    public void onCreate(ViewGroup nativeVG) {
        super.onCreate(nativeVG);
        // Because nativeVG is passed as the root, View.inflate attaches the layout to it and
        // returns nativeVG itself, which is why the cast to ViewGroup holds.
        final ViewGroup viewParent = (ViewGroup) View.inflate(getContext(), R.layout.budgets_create_layout, nativeVG);
        initializeViews(viewParent);
        // The matching unregister happens in onDestroy.
        Backbase.getInstance()
                .registerObserver("bb.action.budgets.create", categorySelectedReceiver);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Backbase.getInstance()
                .unregisterObserver(categorySelectedReceiver);
    }

    @Override
    public void updateSpentAmount(Amount amount) {
        // A null amount falls back to the literal "0,00". Otherwise the amount is formatted with 2
        // decimals in the app locale.
        String formattedAmount = "0,00";
        if (amount != null) {
            formattedAmount = CurrencyConverter.getFormattedCurrencyString(amount, 2, AppConstants.getLocale());
        }

        String topTitleString = String.format(
                getContext().getResources()
                        .getString(R.string.budgets_spent_message),
                String.format(
                        "%s%s",
                        CurrencyConverter.getDefaultCurrencySymbol(),
                        formattedAmount
                )
        );

        topTitle.setText(topTitleString);
    }

    @Override
    public void updateButtonLoader(Boolean isLoading) {
        // The isLoading argument is not read; every call disables the button.
        saveButton.setState(ButtonState.DISABLED);
    }

    @Override
    public void updateViewWithBudgetCreated(Budget budget) {
        //ignored
    }

    @Override
    public void updateViewWithBudgetUpdated(BudgetItem budget) {
        //ignored
    }

    @Override
    public void updateViewWithBudgetDeleted(BudgetItem budget) {
        //ignored
    }

    /**
     * Only Done and Next act, and only when the save button is enabled, so a zero amount cannot be
     * submitted from the keyboard. Returning true for every action consumes it, so the keyboard's
     * default handling never runs.
     */
    public final class SubmitBudgetListener implements TextView.OnEditorActionListener {

        private SubmitBudgetListener() {
        }

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT) {
                if (saveButton.isStateEnabled()) {
                    saveButton.performClick();
                }
            }
            return true;
        }
    }

    public final class CreateBudgetListener implements GenericListener {

        private CreateBudgetListener() {
        }

        @Override
        public void onError(Response response) {
            // Re-enabling undoes the LOADING state set in saveBudget so the user can retry; the
            // error nudge uses the create-specific strings.
            saveButton.setState(ButtonState.ENABLED);
            NudgeControllerUtil.showErrorNotification(
                    getContext().getString(R.string.budgets_create_failed_title),
                    getContext().getString(R.string.budgets_create_failed_message)
            );
        }

        @Override
        public void onSuccess(String s) {
            // The form does not close itself; it publishes the shared finish event, and the update
            // listener does the same.
            EventHelper.publish("bb.event.shared.form.finish");
        }
    }

    public final class UpdateBudgetListener implements GenericListener {

        private UpdateBudgetListener() {
        }

        @Override
        public void onError(Response response) {
            // Same recovery as a failed create, but with the edit-failure strings.
            saveButton.setState(ButtonState.ENABLED);
            NudgeControllerUtil.showErrorNotification(
                    getContext().getString(R.string.budgets_edit_failed_title),
                    getContext().getString(R.string.budgets_edit_failed_message)
            );
        }

        @Override
        public void onSuccess(String s) {
            EventHelper.publish("bb.event.shared.form.finish");
        }
    }

    public final class CategorySelectedReceiver extends BroadcastReceiver {

        private CategorySelectedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // setHeader runs before the category is applied. In create mode budgetItem is null, so
            // this shows the "set new" title.
            setHeader();

            CategoryItem categoryItem = PubSubUtils.getEventPayload(intent, CategoryItem.class);

            // The event must carry a CategoryItem payload; a missing one throws
            // NullPointerException here before any category state changes.
            Objects.requireNonNull(categoryItem);
            setCategoryName(categoryItem.getCategoryName());
        }
    }
}
