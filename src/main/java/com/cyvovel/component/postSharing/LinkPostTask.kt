/*
 * Builds an extras bundle for a link post from the presenter's state and, when run as an RxJava
 * Action, hands it to the posting machinery. One destination is chosen in priority order: group,
 * event, page, selected users, then the home feed. Link fields, audio path, avatar and user name
 * follow, and the bundle becomes PostingData. Posts not sent to selected users are written to the
 * local post store before submission, and the feed is notified.
 */
package com.cyvovel.component.postSharing

import com.evernote.android.job.JobRequest
import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.component.postCreation.PostType
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.session.UserInfoCache
import java.util.UUID
import io.reactivex.functions.Action
import unnamed.Extras
import unnamed.PostingData
import unnamed.PostingJob
import unnamed.put

internal class LinkPostTask(private val state: SharePresenter,
                            private val postText: String,
                            private val publicPost: Boolean) : Action {
    override fun run() {
        Extras().apply {
            put("text", state.appendGiphyLink(postText))
            put("public_post", publicPost)

            // Only the first matching branch runs, so a set group wins over everything else; for
            // example, a group plus two selected users yields the group's id and no user_ids.
            when {
                state.group != null -> {
                    put("groupId", state.group!!._id())
                    putStringArray("groupIds", arrayOf(state.group!!._id()))
                }
                state.eventId != null -> {
                    put("eventId", state.eventId)
                    put("groupId", state.groupId)
                    putStringArray("eventIds", arrayOf(state.eventId))
                }
                state.page != null -> {
                    put("groupId", "contacts")
                    put("pageId", state.page!!.id())
                }
                state.selectedUsers?.isNotEmpty() == true -> {
                    put("totalReceivers", state.selectedUsers!!.size)
                    put("groupId", "privacymail")
                    val userIds = state.selectedUsers!!.map { it.userId }.toTypedArray()
                    putStringArray("user_ids", userIds)
                }
                else -> {
                    put("groupId", "contacts")
                    put("post_to_home", true)
                }
            }

            // Each run makes a fresh random id, which names both the post and the tag of any
            // scheduled job.
            val id = UUID.randomUUID().toString()
            put("id", id)
            put("type", PostType.LINK.ordinal)
            put("link_url", state.post.linkUrl())
            put("link_title", state.post.linkTitle())
            put("link_thumbnail", state.post.linkThumbnail())
            put("link_description", state.post.linkDescription())
            put("audio_file_path", state.filePath)
            put("avatar",
                state.page?.profilePhotoUrl()
                    ?: state.group?.userGroupAvatar
                    ?: ContactsGroup.getInstance().userGroupAvatar
            )
            put("userName", state.page?.name() ?: UserInfoCache.getUserInfo()?.name ?: "")

            val post = PostingData.fromBundle(this)

            // Only the selected-users branch sets user_ids, so those posts skip the local insert
            // and the feed broadcast.
            if (!containsKey("user_ids")) {
                App.component.providePostDataSource().insertPosts(post.toPostList())
                Broadcasts.broadcastFeedUpdated()
            }

            // Posts with audio, or those that could not be submitted right away, go through a scheduled job
            if (post.audioPath != null || !PostingJob.submitPost(post, this)) {
                JobRequest.Builder(PostingJob.tagFor(id))
                    .setExtras(this)
                    .startNow()
                    .build()
                    .schedule()
            }
        }
    }
}
