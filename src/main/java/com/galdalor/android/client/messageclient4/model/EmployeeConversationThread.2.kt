package com.galdalor.android.client.messageclient4.model

/**
 * Each call applies the initializer to a fresh Builder and returns what build() produces.
 */
fun EmployeeConversationThread(initializer: EmployeeConversationThread.Builder.() -> Unit): EmployeeConversationThread = EmployeeConversationThread.Builder().apply(initializer).build()
