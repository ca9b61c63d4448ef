/*
 * Shows up to four emoji reactions for a chat item as image slots, plus one counter holding the
 * summed count of every reaction, and hides the whole widget when the list is empty. showEmojicons
 * fills the slots in list order, hides unused ones, and gives shine colors to the slot whose short
 * name matches the optional key. Taps and long taps on a slot or on the counter go to the single
 * listener stored by setOnEmojiconClickedListener. The counter reports no emoji, so the listener
 * receives null.
 */
package mewe.emoji.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.common.android.clickWithDebounce
import com.cyvovel.common.android.widget.CounterView
import javax.inject.Inject
import mewe.emoji.R
import unnamed.EmojiImageBinder
import unnamed.EmojiInjector
import unnamed.EmojiKey
import unnamed.DisplayEmoji

class ChatEmojiconsWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), EmojiconsDisplay {

    /**
     * Slots in layout order; the array length must equal EMOJI_COUNT because showEmojicons indexes
     * it from 0 up to that constant.
     */
    private val emojiViews: Array<ShiningImageView>
    private val countView: CounterView

    /**
     * Filled by the injector in init; it is nullable, so image binding is silently skipped when
     * nothing was injected.
     */
    var emojiLoader: EmojiImageBinder? = null
        @Inject set
    private var clickListener: ChatEmojiconClickListener? = null

    init {
        // Injection runs before inflation, so emojiLoader is already set by the time any bind can
        // happen.
        EmojiInjector.getInjector(context).injectChatWidget(this)
        val view = LayoutInflater.from(context).inflate(R.layout.view_chat_emoji_widget, this, true)
        emojiViews = arrayOf<ShiningImageView>(
                view.findViewById(R.id.ivEmoji0),
                view.findViewById(R.id.ivEmoji1),
                view.findViewById(R.id.ivEmoji2),
                view.findViewById(R.id.ivEmoji3))

        countView = view.findViewById(R.id.tvAllCount)

        // The counter calls the listener without an argument, so the interface default of null is
        // passed.
        countView.clickWithDebounce {
            clickListener?.onEmojiconClicked()
        }

        countView.setOnLongClickListener {
            // Returning true marks the long press as consumed, so no ordinary click follows it.
            clickListener?.onEmojiconLongClicked(); true;
        }
    }

    fun setOnEmojiconClickedListener(onEmojiconClickedListener: ChatEmojiconClickListener) {
        this.clickListener = onEmojiconClickedListener
    }

    override fun showEmojicons(emojicons: List<DisplayEmoji>) {
        showEmojicons(emojicons, null)
    }

    override fun showEmojicons(emojicons: List<DisplayEmoji>, emojiKey: EmojiKey?) {
        // An empty list only hides the widget and leaves the slot images and counter value as they
        // were.
        if (emojicons.isEmpty()) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }

        val emojiCount = EMOJI_COUNT

        // With six emojis, slots 0 to 3 show the first four; with two, slots 2 and 3 are hidden.
        for (i in 0 until emojiCount) {
            if (i < emojicons.size) {
                bindEmojicon(emojiViews[i], emojicons[i], emojiKey)
            } else {
                emojiViews[i].visibility = View.GONE
            }
        }

        // Sums the whole list, not just the shown slots. Counts 3, 1, 2, 5 and 4 give 15, even
        // though the fifth emoji has no slot.
        countView.setCount(emojicons.sumBy { it.count })
    }

    private fun bindEmojicon(view: ShiningImageView, emojicon: DisplayEmoji, emojiKey: EmojiKey?) {
        val key = emojicon.emojiKey
        emojiLoader?.bind(view, key)

        // Shine needs both keys present and equal short names; a null key on either side skips the
        // comparison.
        if (emojiKey != null && key != null) {
            if (emojiKey.shortName == key.shortName) {
                view.applyShineColors()
            }
        }

        // Visibility is restored because an earlier call with a shorter list may have hidden this
        // slot.
        view.visibility = View.VISIBLE
        // Listeners are reattached on every bind, so each closure captures the emoji currently
        // shown in this slot.
        view.clickWithDebounce {
            clickListener?.onEmojiconClicked(emojicon)
        }
        view.setOnLongClickListener {
            clickListener?.onEmojiconLongClicked(emojicon);true
        }
    }

    /**
     * A null emoji means the counter was used rather than a slot.
     */
    interface ChatEmojiconClickListener {
        fun onEmojiconClicked(emojicon: DisplayEmoji? = null)
        fun onEmojiconLongClicked(emojicon: DisplayEmoji? = null)
    }

    companion object {
        private const val EMOJI_COUNT = 4
    }
}
