/*
 * Shows e-document types as a single-choice radio list and applies the filter as soon as one is
 * picked, which is why the apply button is hidden. updateFilter builds the entries in a fixed
 * order, each marked selected when its id is in the saved filter's list. Picking an entry replaces
 * the temporary type list with that one id, syncs the selected flags in the adapter and then calls
 * applyDetailsFilter.
 */
package com.galdalor.model.view.widget.filter.views.details;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.view.widget.filter.views.details.status.BaseFilterStatusWidgetView;
import com.galdalor.model.view.widget.filter.views.details.status.FilterRadioButtonAdapter;
import com.galdalor.model.view.widget.filter.views.details.status.FilterSelectItem;
import com.galdalor.model.view.widget.filter.views.model.FilterDocumentType;

import java.util.ArrayList;
import java.util.List;

public class FilterEDocumentTypeWidgetView extends BaseFilterStatusWidgetView {

    public FilterEDocumentTypeWidgetView(Context context) {
        super(context);
    }

    @Override
    public void initAdapter() {
        // Starts with no items; updateFilter fills it from the saved filter.
        adapter = new FilterRadioButtonAdapter(new ArrayList<>(), this);
        rvContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContainer.setAdapter((RecyclerView.Adapter) adapter);
    }

    @Override
    public void initView() {
        // INVISIBLE hides the button but keeps its space in the layout.
        btnApplyFilter.setVisibility(View.INVISIBLE);
    }

    @Override
    public List<FilterSelectItem> getSelectItems(List<String> list) {
        // ALL comes first, followed by five specific types; ids in list that match none of these
        // produce no entry.
        List<FilterSelectItem> selectItems = new ArrayList<>();
        FilterDocumentType type = FilterDocumentType.ALL;
        selectItems.add(new FilterSelectItem(type.getId(), FilterDocumentType.getStatus(getContext(), type), list.contains(type.getId())));
        type = FilterDocumentType.E_INVOICE;
        selectItems.add(new FilterSelectItem(type.getId(), FilterDocumentType.getStatus(getContext(), type), list.contains(type.getId())));
        type = FilterDocumentType.E_PROFORMA;
        selectItems.add(new FilterSelectItem(type.getId(), FilterDocumentType.getStatus(getContext(), type), list.contains(type.getId())));
        type = FilterDocumentType.E_NOTICE;
        selectItems.add(new FilterSelectItem(type.getId(), FilterDocumentType.getStatus(getContext(), type), list.contains(type.getId())));
        type = FilterDocumentType.E_CREDIT_NOTE;
        selectItems.add(new FilterSelectItem(type.getId(), FilterDocumentType.getStatus(getContext(), type), list.contains(type.getId())));
        type = FilterDocumentType.E_DEBIT_NOTE;
        selectItems.add(new FilterSelectItem(type.getId(), FilterDocumentType.getStatus(getContext(), type), list.contains(type.getId())));
        return selectItems;
    }

    @Override
    public void updateFilter() {
        // A missing saved filter or type list leaves the adapter data unchanged; the button state
        // is refreshed either way.
        if (getContract().getFilter() != null && getContract().getFilter().getEDocumentType() != null) {
            getAdapter().setData(getSelectItems(getContract().getFilter().getEDocumentType()));
        }
        updateApplyButton();
    }

    @Override
    public void paymentStatusesSetValues(FilterSelectItem item) {
        // The temporary list ends with exactly one id, and equals decides which adapter item keeps
        // its selected flag.
        getContract().getFilterTemp().getEDocumentType().clear();
        getContract().getFilterTemp().getEDocumentType().add(item.getId());
        for (FilterSelectItem selectItem : getAdapter().getItems()) {
            selectItem.setSelected(selectItem.equals(item));
        }
        getAdapter().notifyDataSetChanged();
        getContract().applyDetailsFilter();
    }
}
