package com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.client.pastpaymentfiltermain.domain.PaymentsStatus;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.client.payment.domen.TransferTransactionInformationResponse;
import com.galdalor.model.util.DateTimeFormatterUtils;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListWithStickyHeaderAdapter;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter class used to bind payments to the list.
 * Adapter has been implemented to show data group by date.
 */
public final class UpcomingPaymentListAdapter extends WidgetListWithStickyHeaderAdapter {

    /**
     * Called after every rebuild with the row count. The count includes header rows, so it is zero
     * only when no payment is shown.
     */
    public interface ShowEmptyState {
        void changeItemsSize(int size);
    }

    /**
     * The branch is chosen from o1 alone. o2's date is parsed with the same field, so both items
     * should carry that date.
     */
    public static class PaymentsDateComparator implements Comparator<PaymentItem>, Serializable {

        private final SimpleDateFormat dateFormat;

        public PaymentsDateComparator(SimpleDateFormat dateFormat) {
            this.dateFormat = dateFormat;
        }


        @Override
        public int compare(PaymentItem o1, PaymentItem o2) {
            int result = 0;
            try {
                if (o1.getSchedule() != null && !TextUtils.isEmpty(o1.getSchedule().getNextExecutionDate())) {
                    Date date1 = dateFormat.parse(o1.getSchedule().getNextExecutionDate());
                    Date date2 = dateFormat.parse(o2.getSchedule().getNextExecutionDate());
                    // A null date1 leaves the result at 0, so the pair is treated as equal.
                    if (date1 != null) {
                        result = date1.compareTo(date2);
                    }
                } else {
                    Date date1 = dateFormat.parse(o1.getRequestedExecutionDate());
                    Date date2 = dateFormat.parse(o2.getRequestedExecutionDate());
                    // ACCEPTED payments sort oldest first. Any other status sorts newest first.
                    if (o1.getStatus().equals(PaymentsStatus.ACCEPTED.getId())) {
                        if (date1 != null) {
                            result = date1.compareTo(date2);
                        }
                    } else {
                        if (date2 != null) {
                            result = date2.compareTo(date1);
                        }
                    }
                }
            } catch (ParseException e) {
                // ignore date parse errors
            }
            // On a parse error this returns 0, so Collections.sort, which is stable, keeps those
            // items in their incoming relative order.
            return result;
        }
    }

    private static final String TAG = "UpcomingPaymentListAdapter";

    // Different view types used on Adapter.
    private static final int VIEW_TYPE_PAYMENT_ITEM = 1;
    private static final int HEADER_ITEM = 2;

    // List used to fill adapter.
    private List<PaymentItem> paymentItemListOriginal = new ArrayList<>();
    /**
     * This is a flat list in which each section header is followed by that section's payments.
     */
    private List<PaymentAdapterItem> paymentAdapterItems = new ArrayList<>();

    // List of header items used by RecyclerView when binding data to every item.
    private Map<Integer, PaymentAdapterItem> headerAdapterItems = getHeaderByAdapterItems(new ArrayList<>());
    /**
     * Set in transformToTransactionAdapterItems for each list: totals are hidden while the list's
     * first payment is not ACCEPTED.
     */
    private boolean showTotalAmount = true;
    private boolean showNegativeAmount = false;
    /**
     * Listener for the adapter items click event.
     */
    private final WidgetListItemClickListener onClickListener;

    //interface for showing empty state when adapter doesn't include items
    private final ShowEmptyState showEmptyState;

    private final boolean showCurrencyInAdapterItems;

    /**
     * Replaces the internal data set with the received list and then calls notifyDataSetChanged().
     *
     * @param paymentItemListOriginal contains the list of payments data to be displayed
     */
    public void updateWith(@NonNull List<PaymentItem> paymentItemListOriginal) {
        // The caller's list is kept unfiltered so setFilterItem can refilter it later. appendWith
        // and clear change this same list.
        this.paymentItemListOriginal = paymentItemListOriginal;
        // A null filter item means every currency is included.
        setPaymentAdapterItems(transformToTransactionAdapterItems(filterItemByCurrency(paymentItemListOriginal, null)));
        if (showEmptyState != null) {
            showEmptyState.changeItemsSize(paymentAdapterItems.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Updates internal data set. It updates the current data on the adapter and then calls notifyDataSetChanged().
     * It will apply the filter received currency to this new list
     *
     * @param paymentItemListOriginal list of existing payments
     * @param selectedItem2select     structure that contains the currency to filter
     */
    public void updateWith(@NonNull List<PaymentItem> paymentItemListOriginal, CurrencyAdapterItem selectedItem2select) {
        this.paymentItemListOriginal = paymentItemListOriginal;
        setPaymentAdapterItems(transformToTransactionAdapterItems(filterItemByCurrency(paymentItemListOriginal, selectedItem2select)));
        if (showEmptyState != null) {
            showEmptyState.changeItemsSize(paymentAdapterItems.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Constructor used to instantiate the Adapter
     *
     * @param onClickListener defines the listener to be used when the user clicks on the data
     */
    public UpcomingPaymentListAdapter(final boolean showNegativeAmount,
                                      @NonNull WidgetListItemClickListener onClickListener,
                                      @NonNull ShowEmptyState showEmptyState,
                                      final boolean showCurrencyInAdapterItems) {
        this.onClickListener = onClickListener;
        this.showEmptyState = showEmptyState;
        this.showNegativeAmount = showNegativeAmount;
        this.showCurrencyInAdapterItems = showCurrencyInAdapterItems;
    }

    /**
     * Sorts the received list by date and groups its items by month
     *
     * @param paymentItemListOriginal list to be sorted
     * @return the map of items grouped by month, in list order
     */
    private Map<String, List<PaymentAdapterItem>> convertArrayUpcomingToSortMap(@NonNull List<PaymentItem> paymentItemListOriginal) {
        // LinkedHashMap keeps the month sections in the sorted order in which they first appear. A
        // HashMap would lose that order.
        Map<String, List<PaymentAdapterItem>> paymentsDateMap = new LinkedHashMap<>();
        final DateTimeFormatterUtils dateTimeFormatterUtils = new DateTimeFormatterUtils();
        // This sorts the list passed in, which is the filtered copy, so the stored original list
        // keeps its order.
        Collections.sort(paymentItemListOriginal, new PaymentsDateComparator(
                dateTimeFormatterUtils.getSimpleDateOnlyFormat()));

        for (PaymentItem item : paymentItemListOriginal) {
            String requestedDate = item.getRequestedExecutionDate();

            // The date falls back from the requested date, to the schedule's next execution date,
            // to today. All of these are in yyyy-MM-dd form.
            if (TextUtils.isEmpty(requestedDate)) {
                if (item.getSchedule() != null && !TextUtils.isEmpty(item.getSchedule().getNextExecutionDate())) {
                    requestedDate = item.getSchedule().getNextExecutionDate();
                }
            }

            if (TextUtils.isEmpty(requestedDate)) {
                requestedDate = DateUtils.geCurrentDate("yyyy-MM-dd");
            }

            try {
                // The key is the four-digit year, a dot, then the full month name, so payments in
                // the same month share one section. A date that fails to parse is logged, and that
                // payment is left out of the list.
                String formatted = DateUtils.getDateInSpecificFormat(requestedDate, "yyyy-MM-dd", "yyyy.MMMM");
                if (!paymentsDateMap.containsKey(formatted)) {
                    final List<PaymentAdapterItem> upcomingPaymentListDate = new ArrayList<>();
                    paymentsDateMap.put(formatted, upcomingPaymentListDate);
                }
                paymentsDateMap.get(formatted).add(new PaymentAdapterItem(item));
            } catch (ParseException e) {
                BBLogger.error(TAG, e);
            }
        }
        return paymentsDateMap;
    }

    /**
     * Filters the adapter with the chosen currency
     *
     * @param paymentItemListOriginal list of payments to filter
     * @param selected2FilterItem     structure that contains the currency to filter
     * @return the filtered data
     */
    private List<PaymentItem> filterItemByCurrency(@NonNull List<PaymentItem> paymentItemListOriginal, CurrencyAdapterItem selected2FilterItem) {
        List<PaymentItem> paymentItemArrayList = new ArrayList<>();
        // A new list is always returned, so later sorting never touches the stored original.
        if (selected2FilterItem == null) {
            paymentItemArrayList.addAll(paymentItemListOriginal);
        } else {
            String targetCurrency = UtilProduct.getCurrencyFromProduct(selected2FilterItem.getProduct());
            for (PaymentItem p : paymentItemListOriginal) {
                // Payments without an instructed amount give "", so they never match a selected
                // currency.
                if (targetCurrency.equals(extractCurrencyCodeFromPayment(p))) {
                    paymentItemArrayList.add(p);
                }
            }
        }
        return paymentItemArrayList;
    }

    /**
     * Generates a map of the header data for the received list of items
     *
     * @param paymentAdapterItems list of items to generate headers for
     * @return the map of each position to the header of its section
     */
    private Map<Integer, PaymentAdapterItem> getHeaderByAdapterItems(List<PaymentAdapterItem> paymentAdapterItems) {
        // Every position, whether header or payment, maps to the header of its section, and a
        // header maps to itself. For example, H1, p, p, H2, p gives positions 0 to 2 → H1 and
        // positions 3 and 4 → H2.
        int index = 0;
        Map<Integer, PaymentAdapterItem> paymentAdapterItemMap = new HashMap<>();
        PaymentAdapterItem lastPaymentAdapterItem = null;
        for (PaymentAdapterItem paymentAdapterItem : paymentAdapterItems) {
            if (paymentAdapterItem.isHeader()) {
                lastPaymentAdapterItem = paymentAdapterItem;
            }
            paymentAdapterItemMap.put(index, lastPaymentAdapterItem);
            index++;
        }
        return paymentAdapterItemMap;
    }

    /**
     * Generates and inflates a new layout for the upcoming payments.
     * Depending on data being in the pending or scheduled tab it will show the corresponding layout
     *
     * @param parent parent of the layout
     * @return the generated layout
     */
    private UpcomingPaymentHeaderHolder getUpcomingPaymentHeaderHolder(@NonNull ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view;
        // If the first stored payment has a schedule, headers use an empty layout. This check must
        // agree with getHeaderLayout so the list rows and the sticky header match.
        if (paymentItemListOriginal != null && !paymentItemListOriginal.isEmpty() && paymentItemListOriginal.get(0).getSchedule() != null) {
            view = inflater.inflate(R.layout.empty_layout, parent, false);
        } else {
            view = inflater.inflate(R.layout.upcoming_payment_list_header_recipient, parent, false);
        }
        return new UpcomingPaymentHeaderHolder(view);
    }

    /**
     * Generates and inflates a new layout for the upcoming payments
     *
     * @param parent parent of the layout
     * @return the generated layout
     */
    private UpcomingPaymentViewHolder getUpcomingPaymentViewHolder(@NonNull ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_list_item, parent, false);
        return new UpcomingPaymentViewHolder(view);
    }

    /**
     * Setter for the list item
     *
     * @param paymentAdapterItems list to set for the adapter
     */
    private void setPaymentAdapterItems(List<PaymentAdapterItem> paymentAdapterItems) {
        this.paymentAdapterItems = paymentAdapterItems;
        // The header map is keyed by position, so it must be rebuilt whenever the item list is
        // replaced.
        headerAdapterItems = getHeaderByAdapterItems(paymentAdapterItems);
    }

    /**
     * Transforms received payments to PaymentAdapterItem objects
     *
     * @param paymentItems list of the payments data
     * @return the generated list of the objects
     */
    private List<PaymentAdapterItem> transformToTransactionAdapterItems(@NonNull List<PaymentItem> paymentItems) {
        final List<PaymentAdapterItem> transactionItems = new ArrayList<>();
        final Map<String, List<PaymentAdapterItem>> transactionMap = convertArrayUpcomingToSortMap(paymentItems);
        for (Map.Entry<String, List<PaymentAdapterItem>> longListItem : transactionMap.entrySet()) {
            final List<PaymentAdapterItem> rawItems = new ArrayList<>();
            // paymentItems was already sorted in place above, so index 0 is the first payment
            // after sorting. The same check repeats for every section.
            showTotalAmount = paymentItems.isEmpty() || paymentItems.get(0).getStatus().equals(PaymentsStatus.ACCEPTED.getId());
            String datePayment = "";
            // substring(5) drops the year and dot, leaving the month name. When totals are hidden,
            // the year is appended after the month. Keys shorter than 5 characters give an empty
            // label.
            if (longListItem.getKey().length() >= 5) {
                datePayment = longListItem.getKey().substring(5);
                if (!showTotalAmount) {
                    datePayment = datePayment + " " + longListItem.getKey().substring(0, 4);
                }
            }
            PaymentAdapterItem headerAdapterItem = new PaymentAdapterItem(null, datePayment, "", true);
            rawItems.add(headerAdapterItem);

            BigDecimal totalPaymentAmount = new BigDecimal(0);
            String currencyCode = "";
            boolean hasAmount = false;
            boolean mixedCurrencies = false;
            for (PaymentAdapterItem paymentAdapterItem : longListItem.getValue()) {
                if (paymentAdapterItem.getPaymentItem().getTransferTransactionInformation() != null) {
                    final TransferTransactionInformationResponse transferTransactionInformationResponse = paymentAdapterItem.getPaymentItem()
                            .getTransferTransactionInformation();

                    if (transferTransactionInformationResponse != null && transferTransactionInformationResponse.getInstructedAmount() != null) {
                        // A non-numeric amount string makes the BigDecimal constructor throw
                        // NumberFormatException, which stops the whole rebuild.
                        final BigDecimal amount = new BigDecimal(transferTransactionInformationResponse.getInstructedAmount().getAmount());
                        totalPaymentAmount = totalPaymentAmount.add(amount);
                        // The currency code comes from the last payment that has an amount, and
                        // amounts are added as plain numbers. For example, 10.50 and 4.50 give
                        // 15.00 in that code. A section with no amounts formats "0" with an empty
                        // code. A section whose payments use more than one currency shows no total.
                        final String itemCurrencyCode = transferTransactionInformationResponse.getInstructedAmount().getCurrencyCode();
                        if (hasAmount && !TextUtils.equals(currencyCode, itemCurrencyCode)) {
                            mixedCurrencies = true;
                        }
                        hasAmount = true;
                        currencyCode = itemCurrencyCode;
                    }
                }
            }

            final String totalAmount = CurrencyUtil.formatAmount(totalPaymentAmount.toString(), currencyCode);
            // The total is computed either way but stored only when totals are shown and the
            // section has a single currency, so other headers keep "".
            if (showTotalAmount && !mixedCurrencies) {
                headerAdapterItem.setTotalAmount(totalAmount);
            }
            rawItems.addAll(longListItem.getValue());

            transactionItems.addAll(rawItems);
        }
        return transactionItems;
    }

    /**
     * Updates internal data set. It updates the current data on the adapter and then calls notifyDataSetChanged().
     * For the scenario we are introducing (pagination) we do not need to check which items have changed since we can append
     * only the new payments and then refresh the RecyclerView
     *
     * @param paymentItemListOriginal contains the list of payments data to be displayed
     */
    public void appendWith(@NonNull List<PaymentItem> paymentItemListOriginal) {
        // New payments are added into the stored list, and everything is rebuilt with no currency
        // filter, so any filter chosen earlier is dropped.
        this.paymentItemListOriginal.addAll(paymentItemListOriginal);
        setPaymentAdapterItems(transformToTransactionAdapterItems(filterItemByCurrency(this.paymentItemListOriginal, null)));
        if (showEmptyState != null) {
            showEmptyState.changeItemsSize(paymentAdapterItems.size());
        }
        notifyDataSetChanged();

    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        TextView textDate = header.findViewById(R.id.textDate);
        TextView textTotalAmount = header.findViewById(R.id.textTotalAmount);
        // headerPosition is the index of a header row, as returned by getHeaderPositionForItem.
        if (textDate != null && textTotalAmount != null && !paymentAdapterItems.isEmpty() && !headerAdapterItems.isEmpty()) {
            textDate.setText(paymentAdapterItems.get(headerPosition).getDate().toUpperCase());
            textTotalAmount.setText(showTotalAmount ? paymentAdapterItems.get(headerPosition).getTotalAmount() : "");

        }
    }

    /**
     * Deletes all the data on the internal data set
     */
    public void clear() {
        paymentAdapterItems.clear();
        paymentItemListOriginal.clear();
        notifyDataSetChanged();
    }

    /**
     * Extract the currency code from an item
     *
     * @param paymentItem being processed
     * @return currency code (ISO code)
     */
    public String extractCurrencyCodeFromPayment(PaymentItem paymentItem) {
        // Returns "" rather than null when the payment, its transfer information or its instructed
        // amount is missing.
        return paymentItem != null && paymentItem.getTransferTransactionInformation() != null &&
                paymentItem.getTransferTransactionInformation().getInstructedAmount() != null ?
                paymentItem.getTransferTransactionInformation().getInstructedAmount().getCurrencyCode() : "";
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // This must use the same test as getUpcomingPaymentHeaderHolder.
        if (paymentItemListOriginal != null && !paymentItemListOriginal.isEmpty() && paymentItemListOriginal.get(0).getSchedule() != null) {
            return R.layout.empty_layout;
        } else {
            return R.layout.upcoming_payment_list_header_recipient;
        }
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // indexOf finds the section header's own position. Returns 0 when there is no data.
        return !paymentAdapterItems.isEmpty() && !headerAdapterItems.isEmpty() ? paymentAdapterItems.indexOf(headerAdapterItems.get(itemPosition)) : 0;
    }

    @Override
    public int getItemCount() {
        return paymentAdapterItems != null ? paymentAdapterItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For the type of view we check if the item is marked as header.
        return paymentAdapterItems.get(position).isHeader() ? HEADER_ITEM : VIEW_TYPE_PAYMENT_ITEM;
    }

    /**
     * Checks if Adapter is empty.
     *
     * @return true if adapter is empty, otherwise false.
     */
    public boolean isEmpty() {
        return paymentAdapterItems.isEmpty();
    }

    @Override
    public boolean isHeader(int position) {
        if (paymentAdapterItems != null && !paymentAdapterItems.isEmpty()) {
            return paymentAdapterItems.get(position).isHeader();
        }
        return false;
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should update the contents of the
     * {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given position
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the item at the given position
     *                 in the data set
     * @param position The position of the item within the adapter's data set
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on onCreateViewHolder having chosen the holder type from the same
        // isHeader flag, through getItemViewType.
        if (paymentAdapterItems != null && !paymentAdapterItems.isEmpty()) {
            if (paymentAdapterItems.get(position).isHeader()) {
                final UpcomingPaymentHeaderHolder upcomingPaymentHeaderHolder = (UpcomingPaymentHeaderHolder) holder;
                upcomingPaymentHeaderHolder.bind(paymentAdapterItems.get(position), showTotalAmount);
                animateItemAppearance(upcomingPaymentHeaderHolder, upcomingPaymentHeaderHolder.itemView);
            } else {
                final UpcomingPaymentViewHolder upcomingPaymentViewHolder = (UpcomingPaymentViewHolder) holder;
                upcomingPaymentViewHolder.bind(paymentAdapterItems.get(position), showNegativeAmount, showCurrencyInAdapterItems, onClickListener);
                animateItemAppearance(upcomingPaymentViewHolder, upcomingPaymentViewHolder.itemView);
            }
        }
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent an item.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_ITEM) {
            return getUpcomingPaymentHeaderHolder(parent);
        }
        return getUpcomingPaymentViewHolder(parent);
    }

    /**
     * Filters the adapter to be binded by the received filter
     *
     * @param selected2FilterItem used to filter the data set
     */
    public void setFilterItem(CurrencyAdapterItem selected2FilterItem) {
        // Refilters the stored, unfiltered list. A null filter item shows every currency again.
        setPaymentAdapterItems(transformToTransactionAdapterItems(filterItemByCurrency(paymentItemListOriginal, selected2FilterItem)));
        if (showEmptyState != null) {
            showEmptyState.changeItemsSize(paymentAdapterItems.size());
        }
        notifyDataSetChanged();
    }
}
