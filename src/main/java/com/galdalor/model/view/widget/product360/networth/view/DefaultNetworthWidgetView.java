/*
 * Hosts the networth screen as two tabs in a ViewPager backed by a TabPagerAdapter, with assets at
 * index 0 and liabilities at index 1. Loader, error and data calls from the presenter are
 * forwarded to both tab fragments through NetworthDetailsTabInterface, and the data setters also
 * hand each tab the current contract. The total header lives in one NetworthToolbarData and is
 * published as an event, while onResume and page changes reset the toolbar title. The
 * single-product methods are no-ops here.
 */
package com.galdalor.model.view.widget.product360.networth.view;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.galdalor.model.R;
import com.galdalor.model.client.products.data.NetworthAmount;
import com.galdalor.model.client.products.data.NetworthAssets;
import com.galdalor.model.client.products.data.NetworthItem;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.common.adapter.TabPagerAdapter;
import com.galdalor.model.view.widget.product360.networth.core.contract.NetworthContract;
import com.galdalor.model.view.widget.product360.networth.core.contract.NetworthView;
import com.galdalor.model.view.widget.product360.networth.util.NetworthToolbarData;
import com.galdalor.model.view.widget.product360.networth.view.interfaces.NetworthDetailsTabInterface;
import com.galdalor.model.view.widget.product360.networth.view.tab.AssetsTabFragment;
import com.galdalor.model.view.widget.product360.networth.view.tab.LiabilitiesTabFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * View of the networth MVP
 */
public class DefaultNetworthWidgetView extends BaseNativeView<NetworthContract> implements
        NetworthView<NetworthContract>, ViewPager.OnPageChangeListener {

    private TabPagerAdapter adapter;
    private NetworthToolbarData networthToolbarData;

    public DefaultNetworthWidgetView(Context context) {
        super(context);
    }

    /**
     * Unwraps a MutableContextWrapper to its base context, which must then be an AppCompatActivity
     * or the cast throws; returns null for any other context type.
     */
    @Nullable
    private FragmentManager getSupportFragmentManager() {
        if (getContext() instanceof MutableContextWrapper) {
            return ((AppCompatActivity) ((MutableContextWrapper) getContext()).getBaseContext()).getSupportFragmentManager();
        }
        if (getContext() instanceof AppCompatActivity) {
            return ((AppCompatActivity) getContext()).getSupportFragmentManager();
        }
        return null;
    }

    private void initializeViews(View rootView) {
        TabLayout tabLayout = rootView.findViewById(R.id.networth_tab_layout);
        ViewPager viewPager = rootView.findViewById(R.id.networh_pager);
        viewPager.addOnPageChangeListener(this);
        // The add order fixes the indices every forwarding method uses: getItem(0) is the assets
        // tab and getItem(1) is the liabilities tab.
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new AssetsTabFragment(), getContext().getString(R.string.networth_assets));
        adapter.addFragment(new LiabilitiesTabFragment(), getContext().getString(R.string.networth_liabilities));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void hideLoader() {
        ((NetworthDetailsTabInterface) adapter.getItem(0)).hideLoader();
        ((NetworthDetailsTabInterface) adapter.getItem(1)).hideLoader();
    }

    @Override
    public void onCreate(ViewGroup viewGroup) {
        super.onCreate(viewGroup);

        // Created before the layout is inflated, so onResume and setNetwothHeader find it.
        networthToolbarData = new NetworthToolbarData();

        initializeViews(View.inflate(getContext(), R.layout.networth_layout, viewGroup));

        // Switches the toolbar to the PAYMENT page configuration, then puts both tabs in their
        // loading state.
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.PAYMENT));

        showLoader();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // empty
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // empty
    }

    @Override
    public void onPageSelected(int position) {
        // Both tabs share one title, so this only re-applies it after a page change.
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.networth_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when onResume runs before onCreate. The subtitle is overwritten with the
        // total-sum label, replacing any header set by setNetwothHeader, while the last amount is
        // republished unchanged.
        if (networthToolbarData != null) {
            networthToolbarData.setSubtitle(getContext().getString(R.string.networth_total_sum));
            EventHelper.publish("bb.event.show.networth.title.data", networthToolbarData);
            CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.networth_title));
        }
    }

    @Override
    public void restoreInstanceState(Bundle bundle) {
        //empty
    }

    /**
     * No state is saved: this returns null, and restoreInstanceState ignores its bundle.
     */
    @Override
    public Bundle saveInstanceState(Bundle bundle) {
        return null;
    }

    /**
     * Gives the assets tab its data and then the current contract, so it can call back into the
     * same contract the presenter uses.
     */
    @Override
    public void setAssetData(NetworthAssets assetData) {
        ((NetworthDetailsTabInterface) adapter.getItem(0)).setNetworthData(assetData);
        ((NetworthDetailsTabInterface) adapter.getItem(0)).setContract(getContract());
    }

    @Override
    public void setLiabilitiesData(NetworthAssets liabilitiesData) {
        ((NetworthDetailsTabInterface) adapter.getItem(1)).setNetworthData(liabilitiesData);
        ((NetworthDetailsTabInterface) adapter.getItem(1)).setContract(getContract());
    }

    @Override
    public void setNetwothHeader(NetworthAmount netWorth, String header) {
        // The prefix is not touched here, so it keeps its empty default and the published header
        // has no prefix.
        networthToolbarData.setNetworthAmount(netWorth);
        networthToolbarData.setSubtitle(header);
        EventHelper.publish("bb.event.show.networth.title.data", networthToolbarData);
    }

    @Override
    public void setNetwothProductHeader(NetworthAmount netWorth, String prefix, String header) {
        //Empty
    }

    @Override
    public void setProductData(NetworthItem networthItem) {
        //Empty
    }

    @Override
    public void showErrorState() {
        ((NetworthDetailsTabInterface) adapter.getItem(0)).showErrorState();
        ((NetworthDetailsTabInterface) adapter.getItem(1)).showErrorState();
    }

    @Override
    public void showLoader() {
        ((NetworthDetailsTabInterface) adapter.getItem(0)).showLoader();
        ((NetworthDetailsTabInterface) adapter.getItem(1)).showLoader();
    }
}
