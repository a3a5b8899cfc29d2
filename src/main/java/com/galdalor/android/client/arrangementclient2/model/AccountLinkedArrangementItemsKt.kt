/*
 * Builder-style factory that creates a Builder, runs the initializer lambda on it, then calls
 * build().
 */
package com.galdalor.android.client.arrangementclient2.model

@JvmSynthetic
public inline fun AccountLinkedArrangementItems(initializer: AccountLinkedArrangementItems.Builder.() -> Unit):
		AccountLinkedArrangementItems = AccountLinkedArrangementItems.Builder().apply(initializer).build()
