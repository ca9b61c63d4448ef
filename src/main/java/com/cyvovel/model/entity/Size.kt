/*
 * Holds a width and a height as two integers, compared by value.
 */
package com.cyvovel.model.entity

data class Size(val width: Int, val height: Int)
