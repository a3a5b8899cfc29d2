package com.galdalor.model.view.widget.dashboard.core.contract;

import com.galdalor.android.rendering.android.NativeView;

/**
 * The {@code DashboardView} interface defines the functionalities for the View that contains the elements of the
 * Dashboard Native Widget.
 *
 * @param <T> the contract that connects this view with the Presenter object.
 */
public interface DashboardView<T extends DashboardContract> extends NativeView<T> {

    /**
     * Display/Hide the Progress View in the Dashboard Widget.
     *
     * @param isActive {@code true} to display/ {@code false} to hide.
     */
    void showProgress(boolean isActive);

    /**
     * Trigger a call to {@link PaymentLandingSelectionListAdapter#setAdapterItems(List)} that populates the adapter
     * with the content.
     */
    void setDataForAdapters();
}
