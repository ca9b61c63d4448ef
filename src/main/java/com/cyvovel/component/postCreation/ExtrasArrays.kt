package com.cyvovel.component.postCreation

import unnamed.Extras

/**
 * Array values of the posting extras, under the names the post builders use.
 */
fun Extras.putArray(key: String, value: Array<out String?>) = putStringArray(key, value)

fun Extras.putArray(key: String, value: IntArray) = putIntArray(key, value)
