/*
 * Composes and sends answers for a post shown in a group, page or feed. On construction it loads
 * the stored post by id and picks the PostSource used to load its details. Attachments, link and
 * hashtag accumulate in one SendingData until buildSendingData finalizes the text. sendAnswer then
 * hands the answer to SaveAnswerTask on the io scheduler under a random id and starts a new
 * SendingData. Subclasses supply the answer type and job extras, and enqueueJobFor schedules the
 * upload job.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import android.text.TextUtils
import com.evernote.android.job.JobRequest
import com.cyvovel.application.App
import com.cyvovel.model.entity.answer.NetworkAnswer
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry
import com.cyvovel.model.entity.post.NetworkPostWithData
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.model.type.ContentFeature
import com.cyvovel.sqlite.model.Page
import com.cyvovel.sqlite.model.Post
import java.util.UUID

abstract class PostComposer(
    private val emojiParser: EmojiParser,
    val postId: String,
    val group: Group,
    val page: Page?,
    val avatarUrl: String?,
    val imageUrl: String?,
    val linkUrl: String?,
    val isPrivate: Boolean,
    protected var isDraft: Boolean,
    val isReply: Boolean,
    protected val isEdit: Boolean,
) : PostsSource {

    protected val postDao: PostDataSource = App.component.providePostDataSource()

    /**
     * Text, attachments and tags of the answer being composed
     */
    private var sendingData = SendingData()

    /**
     * Post details entity
     */
    var post: Post? = null
    var mentionsHelper: FeedItemBuilder
    protected val postLoadingFactory: PostSource

    /**
     * Mutable holder for one answer in progress. Tags collect the content feature types of what
     * was attached.
     */
    class SendingData {
        var text: String? = null
        var hashTag: String? = null
        val tags: ArrayList<String> = ArrayList()
        var image: ImageEntry? = null
        var link: String? = null
    }

    /**
     * The post stays null when no stored post matches postId, and only the first match is kept.
     */
    init {
        val details = postDao.getPostById(postId)
        if (details.isNotEmpty()) {
            post = details[0]
        }
        mentionsHelper = FeedItemBuilder(emojiParser)
        postLoadingFactory = createPostSource()
    }

    /**
     * Order sets priority: with both imageUrl and a page set, for example, the image URL source
     * wins. An empty URL counts as absent.
     */
    private fun createPostSource(): PostSource =
        when {
            imageUrl.isNullOrEmpty().not() -> PrivacyMaintenanceSource(imageUrl!!)
            avatarUrl.isNullOrEmpty().not() -> PostFetcher(avatarUrl, isDraft)
            page != null -> PageFeedSource(page.id())
            group.isContacts -> HomeFeedDataSource()
            else -> PostFeedSource(group._id(), isDraft)
        }

    /**
     * True if any of link, text, image or hashtag is present. Tags alone don't count as content.
     */
    override fun hasContent(sendingData: SendingData): Boolean = sendingData.link.isNullOrEmpty().not() ||
        sendingData.text.isNullOrEmpty().not() || sendingData.image != null || sendingData.hashTag.isNullOrEmpty().not()

    /**
     * A fresh SendingData drops the text, tags, image, hashtag and link of the previous answer.
     */
    override fun resetSendingData() {
        sendingData = SendingData()
        sendingData.link = null
    }

    /**
     * Without a loaded post, isPublicPost is false while canComment is true.
     */
    override fun isPublicPost(): Boolean = post?.publicPost() ?: false

    /**
     * Comments are allowed while no post is loaded.
     */
    override fun canComment(): Boolean = post?.canComment() ?: true

    fun loadPostDetails(): ApiResponse<NetworkPostWithData> = postLoadingFactory.getPostDetails(postId)

    abstract val answerType: NetworkAnswer.AnswerType

    /**
     * Page owners and admins answer with the page photo, others with their group avatar. A null
     * page photo also falls back to the group avatar.
     */
    protected val groupAvatar: String?
        get() {
            var avatar: String? = null
            if (page != null) {
                avatar = when (page.isOwner || page.isAdmin) {
                    true -> page.profilePhotoUrl()
                    false -> group.userGroupAvatar
                }
                if (avatar != null) return avatar
            }

            return group.userGroupAvatar
        }

    /**
     * Uses the page name for page owners or admins and otherwise the cached user's name. It
     * returns an empty string if no name is known.
     */
    protected val userDisplayName: String
        get() {
            var displayName: String? = page?.let {
                when (it.isOwner || it.isAdmin) {
                    true -> it.name()
                    false -> UserInfoCache.getUserInfo()?.name
                }
            }

            if (displayName != null) return displayName

            // Reached with no page, with a page whose name is null, or when a non-admin has no
            // cached name.
            displayName = UserInfoCache.getUserInfo()?.name

            return when (displayName != null) {
                true -> displayName
                false -> ""
            }
        }

    // A post without a wrapper is always accepted; otherwise the feed it belongs to decides
    fun isAcceptedByFeed(): Boolean {
        // A local copy keeps the smart cast valid for the mutable post property.
        val current = post
        if (current != null) {
            val wrapperId: CharSequence? = current.wrapperId()
            if (wrapperId != null && wrapperId.length > 0) {
                // The first matching context wins, in the order page, contacts, private post,
                // group. A wrapped post in none of them gives false.
                if (page != null) {
                    return FeedSettingsApi.isCommentOrderedFor(FeedSettingsApi.FeedSection.PAGE, linkUrl)
                }
                if (group.isContacts) {
                    return FeedSettingsApi.isCommentOrderedFor(FeedSettingsApi.FeedSection.HOME, linkUrl)
                }
                if (group.isPrivatePost) {
                    return FeedSettingsApi.isCommentOrderedFor(FeedSettingsApi.FeedSection.PRIVATE_POST, linkUrl)
                }
                if (group.isGroup) {
                    return FeedSettingsApi.isCommentOrderedFor(FeedSettingsApi.FeedSection.GROUP, linkUrl)
                }
                return false
            }
        }
        return true
    }

    /**
     * Carries the stored post's inProfile flag and hashTag into the mapped post, defaulting to
     * false and an empty string when no post is loaded.
     */
    fun buildPost(postResponse: ApiResponse<NetworkPostWithData>): Post {
        val inProfile = post?.inProfile() ?: false
        val composerType: String = if (post != null) post!!.hashTag() else ""
        return PostMapper.toPost(
            postResponse.data.post,
            inProfile,
            composerType,
            avatarUrl,
            false,
            false,
            false,
            isPrivate,
            isEdit,
        )
    }

    /**
     * Each answer gets a fresh random id. resetSendingData() runs right after subscribing, whatever the
     * save's outcome, and save errors are only logged.
     */
    override fun sendAnswer(answerSendingData: SendingData) {
        val jobId = UUID.randomUUID().toString()
        // The random job id also serves as the answer id passed to buildExtras.
        val extras = buildExtras(jobId, answerSendingData)

        Completable.fromAction(SaveAnswerTask(this, extras, jobId))
            .subscribeOn(Schedulers.io())
            .subscribe({}, Logger::e)

        resetSendingData()
    }

    abstract fun buildExtras(answerId: String, answerSendingData: SendingData?): Extras

    /**
     * The tag is derived from the answer id, and the job is scheduled to start immediately with
     * the given extras.
     */
    private fun enqueueJob(answerId: String, extras: Extras) {
        JobRequest.Builder(AnswerUploadJob.buildTag(answerId))
            .setExtras(extras)
            .startNow()
            .build().schedule()
    }

    /**
     * GIF paths are tagged as GIF and others as photo. An edited image also gets the edited tag,
     * so an edited GIF carries two tags.
     */
    override fun addImage(entry: ImageEntry) {
        sendingData.image = entry
        if (MediaCacheUtils.isGifPath(entry.filePath)) {
            sendingData.tags.add(ContentFeature.MEWE_GIF.type)
        } else {
            sendingData.tags.add(ContentFeature.MEWE_PHOTO.type)
        }
        if (entry.isEdited) {
            sendingData.tags.add(ContentFeature.MEWE_EDITED.type)
        }
    }

    override fun setLink(link: String) {
        sendingData.link = link
    }

    /**
     * A non-empty hashtag also adds the voice tag. A null or empty hashtag keeps whatever hashtag
     * was set before.
     */
    override fun buildSendingData(formattedText: String, hashTag: String?): SendingData {
        sendingData.text = appendText(formattedText, sendingData.link)
        if (!hashTag.isNullOrEmpty()) {
            sendingData.tags.add(ContentFeature.MEWE_VOICE.type)
            sendingData.hashTag = hashTag
        }
        return sendingData
    }

    /**
     * Trims characters at or below the space character from both ends, then appends the link after
     * a space.
     */
    private fun appendText(text: String, link: String?): String {
        var startIndex = 0
        var endIndex = text.length - 1
        var startFound = false
        // Scans from the front to the first visible character, then from the back. For example, "
        // hi " ends with startIndex 2 and endIndex 3, giving "hi".
        while (startIndex <= endIndex) {
            val index = if (startFound) {
                endIndex
            } else {
                startIndex
            }
            val match = text[index] <= ' '
            if (startFound) {
                if (!match) {
                    break
                }
                endIndex--
            } else if (match) {
                startIndex++
            } else {
                startFound = true
            }
        }
        val builder = StringBuilder(text.subSequence(startIndex, endIndex + 1).toString())
        if (link != null) {
            // The check uses the untrimmed text, so text " " with link L gives " L", while empty
            // text gives just L.
            if (!TextUtils.isEmpty(text)) builder.append(' ')

            builder.append(link)
        }
        return builder.toString()
    }

    /**
     * Sets the page id whenever a page is present. Owner name, avatar and verification are copied
     * only for answers posted by the page.
     */
    protected fun applyPageOwner(answer: NetworkAnswer) {
        page?.apply {
            answer.pageId = id()
            if (answer.postedByPage) {
                answer.ownerName = name()
                answer.ownerAvatar = profilePhotoUrl()
                answer.pageIsVerified = isVerified
            }
        }
    }

    companion object {
        /**
         * Static entry point through which other code schedules the private upload job of a given
         * composer.
         */
        @JvmStatic
        fun enqueueJobFor(item: PostComposer, answerId: String, extras: Extras) {
            item.enqueueJob(answerId, extras)
        }
    }
}
