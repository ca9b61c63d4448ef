/*
 * Lets the user edit the text of an existing post. onCreate reads the group from the intent extras
 * and loads the post by its id, and setupEditor fills the text field and attaches the emoji
 * picker. The finish menu action trims the text, refuses a post left with no text, media or files,
 * and sends the update through EditingService before closing. The emoji picker is rebuilt on every
 * configuration change and is closed by the first back press.
 */
package com.cyvovel.ui.activity

import android.content.res.Configuration
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.model.entity.group.Group
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Post
import com.cyvovel.ui.base.EmojiInputActivity
import com.cyvovel.ui.component.tagsMentions.view.TMEditText
import com.cyvovel.ui.services.EditingService
import mewe.emoji.picker.EmojiPickerManager
import unnamed.ScreenUtils

class PostEditingActivity : EmojiInputActivity() {
    /**
     * Both fields are set in onCreate. The methods that use them assume they are non-null, because
     * onCreate finishes early when either would be missing.
     */
    private var group: Group? = null
    private var post: Post? = null

    /**
     * bindPost fills the field first. The emoji manager and bindInputViews then work on that same
     * field, looked up by ViewIds.textField, with bindInputViews pairing it with the emoji toggle
     * button.
     */
    private fun setupEditor() {
        bindPost(post!!)

        val emojiPickerManager = EmojiPickerManager(this, findViewById(ViewIds.textField), false, true, false)
        setEmojiPicker(emojiPickerManager)

        val emojiToggle = findViewById<FloatingActionButton>(ViewIds.ivEmoji)
        val textField = findViewById<TMEditText>(ViewIds.textField)
        bindInputViews(emojiToggle, textField)
    }

    private fun bindPost(post: Post) {
        // Posts made by a page get a square avatar, and all other posts get the regular avatar
        // loader.
        if (post.postedByPage()) {
            ImageLoader.loadSquareAvatar(this, post.ownerAvatar(), findViewById<ImageView>(ViewIds.ownerAvatar))
        } else {
            ImageLoader.loadAvatar(this as Any, post.ownerAvatar(), findViewById<ImageView>(ViewIds.ownerAvatar))
        }

        val textField = findViewById<TMEditText>(ViewIds.textField)

        // Gives the field its source context: the group id, the event id only when the post is in
        // an event (null otherwise), the post id, the group's notMyWorld flag and the chat thread
        // id.
        textField.setFromSource(
                group!!._id(),
                if (post.inEvent()) post.eventId() else null,
                post.id(),
                group!!.notMyWorld(),
                post.chatThreadId()
        )

        textField.setUnformattedText(post.textPlain())
        // Puts the cursor after the last character so editing continues at the end.
        textField.setSelection(textField.length())
        // The popup is the display width less 104dp. For example, 1080px at density 3 gives 1080 -
        // 312 = 768px.
        textField.setPopupWidth(displayWidth - ScreenUtils.dpToPx(104f))
    }

    private fun getEmojiPicker() = currentEmojiPicker()

    /**
     * Sends the update keyed by post id and group id, closes any open picker and leaves the
     * screen.
     */
    private fun publishPost(content: String) {
        EditingService.updatePost(
            post!!.id(),
            group!!._id(),
            content
        )
        getEmojiPicker()?.dismiss()
        finish()
    }

    override fun onBackPressed() {
        // While the picker is open, back only hides it and the activity stays. The next press
        // falls through to the default behaviour.
        if (getEmojiPicker() != null && getEmojiPicker()!!.isShowing) {
            hideEmojiPicker()

            return
        }

        super.onBackPressed()
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        // The old picker is dismissed and replaced by a fresh manager bound to the text field. The
        // toggle icon goes back to the emoji glyph and the content height is readjusted before the
        // superclass handles the change.
        getEmojiPicker()?.dismiss()

        val emojiPickerManager = EmojiPickerManager(this, findViewById(ViewIds.textField), false, true, false)
        setEmojiPicker(emojiPickerManager)

        // Reset emoji button
        val emojiToggle = findViewById<FloatingActionButton>(ViewIds.ivEmoji)
        emojiToggle.setImageResource(R.drawable.ic_emoji)

        adjustContentHeight(false)

        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.extras

        // The group may be null here; it is checked together with the post below.
        group = extras?.getParcelable("group")

        setContentView(R.layout.activity_text_editing)
        setSupportActionBar(findViewById(ViewIds.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val postDataSource = App.component.postDataSource()
        // The post id must be present in the extras; it selects the post from the local data
        // source.
        val postId = extras.getString("postId")!!

        val posts = postDataSource.getPostById(postId)

        // Finishing and returning here keeps setupEditor from running without a post or group.
        if (posts.isEmpty() || group == null) {
            finish()

            return
        }

        // Only the first post returned for the id is edited.
        post = posts[0]

        title = getString(R.string.editing_label_edit_post)

        setupEditor()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_finish, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_finish) {
            val textField = findViewById<TMEditText>(ViewIds.textField);

            val text: CharSequence = textField.formattedText
            // Manual trim: start moves past leading characters <= ' ' and then len moves back past
            // trailing ones. For example, "  hi \n" ends with start=2 and len=3, giving "hi". An
            // all-blank text drives start past len, and the result is "".
            var start = 0
            var stop = false

            var len = text.length - 1

            while (start <= len) {
                val charAt = if (stop) len else start
                val c: Char = text[charAt]
                val match: Boolean = c <= ' '

                if (stop) {
                    if (match) {
                        len--
                    } else {
                        break
                    }
                } else {
                    if (match) {
                        start++
                    } else {
                        stop = true
                    }
                }
            }

            // Blank text is refused only when the post also has no media and no files. A post with
            // attachments can be saved with empty text.
            if (text.subSequence(start, len + 1).toString().isEmpty()) {
                if (post!!.medias.isEmpty() && post!!.files.isEmpty()) {
                    showSnackbar(getString(R.string.editing_error_empty_post))

                    // Returning true consumes the menu event, so the screen stays open for
                    // correction.
                    return true
                }
            }

            // Reads the formatted text again and trims it in the same way. The trimmed string
            // becomes the new post content.
            val editText = findViewById<TMEditText>(ViewIds.textField)
            val charSequence: CharSequence = editText.formattedText

            start = 0
            stop = false
            len = charSequence.length - 1

            while (start <= len) {
                val charAt = if (stop) len else start
                val c: Char = charSequence[charAt]
                val match: Boolean = c <= ' '

                if (stop) {
                    if (match) {
                        len--
                    } else {
                        break
                    }
                } else {
                    if (match) {
                        start++
                    } else {
                        stop = true
                    }
                }
            }

            publishPost(charSequence.subSequence(start, len + 1).toString())

            return true
        }

        return super.onOptionsItemSelected(item)
    }
}

/**
 * File-private shorthand that exposes getFormattedText as a property on TMEditText.
 */
private val TMEditText.formattedText: String get() = getFormattedText()
