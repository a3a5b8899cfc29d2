/*
 * Builds the ordered list of filter menu entries for one kind of filter screen, where each entry
 * pairs a selector with a subtitle and an active flag. getMenuItemsFor picks a per-screen list
 * builder, and each builder calls small per-filter helpers in the order the entries are added.
 * Every helper reads the current FilterQueryItem and starts from a default resource string. When
 * that filter's criteria are set, most helpers swap in a summary of the chosen values and mark the
 * entry active. Nothing is kept between calls, since the class only holds static methods.
 */
package com.galdalor.model.view.widget.filter.views.repository;

import android.content.Context;

import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.CurrentAccounts;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.view.widget.filter.views.model.FilterDocumentType;
import com.galdalor.model.view.widget.filter.views.model.FilterItem;
import com.galdalor.model.view.widget.filter.views.model.FilterMenuSelector;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.filter.views.model.FilterType;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FilterMenuRepository {

    /**
     * Private so the class serves only as a holder of static builders.
     */
    private FilterMenuRepository() {
    }

    /**
     * Active when either amount bound is non-empty, so both getters must return non-null strings.
     * The subtitle then becomes "lower - upper", with each side passed through
     * CurrencyUtil.formatAmount with an empty second argument. If only one bound is set, the other
     * side is still formatted from its empty string. Locale.ENGLISH fixes only the surrounding
     * format string.
     */
    private static FilterItem getAmountFilter(Context context, FilterQueryItem filterItem, int title) {
        String amountFilter = context.getString(title);

        boolean isActive = !filterItem.getAmountGreaterThan().isEmpty() || !filterItem.getAmountLessThan().isEmpty();

        if (isActive) {
            amountFilter =
                    String.format(Locale.ENGLISH, "%s - %s",
                            CurrencyUtil.formatAmount(filterItem.getAmountGreaterThan(), ""),
                            CurrencyUtil.formatAmount(filterItem.getAmountLessThan(), ""));
        }

        return new FilterItem(FilterMenuSelector.AMOUNT_FILTER, amountFilter, isActive);
    }

    /**
     * Active only when the type list is non-null, non-empty and its first entry is not the ALL id,
     * compared ignoring case. Later entries are not checked, so ["ALL", "X"] counts as inactive.
     * Unlike the other helpers, the subtitle always comes from getArchiveDocumentType(context),
     * whether or not a type is set.
     */
    private static FilterItem getArchiveDocumentTypeFilter(Context context, FilterQueryItem filterItem) {

        boolean isActive = filterItem.getArchiveDocumentType() != null && !filterItem.getArchiveDocumentType()
                .isEmpty() && !filterItem.getArchiveDocumentType().get(0).equalsIgnoreCase(
                FilterDocumentType.ALL.getId());

        return new FilterItem(FilterMenuSelector.ARCHIVE_DOCUMENT_TYPE,
                filterItem.getArchiveDocumentType(context),
                isActive);
    }

    /**
     * Archive screen: the date entry comes first, then the document type.
     */
    private static List<FilterItem> getArchiveFilterList(Context context, FilterQueryItem filterItem) {
        List<FilterItem> filterList = new ArrayList<>();

        filterList.add(getDateFilter(context, filterItem, R.string.documents_archive_filter_date));
        filterList.add(getArchiveDocumentTypeFilter(context, filterItem));

        return filterList;
    }

    /**
     * Active when at least one category is selected; getFilteredCategories must not return null.
     */
    private static FilterItem getCategoryFilter(Context context, FilterQueryItem filterItem) {
        String filterCategory = context.getString(R.string.transaction_filter_main_categories_subtitle);

        boolean isActive = !filterItem.getFilteredCategories().isEmpty();

        if (isActive) {
            filterCategory = filterItem.getFilterCategoriesToDisplay(context);
        }

        return new FilterItem(FilterMenuSelector.CATEGORIES_FILTER, filterCategory, isActive);
    }

    /**
     * Shared by three screens. The caller supplies the default title resource, while the active
     * state and summary text come from the date picker state on the query item.
     */
    private static FilterItem getDateFilter(Context context, FilterQueryItem filterItem, int title) {
        String dateFilter = context.getString(title);

        boolean isActive = filterItem.isDatePickerActive();

        if (isActive) {
            dateFilter = filterItem.getDateSubString(context);
        }

        return new FilterItem(FilterMenuSelector.DATE_FILTER, dateFilter, isActive);
    }

    /**
     * Active whenever any document type is set; null means no filter.
     */
    private static FilterItem getEInvoiceDocumentTypeFilter(Context context, FilterQueryItem filterItem) {
        String statusFilter = context.getString(R.string.e_invoice_filter_document_type_subtitle);

        boolean isActive = filterItem.getEDocumentType() != null;

        if (isActive) {
            statusFilter = filterItem.getEDocumentType(context);
        }

        return new FilterItem(FilterMenuSelector.E_INVOICE_DOCUMENT_TYPE, statusFilter, isActive);
    }

    /**
     * E-invoice screen: document type, then status, then amount.
     */
    private static List<FilterItem> getEInvoiceFilterList(Context context, FilterQueryItem filterItem) {
        List<FilterItem> filterList = new ArrayList<>();

        filterList.add(getEInvoiceDocumentTypeFilter(context, filterItem));
        filterList.add(getEInvoiceStatusFilter(context, filterItem));
        filterList.add(getAmountFilter(context, filterItem, R.string.e_invoice_filter_amount_subtitle));

        return filterList;
    }

    /**
     * A null status list, or one with exactly three entries, counts as no filter. Any other size
     * makes the entry active with the status summary, for example one or two statuses, and also an
     * empty list, since 0 != 3.
     */
    private static FilterItem getEInvoiceStatusFilter(Context context, FilterQueryItem filterItem) {
        String statusFilter = context.getString(R.string.e_invoice_filter_status_subtitle);

        boolean isActive =
                filterItem.getEInvoiceStatus() != null && filterItem.getEInvoiceStatus().size() != 3;

        if (isActive) {
            statusFilter = filterItem.getStatusEInvoiceStatus(context);
        }

        return new FilterItem(FilterMenuSelector.E_INVOICE_STATUS_FILTER, statusFilter, isActive);
    }

    /**
     * Returns a new list for the requested screen. A type with no case here gets an empty list,
     * and a null filterType throws NullPointerException from the switch on an enum.
     */
    public static List<FilterItem> getMenuItemsFor(Context context,
            FilterType filterType,
            FilterQueryItem filterItem) {
        switch (filterType) {
            case TRANSACTION:
                return getTransactionFilterList(context, filterItem);
            case PAST_PAYMENT:
                return getPastPaymentFilterList(context, filterItem);
            case E_INVOICE:
                return getEInvoiceFilterList(context, filterItem);
            case ARCHIVE_DOCUMENT:
                return getArchiveFilterList(context, filterItem);
        }
        return new ArrayList<>();
    }

    /**
     * Past payments screen: date, then status, then amount.
     */
    private static List<FilterItem> getPastPaymentFilterList(Context context, FilterQueryItem filterItem) {
        List<FilterItem> filterList = new ArrayList<>();

        filterList.add(
                getDateFilter(context, filterItem, R.string.past_payment_filter_main_date_subtitle));
        filterList.add(getStatusPayment(context, filterItem));
        filterList.add(
                getAmountFilter(context, filterItem, R.string.past_payment_filter_main_amount_subtitle));

        return filterList;
    }

    /**
     * Active when the status list is non-null and non-empty, in which case the subtitle shows the
     * past-payment status summary.
     */
    private static FilterItem getStatusPayment(Context context, FilterQueryItem filterItem) {
        String statusFilter = context.getString(R.string.transaction_filter_main_date_subtitle);

        boolean isActive = filterItem.getPaymentStatusesList() != null && !filterItem.getPaymentStatusesList()
                .isEmpty();

        if (isActive) {
            statusFilter = filterItem.getStatusPastPayment(context);
        }

        return new FilterItem(FilterMenuSelector.STATUS_FILTER, statusFilter, isActive);
    }

    /**
     * Active when at least one tag is selected; building the summary text needs no Context.
     */
    private static FilterItem getTagFilter(Context context, FilterQueryItem filterItem) {
        String tagFilter = context.getString(R.string.transaction_filter_main_tags_subtitle);

        boolean isActive = !filterItem.getFilteredTags().isEmpty();

        if (isActive) {
            tagFilter = filterItem.getFilterTagsToDisplay();
        }

        return new FilterItem(FilterMenuSelector.TAGS_FILTER, tagFilter, isActive);
    }

    /**
     * Transaction screen: date, optional category, type, amount, then tags. The category entry is
     * left out unless the selected product passes isCategoryContainerVisible, so every later
     * position shifts by one between products.
     */
    private static List<FilterItem> getTransactionFilterList(Context context, FilterQueryItem filterItem) {
        List<FilterItem> filterList = new ArrayList<>();

        filterList.add(
                getDateFilter(context, filterItem, R.string.transaction_filter_main_date_subtitle));

        if (isCategoryContainerVisible(filterItem.getSelectedProduct())) {
            filterList.add(getCategoryFilter(context, filterItem));
        }
        filterList.add(getTypeFilter(context, filterItem));
        filterList.add(
                getAmountFilter(context, filterItem, R.string.transaction_filter_main_amount_subtitle));
        filterList.add(getTagFilter(context, filterItem));

        return filterList;
    }

    /**
     * Always returned as active, and the credit/debit indicator must not be null. "DBIT" maps to
     * outgoing and "CRDT" to incoming, compared case-sensitively. An empty indicator or any other
     * value keeps the all-transactions text.
     */
    private static FilterItem getTypeFilter(Context context, FilterQueryItem filterItem) {
        String type = context.getString(R.string.all_transaction);

        if (!filterItem.getCreditDebitIndicator().isEmpty()) {
            if (filterItem.getCreditDebitIndicator().equals("DBIT")) {
                type = context.getString(R.string.outgoing_transactions);
            } else if (filterItem.getCreditDebitIndicator().equals("CRDT")) {
                type = context.getString(R.string.incoming_transactions);
            }
        }

        return new FilterItem(FilterMenuSelector.TYPE_FILTER, type, true);
    }

    /**
     * True only for a non-null CreditCards or CurrentAccounts product that UtilProduct does not
     * report as authorized. Other product classes skip the authorization check.
     */
    private static boolean isCategoryContainerVisible(Product selectedProduct) {
        if (selectedProduct == null) {
            return false;
        }
        boolean isClassAllowed;
        isClassAllowed = selectedProduct instanceof CreditCards || selectedProduct instanceof CurrentAccounts;
        if (isClassAllowed) {
            isClassAllowed = !UtilProduct.isProductAuthorized(selectedProduct);
        }

        return isClassAllowed;
    }
}
