/*
 * Shows the consent list loaded from ConsentClient in a WidgetListView and greys the list out
 * while access is blocked. onCreate fetches the client, inflates the layout, binds the views,
 * builds the adapter and publishes a default toolbar event. onResume then calls refreshList, which
 * reloads the list. On a successful load the adapter receives the items and calls changeItemsSize
 * back on this view, and the login-enabled flag then chooses between blocking and unblocking. Item
 * taps reach the contract only while the widget is enabled, and a tap on the blocked-access view
 * asks the contract to unblock.
 */
package com.galdalor.model.view.widget.profilemenu.accesstoaccounts.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.consentclient.ConsentClient;
import com.galdalor.model.client.consentclient.ConsentListListener;
import com.galdalor.model.client.consentclient.model.ConsentListItemsWithPSD2Status;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.profilemenu.accesstoaccounts.core.contract.AccessToAccountsContract;
import com.galdalor.model.view.widget.profilemenu.accesstoaccounts.core.contract.AccessToAccountsView;
import com.galdalor.model.view.widget.profilemenu.accesstoaccounts.view.adapter.AccessToAccountsAdapter;
import com.galdalor.model.view.widget.profilemenu.accesstoaccounts.view.adapter.AccessToAccountsAdapterItem;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;

public class AccessToAccountsWidgetView extends BaseNativeView<AccessToAccountsContract> implements AccessToAccountsView<AccessToAccountsContract>,
        View.OnClickListener, WidgetListItemClickListener<AccessToAccountsAdapterItem>, AccessToAccountsAdapter.ShowEmptyState {

    /**
     * Alpha applied to the list while access is blocked; ALPHA_ENABLED_VIEW restores full opacity.
     */
    private static final float ALPHA_DISABLED_VIEW = 0.5f;
    private static final float ALPHA_ENABLED_VIEW = 1.0f;
    AccessToAccountsAdapter accessToAccountsListAdapter;
    WidgetListView widgetListView;
    private ViewGroup blockedAccessItemView;
    private ConsentClient accessToAccountsListClient;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Gate for item taps. It starts false, so taps are ignored until a successful load with login
     * enabled unblocks the widget.
     */
    private boolean clickable;

    public AccessToAccountsWidgetView(Context context) {
        super(context);
    }

    /**
     * Builds the listener that WidgetListView calls when it wants more items. The listener hides
     * the progress and reruns the whole getAccessToAccountsList request, with no page offset
     * passed.
     */
    private WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {
        widgetListView.hideProgress();
        return new WidgetListView.ShouldLoadNextPageListener() {
            @Override
            public void shouldLoadNextPage() {
                widgetListView.hideProgress();
                getAccessToAccountsList();
            }
        };
    }

    /**
     * The adapter starts empty and gets this view both as its item-click listener and as its
     * empty-state callback. This must run after initializeViews, because widgetListView and
     * swipeRefreshLayout are still null before that call.
     */
    private void initList() {
        accessToAccountsListAdapter = new AccessToAccountsAdapter(new ArrayList<>(), this, this);
        widgetListView.initialize(new LinearLayoutManager(getContext()), accessToAccountsListAdapter,
                swipeRefreshLayout, getLoadNextPageListener());
    }

    private void setOnClickListeners() {
        blockedAccessItemView.setOnClickListener(this);
    }

    /**
     * set transparency and disable/enable the corresponding view widget
     *
     * @param disabled status of disable the view
     */
    private void showWidgetAsDisabled(boolean disabled) {
        // Disabled means alpha 0.5, swipe refresh off and taps ignored; enabled means alpha 1.0,
        // refresh on and taps passed on.
        widgetListView.setAlpha(disabled ? ALPHA_DISABLED_VIEW : ALPHA_ENABLED_VIEW);
        swipeRefreshLayout.setEnabled(!disabled);
        clickable = !disabled;
    }

    @Override
    public void blockAccessToAccounts() {
        blockedAccessItemView.setVisibility(View.VISIBLE);
        showWidgetAsDisabled(true);
    }

    @Override
    public void changeItemsSize(int size) {
        // Called back by the adapter after each update: any positive count shows the list, and
        // zero swaps in the empty consent error view.
        if (size > 0) {
            widgetListView.showList();
        } else {
            widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.CONSENT);
        }
    }

    @Override
    public void getAccessToAccountsList() {
        // The center progress stays until showList or showErrorView replaces it in one of the
        // callbacks below.
        widgetListView.showCenterProgress();

        accessToAccountsListClient.loadConsentList(new ConsentListListener() {
            @Override
            public void onError(Response errorResponse) {
                widgetListView.showErrorView(errorResponse, ErrorViewType.CONSENT);
                BBLogger.error("TAG", "Response errorResponse: " + errorResponse);
            }

            @Override
            public void onSuccess(ConsentListItemsWithPSD2Status data) {
                // A null or empty consent list is shown as the empty state, and the return leaves
                // the current block state unchanged.
                if (CollectionUtils.isEmpty(data.getConsentItemList())) {
                    widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.CONSENT);
                    return;
                }
                // updateWith already calls changeItemsSize on this view, so the list is visible
                // before the explicit showList below.
                accessToAccountsListAdapter.updateWith(data.getConsentItemList());
                widgetListView.showList();
                // The block state follows the login flag on every successful load, so a later load
                // can undo an earlier block.
                if (data.isLoginEnabled()) {
                    unblockAccessToAccounts();
                } else {
                    blockAccessToAccounts();
                }
            }
        });
    }

    /**
     * Looks up the three views in the inflated layout; initList and setOnClickListeners depend on
     * these fields being set first.
     */
    public void initializeViews(@NonNull ViewGroup rootView) {
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        widgetListView = rootView.findViewById(R.id.widgetListView);
        blockedAccessItemView = rootView.findViewById(R.id.parentBlockedAccessItemView);
    }

    @Override
    public void onClick(View view) {
        // This listener is registered only on the blocked-access view, so any click here is a
        // request to unblock.
        getContract().onUnblockAccessToAccountsClicked();
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);
        // The client is only set here, so getAccessToAccountsList must not run before onCreate.
        accessToAccountsListClient = Backbase.getInstance().getClient(ConsentClient.class);
        ViewGroup rootView = (ViewGroup) View.inflate(getContext(), R.layout.access_to_accounts_list, container);
        initializeViews(rootView);
        initList();
        setOnClickListeners();
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.DEFAULT));
    }

    @Override
    public void onItemClicked(AccessToAccountsAdapterItem item) {
        if (clickable) {
            getContract().onAccessToAccountSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * Runs on every resume, so coming back to the screen always reloads the consents and reapplies
     * the block state.
     */
    public void refreshList() {
        widgetListView.resetParams();
        getAccessToAccountsList();
    }

    @Override
    public void showAccessUnblockedToastMessage() {
        NudgeControllerUtil.showSuccessNotification(getContext().getString(R.string.success),
                getContext().getString(R.string.access_to_accounts_unblocked_successfully_toast_message));
    }

    @Override
    public void unblockAccessToAccounts() {
        blockedAccessItemView.setVisibility(View.GONE);
        showWidgetAsDisabled(false);
    }
}
