/*
 * Shows the liabilities tab of a net worth screen. It uses the same layout and the same
 * NetworthAssetsListAdapter as the assets tab, so NetworthAssetsViewHolder draws each liability.
 * onCreateView builds the empty list, setNetworthData fills the list and the total, and a row
 * click is forwarded as a NetworthItem to the contract set through setContract. hideLoader,
 * setNetworthData and showErrorState use the views without a null check, so onCreateView must have
 * run first.
 */
package com.galdalor.model.view.widget.product360.networth.view.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdalor.model.R;
import com.galdalor.model.client.products.data.NetworthAssets;
import com.galdalor.model.client.products.data.NetworthItem;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.NetworthSumView;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.product360.networth.core.contract.NetworthContract;
import com.galdalor.model.view.widget.product360.networth.view.adapter.NetworthAssetsListAdapter;
import com.galdalor.model.view.widget.product360.networth.view.interfaces.NetworthDetailsTabInterface;

import java.util.ArrayList;

public class LiabilitiesTabFragment extends Fragment implements NetworthDetailsTabInterface, WidgetListItemClickListener {

    private NetworthContract networthContract;

    WidgetListView widgetListView;

    private NetworthAssetsListAdapter adapter;

    private NetworthSumView networthSumView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.total_assets_tab, container, false);
        initLayouts(root);
        return root;
    }

    /**
     * Load next page listener.
     *
     * @return new load next listener
     */
    private WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {
        // widgetListView must be assigned before this runs, and initLayouts does that first.
        // Reaching the next page loads nothing and only hides the progress indicator.
        widgetListView.hideProgress();
        return new WidgetListView.ShouldLoadNextPageListener() {
            @Override
            public void shouldLoadNextPage() {
                widgetListView.hideProgress();
            }
        };
    }

    public void onItemClicked(NetworthItem networthItem) {
        // setContract must have been called first, because networthContract is used without a null
        // check.
        networthContract.onProductClick(networthItem);
    }

    /**
     * Init all layout views.
     */
    private void initLayouts(View root) {
        networthSumView = root.findViewById(R.id.networthSumView);
        widgetListView = root.findViewById(R.id.widgetListView);
        adapter = new NetworthAssetsListAdapter(new ArrayList<>());
        // Sets the same empty prefix the adapter starts with, so liability amounts show no leading
        // text.
        adapter.setPrefix("");
        // The listener getter runs here, after widgetListView has been found, because it calls
        // hideProgress on that view immediately.
        widgetListView.initialize(new LinearLayoutManager(getContext()), adapter, null, getLoadNextPageListener());
        adapter.setListItemClickListener(this);
    }

    @Override
    public void hideLoader() {
        widgetListView.hideProgress();
    }

    @Override
    public void onItemClicked(Object item) {
        // The cast holds because NetworthAssetsViewHolder reports its NetworthItem on click.
        onItemClicked((NetworthItem) item);
    }

    @Override
    public void setContract(NetworthContract widgetProductDetailsContract) {
        this.networthContract = widgetProductDetailsContract;
    }

    @Override
    public void setNetworthData(NetworthAssets networthAssetsItem) {
        adapter.setData(networthAssetsItem.getItems());
        // getString fails while the fragment is detached, so the total is skipped then, while the
        // list is still updated.
        if (getContext() != null) {
            // Unlike the assets tab, this passes true as a third argument to the sum view,
            // together with the liabilities label.
            networthSumView.setContent(networthAssetsItem.getAggregatedBalance(),
                    getString(R.string.networth_total_liabilities), true);
        }
    }

    /**
     * Show loading progress inside the tabs.
     */
    public void showLoader() {
        if (widgetListView != null) {
            widgetListView.showCenterProgress();
        }
    }

    @Override
    public void showErrorState() {
        // Shows the EMPTY error type with the liabilities variant instead of the assets one.
        widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.NETWORTH_LIABILITIES);
    }
}
