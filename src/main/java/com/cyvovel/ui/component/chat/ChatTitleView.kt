/*
 * View that shows a chat name, an optional status line, a lock icon and a typing indicator.
 * showTyping records each typist in typingUsers together with a timeout Runnable posted on
 * handler. Every addition or expiry reruns updateTypingStatus, which shows a single typist's name,
 * a count of typists, or the saved status. setStatusText slides the name up when the status line
 * appears and back down when it empties.
 */
package com.cyvovel.ui.component.chat

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import com.cyvovel.common.android.setVisible
import com.cyvovel.pro.R
import com.cyvovel.util.TeamColorHelper
import com.cyvovel.util.helpers.text.TextHelper
import java.util.concurrent.ConcurrentHashMap
import kotlinx.android.synthetic.main.view_chat_title.view.*
import unnamed.AnimationDuration
import unnamed.ViewAnimations

class ChatTitleView : LinearLayout {

    companion object {

        /**
         * Time in ms that a typist stays listed after their last showTyping call.
         */
        private var typingTimeoutMs: Int = 0

        init {
            typingTimeoutMs = 5000
        }
    }

    /**
     * Base status from setStatus, restored once nobody is typing.
     */
    private var status: String
    private var title: String
    private val handler: Handler
    /**
     * Maps each typist key to its pending timeout Runnable; a key holds one Runnable, the only one
     * still scheduled for it.
     */
    internal val typingUsers: ConcurrentHashMap<String, Runnable>
    private var typingText: String? = null
    private var typingLabelFormat: String? = null
    private var typingAnimation: AnimationDrawable? = null

    private fun initView() {
        orientation = VERTICAL
        setGravity(Gravity.CENTER_VERTICAL)
        inflate(context, R.layout.view_chat_title, this)
        typingText = resources.getString(R.string.chat_text_typing_message)
        typingLabelFormat = resources.getString(R.string.chat_label_typing_x)
        // The cast requires the layout's ivTypeIcon drawable to be an AnimationDrawable, or
        // construction throws.
        typingAnimation = ivTypeIcon.drawable as AnimationDrawable
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    constructor(context: Context) : super(context) {
        status = ""
        title = ""
        handler = Handler()
        typingUsers = ConcurrentHashMap()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        status = ""
        title = ""
        handler = Handler()
        typingUsers = ConcurrentHashMap()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        status = ""
        title = ""
        handler = Handler()
        typingUsers = ConcurrentHashMap()
        initView()
    }

    internal fun updateTypingStatus() {
        val typists = typingUsers.size
        if (typists == 0) {
            setStatusText(status)
            ivTypeIcon.visibility = View.GONE
        } else if (typists == 1) {
            startTypingAnimation()
            // With exactly one entry, its key is the name formatted into the typing message.
            val title: String = typingUsers.keys.iterator().next()
            val text = TextHelper
                    .fromHtml(typingText!!.format(title), TeamColorHelper.getTeamColor())
            setStatusText(text)
        } else {
            startTypingAnimation()
            // Two or more typists show only a count; for example, 3 is formatted into
            // typingLabelFormat.
            setStatusText(typingLabelFormat!!.format(typists))
        }
    }

    private fun startTypingAnimation() {
        if (ivTypeIcon.visibility == View.GONE) {
            ViewAnimations.show(ivTypeIcon)
        }
        typingAnimation!!.start()
    }

    /**
     * Only a change in visibility animates: the name moves up when the status appears and back to
     * 0 when it empties, while text changes during visibility leave it in place.
     */
    private fun setStatusText(status: CharSequence) {
        tvStatus.text = status

        if (status.isEmpty()) {
            if (statusLayout.visibility == View.VISIBLE) {
                statusLayout.visibility = View.GONE
                animateStatusTranslation(0f)
            }
        } else if (status.isNotEmpty() && statusLayout.visibility == View.GONE) {
            statusLayout.visibility = View.VISIBLE
            // Example: a name height of 60 px and dimen_big of 20 px give -(40 / 2) = -20 px;
            // integer division drops any odd half pixel.
            animateStatusTranslation(-((tvChatName.height - resources.getDimensionPixelSize(R.dimen.dimen_big)) / 2).toFloat())
        }
    }

    private fun animateStatusTranslation(translateY: Float) {
        val animation = ViewCompat.animate(tvChatName)
        animation.translationY(translateY)
        animation.setInterpolator(DecelerateInterpolator())
        animation.setDuration(AnimationDuration.DEFAULT.millis())
        animation.withLayer()
        animation.start()
    }

    fun getStatus(): String {
        return status
    }

    fun getTitle(): String {
        return title
    }

    fun setColor(color: Int) {
        tvChatName.setTextColor(color)
        ivLock.setColorFilter(color)
        ivTypeIcon.setColorFilter(color)
        tvStatus.setTextColor(color)
    }

    fun setLockIconVisbility(isVisible: Boolean) {
        ivLock.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Sets the base status directly and toggles its layout without the slide animation that
     * setStatusText uses.
     */
    fun setStatus(status: String) {
        this.status = status
        tvStatus.text = this.status
        statusLayout.setVisible(status.isNotEmpty())
    }

    fun setTitle(title: String) {
        this.title = title
        tvChatName.text = this.title
    }

    /**
     * A repeated key replaces its old timeout and cancels it, so the countdown restarts from the
     * latest call; on expiry the key is removed and the status is refreshed.
     */
    private fun addTypingUser(key: String) {
        val timeout = Runnable {
            typingUsers.remove(key)
            updateTypingStatus()
        }
        val existing = typingUsers.put(key, timeout)
        if (existing != null) {
            handler.removeCallbacks(existing)
        }
        handler.postDelayed(timeout, typingTimeoutMs.toLong())
    }

    /**
     * The user is added first, so updateTypingStatus already counts the new typist.
     */
    fun showTyping(typist: String) {
        addTypingUser(typist)
        updateTypingStatus()
    }
}
