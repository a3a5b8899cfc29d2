/*
 * Picks the last matching delegate by item or layout id, and toggles whether a value is in a list.
 */
package com.galdalor.engagementchannels.core.list

/**
 * Later delegates override earlier ones, and no match throws NullPointerException.
 */
internal fun List<ListAdapterDelegate<*>>.find(item: Any): ListAdapterDelegate<*> =
    findLast { it.isForViewType(item) }!!

internal fun List<ListAdapterDelegate<*>>.find(layoutResId: Int): ListAdapterDelegate<*> =
    findLast { it.layoutRes == layoutResId }!!

/**
 * Removes only the first equal element.
 */
internal fun <T> MutableList<T>.addOrRemove(o: T) = if (o in this) remove(o) else add(o)
