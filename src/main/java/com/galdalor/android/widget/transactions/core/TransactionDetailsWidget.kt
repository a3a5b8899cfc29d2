package com.galdalor.android.widget.transactions.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.annotation.VisibleForTesting

import com.galdalor.android.client.transactions.TransactionsClient
import com.galdalor.android.client.transactions.dto.TransactionCheckImageSide
import com.galdalor.android.client.transactions.dto.TransactionCheckImages
import com.galdalor.android.client.transactions.dto.TransactionItem
import com.galdalor.android.client.transactions.dto.TransactionPatchItem
import com.galdalor.android.client.transactions.dto.types.TransactionCheckImageAvailability
import com.galdalor.android.common.utils.dbs.GenericListener
import com.galdalor.android.common.utils.dbs.ParsedResponseListener
import com.galdalor.android.common.utils.widget.BaseWidget
import com.galdalor.android.common.utils.widget.EventObserver
import com.galdalor.android.core.utils.PubSubUtils
import com.galdalor.android.extension.BackbaseInstance
import com.galdalor.android.extension.RenderableUtils
import com.galdalor.android.extension.requireView
import com.galdalor.android.model.Renderable
import com.galdalor.android.utils.net.response.Response
import com.galdalor.android.widget.transactions.core.contract.TransactionDetailsContract
import com.galdalor.android.widget.transactions.core.contract.TransactionDetailsView
import com.galdalor.android.widget.transactions.core.dto.TransactionCheckImagesInfo

/**
 * Transaction Details Widget can be used to display the meta-information about a given Transaction, when selected.
 * The user can perform actions, such as assigning or changing a category of a selected transaction, or editing and
 * deleting its notes. In addition, check images of the selected transaction can be displayed.
 *
 * The widget also handles its state preservation: the selected transaction is saved to and restored from the
 * instance state.
 *
 * Widget preferences:
 * - [PREFERENCE_SHOW_CHECK_IMAGE] (optional, default false) - enable to display check images of the selected transaction.
 *
 * Widget communications:
 *
 * - Events sent:
 *   - `bb.action.categories.open` - opens the category selection
 *   - `bb.action.transaction-check-images.open` - opens the check images
 *   - `bb.action.transaction-check-images-troubleshooting.open` - opens the check images troubleshooting
 *   - `bb.action.transaction-add-note` - opens the note editor
 *   - `bb.event.transaction.updated` - notifies about an updated transaction
 *
 * - Events received:
 *   - `bb.action.transactions.transaction-selected`
 *   - `bb.event.transaction.updated`
 */
class TransactionDetailsWidget(context: Context) : BaseWidget<TransactionDetailsView>(BackbaseInstance.require()),
    TransactionDetailsContract {

    /**
     * Resolved at construction, so BackbaseInstance must already be set up; the cast throws
     * ClassCastException if another client type is registered.
     */
    private val transactionsClient: TransactionsClient =
        BackbaseInstance.require().getClient(TransactionsClient::class.java)

    init {
        this.context = context
    }

    /**
     * Unset until a selection event or a restored bundle provides it; saveInstanceState,
     * deleteNote and the open* methods throw UninitializedPropertyAccessException before that.
     */
    @VisibleForTesting
    lateinit var transactionItem: TransactionItem

    /**
     * Stays null until a getCheckImages call succeeds; openCheckImages requires it to be non-null.
     */
    @VisibleForTesting
    var transactionCheckImages: TransactionCheckImages? = null

    @VisibleForTesting
    lateinit var selectedTransactionReceiver: SelectedTransactionReceiver

    /**
     * The view is left untouched unless the preference is on and the item's availability is
     * exactly AVAILABLE.
     */
    private fun setupViewWithCheckImages() {
        transactionCheckImages = null
        if (isCheckImageSupported()) {
            val transactionCheckAvailability = transactionItem.checkImageAvailability
            if (transactionCheckAvailability == TransactionCheckImageAvailability.AVAILABLE) {
                requireView().showLoadingCheckImages()
                val requestedId = transactionItem.id
                transactionsClient.getCheckImages(
                    transactionItem.id,
                    object : ParsedResponseListener<TransactionCheckImages> {
                        override fun onSuccess(data: TransactionCheckImages) {
                            if (transactionItem.id != requestedId) return
                            transactionCheckImages = data
                            requireView().updateWithCheckImages(data)
                        }

                        override fun onError(errorResponse: Response) {
                            if (transactionItem.id != requestedId) return
                            // A 5xx code, such as 503, is reported as a download failure; any
                            // other code, including 4xx, is shown as images not being available.
                            when (errorResponse.responseCode) {
                                in 500..599 -> {
                                    requireView().showDownloadCheckImagesError()
                                }
                                else -> {
                                    requireView().showCheckImagesAreNotAvailable()
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Deletes the notes of the selected [TransactionItem].
     * If the operation is successful, the notes are cleared and a broadcast event notifies all interested listeners
     * about the update of the Transaction.
     *
     * If the operation fails, a generic error nudge is shown.
     */
    override fun deleteNote() {
        val patchItem = TransactionPatchItem(transactionItem.id, transactionItem.arrangementId)
        // An empty string is sent as the new value to clear the notes.
        patchItem.notes = ""
        transactionsClient.updateTransactions(patchItem, object : GenericListener {
            override fun onSuccess(responseBody: String) {
                // Update the transactionItem notes, since the new notes will always be empty
                transactionItem.notes = ""
                // This widget also observes this event through the receiver registered in
                // initDefaultEventMap, whose handler re-renders the notes from the published item.
                backbase.publishEvent(
                    "bb.event.transaction.updated",
                    RenderableUtils.requireId(renderable),
                    transactionItem
                )
            }

            override fun onError(errorResponse: Response) {
                requireView().showGenericErrorNudge()
            }
        })
    }

    /**
     * Unregisters the [SelectedTransactionReceiver] from the pub/sub system.
     *
     * @see [BaseWidget.destroy]
     */
    override fun destroy() {
        // This observer was registered directly rather than through addEvent, so it is removed
        // here. Throws if initDefaultEventMap never ran.
        BackbaseInstance.require().unregisterObserver(selectedTransactionReceiver)
        super.destroy()
    }

    /**
     * Registers a [SelectedTransactionReceiver] for handling the transaction updated event and
     * another [SelectedTransactionReceiver] for handling the transaction selected event.
     *
     * @see [BaseWidget.initDefaultEventMap]
     */
    override fun initDefaultEventMap() {
        // Two separate receivers share one handler. This one is registered directly for updates
        // and must be unregistered in destroy(). The selection one is managed through addEvent.
        selectedTransactionReceiver = SelectedTransactionReceiver()
        BackbaseInstance.require().registerObserver(
            "bb.event.transaction.updated", selectedTransactionReceiver
        )
        addEvent(EventObserver("bb.action.transactions.transaction-selected", SelectedTransactionReceiver()))
    }

    /**
     * Whether or not the Widget displays the [TransactionCheckImages] that correspond to the selected Transaction.
     *
     * @return true if the [PREFERENCE_SHOW_CHECK_IMAGE] preference of the renderable is "true".
     */
    override fun isCheckImageSupported(): Boolean {
        // Only the exact string "true" enables it; a missing renderable, a missing preference or
        // any other value gives false.
        return renderable?.preferences?.get(PREFERENCE_SHOW_CHECK_IMAGE) == "true"
    }

    /**
     * Uses the Backbase object to publish a broadcast event for opening the category selection.
     */
    override fun openCategorySelection() {
        backbase.publishEvent("bb.action.categories.open", RenderableUtils.requireId(renderable), transactionItem)
    }

    /**
     * Sends a broadcast event notifying that the check images should open.
     * It sends as payload a [TransactionCheckImagesInfo]
     *
     * @param selectedSide selected side for the display of the Transaction
     */
    override fun openCheckImages(selectedSide: TransactionCheckImageSide) {
        // Throws IllegalStateException until check images have been fetched for a selected
        // transaction.
        val checkImages = checkNotNull(transactionCheckImages) { "Cannot open check images. No check images available." }

        val info = TransactionCheckImagesInfo(
            transactionItem.checkSerialNumber.toLong(),
            checkImages,
            selectedSide
        )
        backbase.publishEvent(
            "bb.action.transaction-check-images.open",
            RenderableUtils.requireId(renderable),
            info
        )
    }

    /**
     * Sends a broadcast event to notify the listeners about the open of the check image's troubleshooting screen.
     */
    override fun openCheckTroubleshooting() {
        backbase.publishEvent("bb.action.transaction-check-images-troubleshooting.open", RenderableUtils.requireId(renderable))
    }

    /**
     * Publishes an event to open the note editor for the selected [TransactionItem].
     */
    override fun openNoteEditor() {
        backbase.publishEvent("bb.action.transaction-add-note", transactionItem)
    }

    override fun restoreInstanceState(bundle: Bundle) {
        // A bundle without an item leaves transactionItem unset. Restoring re-renders the details
        // only and does not fetch check images again.
        bundle.getParcelable<TransactionItem>(EXTRA_TRANSACTION_ITEM)?.let {
            transactionItem = it
            setupViewWithSelectedTransactionItem()
        }
    }

    override fun saveInstanceState(bundle: Bundle): Bundle {
        // Throws if no transaction has been selected or restored yet, because transactionItem is
        // lateinit.
        bundle.putParcelable(EXTRA_TRANSACTION_ITEM, transactionItem)
        return bundle
    }

    /**
     * Shows the notes for the [TransactionItem], or hides the notes section if there are none.
     */
    private fun showOrHideTransactionNotes() {
        // Null, empty and whitespace-only notes all hide the section.
        transactionItem.notes.let { notes ->
            if (notes != null && notes.isNotBlank()) {
                requireView().showNotesSection(notes)
            } else {
                requireView().hideNotesSection()
            }
        }
    }

    /**
     * Instructs the view to update its contents with the new [TransactionItem].
     */
    @VisibleForTesting
    fun setupViewWithSelectedTransactionItem() {
        showOrHideTransactionNotes()
        requireView().updateWithTransactionItem(transactionItem)
    }

    /**
     * This method is used to connect the widget renderable to a physical view, so it needs to be called with a ready
     * context and parent [ViewGroup] which will receive the inflated view.
     *
     * @param renderable [Renderable] for the widget
     * @param viewGroup the parent container for the view hierarchy
     */
    override fun start(renderable: Renderable, viewGroup: ViewGroup) {
        super.start(renderable, viewGroup)
        view = initializeView(
            context!!,
            renderable,
            viewGroup,
            this
        )
    }

    /**
     * Inner class to update the instance of the [TransactionDetailsView] when receiving an instance of [TransactionItem] using
     * the pub/sub mechanism.
     */
    @VisibleForTesting
    inner class SelectedTransactionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The item is assigned first because both setup calls below read transactionItem. A
            // missing payload throws IllegalStateException.
            val payload = checkNotNull(PubSubUtils.getEventPayload(intent, TransactionItem::class.java))
            transactionItem = payload
            setupViewWithSelectedTransactionItem()
            setupViewWithCheckImages()
        }
    }

    companion object {
        private const val TAG = "TransactionDetailWidget"

        @VisibleForTesting
        const val EXTRA_TRANSACTION_ITEM = "extraTransactionItem"

        private const val PREFERENCE_SHOW_CHECK_IMAGE = "showCheckImage"

        @VisibleForTesting
        const val TRANSACTION_ADDITION_PRODUCT_KEY = "selectedProduct"
    }
}
