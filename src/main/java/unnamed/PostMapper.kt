/*
 * Converts network post payloads into stored Post entities together with their child rows. toPost
 * fills the Post factory with flattened, null-defaulted fields, then recurses into any referenced
 * post and attaches comments, documents, poll options, media and emoji reactions. The other three
 * mappers build those child rows and can also be called on their own. Context values such as
 * inProfile and hashTag are passed down into the children so their rows carry the same grouping as
 * the parent.
 */
package unnamed

import com.cyvovel.application.App
import com.cyvovel.model.entity.post.NetworkFile
import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.model.entity.post.NetworkPostMedia
import com.cyvovel.model.entity.poll.NetworkPollOption
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.sqlite.model.Document
import com.cyvovel.sqlite.model.PollOption
import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia
import com.cyvovel.sqlite.model.PostMediaType

object PostMapper {
    /**
     * JvmOverloads generates Java overloads for the trailing defaults. The factory arguments are
     * positional, so their order must match its parameter list; absent nested objects collapse to
     * empty strings, zero or false, so a missing permissions block makes every permission flag
     * false.
     */
    @JvmStatic
    @JvmOverloads
    fun toPost(
        networkPost: NetworkPost,
        inProfile: Boolean = false,
        hashTag: String = "",
        postItemId: String? = null,
        isNsfw: Boolean = false,
        isPendingShare: Boolean = false,
        isRefpost: Boolean = false,
        isEmojified: Boolean = false,
        isFeatureShare: Boolean = false
    ): Post {
        // Reads the first four emoji slots; a null emojis block skips reactions entirely, and null
        // slots are dropped further down.
        val emojis = networkPost.emojis
        val emojiData = if (emojis != null) arrayOf(
            emojis.getEmoji(0),
            emojis.getEmoji(1),
            emojis.getEmoji(2),
            emojis.getEmoji(3)
        ) else null

        // Counts media that carry a photo; with null media this is 0, so photosCount > 0 below
        // yields false.
        val photosCount = networkPost.medias?.count { it.photo != null } ?: 0

        // An event id, when present, overrides the postItemId argument, and its presence alone
        // sets the event flag; the ownership flag compares the post's userId with the cached
        // current user's id. Each of the two link flags is true only for a non-empty url or
        // thumbnail link.
        val newPost = Post.FACTORY.factory.create(
            networkPost.postItemId,
            networkPost.wrapperId,
            networkPost.threadId,
            networkPost.localCreatedAt,
            networkPost.`public`,
            networkPost.groupId ?: "",
            networkPost.groupName,
            networkPost.groupColor,
            networkPost.eventInfo?.id ?: postItemId,
            networkPost.pageId,
            networkPost.pageIsVerified,
            networkPost.pageName,
            networkPost.postedByPage,
            networkPost.eventInfo?.id != null,
            networkPost.userId ?: "",
            networkPost.userName ?: "",
            networkPost.userAvatar,
            networkPost.isNSFWAvatar,
            isNsfw,
            networkPost.pending,
            isPendingShare,
            networkPost.permissions?.remove ?: false,
            networkPost.permissions?.edit ?: false,
            networkPost.userId == UserInfoCache.getUserInfo()?.id,
            networkPost.createdAt,
            networkPost.editedAt,
            networkPost.text,
            networkPost.link?.url,
            networkPost.link?.title,
            networkPost.link?.description,
            networkPost.link?.thumbnailLink,
            networkPost.link?.thumbnailSize?.width ?: 0,
            networkPost.link?.thumbnailSize?.height ?: 0,
            !networkPost.link?.url.isNullOrEmpty(),
            !networkPost.link?.thumbnailLink.isNullOrEmpty(),
            photosCount > 0,
            isEmojified,
            networkPost.album,
            networkPost.featured,
            networkPost.permissions?.reshare ?: false,
            networkPost.permissions?.repost ?: false,
            networkPost.permissions?.comment ?: false,
            networkPost.permissions?.canFeature ?: false,
            networkPost.permissions?.canEmojify ?: false,
            networkPost.permissions?.download ?: false,
            networkPost.follows,
            isRefpost,
            false,
            networkPost.comments?.total ?: 0,
            networkPost.mediasCount,
            networkPost.sharesCount,
            networkPost.albumPreview?.name,
            networkPost.albumPreview?.count ?: 0,
            networkPost.albumPreview?.image?._links?.img?.href,
            networkPost.eventInfo?.name,
            networkPost.eventInfo?.description,
            networkPost.eventInfo?.location,
            networkPost.eventInfo?.imageUrl,
            networkPost.eventInfo?.timeLabel,
            networkPost.eventInfo?.participationType,
            networkPost.eventInfo?.allDay ?: false,
            networkPost.eventInfo?.isPrivate == true,
            networkPost.eventInfo?.startDate ?: 0,
            networkPost.eventInfo?.endDate ?: 0,
            networkPost.poll?.question,
            networkPost.poll?.closed ?: false,
            networkPost.poll?.voted ?: false,
            networkPost.poll?.containsImageOptions ?: false,
            false,
            networkPost.poll?.ends ?: 0,
            networkPost.poll?.votes ?: 0,
            networkPost.stickerPackage,
            networkPost.stickerId,
            networkPost.refPost?.postItemId,
            networkPost.refRemoved,
            inProfile,
            hashTag,
            isFeatureShare
        ) as Post

        // A referenced post is mapped recursively with the same inProfile and hashTag but with
        // isFeatureShare forced to true; its other options fall back to defaults, and nesting
        // follows the refPost chain to its end.
        newPost.resharedPost = networkPost.refPost?.let {
            toPost(it, inProfile, hashTag, isFeatureShare = true)
        }

        // Each network comment is mutated in place to copy the parent's refpost, profile, hashtag
        // and page context before CommentMapper converts it.
        networkPost.comments?.feed?.let {
            newPost.comments.addAll(
                it.map { comment ->
                    comment.apply {
                        this.isRefpost = newPost.isRefpost()
                        this.inProfile = newPost.inProfile()
                        this.hashTag = newPost.hashTag()
                        this.pageId = newPost.pageId()
                    }
                    CommentMapper.fromNetwork(comment)
                }
            )
        }

        // Documents are keyed by the network postItemId and take the caller's profile, hashtag and
        // feature-share values.
        networkPost.files?.let {
            newPost.files.addAll(
                it.map { doc ->
                    fileToDocument(doc, networkPost.postItemId, inProfile, hashTag, isFeatureShare)
                }
            )
        }

        // Options receive inProfile and hashTag first because pollOptionToEntity reads those
        // values from the option itself rather than from parameters.
        networkPost.poll?.let {
            newPost.pollOptions.addAll(
                it.options.map { option ->
                    option.apply {
                        this.inProfile = newPost.inProfile()
                        this.hashTag = newPost.hashTag()
                    }
                    pollOptionToEntity(option, networkPost.postItemId, isFeatureShare)
                }
            )
        }

        // only media carrying a photo or a video are stored
        networkPost.medias?.filter { it.photo != null || it.video != null }?.let { medias ->
            newPost.medias.addAll(
                medias.map {
                    // Media rows are keyed by the created post's id.
                    mediaToEntity(it, newPost.id(), newPost.inProfile(), newPost.hashTag(), isFeatureShare)
                }
            )
        }

        if (emojiData != null) {
            // Up to four reactions are added, skipping null slots; each gets the emoji parser
            // provided by the app component.
            newPost.emojicons.addAll(
                emojiData.filterNotNull().map {
                    DisplayEmoji.create(
                        it.emoji,
                        it.count,
                        it.reacted,
                        App.component.provideEmojiParser()
                    )
                }
            )
        }

        return newPost
    }

    /**
     * Builds a poll option row for the given post; a null hashTag on the option is stored as an
     * empty string.
     */
    @JvmStatic
    fun pollOptionToEntity(option: NetworkPollOption, postItemId: String, isFeatureShare: Boolean): PollOption = with(option) {
        PollOption.FACTORY.creator.create(
            postItemId,
            this.inProfile,
            this.hashTag ?: "",
            text,
            this.votes,
            imageWidth,
            imageHeight,
            imagePreviewHeight,
            imageUrl,
            imageMime,
            position,
            displayingPosition,
            selected,
            isFeatureShare
        ) as PollOption
    }

    /**
     * Builds a document row; the web view link prefers the Google field and falls back to the
     * _links entry when that is null.
     */
    @JvmStatic
    fun fileToDocument(file: NetworkFile, postItemId: String, inProfile: Boolean, hashTag: String, isFeatureShare: Boolean): Document = with(file) {
        Document.FACTORY.creator.create(
            id,
            fileName,
            inProfile,
            hashTag,
            postItemId,
            fileType,
            stringSize,
            getUrl(),
            google?.webViewLink ?: _links.webViewLink.href,
            length,
            mime,
            getFormattedDuration(),
            isFeatureShare
        ) as Document
    }

    @JvmStatic
    fun mediaToEntity(media: NetworkPostMedia, postItemId: String, inProfile: Boolean, hashTag: String, isFeatureShare: Boolean): PostMedia = with(media) {
        // Video wins over photo, so media holding both becomes VIDEO; holding neither gives
        // UNSUPPORTED, which toPost never passes in because it filters such media out.
        val type = when {
            video != null -> PostMediaType.VIDEO
            photo != null -> PostMediaType.PHOTO
            else -> PostMediaType.UNSUPPORTED
        }
        // Both the parent postItemId argument and the media's own postItemId are stored;
        // resolutions are joined with semicolons, so ["360p", "720p"] becomes "360p;720p" and null
        // becomes empty, while missing photo sizes become 0.
        PostMedia.FACTORY.creator.create(
            inProfile,
            hashTag,
            postItemId,
            mediaId ?: "",
            type,
            this.postItemId,
            photo?.size?.width ?: 0,
            photo?.size?.height ?: 0,
            photo?.mime,
            photo?._links?.img?.href,
            video?.name,
            video?._links?.linkTemplate?.href,
            video?.availableResolutions?.joinToString(";") ?: "",
            false,
            isFeatureShare
        ) as PostMedia
    }
}
