/*
 * A Stack that runs the given callback after each push or pop; other mutators such as add or clear
 * don't call it.
 */
package com.galdalor.mobilenotifications.presentation.design

import java.util.Stack

internal class ObservableStack<T>(private val onChange: () -> Unit) : Stack<T>() {
    override fun pop(): T {
        val popped = super.pop()
        onChange()

        return popped
    }

    override fun push(item: T): T {
        val pushed = super.push(item)
        onChange()

        return pushed
    }
}
