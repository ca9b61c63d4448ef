/*
 * Turns the user's PostingData into local Post rows with their documents, media and poll options.
 * buildPosts makes one post, plus a mirror copy when there are no event, user or page
 * destinations. createPost builds each copy from the same inputs, and the two differ only by the
 * isMirror flag. Files and media that are already stored are copied through the lazily fetched
 * PostDataSource, while new local files and images are added from paths and URLs with empty ids.
 */
package unnamed

import com.cyvovel.application.App
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Document
import com.cyvovel.sqlite.model.PollOption
import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia
import com.cyvovel.sqlite.model.PostMediaType

class PostBuilder(private val postingData: PostingData) {

    private val postDataSource: PostDataSource by lazy { App.component.providePostDataSource() }

    fun buildPosts(): List<Post> {
        val posts = mutableListOf<Post>()
        posts.add(createPost(false))

        // A mirror post is added only when both destination lists are null or empty and pageId is
        // null; otherwise the list holds just the normal post.
        val eventDestinations = postingData.destinationEventIds
        val userDestinations = postingData.destinationUserIds
        if ((eventDestinations == null || eventDestinations.isEmpty()) &&
            (userDestinations == null || userDestinations.isEmpty()) &&
            postingData.pageId == null
        ) {
            posts.add(createPost(true))
        }

        return posts
    }

    private fun createDocument(fileId: String, isMirror: Boolean): Document? {
        // Returns null when the id has no stored document; the copy keeps the stored fields but
        // takes this post's localId and isMirror.
        return postDataSource.getDocument(fileId)?.let {
            Document.FACTORY.creator.create(
                it.id(),
                it.name(),
                isMirror,
                "",
                postingData.localId,
                it.extension(),
                it.size(),
                it.url(),
                it.webUrl(),
                it.longSize(),
                it.mime(),
                it.duration(),
                false
            ) as Document
        }
    }

    private fun createPost(isMirror: Boolean): Post {
        val documents = mutableListOf<Document>()

        // return@let and return@forEach skip the add, so ids without a stored document are left
        // out silently.
        postingData.audioFileId?.let { documents.add(createDocument(it, isMirror) ?: return@let) }
        postingData.existingFileIds?.forEach { documents.add(createDocument(it, isMirror) ?: return@forEach) }
        postingData.audioPath?.let {
            // Newly recorded audio has no server id yet. Its local path goes where createDocument
            // puts the url, with mime audio/mp4 and the duration read from the file.
            val duration = MediaCacheUtils.getVideoDuration(it)

            documents.add(
                Document.FACTORY.creator.create(
                    "",
                    "",
                    isMirror,
                    "",
                    postingData.localId,
                    "",
                    "",
                    it,
                    null,
                    0L,
                    "audio/mp4",
                    duration,
                    false
                ) as Document
            )
        }
        postingData.documentPath?.let {
            // A picked local document; a missing name, extension or size is written as an empty
            // string.
            documents.add(
                Document.FACTORY.creator.create(
                    "",
                    postingData.documentName ?: "",
                    isMirror,
                    "",
                    postingData.localId,
                    postingData.documentExtension ?: "",
                    postingData.documentSize ?: "",
                    it,
                    "",
                    0,
                    "",
                    null,
                    false
                ) as Document
            )
        }

        val medias = mutableListOf<PostMedia>()

        // Stored media missing from the data source are skipped, and the ones found are copied
        // under this post's localId.
        postingData.existingMediaIds?.forEach { mediumId ->
            postDataSource.getPostMedia(mediumId)?.let { mediaModel ->
                PostMedia.FACTORY.creator.create(
                    isMirror,
                    "",
                    postingData.localId,
                    mediaModel.mediaId(),
                    mediaModel.type(),
                    mediaModel.itemId(),
                    mediaModel.imageWidth(),
                    mediaModel.imageHeight(),
                    mediaModel.mime(),
                    mediaModel.imageUrl(),
                    mediaModel.name(),
                    mediaModel.videoUrlTemplate(),
                    mediaModel.availableVideoResolutions(),
                    false,
                    false
                ) as PostMedia
            }?.let { medias.add(it) }
        }

        // Each new image becomes a PHOTO whose item id is its index, so the third URL gets "2";
        // sizes missing from the width or height arrays default to 0.
        postingData.imageFileUrls?.mapIndexed { index, url ->
            PostMedia.FACTORY.creator.create(
                isMirror,
                "",
                postingData.localId,
                "",
                PostMediaType.PHOTO,
                index.toString(),
                postingData.imageWidthArray?.getOrNull(index) ?: 0,
                postingData.imageHeightArray?.getOrNull(index) ?: 0,
                null,
                url,
                null,
                null,
                "",
                true,
                false
            ) as PostMedia
        }?.let { medias.addAll(it) }

        var hasPollImages = false
        val pollOptions = mutableListOf<PollOption>()
        postingData.pollOptions?.forEachIndexed { index, option ->
            val photoPath = postingData.pollImageFileUrls?.get(index)

            val width = postingData.pollImageWidthArray?.get(index)
            val height = postingData.pollImageHeightArray?.get(index)
            var imageThumbHeight = 0
            // The thumb height keeps the image's aspect ratio at the max_click_area_settings
            // width: a 300 px dimension and a 1200 by 800 image give 300 / 1200 * 800 = 200. Any
            // option with both sizes nonzero sets hasPollImages.
            if (height != null && width != null && width != 0 && height != 0) {
                imageThumbHeight =
                    (App.context.resources.getDimensionPixelSize(R.dimen.max_click_area_settings)
                        .toFloat() / width * height).toInt()
                hasPollImages = true
            }

            // Blank options get a numbered label from index + 1, so the first empty option is
            // labelled 1.
            val name =
                if (option.isEmpty()) App.context.getString(R.string.polls_label_option_number, index + 1)
                else option

            (PollOption.FACTORY.creator.create(
                postingData.localId, isMirror, "",
                name, 0, width ?: 0, height ?: 0, imageThumbHeight, photoPath, "", index, index, false, false
            ) as PollOption).let { pollOptions.add(it) }
        }

        // This is an absolute end time in epoch seconds, so 90 minutes gives now + 5400. Null or 0
        // minutes gives 0.
        val pollDuration = postingData.pollTotalMinutes
            .takeIf { it != null && it != 0 }
            ?.let { System.currentTimeMillis() / 1000 + it * 60 }
            ?: 0L
        val time = System.currentTimeMillis() / 1000
        // groupId must be non-null here or the assertion throws. The same seconds timestamp fills
        // both time positions. The link, link thumbnail and media flags and the media count all
        // come from the data built above.
        return (Post.FACTORY.factory.create(
            postingData.localId,
            null,
            postingData.threadId,
            time,
            postingData.publicPost,
            postingData.groupId!!,
            null,
            0,
            postingData.eventId,
            postingData.pageId,
            postingData.pageIsVerified,
            "",
            true,
            false,
            UserInfoCache.getUserInfo()?.id ?: "",
            postingData.name,
            postingData.avatar,
            false,
            true,
            false,
            true,
            true,
            true,
            true,
            time,
            0,
            postingData.text,
            postingData.linkUrl,
            postingData.linkTitle,
            postingData.linkDescription,
            postingData.linkThumbnailUrl,
            0,
            0,
            postingData.linkUrl != null,
            postingData.linkThumbnailUrl != null,
            medias.isNotEmpty(),
            false,
            postingData.album,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            0,
            medias.size,
            0,
            null,
            0,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            false,
            0,
            0,
            postingData.question,
            false,
            false,
            hasPollImages,
            false,
            pollDuration,
            0,
            null,
            null,
            null,
            false,
            isMirror,
            "",
            false
        ) as Post).apply {
            // The child rows are attached after creation, into the lists the created Post already
            // holds.
            this.files.addAll(documents)
            this.medias.addAll(medias)
            this.pollOptions.addAll(pollOptions)
        }
    }
}
