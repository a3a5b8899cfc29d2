/*
 * Supplies the payment-status rows for the status filter screen that BaseFilterStatusWidgetView
 * builds. getSelectItems turns the applied filter's status id list into five check items. After
 * each row change, paymentStatusesSetValues copies the ticked ids back into the contract's
 * temporary filter. updateFilter reloads the rows from the applied filter and then recomputes the
 * apply button.
 */
package com.galdalor.model.view.widget.filter.views.details;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.model.client.pastpaymentfiltermain.domain.PaymentsStatus;
import com.galdalor.model.view.widget.filter.views.details.status.BaseFilterStatusWidgetView;
import com.galdalor.model.view.widget.filter.views.details.status.FilterSelectItem;

import java.util.ArrayList;
import java.util.List;

public class FilterStatusWidgetView extends BaseFilterStatusWidgetView {

    public FilterStatusWidgetView(@NonNull Context context) {
        super(context);
    }

    @Override
    public List<FilterSelectItem> getSelectItems(@NonNull List<String> paymentStatusesList) {
        List<FilterSelectItem> items = new ArrayList<>();
        items.add(new FilterSelectItem(PaymentsStatus.PROCESSED.getId(), PaymentsStatus.getStatus(getContext(), PaymentsStatus.PROCESSED), paymentStatusesList.contains(PaymentsStatus.PROCESSED.getId())));
        items.add(new FilterSelectItem(PaymentsStatus.CANCELLED.getId(), PaymentsStatus.getStatus(getContext(), PaymentsStatus.CANCELLED), paymentStatusesList.contains(PaymentsStatus.CANCELLED.getId())));
        items.add(new FilterSelectItem(PaymentsStatus.REFUNDED.getId(), PaymentsStatus.getStatus(getContext(), PaymentsStatus.REFUNDED), paymentStatusesList.contains(PaymentsStatus.REFUNDED.getId())));
        items.add(new FilterSelectItem(PaymentsStatus.REFUSED.getId(), PaymentsStatus.getStatus(getContext(), PaymentsStatus.REFUSED), paymentStatusesList.contains(PaymentsStatus.REFUSED.getId())));
        items.add(new FilterSelectItem(PaymentsStatus.REJECTED.getId(), PaymentsStatus.getStatus(getContext(), PaymentsStatus.REJECTED), paymentStatusesList.contains(PaymentsStatus.REJECTED.getId())));
        return items;
    }

    @Override
    public void paymentStatusesSetValues(@NonNull FilterSelectItem item) {
        // The temporary list is rebuilt from every adapter row, not just the clicked item, so it
        // ends up holding the ids of all ticked rows in display order. It must be non-null and
        // mutable.
        getContract().getFilterTemp().getPaymentStatusesList().clear();
        for (FilterSelectItem i : getAdapter().getItems()) {
            if (i.isSelected()) {
                getContract().getFilterTemp().getPaymentStatusesList().add(i.getId());
            }
        }
    }

    @Override
    public void updateFilter() {
        // When the applied filter or its status list is null, the rows keep their previous
        // contents, but the apply button is still recomputed below.
        if (getContract().getFilter() != null && getContract().getFilter().getPaymentStatusesList() != null) {
            getAdapter().setData(getSelectItems(getContract().getFilter().getPaymentStatusesList()));
        }

        updateApplyButton();
    }
}
