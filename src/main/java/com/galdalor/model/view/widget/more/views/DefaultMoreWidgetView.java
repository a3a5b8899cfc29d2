/*
 * Renders the More screen as a two-column grid of menu items. init must run first: it stores the
 * contract, inflates the layout into the root view, builds the adapter and fills it from
 * MenuClient. setDataForAdapters works only after that, because the adapter is null before init. A
 * tap on a grid cell reaches onMoreItemSelected, which passes the item to the contract. The
 * lifecycle and state callbacks do nothing.
 */
package com.galdalor.model.view.widget.more.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.menuitem.MenuClient;
import com.galdalor.model.client.menuitem.MenuItem;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.PreferenceUtil;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.more.core.contract.MoreContract;
import com.galdalor.model.view.widget.more.core.contract.MoreView;
import com.galdalor.model.view.widget.more.views.adapter.MoreSelectionListAdapter;

public class DefaultMoreWidgetView extends View implements MoreView<MoreContract> {

    /**
     * Assigned in init before the adapter and its click listener exist, so it is set by the time
     * any tap arrives.
     */
    private MoreContract contract;
    private Context context;
    private MoreSelectionListAdapter adapterMorePreview;

    public DefaultMoreWidgetView(Context context) {
        super(context);
        this.context = context;
    }

    private void initializeViews(View view) {

        RecyclerView rvMorePreview = view.findViewById(R.id.rvMorePreview);
        adapterMorePreview = new MoreSelectionListAdapter(MoreSelectionListAdapter.ADAPTER_VERTICAL);

        // A span count of 2 places two items per row. ADAPTER_VERTICAL makes each cell use the
        // card layout.
        rvMorePreview.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        rvMorePreview.setAdapter(adapterMorePreview);
        // Must follow the adapter's creation above, since setDataForAdapters dereferences
        // adapterMorePreview.
        setDataForAdapters();
    }

    private void onMoreItemSelected(MenuItem selectedItem) {
        contract.selectedMoreItem(selectedItem);
    }


    @Override
    public void init(MoreContract contract, ViewGroup rootView) {
        this.contract = contract;
        // With a non-null root, inflate attaches the layout to rootView and returns rootView, so
        // the lookups below search inside it.
        View container = inflate(this.getContext(), R.layout.default_more_layout, rootView);
        initializeViews(container);
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.MORE));
        // Stores tab position 4 in preferences every time the screen is initialized.
        PreferenceUtil.setTabPosition(4);
    }

    @Override
    public void restoreInstanceState(Bundle bundle) {

    }

    @Override
    public Bundle saveInstanceState(Bundle bundle) {
        // Nothing is saved, so restoreInstanceState never has state to apply.
        return null;
    }


    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * During this step the more preview adapter gets its data from {@link MenuClient}
     * and its item click listener.
     */
    public void setDataForAdapters() {
        adapterMorePreview.setAdapterItems(MenuClient.getMoreMenuItems(context));
        adapterMorePreview.setOnClickListener(this::onMoreItemSelected);
    }
}
