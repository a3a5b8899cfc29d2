/*
 * Shows the paginated list of approval documents waiting for the user. loadApprovals builds a
 * fresh adapter, hooks it into the list view with swipe refresh and a next-page callback, and
 * requests the first page. Each later page is requested through the same getApprovals call.
 * Results come back to the inner ApprovalDocumentsListener, which adds items, shows an empty or
 * error state, or marks the end of the list. Tapping an item forwards it to the contract.
 */
package com.galdalor.model.view.widget.approvals.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.cloudSigning.model.ApprovalDocument;
import com.galdalor.model.client.cloudSigning.model.ApprovalDocuments;
import com.galdalor.model.client.cloudSigning.model.GetApprovalDocumentsListener;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.approvals.core.contract.ApprovalsContract;
import com.galdalor.model.view.widget.approvals.core.contract.ApprovalsView;
import com.galdalor.model.view.widget.approvals.views.adapter.ApprovalListAdapter;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;

public class ApprovalsWidgetView extends View implements ApprovalsView<ApprovalsContract>,
        ApprovalListAdapter.ShowEmptyState, WidgetListItemClickListener<ApprovalDocument> {

    private ApprovalListAdapter adapter;
    private RecyclerView.OnScrollListener adapterScrollListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One listener instance serves every page request, and it reads the adapter field, so
     * responses go to whichever adapter loadApprovals created last.
     */
    private GetApprovalDocumentsListener listener = new ApprovalDocumentsListener();
    private ApprovalsContract contract;
    private WidgetListView widgetListView;

    private Context context;

    public ApprovalsWidgetView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void init(ApprovalsContract contract, ViewGroup parentView) {
        this.contract = contract;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View baseView = inflater.inflate(R.layout.approval_list, parentView);
        initializeViews(baseView);
    }

    /**
     * Used for both the first load and every next page; which page is fetched is left to the
     * contract.
     */
    final void getApprovals() {
        contract.getApprovalDocuments(listener);
    }

    private WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {
        // Hides the list's progress as a side effect each time the pager listener is built, which
        // happens in loadApprovals just before the center progress is shown again.
        widgetListView.hideProgress();
        return this::getApprovals;
    }

    private void initializeViews(View baseView) {
        widgetListView = baseView.findViewById(R.id.widgetListView);
        swipeRefreshLayout = baseView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    public void showLoader() {
        widgetListView.showCenterProgress();
    }

    @Override
    public void hideLoader() {
        widgetListView.hideProgress();
    }

    @Override
    public void setButtonsState(boolean state) {

    }

    @Override
    public void loadApprovals() {
        // A new empty adapter on every call discards items from earlier loads; this view is passed
        // as both the empty-state callback and the item-click callback.
        adapter = new ApprovalListAdapter(new ArrayList<>(), this, this);
        widgetListView.initialize(new LinearLayoutManager(getContext()), adapter, swipeRefreshLayout,
                getLoadNextPageListener());
        // The previous adapter's scroll listener is removed first, so repeated loads do not stack
        // listeners on the same RecyclerView.
        if (adapterScrollListener != null) {
            widgetListView.getRecyclerView().removeOnScrollListener(adapterScrollListener);
        }
        adapterScrollListener = adapter.getOnScrollListener();
        widgetListView.getRecyclerView().addOnScrollListener(adapterScrollListener);
        widgetListView.showCenterProgress();
        getApprovals();
    }

    @Override
    public void loadDataOnConfirmScreen(ApprovalDocument item) {

    }

    @Override
    public void changeItemsSize(int size) {
        // Called back by the adapter; a size of zero shows the DOCUMENTS empty view.
        if (size > 0) {
            widgetListView.showList();
        } else {
            widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.DOCUMENTS);
        }
    }

    @Override
    public void onItemClicked(ApprovalDocument item) {
        contract.onApprovalItemOpenClick(item);
    }

    @Override
    public void onResume() {
        CollapsingToolbarControllerUtil.setTitle(context.getString(R.string.approvals_document_list_waiting_title));
    }

    public final class ApprovalDocumentsListener implements GetApprovalDocumentsListener {

        @Override
        public void onError(@NonNull Response response) {
            // The error view is built from the failed response itself.
            widgetListView.showErrorView(response, ErrorViewType.APPROVALS);
        }

        @Override
        public void onSuccess(ApprovalDocuments value) {
            // A page smaller than the requested size means there is nothing more to load
            if (CollectionUtils.isEmpty(value.getApprovalDocuments())
                    || value.getApprovalDocuments().size() < contract.getSize()) {
                widgetListView.setEndOfListReached(true);
            }
            // An empty result on page 0 shows the APPROVALS empty state; any other result,
            // including an empty later page, is handed to the adapter.
            if (CollectionUtils.isEmpty(value.getApprovalDocuments()) && widgetListView.getCurrentPage() == 0) {
                widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.APPROVALS);
            } else {
                adapter.setItems(value.getApprovalDocuments());
            }
        }
    }
}
