/*
 * Turns a list of e-invoices into RecyclerView rows in which each month opens with a header row
 * followed by that month's invoices, newest first, and supplies the sticky-header callbacks for
 * them. updateWith sorts the invoices, groups them by month, and flattens the groups into
 * header-plus-item rows. It also rebuilds the position-to-header index, which must stay in step
 * with the row list because getHeaderPositionForItem reads both. The row type comes from isHeader
 * on each item, so view creation, binding and the header callbacks all depend on that flag.
 */
package com.galdalor.model.view.widget.payments.einvoice.list.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.client.einvoice.model.EInvoice;
import com.galdalor.model.util.DateTimeFormatterUtils;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListWithStickyHeaderAdapter;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;

import java.io.Serializable;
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
 * Adapter for the e-invoice list, grouping the items by month under sticky headers.
 */
public final class EInvoiceListAdapter extends WidgetListWithStickyHeaderAdapter {

    private static final String TAG = EInvoiceListAdapter.class.getSimpleName();

    private static final int VIEW_TYPE_EDOCUMENT_ITEM = 1;

    private static final int HEADER_ITEM = 2;

    private static final boolean SHOW_TOTAL_AMOUNT = true;

    /**
     * Told the new row count, headers included, after each updateWith; neither the constructor nor
     * clear calls it.
     */
    private final ShowEmptyState showEmptyState;

    private final WidgetListItemClickListener onClickListener;

    private List<EInvoiceAdapterItem> eInvoiceAdapterItems;

    /**
     * Maps every row position to the nearest header at or above it, and is rebuilt together with
     * the row list in setEDocumentAdapterItems.
     */
    private HashMap<Integer, EInvoiceAdapterItem> headerAdapterItems;

    private final boolean showNegativeAmount;

    Context context;

    public interface ShowEmptyState {
        void changeItemsSize(int eDocuments);
    }

    public EInvoiceListAdapter(final boolean showNegativeAmount,
                               Context context,
                               @NonNull final List<EInvoiceAdapterItem> eInvoiceAdapterItemList,
                               @NonNull final WidgetListItemClickListener listener,
                               @NonNull final ShowEmptyState showEmptyState) {
        setEDocumentAdapterItems(eInvoiceAdapterItemList);
        onClickListener = listener;
        this.showEmptyState = showEmptyState;
        this.showNegativeAmount = showNegativeAmount;
        this.context = context;
    }

    /**
     * Collections.sort reorders the caller's list in place before grouping. The map keeps
     * insertion order and the invoices arrive newest first, so the month groups also come out
     * newest first.
     */
    private Map<String, List<EInvoiceAdapterItem>> convertArrayUpcomingToSortMap(@NonNull final List<EInvoice> eDocumentItems) {
        final Map<String, List<EInvoiceAdapterItem>> sortedMap = new LinkedHashMap<>();

        final DateTimeFormatterUtils dateTimeFormatterUtils = new DateTimeFormatterUtils();
        final SimpleDateFormat fmt = dateTimeFormatterUtils.getSimpleDateOnlyFormat();
        Collections.sort(eDocumentItems, new EDocumentDateComparator(fmt));

        for (EInvoice eDocument : eDocumentItems) {
            String eDocumentDate = eDocument.getIssuingDate();

            if (TextUtils.isEmpty(eDocumentDate)) {
                // An invoice without an issuing date is grouped under the current month, and the
                // comparator places it ahead of every invoice whose date parses.
                eDocumentDate = DateUtils.geCurrentDate("yyyy-MM-dd");
            }

            try {
                final String formattedDate = DateUtils
                        .getDateInSpecificFormat(eDocumentDate, "yyyy-MM-dd", "yyyy.MMMM");

                if (!sortedMap.containsKey(formattedDate)) {
                    sortedMap.put(formattedDate, new ArrayList<EInvoiceAdapterItem>());
                }

                sortedMap.get(formattedDate).add(new EInvoiceAdapterItem(eDocument));
            } catch (ParseException ex) {
                BBLogger.error(TAG, ex);
            }
        }

        return sortedMap;
    }

    private EDocumentViewHolder getEDocumentViewHolder(@NonNull ViewGroup parent) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_list_item, parent, false);
        return new EDocumentViewHolder(itemView, context);
    }

    private EInvoiceHeaderHolder getEDocumentHeaderHolder(@NonNull ViewGroup parent) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.upcoming_payment_list_header_recipient, parent, false);
        return new EInvoiceHeaderHolder(itemView);
    }

    /**
     * Creates a map that indexes the header items per position.
     *
     * @param eInvoiceAdapterItemList the whole list to iterate to find headings.
     * @return a HashMap with a relation between the <b>Position</b> and <b>Heading</b> items.
     */
    private HashMap<Integer, EInvoiceAdapterItem> getHeaderByAdapterItems(@NonNull final List<EInvoiceAdapterItem> eInvoiceAdapterItemList) {
        // For rows [H0, a, b, H3, c] the map sends 0, 1 and 2 to H0 and 3 and 4 to H3; rows before
        // the first header map to null.
        HashMap<Integer, EInvoiceAdapterItem> headerByTransaction = new HashMap<>();
        EInvoiceAdapterItem lastHeaderAdded = null;

        for (int i = 0; i < eInvoiceAdapterItemList.size(); i++) {
            EInvoiceAdapterItem adapterItem = eInvoiceAdapterItemList.get(i);

            if (adapterItem.isHeader()) {
                lastHeaderAdded = adapterItem;
            }

            headerByTransaction.put(i, lastHeaderAdded);
        }

        return headerByTransaction;
    }

    private void setEDocumentAdapterItems(List<EInvoiceAdapterItem> eInvoiceAdapterItems) {
        this.eInvoiceAdapterItems = eInvoiceAdapterItems;
        this.headerAdapterItems = getHeaderByAdapterItems(eInvoiceAdapterItems);
    }

    /**
     * Each month group becomes one header row followed by its invoices. The header carries no
     * invoice and an empty total, so bindHeaderData writes an empty total text for these rows.
     */
    private List<EInvoiceAdapterItem> transformToTransactionAdapterItems(@NonNull final List<EInvoice> eDocumentItems) {
        final List<EInvoiceAdapterItem> eInvoiceAdapterItemList = new ArrayList<>();
        final Map<String, List<EInvoiceAdapterItem>> sortedMap = convertArrayUpcomingToSortMap(eDocumentItems);

        for (final Map.Entry<String, List<EInvoiceAdapterItem>> entry : sortedMap.entrySet()) {
            final List<EInvoiceAdapterItem> itemsPerGroup = new ArrayList<>();
            String dateTitle = "";

            // Keys are "yyyy.MMMM"; the title is "MMMM yyyy"
            if (entry.getKey().length() >= 5) {
                // Reached only for keys of at least five characters, which keeps substring(5) from
                // throwing; shorter keys leave the title empty.
                final String formattedMonth = entry.getKey().substring(5);
                final String formattedYear = entry.getKey().substring(0, 4);

                dateTitle = formattedMonth + " " + formattedYear;
            }

            // Header rows carry a null invoice, so they must never reach EDocumentViewHolder.bind;
            // onBindViewHolder routes them by isHeader.
            itemsPerGroup.add(new EInvoiceAdapterItem(null, dateTitle, "", true));

            itemsPerGroup.addAll(entry.getValue());

            eInvoiceAdapterItemList.addAll(itemsPerGroup);
        }

        return eInvoiceAdapterItemList;
    }

    /**
     * Method that clear the list of {@link EInvoiceAdapterItem}
     */
    public void clear() {
        // Empties, in place, the list object the adapter holds, which after construction is the
        // caller's own list. The header index is not rebuilt and showEmptyState is not told.
        eInvoiceAdapterItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Provide custom layout for the sticky header.
     *
     * @return The resource of the layout
     */
    @Override
    public int getHeaderLayout(final int headerPosition) {
        return R.layout.upcoming_payment_list_header_recipient;
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // The header item is found again by indexOf, a linear search using equals;
        // EInvoiceAdapterItem does not override equals, so it matches the same object. If the row
        // has no header above it, the map yields null and indexOf returns -1 unless the list holds
        // a null. With an empty list or an empty index the result is 0.
        return !eInvoiceAdapterItems.isEmpty() && !headerAdapterItems.isEmpty()
                ? eInvoiceAdapterItems.indexOf(headerAdapterItems.get(itemPosition)) : 0;
    }

    @Override
    public int getItemCount() {
        return eInvoiceAdapterItems != null ? eInvoiceAdapterItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (eInvoiceAdapterItems.get(position).isHeader()) {
            return HEADER_ITEM;
        }

        return VIEW_TYPE_EDOCUMENT_ITEM;
    }

    @Override
    public boolean isHeader(final int itemPosition) {
        return eInvoiceAdapterItems.get(itemPosition).isHeader();
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        // Both views are looked up on the header view passed in, and if either is missing nothing
        // is bound.
        final TextView textDate = header.findViewById(R.id.textDate);
        final TextView textTotalAmount = header.findViewById(R.id.textTotalAmount);

        if (textDate != null && textTotalAmount != null) {
            // If headerPosition points at an invoice row instead, the date is empty and the total
            // is "0.00", the invoice-item defaults.
            textDate.setText(eInvoiceAdapterItems.get(headerPosition).getDate().toUpperCase());
            if (SHOW_TOTAL_AMOUNT) {
                textTotalAmount.setText(eInvoiceAdapterItems.get(headerPosition).getTotalAmount());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts rely on onCreateViewHolder having built the holder from the same isHeader flag
        // through getItemViewType.
        if (eInvoiceAdapterItems.get(position).isHeader()) {
            final EInvoiceHeaderHolder eDocumentHeaderHolder = ((EInvoiceHeaderHolder) holder);
            eDocumentHeaderHolder.bind(eInvoiceAdapterItems.get(position));
            animateItemAppearance(eDocumentHeaderHolder, eDocumentHeaderHolder.itemView);
        } else {
            final EDocumentViewHolder eDocumentViewHolder = ((EDocumentViewHolder) holder);
            eDocumentViewHolder.bind(eInvoiceAdapterItems.get(position), showNegativeAmount,
                    onClickListener);
            animateItemAppearance(eDocumentViewHolder, eDocumentViewHolder.itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_ITEM) {
            return getEDocumentHeaderHolder(parent);
        }

        return getEDocumentViewHolder(parent);
    }

    /**
     * Replaces the list content with the given {@link EInvoice} items, grouped by month.
     *
     * @param eDocumentItems list with the new items.
     */
    public void updateWith(@NonNull final List<EInvoice> eDocumentItems) {
        // Replaces both the row list and the header index before notifying, so no callback sees
        // one without the other. The caller's list is also re-sorted in place.
        setEDocumentAdapterItems(transformToTransactionAdapterItems(eDocumentItems));

        if (showEmptyState != null) {
            // The count includes header rows, so one invoice gives 2 and no invoices give 0.
            showEmptyState.changeItemsSize(eInvoiceAdapterItems.size());
        }

        notifyDataSetChanged();
    }

    /**
     * Internal comparator based on the dates, newest first.
     */
    public static class EDocumentDateComparator implements Comparator<EInvoice>, Serializable {

        /**
         * SimpleDateFormat is not thread-safe, so sorts that share one comparator must not run
         * concurrently.
         */
        private final SimpleDateFormat dateFormat;

        public EDocumentDateComparator(final SimpleDateFormat format) {
            this.dateFormat = format;
        }

        @Override
        public int compare(final EInvoice eDocument1, final EInvoice eDocument2) {
            // Missing or unparsable dates sort first and compare as equal among themselves,
            // leaving their order to the stable sort.
            final Date dateRight = parseOrNull(eDocument1.getIssuingDate());
            // dateLeft comes from the second argument, so when eDocument1 is older than eDocument2
            // the result is positive and eDocument1 sorts after it, giving newest first.
            final Date dateLeft = parseOrNull(eDocument2.getIssuingDate());
            if (dateLeft == null || dateRight == null) {
                // When the first date is missing and the second is dated, the result is 0 - 1 =
                // -1, so the missing one comes first; the reverse gives 1, and two missing dates
                // give 0.
                return (dateRight == null ? 0 : 1) - (dateLeft == null ? 0 : 1);
            }
            return dateLeft.compareTo(dateRight);
        }

        private Date parseOrNull(final String date) {
            if (date == null) {
                return null;
            }
            try {
                return dateFormat.parse(date);
            } catch (final ParseException ex) {
                // unparsable dates are treated as missing
                return null;
            }
        }
    }
}
