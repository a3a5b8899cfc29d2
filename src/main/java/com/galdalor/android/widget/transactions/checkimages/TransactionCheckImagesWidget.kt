/*
 * Displays check images for a transaction. start inflates the view through initializeView, with
 * this widget as its contract. The default event map subscribes a CheckImageReceiver to the
 * check-images open action, and that receiver pushes each received payload into the view.
 */
package com.galdalor.android.widget.transactions.checkimages

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.VisibleForTesting

import com.galdalor.android.common.utils.widget.BaseWidget
import com.galdalor.android.common.utils.widget.EventObserver
import com.galdalor.android.extension.BackbaseInstance
import com.galdalor.android.extension.requireView
import com.galdalor.android.model.Renderable
import com.galdalor.android.rendering.android.NativeContract
import com.galdalor.android.widget.transactions.checkimages.contract.TransactionCheckImagesView

class TransactionCheckImagesWidget(context: Context) : BaseWidget<TransactionCheckImagesView>(
    BackbaseInstance.require()
), NativeContract {

    init {
        this.context = context
    }

    @VisibleForTesting
    private var transactionFiltersReceiver: CheckImageReceiver? = null

    /**
     * Reads the view through requireView, so this relies on start having assigned the view
     * beforehand.
     */
    override fun initDefaultEventMap() {
        val view: TransactionCheckImagesView = requireView()
        val receiver = CheckImageReceiver(view)
        transactionFiltersReceiver = receiver
        addEvent(EventObserver("bb.action.transaction-check-images.open", receiver))
    }

    override fun start(renderable: Renderable, viewGroup: ViewGroup) {
        // The view is set before super.start runs, so base-class work started from there already
        // finds it.
        view = initializeView(
            context!!,
            renderable,
            viewGroup,
            this
        )
        super.start(renderable, viewGroup)
    }
}
