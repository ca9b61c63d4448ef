/*
 * Runs a background job that publishes a locally created post. Attachments are first converted
 * from the job extras, then the post is submitted, and the local pending copy is either replaced
 * with the server's version or deleted. Before publishing, submitPost resolves a chat thread when
 * the post targets users, and after publishing it uses the response to decide whether the job is
 * done or must be rescheduled. Cached media files are removed only once an outcome is final, and
 * feed listeners are notified by broadcast after local posts change. The post data source and the
 * tag prefix are shared through the companion object.
 */
package unnamed

import com.evernote.android.job.Job

import android.app.NotificationManager
import android.content.Context
import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.component.postCreation.PostType
import com.cyvovel.model.entity.PostResponse
import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.pro.R
import java.util.LinkedHashSet
import java.util.Random

class PostingJob(private val attachmentsProvider: ItemConverter) : Job() {

    /**
     * Created on first use from the job's context rather than at construction.
     */
    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /** The job's context, for helpers outside the Job class. */
    internal val jobContext: Context
        get() = context

    /**
     * A true outcome finishes the job, while false asks the scheduler to run it again later.
     */
    override fun onRunJob(params: Job.Params): Job.Result = if (runJob(params)) Job.Result.SUCCESS else Job.Result.RESCHEDULE

    private fun runJob(params: Job.Params): Boolean {
        val postingData = PostingData.fromBundle(params.extras)
        // Attachments are converted before submission, and the result decides whether publishing
        // is attempted at all.
        val uploadAttachmentsRequestResult = attachmentsProvider.convert(params.extras).getConfig()

        return if (!uploadAttachmentsRequestResult.isError) {
            PostingJob.submitPost(postingData, params.extras, uploadAttachmentsRequestResult.attachmentResults, context, notificationManager)
        } else {
            // An attachment failure that cannot be retried drops the pending local post, refreshes
            // the feed and returns true to end the job; a retryable failure returns false, so the
            // job is rescheduled.
            if (uploadAttachmentsRequestResult.isCannotRetry) {
                postDataSource.deletePost(postingData.localId)
                Broadcasts.broadcastFeedUpdated()
            }
            uploadAttachmentsRequestResult.isCannotRetry
        }
    }

    companion object {
        val TAG = PostingJob::class.toString()

        /**
         * Fetched lazily from the app component on first use and shared by every job instance.
         */
        private val postDataSource: PostDataSource by lazy {
            App.component.providePostDataSource()
        }

        @JvmStatic
        fun tagFor(localId: String): String {
            // The per-post tag is the class tag followed directly by the local id, with no
            // separator.
            return TAG + localId
        }

        /**
         * Removes every cached file the post referenced: both image lists, then the audio and
         * document paths; absent lists or paths are skipped.
         */
        private fun deleteFiles(postingData: PostingData) {
            postingData.imageFileUrls?.let { urls ->
                urls.forEach { path -> MediaCacheUtils.deleteFromCache(App.context, path) }
            }
            postingData.pollImageFileUrls?.let { urls ->
                urls.forEach { path -> MediaCacheUtils.deleteFromCache(App.context, path) }
            }
            val audioPath: String? = postingData.audioPath
            if (audioPath != null) {
                MediaCacheUtils.deleteFromCache(App.context, audioPath)
            }
            val documentPath: String? = postingData.documentPath
            if (documentPath != null) {
                MediaCacheUtils.deleteFromCache(App.context, documentPath)
            }
        }

        // Returns false when the post should be retried later.
        fun submitPost(immutablePostingData: PostingData, extras: Extras, uploadedAttachments: Extras = Extras(), context: Context? = null, manager: NotificationManager? = null): Boolean {
            // Held in a var so the data can be reparsed after a new thread id is written into the
            // extras.
            var postingData = immutablePostingData

            val userIds = postingData.destinationUserIds
            if (userIds != null && !userIds.isEmpty()) {
                val postThreadId = postingData.threadId
                // A thread is found or created when there is no thread id or the current one is
                // only local; an existing non-local thread is used as is.
                if (postThreadId == null || postingData.threadIsLocal) {
                    val newThread = ChatThreadActions.findOrCreateChatThread(userIds.asList())
                    if (newThread != null) {
                        if (postingData.threadIsLocal) {
                            // The local thread is closed only once its replacement exists.
                            postThreadId?.let { App.component.provideChatThreadStore().closeThread(it) }
                        }
                        extras.putString("chatThreadId", newThread.id())
                        // Reparsing the extras picks up the new chat thread id for publishing.
                        postingData = PostingData.fromBundle(extras)
                    } else {
                        // No thread could be found or created, so the job is rescheduled without
                        // publishing anything.
                        return false
                    }
                }
            }

            val response = PostPublisher(postingData).publishPost(uploadedAttachments)
            val retry: Boolean
            // A successful video post ends here without changing the local post: its cached files
            // are deleted and, if a manager was given, a sent notification with a random id is
            // shown.
            if (response.isSuccessful && postingData.postType === PostType.VIDEO) {
                deleteFiles(postingData)
                val builder = NotificationBuilder.create(context?.getString(R.string.new_post_text_video_post_sent))
                if (manager != null)
                    manager.notify(Random().nextInt(), builder.build())
                // Here true means the job is finished, even though the variable is named retry.
                retry = true
            } else if (response.hasValidData()) {
                // Without a thread id, the pending local post is replaced by the server's version
                // and the feed refreshed; with one, the local copy is only deleted.
                if (postingData.threadId == null) {
                    replacePendingPosts(postingData.localId, (response.data() as PostResponse).post)
                    Broadcasts.broadcastFeedUpdated()
                } else {
                    postDataSource.deletePost(postingData.localId)
                }
                deleteFiles(postingData)
                retry = true
            } else {
                // Retryable failures keep the local post and cached files so that a later run can
                // send them again.
                if (response.isRetryable) {
                    retry = false
                } else {
                    // On a permanent failure, a storage-limit broadcast is sent if that was the
                    // cause, then the local post and files are removed and the job ends.
                    if (response.isStorageLimitReached) {
                        Broadcasts.broadcastAction("cloudStorageLimitReached")
                    }
                    postDataSource.deletePost(postingData.localId)
                    Broadcasts.broadcastFeedUpdated()
                    deleteFiles(postingData)
                    retry = true
                }
            }
            return retry
        }

        /**
         * Rebuilds each stored row with this local id from the server post, inserts the rebuilt
         * rows, and only then deletes the old local rows.
         */
        private fun replacePendingPosts(localId: String, post: NetworkPost) {
            val existingPendingPost = postDataSource.getPostById(localId)
            // Example: a pending row with local id L gets the server's post item id and
            // timestamps, loses its local flags, and gets permission flags that are false when
            // permissions are null.
            val postBuilders = existingPendingPost
                .map { loc ->
                    var setpinned = loc.toBuilder()
                        .setCreatedAt(post.createdAt)
                        .setLocalCreatedAt(post.createdAt)
                        .setPending(post.pending)
                        .setLocal(false)
                        .setCanFeature(post.permissions?.canFeature == true)
                        .setCanEmojify(post.permissions?.canEmojify == true)
                        .setCanComment(post.permissions?.comment == true)
                        .setCanReshare(post.permissions?.reshare == true)
                        .setCanRepost(post.permissions?.repost == true)
                        .setCanEdit(post.permissions?.edit == true)
                        .setAttachmentHasLocalUrls(false)
                        .setId(post.postItemId)
                        .setAlbumName(post.album)
                    // Each poll option is given the pending row's profile and hashtag values
                    // before it is mapped and keyed to the server post id.
                    post.poll?.let { poll ->
                        setpinned = setpinned
                            .setPollQuestion(poll.question)
                            .setPollClosed(poll.closed)
                            .setPollVoted(poll.voted)
                            .setPollContainsImageOptions(poll.containsImageOptions)
                            .setPollEndDate(poll.ends)
                            .setPollVotes(poll.votes)
                            .setPollOptions(LinkedHashSet(poll.options
                                .map { op ->
                                    op.inProfile = loc.inProfile()
                                    op.hashTag = loc.hashTag()
                                    PostMapper.pollOptionToEntity(op, post.postItemId, loc.isRefpost)
                                }))
                    }
                    // A missing thumbnail size stores 0 for both width and height.
                    post.link?.let { link ->
                        setpinned = setpinned
                            .setLinkUrl(link.url)
                            .setLinkTitle(link.title)
                            .setLinkThumbnail(link.thumbnailLink)
                            .setLinkDescription(link.description)
                            .setLinkThumbnailWidth(link.thumbnailSize?.width ?: 0)
                            .setLinkThumbnailHeight(link.thumbnailSize?.height ?: 0)
                        setpinned = setpinned.setHasLink(true)
                    }
                    post.files?.let { files ->
                        setpinned = setpinned
                            .setFiles(LinkedHashSet(files
                                .map { file ->
                                    PostMapper.fileToDocument(file, post.postItemId, loc.inProfile(), loc.hashTag(), loc.isRefpost)
                                }))
                    }
                    // Has-photo is true if any media has a photo; the media count comes from the
                    // server post, not from the list size.
                    post.medias?.let { medias ->
                        setpinned = setpinned
                            .setHasPhoto(
                                medias.any { media -> media.photo != null })
                            .setMediasCount(post.mediasCount)
                            .setMedias(LinkedHashSet(medias
                                .map { media ->
                                    PostMapper.mediaToEntity(media, post.postItemId, loc.inProfile(), loc.hashTag(), loc.isRefpost)
                                }))
                    }
                    setpinned.build()
                }
            postDataSource.insertPosts(postBuilders)
            // Rows are deleted and the feed refreshed only when matching local rows existed;
            // otherwise nothing is deleted or broadcast.
            if (!existingPendingPost.isEmpty()) {
                postDataSource.deletePost(localId)
                Broadcasts.broadcastFeedUpdated()
            }
        }
    }
}
