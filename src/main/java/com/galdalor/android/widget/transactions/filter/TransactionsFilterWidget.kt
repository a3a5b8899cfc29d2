/*
 * Holds the transaction filter selection that the user builds up and broadcasts it when the
 * filters are applied. An open event seeds the state, and the view is redrawn from it. Each
 * open*Filter call publishes the current sub-selection, or an empty default, to a filter screen.
 * That screen's "selected" event comes back to one of the receivers, which writes it into the
 * shared state and redraws the view. The receivers are created and registered in
 * initDefaultEventMap, so that must run before destroy or any event arrives.
 */
package com.galdalor.android.widget.transactions.filter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import com.galdalor.android.Backbase
import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator
import com.galdalor.android.common.utils.widget.BaseWidget
import com.galdalor.android.common.utils.widget.EventObserver
import com.galdalor.android.core.utils.PubSubUtils
import com.galdalor.android.extension.BackbaseInstance
import com.galdalor.android.extension.requireView
import com.galdalor.android.extension.RenderableUtils
import com.galdalor.android.model.Renderable
import com.galdalor.android.widget.transactions.filter.contract.TransactionsFilterContract
import com.galdalor.android.widget.transactions.filter.contract.TransactionsFilterView
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterAmountRangeInfo
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterDateRangeInfo
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterInfo
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterTypeInfo

/**
 * The Transactions Filter Widget provides access to four different filters, date range, amount range, transaction type and credit/debit.
 * Each one of the filters are represented by different UI components. The widget can be customised by changing the title using a CXP property.
 * The widget holds the state for all the filters currently selected by the user. The current state can be reset.
 * Applying the filters broadcasts the filter selection for any and all listeners subscribed to [ACTION_FILTER_APPLY].
 * The widget also listens to the selection event of each individual filter to update its state.
 *
 * @param T view component that extends [TransactionsFilterView]
 *
 * @param androidContext [Context] of the android application.
 * @param backbase Backbase instance initialized during integration of the Backbase Android SDK.
 */
public open class TransactionsFilterWidget<T : TransactionsFilterView<out TransactionsFilterContract>> @JvmOverloads public constructor(
    androidContext: Context,
    backbase: Backbase = BackbaseInstance.require(),
) : BaseWidget<T>(backbase), TransactionsFilterContract {

    /**
     * Public event names that other components use to open this widget and to listen for the
     * applied filter.
     */
    public companion object {
        public const val ACTION_FILTER_OPEN: String = "bb.action.transactions.filter.open"
        public const val ACTION_FILTER_APPLY: String = "bb.action.transactions.filter.apply"

        /**
         * Key of the renderable preference whose value, when present, becomes the view title in
         * start.
         */
        @VisibleForTesting
        public const val CXP_PREFERENCE_TITLE: String = "title"
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public lateinit var transactionFilterReceiver: TransactionFilterReceiver

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public lateinit var amountRangeReceiver: AmountRangeReceiver

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public lateinit var dateRangeReceiver: DateRangeReceiver

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public lateinit var typesReceiver: TypesReceiver

    /**
     * The single mutable selection that the receivers and selectFilterByCreditDebitOrAll edit in
     * place, and that resetFilters and the open event replace with a new object.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public var transactionsFilterInfo: TransactionsFilterInfo = TransactionsFilterInfo()

    init {
        // Stored so that start can build the view; start reads it with !!, so it must never be
        // cleared.
        this.context = androidContext
    }

    override fun applyFilters() {
        // Publishes the live state object itself, so changes made after this call are made to the
        // same instance that was sent.
        backbase.publishEvent(ACTION_FILTER_APPLY, transactionsFilterInfo)
    }

    /**
     * Unregisters the three receivers that initDefaultEventMap registered directly with backbase,
     * then lets the base class finish teardown.
     */
    override fun destroy() {
        backbase.unregisterObserver(amountRangeReceiver)
        backbase.unregisterObserver(dateRangeReceiver)
        backbase.unregisterObserver(typesReceiver)
        super.destroy()
    }

    /**
     * The open receiver goes through addEvent, while the three selection receivers are registered
     * on backbase by event name, so each one only sees its own filter's "selected" event.
     */
    override fun initDefaultEventMap() {
        this.transactionFilterReceiver = TransactionFilterReceiver()
        this.amountRangeReceiver = AmountRangeReceiver()
        this.dateRangeReceiver = DateRangeReceiver()
        this.typesReceiver = TypesReceiver()
        addEvent(EventObserver(ACTION_FILTER_OPEN, transactionFilterReceiver))
        backbase.registerObserver("bb.event.transactions-filter-amount-range.selected", amountRangeReceiver)
        backbase.registerObserver("bb.event.transactions-filter-date-range.selected", dateRangeReceiver)
        backbase.registerObserver("bb.event.transactions-filter-by-type.selected", typesReceiver)
    }

    override fun openAmountRangeFilter() {
        // When nothing has been chosen yet, a new empty range is sent, so the filter screen always
        // gets a non-null payload.
        val transactionsFilterAmountRangeInfo: TransactionsFilterAmountRangeInfo = this.transactionsFilterInfo.transactionsFilterAmountRangeInfo ?: TransactionsFilterAmountRangeInfo()
        // The renderable id is passed along with the event; requireId needs the renderable that
        // start provides, so this only works after start.
        backbase.publishEvent("bb.action.transactions-filter-amount-range.open", RenderableUtils.requireId(renderable), transactionsFilterAmountRangeInfo)
    }

    override fun openDateRangeFilter() {
        val transactionsFilterDateRangeInfo: TransactionsFilterDateRangeInfo = this.transactionsFilterInfo.transactionsFilterDateRangeInfo ?: TransactionsFilterDateRangeInfo()
        backbase.publishEvent("bb.action.transactions-filter-date-range.open", RenderableUtils.requireId(renderable), transactionsFilterDateRangeInfo)
    }

    override fun openTypeFilter() {
        val transactionsFilterTypeInfo: TransactionsFilterTypeInfo = this.transactionsFilterInfo.transactionsFilterTypeInfo ?: TransactionsFilterTypeInfo()
        backbase.publishEvent("bb.action.transactions-filter-by-type.open", RenderableUtils.requireId(renderable), transactionsFilterTypeInfo)
    }

    override fun resetFilters() {
        // Swaps in a new empty object instead of clearing fields, so any earlier reference to the
        // old state keeps its values.
        this.transactionsFilterInfo = TransactionsFilterInfo()
    }

    override fun selectFilterByCreditDebitOrAll(crdtDebtIndicator: CreditDebitIndicator?) {
        // A null indicator is stored as is; judging by the method name, that stands for the "all"
        // choice.
        transactionsFilterInfo.creditDebitIndicator = crdtDebtIndicator
    }

    override fun start(renderable: Renderable, viewGroup: ViewGroup) {
        // The view is built before super.start, so it already exists for the base start and for
        // the requireView call below.
        this.view = initializeView(context!!, renderable, viewGroup, this)
        super.start(renderable, viewGroup)
        // The title is set only when the preference exists; otherwise the view keeps its own
        // default.
        renderable.getPreference(CXP_PREFERENCE_TITLE)?.also {
            requireView().setTitle(it)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public inner class TransactionFilterReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Works on copy() of the payload rather than the payload itself, because the other
            // receivers and selectFilterByCreditDebitOrAll later assign its fields in place. A
            // missing payload resets the state to empty.
            transactionsFilterInfo = PubSubUtils.getEventPayload(intent, TransactionsFilterInfo::class.java)?.copy() ?: TransactionsFilterInfo()
            this@TransactionsFilterWidget.requireView().updateViewWithTransactionsFilterInfo(transactionsFilterInfo)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public inner class AmountRangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A selection event without a payload is treated as a broken contract and throws,
            // instead of clearing the amount range.
            val selectedTransactionsFilterAmountRangeInfo: TransactionsFilterAmountRangeInfo = PubSubUtils.getEventPayload(intent, TransactionsFilterAmountRangeInfo::class.java)
                ?: throw IllegalStateException("The selected amount range cannot be null!")
            // Only the amount range is replaced; the date, type and credit/debit choices stay as
            // they were before the view is redrawn from the whole state.
            transactionsFilterInfo.transactionsFilterAmountRangeInfo = selectedTransactionsFilterAmountRangeInfo
            this@TransactionsFilterWidget.requireView().updateViewWithTransactionsFilterInfo(transactionsFilterInfo)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public inner class DateRangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val selectedTransactionsFilterDateRangeInfo: TransactionsFilterDateRangeInfo = PubSubUtils.getEventPayload(intent, TransactionsFilterDateRangeInfo::class.java)
                ?: throw IllegalStateException("The selected date range cannot be null!")
            // Same pattern as the amount receiver: only the date range field changes, and the
            // redraw shows every filter together.
            transactionsFilterInfo.transactionsFilterDateRangeInfo = selectedTransactionsFilterDateRangeInfo
            this@TransactionsFilterWidget.requireView().updateViewWithTransactionsFilterInfo(transactionsFilterInfo)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public inner class TypesReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val selectedTransactionsFilterTypeInfo: TransactionsFilterTypeInfo = PubSubUtils.getEventPayload(intent, TransactionsFilterTypeInfo::class.java)
                ?: throw IllegalStateException("The selected TransactionsFilterTypeInfo cannot be null!")
            // Replaces the type selection as a whole, so the types sent in the event overwrite any
            // earlier set rather than being merged with it.
            transactionsFilterInfo.transactionsFilterTypeInfo = selectedTransactionsFilterTypeInfo
            this@TransactionsFilterWidget.requireView().updateViewWithTransactionsFilterInfo(transactionsFilterInfo)
        }
    }
}
