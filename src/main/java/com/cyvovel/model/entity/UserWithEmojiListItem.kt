/*
 * Bundles one user's id, name, avatar URL and emoji keys for a list entry; the context is null
 * unless given.
 */
package com.cyvovel.model.entity

import com.cyvovel.component.userEmojiList.ui.EmojiContext
import unnamed.EmojiKey

data class UserWithEmojiListItem(
    val id: String,
    val name: String,
    val avatarUrl: String,
    val emojis: List<EmojiKey>,
    val pageAdminContext: EmojiContext? = null
)
