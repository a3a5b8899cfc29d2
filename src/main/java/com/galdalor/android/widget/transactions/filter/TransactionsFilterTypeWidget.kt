package com.galdalor.android.widget.transactions.filter

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import com.galdalor.android.Backbase
import com.galdalor.android.client.transactions.TransactionsClient
import com.galdalor.android.client.transactions.dto.TransactionEnumValue
import com.galdalor.android.common.utils.dbs.ParsedResponseListener
import com.galdalor.android.common.utils.widget.BaseWidget
import com.galdalor.android.common.utils.widget.EventObserver
import com.galdalor.android.extension.BackbaseInstance
import com.galdalor.android.extension.requireId
import com.galdalor.android.extension.requireRenderable
import com.galdalor.android.extension.requireView
import com.galdalor.android.model.Renderable
import com.galdalor.android.utils.net.response.Response
import com.galdalor.android.widget.transactions.filter.contract.TransactionsFilterTypeContract
import com.galdalor.android.widget.transactions.filter.contract.TransactionsFilterTypeView
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterTypeInfo
import com.galdalor.android.widget.transactions.filter.receiver.TransactionTypesReceiver

/**
 * Concrete implementation of the Transactions Filter by Type Widget, which extends the generic [BaseWidget] class,
 * using the [TransactionsFilterTypeView] for handling user interactions and updating its contents, and
 * [TransactionsFilterTypeContract] implementation logic for aiding with those interactions.
 *
 * Underlying functionality:
 * * [initDefaultEventMap] maps [ACTION_OPEN] events, triggered by an event sender, to a
 * [TransactionTypesReceiver] bound to this widget.
 *
 * Return functionality:
 * * This custom Widget publishes the select type's data from the user to subscribed Widgets using the
 * [ACTION_SELECTED] Event Key.
 *
 *
 * Preference attributes supported:
 * * [CXP_PREFERENCE_TITLE] - Sets the title for the Widget through preferences
 *
 * @param androidContext Context for using Android functionality.
 * @param backbase The Backbase instance. optional parameter.
 * @constructor Instantiates a [TransactionsFilterTypeWidget] widget instance with a given [Context].
 */
public open class TransactionsFilterTypeWidget<T : TransactionsFilterTypeView<out TransactionsFilterTypeContract>>
@JvmOverloads
constructor(
    androidContext: Context,
    backbase: Backbase = BackbaseInstance.require()
) : BaseWidget<T>(backbase), TransactionsFilterTypeContract {

    /**
     * Resolved once, at construction, from the Backbase instance passed to the constructor.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public val client: TransactionsClient = backbase.getClient(TransactionsClient::class.java)

    /**
     * Types from the last received filter info; handed to the view with each load so earlier
     * choices can be shown as selected.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public var selectedTypes: MutableList<String> = mutableListOf()

    init {
        context = androidContext
    }

    override fun initDefaultEventMap() {
        addEvent(EventObserver(ACTION_OPEN, TransactionTypesReceiver(this)))
    }

    override fun loadTransactionTypes() {
        // Safe calls throughout: with no view attached, the loading state and results are dropped
        // instead of throwing.
        view?.showLoadingIndicator()

        client.getTransactionTypes(object : ParsedResponseListener<List<TransactionEnumValue>> {
            override fun onSuccess(response: List<TransactionEnumValue>) {
                // An empty list is handled like an error response, so the view never receives an
                // empty type list.
                if (response.isEmpty()) {
                    view?.updateViewWithLoadingError()
                } else {
                    // Only each entry's value string is passed on, together with the current
                    // selection.
                    view?.updateViewWithTransactionTypes(response.map { it.value }, selectedTypes)
                }
            }

            override fun onError(errorResponse: Response) {
                view?.updateViewWithLoadingError()
            }
        })
    }

    /**
     * Replaces the selection rather than merging, keeping the same list instance.
     */
    public fun onTransactionTypesInfoReceived(info: TransactionsFilterTypeInfo) {
        selectedTypes.clear()
        selectedTypes.addAll(info.types)
    }

    /**
     * The given types are published as they are, even when empty; selectedTypes is not updated
     * here.
     */
    override fun selectTypes(types: List<String>) {
        backbase.publishEvent(
            ACTION_SELECTED,
            requireRenderable().requireId(),
            TransactionsFilterTypeInfo(types)
        )
        // The view is told of submission only after the event has been published.
        requireView().onTypesSubmitted()
    }

    override fun start(renderable: Renderable, viewGroup: ViewGroup) {
        // The view must be assigned before super.start; the title preference is applied once it is
        // running.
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
        public const val ACTION_OPEN: String = "bb.action.transactions-filter-by-type.open"

        /**
         * Defines the event key for publishing the selected transaction types information.
         */
        public const val ACTION_SELECTED: String = "bb.event.transactions-filter-by-type.selected"

        /**
         * Defines the CXP preference key for setting the title of the widget.
         */
        @VisibleForTesting
        public const val CXP_PREFERENCE_TITLE: String = "title"
    }
}
