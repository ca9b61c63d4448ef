/*
 * Given an activity, starts UserEmojiActivity with an Intent describing an emoji reaction view and
 * its context, using fade animations, and finishes the caller if asked to. The views go in through
 * putToHeap rather than as extras. The item id is stored under a key chosen by the reaction view's
 * runtime type.
 */
package unnamed

import android.content.Intent
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.app.FragmentActivity
import android.view.View
import com.cyvovel.component.userEmojiList.ui.EmojiContext
import com.cyvovel.component.userEmojiList.ui.UserEmojiActivity
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.Post
import kotlin.jvm.internal.Lambda
import mewe.emoji.ui.widget.EmojiReactionView

class UserEmojiListLambda(
    internal val finishActivityOnLaunch: Boolean,
    internal val rootView: View?,
    internal val highlightView: View?,
    internal val group: Group?,
    internal val emojicon: DisplayEmoji?,
    internal val emojiReactionView: EmojiReactionView,
    internal val adminContext: EmojiContext?
) : Lambda<Unit>(1), Function1<FragmentActivity, Unit> {

    override fun invoke(activity: FragmentActivity) {
        val intent = Intent(activity, UserEmojiActivity::class.java)
        if (rootView != null) {
            // Views that are null add no ROOT_VIEW or HIGHLIGHT_VIEW entry.
            intent.putToHeap("ROOT_VIEW", ParcelHelper.wrapView(rootView))
        }
        if (highlightView != null) {
            intent.putToHeap("HIGHLIGHT_VIEW", ParcelHelper.wrapView(highlightView))
        }
        // The group extra is put even when group is null.
        intent.putExtra("group", group)
        if (emojicon != null) {
            val emojiKey = emojicon.emojiKey
            // If the emoji has no key, currentEmojicon is stored as null.
            intent.putExtra("currentEmojicon", emojiKey?.getUnicodeOrShortName())
        }
        // Names and counts come from the same emojicons list in the same order, so index i in each
        // list belongs to the same reaction.
        intent.putStringArrayListExtra("emojicons",
            ParcelHelper.toArrayList(emojiReactionView.emojicons.map { it.emojiKey?.getUnicodeOrShortName() }))
        intent.putIntegerArrayListExtra("emojicounts",
            ParcelHelper.toArrayList(emojiReactionView.emojicons.map { it.count }))
        intent.putExtra("pageAdminContext", adminContext)
        // A Post adds its thread id, plus the event id only when it is in an event; a ChatMessage
        // adds its thread id; any other type is sent as an answer id.
        if (emojiReactionView is Post) {
            intent.putExtra("postId", emojiReactionView.id)
            intent.putExtra("chatThreadId", emojiReactionView.chatThreadId())
            if (emojiReactionView.inEvent()) {
                intent.putExtra("eventId", emojiReactionView.eventId())
            }
        } else if (emojiReactionView is ChatMessage) {
            intent.putExtra("chatMessageId", emojiReactionView.id)
            intent.putExtra("chatThreadId", emojiReactionView.threadId())
        } else {
            intent.putExtra("answerId", emojiReactionView.id)
        }
        val options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out)
        // Falls back to a plain start when no options were created.
        if (options != null) {
            activity.startActivity(intent, options.toBundle())
        } else {
            activity.startActivity(intent)
        }
        // finish() comes after startActivity, so the new screen is already requested when the
        // caller closes.
        if (finishActivityOnLaunch) {
            activity.finish()
        }
    }
}
