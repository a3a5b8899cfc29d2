/*
 * Builds a Client from a lambda that sets fields on its Builder.
 */
package com.galdalor.android.client.messageclient4.model

public fun Client(initializer: Client.Builder.() -> Unit) = Client.Builder().apply { initializer() }.build()
