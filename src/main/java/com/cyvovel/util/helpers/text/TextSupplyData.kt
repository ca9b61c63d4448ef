package com.cyvovel.util.helpers.text

import com.cyvovel.ui.component.tagsMentions.view.PostKind
import unnamed.PostFeedLoader

/**
 * Defaulted parameters sit between required ones, so Kotlin callers pass the later ones by name,
 * as defaultInstance does.
 */
class TextSupplyData @JvmOverloads constructor(
        private val groupId: String?,
        private val processHashTags: Boolean = true,
        private val color: Int,
        private val groupsFeed: Boolean = false,
        private val pagesFeed: Boolean = false,
        private val publishTarget: PostKind,
        private var hashTagContextId: String?,
        private var hashTagContext: PostFeedLoader.FeedSource?
) {
    fun getColor(): Int {
        return color
    }

    fun getGroupId(): String? {
        return groupId
    }

    fun getHashTagContext(): PostFeedLoader.FeedSource? {
        return hashTagContext
    }

    fun getHashTagContextId(): String? {
        return hashTagContextId
    }

    fun getProcessHashTags(): Boolean {
        return processHashTags
    }


    fun getPublishTarget(): PostKind {
        return publishTarget
    }

    /**
     * Only the hash-tag context id and source can change after construction.
     */
    fun setHashTagContextId(hashTagContextId: String?) {
        this.hashTagContextId = hashTagContextId
    }

    fun setHashTagContext(hashTagContext: PostFeedLoader.FeedSource?) {
        this.hashTagContext = hashTagContext
    }

    /**
     * Compares all eight fields, including the two that the setters change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSupplyData) return false

        if (groupId != other.groupId) return false
        if (processHashTags != other.processHashTags) return false
        if (color != other.color) return false
        if (groupsFeed != other.groupsFeed) return false
        if (pagesFeed != other.pagesFeed) return false
        if (publishTarget != other.publishTarget) return false
        if (hashTagContextId != other.hashTagContextId) return false
        if (hashTagContext != other.hashTagContext) return false

        return true
    }

    /**
     * Uses the same 31-multiplier scheme as a data class, with booleans as 1 or 0 and null as 0.
     * The setters change hashed fields, so calling them on an instance stored in a hash set or as
     * a map key leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        var result = groupId?.hashCode() ?: 0
        result = 31 * result + (if (processHashTags) 1 else 0)
        result = 31 * result + color
        result = 31 * result + (if (groupsFeed) 1 else 0)
        result = 31 * result + (if (pagesFeed) 1 else 0)
        result = 31 * result + publishTarget.hashCode()
        result = 31 * result + (hashTagContextId?.hashCode() ?: 0)
        result = 31 * result + (hashTagContext?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextSupplyData(groupId=$groupId, processHashTags=$processHashTags, color=$color, groupsFeed=$groupsFeed, pagesFeed=$pagesFeed, publishTarget=$publishTarget, hashTagContextId=$hashTagContextId, hashTagContext=$hashTagContext)"
    }

    companion object {

        /**
         * Positional arguments give groupId null, processHashTags false and color 0; the feed
         * flags take their false defaults.
         */
        private val defaultInstance = TextSupplyData(null,
                false, 0, publishTarget = PostKind.NONE, hashTagContextId = null, hashTagContext = null)
    }

    /**
     * publishTarget is fixed at construction. groupsFeed and pagesFeed have no setters, so every
     * built instance has both false.
     */
    class Builder(private val publishTarget: PostKind) {
        private var groupId: String? = null
        /**
         * Hash tags are processed unless withProcessHashTags(false) is called, matching the
         * constructor default.
         */
        private var processHashTags: Boolean = true
        private var color: Int = 0
        private var groupsFeed: Boolean = false
        private var pagesFeed: Boolean = false

        fun build(): TextSupplyData {
            // The hash-tag context id and source start null and can be set later through the
            // instance's setters.
            return TextSupplyData(groupId,
                    processHashTags,
                    color,
                    groupsFeed,
                    pagesFeed,
                    publishTarget,
                    null, null)
        }

        fun withGroupId(groupId: String?): Builder {
            this.groupId = groupId
            return this
        }

        fun withProcessHashTags(processHashTags: Boolean): Builder {
            this.processHashTags = processHashTags
            return this
        }

        fun withColor(color: Int): Builder {
            this.color = color
            return this
        }
    }
}
