/*
 * Lets the user edit the text of an existing comment or reply; the intent's "mode" extra picks
 * which kind every lookup, error message and submit uses. onCreate reads the extras and tries the
 * local repository first. On a miss it loads the answer from the API on an io thread, and either
 * path leads to showAnswer, which fills the text field and wires the emoji picker. Until one of
 * those paths sets the answer the finish action does nothing. Finishing trims the formatted text,
 * refuses an empty result, hands the new text to EditingService and closes the screen.
 */
package com.cyvovel.ui.activity

import android.content.res.Configuration
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import butterknife.ButterKnife
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Answer
import com.cyvovel.sqlite.model.Comment
import com.cyvovel.sqlite.model.Reply
import com.cyvovel.ui.base.EmojiInputActivity
import com.cyvovel.ui.component.tagsMentions.view.TMEditText
import com.cyvovel.ui.services.EditingService
import mewe.emoji.picker.EmojiPickerManager
import unnamed.ApiResponse
import unnamed.AnswerKind
import unnamed.CommentApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.TintHelper
import io.reactivex.Single

class AnswerEditingActivity : EmojiInputActivity() {
    private var groupId: String? = null
    private var eventId: String? = null
    /**
     * Null until found locally or loaded. It is set in onCreate or through setComment/setReply,
     * and read by the finish action and by submitEditing.
     */
    private var answer: Answer? = null
    /**
     * Colour applied to the toolbar and to the finish menu item; it stays 0 when the extra is
     * absent.
     */
    private var groupColor: Int = 0
    /**
     * Passed, together with groupId, eventId and isNotMyWorld, to the text field's setFromSource
     * in showAnswer.
     */
    private var chatThreadId: String? = null
    private var isNotMyWorld: Boolean = false

    /**
     * Set in onCreate before any lookup. Every kind-dependent branch compares it with
     * AnswerKind.COMMENTS, so any other value is handled as a reply.
     */
    lateinit var mode: AnswerKind

    private fun loadAnswer(answerId: String?) {
        // The !! makes a null answerId throw here, before anything is subscribed. The callable
        // runs on the io scheduler and AnswerLoadedConsumer receives the result on the main
        // thread; the subscription is kept in disposables.
        disposables.add(Single.fromCallable(AnswerLoadCallable<Unit>(this, answerId!!))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AnswerLoadedConsumer<Unit>(this), ErrorLogConsumerThird))
    }

    /**
     * COMMENTS fetches through getComment with a null second argument; every other kind fetches
     * through getReply.
     */
    internal fun fetchAnswer(answerId: String): ApiResponse<*> {
        return if (mode === AnswerKind.COMMENTS)
            CommentApi.getComment(answerId, null)
        else
            CommentApi.getReply(answerId)
    }

    private fun showEmptyError() {
        showError(getString(if (mode === AnswerKind.COMMENTS)
            R.string.editing_error_empty_comment
        else
            R.string.editing_error_reply_is_empty))
    }

    /**
     * Reached only through the finish action, which has already returned early on a null answer,
     * so the !! holds there.
     */
    private fun submitEditing(newText: String) {
        val answerId = answer!!.id
        if (mode === AnswerKind.COMMENTS)
            EditingService.updateComment(answerId, newText)
        else
            EditingService.updateReply(answerId, newText)
    }

    /**
     * Picks the comment or reply repository by mode and keeps only the first match. An empty
     * result gives null, which sends onCreate to the network load.
     */
    private fun findLocalAnswer(answerId: String?): Answer? {
        val answerResults: List<Answer>
        if (mode === AnswerKind.COMMENTS)
            answerResults = App.component.provideCommentRepository().getComments(answerId!!)
        else
            answerResults = App.component.provideReplyRepository().getReplies(answerId!!)
        return if (!answerResults.isEmpty()) answerResults[0] else null
    }

    /**
     * Back first closes an open emoji picker; the screen is left only when there is no picker or
     * it is hidden.
     */
    override fun onBackPressed() {
        val emojiPicker = getEmojiPicker()
        if (emojiPicker != null && emojiPicker.isShowing)
            hideEmojiPicker()
        else {
            super.onBackPressed()
        }
    }

    /**
     * Dismisses the old picker and builds a new one on the same text field. It also resets the
     * emoji button icon and restores the content height, so nothing from the old layout's picker
     * stays on screen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val emojiPicker = getEmojiPicker()
        emojiPicker?.dismiss()
        setEmojiPicker(EmojiPickerManager(this, findViewById<TMEditText>(ViewIds.textField), false, true, false))
        findViewById<FloatingActionButton>(ViewIds.ivEmoji).setImageResource(R.drawable.ic_emoji)
        setEmojiShown(false)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_editing)
        ButterKnife.bind(this)

        val intent = intent
        val params = intent.extras
        val answerId = params?.getString("answerId")
        groupId = params?.getString("groupId")
        groupColor = params.getInt("groupColor")
        eventId = params.getString("eventId")
        chatThreadId = params.getString("chatThreadId")
        isNotMyWorld = params.getBoolean("isNotMyWorld", false)

        // The extra is an ordinal into AnswerKind.values(). A missing extra gives 0, the first
        // constant, and an out-of-range value throws.
        mode = AnswerKind.values()[getIntent().getIntExtra("mode", 0)]
        // Must follow the mode assignment, because findLocalAnswer chooses its repository by mode.
        answer = findLocalAnswer(answerId)
        if (answer == null)
            loadAnswer(answerId)
        else
            showAnswer(answer!!)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        TintHelper.setColor(findViewById<Toolbar>(ViewIds.toolbar), groupColor)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_finish, menu)
        TintHelper.setColor(menu.findItem(R.id.action_finish), groupColor)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_finish -> {
                // Nothing to submit until the answer has been found or loaded.
                if (answer == null)
                    return true
                // The trim drops every character up to and including a space, so text made only of
                // spaces or control characters shows the empty error and keeps the screen open.
                if (findViewById<TMEditText>(ViewIds.textField)!!.getFormattedText().trim { it <= ' ' }.toString().isEmpty()) {
                    showEmptyError()
                    return true
                }
                // The same trimmed text is read again and submitted.
                finishWith(findViewById<TMEditText>(ViewIds.textField)!!.getFormattedText().trim { it <= ' ' }.toString())
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Submits first, then dismisses the picker so it does not outlive the window, and only then
     * finishes.
     */
    fun finishWith(newText: String) {
        submitEditing(newText)
        getEmojiPicker()?.dismiss()
        finish()
    }

    /**
     * Sets the field's source context, puts in the stored unformatted text and moves the cursor to
     * the end, then binds the emoji button to the field. Page owners get a square avatar; every
     * other owner gets the regular one.
     */
    internal fun showAnswer(answer: Answer) {
        setEmojiPicker(EmojiPickerManager(this, findViewById<TMEditText>(ViewIds.textField), false, true, false))
        findViewById<TMEditText>(ViewIds.textField).setFromSource(groupId, eventId, answer.postId, isNotMyWorld, chatThreadId)
        findViewById<TMEditText>(ViewIds.textField).setUnformattedText(answer.text)
        findViewById<TMEditText>(ViewIds.textField).setSelection(findViewById<TMEditText>(ViewIds.textField).length())
        bindInputViews(findViewById<FloatingActionButton>(ViewIds.ivEmoji), findViewById<TMEditText>(ViewIds.textField))
        if (answer.isPostedByPage)
            ImageLoader.loadSquareAvatar(this, answer.ownerAvatar, findViewById<ImageView>(ViewIds.ownerAvatar))
        else
            // The Any overload is the one used for non-page owners
            ImageLoader.loadAvatar(this as Any, answer.ownerAvatar, findViewById<ImageView>(ViewIds.ownerAvatar))
    }

    // Members that the answer loader (AnswerLoadCallable) and its consumer (AnswerLoadedConsumer) use.
    fun getKind(): AnswerKind = mode

    /**
     * Returns null until an answer has been found or loaded.
     */
    fun getAnswer(): Answer? = answer

    /**
     * A Comment is stored as the Answer being edited.
     */
    fun setComment(comment: Comment) {
        answer = comment
    }

    fun setReply(reply: Reply) {
        answer = reply
    }

    /** Nothing to edit (the answer could not be loaded): the screen closes after the message. */
    fun finishEditing(failed: Boolean) = if (failed) showGenericErrorMessage(true) else finish()

    /**
     * Null until a picker has been created, which onBackPressed and finishWith allow for.
     */
    fun getEmojiPicker(): EmojiPickerManager? = currentEmojiPicker()

    /** The picker was replaced by a hidden one: the content gets its full height back. */
    private fun setEmojiShown(shown: Boolean) = adjustContentHeight(shown)

    private fun showError(message: String) = showSnackbar(message)
}
