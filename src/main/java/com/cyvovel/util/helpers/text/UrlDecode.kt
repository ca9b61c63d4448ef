package com.cyvovel.util.helpers.text

/**
 * The URL-decoded text, or the text itself when it does not decode.
 */
fun String.urlDecode(): String = TextHelper.urlDecode(this)
