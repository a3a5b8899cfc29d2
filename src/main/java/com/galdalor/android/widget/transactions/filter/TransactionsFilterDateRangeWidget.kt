package com.galdalor.android.widget.transactions.filter

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import com.galdalor.android.Backbase
import com.galdalor.android.common.utils.dates.DateUtils
import com.galdalor.android.common.utils.widget.BaseWidget
import com.galdalor.android.common.utils.widget.EventObserver
import com.galdalor.android.extension.BackbaseInstance
import com.galdalor.android.extension.requireId
import com.galdalor.android.extension.requireRenderable
import com.galdalor.android.extension.requireView
import com.galdalor.android.model.Renderable
import com.galdalor.android.widget.transactions.filter.contract.TransactionsFilterDateRangeContract
import com.galdalor.android.widget.transactions.filter.contract.TransactionsFilterDateRangeView
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterDateRangeInfo
import com.galdalor.android.widget.transactions.filter.receiver.DateRangeReceiver
import java.util.Date

/**
 * Concrete implementation of the Transactions Filter by Date Range Widget, which extends the generic [BaseWidget] class, using
 * the [TransactionsFilterDateRangeView] for handling user interactions and updating its contents and [TransactionsFilterDateRangeContract]
 * implementation logic for aiding with those interactions.
 *
 * Underlying functionality:
 * * [initDefaultEventMap] maps [ACTION_OPEN] events, triggered by an event sender, to a [DateRangeReceiver]
 * bound to the view.
 *
 * Return functionality:
 * * This custom Widget publishes the select date range's data from the user to subscribed Widgets using the
 * [ACTION_SELECTED] Event Key.
 *
 *
 * Preference attributes supported:
 * * [CXP_PREFERENCE_TITLE] - Sets the title for the Widget through preferences
 *
 * @param androidContext Context for using Android functionality.
 * @param backbase The Backbase instance. optional parameter.
 * @constructor Instantiates a [TransactionsFilterDateRangeWidget] widget instance with a given [Context].
 */
public open class TransactionsFilterDateRangeWidget<T : TransactionsFilterDateRangeView<out TransactionsFilterDateRangeContract>>
/**
 * JvmOverloads gives Java callers a constructor taking only the context, with the instance from
 * BackbaseInstance.require().
 */
@JvmOverloads constructor(
    androidContext: Context,
    backbase: Backbase = BackbaseInstance.require()
) : BaseWidget<T>(backbase), TransactionsFilterDateRangeContract {

    init {
        context = androidContext
    }

    override fun initDefaultEventMap() {
        val dateRangeView = requireView() as TransactionsFilterDateRangeView<*>
        addEvent(EventObserver(ACTION_OPEN, DateRangeReceiver(dateRangeView)))
    }

    override fun selectDateRange(from: Date?, to: Date?) {
        // Either bound may be null, leaving that side open; a null bound skips the DateUtils
        // adjustment and the order check.
        val date1 = from?.let { DateUtils.getAsMidnight(it) }
        val date2 = to?.let { DateUtils.getAsEndOfTheDay(it) }
        // Only an end before the start is an error, compared after adjustment; equal days pass,
        // and unlike the amount filter both bounds may be null.
        if (date2 != null && date1 != null && date2.before(date1)) {
            requireView().updateViewWithRangeError()
        } else {
            // Publishes the adjusted dates, not the raw arguments passed in.
            backbase.publishEvent(
                ACTION_SELECTED,
                requireRenderable().requireId(),
                TransactionsFilterDateRangeInfo(date1, date2)
            )
            // The view is told of submission only after the event has been published.
            requireView().onDateRangeSubmitted()
        }
    }

    override fun start(renderable: Renderable, viewGroup: ViewGroup) {
        // The view is assigned before super.start, and the title is applied after it; an absent
        // title preference leaves the view's own title unchanged.
        view = initializeView(context!!, renderable, viewGroup, this)
        super.start(renderable, viewGroup)
        renderable.getPreference(CXP_PREFERENCE_TITLE)?.let {
            requireView().setTitle(it)
        }
    }

    public companion object {
        /**
         * Defines the action name for launching the widget, expecting that the widget is subscribed to the event sender sending this action name to the event bus.
         */
        public const val ACTION_OPEN: String = "bb.action.transactions-filter-date-range.open"

        /**
         * Defines the event key for publishing the selected date range information.
         */
        public const val ACTION_SELECTED: String = "bb.event.transactions-filter-date-range.selected"

        /**
         * Defines the CXP preference key for setting the title of the widget.
         */
        @VisibleForTesting
        public const val CXP_PREFERENCE_TITLE: String = "title"
    }
}
