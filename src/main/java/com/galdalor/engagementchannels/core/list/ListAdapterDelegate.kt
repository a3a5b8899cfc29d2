package com.galdalor.engagementchannels.core.list

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlinx.android.extensions.LayoutContainer

/**
 * Id resource of the layout to be inflated for this View Holder.
 *
 * One item in [List] must always translate to the same XML layout. If you need
 * to define two different XML layouts for the same item you need to define two instances of
 * [ListAdapterDelegate] with different [belongsToItem] functions. There is no way
 * to have a single [ListAdapterDelegate] define what layout resources to inflate
 * conditionally on what type the item in [List] is.
 *
 * @property bindUnselected Function on how to bind the View Holder coming from
 * [ListAdapterHolder] for an item from [List]. This function
 * will be invoked only if the item in question is NOT selected.
 *
 * @property bindSelected Function on how to bind View Holder when the item in question is
 * selected.
 *
 * @property diffItemsTheSame When there is a new [List] which needs to be resolved with the
 * old [List], [diffItemsTheSame] function is used to figure what has been moved around in
 * the [List], what has been added new, what has been removed.
 * Here developer should evaluate if two items are the same based on some (usually
 * unique) attribute.
 *
 * @property diffContentsTheSame If two items in subsequent [List]s are met and one is decided
 * to be identical to the item in the previous [List] (see [diffItemsTheSame]) then
 * [diffContentsTheSame] is invoked to evaluate if those two items are the same in content too.
 * E.g. if both items have unique id 3 (which makes them identical via [diffItemsTheSame]), and
 * yet they differ in other attribute (e.g. selection state) these two items are considered
 * NOT to be the same and be re-binded.
 *
 * @property  createVH  The item in set [List] determines
 * what the layout XML for the View Holder will be. That layout XML ID is [layoutResId].
 * This XML ID is used to inflate the layout version of [ListAdapterHolder] locating it
 * under [ViewGroup].
 */
class ListAdapterDelegate @JvmOverloads constructor(
    val layoutResId: Int,
    val bind: (LayoutContainer, Any) -> Unit,
    val diffItemsTheSame: (old: Any, new: Any) -> Boolean,
    val belongsToItem: (Any) -> Boolean,
    val bindUnselected: (LayoutContainer, Any) -> Unit = bind,
    val bindSelected: (LayoutContainer, Any) -> Unit = bind,
    val diffContentsTheSame: (old: Any, new: Any) -> Boolean = { old, new -> old == new },
    val createVH: (ViewGroup, Int) -> ListAdapterHolder = { viewGroup, layoutResId ->
        LayoutInflater.from(viewGroup.context).inflate(layoutResId, viewGroup, false)
            .let(::ListAdapterHolder)
    }
) {
    // Explicit invoke is required here. A plain call bind(holder, item) would resolve to this
    // member function instead of the lambda property, and would recurse forever.
    internal fun bind(holder: LayoutContainer, item: Any) {
        bind.invoke(holder, item)
    }

    internal fun bindUnselected(holder: LayoutContainer, item: Any) {
        // The shared bind always runs before the state-specific lambda, so the state-specific one
        // can override whatever the shared bind set on the views.
        bind.invoke(holder, item)
        bindUnselected.invoke(holder, item)
    }

    internal fun bindSelected(holder: LayoutContainer, item: Any) {
        // Same order as the unselected path: shared bind first, then bindSelected.
        bind.invoke(holder, item)
        bindSelected.invoke(holder, item)
    }

    // invoke targets the constructor lambda. Without it, the call would resolve back to this
    // function.
    internal fun diffItemsTheSame(old: Any, new: Any): Boolean = diffItemsTheSame.invoke(old, new)

    // The default compares with ==. For classes that do not override equals, that means identity.
    internal fun diffContentsTheSame(old: Any, new: Any): Boolean = diffContentsTheSame.invoke(old, new)
}
