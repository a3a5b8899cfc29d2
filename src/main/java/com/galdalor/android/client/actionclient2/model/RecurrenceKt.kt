/*
 * Lets callers build a Recurrence with a lambda that sets Builder properties.
 */
package com.galdalor.android.client.actionclient2.model

public inline fun Recurrence(initializer: Recurrence.Builder.() -> Unit): Recurrence =
    Recurrence.Builder().apply(initializer).build()
