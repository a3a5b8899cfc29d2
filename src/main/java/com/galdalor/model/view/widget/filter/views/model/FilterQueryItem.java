/*
 * Holds the criteria for a filtered list screen and turns them into request query maps, display
 * labels and "is any filter on" checks. The criteria cover amount and date bounds, statuses,
 * document types, categories, tags, sorting and paging. The no-argument constructor fills the
 * status and document-type lists with defaults, and the activity checks compare the current lists
 * against those same defaults. The copy constructor gives each copy its own lists, so one copy's
 * lists can be edited without touching another's. Instances travel between components as a
 * Parcelable, and writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order.
 */
package com.galdalor.model.view.widget.filter.views.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.client.pastpaymentfiltermain.domain.PaymentsStatus;
import com.galdalor.model.view.util.TransactionCategoryUtil;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FilterQueryItem implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance through the Parcel constructor, and
     * calls newArray to allocate typed arrays when unparceling.
     */
    public static final Creator<FilterQueryItem> CREATOR = new Creator<FilterQueryItem>() {
        @Override
        public FilterQueryItem createFromParcel(Parcel in) {
            return new FilterQueryItem(in);
        }

        @Override
        public FilterQueryItem[] newArray(int size) {
            return new FilterQueryItem[size];
        }
    };
    /**
     * These are the values of selectedDateType. getDateSubString and isDatePickerActive branch on
     * them, and NONE makes both treat the date filter as not chosen.
     */
    public static final int LAST_7_DAYS = 0;
    public static final int CURRENT_MONTH = 1;
    public static final int PREVIOUS_MONTH = 2;
    public static final int CUSTOM_DATE_RANGE = 3;
    public static final int NONE = -1;
    private static final String TAG = FilterQueryItem.class.getSimpleName();
    /**
     * This page size is sent in both request maps whenever size is null or empty.
     */
    private static final String THOUSAND = "1000";
    /**
     * The list references never change, but the getters return the live lists, so callers change a
     * filter by editing their contents.
     */
    private final List<String> paymentStatusesList;
    private final List<String> eDocumentType;
    private final List<String> eInvoiceStatus;

    /**
     * Paging offset. It is stored, copied and parceled, but neither request map includes it.
     */
    private String from;
    private String size;

    /**
     * An empty string, not null, marks these fields as unset, because isFilterActive and the other
     * checks call isEmpty() on them directly.
     */
    private String arrangementId = "";
    private String currency = "";

    private String amountGreaterThan = "";
    private String amountLessThan = "";

    private String bookingDateGreaterThan = "";
    private String bookingDateLessThan = "";

    /**
     * The min, current and max start and end dates are only stored, copied and parceled here; no
     * method in this class reads them.
     */
    private String minStartDate = "";
    public void setSelectedProduct(Product selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    /**
     * Like minStartDate, this defaults to an empty string rather than null.
     */
    private String currentStartDate = "";
    private String maxStartDate = "";

    private String minEndDate = "";
    private String currentEndDate = "";
    private String maxEndDate = "";

    /**
     * The default sort is bookingDate in DESC order. Both values reach the request maps unless a
     * caller sets them to an empty string.
     */
    private String direction = "DESC";
    private String orderBy = "bookingDate";
    private String creditDebitIndicator = "";

    /**
     * These default to null, unlike the fields above. The maps test them with TextUtils.isEmpty,
     * which treats null as empty.
     */
    private String executionDateFrom;
    private String executionDateTo;

    private String query;

    private String status;

    private String issuerName;

    private String issuerTaxID;

    private List<CategoryItem> filteredCategories = new ArrayList<>();
    private List<String> filteredTags = new ArrayList<>();

    /**
     * This is boxed so it can be null. writeToParcel encodes null, true and false as three
     * distinct bytes.
     */
    private Boolean filterForSearch = false;
    /**
     * This is assigned only when reading from a Parcel. It has no setter and is not copied by the
     * copy constructor.
     */
    private TransactionItem currentTransactionItem;
    private int selectedItemType = 0;
    /**
     * Starting at NONE means no date label is shown and isDatePickerActive returns false until a
     * date option is picked.
     */
    private int selectedDateType = NONE;
    private Product selectedProduct;
    private FilterType filterType;
    private List<String> archiveDocumentType;
    private String eInvoiceBankID;

    /**
     * Each list is copied into a new ArrayList, so editing the copy's lists leaves the source
     * unchanged. Other objects, such as the selected product and the category items, are shared by
     * reference. The source's lists must be non-null, because ArrayList's copy constructor throws
     * on null.
     */
    public FilterQueryItem(FilterQueryItem filterQueryItem) {
        filterType = filterQueryItem.getFilterType();
        paymentStatusesList = new ArrayList<>(filterQueryItem.getPaymentStatusesList());
        eDocumentType = new ArrayList<>(filterQueryItem.getEDocumentType());
        eInvoiceStatus = new ArrayList<>(filterQueryItem.getEInvoiceStatus());
        archiveDocumentType = new ArrayList<>(filterQueryItem.getArchiveDocumentType());
        from = filterQueryItem.getFrom();
        size = filterQueryItem.getSize();
        arrangementId = filterQueryItem.getArrangementId();
        currency = filterQueryItem.getCurrency();
        amountGreaterThan = filterQueryItem.getAmountGreaterThan();
        amountLessThan = filterQueryItem.getAmountLessThan();
        bookingDateGreaterThan = filterQueryItem.getBookingDateGreaterThan();
        bookingDateLessThan = filterQueryItem.getBookingDateLessThan();
        minStartDate = filterQueryItem.getMinStartDate();
        currentStartDate = filterQueryItem.getCurrentStartDate();
        maxStartDate = filterQueryItem.getMaxStartDate();
        minEndDate = filterQueryItem.getMinEndDate();
        currentEndDate = filterQueryItem.getCurrentEndDate();
        maxEndDate = filterQueryItem.getMaxEndDate();
        direction = filterQueryItem.getDirection();
        orderBy = filterQueryItem.getOrderBy();
        creditDebitIndicator = filterQueryItem.getCreditDebitIndicator();
        executionDateFrom = filterQueryItem.getExecutionDateFrom();
        executionDateTo = filterQueryItem.getExecutionDateTo();
        query = filterQueryItem.getQuery();
        status = filterQueryItem.getStatus();
        filteredCategories = new ArrayList<>(filterQueryItem.getFilteredCategories());
        filteredTags = new ArrayList<>(filterQueryItem.getFilteredTags());
        selectedProduct = filterQueryItem.getSelectedProduct();
        selectedDateType = filterQueryItem.getSelectedDateType();
        selectedItemType = filterQueryItem.getSelectedItemType();
        eInvoiceBankID = filterQueryItem.geteInvoiceBankID();
        issuerTaxID = filterQueryItem.getIssuerTaxID();
        issuerName = filterQueryItem.getIssuerName();
    }

    /**
     * These seeds are what the activity checks count as "no filter": five payment statuses, ALL
     * for the e-document and archive types, and three e-invoice statuses. Changing them requires
     * matching changes in isStatusFilterActive, isEInvoiceFilterActive and isDocumentFilterActive.
     */
    public FilterQueryItem() {
        paymentStatusesList = new ArrayList<>();
        eDocumentType = new ArrayList<>();
        archiveDocumentType = new ArrayList<>();
        eInvoiceStatus = new ArrayList<>();
        paymentStatusesList.add(PaymentsStatus.REJECTED.getId());
        paymentStatusesList.add(PaymentsStatus.CANCELLED.getId());
        paymentStatusesList.add(PaymentsStatus.PROCESSED.getId());
        paymentStatusesList.add(PaymentsStatus.REFUSED.getId());
        paymentStatusesList.add(PaymentsStatus.REFUNDED.getId());
        eDocumentType.add(FilterDocumentType.ALL.getId());
        eInvoiceStatus.add(FilterEInvoiceStatus.WAITING_PAYMENT.getId());
        eInvoiceStatus.add(FilterEInvoiceStatus.EXECUTED.getId());
        eInvoiceStatus.add(FilterEInvoiceStatus.REJECTED.getId());
        archiveDocumentType.add(FilterArchiveDocumentType.ALL.getId());
    }

    public String getAmountGreaterThan() {
        return amountGreaterThan;
    }

    public void setAmountGreaterThan(String amountGreaterThan) {
        this.amountGreaterThan = amountGreaterThan;
    }

    public String getAmountLessThan() {
        return amountLessThan;
    }

    public void setAmountLessThan(String amountLessThan) {
        this.amountLessThan = amountLessThan;
    }

    public String getArrangementId() {
        return arrangementId;
    }

    public void setArrangementId(String arrangementId) {
        this.arrangementId = arrangementId;
    }

    public String getBookingDateGreaterThan() {
        return bookingDateGreaterThan;
    }

    public void setBookingDateGreaterThan(String bookingDateGreaterThan) {
        this.bookingDateGreaterThan = bookingDateGreaterThan;
    }

    public String getBookingDateLessThan() {
        return bookingDateLessThan;
    }

    public void setBookingDateLessThan(String bookingDateLessThan) {
        this.bookingDateLessThan = bookingDateLessThan;
    }

    public String getCreditDebitIndicator() {
        return creditDebitIndicator;
    }

    public void setCreditDebitIndicator(String creditDebitIndicator) {
        this.creditDebitIndicator = creditDebitIndicator;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrentEndDate() {
        return currentEndDate;
    }

    public void setCurrentEndDate(String currentEndDate) {
        this.currentEndDate = currentEndDate;
    }

    public String getCurrentStartDate() {
        return currentStartDate;
    }

    public void setCurrentStartDate(String currentStartDate) {
        this.currentStartDate = currentStartDate;
    }

    /**
     * The three preset ranges return fixed string resources. A custom range with at least one
     * booking bound returns "first - second". Every other case, including NONE, returns an empty
     * string.
     */
    public String getDateSubString(Context context) {
        String toSend = "";
        if (getSelectedDateType() == FilterQueryItem.LAST_7_DAYS) {
            toSend = context.getString(R.string.radio_last_7_days);
        } else if (getSelectedDateType() == FilterQueryItem.CURRENT_MONTH) {
            toSend = context.getString(R.string.radio_current_month);
        } else if (getSelectedDateType() == FilterQueryItem.PREVIOUS_MONTH) {
            toSend = context.getString(R.string.radio_previous_month);
        } else if (getSelectedDateType() == FilterQueryItem.CUSTOM_DATE_RANGE && (!getBookingDateGreaterThan().isEmpty() || !getBookingDateLessThan().isEmpty())) {
            // Dates are stored as yyyy-MM-dd and shown as dd.MM.yyyy. Both are converted only when
            // the lower bound is set, so a custom range with only an upper bound produces " - ".
            String firstDate = "";
            String secondDate = "";
            if (!getBookingDateGreaterThan().isEmpty()) {
                try {
                    firstDate = DateUtils.getDateInSpecificFormat(getBookingDateGreaterThan(), "yyyy-MM-dd", "dd.MM.yyyy");
                    secondDate = DateUtils.getDateInSpecificFormat(getBookingDateLessThan(), "yyyy-MM-dd", "dd.MM.yyyy");
                } catch (ParseException e) {
                    BBLogger.error(TAG, e);
                }
            }

            // Using Locale.ENGLISH keeps the separator layout independent of the device locale.
            toSend = String.format(Locale.ENGLISH, "%s - %s", firstDate, secondDate);
        }
        return toSend;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public List<String> getEInvoiceStatus() {
        return eInvoiceStatus;
    }

    public String getExecutionDateFrom() {
        return executionDateFrom;
    }

    public void setExecutionDateFrom(String executionDateFrom) {
        this.executionDateFrom = executionDateFrom;
    }

    public String getExecutionDateTo() {
        return executionDateTo;
    }

    public void setExecutionDateTo(String executionDateTo) {
        this.executionDateTo = executionDateTo;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMaxEndDate() {
        return maxEndDate;
    }

    public void setMaxEndDate(String maxEndDate) {
        this.maxEndDate = maxEndDate;
    }

    public String getMaxStartDate() {
        return maxStartDate;
    }

    public void setMaxStartDate(String maxStartDate) {
        this.maxStartDate = maxStartDate;
    }

    public String getMinEndDate() {
        return minEndDate;
    }

    public void setMinEndDate(String minEndDate) {
        this.minEndDate = minEndDate;
    }

    public String getMinStartDate() {
        return minStartDate;
    }

    public void setMinStartDate(String minStartDate) {
        this.minStartDate = minStartDate;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * Method to parse all payment filters into a map for sending a payments request.
     *
     * @return map of all the parsed filters.
     */
    public Map<String, String> getFilterMapForPayments() {
        // Only non-empty values become entries, so an unset field leaves its key out instead of
        // sending an empty value. The amount bounds are sent under the keys amountFrom and
        // amountTo.
        Map<String, String> toSend = new HashMap<>();
        if (!TextUtils.isEmpty(status)) {
            toSend.put("status", status);
        }
        if (!TextUtils.isEmpty(executionDateFrom)) {
            toSend.put("executionDateFrom", executionDateFrom);
        }
        if (!TextUtils.isEmpty(executionDateTo)) {
            toSend.put("executionDateTo", executionDateTo);
        }
        if (!TextUtils.isEmpty(amountGreaterThan)) {
            toSend.put("amountFrom", amountGreaterThan);
        }
        if (!TextUtils.isEmpty(amountLessThan)) {
            toSend.put("amountTo", amountLessThan);
        }
        if (!TextUtils.isEmpty(query)) {
            toSend.put("query", query);
        }
        if (!TextUtils.isEmpty(direction)) {
            toSend.put("direction", direction);
        }
        if (!TextUtils.isEmpty(arrangementId)) {
            toSend.put("arrangementId", arrangementId);
        }
        if (!TextUtils.isEmpty(currency)) {
            toSend.put("currency", currency);
        }
        if (!TextUtils.isEmpty(orderBy)) {
            toSend.put("orderBy", orderBy);
        }
        // The size key is always present. A null or empty size sends "1000", while a size of "20"
        // sends "20".
        toSend.put("size", TextUtils.isEmpty(size) ? THOUSAND : size);
        return toSend;
    }

    /**
     * Method to parse all standing order payment filters into a map for sending a standing order payments request.
     *
     * @return map of all the parsed filters.
     */
    public Map<String, String> getFilterMapForStandingOrderPayments() {
        // Builds the same keys as getFilterMapForPayments, except that executionDateFrom and
        // executionDateTo take the booking date bounds rather than the execution date fields.
        Map<String, String> toSend = new HashMap<>();
        if (!TextUtils.isEmpty(status)) {
            toSend.put("status", status);
        }
        if (!TextUtils.isEmpty(bookingDateGreaterThan)) {
            toSend.put("executionDateFrom", bookingDateGreaterThan);
        }
        if (!TextUtils.isEmpty(bookingDateLessThan)) {
            toSend.put("executionDateTo", bookingDateLessThan);
        }
        if (!TextUtils.isEmpty(amountGreaterThan)) {
            toSend.put("amountFrom", amountGreaterThan);
        }
        if (!TextUtils.isEmpty(amountLessThan)) {
            toSend.put("amountTo", amountLessThan);
        }
        if (!TextUtils.isEmpty(query)) {
            toSend.put("query", query);
        }
        if (!TextUtils.isEmpty(direction)) {
            toSend.put("direction", direction);
        }
        if (!TextUtils.isEmpty(arrangementId)) {
            toSend.put("arrangementId", arrangementId);
        }
        if (!TextUtils.isEmpty(currency)) {
            toSend.put("currency", currency);
        }
        if (!TextUtils.isEmpty(orderBy)) {
            toSend.put("orderBy", orderBy);
        }
        toSend.put("size", TextUtils.isEmpty(size) ? THOUSAND : size);
        return toSend;
    }

    /**
     * Each category name is mapped through TransactionCategoryUtil to a localized title and
     * followed by ", ", and the last separator is cut off. At least one category is required,
     * because an empty list makes setLength receive -2, which throws.
     */
    public String getFilterCategoriesToDisplay(Context context) {
        StringBuilder categoriesString = new StringBuilder();
        for (CategoryItem category : getFilteredCategories()) {
            categoriesString.append(TransactionCategoryUtil.getCategory(category.getCategoryName()).getTitle(context)).append(", ");
        }
        categoriesString.setLength(categoriesString.length() - 2);
        return categoriesString.toString();
    }

    /**
     * For example, the tags food and rent give "#food, #rent". As with categories, an empty tag
     * list sends a negative length to setLength, which throws.
     */
    public String getFilterTagsToDisplay() {
        StringBuilder tagsString = new StringBuilder();
        for (String tag : getFilteredTags()) {
            tagsString.append("#").append(tag).append(", ");
        }
        tagsString.setLength(tagsString.length() - 2);
        return tagsString.toString();
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public List<CategoryItem> getFilteredCategories() {
        return filteredCategories;
    }

    public void setFilteredCategories(List<CategoryItem> filteredCategories) {
        this.filteredCategories = filteredCategories;
    }

    /**
     * Joins the raw category names with "," and no space, so A and B give "A,B". The trailing
     * comma is removed with replace, which receives a start of -1 on an empty list and throws.
     */
    public String getFilteredCategoriesString() {
        StringBuilder categories = new StringBuilder();
        for (CategoryItem categoryItem : filteredCategories) {
            categories.append(categoryItem.getCategoryName())
                    .append(",");
        }
        return categories.replace(categories.length() - 1, categories.length(), "").toString();
    }

    public List<String> getFilteredTags() {
        return filteredTags;
    }

    public void setFilteredTags(List<String> filteredTags) {
        this.filteredTags = filteredTags;
    }

    /**
     * Joins the raw tags with "," and no space, so x and y give "x,y". As above, this needs at
     * least one tag.
     */
    public String getFilteredTagsString() {
        StringBuilder tags = new StringBuilder();
        for (String tag : filteredTags) {
            tags.append(tag)
                    .append(",");
        }
        return tags.replace(tags.length() - 1, tags.length(), "").toString();
    }

    public Boolean isFilterForSearch() {
        return filterForSearch;
    }

    public void setFilterForSearch(Boolean filterForSearch) {
        this.filterForSearch = filterForSearch;
    }

    public List<String> getPaymentStatusesList() {
        return paymentStatusesList;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getSelectedDateType() {
        return selectedDateType;
    }

    public void setSelectedDateType(int selectedDateType) {
        this.selectedDateType = selectedDateType;
    }

    public int getSelectedItemType() {
        return selectedItemType;
    }

    /**
     * Inactive only when the list holds exactly the five default entries: REJECTED, CANCELLED,
     * PROCESSED, REFUSED and REFUNDED. Any other size or mix counts as an active status filter.
     */
    private boolean isStatusFilterActive() {
        // The contains checks use equals and ignore order. So the five defaults in any order count
        // as inactive, while five entries with a repeated id in place of a default count as
        // active.
        return !(getPaymentStatusesList().size() == 5 && getPaymentStatusesList().contains(PaymentsStatus.REJECTED.getId())
                && getPaymentStatusesList().contains(PaymentsStatus.CANCELLED.getId())
                && getPaymentStatusesList().contains(PaymentsStatus.PROCESSED.getId())
                && getPaymentStatusesList().contains(PaymentsStatus.REFUSED.getId())
                && getPaymentStatusesList().contains(PaymentsStatus.REFUNDED.getId()));
    }

    public Product getSelectedProduct() {
        return selectedProduct;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Looks up the localized label for each e-invoice status id and joins them with ", ". A null
     * or empty list returns an empty string. With the three seeded ids, the result has three
     * labels in seed order.
     */
    public String getStatusEInvoiceStatus(Context context) {
        StringBuilder selectedOptions = new StringBuilder();
        if (getEInvoiceStatus() != null && !getEInvoiceStatus().isEmpty()) {
            for (int i = 0; i < getEInvoiceStatus().size(); i++) {
                selectedOptions.append(FilterEInvoiceStatus.getStatus(context,
                        FilterEInvoiceStatus.getDocumentStatus(getEInvoiceStatus().get(i))
                ));
                if (i != getEInvoiceStatus().size() - 1) {
                    selectedOptions.append(", ");
                }
            }
        }
        return selectedOptions.toString();
    }

    /**
     * Works the same way for payment statuses. With the five seeded ids, the result is five labels
     * joined by ", " in seed order.
     */
    public String getStatusPastPayment(Context context) {
        StringBuilder selectedOptions = new StringBuilder();
        if (getPaymentStatusesList() != null && !getPaymentStatusesList().isEmpty()) {
            for (int i = 0; i < getPaymentStatusesList().size(); i++) {
                selectedOptions.append(PaymentsStatus.getStatus(context,
                        PaymentsStatus.getPaymentStatus(getPaymentStatusesList().get(i))
                ));
                if (i != getPaymentStatusesList().size() - 1) {
                    selectedOptions.append(", ");
                }
            }
        }
        return selectedOptions.toString();
    }

    /**
     * Helper method to tell us if any filters are currently active.
     *
     * @return True if there is a filter active | False otherwise.
     */
    public boolean isFilterActive() {
        // Only amounts, booking dates, the credit/debit indicator, payment statuses, categories
        // and tags are counted. Query, status, execution dates, arrangement and currency never
        // make this true. Every string getter used here must return non-null, which holds while
        // those fields keep their "" defaults or are set to non-null values.
        return !getAmountGreaterThan().isEmpty() ||
                !getAmountLessThan().isEmpty() ||
                !getBookingDateLessThan().isEmpty() ||
                !getBookingDateGreaterThan().isEmpty() ||
                !getCreditDebitIndicator().isEmpty() ||
                isStatusFilterActive() ||
                !getFilteredCategories().isEmpty() ||
                !getFilteredTags().isEmpty();
    }

    /**
     * Helper method to tell us if any filters from Document screen are currently active.
     *
     * @return True if there is a filter active | False otherwise.
     */
    public boolean isDocumentFilterActive() {
        // This is inactive only when both booking bounds are empty and the first archive type
        // entry equals the ALL id. Calling get(0) requires archiveDocumentType to hold at least
        // one entry.
        return !(
                getBookingDateLessThan().isEmpty() &&
                        getBookingDateGreaterThan().isEmpty() &&
                        getArchiveDocumentType().get(0).equals(FilterDocumentType.ALL.getId())
        );
    }

    public boolean isEInvoiceFilterActive() {
        // This is inactive when both amounts are empty, the first e-document type is ALL and
        // exactly three e-invoice statuses are present. The status check looks only at the count,
        // so any three ids count as the default, while two or four count as active.
        return !(getAmountGreaterThan().isEmpty() &&
                getAmountLessThan().isEmpty() &&
                getEDocumentType().get(0).equals(FilterDocumentType.ALL.getId()) &&
                getEInvoiceStatus().size() == 3
        );
    }

    /**
     * The three presets return true. CUSTOM_DATE_RANGE returns true unless only the upper bound is
     * set, so a custom range with both bounds empty still returns true. NONE and any other value
     * return false.
     */
    public boolean isDatePickerActive() {
        boolean toReturn = false;
        if (getSelectedDateType() == FilterQueryItem.LAST_7_DAYS || getSelectedDateType() == FilterQueryItem.CURRENT_MONTH || getSelectedDateType() == FilterQueryItem.PREVIOUS_MONTH) {
            toReturn = true;
        } else if (getSelectedDateType() == FilterQueryItem.CUSTOM_DATE_RANGE) {
            if (getBookingDateGreaterThan().isEmpty() && !getBookingDateLessThan().isEmpty()) {
                toReturn = false;
            } else {
                toReturn = true;
            }
        }
        return toReturn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(paymentStatusesList);
        dest.writeStringList(eDocumentType);
        dest.writeStringList(eInvoiceStatus);
        dest.writeStringList(archiveDocumentType);
        dest.writeParcelable(currentTransactionItem, flags);
        dest.writeString(from);
        dest.writeString(size);
        dest.writeString(arrangementId);
        dest.writeString(currency);
        dest.writeString(amountGreaterThan);
        dest.writeString(amountLessThan);
        dest.writeString(bookingDateGreaterThan);
        dest.writeString(bookingDateLessThan);
        dest.writeString(minStartDate);
        dest.writeString(currentStartDate);
        dest.writeString(maxStartDate);
        dest.writeString(minEndDate);
        dest.writeString(currentEndDate);
        dest.writeString(maxEndDate);
        dest.writeString(direction);
        dest.writeString(orderBy);
        dest.writeString(creditDebitIndicator);
        dest.writeString(executionDateFrom);
        dest.writeString(executionDateTo);
        dest.writeString(query);
        dest.writeString(status);
        dest.writeTypedList(filteredCategories);
        dest.writeStringList(filteredTags);
        dest.writeParcelable(selectedProduct, flags);
        // A null value is written as 0, true as 1 and false as 2. The reader maps 0 back to null
        // and any other byte to (byte == 1).
        dest.writeByte((byte) (filterForSearch == null ? 0 : filterForSearch ? 1 : 2));
        dest.writeInt(selectedItemType);
        dest.writeInt(selectedDateType);
        dest.writeString(eInvoiceBankID);
        dest.writeString(issuerTaxID);
        dest.writeString(issuerName);
        // The enum is written as its ordinal, with -1 for null. The reader uses values()[ordinal],
        // so both ends must share the same FilterType declaration order.
        dest.writeInt(filterType == null ? -1 : filterType.ordinal());
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Lists come back as fresh
     * ArrayLists created by Parcel, and a list written as null comes back as null.
     */
    public FilterQueryItem(Parcel in) {
        paymentStatusesList = in.createStringArrayList();
        eDocumentType = in.createStringArrayList();
        eInvoiceStatus = in.createStringArrayList();
        archiveDocumentType = in.createStringArrayList();
        // Each nested Parcelable is read with its own class's loader so that its concrete type can
        // be found.
        currentTransactionItem = in.readParcelable(TransactionItem.class.getClassLoader());
        from = in.readString();
        size = in.readString();
        arrangementId = in.readString();
        currency = in.readString();
        amountGreaterThan = in.readString();
        amountLessThan = in.readString();
        bookingDateGreaterThan = in.readString();
        bookingDateLessThan = in.readString();
        minStartDate = in.readString();
        currentStartDate = in.readString();
        maxStartDate = in.readString();
        minEndDate = in.readString();
        currentEndDate = in.readString();
        maxEndDate = in.readString();
        direction = in.readString();
        orderBy = in.readString();
        creditDebitIndicator = in.readString();
        executionDateFrom = in.readString();
        executionDateTo = in.readString();
        query = in.readString();
        status = in.readString();
        filteredCategories = in.createTypedArrayList(CategoryItem.CREATOR);
        filteredTags = in.createStringArrayList();
        selectedProduct = in.readParcelable(Product.class.getClassLoader());
        byte tmpFilterForSearch = in.readByte();
        filterForSearch = tmpFilterForSearch == 0 ? null : tmpFilterForSearch == 1;
        selectedItemType = in.readInt();
        selectedDateType = in.readInt();
        eInvoiceBankID = in.readString();
        issuerTaxID = in.readString();
        issuerName = in.readString();
        int tmpFilterType = in.readInt();
        // Indexing values() with the parceled ordinal rebuilds the same constant only while the
        // enum order is unchanged.
        filterType = tmpFilterType == -1 ? null : FilterType.values()[tmpFilterType];
    }

    public List<String> getArchiveDocumentType() {
        return archiveDocumentType;
    }

    public void setArchiveDocumentType(List<String> archiveDocumentType) {
        this.archiveDocumentType = archiveDocumentType;
    }

    /**
     * Looks up the localized label for each archive document type id and joins them with ", ". A
     * null or empty list returns an empty string.
     */
    public String getArchiveDocumentType(Context context) {
        StringBuilder documentType = new StringBuilder();
        if (getArchiveDocumentType() != null &&
                !getArchiveDocumentType().isEmpty()) {
            for (int i = 0; i < getArchiveDocumentType().size(); i++) {
                documentType.append(FilterArchiveDocumentType.getStatus(context,
                        FilterArchiveDocumentType.getDocumentType(getArchiveDocumentType().get(i)))
                );
                if (i != getArchiveDocumentType().size() - 1) {
                    documentType.append(", ");
                }
            }
        }
        return documentType.toString();
    }

    public List<String> getEDocumentType() {
        return eDocumentType;
    }

    /**
     * Looks up the localized label for each e-document type id and joins them with ", ". With the
     * seeded single ALL id, the result is one label with no separator.
     */
    public String getEDocumentType(Context context) {
        StringBuilder documentType = new StringBuilder();
        if (getEDocumentType() != null &&
                !getEDocumentType().isEmpty()) {
            for (int i = 0; i < getEDocumentType().size(); i++) {
                documentType.append(FilterDocumentType.getStatus(context,
                        FilterDocumentType.getDocumentType(getEDocumentType().get(i)))
                );
                if (i != getEDocumentType().size() - 1) {
                    documentType.append(", ");
                }
            }
        }
        return documentType.toString();
    }

    public String geteInvoiceBankID() {
        return eInvoiceBankID;
    }

    public String getIssuerTaxID() {
        return issuerTaxID;
    }

    public void setIssuerTaxID(String issuerTaxID) {
        this.issuerTaxID = issuerTaxID;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

}
