package com.galdalor.android.widget.transactions.core.contract

import com.galdalor.android.client.transactions.dto.TransactionCheckImages
import com.galdalor.android.client.transactions.dto.TransactionItem
import com.galdalor.android.rendering.android.NativeView

/**
 * NativeView portion of the contract between the Transactions Detail Widget and its host native view. The widget implements
 * [TransactionDetailsContract].
 *
 * Each function of this interface should be overridden with methods that update the view accordingly.
 * All these changes should be performed on the Main/UI Thread.
 *
 * @see TransactionDetailsContract
 */
public interface TransactionDetailsView : NativeView<TransactionDetailsContract> {

    /**
     * Updates the view with the given [TransactionItem]
     *
     * @param transactionItem The [TransactionItem] to update the view with.
     */
    public fun updateWithTransactionItem(transactionItem: TransactionItem)

    /**
     * Updates the view with the given [notes].
     *
     * @param notes The notes to display in the view.
     */
    public fun showNotesSection(notes: String)

    /**
     * Updates the view by hiding the notes section.
     */
    public fun hideNotesSection()

    /**
     * Update the view with a nudge indicating that the transaction note deletion is not supported.
     */
    public fun showDeleteNoteNotSupportedError()

    /**
     * Displays a generic error nudge.
     */
    public fun showGenericErrorNudge()

    /**
     * Updates the view with loading state while check images are being loaded.
     */
    public fun showLoadingCheckImages()

    /**
     * Updates the view with the loaded [checkImages]
     *
     * @param checkImages The [TransactionCheckImages] to update the view with.
     */
    public fun updateWithCheckImages(checkImages: TransactionCheckImages)

    /**
     * Updates the view with an error shown when the check images download fails.
     */
    public fun showDownloadCheckImagesError()

    /**
     * Update the view with a nudge indicating that the check images cannot be downloaded.
     */
    public fun showCheckImagesAreNotAvailable()
}
