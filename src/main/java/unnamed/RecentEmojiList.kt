/*
 * Keeps an ordered list of recently used emoji keys with the newest first, stored in shared
 * preferences as shortNames joined by "~". On construction the saved string is read back by
 * resolving each token through EmojiCache2. addRecent moves an emoji to the front, trims the
 * overflow, and pushes the emoji to subscribers of emojiObservable. saveRecent must be called for
 * changes to persist.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.StringTokenizer

/**
 * A list of EmojiKeys which are recently used by the User.
 * It is used to provide a list of recently used emojis that a user can pick from.
 */
class RecentEmojiList(context: Context, private val emojiDataStore: EmojiCache2)
    : java.util.ArrayList<EmojiKey>() {

    /**
     * Only the application context is kept, so the list never holds a reference to an activity.
     */
    private val context: Context = context.applicationContext

    private val emojiSubject: PublishSubject<EmojiKey> = PublishSubject.create()

    val emojiObservable: Observable<EmojiKey>

    /**
     * This block runs after the context and subject fields above are initialised, which loadRecent
     * and the preferences getter depend on; moving it above them would read an uninitialised
     * context.
     */
    init {
        // hide() exposes the stream read-only, so subscribers cannot push values into it. Only
        // subscribers present at the time of an emission receive it.
        emojiObservable = emojiSubject.hide()
        loadRecent()

    }


    override fun contains(emojicon: EmojiKey): Boolean {
        return super.contains(emojicon)
    }


    override fun indexOf(emojicon: EmojiKey): Int {
        return super.indexOf(emojicon)
    }


    override fun lastIndexOf(emojicon: EmojiKey): Int {
        return super.lastIndexOf(emojicon)
    }


    override fun remove(emojicon: EmojiKey): Boolean{
        val removed = super.remove(emojicon)
        return removed
    }


    override val size: Int
        get() = super.size

    /**
     * Adds an emoji key to the index 0 position within the list
     * @return true if an emoji was evicted from the list, false otherwise.
     */
    fun addRecent(emojicon: EmojiKey): Boolean {
        // The existing copy is removed before eviction runs, so re-picking an emoji already in a
        // full list does not also drop the oldest entry.
        if (contains(emojicon))
        {
            remove(emojicon)
        }
        val evicted = evictOverflow()
        super.add(0, emojicon)
        //Notify observers
        emojiSubject.onNext(emojicon)
        return evicted
    }

    /**
     * The check runs before an insert. With 21 entries the one at index 20 is removed, and the
     * following insert brings the list back to 21.
     */
    private fun evictOverflow(): Boolean {
        if (size > 20)
        {
            removeAt(20)
            return true
        }
        return false
    }

    private fun loadRecent() {
        // Tokens that resolve to no emoji, or whose lookup throws, are skipped. Loading uses add,
        // which appends in saved order and does not emit to subscribers.
        val recent = preferences.getString(RECENT_EMOJI_KEY, "")
        val tkn = StringTokenizer(recent, STRING_TOKENIZER_DELIMITER)
        while (tkn.hasMoreTokens()) {
            try {
                val emoji = emojiDataStore.findEmoji(tkn.nextToken())
                if (emoji != null) {
                    add(emoji)
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Appends at the end, unlike addRecent, and returns whether an entry was evicted rather than
     * whether the element was added.
     */
    override fun add(element: EmojiKey): Boolean {
        val wasEvicted = evictOverflow()
        super.add(element)
        return wasEvicted
    }

    fun saveRecent() {
        val recent = StringBuilder()
        try {
            for (i in 0 until size) {
                recent.append(get(i).shortName)
                if (i < size - 1) {
                    recent.append(STRING_TOKENIZER_DELIMITER)
                }
            }
        } catch (e: Exception) {
            // If reading an entry fails, the in-memory list is cleared, but the partial string
            // built so far is still written below.
            clear()
        }
        preferences.edit().putString(RECENT_EMOJI_KEY, recent.toString()).apply()
    }

    /**
     * The preferences file is looked up on each access rather than cached.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences("custom_emoji", Context.MODE_PRIVATE)

    companion object {
        private const val RECENT_EMOJI_KEY = "recent_emoji"
        private const val STRING_TOKENIZER_DELIMITER = "~"
    }
}
