package com.galdalor.android.widget.paymentorder.core.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.paymentorder.dto.schedule.Schedule;
import com.galdalor.android.rendering.android.NativeView;

import java.util.Date;

/**
 * View side paired with PaymentOrderScheduleContract. The number of payments and the end date may
 * both arrive as null, so implementations must handle an absent value.
 */
public interface PaymentOrderScheduleView<T extends PaymentOrderScheduleContract> extends NativeView<T> {

    /**
     * Updates the view with the number of payments.
     */
    void updateNumberOfPayments(@Nullable Integer numberOfPayments);

    /**
     * Updates the view with the end by date.
     */
    void updateViewWithEndDate(@Nullable Date endDate);

    /**
     * Updates the entire view with a given schedule.
     */
    void updateViewWithSchedule(@NonNull Schedule schedule);

}
