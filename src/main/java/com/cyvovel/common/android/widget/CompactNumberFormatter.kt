/*
 * Formats counts compactly: below 1000 as plain digits, otherwise as the leading digits plus K, M
 * or B.
 */
package com.cyvovel.common.android.widget

object CompactNumberFormatter {

    private val suffixes = charArrayOf('K', 'M', 'B')

    // Shortens values of 1000 and above to their leading digits plus a K/M/B suffix, e.g. 1200 -> "1.2K", 15000 -> "15K".
    private fun abbreviate(value: Long): String =
            when {
                value < 1000 -> value.toString()
                else -> {
                    val valueString = value.toString()
                    // For 1234567 (7 chars), magnitude is 2, selecting M, and one leading digit is
                    // kept.
                    val magnitude = (valueString.length - 1) / 3
                    var digits = (valueString.length - 1) % 3 + 1
                    val charYear = CharArray(4)
                    for (i in 0 until digits) {
                        charYear[i] = valueString[i]
                    }
                    // A decimal is added only after a single leading digit with a nonzero second
                    // digit, so 1050 gives "1K".
                    if (digits == 1 && valueString[1] != '0') {
                        charYear[digits++] = '.'
                        charYear[digits++] = valueString[1]
                    }
                    charYear[digits++] = suffixes[magnitude - 1]
                    String(charYear, 0, digits)
                }
            }

    fun format(value: Long): String = abbreviate(value)
}
