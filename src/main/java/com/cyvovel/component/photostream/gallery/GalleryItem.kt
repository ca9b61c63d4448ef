/*
 * Holds one immutable gallery entry, and a Builder that collects its values one setter at a time.
 * Callers may call the setters in any order, then call build, which passes every stored value to
 * the constructor. Apart from id, any value left unset keeps the Builder's default: false for
 * flags, 0 or 0.0f for numbers and null for references.
 */
package com.cyvovel.component.photostream.gallery

import com.cyvovel.sqlite.model.Post

/**
 * One gallery entry. A position above 0 drives the page progress, and a non-null pollPostId makes
 * the item votable through votePoll.
 */
class GalleryItem(val id: String, val url: String?, val name: String?, val mimeType: String?,
                  val userName: String?, val groupId: String?, val userId: String?,
                  val text: CharSequence?, val position: Int, val optionPosition: Int,
                  val isGif: Boolean, val isVideo: Boolean, val showActions: Boolean,
                  val canDownload: Boolean, val canVote: Boolean, val empty: Boolean,
                  val aspectRatio: Float, val post: Post?, val pollPostId: String?) {

    /**
     * Mutable holder whose setters return Unit. Calls cannot be chained, so each setter must be
     * its own statement.
     */
    class Builder {
        private var showActions: Boolean = false
        private var empty: Boolean = false
        private var canVote: Boolean = false
        private var canDownload: Boolean = false
        private var aspectRatio: Float = 0.0f
        private var post: Post? = null
        /**
         * Has no default value, so calling build before setId throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var id: String
        private var url: String? = null
        private var name: String? = null
        private var mimeType: String? = null
        private var userName: String? = null
        private var groupId: String? = null
        private var userId: String? = null
        private var text: CharSequence? = null
        /**
         * Defaults to 0, which GalleryPresenter.setSelectedItem treats as having no page position.
         */
        private var position: Int = 0
        private var optionPosition: Int = 0
        private var isGif: Boolean = false
        private var isVideo: Boolean = false
        private var pollPostId: String? = null

        fun setId(itemId: String) {
            this.id = itemId
        }

        fun setMimeType(mimeType: String?) {
            this.mimeType = mimeType
        }

        fun setName(name: String?) {
            this.name = name
        }

        fun setGif(gif: Boolean) {
            this.isGif = gif
        }

        fun setUrl(url: String?) {
            this.url = url
        }

        fun setUserId(userId: String?) {
            this.userId = userId
        }

        fun setUserName(userName: String?) {
            this.userName = userName
        }

        fun setText(text: CharSequence?) {
            this.text = text
        }

        /**
         * The Builder's only getter, which lets a caller read back the user id before build.
         */
        fun getUserId(): String? {
            return this.userId
        }

        fun setEmpty(empty: Boolean) {
            this.empty = empty
        }

        fun setPollPostId(itemId: String?) {
            this.pollPostId = itemId
        }

        fun setShowActions(showActions: Boolean) {
            this.showActions = showActions
        }

        fun setVideo(isVideo: Boolean) {
            this.isVideo = isVideo
        }

        /**
         * This is the value GalleryPresenter.votePoll sends in VoteBody for the selected item.
         */
        fun setOptionPosition(optionPosition: Int) {
            this.optionPosition = optionPosition
        }

        fun setPosition(position: Int) {
            this.position = position
        }

        fun setCanDownload(canDownload: Boolean) {
            this.canDownload = canDownload
        }

        fun setCanVote(canVote: Boolean) {
            this.canVote = canVote
        }

        /**
         * Stored as given with no range check, so zero or negative ratios pass through.
         */
        fun setAspectRatio(aspectRatio: Float) {
            this.aspectRatio = aspectRatio
        }

        fun setPost(post: Post?) {
            this.post = post
        }

        /**
         * Can be called more than once. Each call makes a new GalleryItem from the Builder's
         * values at that moment.
         */
        fun build(): GalleryItem {
            // canDownload is carried over as set on the builder
            return GalleryItem(id, url, name, mimeType, userName, groupId, userId, text, position,
                    optionPosition, isGif, isVideo, showActions, canDownload, canVote,
                    empty, aspectRatio, post, pollPostId)
        }
    }
}
