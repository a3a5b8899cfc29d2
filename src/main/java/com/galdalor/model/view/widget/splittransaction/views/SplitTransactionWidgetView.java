/*
 * Renders the split-transaction screen: a header with the original transaction's category, icon
 * and signed amount, a list of editable part amounts, the amount still unassigned, and an apply
 * button. onCreate inflates the layout, looks up the views, builds an adapter over an empty list
 * and wires the button, while init stores the contract. Each edit in a row calls onChanged, which
 * recomputes the remaining amount, forwards the current list to the contract and decides again
 * whether apply is enabled. The adapter's list is the one state shared by the rows, the validation
 * and the apply click.
 */
package com.galdalor.model.view.widget.splittransaction.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.R;
import com.galdalor.model.client.categories.model.CategoryAddition;
import com.galdalor.model.view.animation.ShowFadeInUpAnimator;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.custom.SolidCircleBackgroundImageView;
import com.galdalor.model.view.util.TransactionCategory;
import com.galdalor.model.view.util.TransactionCategoryUtil;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.splittransaction.core.contract.SplitTransactionContract;
import com.galdalor.model.view.widget.splittransaction.core.contract.SplitTransactionView;
import com.galdalor.model.view.widget.splittransaction.views.adapter.SplitTransactionAdapter;
import com.galdalor.model.view.widget.splittransaction.views.listeners.OnSplitTransactionInputChanged;
import com.galdalor.model.view.widget.transactions.utils.TransactionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SplitTransactionWidgetView extends BaseNativeView<SplitTransactionContract> implements SplitTransactionView<SplitTransactionContract>,
    OnSplitTransactionInputChanged {

    private SplitTransactionAdapter adapter;
    private CustomButton btnApplyFilter;
    private TextView categoryAmount;
    private SolidCircleBackgroundImageView categoryIcon;
    private TextView categoryName;
    /**
     * Set in init; isValid and setNumberOfActiveCategories read this field rather than
     * getContract(), so both need init to have run first.
     */
    private SplitTransactionContract contract;
    private TextView emptyTxState;
    private TextView numberOfCategories;
    private RecyclerView rvSplitTransactions;
    private View selectedCategoryParentView;
    private TextView tvRemainingAmount;

    @Override
    public void init(SplitTransactionContract contract, ViewGroup container) {
        super.init(contract, container);
        this.contract = contract;
    }

    public SplitTransactionWidgetView(Context context) {
        super(context);
    }

    /**
     * Transaction amount minus the sum of all parts: 100.00 with parts 60.5 and 39.5 gives 0,
     * while parts 60 and 30 leave 10. The result goes negative when the parts exceed the total,
     * and the adapter from onCreate must already exist.
     */
    private double calculateRemainingAmount() {
        BigDecimal maxAmount = getContract().getTransactionItem().getTransactionAmountCurrency().getAmount();
        double amountUsed = adapter.calculateAllAmount();
        // Decimal subtraction so that an exact split leaves exactly zero
        return maxAmount.subtract(BigDecimal.valueOf(amountUsed)).doubleValue();
    }

    private void enableApplyButton() {
        // State and color follow the same isValid check, which is evaluated twice and walks the
        // whole list each time.
        btnApplyFilter.setState(isValid() ? ButtonState.ENABLED : ButtonState.DISABLED);
        btnApplyFilter.colorButton(isValid() ? CustomButton.COLOR_GREEN : CustomButton.COLOR_GREY);
    }

    private void initListener() {
        // Submits the adapter's live list, so the amounts sent are whatever the rows last wrote
        // into each CategoryAddition.
        btnApplyFilter.setOnClickListener(view -> getContract().apply(adapter.getItems()));
    }

    private void initValues() {
        // The list starts empty and is filled only through setActiveCategories; passing this as
        // listener routes every row edit to onChanged.
        adapter = new SplitTransactionAdapter(new ArrayList<>(), this);
        rvSplitTransactions.setAdapter(adapter);
    }

    private void initializeViews(ViewGroup container) {
        categoryIcon = container.findViewById(R.id.categoryIcon);
        categoryName = container.findViewById(R.id.categoryName);
        categoryAmount = container.findViewById(R.id.categoryAmount);
        tvRemainingAmount = container.findViewById(R.id.tvRemainingAmount);
        emptyTxState = container.findViewById(R.id.emptyTxState);
        btnApplyFilter = container.findViewById(R.id.btnApplyFilter);
        // Header row for the original transaction, made visible with an animation in
        // initializeViewWithCategoryItem.
        selectedCategoryParentView = container.findViewById(R.id.categories_list_item);
        numberOfCategories = container.findViewById(R.id.numberOfCategories);
        rvSplitTransactions = container.findViewById(R.id.widgetListView);
        // Without a layout manager the RecyclerView would lay out no rows.
        rvSplitTransactions.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    // The split must cover the whole amount with at least two and at most the maximum number of positive parts
    private boolean isValid() {
        // An exact comparison is possible because the remainder comes from decimal arithmetic: a
        // total of 100 split as 33.3 and 66.7 yields exactly 0, but any leftover cent fails.
        if (calculateRemainingAmount() != 0) {
            return false;
        }
        if (adapter.getItemCount() < 2) {
            return false;
        }
        if (adapter.getItemCount() > contract.getMaxCategoriesNumber()) {
            return false;
        }
        // A part of zero or less fails even when the sum matches, e.g. parts 120 and -20 of a
        // total of 100.
        for (CategoryAddition addition : adapter.getItems()) {
            if (addition.getAmount() <= 0) {
                return false;
            }
        }
        return true;
    }

    private void setCategoryAmount() {
        String categoryAmountString = TransactionUtils.formatAmount(getContract().getTransactionItem().getTransactionAmountCurrency(), false);
        // A minus sign goes before any non-null indicator whose name is not CRDT; a null indicator
        // or CRDT shows the amount unsigned.
        String prefix = getContract().getTransactionItem().getCreditDebitIndicator() != null
            && !"CRDT".equals(getContract().getTransactionItem().getCreditDebitIndicator().name()) ? "-" : "";
        categoryAmount.setText(String.format("%s%s", prefix, categoryAmountString));
    }

    private void setTvRemainingAmount() {
        // Passes an empty currency string, so the remaining amount is formatted without the
        // transaction's currency.
        tvRemainingAmount.setText(TransactionUtils.formatAmount(new Amount(BigDecimal.valueOf(calculateRemainingAmount()), ""), false));
    }

    @Override
    public void hideLoader() {
    }

    @Override
    public void initializeViewWithCategoriesItem(List<CategoryAddition> categories) {
    }

    @Override
    public void initializeViewWithCategoryItem(TransactionItem transactionItem) {
        // Maps the transaction's category to the title, color and image used by the header.
        TransactionCategory key = TransactionCategoryUtil.getCategory(transactionItem.getCategory());
        categoryName.setText(key.getTitle(categoryName.getContext()));
        categoryIcon.setCircleBackgroundColor(
            ResourcesCompat.getColor(getContext().getResources(), key.getColorResId(), null));
        categoryIcon.setImageResource(key.getImageResId());
        // setTvRemainingAmount reads the adapter, so this call requires onCreate to have run.
        setCategoryAmount();
        setTvRemainingAmount();
        ShowFadeInUpAnimator.animate(selectedCategoryParentView, 50L, 300L, getContext());
        selectedCategoryParentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadCategories() {
    }

    @Override
    public void onChanged() {
        setTvRemainingAmount();
        getContract().changeAddition(adapter.getItems());
        enableApplyButton();
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);
        // With a non-null root the layout is attached and the container itself is returned, so the
        // lookups search the whole container.
        ViewGroup contentView = (ViewGroup) View.inflate(getContext(), R.layout.split_categories_layout, container);
        // Order matters: initValues needs rvSplitTransactions to have been found, and initListener
        // needs btnApplyFilter.
        initializeViews(contentView);
        initValues();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title is set again on every resume.
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.transaction_details_category_open_split_transaction));
    }

    @Override
    public void setActiveCategories(List<CategoryAddition> additions) {
        // setData copies the entries into the adapter's own list and rebinds the rows; only the
        // remaining amount is refreshed here, not the apply state.
        adapter.setData(additions);
        setTvRemainingAmount();
    }

    @Override
    public void setNumberOfActiveCategories(int number) {
        // Shown as a fraction of the cap, e.g. 3 with a maximum of 5 reads 3/5.
        numberOfCategories.setText(String.format("%s/%s", number, contract.getMaxCategoriesNumber()));
    }

    @Override
    public void showEmptyState(boolean state) {
        // True means there are parts to show, so the list and counter appear and the empty message
        // hides; false reverses this. The apply state is evaluated again either way.
        emptyTxState.setVisibility(state ? View.GONE : View.VISIBLE);
        rvSplitTransactions.setVisibility(state ? View.VISIBLE : View.GONE);
        numberOfCategories.setVisibility(state ? View.VISIBLE : View.GONE);
        enableApplyButton();
    }

    @Override
    public void showLoader() {
    }

    @Override
    public void showMaxCategoriesError() {
    }

    @Override
    public void updateViewWithCategoriesSelectionFailed(CategoryAddition category) {
    }
}
