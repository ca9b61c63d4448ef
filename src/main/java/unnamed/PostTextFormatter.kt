/*
 * Prepares display text and date labels for feed posts, chat messages and answers. Post and chat
 * text go through TextRenderer, using TextSupplyData built here, and the result is stored on the
 * ViewPost under char-sequence keys. Posts also get a truncated preview that ends in a bold,
 * team-colored show-more link, built by buildTruncatedText from the index that findTruncationIndex
 * and indexOfNewline pick. The date helpers return a pair: a creation label and an edit label that
 * is null when the item was not edited.
 */
package unnamed

import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.cyvovel.application.App
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Answer
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.component.tagsMentions.view.PostKind
import com.cyvovel.util.SpannableUtils
import com.cyvovel.util.TeamColorHelper
import com.cyvovel.util.helpers.text.TextRenderer
import com.cyvovel.util.helpers.text.TextSupplyData
import unnamed.PostFeedLoader.FeedSource
import java.text.DateFormat
import java.util.Date
import java.util.Locale

object PostTextFormatter {
    /**
     * Resolved from App.context once, when the object is first accessed, and reused by every date
     * helper.
     */
    private val JUST_NOW = App.context.getString(R.string.common_just_now)
    private val PENDING = App.context.getString(R.string.feed_text_pending)
    private val PENDING_APPROVAL = App.context.getString(R.string.feed_text_pending_approval)

    fun formatPostText(
            viewPost: ViewPost, text: String, processHashTags: Boolean,
            viewMode: FeedItemBuilder.ViewMode?) {
        if (!TextUtils.isEmpty(text) && viewPost.viewType.category === ViewPost.Category.POST) {
            val hashColor = TeamColorHelper.getTeamColor()
            val supplyDataBuilder = TextSupplyData.Builder(PostKind.fromPost(viewPost.post))
            val post = viewPost.post
            supplyDataBuilder.withGroupId(post?.groupId())
            supplyDataBuilder.withProcessHashTags(processHashTags)
            supplyDataBuilder.withColor(hashColor)
            val supplyData = supplyDataBuilder.build()
            // Hashtag context is set only when processHashTags is true. The GROUPS, PAGES and
            // PROFILE view modes map directly. Otherwise the post's own page id wins over its
            // event id, then its group id, and the "contacts" group maps to CONTACTS.
            if (processHashTags) {
                if (viewMode === FeedItemBuilder.ViewMode.GROUPS) {
                    supplyData.setHashTagContext(FeedSource.GROUPS)
                } else if (viewMode === FeedItemBuilder.ViewMode.PAGES) {
                    supplyData.setHashTagContext(FeedSource.PAGES)
                } else if (viewMode === FeedItemBuilder.ViewMode.PROFILE) {
                    supplyData.setHashTagContext(FeedSource.PROFILE)
                } else {
                    if (viewPost.post?.pageId().isNullOrBlank().not()) {
                        supplyData.setHashTagContext(FeedSource.PAGE)
                        supplyData.setHashTagContextId(viewPost.post?.pageId())
                    } else if (viewPost.post?.eventId().isNullOrBlank().not()) {
                        supplyData.setHashTagContext(FeedSource.EVENT)
                        supplyData.setHashTagContextId(viewPost.post?.eventId())
                    } else if (viewPost.post?.groupId() != "contacts") {
                        supplyData.setHashTagContext(FeedSource.GROUP)
                        supplyData.setHashTagContextId(viewPost.post?.groupId())
                    } else {
                        supplyData.setHashTagContext(FeedSource.CONTACTS)
                    }
                }
            }
            val textRendered = TextRenderer.render(text, supplyData)
            // 2 holds the full text, 1 the truncated preview
            viewPost.withCharSequence(2, textRendered)
            if (textRendered != null) {
                // The preview is set only when rendering gave non-null text; a null result still
                // overwrites key 2.
                viewPost.withCharSequence(1, truncateText(textRendered, viewPost))
            }
        }
    }

    /**
     * Renders chat text with hashtag processing off, using the TEAM kind for team chats and CHAT
     * otherwise; it touches only CHAT-category view posts whose text is not null.
     */
    fun formatChatText(viewPost: ViewPost, groupId: String, isTeam: Boolean) {
        if (viewPost.text != null && viewPost.viewType.category === ViewPost.Category.CHAT) {
            var hashColor = ContextCompat.getColor(App.context, R.color.text)
            // -0x1 is the ARGB int of opaque white. It is used for the user's own messages in the
            // light theme and for others' messages in the dark theme; a null chatMessage matches
            // neither branch and keeps the text color.
            if (viewPost.chatMessage?.currentUserMessage() == true && !ThemeManager.isDarkTheme) {
                hashColor = -0x1
            } else if (viewPost.chatMessage?.currentUserMessage() == false && ThemeManager.isDarkTheme) {
                hashColor = -0x1
            }

            val supplyDataBuilder = TextSupplyData.Builder(if (isTeam) PostKind.TEAM else PostKind.CHAT)
            supplyDataBuilder.withGroupId(groupId)
            supplyDataBuilder.withProcessHashTags(false)
            supplyDataBuilder.withColor(hashColor)
            val supplyData = supplyDataBuilder.build()
            viewPost.withCharSequence(2, TextRenderer.render(viewPost.text, supplyData))
        }
    }

    fun getChatMessageDates(message: ChatMessage): Pair<String, String?> {
        val dtFormat = java.text.DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault())
        // createdAt is multiplied by 1000, so it is read as seconds: 1,000 becomes 1,000,000 ms.
        // Local messages show the pending label instead of a date.
        val messageTime = if (message.local()) PENDING else dtFormat.format(Date(message.createdAt() * 1000L))
        val messageEdited: String?
        if (message.editedAt() != 0L) {
            messageEdited = DateTimeHelper.formatTimeAgo(message.editedAt(), JUST_NOW)
        } else messageEdited = null
        return Pair(messageTime, messageEdited)
    }

    fun getPostDates(post: Post): Pair<String, String?> {
        val postTime: String
        // local is checked before pending, so a post that is both shows the plain pending label.
        if (post.local()) {
            postTime = PENDING
        } else if (post.pending()) {
            postTime = PENDING_APPROVAL
        } else {
            postTime = DateTimeHelper.formatTimeAgo(post.createdAt(), JUST_NOW)
        }
        val postEdited: String?
        if (post.editedAt() != 0L) {
            postEdited = DateTimeHelper.formatTimeAgo(post.editedAt(), JUST_NOW)
        } else postEdited = null
        return Pair(postTime, postEdited)
    }

    fun getAnswerDates(answer: Answer): Pair<String, String?> {
        val answerTime: String
        if (answer.isLocal) {
            answerTime = PENDING
        } else {
            answerTime = DateTimeHelper.formatTimeAgo(answer.createdAt, JUST_NOW)
        }
        val answerEdited: String?
        if (answer.editedAt != 0L) {
            answerEdited = DateTimeHelper.formatTimeAgo(answer.editedAt, JUST_NOW)
        } else answerEdited = null
        return Pair(answerTime, answerEdited)
    }

    /**
     * The preview is cut at the fifth newline or, failing that, at 300 characters; less is false
     * here, so the full text gets no less link.
     */
    private fun truncateText(spannable: Spannable, post: ViewPost): Spannable {
        val charLimit = 300
        val lineLimit = 5
        val less = false
        return buildTruncatedText(spannable, post, charLimit, lineLimit, less)
    }

    private fun buildTruncatedText(
            spannable: Spannable,
            post: ViewPost,
            charLimit: Int, lineLimit: Int, less: Boolean): Spannable {
        // -1 means the text fits, and the original spannable is returned unchanged.
        val index = findTruncationIndex(spannable, charLimit, lineLimit)
        if (index == -1) {
            return spannable
        }
        val overflowText = SpannableUtils.truncateSpannable(spannable, index)
        val builder = SpannableStringBuilder(overflowText)
        // The appended ellipsis and show-more label is the only range that gets the click, bold
        // and team-color spans; startIndex and endIndex bound exactly that range.
        val ellipsis = "... " + App.context.getString(R.string.feed_text_show_more)
        builder.append(ellipsis)
        val startIndex = builder.length - ellipsis.length
        val endIndex = builder.length

        // PostClickSpan receives a copy of the full text, with a bold, team-colored, clickable
        // less label appended when less is true.
        val lessSpan = SpannableStringBuilder(spannable)
        if (less) {
            var spannableLess = SpannableString(App.context.getString(R.string.common_less))
            val spanClickLess = PostSpanClickableSpan(post, builder)
            spannableLess.setSpan(spanClickLess, 0, spannableLess.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableLess.setSpan(StyleSpan(Typeface.BOLD), 0, spannableLess.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableLess.setSpan(
                    ForegroundColorSpan(TeamColorHelper.getTeamColor()),
                    0, spannableLess.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            lessSpan.append(" ").append(spannableLess)
        }

        val spanClick = PostClickSpan(post, lessSpan)
        builder.setSpan(spanClick, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
                ForegroundColorSpan(TeamColorHelper.getTeamColor()),
                startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Newlines take precedence over length. A 1,000-char text whose fifth newline is at index 900
     * is cut at 900. A 400-char text with two newlines is cut at 300, and a 250-char one is left
     * whole (-1).
     */
    private fun findTruncationIndex(spannable: Spannable, charLimit: Int, lineLimit: Int): Int {
        val index = indexOfNewline(spannable, lineLimit)
        if (index != -1) {
            return index
        }
        return if (spannable.length > charLimit) {
            charLimit
        } else -1
    }

    /**
     * Returns the index of the count-th newline, or -1 when there are fewer. A count of 0 or less
     * returns 0 for any non-empty sequence, because the check runs after the first character.
     */
    private fun indexOfNewline(sequence: CharSequence, count: Int): Int {
        var found = 0
        for (i in 0 until sequence.length) {
            if (sequence[i] == '\n') {
                found++
            }

            if (found >= count) {
                return i
            }
        }
        return -1
    }
}
