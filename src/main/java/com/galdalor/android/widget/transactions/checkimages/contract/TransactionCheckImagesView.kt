package com.galdalor.android.widget.transactions.checkimages.contract

import com.galdalor.android.rendering.android.NativeContract
import com.galdalor.android.rendering.android.NativeView
import com.galdalor.android.widget.transactions.core.dto.TransactionCheckImagesInfo

/**
 * Interface to be implemented by all view counterparts of the transaction check images widgets.
 */
interface TransactionCheckImagesView : NativeView<NativeContract> {

    /**
     * Updates the current view instance with the [TransactionCheckImagesInfo] object and shows the
     * check image with the provided information.
     *
     * @param checkImagesInfo currently selected transaction's check details.
     */
    fun updateViewWithCheckImagesInfo(checkImagesInfo: TransactionCheckImagesInfo)
}
