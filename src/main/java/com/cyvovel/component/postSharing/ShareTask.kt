/*
 * Performs one share off the main thread and returns a (success, noNetwork) pair. It uploads the
 * presenter's voice file if one is set and finds or creates a chat thread for the selected users.
 * It then asks SharePostBuilder to share the post to the chosen target. When the response holds
 * valid data, it stores the returned post locally after adjusting the post's group and author
 * fields.
 */
package com.cyvovel.component.postSharing

import com.cyvovel.model.entity.AttachmentResponse
import com.cyvovel.network.imageLoading.ImageCategory
import unnamed.ApiResponse
import unnamed.ChatThreadActions
import unnamed.PostMapper
import unnamed.SharePostBuilder
import java.util.concurrent.Callable

internal class ShareTask(private val presenter: SharePresenter, private val text: String, private val notifyFeed: Boolean)
    : Callable<Pair<Boolean, Boolean>> {

    override fun call(): Pair<Boolean, Boolean> {
        var voiceAttachment: ApiResponse<AttachmentResponse>? = null
        val filePath = presenter.filePath
        if (filePath != null) {
            voiceAttachment = presenter.uploader.uploadVoice(filePath, ImageCategory.POST, presenter.postTag)
            // A null upload response does not stop the share; the post is sent without an audio
            // id.
            if (voiceAttachment != null && !voiceAttachment.hasValidData()) {
                return Pair(false, voiceAttachment.isNoNetwork)
            }
        }

        var threadId: String? = null
        presenter.selectedUsers?.let { selectedUsers ->
            if (!selectedUsers.isEmpty()) {
                val userIds = selectedUsers.map { it.userId }
                ChatThreadActions.findOrCreateChatThread(userIds).let { chatThread ->
                    if (chatThread != null) {
                        threadId = chatThread.id()
                    } else {
                        return Pair(false, false)
                    }
                }
            }
        }

        val postData = presenter.let {
            SharePostBuilder.sharePost(postId = it.post.id(), groupOfPost = it.post.groupId(), postPageId = it.post.pageId(),
                groupShareTo = it.group?._id() ?: "contacts", eventId = it.eventId, targetPageId = it.page?.id(),
                chatThreadId = threadId,
                audioId = voiceAttachment?.data?.resourceId, text = it.appendGiphyLink(text),
                isPublic = notifyFeed)
        }
        if (postData.hasValidData()) {
            val post = postData.data.post
            post.localCreatedAt = post.createdAt

            presenter.page?.let {
                post.userName = it.name() ?: ""
                post.userAvatar = it.profilePhotoUrl() ?: ""
            }

            // Later assignments win: first the picked group's id, then the event's groupId, then
            // "privacymail" for a non-empty user selection.
            presenter.group?.let {
                post.groupId = it._id()
            }

            presenter.groupId?.let {
                post.groupId = it
            }

            presenter.selectedUsers?.let {
                if (it.isNotEmpty()) {
                    post.groupId = "privacymail"
                }
            }

            val mapToPost = PostMapper.toPost(post)
            presenter.postDataSource.insertPosts(listOf(mapToPost))
        }

        // noNetwork only matters when success is false; ShareResultConsumer checks the first value
        // before the second.
        return Pair(postData.hasValidData(), postData.isNoNetwork)
    }

}
