/*
 * Supplies the journey's currency choices, which hold only EUR.
 */
@file:JvmName("DataGeneratorKt")

package com.galdalor.androidsavingsaccount.common

private val currencies: ArrayList<String> = arrayListOf("EUR")

/**
 * Returns the same list instance on every call.
 */
fun getCurrencies(): ArrayList<String> = currencies
