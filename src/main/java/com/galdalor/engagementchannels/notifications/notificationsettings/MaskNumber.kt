/*
 * Hides all but the last four characters of an account number behind dots.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

object MaskNumber {
    private const val maskCharacter = "•"
    private const val unmaskedLength = 4

    internal fun mask(accountNumber: String): String =
        (0 until accountNumber.length - unmaskedLength).let {
            // Example: "12345678" replaces range 0..3, giving "••••5678".
            if (it.last > 0) accountNumber.replaceRange(it, maskCharacter.repeat(it.last + 1)) else accountNumber
        }
}
