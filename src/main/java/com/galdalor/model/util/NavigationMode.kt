/*
 * Declares four navigation modes, UNDEFINED among them.
 */
package com.galdalor.model.util

enum class NavigationMode {
    MODAL, PUSH, BOTTOMSHEET, UNDEFINED
}
