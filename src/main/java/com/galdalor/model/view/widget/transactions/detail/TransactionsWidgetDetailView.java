/*
 * Renders one transaction item into an inflated detail layout and sends the user's actions on it
 * back to the contract. onCreate inflates the layout, looks up the views, creates two empty list
 * adapters and attaches listeners, so it must run before any item is rendered.
 * updateViewWithTransactionItem stores the item in a shared field, passes it to the contract and
 * refreshes the category icon and selector, tags, amount, date, detail rows and options-menu
 * entries. The click handlers read that field only when clicked, so they act on the item shown
 * last. The item is saved to and restored from a Bundle, and onResume renders a stored item again.
 */
package com.galdalor.model.view.widget.transactions.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.client.transactions.dto.TurnOversResponse;
import com.galdalor.model.R;
import com.galdalor.model.client.userchannel.model.RepayInstallmentsRequest;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.custom.SolidCircleBackgroundImageView;
import com.galdalor.model.view.custom.TransactionCategorySelector;
import com.galdalor.model.view.util.ImageViewUtil;
import com.galdalor.model.view.util.TransactionCategory;
import com.galdalor.model.view.util.TransactionCategoryUtil;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.transactions.TransactionsContractExtended;
import com.galdalor.model.view.widget.transactions.TransactionsViewExtended;
import com.galdalor.model.view.widget.transactions.detail.adapter.DetailsListAdapter;
import com.galdalor.model.view.widget.transactions.detail.adapter.SplitTransactionDetailsAdapter;
import com.galdalor.model.view.widget.transactions.detail.listener.ChipsClickListener;
import com.galdalor.model.view.widget.transactions.detail.listener.TransactionsDetailDropDownClickListener;
import com.galdalor.model.view.widget.transactions.detail.model.DetailsAdapterItem;
import com.galdalor.model.view.widget.transactions.utils.SolidCircleBackgroundImageViewUtils;
import com.galdalor.model.view.widget.transactions.utils.TransactionUtils;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * View to show all the fields of a single {@link TransactionItem} in detail view.
 *
 * The item is updated via {@link #updateViewWithTransactionItem(TransactionItem)}.
 */
public class TransactionsWidgetDetailView extends BaseNativeView<TransactionsContractExtended> implements TransactionsViewExtended<TransactionsContractExtended> {

    /**
     * Bundle key for the saved item, built from the fully qualified class name.
     */
    private static final String TRANSACTION_ITEM_TAG = TransactionsWidgetDetailView.class.getName();
    private TransactionCategorySelector categorySelector;
    private SolidCircleBackgroundImageView categoryIconView;
    private TextView toAmountTextView;
    private TextView dateTextView;
    private TextView tvAddTag;
    private ChipGroup chipGroup;
    private ImageView ivAddTag;
    private ImageView ivPin;
    private ImageView ivPinEmptyState;
    private View tagLayout;
    private FrameLayout frmEmptyCategory;
    private ImageView ivEmptyCategoryBg;
    private ImageView ivEmptyCategoryArrow;
    private ImageView categoryDropdownIcon;
    /**
     * The first list shows the detail rows vertically; the second shows split categories
     * horizontally (layout managers are set in initializeViews).
     */
    private RecyclerView transactionDetailsRV, rvSplitTransactionDetails;
    private DetailsListAdapter adapter;
    /**
     * Package-private. Besides drawing split categories, its item count picks which popup menu the
     * category selector opens.
     */
    SplitTransactionDetailsAdapter splitTransactionDetailsAdapter;
    private CardView containerProgress;
    /**
     * Debounced, and does nothing unless the current item allows a category change. The chosen
     * menu entry is handled by TransactionsDetailDropDownClickListener, built with the item and
     * contract as they are at click time.
     */
    private final DebouncedOnClickListener categorySelectorClickListener = new DebouncedOnClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (TransactionUtils.isChangeCategoryAvailable(transactionItem)) {
                PopupMenu menu = new PopupMenu(getContext(), v);
                MenuInflater inflater = menu.getMenuInflater();
                // For example, a split across two categories gives a count of 2 and opens the
                // split menu. A non-split item gives 0, because updateViewWithTransactionItem
                // empties the adapter, and opens the regular menu.
                if (splitTransactionDetailsAdapter.getItemCount() > 1) {
                    inflater.inflate(R.menu.pfm_transaction_split_menu, menu.getMenu());
                } else {
                    inflater.inflate(R.menu.pfm_transaction_menu, menu.getMenu());
                }
                menu.setOnMenuItemClickListener(new TransactionsDetailDropDownClickListener(transactionItem, getContract()));
                menu.show();
            }
        }
    };
    /**
     * Null until the first update. Listeners and lambdas read this field when they fire rather
     * than capturing it, so they follow later updates.
     */
    TransactionItem transactionItem;

    public TransactionsWidgetDetailView(Context context) {
        super(context);
    }

    /**
     * Builds one tag chip whose text is the tag prefixed with '#', so "food" shows as "#food". It
     * is inflated without a root, and the caller adds it to the group. Its click listener captures
     * the tag, the current item and the contract.
     */
    private Chip addChips(String tag) {
        Chip chip = (Chip) View.inflate(getContext(), R.layout.tag_chips_list_item, null);
        chip.setText(String.format("#%s", tag));
        chip.setClickable(true);
        chip.setCloseIconVisible(false);
        chip.setCheckable(false);
        chip.setHeight(22);
        chip.setOnClickListener(new ChipsClickListener(tag, transactionItem, getContract()));
        return chip;
    }

    /**
     * Hides the selector when the item allows no category change; otherwise shows it with the
     * given category.
     */
    private void configChangeCategory(TransactionCategory transactionCategory) {
        if (!TransactionUtils.isChangeCategoryAvailable(transactionItem)) {
            categorySelector.setVisibility(View.GONE);
            return;
        }
        categorySelector.setCategory(transactionCategory);
        categorySelector.setVisibility(View.VISIBLE);
    }

    /**
     * The pencil-style ivAddTag edits tags; the text and both pin icons start adding a tag. Each
     * handler passes the item current at click time.
     */
    private void initListener() {
        categorySelector.setOnClickListener(categorySelectorClickListener);
        ivAddTag.setOnClickListener(view -> getContract().onEditTag(transactionItem));
        tvAddTag.setOnClickListener(view -> getContract().onAddTag(transactionItem));
        ivPin.setOnClickListener(view -> getContract().onAddTag(transactionItem));
        ivPinEmptyState.setOnClickListener(view -> getContract().onAddTag(transactionItem));
    }

    /**
     * Adapters start empty and are filled on each update. This needs the recycler views found by
     * initializeViews, so it must run after it.
     */
    private void initValues() {
        adapter = new DetailsListAdapter(new ArrayList<>());
        transactionDetailsRV.setAdapter(adapter);
        splitTransactionDetailsAdapter = new SplitTransactionDetailsAdapter(new ArrayList<>());
        rvSplitTransactionDetails.setAdapter(splitTransactionDetailsAdapter);
    }

    /**
     * Every id must exist in the transaction_detail layout. The split list scrolls horizontally
     * and is not reversed.
     */
    private void initializeViews(@NonNull ViewGroup parent) {
        categorySelector = parent.findViewById(R.id.categorySelector);
        categoryIconView = parent.findViewById(R.id.categoryIconView);
        toAmountTextView = parent.findViewById(R.id.toAmountTextView);
        dateTextView = parent.findViewById(R.id.dateTextView);
        tvAddTag = parent.findViewById(R.id.tvAddTag);
        ivAddTag = parent.findViewById(R.id.ivAddTag);
        ivPin = parent.findViewById(R.id.ivPin);
        ivPinEmptyState = parent.findViewById(R.id.ivPinEmptyState);
        chipGroup = parent.findViewById(R.id.chipGroup);
        tagLayout = parent.findViewById(R.id.tagLayout);
        frmEmptyCategory = parent.findViewById(R.id.frmEmptyCategory);
        ivEmptyCategoryBg = parent.findViewById(R.id.ivEmptyCategoryBg);
        ivEmptyCategoryArrow = parent.findViewById(R.id.ivEmptyCategoryArrow);
        transactionDetailsRV = parent.findViewById(R.id.transactionDetailsRV);
        transactionDetailsRV.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryDropdownIcon = parent.findViewById(R.id.categoryDropdownIcon);
        containerProgress = parent.findViewById(R.id.containerProgress);
        rvSplitTransactionDetails = parent.findViewById(R.id.rvSplitCategoryTxDetails);
        rvSplitTransactionDetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    private boolean isInvestmentAccount() {
        return transactionItem.getArrangementId().toLowerCase(Locale.ROOT).contains("skladi");
    }

    /**
     * Matches DialogInterface.OnClickListener, so it can be used as a method reference for the
     * positive button. Both arguments are ignored; the request carries the item id and its credit
     * card account number.
     */
    private void requestRepayInstallments(DialogInterface d, int i) {
        getContract().repayInstallments(new RepayInstallmentsRequest(transactionItem.getId(), TransactionUtils.getTransactionCreditCardAccountNumber(transactionItem)));
    }

    /**
     * Backs the negative button and only dismisses the dialog; the interface arguments are unused.
     */
    private static void dismissDialog(AlertDialog alertDialog, DialogInterface dialogInterface, int i) {
        alertDialog.dismiss();
    }

    /**
     * Maps the stored category string to an enum value. An authorized transaction is always
     * treated as UNCATEGORISED, whatever category it stores. Exactly one of the empty-category
     * frame and the icon view is visible.
     */
    private void showCategoryIcons(String category) {
        TransactionCategory transactionCategory = TransactionCategoryUtil.getCategory(category);
        if (TransactionUtils.isTransactionAuthorized(transactionItem)) {
            transactionCategory = TransactionCategory.UNCATEGORISED;
        }
        frmEmptyCategory.setVisibility(transactionCategory == TransactionCategory.UNCATEGORISED ? View.VISIBLE : View.GONE);
        categoryIconView.setVisibility(transactionCategory != TransactionCategory.UNCATEGORISED ? View.VISIBLE : View.GONE);
        if (transactionCategory == TransactionCategory.UNCATEGORISED) {
            // Only an indicator whose enum name is "CRDT" gets the green background and right
            // arrow. A null indicator or any other value falls to the gray background and left
            // arrow.
            if (transactionItem.getCreditDebitIndicator() != null && "CRDT".equals(transactionItem.getCreditDebitIndicator().name())) {
                ImageViewUtil.setBackgroundDrawable(getContext(), ivEmptyCategoryBg, R.drawable.rounded_light_green);
                ImageViewUtil.setBackgroundDrawable(getContext(), ivEmptyCategoryArrow, R.drawable.ic_arrow_right);
            } else {
                ImageViewUtil.setBackgroundDrawable(getContext(), ivEmptyCategoryBg, R.drawable.rounded_light_gray);
                ImageViewUtil.setBackgroundDrawable(getContext(), ivEmptyCategoryArrow, R.drawable.ic_arrow_left);
            }
        }
        // The icon is set even when the icon view is hidden, using the possibly overridden
        // category.
        SolidCircleBackgroundImageViewUtils.setIcon(getContext(),
                categoryIconView,
                transactionCategory.getColorResId(),
                transactionCategory.getImageResId());
        // The selector receives the same overridden category, so an authorized item's selector
        // shows UNCATEGORISED.
        configChangeCategory(transactionCategory);
    }

    /**
     * Adds the export action only when the item and its arrangement id are non-null, the billing
     * status string is empty, and the lowercased arrangement id contains none of "card", "skladi"
     * or "karanta". For example, an id of "CARD-77" lowercases to "card-77", so no action is
     * added. Locale.ROOT keeps the lowercasing independent of the device locale.
     */
    private void showDownloadIcon() {
        if (transactionItem != null && transactionItem.getArrangementId() != null && TextUtils.isEmpty(transactionItem.getBillingStatusStr()) && !((transactionItem.getArrangementId().toLowerCase(Locale.ROOT).contains("card")) || (transactionItem.getArrangementId().toLowerCase(Locale.ROOT).contains("skladi")) || (transactionItem.getArrangementId().toLowerCase(Locale.ROOT).contains("karanta")))) {
            ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_download_black, R.string.transactions_detail_icon_export, "bb.action.transaction.details.download");
        }
    }

    /**
     * Uses the same availability check as configChangeCategory, so the arrow and the selector's
     * visibility agree.
     */
    private void showDropDownIcon() {
        categoryDropdownIcon.setVisibility(TransactionUtils.isChangeCategoryAvailable(transactionItem) ? View.VISIBLE : View.GONE);
    }

    /**
     * Inquiry and complaint entries are added on every call. The repay-installments entry is added
     * only when TransactionUtils allows it for the current item.
     */
    private void showMoreOptionsInMenu() {
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_dots_old, R.string.transactions_detail_open_inquiry, View.GONE, "bb.action.transaction.details.inquiry.open");
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_dots_old, R.string.transactions_detail_open_complaint, View.GONE, "bb.action.transaction.details.complaint.open");
        if (TransactionUtils.shouldShowRepayInstallmentsInMenu(transactionItem)) {
            ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_dots_old, R.string.transactions_detail_open_repay_installment, View.GONE, "bb.action.transaction.details.installments.repay.open");
        }
    }

    /**
     * The tag section is hidden for items that disallow category changes and for authorized items.
     * Otherwise tags must be non-null, because isEmpty is called on it.
     */
    private void showTags(List<String> tags) {
        if (!TransactionUtils.isChangeCategoryAvailable(transactionItem) || TransactionUtils.isTransactionAuthorized(transactionItem)) {
            tagLayout.setVisibility(View.GONE);
            return;
        }
        tagLayout.setVisibility(View.VISIBLE);
        if (!tags.isEmpty()) {
            // Old chips are removed before adding new ones, so repeated updates for the same item
            // do not duplicate chips.
            chipGroup.removeAllViews();
            chipGroup.setVisibility(View.VISIBLE);
            tvAddTag.setVisibility(View.GONE);
            ivPinEmptyState.setVisibility(View.GONE);
            ivPin.setVisibility(View.VISIBLE);
            ivAddTag.setVisibility(View.VISIBLE);
            for (String tag : tags) {
                chipGroup.addView(addChips(tag));
            }
        } else {
            // With no tags the old chips are not removed; the group is only hidden, and the
            // add-tag prompt and empty-state pin are shown instead.
            chipGroup.setVisibility(View.GONE);
            tvAddTag.setVisibility(View.VISIBLE);
            ivPinEmptyState.setVisibility(View.VISIBLE);
            ivPin.setVisibility(View.GONE);
            ivAddTag.setVisibility(View.GONE);
        }
    }

    /**
     * The detail view keeps no filter, so this returns null.
     */
    public FilterQueryItem getTransactionFilter() {
        return null;
    }

    public TransactionItem getTransactionItem() {
        return transactionItem;
    }

    public void hideLoader() {
        containerProgress.setVisibility(View.GONE);
    }

    @Override
    public void hideSearchView() {
    }

    /**
     * With a non-null root, View.inflate attaches the layout to parent and returns parent, so the
     * lookups search parent. The order matters: views are found before adapters are attached to
     * them, and both before listeners are set.
     */
    public void onCreate(ViewGroup parent) {
        super.onCreate(parent);
        ViewGroup itemView = (ViewGroup) View.inflate(getContext(), R.layout.transaction_detail, parent);
        initializeViews(itemView);
        initValues();
        initListener();
        // The loader starts hidden until showLoader is called.
        containerProgress.setVisibility(View.GONE);
    }

    /**
     * Renders the stored item again, which also re-adds the options-menu entries.
     */
    public void onResume() {
        super.onResume();
        if (transactionItem != null) {
            updateViewWithTransactionItem(transactionItem);
        }
    }

    public void removeTransactionItem(TransactionItem transactionItem) {
    }

    /**
     * Nothing is rendered if the Bundle holds no item under the key. Rendering uses the views, so
     * onCreate must already have run.
     */
    public void restoreInstanceState(Bundle bundle) {
        TransactionItem transactionItem = bundle.getParcelable(TRANSACTION_ITEM_TAG);
        if (transactionItem != null) {
            updateViewWithTransactionItem(transactionItem);
        }
    }

    /**
     * Stores the current item, which is null if nothing has been shown yet.
     */
    public Bundle saveInstanceState(Bundle bundle) {
        bundle.putParcelable(TRANSACTION_ITEM_TAG, transactionItem);
        return bundle;
    }

    public void searchQueryChanged(@NonNull String query) {
    }

    public void setTransactionFilter(FilterQueryItem filterQueryItem) {
    }

    public void setTurnOver(TurnOversResponse turnOversResponse, ErrorResponse errorResponse) {
    }

    public void showLoader() {
        containerProgress.setVisibility(View.VISIBLE);
    }

    /**
     * The message formats the item's remaining installment amount into a string resource. Positive
     * sends the repay request through the contract; negative only dismisses.
     */
    @Override
    public void showRepayInstallmentsAlert() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme).create();
        alertDialog.setTitle(getContext().getString(R.string.repay_installments_dialog_title));
        alertDialog.setMessage(String.format(
                getContext().getString(R.string.repay_installments_dialog_message),
                TransactionUtils.getTransactionInstallmentRemainingAmount(transactionItem)
        ));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.repay_installments_dialog_positive_button_text), this::requestRepayInstallments);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.repay_installments_dialog_negative_button_text), (dialog, which) -> dismissDialog(alertDialog, dialog, which));
        alertDialog.show();
    }

    public void showSearchView() {
    }

    /**
     * The item is stored first because every helper below reads the field rather than the
     * parameter. The contract is updated before the split adapter is filled, which the category
     * popup depends on.
     */
    public void updateViewWithTransactionItem(@NonNull TransactionItem transactionItem) {
        this.transactionItem = transactionItem;
        showDownloadIcon();
        getContract().setTransactionItem(transactionItem);
        // Only a split-category transaction loads the split adapter. Its item count decides which
        // popup menu the category selector opens: more than one entry gives the split menu. For
        // any other category the adapter is emptied.
        if (!TextUtils.isEmpty(transactionItem.getCategory()) && transactionItem.getCategory().equals(TransactionCategory.SPLIT_CATEGORY.getDbsId())) {
            splitTransactionDetailsAdapter.setData(TransactionUtils.getTransactionCategoriesFromTransaction(transactionItem));
        } else {
            splitTransactionDetailsAdapter.setData(new ArrayList<>());
        }
        showCategoryIcons(transactionItem.getCategory());
        showDropDownIcon();
        showMoreOptionsInMenu();
        dateTextView.setText(TransactionUtils.getTransactionDate(transactionItem));
        DetailsAdapterItem transactionAmountData = TransactionUtils.getTransactionAmountDataFromTransaction(transactionItem);
        // When no amount data is returned, the amount view keeps whatever text it showed before.
        if (transactionAmountData != null) {
            toAmountTextView.setText(transactionAmountData.getSubtitle());
            // OR sets the strike-through bit and AND with its complement clears it, leaving other
            // paint flags unchanged. So unbilled items show a struck-through amount, and a later
            // billed item shows it plain again.
            if (TransactionUtils.isBillingStatusUnbilled(transactionItem)) {
                toAmountTextView.setPaintFlags(toAmountTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                toAmountTextView.setPaintFlags(toAmountTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        showTags(TransactionUtils.getTagListString(transactionItem));
        // Replaces all detail rows with rows prepared from the item.
        adapter.setItems(TransactionUtils.getPreparedDataFromTransaction(getContext(), transactionItem));
    }

    /**
     * Treats an updated item exactly like a new one and re-renders everything.
     */
    public void updateViewWithTransactionItemUpdated(@NonNull TransactionItem newTransactionItem) {
        updateViewWithTransactionItem(newTransactionItem);
    }
}
