package com.cyvovel.component.postCreation

import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import unnamed.Extras
import io.reactivex.functions.Action
import unnamed.PostingData
import unnamed.PostingJob

/**
 * Stores the post locally unless it is a video or goes to users without a chat thread,
 * then sends it unless a text post was taken over by the posting job.
 */
internal class PostTask(private val owner: PostCreationPresenter, private val wallPost: Extras,
                        private val content: String) : Action {
    override fun run() {
        val postingData = PostingData.fromBundle(wallPost)
        if (owner.attachments.getPostType() != PostType.VIDEO) {
            // Only chat-thread posts and posts without user_ids are stored locally; posts with
            // user_ids but no chat thread are not.
            if (wallPost.get("chatThreadId") != null || !wallPost.containsKey("user_ids")) {
                val postArray = postingData.toPostList()
                App.component.providePostDataSource().insertPosts(postArray)
                Broadcasts.broadcastFeedUpdated()
            }
        }
        // Only an audio-free text post may be handed to PostingJob; if submitPost returns false,
        // sendRequest still runs.
        if (owner.attachments.getPostType() != PostType.TEXT || postingData.audioPath != null || !PostingJob.submitPost(postingData, wallPost)) {
            owner.enqueueRequest(content, wallPost)
        }
    }
}
