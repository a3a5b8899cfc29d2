/*
 * Shows the assets tab of a net worth screen: a sum view with the total balance above a list of
 * asset items, driven through the NetworthDetailsTabInterface calls. onCreateView builds an empty
 * NetworthAssetsListAdapter, and setNetworthData later replaces its items and fills in the total.
 * A row click travels from the view holder through the adapter's listener to this fragment, which
 * forwards the NetworthItem to the contract. hideLoader, setNetworthData and showErrorState use
 * the views without a null check, so they must come after onCreateView.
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

public class AssetsTabFragment extends Fragment implements NetworthDetailsTabInterface, WidgetListItemClickListener {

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
        // Runs while initLayouts sets up the list, so widgetListView must already be assigned. The
        // returned listener loads nothing; reaching the next page only hides the progress
        // indicator.
        widgetListView.hideProgress();
        return new WidgetListView.ShouldLoadNextPageListener() {
            @Override
            public void shouldLoadNextPage() {
                widgetListView.hideProgress();
            }
        };
    }

    /**
     * Item click handler.
     *
     * @param networthItem networth item to handle
     */
    public void onItemClicked(NetworthItem networthItem) {
        // setContract must have been called before any click, because networthContract is used
        // without a null check.
        networthContract.onProductClick(networthItem);
    }

    /**
     * Init all layout views.
     */
    private void initLayouts(View root) {
        networthSumView = root.findViewById(R.id.networthSumView);
        widgetListView = root.findViewById(R.id.widgetListView);
        // The empty list gives zero rows until setNetworthData supplies items.
        adapter = new NetworthAssetsListAdapter(new ArrayList<>());
        // getLoadNextPageListener is evaluated here, after widgetListView has been found, because
        // it calls hideProgress on that view at once.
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
        // The adapter keeps the returned list itself and redraws all rows.
        adapter.setData(networthAssetsItem.getItems());
        // getString needs the fragment to be attached to a context, so the total is only updated
        // while attached; the list above is updated either way.
        if (getContext() != null) {
            networthSumView.setContent(networthAssetsItem.getAggregatedBalance(),
                    getString(R.string.networth_total_assets));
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
        widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.NETWORTH_ASSETS);
    }
}
