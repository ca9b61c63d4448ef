/*
 * Immutable holder for one hint string, with data-class equality and copy.
 */
package com.cyvovel.model.base

data class HintBody(val hint: String)
