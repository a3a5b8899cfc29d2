@file:JvmName("FragmentViewBindingKt")

package com.galdalor.androidsavingsaccount.common

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * `private val binding by viewBinding(XBinding::bind)`: binds the fragment's view on first use and
 * forgets the binding when the view is destroyed, so a later view gets a fresh one.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T> {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            binding?.let { return it }
            val owner = thisRef.viewLifecycleOwner
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
            return bind(thisRef.requireView()).also { binding = it }
        }
    }
