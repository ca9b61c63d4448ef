/*
 * A post record whose process() fills flat display fields (author id, name, avatar, sticker, group
 * name and color) from nested objects. It first cascades process() to the comments, poll, link,
 * event and referenced post, then copies the nested user, then picks a default group when groupId
 * is blank. setUserDataToPost overrides author fields from a page or a user list. Setting a group
 * through setGroup(Group) before process() keeps the default group from being applied.
 */
package com.cyvovel.model.entity.post

import com.cyvovel.model.entity.NetworkUser
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.group.NetworkGroup
import com.cyvovel.model.entity.group.PrivatePostGroup
import com.cyvovel.model.entity.pages.NetworkPage
import com.cyvovel.model.entity.poll.Poll
import unnamed.AssetUtils
import unnamed.Processor

/**
 * Describes post
 */
data class NetworkPost(
	/**
	 * the id of the post item
	 */
	val postItemId: String,
	/**
	 * all information around the actions that the user can perform on the post
	 */
	val permissions: NetworkPostPermissions?,
	val createdAt: Long, //date of creation
	/**
	 * time of editing
	 */
	val editedAt: Long,
	val eventInfo: Event?,
	val poll: Poll?,
	val emojis: NetworkEmojis?,

	/**
	 * id of the album
	 */
	val album: String?,
	val featured: Boolean = false,
	val follows: Boolean = false,
	val pending: Boolean = false,

	/**
	 * id of the page
	 */
	val pageId: String? = null,
	var pageIsVerified: Boolean = false,
	val postedByPage: Boolean = true,
	var userId: String = "",
	val albumPreview: NetworkAlbum?,
	/**
	 * text content of the post
	 */
	val text: String,
	/**
	 * attachments of the post
	 */
	val files: List<NetworkFile>?,
	val link: NetworkPostLink?,
	val medias: List<NetworkPostMedia>?,
	val mediasCount: Int = 0,
	val stickers: List<NetworkSticker>?,
	val comments: NetworkComments?,
	val no: Int = -1,
	val user: NetworkUser? = null,
	val `public`: Boolean = false,
	val sharesCount: Int = 0,
	val refPost: NetworkPost?,
	val refRemoved: Boolean = false
) : Processor {

	var groupColor: Int = 0
	var groupId: String? = null
	var groupName: String? = null

	var isNSFWAvatar = false
	var localCreatedAt: Long = 0

	var stickerId: String? = null
	var stickerPackage: String? = null
	var threadId: String? = null
	var wrapperId: String? = null
	var pageName = ""

	/**
	 * user name<br></br>
	 * takes the name of the posting user or page
	 * */
	var userName: String? = ""

	var userAvatar = ""

	override fun process() {
		comments?.process()
		poll?.process()
		link?.process()
		eventInfo?.process()
		refPost?.process()

		// For page posts whose user has an empty avatar href, a default page image URL is used
		// instead.
		user?.apply {
			process()
			userId = id
			userName = name
			userAvatar = _links.avatar.href
			isNSFWAvatar = _links.avatar.nsfw

			if (postedByPage && userAvatar.isEmpty()) {
				userAvatar = AssetUtils.defaultPageUrl()
			}
		}

		// Only the first sticker fills the sticker fields; a null or empty list leaves them null.
		stickers?.firstOrNull()?.let {
			stickerPackage = it.packageName
			stickerId = it.id
		}

		// A post with a thread id gets the private-post group, any other post gets the contacts
		// group; that overload sets no groupId.
		if (groupId.isNullOrBlank())
			if (threadId.isNullOrBlank())
				setGroup(ContactsGroup.getInstance())
			else
				setGroup(PrivatePostGroup.getInstance())
	}

	fun setGroup(group: NetworkGroup?) {
		if (group != null) {
			group.process()
			groupName = group.name
			groupColor = group.groupColor
		}
	}

	/**
	 * A page post takes its name, avatar and verified flag from the page and ignores users; a null
	 * page changes nothing.
	 */
	fun setUserDataToPost(page: NetworkPage?, users: List<NetworkUser>?) {
		when {
			postedByPage -> {
				if (page != null) {
					userName = page.name
					pageName = page.name

					val href = page._links.profilePhoto.href
					when {
						href.isEmpty() -> {
							userAvatar = AssetUtils.defaultPageUrl()
						}
						else -> {
							userAvatar = href
							isNSFWAvatar = page._links.profilePhoto.nsfw
						}
					}
					pageIsVerified = page.isVerified
				}
			}
			users != null -> {
				users.firstOrNull { it.id.equals(userId) }?.let {
					userName = it.name
					// For groupId "g1", "group=&" becomes "group=g1&"; with no group or
					// "contacts", the URL is built from id and fingerprint.
					userAvatar = if (!groupId.equals("contacts") && !groupId.isNullOrEmpty()) {
						it._links.avatar.href.replace("group=&", "group=${groupId}&")
					} else {
						AssetUtils.buildAvatarUrl(it.id, it.fingerprint)
					}
					isNSFWAvatar = it._links.avatar.nsfw
				}
			}
		}
	}

	/**
	 * This overload also sets groupId, so process() then skips the default group.
	 */
	fun setGroup(group: Group) {
		groupName = group.name()
		groupColor = group.groupColor()
		groupId = group._id()
	}
}
