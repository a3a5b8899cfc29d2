@file:JvmName("SavingsCommonKt")

package com.seldenex.androidtermdeposit.common

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import com.galdalor.androidsavingsaccount.common.viewBinding as savingsViewBinding

/*
 * The term deposit journey shares these with the savings account journey (same classes, same
 * behaviour): the coroutine dispatchers, the mapper contract, the one-shot event and the
 * fragment view-binding delegate.
 */
typealias Dispatchers = com.galdalor.androidsavingsaccount.common.Dispatchers
typealias DispatcherProvider = com.galdalor.androidsavingsaccount.common.DispatcherProvider
typealias Mapper<I, O> = com.galdalor.androidsavingsaccount.common.Mapper<I, O>
typealias SingleEvent<T> = com.galdalor.androidsavingsaccount.common.SingleEvent<T>

fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    savingsViewBinding(bind)
