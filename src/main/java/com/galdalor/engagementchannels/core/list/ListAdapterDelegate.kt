package com.galdalor.engagementchannels.core.list

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlinx.android.extensions.LayoutContainer

/**
 * Id resource of the layout to be inflated for this View Holder.
 *
 * One item in [List] must always translate to the same XML layout. If you need
 * to define two different XML layouts for the same item you need to define two instances of
 * [ListAdapterDelegate] with different [isForViewType] functions. There is no way
 * to have a single [ListAdapterDelegate] define what layout resources to inflate
 * conditionally on what type the item in [List] is.
 *
 * @property bind Function on how to bind the View Holder coming from
 * [ListAdapterHolder] for an item from [List]. This function
 * will be invoked only if the item in question is NOT selected.
 *
 * @property selectedBind Function on how to bind View Holder when the item in question is
 * selected.
 *
 * @property areItemsTheSame When there is a new [List] which needs to be resolved with the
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
class ListAdapterDelegate<T : Any> @JvmOverloads constructor(
    val layoutRes: Int,
    val bind: LayoutContainer.(T) -> Unit,
    val areItemsTheSame: (old: Any, new: T) -> Boolean,
    val isForViewType: (Any) -> Boolean,
    val selectedBind: LayoutContainer.(T) -> Unit = {},
    val diffContentsTheSame: (old: Any, new: T) -> Boolean = { old, new -> old == new },
    val createVH: (ViewGroup, Int) -> ListAdapterHolder = { viewGroup, layoutResId ->
        LayoutInflater.from(viewGroup.context).inflate(layoutResId, viewGroup, false)
            .let(::ListAdapterHolder)
    }
) {
    /** Binds an item not selected. */
    internal fun bindUnselected(holder: LayoutContainer, item: Any) {
        @Suppress("UNCHECKED_CAST")
        bind.invoke(holder, item as T)
    }

    /** Binds a selected item: the plain binding, then [selectedBind]. */
    internal fun bindSelected(holder: LayoutContainer, item: Any) {
        @Suppress("UNCHECKED_CAST")
        bind.invoke(holder, item as T)
        selectedBind.invoke(holder, item)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun diffItemsTheSame(old: Any, new: Any): Boolean = areItemsTheSame.invoke(old, new as T)

    @Suppress("UNCHECKED_CAST")
    internal fun diffContentsTheSame(old: Any, new: Any): Boolean = diffContentsTheSame.invoke(old, new as T)
}
