/*
 * Provides a text field for writing posts and chat messages that keeps user mentions as character
 * ranges, colours mentions and hashtags, and offers suggestions in a popup while the user types.
 * Each edit passes through MentionTextWatcher, which drops or moves the stored ranges, redraws the
 * highlights and then debounces a lookup; the lookup goes through interactorWrapper, and its
 * answer comes back in setResult, which fills the popup. A click on a suggestion calls
 * insertMention or insertHashTag, which rewrite the text and move the ranges that follow. The
 * mentions list is shared by the watcher, the insert methods, setUnformattedText and
 * getFormattedText, which turns the ranges back into markup. No lookup reaches anything until
 * setFromSource, setFromData or setParticipants has called setInteractor.
 */
package com.cyvovel.ui.component.tagsMentions.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView

import com.cyvovel.application.App
import com.cyvovel.model.entity.Mention
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.sqlite.model.ChatThreadParticipant
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.postDestination.PostDestination
import com.cyvovel.util.TeamColorHelper
import com.cyvovel.util.helpers.text.EveryoneMentions
import com.cyvovel.util.helpers.text.TextHelper

import kotlin.math.min

import mewe.emoji.ui.widget.EmojiEditText

import unnamed.ChatThreadActions
import unnamed.ChatThreadSummary
import unnamed.EmojiInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.HashTagRanges
import unnamed.InteractorFactory
import io.reactivex.schedulers.Schedulers
import unnamed.Logger
import unnamed.ModelCreator
import unnamed.PostPublishPresenter
import unnamed.ResultReceiver
import unnamed.ScreenUtils
import unnamed.SpanManager
import unnamed.SuggestionResult
import unnamed.TagMentionCallback
import unnamed.TextStyle
import unnamed.kodeinFromContext
import unnamed.convertFragmentWithFormatting
import io.reactivex.Single
import android.widget.ListPopupWindow
import android.text.TextWatcher
import com.cyvovel.model.entity.HashTag
import com.cyvovel.util.DebouncedHandler
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable
import unnamed.ChatThreadListener
import unnamed.IndexCallback
import unnamed.TextSpanManager

class TMEditText : EmojiEditText, ResultReceiver {

    /**
     * Adds and reads the bold, italic and strikethrough spans; every constructor creates it before
     * anything else can use it.
     */
    private val styler: SpanManager
    /**
     * Stays null until resolveContextType or setParticipants runs; InsertMentionRunnable reads
     * null as PostKind.NONE.
     */
    private var contextType: PostKind? = null
    private var mentionSelected = false
    /**
     * Set by insertHashTag just before its setText and cleared in afterTextChanged, so the watcher
     * neither moves mentions a second time nor starts a lookup for that one change.
     */
    private var hashTagSelected = false
    /**
     * False until the ShowSuggestionsRunnable posted by the constructor runs; until then
     * highlightTags returns the text untouched and onSelectionChanged reports nothing.
     */
    private var spansEnabled = false
    private var groupChat = false
    private var selectionOffset: Int = 0
    /**
     * When false, highlightTags colours only mentions; hashtag suggestions depend on the
     * withHashTags flag given to the interactor.
     */
    private var extractHashTags = true

    /**
     * Null until setInteractor, so every ?. call on it before then does nothing.
     */
    private var interactorWrapper: TagMentionCallback? = null

    /**
     * Each lazy member is created on first use; the two-argument constructor touches popupWindow,
     * so there it is built during construction.
     */
    private val popupWindow by lazy(PopupWindowFactory(this))
    private val hashTagsAdapter by lazy(SuggestionPopupFactory(this))
    private val mentionsAdapter by lazy(HashTagPopupFactory(this))
    /**
     * Its task is set in setInteractor, so a debounce before that has nothing to run.
     */
    private val delayQueueHandler by lazy(MentionInstanceFactory)
    private val extractor by lazy(HashTagInstanceFactory)
    /**
     * Added once in setUp and taken off around programmatic text changes that must not drop or
     * move the stored mentions.
     */
    private val textWatcher2 = MentionTextWatcher(this)


    private var spanSelectionListener: ((List<TextStyle>) -> Unit)? = null
    /**
     * Replaced in setUp by the group colour, so this value only holds in edit mode.
     */
    private var highlightColor = TeamColorHelper.getTeamColor()
    /**
     * Each entry's start and end are offsets into the current text, end exclusive, and covering
     * "@" plus the user name; they are changed in place as the text changes.
     */
    private var mentions: MutableList<Mention> = mutableListOf()

    constructor(context: Context) : super(context) {
        styler = TextSpanManager()

        // The runnable runs after the view is attached and laid out, so text set during
        // construction is not highlighted.
        post(ShowSuggestionsRunnable(this))
        if (!isInEditMode) {
            setUp()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        styler = TextSpanManager()
        post(ShowSuggestionsRunnable(this))
        // Non-modal lets the field keep keyboard input while the popup is showing.
        popupWindow.isModal = false
        if (!isInEditMode) {
            setUp()
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        styler = TextSpanManager()
        post(ShowSuggestionsRunnable(this))
        if (!isInEditMode) {
            setUp()
        }
    }

    private fun setUp() {
        EmojiInjector.getInjector(context).injectEditText(this)
        popupWindow.anchorView = this
        // A transparent selector hides the list's own press and selection highlight.
        popupWindow.setListSelector(ColorDrawable(Color.TRANSPARENT))
        addTextChangedListener(textWatcher2)

        // Overwrites the team colour set at field initialisation.
        highlightColor = ContactsGroup.getInstance().groupColor()
    }

    // Builds the markdown text with the mentions written as markup
    fun getFormattedText(): String {

        // Example: text "Hi @Ann x" with a mention at 3..7, userId 42, which is not an everyone
        // mention, becomes "Hi @{{u_42}Ann} x"; offset then grows by 12 - 3 - 1 = 8, so a later
        // mention at 10 is replaced at 18.
        val sb = SpannableStringBuilder(super@TMEditText.getText())

        // Sorts the field in place by start; the running offset only fits when mentions are
        // replaced left to right.
        mentions.sortWith(ByStartComparator)

        val processedMentions = ArrayList<String>()

        // Drops mentions whose end is not above 0 and those starting at or past the end of the
        // text.
        val mentions = mentions
                .filter { it.end > 0 }
                .filter { sb.length > it.start + 0 }
        var offset = 0
        for (mention in mentions) {
            if (mention.start < 0)
                mention.start = 0

            var mentionText = EveryoneMentions.buildEveryoneMarkup(mention)

            if (TextUtils.isEmpty(mentionText)) {
                mentionText = String.format(mentionFormat, mention.userId, mention.userName)
            }
            processedMentions.add(TextHelper.urlEncode(mentionText))

            // min keeps the end inside the builder when a stored end runs past it.
            sb.replace(mention.start + offset, min(mention.end + offset, sb.length), mentionText)
            // Takes the on-screen mention to be userName.length + 1 characters long, the "@" plus
            // the name.
            offset += mentionText.length - mention.userName.length - 1
        }
        val emojiParser = App.component.emojiParser()
        // Emoji go back to shortcodes and their spans are removed before the text is turned into
        // HTML and then converted by Remark.
        val builder = emojiParser.toShortcodes(sb)
        val editable = SpannableStringBuilder(builder)
        emojiParser.removeEmojiSpans(editable)
        val toHtml = TextHelper.toHtml(editable)


        val remark = com.prisavex.remark.Remark()
        return remark.convertFragmentWithFormatting(toHtml)
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        // Dismissed before the configuration change is handled, so the popup does not stay at its
        // old anchor position.
        popupWindow.dismiss()
        super@TMEditText.onConfigurationChanged(newConfig)
    }

    override fun onDetachedFromWindow() {
        // Disposes the container that searchAndShow adds its participant load to, so no result is
        // delivered after the view is detached.
        interactorWrapper?.getTagsObservable()?.dispose()
        super@TMEditText.onDetachedFromWindow()
    }

    override fun onSelectionChanged(start: Int, end: Int) {
        super.onSelectionChanged(start, end)
        if (!spansEnabled)
            return

        val spanFaces = this@TMEditText.styler

        val editable = this@TMEditText.text
        if (editable != null) {
            // Reports the styles over the new selection, so a listener can reflect bold, italic or
            // strikethrough for that range.
            spanSelectionListener?.invoke(spanFaces.getSpans(editable, start, end))
        }

        try {
            // Any cursor move closes the popup; a new lookup result from setResult opens it again,
            // and errors from dismiss are ignored.
            this@TMEditText.popupWindow.dismiss()
        } catch (e: Exception) {
        }
    }

    fun setPopupWidth(widthPixels: Int) {
        // Posted, so it takes effect after the runnables already queued on this view.
        post(SetPopupWidthRunnable(this, widthPixels))
    }

    override fun setResult(result: SuggestionResult?) {
        val popupWindow = this@TMEditText.popupWindow
        try {
            if (result != null) {
                val hashtagResult = result.hashTags
                val mentionResult = result.mentions

                // Hashtags come first: when both lists have items, only the hashtag adapter is
                // shown.
                if (hashtagResult != null && !hashtagResult.isEmpty()) {
                    popupWindow.setAdapter(this@TMEditText.hashTagsAdapter)
                    this@TMEditText.hashTagsAdapter.setTags(hashtagResult)
                    popupWindow.show()
                    return
                }

                if (mentionResult != null && !mentionResult.isEmpty()) {
                    popupWindow.setAdapter(this@TMEditText.mentionsAdapter)
                    this@TMEditText.mentionsAdapter.setMentions(mentionResult)
                    popupWindow.show()
                    return
                }
            }

            // Reached for a null result or two empty lists; any exception from show or dismiss is
            // ignored.
            popupWindow.dismiss()
        } catch (e: Exception) {
        }

    }

    fun setSpanSelectionListener(spanSelectionListener: (List<TextStyle>) -> Unit) {
        this.spanSelectionListener = spanSelectionListener
    }


    override fun setText(text: CharSequence, type: TextView.BufferType) {
        // TextView's setText(CharSequence) ends up here, so every text set, including those from
        // insertMention, insertHashTag and clearAll, is highlighted with the mentions stored at
        // that moment; callers must update mentions before setting text.
        val editable = Editable.Factory().newEditable(text)

        highlightTags(editable)
        super.setText(editable, type)

    }

    fun setUnformattedText(text: String) {
        // Set mentions to the extracted result from text
        mentions = HashTagRanges.extractMentions(text, groupChat)
        val sb = StringBuilder(text)
        var lengthOffset = 0
        for (mention in mentions) {
            // Calculate offsets based on the unformatted text
            val oldStart = mention.start

            val oldEnd = mention.end

            sb.replace(oldStart - lengthOffset, oldEnd - lengthOffset, "@${mention.userName}")

            mention.start = oldStart - lengthOffset
            mention.end = mention.start + mention.userName.length + 1 // +1 for "@"

            lengthOffset+= oldEnd - oldStart - mention.userName.length - 1 // -1 for "@"
        }

        // Without removing the watcher, replacing the whole text would look like an edit
        // overlapping every mention and remove the ranges computed above; it also skips the
        // suggestion lookup.
        removeTextChangedListener(textWatcher2)
        setText(sb)
        addTextChangedListener(textWatcher2)
    }

    override fun injectDependencies() {
        App.component.injectEditText(this)
    }

    fun applyBold() {
        applyStyle(TextStyle.BOLD)
    }

    fun clearAll() {
        // Mentions are cleared before setText, so highlightTags finds none and the watcher has
        // none to remove.
        styler.clear()
        mentions.clear()
        setText("")
    }

    fun applyItalic() {
        applyStyle(TextStyle.ITALIC)
    }

    fun applyStrikethrough() {
        applyStyle(TextStyle.STRIKE_THROUGH)
    }

    fun disableHashTagExtraction() {
        extractHashTags = false
    }

    private fun shiftMentions(position: Int) {
        val shiftedMentions = mentions
                .filter { it.start >= position }

        for (mention in shiftedMentions) {
            mention.start--
            mention.end--
        }
    }

    /**
     * A non-empty date wins over any source; a source other than the two strings checked gives
     * GROUP, and that includes null.
     */
    private fun resolveContextType(source: String?, date: String?) {
        if (!TextUtils.isEmpty(date)) {
            this@TMEditText.contextType = PostKind.EVENT
        } else {
            if (TextUtils.equals("contacts", source)) {
                this@TMEditText.contextType = PostKind.TEAM
            } else if (TextUtils.equals("privacymail", source)) {
                this@TMEditText.contextType = PostKind.CHAT
            } else {
                this@TMEditText.contextType = PostKind.GROUP
            }
        }
    }

    private fun insertMention(position: Int) {

        val currentText = this.text.toString()
        // Trailing whitespace is ignored: with "Hi @An  " and the cursor at 8, the cursor is taken
        // as 6, the end of "Hi @An".
        val trimmedText = currentText.trimEnd()
        val lastCursorPos = if (this.selectionEnd > trimmedText.length)
            trimmedText.length
        else
            this.selectionEnd

        val spannableBuilder = SpannableStringBuilder(this.text)
        val mention = this.mentionsAdapter.getItem(position)

        // Finds the mention being typed around the cursor in the trimmed text, or null when there
        // is none.
        val mentionDraft = this.extractor.extractMentionAt(trimmedText, lastCursorPos)

        var mentionOffset = 0
        val newStartPos: Int
        val newEndPos: Int

        if (mentionDraft != null) {
            // mentionOffset is how much longer the text gets. Example: draft 3..6 for "@An" with
            // value "An" and user "Ann": "@Ann " replaces 3 characters, so the offset is 3 + 2 - 6
            // + 3 = 2 and the new range is 3..(6 + 3 - 2) = 3..7.
            mentionOffset = mention.userName.length + 2 - mentionDraft.end!! + mentionDraft.start!!
            // Keep the replaced range within the current text
            val replaceStart = if (mentionDraft.start > spannableBuilder.length) spannableBuilder.length else mentionDraft.start
            val replaceEnd = if (mentionDraft.end > spannableBuilder.length) spannableBuilder.length else mentionDraft.end

            spannableBuilder.replace(replaceStart, replaceEnd, "@" + mention.userName + " ")

            newStartPos = mentionDraft.start!!

            newEndPos = mentionDraft.end!! + (mention.userName.length - mentionDraft.value.length)

        } else if (trimmedText.endsWith("@") && lastCursorPos == trimmedText.length) {
            mentionOffset = mention.userName.length + 1

            newStartPos = lastCursorPos - 1

            spannableBuilder.replace(newStartPos, lastCursorPos, "@" + mention.userName + " ")

            newEndPos = lastCursorPos + mention.userName.length

        } else {
            // With nothing to replace, the item is still added, with range 0..0, which
            // getFormattedText leaves out because its end is not above 0.
            newStartPos = 0
            newEndPos = 0
            mentionOffset = 0
        }

        mention.start = newStartPos
        mention.end = newEndPos

        var lengthOffsetDelta = mentionOffset

        // Fix mentions behind
        for (fixedMention in mentions.filter { it.start >= mention.start }) {
            val origStart = fixedMention.start
            val origEnd = fixedMention.end
            fixedMention.start = origStart+lengthOffsetDelta
            fixedMention.end = origEnd+lengthOffsetDelta
        }

        mentions.add(mention)
        mentionSelected = true

        // Both watchers are removed so the setText below leaves the updated mention ranges as they
        // are; AddWatchersRunnable adds them back after this call returns.
        removeTextChangedListener(textWatcher2)
        removeTextChangedListener(textWatcher)
        setText(spannableBuilder)

        // With a right-to-left layout and a left-to-right input method, the cursor goes just
        // before the mention, at least 0; otherwise it goes after the space following the mention:
        // range 3..7 puts it at 8, at most the text length.
        if (ScreenUtils.isRtlLayout && !ScreenUtils.isRtlInputMethod()) {
            val setCuror = mention.start - 1

            if (setCuror < 0) {
                setSelection(0)
            } else {
                setSelection(setCuror)
            }

        } else {
            val setCurosr = mention.end + 1
            if (setCurosr > this.length()) {
                setSelection(this.length())

            } else {
                setSelection(setCurosr)
            }
        }

        post(AddWatchersRunnable(this))
        popupWindow.dismiss()
    }

    private fun insertHashTag(position: Int) {
        val lastCursorPos = this.selectionEnd
        val text = this.text.toString()
        val hashTagDraft = this.extractor.extractHashTagAt(text, lastCursorPos)
        // With no hashtag draft at the cursor, the click only closes the popup.
        if (hashTagDraft != null) {
            val hashTag = this.hashTagsAdapter.getItem(position)

            // Computed on first use, so only when a mention follows the draft.
            val mLengthOffestDelta by lazy(HashTagOffsetCalculator(hashTag, hashTagDraft))
            val spannableBuilder = SpannableStringBuilder(this.text)
            val newStartPos = hashTagDraft.start!!
            val newEndPos = hashTagDraft.end!!

            spannableBuilder.replace(newStartPos, newEndPos, "#" + hashTag.name + " ")

            // Fix mentions behind
            for (fixedMention in  mentions.filter { it.start >= newStartPos}) {
                val origStart = fixedMention.start
                val origEnd = fixedMention.end
                fixedMention.start = origStart + (mLengthOffestDelta).toInt()
                fixedMention.end = origEnd + (mLengthOffestDelta).toInt()
            }


            // Set before setText so the watcher skips its own mention shift for this change; the
            // loop above has already done it.
            hashTagSelected = true
            setText(spannableBuilder)
            // Example: draft "#an" at 5..8 with value "an" and tag "android": the cursor goes to 8
            // + 5 + 1 = 14, just after "#android ".
            setSelection(hashTagDraft.end!! + (hashTag.name.length - hashTagDraft.value.length) + 1) // + 1 is for space
        }
        popupWindow.dismiss()

    }

    private fun applyStyle(textStyle: TextStyle) {
        // Styling is refused when any mention's start or end lies in the selection, bounds
        // included: a selection 2..5 and a mention 3..7 fail on the start 3.
        if (isRangeFree(selectionStart, selectionEnd)) {
            val editable = this.text
            if (editable != null) {
                styler.addSpan(editable, selectionStart, selectionEnd, textStyle)
                val spanSelectionListener = spanSelectionListener
                spanSelectionListener?.invoke(styler.getSpans(editable, selectionStart, selectionEnd))

            }
        }
    }

    private fun isRangeFree(selectionStart: Int, selectionEnd: Int): Boolean {
        for (mention in mentions) {
            val mentionStart = mention.start

            if (selectionStart <= mentionStart && mentionStart <= selectionEnd)
                return false

            val mentionEnd = mention.end
            if (selectionStart <= mentionEnd && mentionEnd <= selectionEnd)
                return false

        }

        return true
    }

    /**
     * The extra Java overload leaves withHashTags at true.
     */
    @JvmOverloads
    fun setFromSource(source: String?, date: String?, participants: String?, isGroupChat: Boolean, threadId: String?, withHashTags: Boolean = true) {
        groupChat = isGroupChat
        resolveContextType(source, date)
        // A private-mail source with a thread id needs non-null participants, or the !! throws.
        // It gets the source's interactor first, as searchAndShow needs one to start the load.
        if (TextUtils.equals(source, "privacymail") && threadId != null) {
            setInteractor(InteractorFactory.createFromSource(source, date, null, withHashTags))
            searchAndShow(participants!!, threadId)
        } else {
            val interactor = InteractorFactory.createFromSource(source, date, null, withHashTags)

            setInteractor(interactor)
        }
    }


    fun setParticipants(source: String?, date: String?, isGroupChat: Boolean, isFromTeamChat: Boolean, participants: List<ChatThreadParticipant>?) {
        groupChat = isGroupChat
        // Team chat gives TEAM, any other call gives CHAT; resolveContextType is not used here.
        contextType = if (isFromTeamChat) PostKind.TEAM else PostKind.CHAT
        val interactor = InteractorFactory.createForParticipants(source, date, participants, isFromTeamChat)
        setInteractor(interactor)
    }

    /**
     *
     * @param data
     * @param withHashTags should add extracting and auto completion for hash tags
     */
    @JvmOverloads
    fun setFromData(data: ChatThreadSummary, withHashTags: Boolean = true) {
        groupChat = data.isGroup
        resolveContextType(data.avatarUrl, data.title)
        // With no thread id, the interactor gets the summary's participants directly; otherwise
        // setFromSource runs with the summary's fields.
        if (TextUtils.isEmpty(data.threadId)) {
            val result = InteractorFactory.createFromSource(data.avatarUrl, data.title, data.participants, withHashTags)

            setInteractor(result)
        } else {
            setFromSource(data.avatarUrl, data.title,
                    data.threadId, data.isGroup, data.subtitle, withHashTags)
        }

    }


    fun insertDestinations(activity: BaseActivity, items: List<PostDestination>, onSuccess: Runnable) {
        // Uses the mentions as they stand; onSuccess is passed on to EveryoneMentions.
        EveryoneMentions.notifyEveryoneForDestinations(mentions, items, activity, onSuccess)
    }

    fun insertPostMention(activity: BaseActivity, feedId: String?, postId: String, chatThreadId: String?, group: Group, onSuccess: Runnable) {
        // With a chat thread id, the everyone check waits until ChatThreadCallback receives the
        // opened thread; without one, it runs now with no thread.
        if (chatThreadId != null) {
            val callback = ChatThreadCallback(this, feedId, postId, group, activity, onSuccess)

            ChatThreadActions.openChatThread(activity, chatThreadId, callback, false)
        } else {
            EveryoneMentions.notifyEveryoneForPost(mentions, feedId, postId,
                    null, group, activity, onSuccess)
        }
    }


    fun insertChatThreadMention(activity: BaseActivity, thread: ChatThread, onSuccess: Runnable) {
        // A chat that is not a multi-chat needs no everyone check, so onSuccess runs at once.
        if (!thread.isMultiChat) {
            onSuccess.run()
        } else {
            EveryoneMentions.notifyEveryoneForThread(mentions, thread, activity, onSuccess)
        }
    }

    fun setInteractor(interactor: ModelCreator) {
        // This view is the ResultReceiver, so lookup results come back in setResult; a later call
        // replaces both the presenter and the debounced task.
        this.interactorWrapper = PostPublishPresenter(interactor, this)
        delayQueueHandler.setTask(InsertMentionRunnable(this))
    }

    private fun highlightTags(editable: Editable): Spannable {
        if (!this.spansEnabled) {
            return editable
        }

        // Removes every foreground colour and underline span in the text, whatever added them, so
        // ranges moved by an edit leave no old highlight behind.
        for (colorSpan in editable.getSpans(0, editable.length, ForegroundColorSpan::class.java)) {
            editable.removeSpan(colorSpan)
        }

        for (underlineSpan in editable.getSpans(0, editable.length, UnderlineSpan::class.java)) {
            editable.removeSpan(underlineSpan)
        }

        try {
            if (extractHashTags) {
                val extract = this.extractor.extractHashtagsWithIndices(editable.toString()).iterator()
                while (extract.hasNext()) {
                    val hashTag = extract.next()
                    val span = ForegroundColorSpan(this.highlightColor)
                    // The same flags value 33 is used for hashtag and mention spans.
                    editable.setSpan(span, hashTag.start!!, hashTag.end!!, 33)
                }
            }

            for (mention in this.mentions) {
                // A stored range outside the text makes setSpan throw; the catch below logs it and
                // the remaining mentions stay unhighlighted.
                editable.setSpan(ForegroundColorSpan(this.highlightColor), mention.start, mention.end, 33)
                editable.setSpan(UnderlineSpan(), mention.start, mention.end, 33)
            }


            return editable
        } catch (e: Exception) {
            Logger.logError(e)
            return editable
        }

    }

    private fun searchAndShow(participants: String, threadId: String) {
        // The load runs on an io thread and its result arrives on the main thread; if
        // interactorWrapper is null, nothing is subscribed at all.
        this@TMEditText.interactorWrapper?.getTagsObservable()?.add(Single.fromCallable(PostLoadTask(threadId, participants))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PostLoadConsumer(this, threadId), ErrorConsumer))
    }

    /** The suggestion popup under the field; the adapters handle the clicks. */
    private class PopupWindowFactory(private val view: TMEditText) : () -> ListPopupWindow {
        override fun invoke() = ListPopupWindow(view.context)
    }

    /** Hashtag suggestions; a click puts the hashtag in place of the one being typed. */
    private class SuggestionPopupFactory(private val view: TMEditText) : () -> TagsAdapter {
        override fun invoke() = TagsAdapter(view.context, IndexCallback { view.insertHashTag(it) })
    }

    /** Mention suggestions; a click puts the mention in place of the one being typed. */
    private class HashTagPopupFactory(private val view: TMEditText) : () -> MentionsAdapter {
        override fun invoke() = MentionsAdapter(view.context, IndexCallback { view.insertMention(it) })
    }

    /** Waits for a pause in typing (500 ms) before the suggestions are looked up. */
    private object MentionInstanceFactory : () -> DebouncedHandler {
        override fun invoke() = DebouncedHandler()
    }

    private object HashTagInstanceFactory : () -> HashTagRanges {
        override fun invoke() = HashTagRanges()
    }

    private object ByStartComparator : Comparator<Mention> {
        override fun compare(a: Mention, b: Mention) = a.start.compareTo(b.start)
    }

    /** How much longer the text gets when the typed draft is replaced by "#name ". */
    private class HashTagOffsetCalculator(private val hashTag: HashTag, private val draft: HashTagRanges.ExtractedEntity) : () -> Int {
        /**
         * Example: draft "#an" at 5..8 and tag "android" give 7 + 2 - 3 = 6, the growth from three
         * typed characters to "#android ".
         */
        override fun invoke() = hashTag.name.length + 2 - (draft.end - draft.start)
    }

    /** Turns on highlighting and style reporting once the view has been laid out. */
    private class ShowSuggestionsRunnable(private val view: TMEditText) : Runnable {
        override fun run() {
            view.spansEnabled = true
        }
    }

    private class SetPopupWidthRunnable(private val view: TMEditText, private val widthPixels: Int) : Runnable {
        override fun run() {
            view.popupWindow.width = widthPixels
        }
    }

    /** Attaches both watchers again after a mention was put into the text. */
    private class AddWatchersRunnable(private val view: TMEditText) : Runnable {
        override fun run() {
            // Cleared together with re-adding the watchers, so it is true only between
            // insertMention and this posted run.
            view.mentionSelected = false
            view.addTextChangedListener(view.textWatcher2)
            view.addTextChangedListener(view.textWatcher)
        }
    }

    /** Asks the suggestion source about the word at the cursor. */
    private class InsertMentionRunnable(private val view: TMEditText) : Runnable {
        override fun run() {
            // Everyone is allowed for GROUP, TEAM and EVENT, for CHAT only when groupChat is set,
            // and never for NONE.
            val kind = view.contextType ?: PostKind.NONE
            // "@everyone" is offered in posts and group chats, not in one-to-one chats.
            val everyoneAllowed = kind != PostKind.NONE && (kind != PostKind.CHAT || view.groupChat)
            // The lookup uses the text and cursor at the moment the debounced task runs, not at
            // the keystroke that queued it.
            view.interactorWrapper?.onMentionSelected(view.extractor, view.text.toString(), kind, view.selectionStart, everyoneAllowed)
        }
    }

    /**
     * Keeps the mentions on their text while it is edited: an edit inside a mention drops it, an
     * edit before it moves it. Then the highlights are redrawn and a suggestion lookup is queued.
     */
    private class MentionTextWatcher(private val view: TMEditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // insertHashTag has already moved the mentions for the text it puts in.
            if (view.hashTagSelected) return
            // Example with a mention at 3..7: inserting at 5 removes it; inserting at 3 keeps it
            // and moves it to 4..8; inserting at 7 leaves it as it is; deleting the character at 6
            // removes it.
            val end = start + count
            view.mentions.removeAll { it.start < end && start < it.end || start > it.start && start < it.end }
            for (mention in view.mentions.filter { it.start >= end }) {
                mention.start += after - count
                mention.end += after - count
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // Runs on every change, including those the suggestion lookup is skipped for.
            view.highlightTags(s)
            if (view.hashTagSelected) {
                // The hashtag just put in needs no suggestions.
                view.hashTagSelected = false
                return
            }
            // Each keystroke restarts the delay, so one lookup runs after typing pauses.
            view.delayQueueHandler.debounce()
        }
    }

    /** The participants of the chat thread, from the store or the api; none if it cannot be had. */
    @Suppress("UNUSED_PARAMETER")
    private class PostLoadTask(private val threadId: String, participants: String) : Callable<List<ChatThreadParticipant>> {
        /**
         * A missing thread or a null participant list gives an empty list rather than an error.
         */
        override fun call(): List<ChatThreadParticipant> =
            ChatThreadActions.getOrFetchChatThread(threadId, false, false)?.chatThreadParticipants?.toList().orEmpty()
    }

    @Suppress("UNUSED_PARAMETER")
    private class PostLoadConsumer(private val view: TMEditText, threadId: String) : Consumer<List<ChatThreadParticipant>> {
        override fun accept(participants: List<ChatThreadParticipant>) {
            // Replaces the interactor set by setFromSource with one built from the loaded
            // participants, so later lookups use them.
            view.setInteractor(InteractorFactory.createForParticipants("privacymail", null, participants, false))
        }
    }

    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            // On failure the error is only logged and the interactor set earlier stays in use.
            Logger.logError(e)
        }
    }

    /** Once the post's chat thread is at hand, confirms an "@everyone" mention for it. */
    private class ChatThreadCallback(private val view: TMEditText, private val feedId: String?, private val postId: String,
                                     private val group: Group, private val activity: BaseActivity, private val onSuccess: Runnable) : ChatThreadListener {
        override fun onChatThreadUpdated(chatThread: ChatThread) {
            // Reads view.mentions when the thread arrives, not when insertPostMention was called.
            EveryoneMentions.notifyEveryoneForPost(view.mentions, feedId, postId, chatThread, group, activity, onSuccess)
        }
    }

    companion object {

        // Fallback markup for a user mention
        private const val mentionFormat = "@{{u_%s}%s}"
    }
}
