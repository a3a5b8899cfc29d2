/*
 * Picks the suffix for a number's size by finding the largest power-of-thousand threshold not
 * above its magnitude.
 */
package com.galdalor.android.design.amount

import java.util.TreeMap

class AbbreviationSuffixes(
    private val suffix10E3: CharSequence,
    private val suffix10E6: CharSequence,
    private val suffix10E9: CharSequence,
    private val suffix10E12: CharSequence,
    private val suffix10E15: CharSequence,
    private val suffix10E18: CharSequence
) {

    fun getSuffixFor(long: Long): Map.Entry<Long, CharSequence> {
        val map = TreeMap<Long, CharSequence>()
        map[0L] = ""
        map[1_000L] = suffix10E3
        map[1_000_000L] = suffix10E6
        map[1_000_000_000L] = suffix10E9
        map[1_000_000_000_000L] = suffix10E12
        map[1_000_000_000_000_000L] = suffix10E15
        map[1_000_000_000_000_000_000L] = suffix10E18

        // Negating Long.MIN_VALUE overflows back to itself, so it is shifted by one first and
        // still lands on the 10^18 entry.
        return if (long == Long.MIN_VALUE) {
            getSuffixFor(long + 1)
        } else {
            // Uses the absolute value, so 2_500_000 and -2_500_000 both map to key 1_000_000 with
            // suffix10E6.
            val entry = map.floorEntry(if (long < 0) -long else long)
            entry ?: map.firstEntry()!!
        }
    }
}
