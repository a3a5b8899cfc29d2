/*
 * Lists past payments fetched for the IBAN of a contact's first account. It shows an empty-state
 * view when none come back and an error view when the request fails. The contact and the click
 * listener may each arrive before or after the view is created, so both are stored and applied
 * again in initLayouts. loadPayments is called from setContact, initLayouts and the next-page
 * listener, and its guard lets a request through only when everything is ready and the list is
 * still empty.
 */
package com.galdalor.model.view.widget.contacts.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.payment.PaymentListListener;
import com.galdalor.model.client.payment.PastPaymentListClient;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.contacts.details.adapter.PaymentListAdapter;
import com.galdalor.model.view.widget.contacts.details.interfaces.ContactDetailsTabInterface;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class LastFivePaymentsTabFragment extends Fragment implements ContactDetailsTabInterface {
    @Nullable
    private Contact contact;
    PaymentListAdapter adapter;
    private WidgetListItemClickListener listItemClickListener;
    WidgetListView widgetListView;
    
    /**
     * The returned listener hides the progress indicator and calls loadPayments. loadPayments
     * requests nothing while the adapter already holds items.
     */
    private WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {
       widgetListView.hideProgress();
        return () -> {
            widgetListView.hideProgress();
            loadPayments();
        };
    }

    private void initLayouts(View view) {
        widgetListView = view.findViewById(R.id.widgetListView);
        adapter = new PaymentListAdapter(new ArrayList<>());
        widgetListView.initialize(new LinearLayoutManager(getContext()), adapter, null, getLoadNextPageListener());
        // Applies a listener that setPaymentClickListener stored before the adapter existed.
        if (listItemClickListener != null) {
            adapter.setListItemClickListener(listItemClickListener);
        }
        loadPayments(); // the contact may have come before the view
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.contact_details_last_five_payments_tab, container, false);
        initLayouts(rootView);
        return rootView;
    }

    @Override
    public void setContact(@NonNull Contact contactItem) {
        this.contact = contactItem;
        loadPayments();
    }

    @Override
    public void setPaymentClickListener(WidgetListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
        // Without an adapter, the listener waits in the field until initLayouts.
        if (adapter != null) {
            adapter.setListItemClickListener(listItemClickListener);
        }
    }

    final void loadPayments() {
        // The guard needs a contact with at least one account, an adapter (created in
        // onCreateView) and an empty list. If a different contact arrives after the list is
        // filled, no new request is made.
        if (contact != null && !contact.getAccounts().isEmpty() && adapter != null && adapter.getItemCount() == 0) {
            widgetListView.showCenterProgress();
            // The request uses the IBAN of accounts[0], and the callbacks update widgetListView
            // and the adapter.
            Backbase.getInstance().getClient(PastPaymentListClient.class).getPastPaymentsLastFive(contact.getAccounts().get(0).getIBAN(), new PaymentListListener() {
                @Override
                public void onSuccess(List<PaymentItem> paymentItems) {
                    // A null or empty result shows the empty-state view instead of an empty list.
                    if (CollectionUtils.isEmpty(paymentItems)) {
                        widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.PAYMENT_LIST_LAST_FIVE);
                    } else {
                        adapter.setData(paymentItems);
                        widgetListView.showList();
                    }
                }

                @Override
                public void onError(Response response) {
                    // The failed response goes to the error view, which decides what to display.
                    widgetListView.showErrorView(response, ErrorViewType.PAYMENT_LIST_LAST_FIVE);
                }
            });
        }
    }
}
