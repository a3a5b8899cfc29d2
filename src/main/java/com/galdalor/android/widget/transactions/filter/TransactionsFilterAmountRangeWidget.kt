package com.galdalor.android.widget.transactions.filter

import android.content.Context
import android.view.ViewGroup
import com.galdalor.android.Backbase
import com.galdalor.android.common.utils.widget.BaseWidget
import com.galdalor.android.common.utils.widget.EventObserver
import com.galdalor.android.extension.requireId
import com.galdalor.android.extension.requireRenderable
import com.galdalor.android.extension.requireView
import com.galdalor.android.model.Renderable
import com.galdalor.android.widget.transactions.filter.contract.TransactionsFilterAmountRangeContract
import com.galdalor.android.widget.transactions.filter.contract.TransactionsFilterAmountRangeView
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterAmountRangeInfo
import com.galdalor.android.widget.transactions.filter.receiver.AmountRangeReceiver
import java.math.BigDecimal

/**
 * Concrete implementation of the Transactions Filter by Amount Range Widget, which extends the generic [BaseWidget] class, using
 * the [TransactionsFilterAmountRangeView] for handling user interactions and updating its contents and [TransactionsFilterAmountRangeContract]
 * implementation logic for aiding with those interactions.
 *
 * Underlying functionality:
 * * [initDefaultEventMap] maps [ACTION_OPEN] events, triggered by an event sender, to an [AmountRangeReceiver]
 * bound to the view.
 *
 * Return functionality:
 * * This custom Widget publishes the select amount range's data from the user to subscribed Widgets using the
 * [EVENT_SELECTED] Event Key.
 *
 *
 * Preference attributes supported:
 * * None
 *
 * @param context Context for using Android functionality.
 * @constructor Instantiates a [TransactionsFilterAmountRangeWidget] widget instance with a given [Context].
 */
public class TransactionsFilterAmountRangeWidget(
    context: Context
) : BaseWidget<TransactionsFilterAmountRangeView>(Backbase.getInstance()), TransactionsFilterAmountRangeContract {

    private var minAmount: BigDecimal? = null
    private var maxAmount: BigDecimal? = null

    init {
        this.context = context
    }

    override fun applyFilter() {
        // Nothing is published when validation fails, because the view has already been told which
        // error applies.
        if (validateRange(minAmount, maxAmount)) {
            val amountRangeInfo = TransactionsFilterAmountRangeInfo(minAmount, maxAmount)
            backbase.publishEvent(
                EVENT_SELECTED,
                requireRenderable().requireId(),
                amountRangeInfo
            )
        }
    }

    private fun validateRange(minAmount: BigDecimal?, maxAmount: BigDecimal?): Boolean {
        return when {
            // A minimum above the maximum is rejected; equal bounds pass, so a single exact amount
            // is a valid range.
            maxAmount != null && minAmount != null && minAmount > maxAmount -> {
                requireView().onMinGreaterThanMaxAmountError()
                false
            }
            // At least one bound is required; a single null bound leaves that side open.
            maxAmount == null && minAmount == null -> {
                requireView().onNoBoundaryAmountSelectedError()
                false
            }
            else -> true
        }
    }

    override fun initDefaultEventMap() {
        val dateRangeView = requireView()
        addEvent(EventObserver(ACTION_OPEN, AmountRangeReceiver(dateRangeView)))
    }

    /**
     * The bounds are stored even when both are null, so a later applyFilter reports the missing
     * boundary instead of publishing earlier values.
     */
    override fun selectAmountRange(minAmount: BigDecimal?, maxAmount: BigDecimal?) {
        this.minAmount = minAmount
        this.maxAmount = maxAmount
        // Only presence is checked here; the min/max order is checked only when applyFilter runs.
        if (minAmount != null || maxAmount != null) {
            requireView().onBoundaryProvided()
        } else {
            requireView().onNoBoundaryAmountSelectedError()
        }
    }

    override fun start(renderable: Renderable, viewGroup: ViewGroup) {
        // The view is assigned before delegating to super.start; context is set in init, so the !!
        // holds for this class.
        view = initializeView(context!!, renderable, viewGroup, this)
        super.start(renderable, viewGroup)
    }

    public companion object {
        /**
         * Defines the action name for launching the widget, expecting that the widget is subscribed to the event sender sending this action name to the event bus.
         */
        public const val ACTION_OPEN: String = "bb.action.transactions-filter-amount-range.open"

        /**
         * Defines the event key for publishing the selected amount range information.
         */
        public const val EVENT_SELECTED: String = "bb.event.transactions-filter-amount-range.selected"
    }
}
