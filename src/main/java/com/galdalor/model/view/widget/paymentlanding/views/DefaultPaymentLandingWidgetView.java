/*
 * Builds the payment landing screen: it inflates its layout into the given container, fills a
 * horizontal list of three action items and a two-column grid of five preview items, and hides the
 * progress indicator. Taps on action items go straight to the contract. Taps on preview items pass
 * through a click counter that onResume resets. init must run before showProgress or
 * setDataForAdapters, since both use the views, adapters and contract it sets up.
 */
package com.galdalor.model.view.widget.paymentlanding.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.paymentlanding.PaymentLandingItem;
import com.galdalor.model.util.PreferenceUtil;
import com.galdalor.model.view.widget.paymentlanding.core.contract.PaymentLandingContract;
import com.galdalor.model.view.widget.paymentlanding.core.contract.PaymentLandingView;
import com.galdalor.model.view.widget.paymentlanding.views.adapter.PaymentLandingSelectionListAdapter;

import java.util.ArrayList;

public class DefaultPaymentLandingWidgetView extends View implements PaymentLandingView<PaymentLandingContract> {

    /**
     * Progress container, shown or hidden by showProgress; null until init runs.
     */
    private View                             progressBar;
    private RecyclerView                     rvPaymentPreview;
    private PaymentLandingSelectionListAdapter adapterPayment;
    private PaymentLandingSelectionListAdapter adapterPaymentPreview;
    private PaymentLandingContract contract;

    /**
     * Counts preview taps since the last onResume; the first tap makes it 1 and is forwarded,
     * later taps only raise it.
     */
    private int counterClicks = 0;

    public DefaultPaymentLandingWidgetView(Context context) {
        super(context);
    }

    @Override
    public void init(PaymentLandingContract contract, ViewGroup container) {
        this.contract = contract;
        // Passing the container attaches the layout to it, and the returned view is searched for
        // the child views below.
        final View view = inflate(getContext(), R.layout.default_payment_landing_layout, container);

        initializeViews(view);

        showProgress(false);

        PreferenceUtil.setTabPosition(2);
    }

    @Override
    public Bundle saveInstanceState(Bundle bundle) {
        return null;
    }

    private void initializeViews(View v) {

        progressBar = v.findViewById(R.id.containerProgress);

        RecyclerView rvPayment = (RecyclerView) v.findViewById(R.id.rvPayment);
        adapterPayment = new PaymentLandingSelectionListAdapter(1, true);
        rvPayment.setHasFixedSize(true);
        // Horizontal, non-reversed row for the action items.
        rvPayment.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvPayment.setAdapter(adapterPayment);

        rvPaymentPreview = (RecyclerView) v.findViewById(R.id.rvPaymentPreview);
        adapterPaymentPreview = new PaymentLandingSelectionListAdapter(0, false);
        rvPaymentPreview.setHasFixedSize(true);
        // Grid with two columns for the preview items.
        rvPaymentPreview.setLayoutManager(new GridLayoutManager(v.getContext(), 2));
        rvPaymentPreview.setAdapter(adapterPaymentPreview);

        // Runs last, once both adapters exist, because it fills them.
        setDataForAdapters();
    }

    public void setDataForAdapters() {
        ArrayList<PaymentLandingItem> listPayment = new ArrayList<>();
        // Action items carry an id, a title string, an empty subtitle and an icon.
        listPayment.add(new PaymentLandingItem(7, getContext().getString(R.string.new_payment), "",
                R.drawable.ic_newpayment));
        listPayment.add(new PaymentLandingItem(9, getContext().getString(R.string.photo_pay), "",
                R.drawable.ic_photopayment));
        listPayment.add(new PaymentLandingItem(8, getContext().getString(R.string.ask_for_money), "",
                R.drawable.ic_askformoney));

        adapterPayment.setAdapterItems(listPayment);

        // Action taps skip the click counter, so repeated taps each reach the contract.
        adapterPayment.setOnClickListener(item -> contract.selectedPaymentLandingItem(item));


        ArrayList<PaymentLandingItem> listPaymentPreview = new ArrayList<>();
        // Preview items carry both a title and a subtitle from string resources.
        listPaymentPreview.add(new PaymentLandingItem(1, getContext().getString(R.string.upcoming_payments),
                getContext().getString(R.string.payments_screen_upcoming_payments_subtitle),
                R.drawable.ic_upcoming_payments2));
        listPaymentPreview.add(new PaymentLandingItem(2, getContext().getString(R.string.past_payments),
                getContext().getString(R.string.payments_screen_past_payments_subtitle),
                R.drawable.ic_past_payments2));
        listPaymentPreview.add(new PaymentLandingItem(3, getContext().getString(R.string.e_invoices),
                getContext().getString(R.string.payments_screen_e_invoices_subtitle),
                R.drawable.ic_ebill2));
        listPaymentPreview.add(new PaymentLandingItem(4, getContext().getString(R.string.standing_order),
                getContext().getString(R.string.payments_screen_standing_order_subtitle),
                R.drawable.ic_standing_order2));
        listPaymentPreview.add(new PaymentLandingItem(5, getContext().getString(R.string.more_button_contacts_title),
                getContext().getString(R.string.more_button_contacts_subtitle),
                R.drawable.ic_nlb_ico_contacts));

        adapterPaymentPreview.setAdapterItems(listPaymentPreview);

        // Routed through selectPaymentLandingItem so repeated taps are filtered.
        adapterPaymentPreview.setOnClickListener(item -> selectPaymentLandingItem(item));

    }

    // Only the first tap is forwarded until the view is resumed again
    private void selectPaymentLandingItem(PaymentLandingItem item) {
        counterClicks++;
        // Example: taps one, two and three give counts 1, 2 and 3; only the first passes.
        if (counterClicks <= 1) {
            contract.selectedPaymentLandingItem(item);
        }
    }

    @Override
    public void onResume() {
        PaymentLandingView.super.onResume();
        // Reset after the interface's default onResume, so the next preview tap is forwarded
        // again.
        counterClicks = 0;
    }

    @Override
    public void showProgress(boolean show) {
        // VISIBLE while loading, GONE otherwise so the hidden container takes no layout space.
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

}
