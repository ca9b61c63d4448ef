/*
 * Holds every input needed to create a post: fromBundle reads it from an Extras map, and
 * toPostList turns it into Post records through PostBuilder. The media getters choose which stored
 * image URLs apply based on postType. Many fields are arrays, so equals, hashCode and toString are
 * written by hand to compare, hash and print arrays by content rather than by reference. Any field
 * added to the constructor must also be added to fromBundle and to all three of those methods, or
 * two objects that differ in that field will still compare equal and print the same.
 */
package unnamed

import com.cyvovel.component.postCreation.PostType
import com.cyvovel.sqlite.model.Post
import java.util.Arrays

/**
 * All fields are read-only, but the constructor keeps the arrays it is given rather than copies,
 * so changing one of those arrays afterwards changes this object's equality and hash.
 */
class PostingData(
        val localId: String,
        val groupId: String?,
        val eventId: String?,
        val pageId: String?,
        val pageIsVerified: Boolean,
        val totalReceivers: Int?,
        val postType: PostType,
        val text: String,
        val name: String,
        val avatar: String,
        val destinationGroupIds: Array<String>?,
        val destinationEventIds: Array<String>?,
        val threadId: String?,
        val threadIsLocal: Boolean,
        val destinationUserIds: Array<String>?,
        val destinationContacts: Boolean,
        val linkUrl: String?,
        val linkTitle: String?,
        val linkDescription: String?,
        val linkThumbnailUrl: String?,
        val audioPath: String?,
        val videoPath: String?,
        val documentPath: String?,
        val documentName: String?,
        val documentExtension: String?,
        val documentSize: String?,
        val album: String?,
        val imageFileUrls: Array<String>?,
        val imageCaptions: Array<String>?,
        val imageWidthArray: IntArray?,
        val imageHeightArray: IntArray?,
        val question: String?,
        val pollOptions: Array<String>?,
        val pollImageFileUrls: Array<String?>?,
        val pollImageWidthArray: IntArray?,
        val pollImageHeightArray: IntArray?,
        val pollTotalMinutes: Int?,
        val features: Array<String>?,
        val publicPost: Boolean,
        val existingMediaIds: Array<String>?,
        val existingFileIds: Array<String>?,
        val existingAudioItem: String?,
        val audioFileId: String?) {

    // Only a PHOTO post has a single photo: it returns the first image URL, or null when
    // imageFileUrls is null or empty. Every other type returns null even if imageFileUrls is set.
    fun getSinglePhotoUrl(): String? {
        return when (postType) {
            PostType.PHOTO -> imageFileUrls?.firstOrNull()
            else -> null
        }
    }

    // MULTI_PHOTO returns the stored imageFileUrls array itself, not a copy. POLL returns a new
    // array with the null option images dropped, so positions can shift: option images [a, null,
    // b] give [a, b], and b moves from index 2 to index 1. Every other type, PHOTO included,
    // returns null.
    fun getPostImageUrls(): Array<String>? {
        return when (postType) {
            PostType.MULTI_PHOTO -> imageFileUrls
            PostType.POLL -> pollImageFileUrls?.filterNotNull()?.toTypedArray()
            else -> null
        }
    }

    // Creates a new PostBuilder over this object on every call and returns its posts; nothing is
    // cached here.
    fun toPostList(): List<Post> {
        return PostBuilder(this).buildPosts()
    }

    companion object {
        /**
         * Reads each field from extras under a fixed key. Key names mix camelCase and snake_case,
         * and several differ from the field they fill (userName for name, chatThreadId for
         * threadId, link_thumbnail for linkThumbnailUrl, pollQuestion for question), so a sender
         * must use exactly these keys.
         */
        fun fromBundle(extras: Extras): PostingData {
            // id, groupId, type, text, userName, avatar and public_post are cast to non-null
            // types, so a missing key or a value of another type makes the cast throw and no
            // PostingData is built.
            val localId = extras["id"] as String
            val groupId = extras["groupId"] as String
            // Nullable casts turn a missing key into null, but a value of the wrong type under the
            // key still throws.
            val eventId = extras["eventId"] as String?
            val pageId = extras["pageId"] as String?
            val pageIsVerified = extras["pageIsVerified"] as Boolean?
                    ?: false
            // totalReceivers stays null when absent. The ordinal lookup that follows throws if the
            // stored Int is negative or not below PostType.values().size, for example an Int equal
            // to that size.
            val totalReceivers = extras["totalReceivers"] as Int?

            // the post type is stored as its ordinal
            val postType = PostType.values()[extras["type"] as Int]
            val text = extras["text"] as String
            val name = extras["userName"] as String
            val avatar = extras["avatar"] as String
            // Array values must be real String arrays at runtime; a List, or an Object array that
            // happens to hold strings, fails the cast.
            val destinationGroupIds = extras["groupIds"] as Array<String>?
            val destinationEventIds = extras["eventIds"] as Array<String>?
            val threadId = extras["chatThreadId"] as String?
            val threadIsLocal = extras["chat_thread_is_local"] as Boolean?
                    ?: false
            // Unlike the fields around it, destinationContacts is not cast: it comes from
            // getBoolean on post_to_home, called with false.
            val destinationUserIds = extras["user_ids"] as Array<String>?
            val destinationContacts = extras.getBoolean("post_to_home", false)
            // Link, audio, video and document values are all optional, and fromBundle does not
            // check them against postType.
            val linkUrl = extras["link_url"] as String?
            val linkTitle = extras["link_title"] as String?
            val linkDescription = extras["link_description"] as String?
            val linkThumbnail = extras["link_thumbnail"] as String?
            val audioPath = extras["audio_file_path"] as String?
            val videoPath = extras["videoLink"] as String?
            val documentPath = extras["documentFilePath"] as String?
            val documentName = extras["documentFileName"] as String?
            val documentExtension = extras["documentFileExtension"] as String?
            val documentSize = extras["documentFileSize"] as String?
            val album = extras["albumName"] as String?
            @Suppress("UNCHECKED_CAST")
            val imageFileUrls = extras["imageFileUrls"] as Array<String>?
            @Suppress("UNCHECKED_CAST")
            val imageCaptions = extras["imageCaptions"] as Array<String>?
            val imageWidthArray = extras["imageWidthArray"] as IntArray?
            val imageHeightArray = extras["imageHeightArray"] as IntArray?
            val pollQuestion = extras["pollQuestion"] as String?
            val pollOptions = extras["pollOptionsArray"] as Array<String>?
            val pollImageFileUrls = extras["pollOptionsImagesFileUrlsArray"] as Array<String?>?
            val pollImagesWidthArray = extras["pollOptionsImagesWidthArray"] as IntArray?
            val pollImagesHeightArray = extras["pollOptionsImagesHeightArray"] as IntArray?
            val pollTotalMinutes = extras["pollTotalMinutes"] as Int?
            val features = extras["content_features"] as Array<String>?
            val publicPost = extras["public_post"] as Boolean
            // These four keys fill existingMediaIds, existingFileIds, existingAudioItem and
            // audioFileId; the last one comes from existing_audio_id, not from a key named after
            // the field.
            val existingMediaIds = extras["mediaIds"] as Array<String>?
            val existingFileIds = extras["fileIds"] as Array<String>?
            val existingAudioItem = extras["existing_audio_item"] as String?
            val audioFileId = extras["existing_audio_id"] as String?

            return PostingData(
                    localId,
                    groupId,
                    eventId,
                    pageId,
                    pageIsVerified,
                    totalReceivers,
                    postType,
                    text,
                    name,
                    avatar,
                    destinationGroupIds,
                    destinationEventIds,
                    threadId,
                    threadIsLocal,
                    destinationUserIds,
                    destinationContacts,
                    linkUrl,
                    linkTitle,
                    linkDescription,
                    linkThumbnail,
                    audioPath,
                    videoPath,
                    documentPath,
                    documentName,
                    documentExtension,
                    documentSize,
                    album,
                    imageFileUrls,
                    imageCaptions,
                    imageWidthArray,
                    imageHeightArray,
                    pollQuestion,
                    pollOptions,
                    pollImageFileUrls,
                    pollImagesWidthArray,
                    pollImagesHeightArray,
                    pollTotalMinutes,
                    features,
                    publicPost,
                    existingMediaIds,
                    existingFileIds,
                    existingAudioItem,
                    audioFileId)
        }
    }

    // Compares every constructor field in turn and returns false at the first one that differs.
    override fun equals(other: Any?): Boolean {
        // The same instance matches at once, before any field is read.
        if (this === other) return true

        // PostingData is final, so this accepts only PostingData itself; null fails here as well.
        if (other !is PostingData) return false

        // For String? and Int? fields, != calls equals and treats two nulls as equal.
        if (localId != other.localId) return false
        if (groupId != other.groupId) return false
        if (eventId != other.eventId) return false
        if (pageId != other.pageId) return false
        if (pageIsVerified != other.pageIsVerified) return false
        if (totalReceivers != other.totalReceivers) return false
        if (postType != other.postType) return false
        if (text != other.text) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        // Arrays.equals compares length and then elements in order, and treats two null arrays as
        // equal. A plain != on arrays would compare references, so two equal copies would count as
        // different.
        if (!Arrays.equals(destinationGroupIds, other.destinationGroupIds)) return false
        if (!Arrays.equals(destinationEventIds, other.destinationEventIds)) return false
        if (threadId != other.threadId) return false
        if (threadIsLocal != other.threadIsLocal) return false
        if (!Arrays.equals(destinationUserIds, other.destinationUserIds)) return false
        if (destinationContacts != other.destinationContacts) return false
        if (linkUrl != other.linkUrl) return false
        if (linkTitle != other.linkTitle) return false
        if (linkDescription != other.linkDescription) return false
        if (linkThumbnailUrl != other.linkThumbnailUrl) return false
        if (audioPath != other.audioPath) return false
        if (videoPath != other.videoPath) return false
        if (documentPath != other.documentPath) return false
        if (documentName != other.documentName) return false
        if (documentExtension != other.documentExtension) return false
        if (documentSize != other.documentSize) return false
        if (album != other.album) return false
        if (!Arrays.equals(imageFileUrls, other.imageFileUrls)) return false
        if (!Arrays.equals(imageCaptions, other.imageCaptions)) return false
        // The IntArray overload compares the int values, so [100, 200] equals another [100, 200]
        // but not [200, 100].
        if (!Arrays.equals(imageWidthArray, other.imageWidthArray)) return false
        if (!Arrays.equals(imageHeightArray, other.imageHeightArray)) return false
        if (question != other.question) return false
        if (!Arrays.equals(pollOptions, other.pollOptions)) return false
        // A null entry inside the poll image array matches a null entry at the same index in the
        // other array.
        if (!Arrays.equals(pollImageFileUrls, other.pollImageFileUrls)) return false
        if (!Arrays.equals(pollImageWidthArray, other.pollImageWidthArray)) return false
        if (!Arrays.equals(pollImageHeightArray, other.pollImageHeightArray)) return false
        if (pollTotalMinutes != other.pollTotalMinutes) return false
        if (!Arrays.equals(features, other.features)) return false
        if (publicPost != other.publicPost) return false
        if (!Arrays.equals(existingMediaIds, other.existingMediaIds)) return false
        if (!Arrays.equals(existingFileIds, other.existingFileIds)) return false
        if (existingAudioItem != other.existingAudioItem) return false
        if (audioFileId != other.audioFileId) return false

        // Reached only when every field has matched.
        return true
    }

    // Folds each field into result as 31 * result + fieldHash, in the same order as equals, so
    // objects that equals accepts get the same hash. Arrays use contentHashCode to match
    // Arrays.equals, and a null field adds 0.
    override fun hashCode(): Int {
        var result = localId.hashCode()
        // Example: if localId hashes to 7 and groupId is null, result becomes 31 * 7 + 0 = 217.
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + (eventId?.hashCode() ?: 0)
        result = 31 * result + (pageId?.hashCode() ?: 0)
        // A Boolean adds 1 for true and 0 for false.
        result = 31 * result + (if (pageIsVerified) 1 else 0)
        result = 31 * result + (totalReceivers?.hashCode() ?: 0)
        result = 31 * result + postType.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + (destinationGroupIds?.contentHashCode() ?: 0)
        result = 31 * result + (destinationEventIds?.contentHashCode() ?: 0)
        result = 31 * result + (threadId?.hashCode() ?: 0)
        result = 31 * result + (if (threadIsLocal) 1 else 0)
        result = 31 * result + (destinationUserIds?.contentHashCode() ?: 0)
        result = 31 * result + (if (destinationContacts) 1 else 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + (linkTitle?.hashCode() ?: 0)
        result = 31 * result + (linkDescription?.hashCode() ?: 0)
        result = 31 * result + (linkThumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (audioPath?.hashCode() ?: 0)
        result = 31 * result + (videoPath?.hashCode() ?: 0)
        result = 31 * result + (documentPath?.hashCode() ?: 0)
        result = 31 * result + (documentName?.hashCode() ?: 0)
        result = 31 * result + (documentExtension?.hashCode() ?: 0)
        result = 31 * result + (documentSize?.hashCode() ?: 0)
        result = 31 * result + (album?.hashCode() ?: 0)
        result = 31 * result + (imageFileUrls?.contentHashCode() ?: 0)
        result = 31 * result + (imageCaptions?.contentHashCode() ?: 0)
        result = 31 * result + (imageWidthArray?.contentHashCode() ?: 0)
        result = 31 * result + (imageHeightArray?.contentHashCode() ?: 0)
        result = 31 * result + (question?.hashCode() ?: 0)
        result = 31 * result + (pollOptions?.contentHashCode() ?: 0)
        result = 31 * result + (pollImageFileUrls?.contentHashCode() ?: 0)
        result = 31 * result + (pollImageWidthArray?.contentHashCode() ?: 0)
        result = 31 * result + (pollImageHeightArray?.contentHashCode() ?: 0)
        result = 31 * result + (pollTotalMinutes?.hashCode() ?: 0)
        result = 31 * result + (features?.contentHashCode() ?: 0)
        result = 31 * result + (if (publicPost) 1 else 0)
        result = 31 * result + (existingMediaIds?.contentHashCode() ?: 0)
        result = 31 * result + (existingFileIds?.contentHashCode() ?: 0)
        result = 31 * result + (existingAudioItem?.hashCode() ?: 0)
        result = 31 * result + (audioFileId?.hashCode() ?: 0)
        // The multiplications overflow and wrap silently, so the result can be any Int, including
        // a negative one.
        return result
    }

    // Prints arrays by content through contentToString, for example [a, b], and prints null arrays
    // as null, so two equal objects produce the same text.
    override fun toString(): String {
        return "PostingData(localId=$localId, groupId=$groupId, eventId=$eventId, pageId=$pageId, pageIsVerified=$pageIsVerified, totalReceivers=$totalReceivers, postType=$postType, text=$text, name=$name, avatar=$avatar, destinationGroupIds=${destinationGroupIds?.contentToString()}, destinationEventIds=${destinationEventIds?.contentToString()}, threadId=$threadId, threadIsLocal=$threadIsLocal, destinationUserIds=${destinationUserIds?.contentToString()}, destinationContacts=$destinationContacts, linkUrl=$linkUrl, linkTitle=$linkTitle, linkDescription=$linkDescription, linkThumbnailUrl=$linkThumbnailUrl, audioPath=$audioPath, videoPath=$videoPath, documentPath=$documentPath, documentName=$documentName, documentExtension=$documentExtension, documentSize=$documentSize, album=$album, imageFileUrls=${imageFileUrls?.contentToString()}, imageCaptions=${imageCaptions?.contentToString()}, imageWidthArray=${imageWidthArray?.contentToString()}, imageHeightArray=${imageHeightArray?.contentToString()}, question=$question, pollOptions=${pollOptions?.contentToString()}, pollImageFileUrls=${pollImageFileUrls?.contentToString()}, pollImageWidthArray=${pollImageWidthArray?.contentToString()}, pollImageHeightArray=${pollImageHeightArray?.contentToString()}, pollTotalMinutes=$pollTotalMinutes, features=${features?.contentToString()}, publicPost=$publicPost, existingMediaIds=${existingMediaIds?.contentToString()}, existingFileIds=${existingFileIds?.contentToString()}, existingAudioItem=$existingAudioItem, audioFileId=$audioFileId)"
    }
}
