/*
 * Shows up to four emoji reactions, each as an icon with its own count, plus an optional "all"
 * label, and hides the widget when the list is empty. Both colors and whether the label appears
 * are read once from XML attributes in init. Counts for reactions the user made are drawn bold in
 * the highlight color, and the others in the normal color. The clickable flag is checked at bind
 * time, so setClickable and enableLargePadding must be called before showEmojicons to take effect.
 * Slot taps, slot long taps and label taps all reach one listener.
 */
package mewe.emoji.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.common.android.getThemeColor
import com.cyvovel.common.android.widget.CounterView
import javax.inject.Inject
import mewe.emoji.R
import unnamed.EmojiImageBinder
import unnamed.EmojiInjector
import unnamed.EmojiKey
import unnamed.EmojiLabels
import unnamed.DisplayEmoji

class EmojiconsWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), EmojiconsDisplay {

    /**
     * The highlight color falls back to the theme's textColor, and the normal color falls back to
     * app_gray.
     */
    private val highlightColor: Int
    private val normalColor: Int
    private val showAllButton: Boolean

    private val itemViews: Array<EmojiconViewHolder>
    private val allTextView: TextView

    @Inject
    lateinit var emojiLoader: EmojiImageBinder
    @Inject
    lateinit var emojiStringRepository: EmojiLabels

    /**
     * setClickable stores only this flag and does not call super, so the layout's own clickable
     * state is left unchanged. bindItem reads the flag.
     */
    private var clickable = true
    private var clickListener: EmojiconClickListener? = null
    private var largePadding: Boolean = false

    init {
        // The typed array is recycled right after the three reads, so it must not be used past
        // that point.
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.EmojiconsWidget)
        highlightColor = attrArray.getColor(R.styleable.EmojiconsWidget_textColorHighlight, context.getThemeColor(android.R.attr.textColor))
        normalColor = attrArray.getColor(R.styleable.EmojiconsWidget_textColorNormal,
                ContextCompat.getColor(context, R.color.app_gray))
        showAllButton = attrArray.getBoolean(R.styleable.EmojiconsWidget_showAllButton, true)
        attrArray.recycle()

        // Must run before the label text is set below; emojiStringRepository is lateinit and would
        // throw if read before injection.
        EmojiInjector.getInjector(context).injectEmojiconsWidget(this)

        val itemsRoot = LayoutInflater.from(context).inflate(R.layout.view_emoji_widget, this, true)

        itemViews = arrayOf(
                EmojiconViewHolder(itemsRoot.findViewById(R.id.emoji_list_itm0)),
                EmojiconViewHolder(itemsRoot.findViewById(R.id.emoji_list_itm1)),
                EmojiconViewHolder(itemsRoot.findViewById(R.id.emoji_list_itm2)),
                EmojiconViewHolder(itemsRoot.findViewById(R.id.emoji_list_itm3)))

        allTextView = itemsRoot.findViewById<TextView>(R.id.tvAll).apply {
            text = emojiStringRepository.allLabel
        }

        if (showAllButton) {
            allTextView.setTextColor(highlightColor)
            // A tap on the label takes the same listener path as a long press with no emoji.
            allTextView.setOnClickListener { clickListener?.onEmojiconLongClicked() }
        } else {
            allTextView.visibility = View.GONE
        }
    }

    fun setOnEmojiconClickedListener(onEmojiconClickedListener: EmojiconClickListener) {
        this.clickListener = onEmojiconClickedListener
    }

    override fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    override fun showEmojicons(emojicons: List<DisplayEmoji>) {
        showEmojicons(emojicons, null)
    }

    /**
     * One-way switch; nothing in this class turns it off again.
     */
    fun enableLargePadding() {
        largePadding = true
    }

    /**
     * Clears only each slot's image and count text; slot visibility and listeners stay as they
     * were.
     */
    fun clearItems() {
        itemViews.forEach {
            it.iconView.setImageDrawable(null)
            it.countView.text = null
        }
    }

    override fun showEmojicons(emojicons: List<DisplayEmoji>, emojiKey: EmojiKey?) {
        val empty = emojicons.isEmpty()
        visibility = if (empty) View.GONE else View.VISIBLE

        if (largePadding) {
            // Overwrites all four paddings. The bottom gets dimen_larger only when there are at
            // least four emojis: a list of five is padded, a list of three gets 0.
            setPadding(0, 0, 0, if (emojicons.size < EMOJI_COUNT) 0
                else resources.getDimensionPixelSize(R.dimen.dimen_larger))
        }

        for (i in 0 until EMOJI_COUNT) {
            if (i < emojicons.size) {
                bindItem(itemViews[i], emojicons[i], emojiKey)
            } else {
                // Slots past the end of the list are hidden; slots below it are shown again in
                // bindItem.
                itemViews[i].root.visibility = View.GONE
            }
        }
    }

    /**
     * Unlike the chat widget, each slot shows that emoji's own count rather than a total.
     */
    private fun bindItem(holder: EmojiconViewHolder, emojicon: DisplayEmoji, emojiKey: EmojiKey?) {
        val key = emojicon.emojiKey
        emojiLoader.bind(holder.iconView, key)

        if (emojiKey != null && key != null) {
            if (emojiKey.shortName == key.shortName) {
                holder.iconView.applyShineColors()
            }
        }

        holder.run {
            countView.setCount(emojicon.count)
            setHighlighted(emojicon.userReacted)
            root.visibility = View.VISIBLE
            // Listeners are attached only while clickable is true; each closure captures this
            // slot's emoji.
            if (clickable) {
                root.setOnClickListener { clickListener?.onEmojiconClicked(emojicon) }
                root.setOnLongClickListener {
                    clickListener?.onEmojiconLongClicked(emojicon)
                    true
                }
            } else {
                // A transparent background removes the pressed-state drawable, so the slot gives
                // no touch feedback.
                root.setBackgroundColor(Color.TRANSPARENT)
                root.isClickable = false
            }
        }
    }

    /**
     * Declared inner so that setHighlighted can read the outer widget's two colors.
     */
    inner class EmojiconViewHolder(val root: View) {
        val iconView: ShiningImageView = root.findViewById(R.id.iv_emoji_icon)
        val countView: CounterView = root.findViewById(R.id.tv_emoji_count)

        fun setHighlighted(highlighted: Boolean) {
            countView.setTextColor(if (highlighted) this@EmojiconsWidget.highlightColor else this@EmojiconsWidget.normalColor)
            countView.setTypeface(null, if (highlighted) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * onEmojiconClicked has no default, so callers must pass the emoji or an explicit null.
     */
    interface EmojiconClickListener {
        fun onEmojiconClicked(emojicon: DisplayEmoji?)
        fun onEmojiconLongClicked(emojicon: DisplayEmoji? = null)
    }

    companion object {
        private const val EMOJI_COUNT = 4
    }
}
