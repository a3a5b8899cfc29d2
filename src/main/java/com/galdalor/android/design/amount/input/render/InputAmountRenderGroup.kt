package com.galdalor.android.design.amount.input.render

import com.galdalor.android.design.amount.input.InputAmountView
import java.io.Closeable
import java.util.LinkedList

/**
 * [Closeable] and [Iterable] group of [InputAmountRender]s.
 *
 * [view] - The [InputAmountView] to which the renders will be applied.
 *
 * [renders] - The [InputAmountRender]s to apply to the [InputAmountView].
 */
internal class InputAmountRenderGroup(
    view: InputAmountView,
    @JvmField
    val renders: LinkedList<InputAmountRender> =
        LinkedList(
            listOf(
                PrefixSuffixRender(view),
                HintRender(view),
                KeyboardRender(view),
                TextRender(view),
                TextColorRender(view)
            )
        ),
) : Closeable,
    Iterable<InputAmountRender> by renders {

    private var onClose: (() -> Unit)? = null

    /**
     * Caches one group per view hash code, so repeated lookups for a view reuse the same renders.
     */
    object Holder {
        private val viewGroups = mutableMapOf<Int, InputAmountRenderGroup>()

        fun get(view: InputAmountView): InputAmountRenderGroup {
            // The group is created on the first request for that hash code only.
            val key = view.hashCode()
            return viewGroups.getOrPut(key) {
                InputAmountRenderGroup(view).also { group ->
                    group.onClose = { if (viewGroups[key] === group) viewGroups.remove(key) }
                }
            }
        }
    }

    override fun close() {
        // Closes every render in list order.
        renders.forEach { it.close() }
        onClose?.invoke()
        onClose = null
    }

    /**
     * Returns the first render of type [T].
     */
    inline fun <reified T : InputAmountRender> get(): T = renders.filterIsInstance<T>().first()
}
