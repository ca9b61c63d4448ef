/*
 * Identifies which post, comment or reply on a page an emoji list belongs to, as a sealed family
 * that can travel in a Parcel. Each subclass writes the page id and then its own id, and its
 * creator reads them back in that same order. Equality and hashing combine both ids and also check
 * the subclass, so a post and a comment with identical ids are not equal. fromEmojiAble picks the
 * subclass from a reaction view's runtime type.
 */
package com.cyvovel.component.userEmojiList.ui

import android.os.Parcel
import android.os.Parcelable
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.Reply
import mewe.emoji.ui.widget.EmojiReactionView

sealed class EmojiContext private constructor(val pageId: String) : Parcelable {

	class PostContext(pageId: String, val postId: String) : EmojiContext(pageId) {

		override fun equals(other: Any?) = when {
			this === other -> true
			other is PostContext -> pageId == other.pageId && postId == other.postId
			else -> false
		}

		/**
		 * Combines the same two ids that equals compares, so equal contexts always hash alike.
		 */
		override fun hashCode() = 31 * pageId.hashCode() + postId.hashCode()

		override fun toString() = "PostContext(pageId=$pageId, postId=$postId)"

		/**
		 * The write order must match createFromParcel: page id first, then post id.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(pageId)
			dest.writeString(postId)
		}

		override fun describeContents() = 0

		class PostContextCreator : Parcelable.Creator<PostContext> {
			/**
			 * Reads in write order; swapping the two reads would swap the page and post ids.
			 */
			override fun createFromParcel(parcel: Parcel) = PostContext(parcel.readString(), parcel.readString())

			override fun newArray(size: Int) = arrayOfNulls<PostContext>(size)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<PostContext> = PostContextCreator()
		}
	}

	class CommentContext(pageId: String, val commentId: String) : EmojiContext(pageId) {

		override fun equals(other: Any?) = when {
			this === other -> true
			other is CommentContext -> pageId == other.pageId && commentId == other.commentId
			else -> false
		}

		override fun hashCode() = 31 * pageId.hashCode() + commentId.hashCode()

		override fun toString() = "CommentContext(pageId=$pageId, commentId=$commentId)"

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(pageId)
			dest.writeString(commentId)
		}

		override fun describeContents() = 0

		class CommentContextCreator : Parcelable.Creator<CommentContext> {
			override fun createFromParcel(parcel: Parcel) = CommentContext(parcel.readString(), parcel.readString())

			override fun newArray(size: Int) = arrayOfNulls<CommentContext>(size)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<CommentContext> = CommentContextCreator()
		}
	}

	class ReplyContext(pageId: String, val replyId: String) : EmojiContext(pageId) {

		override fun equals(other: Any?) = when {
			this === other -> true
			other is ReplyContext -> pageId == other.pageId && replyId == other.replyId
			else -> false
		}

		override fun hashCode() = 31 * pageId.hashCode() + replyId.hashCode()

		override fun toString() = "ReplyContext(pageId=$pageId, replyId=$replyId)"

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(pageId)
			dest.writeString(replyId)
		}

		override fun describeContents() = 0

		class ReplyContextCreator : Parcelable.Creator<ReplyContext> {
			override fun createFromParcel(parcel: Parcel) = ReplyContext(parcel.readString(), parcel.readString())

			override fun newArray(size: Int) = arrayOfNulls<ReplyContext>(size)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<ReplyContext> = ReplyContextCreator()
		}
	}

	companion object {

		/**
		 * Returns null for any reaction view that is not a post, comment or reply; a null pageId
		 * on one of those three throws instead.
		 */
		fun fromEmojiAble(emojiAble: EmojiReactionView) = when (emojiAble) {
			is Post -> PostContext(emojiAble.pageId!!, emojiAble.id)
			is Comment -> CommentContext(emojiAble.pageId!!, emojiAble.id)
			is Reply -> ReplyContext(emojiAble.pageId!!, emojiAble.id)
			else -> null
		}
	}
}
