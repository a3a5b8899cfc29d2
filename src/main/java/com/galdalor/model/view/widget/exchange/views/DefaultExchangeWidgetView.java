/*
 * Inflates a two-tab pager, an exchange tab and a rates tab, into the container when onCreate
 * runs, and routes each tab's callbacks to the contract through listener fields created at
 * construction. Data and clear calls from outside are passed on to the first tab, and page
 * selection switches the collapsing toolbar title. The adapter exists only after onCreate, so
 * clearAll and both spinner setters need onCreate to have run first. No instance state is saved or
 * restored.
 */
package com.galdalor.model.view.widget.exchange.views;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.R;
import com.galdalor.model.client.exchange.ExchangeConvertListener;
import com.galdalor.model.client.exchange.ExchangeListener;
import com.galdalor.model.client.exchange.model.ExchangeItem;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.common.adapter.TabPagerAdapter;
import com.galdalor.model.view.widget.exchange.core.contract.ExchangeContract;
import com.galdalor.model.view.widget.exchange.core.contract.ExchangeView;
import com.galdalor.model.view.widget.exchange.views.tabs.ExchangeRatesTabFragment;
import com.galdalor.model.view.widget.exchange.views.tabs.ExchangeTabFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class DefaultExchangeWidgetView extends BaseNativeView<ExchangeContract> implements ExchangeView<ExchangeContract>, ViewPager.OnPageChangeListener {

    private TabPagerAdapter adapter;

    public DefaultExchangeWidgetView(Context context) {
        super(context);
    }

    @Nullable
    private FragmentManager getSupportFragmentManager() {
        if (getContext() instanceof MutableContextWrapper) {
            return ((AppCompatActivity) ((MutableContextWrapper) getContext()).getBaseContext()).getSupportFragmentManager();
        } else if (getContext() instanceof AppCompatActivity) {
            return ((AppCompatActivity) getContext()).getSupportFragmentManager();
        }

        return null;
    }

    private void initializeViews(View view) {
        TabLayout tabLayout = view.findViewById(R.id.exchange_tab_layout);

        ViewPager pagerPayment = view.findViewById(R.id.exchange_pager);
        // Registering this view lets onPageSelected swap the toolbar title as the user changes
        // tabs.
        pagerPayment.addOnPageChangeListener(this);

        adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ExchangeTabFragment(), getContext().getString(R.string.exchange));
        adapter.addFragment(new ExchangeRatesTabFragment(), getContext().getString(R.string.exchange_rates));

        pagerPayment.setAdapter(adapter);
        tabLayout.setupWithViewPager(pagerPayment);
        // These casts follow the addFragment order above, index 0 being the exchange tab and index
        // 1 the rates tab; reordering the additions breaks them.
        ExchangeTabFragment exchangeTabFragment = (ExchangeTabFragment) adapter.getItem(0);
        exchangeTabFragment.setExchangeCurrencyListener(exchangeCurrencyListener);

        ExchangeRatesTabFragment exchangeRatesTabFragment = (ExchangeRatesTabFragment) adapter.getItem(1);
        exchangeRatesTabFragment.setLoadCurrencyExchangeListener(loadCurrencyExchangeList);
    }

    /**
     * getContract is called only when the rates tab invokes this callback, not when the field is
     * created during construction.
     */
    ExchangeRatesTabFragment.LoadCurrencyExchangeList loadCurrencyExchangeList = this::loadCurrencyListFromContract;

    private void loadCurrencyListFromContract(ExchangeListener exchangeListener) {
        getContract().loadCurrencyList(exchangeListener);
    }

    /**
     * Each method forwards its arguments unchanged to the matching contract call, resolving the
     * contract at call time.
     */
    ExchangeTabFragment.ExchangeCurrency exchangeCurrencyListener = new ExchangeTabFragment.ExchangeCurrency() {
        @Override
        public void changeCurrency(Amount amountCurrency1, Amount amountCurrency2, boolean checkSufficientFunds, ExchangeConvertListener exchangeConvertListener) {
            getContract().exchangeConvertClient(amountCurrency1, amountCurrency2, checkSufficientFunds, exchangeConvertListener);
        }

        @Override
        public void validate(Amount amountCurrency1, Amount amountCurrency2, boolean checkSufficientFunds, CustomButton customButton) {
            getContract().validate(amountCurrency1, amountCurrency2, checkSufficientFunds, customButton);
        }
    };

    @Override
    public void clearAll() {
        // The count check skips the call when no tabs exist; item 0 is the exchange tab.
        if (adapter.getCount() > 0) {
            ((ExchangeTabFragment) adapter.getItem(0)).clearAll();
        }
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);
        // Inflating with the container as root attaches the layout to it, so the returned view is
        // the container and the lookups in initializeViews search through it.
        View view = View.inflate(getContext(), R.layout.exchange_currency_layout, container);
        initializeViews(view);
        // Announces the toolbar change with the PAYMENT page once the layout is built.
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.PAYMENT));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 shows the exchange title; every other position, here only the rates tab,
        // shows the rates title.
        if (position == 0) {
            CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.exchange));
        } else {
            CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.exchange_rates_title));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void setCurrencyListForSpinner(List<ExchangeItem> exchangeList) {
        if (adapter.getCount() > 0) {
            ((ExchangeTabFragment) adapter.getItem(0)).setExchangeRateItems(exchangeList);
        }
    }

    @Override
    public void setProductCurrencyListForSpinner(List<String> productCurrencyList) {
        if (adapter.getCount() > 0) {
            ((ExchangeTabFragment) adapter.getItem(0)).setProductCurrencyList(productCurrencyList);
        }
    }

    /**
     * Empty: this view keeps no state across recreation, and saveInstanceState below returns null.
     */
    @Override
    public void restoreInstanceState(@Nullable Bundle savedInstanceState) {

    }

    @Nullable
    @Override
    public Bundle saveInstanceState(Bundle outState) {
        return null;
    }
}
