/*
 * Shows a filter screen as a list of filter menu rows plus an apply button, and hands every user
 * action to its contract. onCreate inflates the layout, wires the button and gives the
 * RecyclerView an adapter that starts empty. Rows only appear once updateFilter runs: it rebuilds
 * the rows from FilterMenuRepository for the contract's mode and filter, then refreshes the clear
 * icon in the options menu. A tapped row goes to the contract's openMenu, and the button goes to
 * applyFilter.
 */
package com.galdalor.model.view.widget.filter.views.list;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.filter.core.contract.FilterContract;
import com.galdalor.model.view.widget.filter.core.contract.FilterView;
import com.galdalor.model.view.widget.filter.views.adapter.FilterAdapter;
import com.galdalor.model.view.widget.filter.views.listeners.OnFilterItemClickListener;
import com.galdalor.model.view.widget.filter.views.model.FilterItem;
import com.galdalor.model.view.widget.filter.views.repository.FilterMenuRepository;

import java.util.ArrayList;
import java.util.List;

public class FilterWidgetView extends BaseNativeView<FilterContract> implements
        FilterView<FilterContract>, View.OnClickListener, OnFilterItemClickListener {

    /**
     * Created only in initializeViews, so updateFilter must not run before onCreate has finished.
     */
    private FilterAdapter adapter;
    private CustomButton btnApplyFilter;

    public FilterWidgetView(Context context) {
        super(context);
    }

    /**
     * Builds the rows fresh on each call from the contract's current mode and filter, so every
     * update shows the latest state.
     */
    private List<FilterItem> getFilterData() {
        return FilterMenuRepository.getMenuItemsFor(getContext(), getContract().getMode(),
                getContract().getFilter());
    }

    private void initListeners() {
        btnApplyFilter.setOnClickListener(this);
    }

    private void initializeViews(View view) {
        btnApplyFilter = (CustomButton) view.findViewById(R.id.btnApplyFilter);
        RecyclerView rvContainer = (RecyclerView) view.findViewById(R.id.rvContainer);
        rvContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list and this view as the row-click listener; updateFilter replaces
        // the data later.
        adapter = new FilterAdapter(new ArrayList<>(), this);
        rvContainer.setAdapter(adapter);
    }

    /**
     * Picks the darker garbage icon while a filter is active and the light one otherwise, and
     * sends the clear-all label with the clear event key.
     */
    private void setClearIcon() {
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(
                getContract().isFilterActive() ? R.drawable.ic_garbage_grey
                        : R.drawable.ic_garbage_grey_light, R.string.clear_all,
                "bb.action.transaction.selected.filter.clear");
    }

    @Override
    public void onClick(View v) {
        // Compares ids because this listener only belongs to the apply button, and a click from
        // any other view is ignored.
        if (v.getId() == R.id.btnApplyFilter) {
            getContract().applyFilter();
        }
    }

    @Override
    public void onCreate(ViewGroup root) {
        super.onCreate(root);
        // Inflating with root attaches the layout to it, so the returned view is searched for the
        // button and list.
        View view = View.inflate(getContext(), R.layout.transaction_filter_main, root);
        initializeViews(view);
        initListeners();
    }

    @Override
    public void onFilterItemCLick(FilterItem filterItem) {
        getContract().openMenu(filterItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The icon refresh is posted 200 ms later on a Handler tied to the calling thread's
        // looper, not run at once.
        new Handler().postDelayed(this::setClearIcon, 200L);
    }

    @Override
    public void updateFilter() {
        // Resets the adapter's rows before updating the icon, so both reflect the same contract
        // state.
        adapter.setData(getFilterData());
        setClearIcon();
    }
}
