/*
 * Carries the arguments of a photo stream screen as a Parcelable, read back from the launching
 * intent by ComponentFactory. Three builders fill different subsets and leave the rest null or
 * false: a group feed by event, user or album; a builder taking every field; and a page feed. The
 * Parcel constructor must read in exactly the order writeToParcel writes. Any added field has to
 * be placed at the same position on both sides.
 */
package com.cyvovel.component.photostream

import android.os.Parcel
import android.os.Parcelable
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group

class PhotoStreamBundle : Parcelable {
    val albumName: String?
    val eventId: String?
    val firstItemId: String?
    val group: Group
    val hashTag: String?
    val multiPhotoPostId: String?
    val pageId: String?
    val pageName: String?
    val isPollEnded: Boolean
    val pollOptionsTag: String?
    val pollQuestion: String?
    val postId: String?
    val threadId: String?
    val userId: String?
    val userName: String?
    private val withVideo: Boolean

    /**
     * True only when the all-fields constructor was given singlePost true, or when a parcel
     * carries a nonzero byte for it.
     */
    @get:JvmName("isSinglePost")
    val isSinglePost: Boolean

    @get:JvmName("isUserProfileFeed")
    val isUserProfileFeed: Boolean

    /**
     * Group feed narrowed by event, user or album. Page, thread, post, hashtag, poll and
     * first-item fields are null, and every flag except withVideo is false.
     */
    constructor(group: Group, eventId: String?, userId: String?, userName: String?, albumName: String?, color: Int, withVideo: Boolean) {
        this.group = group
        this.eventId = eventId
        this.albumName = albumName
        this.userId = userId
        this.userName = userName
        firstItemId = null
        hashTag = null
        threadId = null
        postId = null
        pageId = null
        pageName = null
        multiPhotoPostId = null
        isUserProfileFeed = false
        pollOptionsTag = null
        pollQuestion = null
        isPollEnded = false
        isSinglePost = false
        this.withVideo = withVideo
    }

    /**
     * The only builder that can set thread, post, hashtag, poll and profile-feed values; a null
     * group falls back to ContactsGroup.getInstance().
     */
    constructor(group: Group?, eventId: String?, pageId: String?, pageName: String?, firstItemId: String?, hashTag: String?, threadId: String?, userId: String?, userName: String?, userProfileFeed: Boolean, multiPhotoPostId: String?, postId: String?, albumName: String?, pollOptionsTag: String?, pollQuestion: String?, pollEnded: Boolean, withVideo: Boolean, singlePost: Boolean) {
        this.group = group ?: ContactsGroup.getInstance()
        this.eventId = eventId
        this.pageId = pageId
        this.pageName = pageName
        this.firstItemId = firstItemId
        this.hashTag = hashTag
        this.threadId = threadId
        this.userId = userId
        this.userName = userName
        this.postId = postId
        this.multiPhotoPostId = multiPhotoPostId
        isUserProfileFeed = userProfileFeed
        this.albumName = albumName
        this.pollOptionsTag = pollOptionsTag
        this.pollQuestion = pollQuestion
        isPollEnded = pollEnded
        this.withVideo = withVideo
        isSinglePost = singlePost
    }

    /**
     * Page feed: only group, page id and name, and the video flag are set.
     */
    constructor(group: Group, pageId: String?, pageName: String?, withVideo: Boolean) {
        this.group = group
        this.pageId = pageId
        this.pageName = pageName
        this.withVideo = withVideo
        firstItemId = null
        hashTag = null
        threadId = null
        postId = null
        multiPhotoPostId = null
        isUserProfileFeed = false
        userId = null
        userName = null
        albumName = null
        eventId = null
        pollOptionsTag = null
        pollQuestion = null
        isPollEnded = false
        isSinglePost = false
    }

    /**
     * Reads the group, then thirteen strings, then four flag bytes, following write order rather
     * than declaration order. For example, the fourteenth value read is pageId's neighbour
     * sequence ending with albumName, not the first-declared albumName.
     */
    constructor(source: Parcel) {
        // Uses Group's class loader so the concrete Group subclass written into the parcel can be
        // resolved.
        group = source.readParcelable(Group::class.java.classLoader)!!
        eventId = source.readString()
        pageId = source.readString()
        pageName = source.readString()
        firstItemId = source.readString()
        hashTag = source.readString()
        threadId = source.readString()
        userId = source.readString()
        userName = source.readString()
        pollOptionsTag = source.readString()
        pollQuestion = source.readString()
        postId = source.readString()
        multiPhotoPostId = source.readString()
        albumName = source.readString()
        // Any nonzero byte reads as true; writeToParcel stores 1 for true and 0 for false.
        isPollEnded = source.readByte().toInt() != 0
        withVideo = source.readByte().toInt() != 0
        isUserProfileFeed = source.readByte().toInt() != 0
        isSinglePost = source.readByte().toInt() != 0
    }

    /**
     * Needs both a thread id and group.isPrivatePost() returning false. For example, a non-null
     * threadId in a group reporting a private post gives false.
     */
    fun canShowThread(): Boolean {
        return this.threadId != null && !this.group.isPrivatePost()
    }

    /**
     * No file descriptors are written, so the content flags bitmask is empty.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.group, flags)
        dest.writeString(this.eventId)
        dest.writeString(this.pageId)
        dest.writeString(this.pageName)
        dest.writeString(this.firstItemId)
        dest.writeString(this.hashTag)
        dest.writeString(this.threadId)
        dest.writeString(this.userId)
        dest.writeString(this.userName)
        dest.writeString(this.pollOptionsTag)
        dest.writeString(this.pollQuestion)
        dest.writeString(this.postId)
        dest.writeString(this.multiPhotoPostId)
        dest.writeString(this.albumName)
        dest.writeByte((if (this.isPollEnded) 1 else 0).toByte())
        dest.writeByte((if (this.withVideo) 1 else 0).toByte())
        dest.writeByte((if (this.isUserProfileFeed) 1 else 0).toByte())
        dest.writeByte((if (this.isSinglePost) 1 else 0).toByte())
    }

    companion object {
        /**
         * Exposed as a static field because the Android parcel machinery looks up CREATOR on the
         * class to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoStreamBundle> = PhotoStreamBundleCreator()
    }
}
