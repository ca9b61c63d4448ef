/*
 * Turns posts, comments, replies and chat messages into flat lists of ViewPost rows, each tagged
 * with a ViewType, for a list to render. The public entry points (buildPostViews, buildChatViews,
 * buildPostItems, buildCommentViews) hand off to private builders that add rows in a fixed order:
 * header, text pieces, media, attachments, links, polls, reshared content, actions, then comment
 * previews. Settings from setMode, setReversePollOverflow and setHighlightText are kept in fields
 * and read by every later build, so they must be set before building. ViewPost slots are addressed
 * by small integer keys, such as 5 and 6 for the two date strings, 11 for the owner name and 14
 * for a sticker URL.
 */
package unnamed

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import com.cyvovel.application.App
import com.cyvovel.application.HostsManager
import com.cyvovel.model.base.TextMessageData
import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.entity.LocationLink
import com.cyvovel.model.type.AttachmentType
import com.cyvovel.model.type.ContentFeature
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.model.viewModel.ViewPost.ViewType
import com.cyvovel.model.viewModel.ViewPost.ViewType.*
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Answer
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMediaType
import com.cyvovel.util.TeamColorHelper
import com.cyvovel.util.helpers.text.CenteredImageSpan
import com.cyvovel.util.helpers.text.SpannableFormatter
import com.cyvovel.util.helpers.text.TextHelper

/**
 * Keeps mutable settings, so each build reflects the last mode and highlight values given to this
 * instance. The emojiParser is used for single-emoji checks, emoji drawables and sticker pack
 * titles.
 */
class FeedItemBuilder(
    private val emojiParser: EmojiParser,
) {

    /**
     * Screen context that changes the header type, comment previews and action rows. A null mode
     * matches none of the checks below, so it builds a plain feed block.
     */
    enum class ViewMode {
        CHAT, COMMENTS, SEARCH, PROFILE, SHARING, GROUPS, PAGES
    }

    private var mode: ViewMode? = null
    /**
     * Number of trailing comments shown under a post outside COMMENTS mode. It is also the comment
     * count above which a SHOW_MORE_COMMENTS row is added.
     */
    private val commentPreviewCount = 2

    /**
     * Read only when a poll footer collects its hidden options.
     */
    private var reversePollOverflow = false
    /**
     * Starts false and is set to true only by setHighlightText, with nothing that resets it. Once
     * set, highlighting applies to every later build on this instance.
     */
    private var highlightEnabled = false
    private var highlightText = ""
    /**
     * Computed once, when the instance is constructed, from the team color current at that moment.
     */
    private val highlightColor = ViewStyler.getHighlightColor(TeamColorHelper.getTeamColor())

    fun setMode(mode: ViewMode?) {
        this.mode = mode
    }

    /**
     * Reverses the hidden poll options list.
     */
    fun setReversePollOverflow(reverse: Boolean) {
        reversePollOverflow = reverse
    }

    fun setHighlightText(highlightText: String) {
        // Turns highlighting on for every text row built after this call.
        highlightEnabled = true
        this.highlightText = highlightText
    }

    /**
     * Splits the post's plain text into bits (text pieces and GIF links) with TextMessageData and
     * emits rows in bit order, so a GIF between two paragraphs sits between their text rows. The
     * shared flag selects the SHARED_ row types. A text row whose formatted slot 2 comes out empty
     * is dropped.
     */
    private fun buildPostTextViews(post: Post, shared: Boolean): List<ViewPost> {
        val results = mutableListOf<ViewPost>()

        if (mode != ViewMode.PROFILE) {
            if (mode == ViewMode.COMMENTS) {
                post.publicPost()
            }
        }

        val messageData = TextMessageData(post.textPlain())
        for (bit in messageData.extractBits()) {
            if (bit.text != null) {
                val viewType = if (shared) ViewType.SHARED_TEXT else ViewType.TEXT
                val itemText = ViewPost(viewType).withPost(post)
                // A post with a non-empty chat thread id is formatted with the third argument
                // false. Any other post is formatted with true.
                val isChatPost = post.chatThreadId()?.isNotEmpty() == true
                PostTextFormatter.formatPostText(itemText, bit.text, !isChatPost, mode)
                // Runs after formatting because it works on the formatted text in slots 1 and 2.
                highlightMatches(itemText)

                if (!TextUtils.isEmpty(itemText.getCharSequence(2))) {
                    results.add(itemText)
                }
            }

            if (bit.giphyLink != null) {
                if (!post.linkUrl().isNullOrEmpty() && bit.giphyLink.originalUrl == post.linkUrl()) {
                    post.toBuilder().setHasLink(false)
                }
                val viewType = if (shared) ViewType.SHARED_GIPHY else ViewType.GIPHY
                results.add(ViewPost(viewType).withGiphy(bit.giphyLink).withPost(post))
            }
        }

        return results
    }

    /**
     * Feed entry point. Each post expands to its full block through buildPostItems, and the blocks
     * are joined in collection order.
     */
    fun buildPostViews(posts: Collection<Post>): List<ViewPost> {
        return buildViews(null, posts, null)
    }

    /**
     * Chat entry point. Messages are expanded in list order, and the thread is handed to every
     * message builder.
     */
    fun buildChatViews(messages: List<ChatMessage>, thread: ChatThread): ArrayList<ViewPost> {
        return buildViews(thread, null, messages)
    }

    /**
     * Either collection may be null and is then skipped, and posts come before messages. A
     * new-messages divider goes before a message flagged lastReadMessage and after one flagged
     * firstNewMessage. A message with both flags gets a divider on each side.
     */
    private fun buildViews(chatThread: ChatThread?, posts: Collection<Post>?, messages: Collection<ChatMessage>?): ArrayList<ViewPost> {
        val items = ArrayList<ViewPost>()
        posts?.forEach {
            items.addAll(buildPostItems(it))
        }

        messages?.forEach {
            if (it.lastReadMessage) {
                items.add(ViewPost(ViewType.CHAT_NEW_MESSAGES_LINE).withChatMessage(it))
            }
            items.addAll(buildChatMessageViews(chatThread, it))
            if (it.firstNewMessage) {
                items.add(ViewPost(ViewType.CHAT_NEW_MESSAGES_LINE).withChatMessage(it))
            }
        }
        return items
    }

    /**
     * The user's own calls always show as past calls, whatever their duration. A zero-second call
     * from the other side counts as missed. Example: another caller with duration 0 gives
     * CHAT_CALL_MISSED_OTHER, and with duration 42 gives CHAT_CALL_PAST_OTHER.
     */
    private fun buildCallMessageView(msg: ChatMessage): ViewPost {
        val viewType = when {
            msg.currentUserMessage() -> ViewType.CHAT_CALL_PAST
            msg.callDuration() == 0 -> ViewType.CHAT_CALL_MISSED_OTHER
            else -> ViewType.CHAT_CALL_PAST_OTHER
        }

        return ViewPost(viewType).withChatMessage(msg)
    }

    /**
     * Each message takes one branch, tested in this order: deleted, reshared post, text (single
     * emoji or regular), disappearing, call event, sticker, then attachment. Every branch except
     * the attachment one returns early. Any exception inside the try is logged and gives an empty
     * list, so one bad message adds no rows instead of failing the whole chat build.
     */
    private fun buildChatMessageViews(chatThread: ChatThread?, msg: ChatMessage?): List<ViewPost> {
        val items = mutableListOf<ViewPost>()

        if (msg == null) {
            return items
        }

        var view: ViewPost? = null
        // Runs before the try, so an exception here is not caught by the handler below.
        val dates = PostTextFormatter.getChatMessageDates(msg)
        try {
            if (msg.deleted()) {
                // A deleted message gets only its placeholder row, with no dates.
                items.add(deletedMessageView(msg).withChatThread(chatThread))
                return items
            }

            val post = msg.post
            if (post != null) {
                val resharedPostViews = mutableListOf<ViewPost>()
                resharedPostViews.addAll(buildPostItems(post))
                // Reversed so that this block ends with the post header instead of starting with
                // it. Every row is then tagged with the message.
                resharedPostViews.reverse()
                for (item in resharedPostViews) {
                    item.withChatMessage(msg)
                }
                items.addAll(resharedPostViews)
                return items
            }

            val messageText = msg.textPlain()

            if (!messageText.isNullOrEmpty()) {
                if (emojiParser.isSingleEmoji(messageText)) {
                    val emojiDrawable = EmojiReactionHelper.buildEmojiDrawable(emojiParser, messageText)
                    // If no drawable can be built, the emoji falls through to the normal text path
                    // below.
                    if (emojiDrawable != null) {
                        val emojiStickerMessage = emojiStickerMessageView(msg)
                        emojiStickerMessage.emojiStickerData = emojiDrawable
                        emojiStickerMessage.withCharSequence(5, dates.first).withCharSequence(6, dates.second).withChatThread(chatThread)
                        items.add(emojiStickerMessage)
                        return items
                    }
                }

                // The thread must be non-null here. If it is null, the !! throws and the catch
                // turns that into an empty list.
                val textMessages = buildChatTextViews(msg, chatThread!!)
                for (text in textMessages) {
                    // Every text piece of the message gets the same two date strings and the same
                    // thread.
                    text.withCharSequence(5, dates.first).withCharSequence(6, dates.second).withChatThread(chatThread)
                }
                items.addAll(textMessages)
                return items
            }

            // Reached only when the message has no text. Any non-zero expiry routes it to a
            // disappearing row.
            if (msg.expiresIn() != 0L) {
                view = disappearingMessageView(msg)
                view.withCharSequence(5, dates.first).withCharSequence(6, dates.second).withChatThread(chatThread)
                items.add(view)
                return items
            } else if (msg.eventType() != null) {
                val cachedTreadMessage = ChatThreadActions.findChatThread(msg.threadId())
                // The first participant of the cached thread is used as the other party of the
                // call. With no participants, first() throws and the catch returns an empty list.
                val chatParticipant = cachedTreadMessage.chatThreadParticipants.first().id()
                val contact = ContactInvitationHelper.getContact(chatParticipant)

                if (contact != null) {
                    // Slot 9 holds the action label. It reads 'call again' when the user placed
                    // the call or the call lasted, and 'call back' only for a missed incoming
                    // call. Example: another caller with duration 0 gives 'call back'.
                    view = buildCallMessageView(msg).withContact(contact).withCharSequence(5, dates.first).withCharSequence(6, dates.second)
                            .withCharSequence(9,
                                    App.context.getString(R.string.calling_action_call_again)
                                            .takeIf { msg.currentUserMessage() || msg.callDuration() != 0 } ?: App.context.getString(R.string.calling_action_call_back))

                    // The thread's group color goes into integer slot 2.
                    view.withInteger(2, cachedTreadMessage.groupColor())

                    // A zero duration means missed, and the wording then depends on who placed the
                    // call and whether it had video. A non-zero duration picks the ended-call text
                    // and also stores the formatted duration in slot 10.
                    val text = if (msg.callDuration() == 0) {
                        if (msg.currentUserMessage()) {
                            App.context.getString(when {
                                msg.callWithVideo() -> R.string.calling_message_user_missed_video_call
                                else -> R.string.calling_message_user_missed_voice_call
                            }, contact.name)
                        } else {
                            App.context.getString(when {
                                msg.callWithVideo() -> R.string.calling_message_you_missed_video_call
                                else -> R.string.calling_message_you_missed_voice_call
                            }, contact.name)
                        }
                    } else {
                        App.context.getString(when {
                            msg.callWithVideo() -> R.string.calling_message_video_call_ended
                            else -> R.string.calling_message_voice_call_ended
                        }, contact.name).also {
                            val duration = TimeFormatUtils.formatSeconds(msg.callDuration())
                            // The !! is needed because view is a local var captured by this lambda
                            // and cannot be smart-cast. It is assigned just above.
                            view!!.withCharSequence(10, duration)
                        }
                    }
                    view.withCharSequence(2, text).withChatThread(chatThread)

                    items.add(view)
                    return items
                }
                // With no contact found, the call event yields no row.
                return items
            }

            val messageSticker = msg.stickerPackage()
            if (messageSticker != null) {
                // The sticker id must be present when a package is set. Otherwise the !! throws
                // and the catch returns an empty list.
                val sticker = Sticker(HostsManager.getCDNHost(), messageSticker, msg.stickerId()!!, emojiParser.getPackTitle(messageSticker)).url
                // Unlike the other branches, the sticker row gets no date strings or thread, only
                // the message and the URL in slot 14.
                items.add(stickerMessageView(msg).withCharSequence(14, sticker))
                return items
            }

            // Any attachment type not listed leaves view null, so the message produces no row.
            when (msg.attachmentType()) {
                AttachmentType.PHOTO -> view = mediaMessageView(msg)
                AttachmentType.VIDEO -> view = videoMessageView(msg)
                AttachmentType.DOC -> {
                    val fileExtension = msg.documentExtension()
                    val resourceId = FileIcons.getIconResId(fileExtension)

                    view = docMessageView(msg)
                    view.withInteger(1, resourceId)
                    // Document and audio rows also need the thread's group color, so a null thread
                    // throws here and ends up in the catch.
                    view.withInteger(2, chatThread!!.groupColor())
                }
                AttachmentType.AUDIO -> {
                    view = audioMessageView(msg)
                    view.withInteger(2, chatThread!!.groupColor())
                }
                else -> {}
            }

            if (view != null) {
                view.withCharSequence(5, dates.first).withCharSequence(6, dates.second).withChatThread(chatThread)
                items.add(view)
            }

        } catch (e: Throwable) {
            // Any failure discards even the rows already collected for this message.
            Logger.logError(e)
            return mutableListOf()
        }

        return items
    }

    /**
     * Uses the same bit splitting as post text, but a text bit that is a single emoji becomes a
     * sticker-style row. If that emoji's drawable cannot be built, the bit adds no row, with no
     * fallback to text as in chat. The header flag selects the _HEADER row types, which
     * buildCommentViews requests for the top comment only.
     */
    private fun buildAnswerContentViews(post: Post, answer: Answer, header: Boolean): List<ViewPost> {
        val items = mutableListOf<ViewPost>()

        val messageData = TextMessageData(answer.text)
        for (bit in messageData.extractBits()) {
            if (bit.text != null) {
                if (emojiParser.isSingleEmoji(bit.text)) {
                    val emojiDrawable = EmojiReactionHelper.buildEmojiDrawable(emojiParser, bit.text)
                    if (emojiDrawable != null) {
                        val viewType = if (header) ANSWER_EMOJI_STICKER_HEADER else ANSWER_EMOJI_STICKER_NORMAL
                        val item = ViewPost(viewType).withPost(post).withAnswer(answer)
                        item.emojiStickerData = emojiDrawable
                        items.add(item)
                    }
                } else {
                    val viewType = if (header) ANSWER_TEXT_HEADER else ANSWER_TEXT_NORMAL
                    val item = ViewPost(viewType).withPost(post).withAnswer(answer)
                    // Comment text is always formatted with the third argument false.
                    PostTextFormatter.formatPostText(item, bit.text, false, mode)
                    highlightMatches(item)
                    items.add(item)
                }

            }

            if (bit.giphyLink != null) {
                val viewType = if (header) ANSWER_GIPHY_HEADER else ANSWER_GIPHY_NORMAL
                // Unlike the other content rows here, GIF rows carry the post but not the answer.
                items.add(ViewPost(viewType).withGiphy(bit.giphyLink).withPost(post))
            }
        }

        return items
    }
    /**
     * Builds one comment or reply block: a header row with dates and owner name, then text, photo
     * or GIF, link, audio, document and sticker rows, always ending with an actions row. Boolean
     * slot 2 holds topMargin and slot 3 holds the inverse of showReplyButton. showActions picks
     * the bottom actions row over the middle one, and callers pass true for the last item. Any
     * failure is logged and gives an empty list.
     */
    private fun buildAnswerViews(post: Post, answer: Answer, header: Boolean, topMargin: Boolean, showReplyButton: Boolean, showActions: Boolean): MutableList<ViewPost> {
        val items = mutableListOf<ViewPost>()
        try {
            val viewType = if (header) ANSWER_HEADER_HEADER else ANSWER_HEADER_NORMAL
            val dates = PostTextFormatter.getAnswerDates(answer)

            val answerView = ViewPost(viewType).withPost(post).withCharSequence(5, dates.first).withCharSequence(6, dates.second).withAnswer(answer)
            answerView.withBoolean(2, topMargin)
            answerView.withBoolean(3, !showReplyButton)

            var ownerName: CharSequence = SpannableString(answer.ownerName)

            // For a verified page, two spaces are appended and the checkmark image span covers the
            // last one. That leaves one space between the name and the icon.
            if (answer.isPostedByPage && answer.isPageVerified) {
                val icon = App.context.getDrawable(R.drawable.ic_checkmark)
                if (icon != null) {
                    ownerName = SpannableString("${answer.ownerName}  ")
                    val iconSize = App.context.resources.getDimensionPixelSize(R.dimen.normal_icon_size)
                    // The drawable needs bounds for the image span to have a size to draw.
                    icon.setBounds(0, 0, iconSize, iconSize)
                    val imageSpan = CenteredImageSpan(icon)
                    ownerName.setSpan(imageSpan, ownerName.length - 1, ownerName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            answerView.withCharSequence(11, ownerName)

            items.add(answerView)

            if (!TextUtils.isEmpty(answer.text)) {
                items.addAll(buildAnswerContentViews(post, answer, header))
            }

            // Both dimensions must be non-zero for a media row. Animated photos use the GIF row
            // types.
            if (answer.photoHeight != 0 && answer.photoWidth != 0) {
                if (answer.isPhotoAnimated) {
                    items.add(ViewPost(if (header) ANSWER_GIF_HEADER else ANSWER_GIF_NORMAL).withPost(post).withAnswer(answer))
                } else {
                    items.add(ViewPost(if (header) ANSWER_PHOTO_HEADER else ANSWER_PHOTO_NORMAL).withPost(post).withAnswer(answer))
                }
            }


            // Skipped when the text holds a GIF link, because the content rows above already show
            // that link as a GIF.
            if (answer.containsLink() && GiphyLink.getFirstMatch(answer.text) == null) {
                val linkItem = ViewPost(if (header) ANSWER_LINK_HEADER else ANSWER_LINK_NORMAL).withPost(post).withAnswer(answer)
                items.add(linkItem)
            }

            if (answer.audioUrl != null) {
                items.add(ViewPost(if (header) ANSWER_AUDIO_HEADER else ANSWER_AUDIO_NORMAL).withPost(post).withAnswer(answer))
            }

            if (answer.containsDocument()) {
                val resourceId = FileIcons.getIconResId(answer.documentExtension)
                val docItem = ViewPost(if (header) ANSWER_DOC_HEADER else ANSWER_DOC_NORMAL).withPost(post).withAnswer(answer)
                docItem.withInteger(1, resourceId)
                items.add(docItem)
            }

            val messageSticker = answer.stickerPackage
            if (messageSticker != null) {
                val viewType = if (header) ANSWER_STICKER_HEADER else ANSWER_STICKER_NORMAL
                // The sticker id must be present when a package is set, and the catch handles the
                // !! failing. This row carries only the URL in slot 14, with no post or answer.
                val sticker = Sticker(HostsManager.getCDNHost(), messageSticker, answer.stickerId!!, emojiParser.getPackTitle(messageSticker)).url
                val view = ViewPost(viewType).withCharSequence(14, sticker)
                items.add(view)
            }

            // Exactly one of the two actions rows closes every block that succeeds.
            if (showActions) {
                items.add(ViewPost(if (header) ANSWER_ACTIONS_BOTTOM_HEADER else ANSWER_ACTIONS_BOTTOM_NORMAL).withPost(post).withAnswer(answer))
            } else {
                items.add(ViewPost(if (header) ANSWER_ACTIONS_MIDDLE_HEADER else ANSWER_ACTIONS_MIDDLE_NORMAL).withPost(post).withAnswer(answer))
            }

        } catch (e: Throwable) {
            Logger.logError(e)
            return mutableListOf()
        }

        return items
    }

    /**
     * Runs only when highlighting is on and slot 2 has text. It then passes slots 1 and 2 to
     * TextHelper.highlight but does not store what the call returns, so the row changes only as
     * far as that call alters the sequences in place.
     */
    private fun highlightMatches(text: ViewPost) {
        if (!TextUtils.isEmpty(text.getCharSequence(2)) && highlightEnabled) {
            TextHelper.highlight(text.getCharSequence(2), highlightText, highlightColor)
            TextHelper.highlight(text.getCharSequence(1), highlightText, highlightColor)
        }
    }

    /**
     * Builds nothing for a post without a poll. Otherwise it builds a question row, option rows in
     * pollOptions order and exactly one footer row.
     */
    private fun buildPollViews(post: Post, shared: Boolean): List<ViewPost> {
        val items = mutableListOf<ViewPost>()
        if (post.hasPoll()) {
            val pollQuestionType = if (shared) SHARED_POLL_QUESTION else POLL_QUESTION
            val question = ViewPost(pollQuestionType).withPost(post)
            val tag = if (post.pollClosed()) App.context.getString(R.string.polls_label_poll_closed) else App.context.getString(R.string.common_poll)
            question.withCharSequence(2, tag)
            // pollEndDate is read as epoch seconds and turned into milliseconds. The label shows
            // the largest whole unit: days if at least one, else hours, else minutes. Example:
            // 90,000,000 ms left gives 1 day, 5,400,000 ms gives 1 hour, 120,000 ms gives 2
            // minutes, and under a minute gives 0 minutes. A poll already past its end date gets
            // an empty label in slot 13.
            if (post.pollEndDate() > 0) {
                var durationLeft = post.pollEndDate() * 1000L - System.currentTimeMillis()
                var label: String? = null
                if (durationLeft > 0) {
                    var time: Long = 1000 * 60 * 60 * 24
                    var left = (durationLeft / time).toInt()
                    if (left > 0) {
                        label = App.context.resources.getQuantityString(R.plurals.common_period_days_pattern, left, left)
                    } else {
                        time = 1000 * 60 * 60
                        left = (durationLeft / time).toInt()
                        if (left > 0) {
                            label = App.context.resources.getQuantityString(R.plurals.common_period_hours_pattern, left, left)
                        } else {
                            time = 1000 * 60
                            left = (durationLeft / time).toInt()
                            label = App.context.resources.getQuantityString(R.plurals.common_period_minutes_pattern, left, left)
                        }
                    }
                }
                question.withCharSequence(13, label ?: "")
            }

            // The underlined voter count goes into slot 12, and only when at least one vote
            // exists.
            if (post.pollVotes() > 0) {
                val spannableText = SpannableString(App.context.resources.getQuantityString(R.plurals.polls_label_n_people_voted, post.pollVotes(), post.pollVotes()))
                spannableText.setSpan(UnderlineSpan(), 0, spannableText.length, 0)
                question.withCharSequence(12, spannableText)
            }
            items.add(question)
            val optionsHidden = java.util.ArrayList<ViewPost>()
            // Results are shown once the poll is closed, the viewer wrote the post or the viewer
            // has voted. Otherwise the options are shown for voting.
            val pollOptionType = if ((post.pollClosed() || post.currentUserPost() || post.pollVoted())) {
                if (shared) SHARED_POLL_OPTION_RESULT else POLL_OPTION_RESULT
            } else {
                if (shared) SHARED_POLL_OPTION_VOTING else POLL_OPTION_VOTING
            }

            for ((position, option) in post.pollOptions.withIndex()) {
                val poll = ViewPost(pollOptionType).withPost(post).withPollOption(option)
                // In a non-shared, collapsed poll only positions 0 to 2 become rows, and the rest
                // are packed into the footer. Example: 5 options give 3 option rows plus a footer
                // holding 2, labelled as 2 more options. Shared or expanded polls list every
                // option.
                if (!shared && !post.pollExpanded() && position >= 3) {
                    optionsHidden.add(poll)
                } else {
                    items.add(poll)
                }
            }
            val footerType = if (shared) SHARED_POLL_FOOTER else POLL_FOOTER
            if (optionsHidden.isEmpty()) {
                items.add(ViewPost(footerType).withPost(post))
            } else {
                // The hidden options are reversed only when setReversePollOverflow(true) was
                // called.
                if (reversePollOverflow) optionsHidden.reverse()
                val view = ViewPost(footerType).withPost(post).withViewPosts(optionsHidden)
                // Boolean slot 1 marks a footer that holds hidden options, and slot 2 carries its
                // label.
                view.withBoolean(1, true)
                view.withCharSequence(2, App.context.resources.getQuantityString(R.plurals.polls_label_view_n_more_options, optionsHidden.size, optionsHidden.size))
                items.add(view)
            }
        }
        return items
    }

    /**
     * Builds the full block for one post. The shared flag marks a reshared post shown inside
     * another: it switches rows to SHARED_ types and replaces the actions and comment rows with a
     * shared footer. fullPost matters only in SHARING mode for a post with a link, where false
     * gives just a link row and a link footer.
     */
    fun buildPostItems(post: Post, shared: Boolean = false, fullPost: Boolean = true): List<ViewPost> {
        val items = mutableListOf<ViewPost>()

        if (mode == ViewMode.SHARING && post.hasLink() && !fullPost) {
            items.add(ViewPost(LINK).withPost(post))
            // This footer is built with boolean slot 8 false, and the full SHARING path further
            // down uses true.
            items.add(ViewPost(SHARED_FOOTER_LINK).withBoolean(8, false))
            return items
        } else {
            val dates = PostTextFormatter.getPostDates(post)

            // A shared post always uses SHARED_HEADER. Search, pages and groups modes use
            // HEADER_SEARCH_POST for non-shared posts.
            val viewType: ViewType = when {
                shared -> SHARED_HEADER
                (mode == ViewMode.SEARCH || mode == ViewMode.PAGES || mode == ViewMode.GROUPS) -> HEADER_SEARCH_POST
                else -> HEADER
            }
            val headerView = ViewPost(viewType)
                    .withPost(post)
                    .withCharSequence(5, dates.first)
                    .withCharSequence(6, dates.second)

            if ((mode == ViewMode.SEARCH || mode == ViewMode.PAGES || mode == ViewMode.GROUPS) && !shared) {
                // The page name wins over the group name, and both may be null.
                headerView.withCharSequence(2, post.pageName() ?: post.groupName())
            }

            var ownerName: CharSequence = SpannableString(post.ownerName())

            // The trailing asterisk is a placeholder character that the checkmark image span
            // covers, so the icon sits one space after the name.
            if (post.postedByPage() && post.pageIsVerified()) {
                val icon = App.context.getDrawable(R.drawable.ic_checkmark)
                if (icon != null) {
                    ownerName = SpannableString("${post.ownerName()} *")
                    val iconSize = App.context.resources.getDimensionPixelSize(R.dimen.normal_icon_size)
                    icon.setBounds(0, 0, iconSize, iconSize)
                    val imageSpan = CenteredImageSpan(icon)
                    ownerName.setSpan(imageSpan, ownerName.length - 1, ownerName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            // Applies both to a reshare whose original exists and to one whose reference was
            // removed. The template is underlined in both cases but made clickable only in the
            // first.
            if (post.resharedPost != null || post.refRemoved()) {
                // Display "User X shared User Y's post"
                val template = App.context.getString(R.string.feed_label_user_shared_post_2)
                val spannableTemplate = SpannableString(template)
                if (!post.refRemoved()) {
                    // Only add click span if original post is not removed
                    spannableTemplate.setSpan(headerView.createClickSpan(spannableTemplate), 0, spannableTemplate.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                spannableTemplate.setSpan(UnderlineSpan(), 0, spannableTemplate.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The outer string takes the owner name and the underlined template as its two
                // format arguments.
                ownerName = SpannableFormatter.format(App.context.getString(R.string.feed_label_user_shared_post_1), ownerName, spannableTemplate)
            } else if (shared) {
                // A shared post whose group id is not 'contacts' and whose group name is not blank
                // gets ' • ' and a clickable group name after the owner.
                if (post.groupId() != "contacts" && !post.groupName().isNullOrBlank()) {
                    val groupName = SpannableStringBuilder(ownerName)
                            .append(SpannableString(" • "))
                    val spannableTemplate = SpannableString(post.groupName())
                    spannableTemplate.setSpan(headerView.createClickSpan(spannableTemplate), 0, spannableTemplate.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ownerName = groupName.append(spannableTemplate)
                }
            }
            headerView.withCharSequence(11, ownerName)

            items.add(headerView)
        }


        if (!TextUtils.isEmpty(post.albumName())) {
            // Display album header for posts that were added to album
            if (!post.medias.isNullOrEmpty()) {
                val viewType = if (shared) SHARED_ALBUM else ALBUM
                // The album row is bound to the first media item only.
                items.add(ViewPost(viewType).withPost(post).withPostMedia(post.medias.first()))
            }
        }
        if (!TextUtils.isEmpty(post.albumPreviewName())) {
            // Display preview label with the photo count
            val viewType = if (shared) SHARED_ALBUM_PREVIEW else ALBUM_PREVIEW
            // Slot 2 carries the photo count text, pluralized by albumPreviewCount.
            val previewView = ViewPost(viewType).withPost(post)
                    .withCharSequence(2, App.context.resources.getQuantityString(R.plurals.media_picker_text_photos_pattern,
                            post.albumPreviewCount(), post.albumPreviewCount()))

            items.add(previewView)
        }

        if (!TextUtils.isEmpty(post.textPlain())) {
            items.addAll(buildPostTextViews(post, shared))
        }

        // Each video gets its own row, and all of them come before any photo row.
        val videos = post.medias.filter { it.type() == PostMediaType.VIDEO }
        videos.forEach {
            val viewType = if (shared) SHARED_VIDEO else VIDEO
            items.add(ViewPost(viewType).withPost(post).withPostMedia(it))
        }

        val photos = post.medias.filter { it.type() == PostMediaType.PHOTO }
        // Only a single photo is bound to its row. Rows for two or more photos carry just the
        // post.
        when (photos.size) {
            0 -> {}
            1 -> {
                val viewType = if (shared) SHARED_PHOTO else PHOTO
                items.add(ViewPost(viewType).withPost(post).withPostMedia(photos.first()))
            }
            2 -> {
                val viewType = if (shared) SHARED_DOUBLE_PHOTO else DOUBLE_PHOTO
                items.add(ViewPost(viewType).withPost(post))
            }
            else -> {
                val viewType = if (shared) SHARED_MULTI_PHOTO else MULTI_PHOTO
                items.add(ViewPost(viewType).withPost(post))
            }
        }

        if (post.hasEventData()) {
            val viewType = if (shared) SHARED_EVENT else EVENT
            items.add(ViewPost(viewType).withPost(post))
        }

        // Audio files come first, then every other file as a document row with its icon in integer
        // slot 1.
        if (!post.files.isNullOrEmpty()) {

            // Show audio files first
            val audioFiles = post.files.filter { it.isAudio }
            audioFiles.forEach {
                val viewType = if (shared) SHARED_AUDIO else AUDIO
                items.add(ViewPost(viewType).withFile(it).withPost(post))
            }

            val filesExceptAudio = post.files.filter { !it.isAudio }
            filesExceptAudio.forEach {
                val fileName = it.name().replace(".${it.extension()}", "")
                val resourceId = FileIcons.getIconResId(it.extension())
                val viewType = if (shared) SHARED_DOC else DOC
                val doc = ViewPost(viewType)
                doc.withFile(it)
                doc.withInteger(1, resourceId)
                items.add(doc.withPost(post))
            }
        }

        val stickerPackage = post.stickerPackage()
        if (stickerPackage != null) {
            val viewType = if (shared) SHARED_STICKER else STICKER
            val stickerUrl = Sticker(HostsManager.getCDNHost(), stickerPackage, post.stickerId()!!, emojiParser.getPackTitle(stickerPackage)).url
            items.add(ViewPost(viewType).withCharSequence(14, stickerUrl))
        }

        // A link that the text's giphy row already shows gets no link row.
        if (post.hasLink() && items.none { it.giphy?.originalUrl == post.linkUrl() }) {
            val viewType = if (shared) SHARED_LINK else LINK
            items.add(ViewPost(viewType).withPost(post))
        }

        // Poll rows come after all content rows and before any reshared post.
        items.addAll(buildPollViews(post, shared))

        val resharedPost = post.resharedPost
        // Recurses with shared set to true, so the original's block comes right after this post's
        // content and before its actions. A removed reference, or a refId with no loaded reshared
        // post, gives a disabled placeholder instead.
        if (resharedPost != null && !post.refRemoved() && !resharedPost.refRemoved()) {
            items.addAll(buildPostItems(resharedPost, true))
        } else if (!post.refId().isNullOrEmpty() || post.refRemoved() || resharedPost?.refRemoved() == true) {
            items.add(ViewPost(ViewType.SHARED_DISABLED_POST))
        }

        var showMyProfileActions = false
        // A pending post by someone else that is not local gets admin action rows in place of the
        // normal actions row.
        if (post.pending() && !post.local() && !post.currentUserPost()) {
            items.add(ViewPost(ADMIN_ACTIONS).withPost(post))
            showMyProfileActions = true
        }

        if (!shared && !showMyProfileActions) {
            // The bottom actions row is used when no comment rows follow: no comments, or chat
            // mode, which never adds them. The middle row is used when comment rows come next.
            if (post.commentsCount() == 0 || mode == ViewMode.CHAT) {
                items.add(ViewPost(POST_ACTIONS_BOTTOM).withPost(post))
            } else {
                items.add(ViewPost(POST_ACTIONS_MIDDLE).withPost(post))
            }
        } else if (shared) {
            // In SHARING mode a shared post with a link gets the link footer with slot 8 true.
            // Without media or a GIF row it gets the plain footer, and otherwise the media footer.
            if (post.hasLink() && mode == ViewMode.SHARING) {
                items.add(ViewPost(SHARED_FOOTER_LINK).withBoolean(8, true))
            } else if (post.mediasCount() <= 0 && items.none { it.viewType == ViewPost.ViewType.SHARED_GIPHY }) {
                items.add(ViewPost(SHARED_FOOTER))
            } else {
                items.add(ViewPost(SHARED_FOOTER_MEDIA))
            }
        }

        if (!shared && mode != ViewMode.CHAT) {

            // Add comments data only if there is at least one comment
            if (!post.comments.isNullOrEmpty()) {
                // Only in COMMENTS mode, before earlier comments are loaded, when there are more
                // than 10 comments or context mode is on, and the server count exceeds the loaded
                // list. Example: a count of 25 with 10 loaded adds the row. A count of 8 with 5
                // loaded, outside context mode, does not.
                if (!post.earlierCommentsLoaded && mode == ViewMode.COMMENTS && (post.commentsCount() > 10 || post.isContextMode) && post.commentsCount() > post.comments.size) {
                    items.add(ViewPost(LOAD_MORE_COMMENTS))
                }

                val comments: MutableList<Comment>

                // display only two last comments if not specified otherwise
                if (mode != ViewMode.COMMENTS && post.comments.size > commentPreviewCount) {
                    // Keeps the last commentPreviewCount loaded comments. Example: 5 loaded gives
                    // indices 3 and 4.
                    val temp = post.comments.toMutableList()
                    val fromIndex = temp.size - commentPreviewCount
                    val toIndex = temp.size

                    comments = if (fromIndex > toIndex) {
                        mutableListOf()
                    } else {
                        temp.subList(fromIndex, toIndex)
                    }
                } else {
                    comments = post.comments.toMutableList()
                }

                // Uses the server count, not the loaded list. Example: a count of 3 with only 1
                // loaded still adds the show-more row.
                if (post.commentsCount() > commentPreviewCount && mode != ViewMode.COMMENTS) {
                    items.add(ViewPost(ViewType.SHOW_MORE_COMMENTS).withPost(post))
                }

                var isFirstComment = true
                for ((position, comment) in comments.withIndex()) {
                    // Only the first comment gets a top margin, and only in COMMENTS mode or when
                    // all comments fit the preview. Only the first shows the reply button. Only
                    // the last gets the bottom actions row.
                    items.addAll(buildAnswerViews(post, comment, false, (mode == ViewMode.COMMENTS || post.commentsCount() <= commentPreviewCount) && isFirstComment, isFirstComment, position + 1 == comments.size))
                    isFirstComment = false
                }
            }

        }
        return items
    }

    /**
     * Builds a thread view: the comment as a _HEADER block, then its loaded replies. Every row of
     * the comment block gets withBoolean(4) with that call's default value. This happens before
     * replies are appended, so reply rows are not marked.
     */
    fun buildCommentViews(post: Post, comment: Comment): List<ViewPost> {
        val comments = mutableListOf<ViewPost>()

        // The comment block ends with the bottom actions row only when the comment has no replies.
        comments.addAll(buildAnswerViews(post, comment, true, false, true, comment.repliesCount() == 0))

        val replies = comment.replies.toMutableList()

        comments.forEach { replyItem -> replyItem.withBoolean(4) }

        // Added when the server reports more than 10 replies and more than are loaded.
        if (comment.repliesCount() > 10 && comment.repliesCount() > replies.size) {
            comments.add(ViewPost(LOAD_MORE_REPLIES))
        }

        var isFirstReply = true
        for ((position, reply) in replies.withIndex()) {
            // Only the first reply gets a top margin and the reply button, and only the last gets
            // the bottom actions row.
            comments.addAll(buildAnswerViews(post, reply, false, isFirstReply, isFirstReply, position + 1 == replies.size))
            isFirstReply = false
        }
        return comments
    }

    private fun deletedMessageView(msg: ChatMessage): ViewPost {
        val viewType = if (msg.currentUserMessage()) ViewType.CHAT_DELETED else ViewType.CHAT_DELETED_OTHER
        return ViewPost(viewType).withChatMessage(msg)
    }

    private fun disappearingMessageView(msg: ChatMessage): ViewPost {
        // The order of these checks decides the row. A message sent by the user that is not local
        // matches first. Otherwise the content feature picks one of two families, each split by
        // sender.
        val viewType = if (!msg.local() && msg.currentUserMessage()) {
            ViewType.CHAT_DISAPPEARING_MEWE_SENT
        } else if (msg.contentFeature() == ContentFeature.MEWE_DC) {
            if (msg.currentUserMessage()) ViewType.CHAT_DISAPPEARING else ViewType.CHAT_DISAPPEARING_OTHER
        } else {
            if (msg.currentUserMessage()) ViewType.CHAT_DISAPPEARING_MEWE else ViewType.CHAT_DISAPPEARING_OTHER_MEWE
        }
        return ViewPost(viewType).withChatMessage(msg)
    }

    private fun docMessageView(msg: ChatMessage): ViewPost {
        val viewType = if (msg.currentUserMessage()) ViewType.CHAT_DOC else ViewType.CHAT_DOC_OTHER
        return ViewPost(viewType).withChatMessage(msg)
    }

    private fun emojiStickerMessageView(msg: ChatMessage): ViewPost {
        val viewType = if (msg.currentUserMessage()) ViewType.CHAT_EMOJI_STICKER else ViewType.CHAT_EMOJI_STICKER_OTHER
        return ViewPost(viewType).withChatMessage(msg)
    }

    private fun audioMessageView(msg: ChatMessage): ViewPost {
        val viewType = if (msg.currentUserMessage()) ViewType.CHAT_AUDIO else ViewType.CHAT_AUDIO_OTHER
        return ViewPost(viewType).withChatMessage(msg)
    }

    private fun mediaMessageView(msg: ChatMessage): ViewPost {
        val viewType: ViewType

        // Animated attachments use the GIF row types, and still photos use the photo types.
        if (msg.attachmentIsAnimated()) {
            viewType = if (msg.currentUserMessage()) ViewType.CHAT_GIF else ViewType.CHAT_GIF_OTHER
        } else {
            viewType = if (msg.currentUserMessage()) ViewType.CHAT_PHOTO else ViewType.CHAT_PHOTO_OTHER
        }
        return ViewPost(viewType).withChatMessage(msg)
    }

    private fun stickerMessageView(msg: ChatMessage): ViewPost {
        val viewType = if (msg.currentUserMessage()) ViewType.CHAT_STICKER else ViewType.CHAT_STICKER_OTHER
        return ViewPost(viewType).withChatMessage(msg)
    }

    private fun textMessageView(msg: ChatMessage): ViewPost {
        val viewType = if (msg.currentUserMessage()) ViewType.CHAT_TEXT else ViewType.CHAT_TEXT_OTHER
        return ViewPost(viewType).withChatMessage(msg)
    }

    private fun videoMessageView(msg: ChatMessage): ViewPost {
        val viewType = if (msg.currentUserMessage()) ViewType.CHAT_VIDEO else ViewType.CHAT_VIDEO_OTHER
        return ViewPost(viewType).withChatMessage(msg)
    }

    /**
     * Splits chat text with extractBits(true) into text, location and GIF bits, each becoming its
     * own row in bit order. Each text row is bound to a copy of the message whose plain text is
     * that piece alone.
     */
    private fun buildChatTextViews(msg: ChatMessage, chatThread: ChatThread): List<ViewPost> {
        val items = mutableListOf<ViewPost>()

        if (msg.textPlain() == null) {
            return items
        }

        val locationLinkView = { link: LocationLink, message: ChatMessage ->
            val type = if (msg.currentUserMessage()) ViewType.CHAT_LOCATION else ViewType.CHAT_LOCATION_OTHER
            val view = ViewPost(type)
            val text: String

            if (link.isCurrentLocation) {
                text = App.context.getString(R.string.chat_label_here_i_am)
            } else if (TextUtils.isEmpty(link.locationName)) {
                text = App.context.getString(R.string.chat_label_shared_location)
            } else {
                text = link.locationName!!
            }
            val locationItem = view.withCharSequence(2, text).withChatMessage(msg)
            locationItem.locationLink = link
            items.add(locationItem)
        }

        chatThread.isMultiChat()
        // A null group id makes the !! throw, and the caller's catch then turns the whole message
        // into no rows.
        val groupId = chatThread.groupId()!!

        val messageData = TextMessageData(msg.textPlain()!!)
        for (bit in messageData.extractBits(true)) {
            if (bit.text != null) {
                val messageWithText = msg.toBuilder().setTextPlain(bit.text).build()
                val item = textMessageView(messageWithText).withInteger(2, chatThread.groupColor())
                PostTextFormatter.formatChatText(item, groupId, chatThread.isTeam())
                // As with post text, a piece that formats to an empty slot 2 is dropped.
                if (!TextUtils.isEmpty(item.getCharSequence(2))) {
                    items.add(item)
                }
            }

            if (bit.locationLink != null) {
                locationLinkView(bit.locationLink, msg)
            }

            if (bit.giphyLink != null) {
                // GIF rows are bound to the original message, not to a single-piece copy.
                items.add(giphyMessageView(msg, bit.giphyLink))
            }
        }
        return items
    }

    private fun giphyMessageView(msg: ChatMessage, giphyLink: GiphyLink): ViewPost {
        val viewType = if (msg.currentUserMessage()) ViewType.CHAT_GIPHY else ViewType.CHAT_GIPHY_OTHER
        return ViewPost(viewType)
                .withGiphy(giphyLink)
                .withChatMessage(msg)
    }
}
