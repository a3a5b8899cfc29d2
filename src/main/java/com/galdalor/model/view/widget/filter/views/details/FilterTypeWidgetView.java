/*
 * Lets the user pick a credit/debit indicator for the filter with three radio buttons, plus an
 * apply button. onCreate inflates the layout, finds the views and routes every button click to
 * onClick. onClick writes the indicator into the contract's temporary filter and applies the
 * filter straight away. updateFilter checks the radio that matches the applied filter's indicator.
 * The view fields exist only after onCreate, so onClick and updateFilter depend on it having run
 * first.
 */
package com.galdalor.model.view.widget.filter.views.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.galdalor.model.R;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.filter.core.contract.FilterContract;
import com.galdalor.model.view.widget.filter.core.contract.FilterView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;

public class FilterTypeWidgetView extends BaseNativeView<FilterContract> implements FilterView<FilterContract>, View.OnClickListener {

    /**
     * These views are assigned by initializeViews during onCreate and stay null before that.
     */
    private CustomButton btnApplyFilter;
    private RadioButton radioAllTransactions;
    private RadioButton radioIncomingTransactions;
    private RadioButton radioOutgoingTransactions;

    public FilterTypeWidgetView(@NonNull Context context) {
        super(context);
    }

    private void initListeners() {
        btnApplyFilter.setOnClickListener(this);

        radioAllTransactions.setOnClickListener(this);
        radioIncomingTransactions.setOnClickListener(this);
        radioOutgoingTransactions.setOnClickListener(this);
    }

    private void initializeViews(@NonNull View view) {
        btnApplyFilter = view.findViewById(R.id.btnApplyFilter);

        radioAllTransactions = view.findViewById(R.id.radioAllTransactions);
        radioIncomingTransactions = view.findViewById(R.id.radioIncomingTransactions);
        radioOutgoingTransactions = view.findViewById(R.id.radioOutgoingTransactions);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The temporary filter is edited here, not the applied one; applyDetailsFilter below is
        // what makes the change take effect.
        FilterQueryItem item = getContract().getFilterTemp();
        int id = v.getId();
        String creditDebitIndicator;
        if (id == R.id.radioAllTransactions) {
            // An empty indicator stands for no restriction; updateFilter maps empty or null back
            // to the all-transactions radio.
            creditDebitIndicator = "";
        } else if (id == R.id.radioIncomingTransactions) {
            creditDebitIndicator = "CRDT";
        } else if (id == R.id.radioOutgoingTransactions) {
            creditDebitIndicator = "DBIT";
        } else {
            creditDebitIndicator = item.getCreditDebitIndicator();
        }
        item.setCreditDebitIndicator(creditDebitIndicator);

        // Every click, radio or apply button, ends here, so picking a radio applies the filter
        // without pressing apply.
        getContract().applyDetailsFilter();
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);
        View rootView = View.inflate(getContext(), R.layout.filter_type_details, container);

        initializeViews(rootView);
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Options menu items are cleared each time this screen resumes.
        ActivityOptionsMenuControllerUtil.removeAllMenuItems();
    }

    @Override
    public void updateFilter() {
        FilterQueryItem filter = getContract().getFilter();
        // Mapping: empty or null selects all, "CRDT" selects incoming, and any other value,
        // including "DBIT", selects outgoing.
        if (TextUtils.isEmpty(filter.getCreditDebitIndicator())) {
            radioAllTransactions.setChecked(true);
        } else if ("CRDT".equals(filter.getCreditDebitIndicator())) {
            radioIncomingTransactions.setChecked(true);
        } else {
            radioOutgoingTransactions.setChecked(true);
        }
    }
}
