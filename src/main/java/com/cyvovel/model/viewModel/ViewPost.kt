/*
 * ViewPost is one row of a list: it carries a ViewType, whichever entity references that row
 * needs, and three sparse stores of booleans, ints and char sequences, each read by the key
 * constants declared in the companion. Rows are built by chaining the with* setters, each of which
 * returns the same instance. Clickable spans made by createClickSpan look up onSpanClickListener
 * when tapped and pass their captured spannable to it. clone produces a new row that shares every
 * reference with the original, including the three sparse stores. The text getter and setSpannable
 * link the row to Mentionable, and each ViewType carries a Category.
 */
package com.cyvovel.model.viewModel

import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.view.View

import com.cyvovel.model.entity.ChatSearchData
import com.cyvovel.model.entity.ChatThreadSearchData
import com.cyvovel.model.entity.Contact
import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.model.entity.LocationLink
import com.cyvovel.model.entity.Mentionable
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.pages.NetworkPage
import com.cyvovel.model.entity.profile.Profile
import com.cyvovel.model.type.SearchType
import com.cyvovel.sqlite.model.Answer
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.sqlite.model.Document
import com.cyvovel.sqlite.model.PollOption
import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia

import unnamed.PlaceholderImage

/**
 * Implements Mentionable through the text getter and setSpannable, and Cloneable through the
 * public clone override.
 */
class ViewPost(viewType: ViewType): Mentionable, Cloneable {

    /**
     * Receives the spannable that was passed to createClickSpan when the span built from it is
     * tapped.
     */
    interface OnSpanClickListener {
        fun onSpanClicked(fullSpannable: Spannable)
    }

    /**
     * The boolean, spannable and int keys form three separate sets of numbers, so the same number
     * can mean different things. For example, 2 is IS_SHOW_TOP_ANSWER_SHADOW, TEXT_SPANNABLE and
     * CHAT_THREAD_COLOR. They do not collide only because each set is read from its own store, so
     * a key must be used with the matching with* and get* pair.
     */
    companion object {
        // boolean
        const val IS_NEED_TO_EXPLAND_POLL = 1

        const val IS_SHOW_TOP_ANSWER_SHADOW = 2
        const val IS_SHOW_TOP_ANSWER_SEPARATOR = 3

        const val IS_COMMENT_HEADER = 4

        const val IS_CONSEQUENT_CHAT_MESSAGE = 5
        const val IS_LOADING = 6

        const val IS_SHOWED = 7
        const val IS_ORIGINAL_POST = 8
        const val IS_SHOW_PEOPLE_WHO_ADDED_EMOJI = 9

        // spannables
        const val TEXT_SHORT_SPANNABLE = 1
        /**
         * setSpannable also writes to this slot, so a Mentionable update replaces whatever was
         * stored here with withCharSequence.
         */
        const val TEXT_SPANNABLE = 2
        const val PROFILE_DESCRIPTION_SPANNABLE = 3
        const val DESCRIPTION_SPANNABLE = 4
        const val POST_DATE_TEXT = 5
        const val EDIT_DATE_TEXT = 6
        const val CHAT_TIMESTAMP = 8
        const val CALL_BUTTON_TEXT = 9
        const val CALL_DURATION = 10
        const val NAME_SPANNABLE = 11
        const val POLL_VOTED_TEXT = 12
        const val POLL_REMAINING_TIME_TEXT = 13
        const val STICKER_URL = 14

        // ints
        const val CHAT_THREAD_COLOR = 2
        /**
         * Read through getInteger, which returns 0 for a key that was never stored.
         */
        const val DOCUMENT_ICON_RES_ID = 1

        // constants
        const val MAX_TEXT_LENGTH = 300
        const val MAX_LINE_BREAKS = 5
        const val MAX_POLL_OPTIONS = 3
    }


    /**
     * Starts as the constructor argument but can be changed later. clone copies the current value,
     * not the original one.
     */
    var viewType: ViewType = viewType

    var post: Post? = null
    var answer: Answer? = null
    var postMedia: PostMedia? = null

    var locationLink: LocationLink? = null
    var chatMessage: ChatMessage? = null

    var file: Document? = null
    var profile: Profile? = null
    var groupSearchData: GroupSearchData? = null
    var group: Group? = null
    var chatThread: ChatThread? = null
    var networkPage: NetworkPage? = null
    var searchPostGroup: Group? = null
    var chatSearchData: ChatSearchData? = null
    var chatThreadSearchData: ChatThreadSearchData? = null
    var searchType: SearchType? = null

    var contact: Contact? = null
    var giphy: GiphyLink? = null
    var pollOption: PollOption? = null
    /**
     * Child rows nested inside this row. clone copies the list reference, not the list itself.
     */
    var viewPosts: List<ViewPost>? = null

    /**
     * Reads of absent keys fall back to the store's default: false here, 0 for integers and null
     * for spannables. Code cannot tell a missing key from a stored default.
     */
    var booleans = SparseBooleanArray()
    var integers = SparseIntArray()
    var spannables = SparseArray<CharSequence>()
    /**
     * Read at click time, not when a span is created, so a listener set after createClickSpan
     * still receives clicks. While it is null, taps do nothing.
     */
    var onSpanClickListener: OnSpanClickListener? = null

    /**
     * Each returned span captures labelPostSpannable, so a tap reports that spannable rather than
     * the text the span is attached to. Creating a span does not attach it to anything; the caller
     * must set it on a Spannable.
     */
    fun createClickSpan(labelPostSpannable: Spannable): ClickableSpan {

        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                onSpanClickListener?.onSpanClicked(labelPostSpannable)
            }

            override fun updateDrawState(ds: TextPaint) {
                // The super call applies the paint's link color first, and the underline is
                // cleared afterwards. The span therefore keeps link coloring but shows no
                // underline.
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
    }

    var emojiStickerData: PlaceholderImage? = null

    /**
     * Each getter returns its store's default when the key is absent, for example
     * getBoolean(IS_LOADING) is false on a fresh row.
     */
    fun getBoolean(key: Int) = booleans[key]
    fun getInteger(key: Int) = integers[key]
    fun getCharSequence(key: Int) = spannables[key]

    /**
     * Stores false instead of deleting the key. getBoolean then reads the same as for an absent
     * key, but the entry stays in the store.
     */
    fun removeBoolean(key: Int): ViewPost {
        booleans.put(key, false)
        return this
    }

    fun withPost(post: Post): ViewPost {
        this.post = post
        return this
    }

    fun withFile(file: Document): ViewPost {
        this.file = file
        return this
    }

    fun withAnswer(answer: Answer): ViewPost {
        this.answer = answer
        return this
    }

    fun withPostMedia(postMedia: PostMedia): ViewPost {
        this.postMedia = postMedia
        return this
    }

    fun withChatMessage(chatMessage: ChatMessage): ViewPost {
        this.chatMessage = chatMessage
        return this
    }

    fun withProfile(profile: Profile): ViewPost {
        this.profile = profile
        return this
    }

    fun withGroupSearchData(groupSearchData: GroupSearchData): ViewPost {
        this.groupSearchData = groupSearchData
        return this
    }

    /**
     * Unlike most setters here, this one and withChatThread accept null, so they can clear a
     * reference already set.
     */
    fun withGroup(group: Group?): ViewPost {
        this.group = group
        return this
    }

    fun withChatThread(chatThread: ChatThread?): ViewPost {
        this.chatThread = chatThread
        return this
    }

    fun withSearchPostGroup(group: Group): ViewPost {
        this.searchPostGroup = group
        return this
    }

    fun withChatSearchData(chatSearchData: ChatSearchData): ViewPost {
        this.chatSearchData = chatSearchData
        return this
    }

    fun withChatThreadSearchData(chatThreadSearchData: ChatThreadSearchData): ViewPost {
        this.chatThreadSearchData = chatThreadSearchData
        return this
    }

    fun withSearchType(searchType: SearchType): ViewPost {
        this.searchType = searchType
        return this
    }

    fun withContact(contact: Contact): ViewPost {
        this.contact = contact
        return this
    }

    fun withGiphy(giphy: GiphyLink): ViewPost {
        this.giphy = giphy
        return this
    }

    fun withPollOption(pollOption: PollOption): ViewPost {
        this.pollOption = pollOption
        return this
    }

    fun withViewPosts(viewPosts: List<ViewPost>): ViewPost {
        this.viewPosts = viewPosts
        return this
    }

    fun withNetworkPage(networkPage: NetworkPage): ViewPost {
        this.networkPage = networkPage
        return this
    }

    /**
     * append is cheap when keys arrive in increasing order. For a key no larger than the last
     * stored key it acts like put, so repeating a key replaces its value. For example, IS_LOADING
     * true followed by IS_LOADING false leaves false.
     */
    fun withBoolean(key: Int, value: Boolean): ViewPost {
        booleans.append(key, value)
        return this
    }

    /**
     * Shorthand for withBoolean(key, true).
     */
    fun withBoolean(key: Int): ViewPost {
        booleans.append(key, true)
        return this
    }

    fun withInteger(key: Int, value: Int): ViewPost {
        integers.append(key, value)
        return this
    }

    /**
     * A null value is stored as an entry, but getCharSequence returns null for it just as for an
     * absent key.
     */
    fun withCharSequence(key: Int, value: CharSequence?): ViewPost {
        spannables.append(key, value)
        return this
    }

    /**
     * Uses put, so it overwrites any earlier TEXT_SPANNABLE value no matter what order keys were
     * added in.
     */
    override fun setSpannable(spannable: Spannable) {
        spannables.put(TEXT_SPANNABLE, spannable)
    }

    /**
     * Builds a shallow copy: every entity, the viewPosts list, the listener and emojiStickerData
     * are the same objects the original holds.
     */
    public override fun clone(): ViewPost {
        val viewPost = ViewPost(viewType)
        viewPost.post = post
        viewPost.file = file
        viewPost.answer = answer
        viewPost.postMedia = postMedia
        viewPost.chatMessage = chatMessage
        viewPost.locationLink = locationLink
        viewPost.profile = profile
        viewPost.groupSearchData = groupSearchData
        viewPost.group = group
        viewPost.chatThread = chatThread
        viewPost.networkPage = networkPage
        viewPost.searchPostGroup = searchPostGroup
        viewPost.chatSearchData = chatSearchData
        viewPost.chatThreadSearchData = chatThreadSearchData
        viewPost.searchType = searchType
        viewPost.contact = contact
        viewPost.giphy = giphy
        viewPost.pollOption = pollOption
        viewPost.viewPosts = viewPosts

        // The sparse stores are shared, not copied. After clone, a withBoolean or withCharSequence
        // call on either row is visible through both. A row that needs its own flags must be given
        // new stores.
        viewPost.booleans = booleans
        viewPost.integers = integers
        viewPost.spannables = spannables

        viewPost.onSpanClickListener = onSpanClickListener

        viewPost.emojiStickerData = emojiStickerData

        return viewPost
    }

    // The first source present wins, even if its text is null
    override val text: String?
        get() {
            // post and chatMessage go through textPlain(), while answer returns its text field
            // directly. If a row has both post and answer, only the post's text is ever returned.
            post?.let { return it.textPlain() }
            answer?.let { return it.text }
            chatMessage?.let { return it.textPlain() }
            // Reached only when post, answer and chatMessage are all null, for example on a row
            // that holds only a profile or a group.
            return null
        }

    /**
     * Groups the view types. Each ViewType names one Category when it is declared.
     */
    enum class Category {
        POST,
        CHAT,
        FTUE,
        SMART_SEARCH,
        GROUP_SEARCH,
        OTHER
    }

    /**
     * The constructor's category is stored in the mutable category property declared after the
     * constants.
     */
    enum class ViewType(category: Category) {
        SHARED_HEADER(Category.POST),
        SHARED_TEXT(Category.POST),
        SHARED_AUDIO(Category.POST),
        SHARED_VIDEO(Category.POST),
        SHARED_PHOTO(Category.POST),
        SHARED_GIF(Category.POST),
        SHARED_GIPHY(Category.POST),
        SHARED_MULTI_PHOTO(Category.POST),
        SHARED_DOUBLE_PHOTO(Category.POST),
        SHARED_ALBUM(Category.POST),
        SHARED_ALBUM_PREVIEW(Category.POST),
        SHARED_LINK(Category.POST),
        SHARED_DOC(Category.POST),
        SHARED_STICKER(Category.POST),
        SHARED_EVENT(Category.POST),

        HEADER(Category.POST),
        TEXT(Category.POST),
        AUDIO(Category.POST),
        VIDEO(Category.POST),
        PHOTO(Category.POST),
        GIF(Category.POST),
        GIPHY(Category.POST),
        MULTI_PHOTO(Category.POST),
        DOUBLE_PHOTO(Category.POST),
        ALBUM(Category.POST),
        ALBUM_PREVIEW(Category.POST),
        LINK(Category.POST),
        DOC(Category.POST),
        STICKER(Category.POST),
        EVENT(Category.POST),
        POST_ACTIONS_BOTTOM(Category.POST),
        POST_ACTIONS_MIDDLE(Category.POST),
        COMMENT_OB(Category.POST),
        ANSWER_HEADER_NORMAL(Category.POST),
        ANSWER_HEADER_HEADER(Category.POST),
        ANSWER_TEXT_NORMAL(Category.POST),
        ANSWER_TEXT_HEADER(Category.POST),
        ANSWER_DOC_NORMAL(Category.POST),
        ANSWER_DOC_HEADER(Category.POST),
        ANSWER_STICKER_NORMAL(Category.POST),
        ANSWER_STICKER_HEADER(Category.POST),
        ANSWER_PHOTO_NORMAL(Category.POST),
        ANSWER_PHOTO_HEADER(Category.POST),
        ANSWER_GIF_NORMAL(Category.POST),
        ANSWER_GIF_HEADER(Category.POST),
        ANSWER_GIPHY_HEADER(Category.POST),
        ANSWER_GIPHY_NORMAL(Category.POST),
        ANSWER_LINK_NORMAL(Category.POST),
        ANSWER_LINK_HEADER(Category.POST),
        ANSWER_AUDIO_NORMAL(Category.POST),
        ANSWER_AUDIO_HEADER(Category.POST),
        ANSWER_ACTIONS_MIDDLE_NORMAL(Category.POST),
        ANSWER_ACTIONS_MIDDLE_HEADER(Category.POST),
        ANSWER_ACTIONS_BOTTOM_NORMAL(Category.POST),
        ANSWER_ACTIONS_BOTTOM_HEADER(Category.POST),
        ANSWER_EMOJI_STICKER_NORMAL(Category.POST),
        ANSWER_EMOJI_STICKER_HEADER(Category.POST),
        SHOW_MORE_COMMENTS(Category.POST),
        LOAD_MORE_COMMENTS(Category.POST),
        LOAD_MORE_REPLIES(Category.POST),
        ADMIN_ACTIONS(Category.POST),

        POLL_QUESTION(Category.POST),
        POLL_FOOTER(Category.POST),
        POLL_OPTION_VOTING(Category.POST),
        POLL_OPTION_RESULT(Category.POST),

        SHARED_POLL_QUESTION(Category.POST),
        SHARED_POLL_FOOTER(Category.POST),
        SHARED_POLL_OPTION_VOTING(Category.POST),
        SHARED_POLL_OPTION_RESULT(Category.POST),
        SHARED_FOOTER(Category.POST),
        SHARED_FOOTER_MEDIA(Category.POST),
        SHARED_FOOTER_LINK(Category.POST),

        SHARED_DISABLED_POST(Category.POST),

        CHAT_DELETED_OTHER(Category.CHAT),
        CHAT_DELETED(Category.CHAT),
        CHAT_TEXT(Category.CHAT),
        CHAT_LOCATION(Category.CHAT),
        CHAT_LOCATION_OTHER(Category.CHAT),
        CHAT_PHOTO(Category.CHAT),
        CHAT_GIF(Category.CHAT),
        CHAT_GIPHY(Category.CHAT),
        CHAT_VIDEO(Category.CHAT),
        CHAT_AUDIO(Category.CHAT),
        CHAT_DOC(Category.CHAT),
        CHAT_STICKER(Category.CHAT),
        CHAT_DISAPPEARING(Category.CHAT),
        CHAT_DISAPPEARING_MEWE_SENT(Category.CHAT),
        CHAT_DISAPPEARING_MEWE(Category.CHAT),
        CHAT_TIMESTAMP(Category.CHAT),
        CHAT_EMOJI_STICKER(Category.CHAT),

        CHAT_CALL_PAST(Category.CHAT),

        CHAT_TEXT_OTHER(Category.CHAT),
        CHAT_PHOTO_OTHER(Category.CHAT),
        CHAT_GIF_OTHER(Category.CHAT),
        CHAT_GIPHY_OTHER(Category.CHAT),
        CHAT_VIDEO_OTHER(Category.CHAT),
        CHAT_AUDIO_OTHER(Category.CHAT),
        CHAT_DISAPPEARING_OTHER(Category.CHAT),
        CHAT_DISAPPEARING_OTHER_MEWE(Category.CHAT),
        CHAT_DOC_OTHER(Category.CHAT),
        CHAT_STICKER_OTHER(Category.CHAT),
        CHAT_EMOJI_STICKER_OTHER(Category.CHAT),
        CHAT_CALL_MISSED_OTHER(Category.CHAT),
        CHAT_CALL_PAST_OTHER(Category.CHAT),

        CHAT_NEW_MESSAGES_LINE(Category.CHAT),

        HEADER_SEARCH_POST(Category.SMART_SEARCH),
        SEARCH_MEMBER(Category.SMART_SEARCH),
        SEARCH_GROUP(Category.SMART_SEARCH),
        SEARCH_PAGE(Category.SMART_SEARCH),
        SEARCH_CHAT_MESSAGE(Category.SMART_SEARCH),
        SEARCH_CHAT_THREAD(Category.SMART_SEARCH),
        SEARCH_LABEL(Category.SMART_SEARCH);

        /**
         * Code outside the module can read this but not write it. Because each enum constant
         * exists once, changing it inside the module changes it for every row that has that
         * ViewType.
         */
        var category: Category = category
            internal set
    }
}
