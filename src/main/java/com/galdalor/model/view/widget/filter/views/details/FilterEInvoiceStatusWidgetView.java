/*
 * Lists three e-invoice statuses as selectable items and copies whichever are selected in the
 * adapter into the temporary filter. Unlike the document-type view, a selection here does not
 * apply the filter.
 */
package com.galdalor.model.view.widget.filter.views.details;

import android.content.Context;

import com.galdalor.model.view.widget.filter.views.details.status.BaseFilterStatusWidgetView;
import com.galdalor.model.view.widget.filter.views.details.status.FilterSelectItem;
import com.galdalor.model.view.widget.filter.views.model.FilterEInvoiceStatus;

import java.util.ArrayList;
import java.util.List;

public class FilterEInvoiceStatusWidgetView extends BaseFilterStatusWidgetView {

    public FilterEInvoiceStatusWidgetView(Context context) {
        super(context);
    }

    @Override
    public List<FilterSelectItem> getSelectItems(List<String> list) {
        List<FilterSelectItem> selectItems = new ArrayList<>();
        FilterEInvoiceStatus status = FilterEInvoiceStatus.WAITING_PAYMENT;
        // Fixed order; each entry is marked selected when its id is in the given list.
        selectItems.add(new FilterSelectItem(status.getId(), FilterEInvoiceStatus.getStatus(getContext(), status), list.contains(status.getId())));
        status = FilterEInvoiceStatus.EXECUTED;
        selectItems.add(new FilterSelectItem(status.getId(), FilterEInvoiceStatus.getStatus(getContext(), status), list.contains(status.getId())));
        status = FilterEInvoiceStatus.REJECTED;
        selectItems.add(new FilterSelectItem(status.getId(), FilterEInvoiceStatus.getStatus(getContext(), status), list.contains(status.getId())));
        return selectItems;
    }

    @Override
    public void updateFilter() {
        // A missing saved filter or status list leaves the adapter data unchanged.
        if (getContract().getFilter() != null && getContract().getFilter().getEInvoiceStatus() != null) {
            getAdapter().setData(getSelectItems(getContract().getFilter().getEInvoiceStatus()));
        }
        updateApplyButton();
    }

    @Override
    public void paymentStatusesSetValues(FilterSelectItem item) {
        // The temporary list is rebuilt from every item flagged selected in the adapter, not just
        // the passed item, so it matches the full selection; no selected items leave it empty.
        getContract().getFilterTemp().getEInvoiceStatus().clear();
        for (FilterSelectItem selectItem : getAdapter().getItems()) {
            if (selectItem.isSelected()) {
                getContract().getFilterTemp().getEInvoiceStatus().add(selectItem.getId());
            }
        }
    }
}
