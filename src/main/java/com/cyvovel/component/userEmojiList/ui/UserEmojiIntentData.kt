/*
 * Carries the screen's inputs: which item's reactions to show, the emoji and their counts, the
 * group, and optional weak references to the views the bottom sheet highlights, so these views are
 * not kept alive.
 */
package com.cyvovel.component.userEmojiList.ui

import android.view.View
import com.cyvovel.model.entity.group.Group
import java.lang.ref.WeakReference

data class UserEmojiIntentData(
	val postId : String?,
	val chatMessageId : String?,
	val answerId : String?,
	val eventId : String?,
	val chatThreadId : String?,
	val group : Group,
	val emojicons : ArrayList<String>,
	val emojicounts : ArrayList<Int>,
	val currentEmojicon : String?,
	val pageAdminContext : EmojiContext?,
	val rootView: WeakReference<View>?,
	val highlightView: WeakReference<View>?
)
