/*
 * Plain values that the post-creation screen starts from.
 */
package com.cyvovel.component.postCreation

import unnamed.ChatThreadSummary

data class InitialData(
    val color: Int,
    val title: String,
    val singleDestination: Boolean,
    val textFieldData: ChatThreadSummary
)
