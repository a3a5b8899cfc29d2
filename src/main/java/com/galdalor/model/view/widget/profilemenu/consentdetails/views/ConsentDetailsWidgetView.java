/*
 * Renders one consent: the third party's name, an expiry line, a status icon, a list of accounts
 * and detail cells for permissions and confirmation date. The widget calls
 * updateViewWithConsentItem after a load; that stores the item in consentItem, the state every
 * handler here shares, and refills the screen. For active consents, a toolbar item publishes the
 * prepare-revoke event, which this view turns into the widget's revoke event carrying the stored
 * id. When revoke succeeds, the view shows a notification and republishes the open event, so the
 * widget loads the consent again and the screen shows its new status.
 */
package com.galdalor.model.view.widget.profilemenu.consentdetails.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.consent.ConsentStatus;
import com.galdalor.model.client.consentclient.model.Additions;
import com.galdalor.model.client.consentclient.model.ConsentItem;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.util.DateTimeFormatter;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.EventObservable;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.DataCell;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.profilemenu.consentdetails.core.contract.ConsentDetailsContract;
import com.galdalor.model.view.widget.profilemenu.consentdetails.core.contract.ConsentDetailsView;
import com.galdalor.model.view.widget.profilemenu.consentdetails.views.adapter.AccountAdapter;
import com.galdalor.model.view.widget.profilemenu.consentdetails.views.adapter.AccountAdapterItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The consent details view.
 */
public class ConsentDetailsWidgetView extends BaseNativeView<ConsentDetailsContract> implements
        ConsentDetailsView<ConsentDetailsContract> {

    private TextView titleTextView;

    private TextView expiryDateTextView;

    private ImageView categoryIconView;

    /**
     * Each detail cell is hidden by updateCell when its value is empty, and shown with the value
     * otherwise.
     */
    private DataCell accountInformationCell;

    private DataCell accountBallanceCell;

    private DataCell transactionsCell;

    private DataCell consentDateCell;

    private AccountAdapter accountAdapter;

    private RecyclerView rvAccountsContainer;

    /**
     * Null until updateViewWithConsentItem runs; both revoke handlers read its id, so it must be
     * set by the time they fire.
     */
    ConsentItem consentItem;

    /**
     * Kept as a field so that a single receiver instance observes the revoke-success event.
     */
    private final RevokeConsentSuccessReceiver revokeConsentSuccessReceiver = new RevokeConsentSuccessReceiver();

    /**
     * Instantiates a new consent details view.
     *
     * @param context The context.
     */
    public ConsentDetailsWidgetView(Context context) {
        super(context);
    }

    @Override
    public void onCreate(ViewGroup parentViewGroup) {
        super.onCreate(parentViewGroup);
        // Because a parent is passed, the layout is attached to it and the parent itself is
        // returned, so the lookups search the parent.
        View view = View.inflate(getContext(), R.layout.consent_detail, parentViewGroup);
        initializeViews((ViewGroup) view);

        // Fired by the toolbar item from showToolbarIconByNavigationType. In the widget's load
        // path that item is added right after updateViewWithConsentItem, so consentItem is set by
        // then.
        new EventObservable("bb.event.consent.details.prepare.revoke")
                .observe(this, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {

                        // Forwards the current consent id, together with the contract's renderable
                        // id, to the widget's revoke receiver.
                        EventHelper
                                .publishNavigationEvent("bb.event.consent.details.revoke",
                                        getContract().getRenderable().getId(), consentItem.getId());
                    }
                });

        // Published by the widget after a 2xx revoke response.
        new EventObservable("bb.event.consent.details.revoke.success")
                .observe(this, revokeConsentSuccessReceiver);
    }

    /**
     * Initializes the views.
     *
     * @param view The parent view.
     */
    private void initializeViews(@NonNull ViewGroup view) {
        titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        categoryIconView = (ImageView) view.findViewById(R.id.categoryIconView);
        expiryDateTextView = (TextView) view.findViewById(R.id.expiryDateTextView);
        accountInformationCell = (DataCell) view.findViewById(R.id.accountInformationCell);
        accountBallanceCell = (DataCell) view.findViewById(R.id.accountBallanceCell);
        transactionsCell = (DataCell) view.findViewById(R.id.transactionsCell);
        consentDateCell = (DataCell) view.findViewById(R.id.consentDateCell);

        rvAccountsContainer = view.findViewById(R.id.rvAccountsContainer);

        // The adapter starts empty and is filled by fillConsentDetails.
        accountAdapter = new AccountAdapter(new ArrayList<>());
        rvAccountsContainer.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rvAccountsContainer.setAdapter(accountAdapter);
        // All cells are hidden first; at creation there is usually no item yet, so
        // fillConsentDetails returns at once.
        initValuesForPaymentDetails();
        fillConsentDetails();
    }

    private void fillConsentDetails() {

        // This guard lets initializeViews call in before any consent arrives.
        if (consentItem == null) {
            return;
        }

        categoryIconView.setImageResource(getConsentCategoryIconByType(consentItem));

        // A null or empty expiry gives an empty string, so the line shows only the label followed
        // by ": ".
        String expiryDate = !TextUtils.isEmpty(consentItem.getExpiryDate()) ? DateTimeFormatter
                .shotFormatForItemList(consentItem.getExpiryDate()) : "";

        // getTpp() must not be null here; a null or empty name becomes an empty title.
        String tppName = !TextUtils.isEmpty(consentItem.getTpp().getName()) ? consentItem.getTpp().getName() : "";

        expiryDateTextView.setText(getContext().getString(R.string.consent_revoke_expiry_date) + ": " + expiryDate);
        titleTextView.setText(tppName);

        List<com.galdalor.model.client.consentclient.model.Account>
                accountsProceeded = consentItem.getAccounts();

        // Null accounts are skipped. A null or empty list leaves the adapter and the list
        // visibility unchanged.
        ArrayList<AccountAdapterItem> accountAdapterItems = new ArrayList<>();
        // Load Accounts Items Container
        if (accountsProceeded != null && !accountsProceeded.isEmpty()) {
            for (com.galdalor.model.client.consentclient.model.Account account : accountsProceeded) {
                if (account != null) {
                    accountAdapterItems.add(new AccountAdapterItem(account));
                }
            }
            // For example, three accounts with one null give two items and a visible list.
            accountAdapter.setData(accountAdapterItems);
            showAccountsList();
        }

        List<String> permissions = consentItem.getPermissions();
        // Permissions are read by position: index 0 feeds the account information cell, 1 the
        // balance cell and 2 the transactions cell. With fewer than three entries no cell changes,
        // and an empty entry leaves its cell as it was.
        if (permissions != null && permissions.size() >= 3) {
            if (!TextUtils.isEmpty(permissions.get(0))) {
                // An exact match of the known code shows the localized default text; any other
                // value is shown verbatim. For example, ["ReadAccountsDetail", "ReadBalances",
                // "X"] gives two default texts and "X".
                if (permissions.get(0).equals("ReadAccountsDetail")) {
                    updateCell(accountInformationCell,
                            getContext().getString(R.string.consent_account_basic_info_default_text));
                } else {
                    updateCell(accountInformationCell, permissions.get(0));
                }
            }
            if (!TextUtils.isEmpty(permissions.get(1))) {
                if (permissions.get(1).equals("ReadBalances")) {
                    updateCell(accountBallanceCell,
                            getContext().getString(R.string.consent_account_balance_default_text));
                } else {
                    updateCell(accountBallanceCell, permissions.get(1));
                }
            }
            if (!TextUtils.isEmpty(permissions.get(2))) {
                if (permissions.get(2).equals("ReadTransactionsDetail")) {
                    updateCell(transactionsCell, getContext().getString(R.string.consent_transactions_default_text));
                } else {
                    updateCell(transactionsCell, permissions.get(2));
                }

            }
        }

        Additions additions = consentItem.getAdditions();
        // The confirmation date is parsed from its date-only form; if parsing gives null, the cell
        // keeps its previous state.
        if (additions != null && additions.getPsd2ConfirmationDate() != null) {
            Date consentDate = DateTimeFormatter.fromDateOnlyFormat(additions.getPsd2ConfirmationDate());
            if (consentDate != null) {
                updateCell(consentDateCell,
                        DateDisplayFormatUtil.toShortDateFormat(consentDate));
            }
        }
    }

    /**
     * The status is compared with the ACTIVE and REVOKED texts in that order; any other status,
     * including null, gets the expired icon.
     */
    public int getConsentCategoryIconByType(@NonNull ConsentItem consentItem) {
        if (ConsentStatus.ACTIVE.getText().equals(consentItem.getStatus())) {
            return R.drawable.ic_consent_active;
        }

        if (ConsentStatus.REVOKED.getText().equals(consentItem.getStatus())) {
            return R.drawable.ic_consent_revoked;
        }
        return R.drawable.ic_consent_expired;
    }

    /**
     * Hides the detail cells until values are set.
     */
    public void initValuesForPaymentDetails() {
        // An empty value takes updateCell's hide branch.
        updateCell(accountInformationCell, "");
        updateCell(accountBallanceCell, "");
        updateCell(transactionsCell, "");
        updateCell(consentDateCell, "");
    }

    @Override
    public void updateViewWithConsentItem(@NonNull ConsentItem consentItem) {
        // Cells are not reset here, so a cell the new item gives no value for keeps its earlier
        // content.
        this.consentItem = consentItem;
        fillConsentDetails();

    }

    /**
     * Toggles the views visibility based on size of the adapter list.
     */
    public void showAccountsList() {
        rvAccountsContainer.setVisibility(accountAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Reacts to a successful revoke by confirming it to the user and asking the widget to reload
     * the consent.
     */
    public final class RevokeConsentSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The notification is posted 100 ms later through a Handler on the calling thread's
            // looper.
            new Handler().postDelayed(() ->
                    NudgeControllerUtil.showSuccessNotification(
                            context.getString(R.string.consent_revoke_success_title),
                            context.getString(R.string.consent_revoke_success_description)
                    ), 100);

            // The widget's open receiver reloads by this id, so the screen and toolbar reflect the
            // revoked status; consentItem must be non-null here.
            EventHelper.publish("bb.event.consent.details.open", consentItem.getId());
        }
    }

    @Override
    public void showToolbarIconByNavigationType(String consentStatus) {
        // Only active consents get the revoke item. Nothing here removes the item when the status
        // is different.
        if (ConsentStatus.ACTIVE.getText().equals(consentStatus)) {
            ActivityOptionsMenuControllerUtil
                    .addItemInOptionsMenu(R.drawable.ic_revoke,
                            R.string.payment_overview_delete_icon,
                            "bb.event.consent.details.prepare.revoke");
        }

    }

    private void updateCell(DataCell cell, String value) {
        // A null cell, such as one missing from the layout, is skipped.
        if (cell == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            cell.setVisibility(View.GONE);
            return;
        }
        cell.setVisibility(View.VISIBLE);
        cell.setValueText(value);
    }
}
