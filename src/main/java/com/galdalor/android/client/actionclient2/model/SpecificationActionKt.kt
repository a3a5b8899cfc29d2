/*
 * Builds a SpecificationAction from a lambda that sets Builder fields; build throws if type is
 * left unset.
 */
package com.galdalor.android.client.actionclient2.model

public inline fun SpecificationAction(initializer: SpecificationAction.Builder.() -> Unit): SpecificationAction =
    SpecificationAction.Builder().apply(initializer).build()
