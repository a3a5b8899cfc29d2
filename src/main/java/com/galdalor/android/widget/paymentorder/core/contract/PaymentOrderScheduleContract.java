package com.galdalor.android.widget.paymentorder.core.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.paymentorder.dto.schedule.Schedule;
import com.galdalor.android.client.paymentorder.dto.schedule.TransferFrequency;
import com.galdalor.android.rendering.android.NativeContract;

import java.util.Date;

/**
 * Presenter side of the schedule screen. Each update method takes one edited field, while reset
 * and selectSchedule act on the whole schedule. getSchedule and getMinimumEndDate are non-null, so
 * a view can read the current state at any time.
 */
public interface PaymentOrderScheduleContract extends NativeContract {

    /**
     * Invoked when the user wants to reset the schedule details to its default values.
     */
    void reset();

    /**
     * Invoked when a user wishes to select the current schedule.
     */
    void selectSchedule();

    /**
     * Invoked when a user changes the end date.
     *
     * @param endDate The new end date.
     */
    void updateEndDate(@Nullable Date endDate);

    /**
     * Invoked when a user changes the frequency.
     *
     * @param transferFrequency The new transfer frequency.
     */
    void updateFrequency(@NonNull TransferFrequency transferFrequency);

    /**
     * Invoked when a user changes the number of payments.
     *
     * @param numberOfPayments The new number of payments.
     */
    void updateNumberOfPayments(@Nullable Integer numberOfPayments);

    /**
     * Invoked when a user changes the start date.
     *
     * @param startDate The new start date.
     */
    void updateStartDate(@NonNull Date startDate);

    /**
     * @return The minimum end date.
     */
    @NonNull
    Date getMinimumEndDate();

    /**
     * @return The current schedule.
     */
    @NonNull
    Schedule getSchedule();

}
