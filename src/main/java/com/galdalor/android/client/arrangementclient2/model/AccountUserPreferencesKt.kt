/*
 * Runs initializer on a new Builder, then calls build(). Leaving arrangementId unset throws
 * NullPointerException.
 */
package com.galdalor.android.client.arrangementclient2.model

@JvmSynthetic
public inline fun AccountUserPreferences(initializer: AccountUserPreferences.Builder.() -> Unit): AccountUserPreferences
		= AccountUserPreferences.Builder().apply(initializer).build()
