/*
 * Shows the insights menu as a two-column grid and forwards a tapped item to the contract. init
 * stores the contract, inflates the layout into the given container, wires the list and its click
 * handler, and records the insight tab as the current tab. A click counter lets only the first tap
 * through, and onResume resets it, so one tap is forwarded per resume. The loader methods depend
 * on init having run, since the progress container is looked up there.
 */
package com.galdalor.model.view.widget.insights.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.menuitem.MenuClient;
import com.galdalor.model.client.menuitem.MenuItem;
import com.galdalor.model.util.PreferenceUtil;
import com.galdalor.model.view.widget.insights.core.contract.InsightContract;
import com.galdalor.model.view.widget.insights.core.contract.InsightView;
import com.galdalor.model.view.widget.more.views.adapter.MoreSelectionListAdapter;

public class DefaultInsightWidgetView extends View implements InsightView<InsightContract> {
    private MoreSelectionListAdapter adapterMorePreview;
    private View progressContainer;
    private InsightContract contract;
    /**
     * Taps since the last resume; only the value 1 lets a tap through.
     */
    private int counterClicks = 0;

    public DefaultInsightWidgetView(Context context) {
        super(context);
    }

    @Override
    public void showLoader() {
        progressContainer.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoader() {
        progressContainer.setVisibility(GONE);
    }

    @Override
    public void init(InsightContract contract, ViewGroup container) {
        this.contract = contract;

        // Passing container attaches the layout to it, so the returned view can be searched for
        // the list and progress views.
        View view = inflate(getContext(), R.layout.default_insight_layout, container);

        this.initializeViews(view);
        PreferenceUtil.setTabPosition(3); // index of the insight tab
    }

    private void initializeViews(View rootView) {
        progressContainer = rootView.findViewById(R.id.insightContainerProgress);
        RecyclerView rvInsights = (RecyclerView) rootView.findViewById(R.id.rvInsight);
        adapterMorePreview = new MoreSelectionListAdapter(0);
        // Two items per row.
        rvInsights.setLayoutManager(new GridLayoutManager(rootView.getContext(), 2));
        rvInsights.setAdapter(adapterMorePreview);
        // Items and the click handler are set right after the adapter is attached, so the grid is
        // filled during init.
        setDataForAdapters();
    }

    public void setDataForAdapters() {
        adapterMorePreview.setAdapterItems(MenuClient.getInsightsMenuItems(getContext()));
        adapterMorePreview.setOnClickListener(this::selectItem);
    }

    // Only the first click is forwarded until the view is resumed again
    private void selectItem(MenuItem item) {
        counterClicks++;
        // The first tap raises the counter to 1 and is forwarded; a second tap makes it 2 and is
        // dropped, as is every later one.
        if (counterClicks <= 1) {
            contract.selectedItem(item);
        }
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public Bundle saveInstanceState(Bundle outState) {
        // No state is written; callers get null rather than the passed bundle.
        return null;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        // Resetting to 0 lets the next tap through again.
        counterClicks = 0;
    }

    @Override
    public void onDestroy() {
    }
}
