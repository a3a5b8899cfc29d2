package com.galdalor.android.client.messageclient4.model

/**
 * Runs the initializer on a new Employee.Builder and returns its build() result.
 */
fun Employee(initializer: Employee.Builder.() -> Unit): Employee = Employee.Builder().apply(initializer).build()
