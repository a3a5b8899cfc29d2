/*
 * Single-choice list of archive document types built on BaseFilterStatusWidgetView. getSelectItems
 * creates one row per type in a fixed order and marks the rows whose id appears in the filter's
 * archive type list. A private banking reports row is added only for private banker users. Picking
 * a row replaces the temporary filter's type list with that single id, leaves only that row
 * marked, and applies the choice at once through applyDetailsFilter.
 */
package com.galdalor.model.view.widget.filter.views.details;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.view.widget.filter.views.details.status.BaseFilterStatusWidgetView;
import com.galdalor.model.view.widget.filter.views.details.status.FilterRadioButtonAdapter;
import com.galdalor.model.view.widget.filter.views.details.status.FilterSelectItem;
import com.galdalor.model.view.widget.filter.views.model.FilterArchiveDocumentType;

import java.util.ArrayList;
import java.util.List;

public class FilterArchiveTypeWidgetView extends BaseFilterStatusWidgetView {
    public FilterArchiveTypeWidgetView(final Context context) {
        super(context);
    }

    /**
     * filterValue must be non-null. Each row is checked on its own, so if it holds the ids of ALL
     * and LOANS, both rows come back selected.
     */
    @Override
    public List<FilterSelectItem> getSelectItems(final List<String> filterValue) {
        List<FilterSelectItem> selectItems = new ArrayList<>();
        // The order of these blocks is the display order; documentType is reused for each entry.
        FilterArchiveDocumentType documentType = FilterArchiveDocumentType.ALL;
        selectItems.add(new FilterSelectItem(documentType.getId(), FilterArchiveDocumentType
                .getStatus(getContext(), documentType),
                    filterValue.contains(documentType.getId())));

        documentType = FilterArchiveDocumentType.DEPOSITS;
        selectItems.add(new FilterSelectItem(documentType.getId(), FilterArchiveDocumentType
                .getStatus(getContext(), documentType),
                    filterValue.contains(documentType.getId())));

        documentType = FilterArchiveDocumentType.SAVINGS;
        selectItems.add(new FilterSelectItem(documentType.getId(), FilterArchiveDocumentType
                .getStatus(getContext(), documentType),
                    filterValue.contains(documentType.getId())));

        documentType = FilterArchiveDocumentType.CARDS;
        selectItems.add(new FilterSelectItem(documentType.getId(), FilterArchiveDocumentType
                .getStatus(getContext(), documentType),
                    filterValue.contains(documentType.getId())));

        documentType = FilterArchiveDocumentType.CHANNELS;
        selectItems.add(new FilterSelectItem(documentType.getId(), FilterArchiveDocumentType
                .getStatus(getContext(), documentType),
                    filterValue.contains(documentType.getId())));

        documentType = FilterArchiveDocumentType.CURRENT_ACCOUNT;
        selectItems.add(new FilterSelectItem(documentType.getId(), FilterArchiveDocumentType
                .getStatus(getContext(), documentType),
                    filterValue.contains(documentType.getId())));

        documentType = FilterArchiveDocumentType.LOANS;
        selectItems.add(new FilterSelectItem(documentType.getId(), FilterArchiveDocumentType
                .getStatus(getContext(), documentType),
                    filterValue.contains(documentType.getId())));

        documentType = FilterArchiveDocumentType.SAVING_ACCOUNTS;
        selectItems.add(new FilterSelectItem(documentType.getId(), FilterArchiveDocumentType
                .getStatus(getContext(), documentType),
                    filterValue.contains(documentType.getId())));

        documentType = FilterArchiveDocumentType.FINANCIAL_TRANSACTIONS;
        selectItems.add(new FilterSelectItem(documentType.getId(), FilterArchiveDocumentType
                .getStatus(getContext(), documentType),
                    filterValue.contains(documentType.getId())));

        documentType = FilterArchiveDocumentType.OTHER_DOCUMENTS;
        selectItems.add(new FilterSelectItem(documentType.getId(), FilterArchiveDocumentType
                .getStatus(getContext(), documentType),
                    filterValue.contains(documentType.getId())));

        // The cast requires the application context to be a BackbaseApplication. Without a user
        // repository, the private banking row is simply left out.
        final BackbaseApplication application = (BackbaseApplication) getContext().getApplicationContext();
        if (application != null && application.getUserRepository() != null) {
            if (application.getUserRepository().isPrivateBanker()) {
                documentType = FilterArchiveDocumentType.PRIVATE_BANKING_REPORTS ;
                selectItems.add(new FilterSelectItem(documentType.getId(), FilterArchiveDocumentType
                        .getStatus(getContext(), documentType),
                            filterValue.contains(documentType.getId())));
            }
        }
        return selectItems;
    }

    @Override
    public void initAdapter() {
        // The adapter starts with an empty list; updateFilter fills in the rows through setData.
        adapter = new FilterRadioButtonAdapter(new ArrayList<>(), this);
        rvContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContainer.setAdapter((RecyclerView.Adapter) adapter);
    }

    @Override
    public void paymentStatusesSetValues(final FilterSelectItem value) {
        getContract().getFilterTemp().getArchiveDocumentType().clear();
        getContract().getFilterTemp().getArchiveDocumentType().add(value.getId());
        for (FilterSelectItem filterSelectItem : getAdapter().getItems()) {
            filterSelectItem.setSelected(filterSelectItem.equals(value));
        }

        // Every row is redrawn, so the previously chosen row loses its mark.
        getAdapter().notifyDataSetChanged();

        // No apply button is involved: the choice takes effect as soon as it is made, unlike on
        // the amount screen.
        getContract().applyDetailsFilter();
    }

    @Override
    public void updateFilter() {
        // If the filter or its type list is null, the rows stay as they are, but updateApplyButton
        // still runs.
        if (getContract().getFilter() != null && getContract().getFilter().getArchiveDocumentType() != null) {
            getAdapter().setData(getSelectItems(getContract().getFilter().getArchiveDocumentType()));
        }

        updateApplyButton();
    }
}
