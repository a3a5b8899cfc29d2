/*
 * Shows the dashboard's horizontal quick-link strip and passes user picks back to the contract.
 * init stores the contract, inflates the layout into the parent, wires the RecyclerView and
 * adapter, hides the progress view, resets the saved tab position to 0, and finally asks the
 * contract for the access group. setDataForAdapters fills the adapter with six items, the last
 * chosen by the user's private-banker flag. It also routes item clicks to selectedQuickLinkItem.
 * showProgress and setDataForAdapters rely on fields set during init, so init must run first.
 */
package com.galdalor.model.view.widget.dashboard.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.client.paymentlanding.PaymentLandingItem;
import com.galdalor.model.util.PreferenceUtil;
import com.galdalor.model.view.widget.dashboard.core.contract.DashboardContract;
import com.galdalor.model.view.widget.dashboard.core.contract.DashboardView;
import com.galdalor.model.view.widget.paymentlanding.views.adapter.PaymentLandingSelectionListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@code DefaultDashboardWidgetView} is the Dashboard Widget view that contains the
 * {@link PaymentLandingSelectionListAdapter}
 */
public class DefaultDashboardWidgetView extends View implements DashboardView<DashboardContract>,
        View.OnClickListener {

    /**
     * Set in initializeViews. It is null until init runs, so showProgress called earlier would
     * throw.
     */
    private View progressBar;

    private DashboardContract contract;

    /**
     * Created in initializeViews. setDataForAdapters dereferences it, so it needs init to have
     * run.
     */
    private PaymentLandingSelectionListAdapter adapterPayment;

    public DefaultDashboardWidgetView(Context context) {
        super(context);
    }

    @Override
    public void init(DashboardContract contract, ViewGroup parent) {
        // Must be assigned before initializeViews, because that method ends by calling
        // contract.getAccessGroup.
        this.contract = contract;
        View root = View.inflate(getContext(), R.layout.default_dashboard_layout, parent);
        initializeViews(root);
        // Runs after initializeViews because progressBar is only looked up there.
        showProgress(false);
        PreferenceUtil.setTabPosition(0);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public Bundle saveInstanceState(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    private void initializeViews(View view) {
        this.progressBar = view.findViewById(R.id.containerProgress);
        RecyclerView rvQuickLinks = view.findViewById(R.id.rvQuickLinks);
        adapterPayment = new PaymentLandingSelectionListAdapter(1, false);
        rvQuickLinks.setHasFixedSize(true);
        rvQuickLinks.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvQuickLinks.setAdapter(adapterPayment);

        // Called only after the adapter is attached, so a contract that answers at once through
        // setDataForAdapters finds adapterPayment already set.
        contract.getAccessGroup();
    }

    @Override
    public void setDataForAdapters() {
        BackbaseApplication app = (BackbaseApplication) getContext().getApplicationContext();
        List<PaymentLandingItem> paymentList = new ArrayList<>();
        paymentList.add(new PaymentLandingItem(9, getContext().getString(
                R.string.dashboard_photo_pay), "", R.drawable.ic_photo_pay_quick));
        paymentList.add(new PaymentLandingItem(14, getContext().getString(
                R.string.dashboard_change_limit), "", R.drawable.ic_change_limit_quick));
        paymentList.add(new PaymentLandingItem(3, getContext().getString(R.string
                .dashboard_e_invoices), "", R.drawable.ic_e_invoices_quick));
        paymentList.add(new PaymentLandingItem(1, getContext().getString(
                R.string.dashboard_upcoming_payments), "", R.drawable.ic_upcoming_payments_quick));
        paymentList.add(new PaymentLandingItem(11, getContext().getString(
                R.string.dashboard_loan_calculator), "", R.drawable.ic_loan_calculator_quick));
        // Exactly one of two items is added, so the list always holds six entries. A private
        // banker gets reports (id 13); a null application, null repository or non-private-banker
        // gets locations (id 12).
        if (app != null && app.getUserRepository() != null && app.getUserRepository().isPrivateBanker()) {
            paymentList.add(new PaymentLandingItem(13, getContext().getString(
                    R.string.dashboard_reports), "", R.drawable.ic_reports_quick));
        } else {
            paymentList.add(new PaymentLandingItem(12, getContext().getString(
                    R.string.dashboard_our_locations), "", R.drawable.ic_location_quick));
        }
        adapterPayment.setAdapterItems(paymentList);
        // Each call replaces the listener. Every tapped item is forwarded unchanged to the
        // contract.
        adapterPayment.setOnClickListener(item -> contract.selectedQuickLinkItem(item));
    }

    @Override
    public void showProgress(boolean isActive) {
        // VISIBLE shows the indicator; otherwise GONE removes it from layout rather than just
        // hiding it.
        if (isActive) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
