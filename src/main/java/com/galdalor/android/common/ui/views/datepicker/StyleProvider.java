/*
 * Gives day cells their style and color resource ids; CustomCalendarView.Styler implements it by
 * returning its stored values.
 */
package com.galdalor.android.common.ui.views.datepicker;

public interface StyleProvider {
    int onAfterMinDateTextStyleRequested();
    int onBeforeMinDateTextStyleRequested();
    int onDeliveryDateCircleColorRequested();
    int onDeliveryDateTextStyleRequested();
    int onMinDateTextStyleRequested();
    int onRushDeliveryDateCircleColorRequested();
}
