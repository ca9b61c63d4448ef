/*
 * Immutable row for one status field: ids, text, optional emoji key and editability.
 */
package com.cyvovel.component.profile

import unnamed.EmojiKey

data class StatusModel(
        val id:Int,
        val resId:Int,
        val value:String,
        val key:EmojiKey?,
        val editable:Boolean)
