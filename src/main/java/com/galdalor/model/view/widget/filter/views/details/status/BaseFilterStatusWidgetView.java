/*
 * Base screen for a list of selectable status rows with an apply button. onCreate inflates the
 * layout and finds the button and RecyclerView. It then builds the adapter around an empty list,
 * runs the initView hook and attaches the click listener. Row changes come back through
 * onFilterItemCLick, which has the subclass copy selections into the temporary filter. That call
 * then enables the apply button only while a row is selected. updateFilter fills the rows from the
 * applied filter through the subclass's getSelectItems.
 */
package com.galdalor.model.view.widget.filter.views.details.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.filter.core.contract.FilterContract;
import com.galdalor.model.view.widget.filter.core.contract.FilterView;
import com.galdalor.model.view.widget.filter.views.listeners.OnFilterSelectItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFilterStatusWidgetView extends BaseNativeView<FilterContract> implements FilterView<FilterContract>, View.OnClickListener, OnFilterSelectItemClickListener {

    /**
     * All three fields are null until onCreate has run.
     */
    protected CustomButton btnApplyFilter;
    protected RecyclerView rvContainer;
    protected AdapterSelector adapter;

    public BaseFilterStatusWidgetView(@NonNull Context context) {
        super(context);
    }

    private void initListeners() {
        btnApplyFilter.setOnClickListener(this);
    }

    private void initializeViews(@NonNull View view) {
        btnApplyFilter = view.findViewById(R.id.btnApplyFilter);
        rvContainer = view.findViewById(R.id.rvContainer);
        // initAdapter uses rvContainer, so it must follow the findViewById calls; initView then
        // runs with the adapter already in place.
        initAdapter();
        initView();
    }

    public AdapterSelector getAdapter() {
        return adapter;
    }

    public abstract List<FilterSelectItem> getSelectItems(@NonNull List<String> paymentStatusesList);

    public void initAdapter() {
        List<FilterSelectItem> itemList = new ArrayList<>();

        // The adapter is stored as an AdapterSelector, and the cast below is valid because of this
        // assignment. Passing this makes row changes arrive in onFilterItemCLick.
        adapter = new FilterCheckBoxAdapter(itemList, this);
        rvContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContainer.setAdapter((FilterCheckBoxAdapter) adapter);
    }

    /**
     * Empty hook for subclasses; it runs after the adapter exists and before the apply listener is
     * attached.
     */
    public void initView() {

    }

    // True when at least one item is selected
    public boolean isPaymentStatusFilterComplete() {
        // An empty row list returns false, which disables the apply button; rows selected as
        // false, true, false return true.
        boolean anyChecked = false;
        for (FilterSelectItem item : adapter.getItems()) {
            if (anyChecked || item.isSelected()) {
                anyChecked = true;
            }
        }

        return anyChecked;
    }

    @Override
    public void onClick(View v) {
        // Only the apply button is registered with this listener.
        if (v.getId() == R.id.btnApplyFilter) {
            getContract().applyDetailsFilter();
        }
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);
        final View rootView = View.inflate(getContext(), R.layout.past_payment_filter_status_details, container);

        initializeViews(rootView);
        initListeners();
    }

    @Override
    public void onFilterItemCLick(@NonNull FilterSelectItem item) {
        // The subclass saves the selection first; the button state is then recomputed from the
        // adapter rows, not from the temporary filter.
        paymentStatusesSetValues(item);
        updateApplyButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityOptionsMenuControllerUtil.removeAllMenuItems();
    }

    public abstract void paymentStatusesSetValues(@NonNull FilterSelectItem item);

    public void updateApplyButton() {
        // Green and enabled while any row is selected, otherwise grey and disabled.
        btnApplyFilter.setState(isPaymentStatusFilterComplete() ? ButtonState.ENABLED : ButtonState.DISABLED);
        btnApplyFilter.colorButton(isPaymentStatusFilterComplete() ? CustomButton.COLOR_GREEN : CustomButton.COLOR_GREY);
    }

    @Override
    public void updateFilter() {
        if (getContract().getFilter() != null && getContract().getFilter().getPaymentStatusesList() != null) {
            // If the filter or its list is null, the rows are left unchanged.
            adapter.setData(getSelectItems(getContract().getFilter().getPaymentStatusesList()));
        }

        updateApplyButton();
    }
}
