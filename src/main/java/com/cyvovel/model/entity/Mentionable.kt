package com.cyvovel.model.entity

import android.text.Spannable

/**
 * Text that may hold mentions: its raw text, and the spannable with the mentions rendered.
 */
interface Mentionable {
    val text: String?

    fun setSpannable(spannable: Spannable)
}
