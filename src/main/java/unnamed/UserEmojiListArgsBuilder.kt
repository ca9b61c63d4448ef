/*
 * Reads the emoji list screen's extras from the activity's intent and packs them into one
 * UserEmojiIntentData. The constructor takes its arguments in a different order from the reads:
 * chatMessageId comes before answerId, and rootView before highlightView.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.cyvovel.component.userEmojiList.ui.EmojiContext
import com.cyvovel.component.userEmojiList.ui.UserEmojiIntentData
import com.cyvovel.model.entity.group.Group
import java.lang.ref.WeakReference

/**
 * Builds the UserEmojiList UI data from the activity's intent extras.
 */
class UserEmojiListArgsBuilder (private val activity: Activity) {

    fun buildUiArgs(): UserEmojiIntentData {
        val intent = activity.getIntent()
        // group, emojicons and emojicounts are declared non-null, so those extras must be present.
        // If one is missing, the assignment throws here. The other string extras and
        // pageAdminContext may be null.
        val group: Group = intent.getParcelableExtra("group")
        val postId = intent.getStringExtra("postId")
        val answerId = intent.getStringExtra("answerId")
        val chatMessageId = intent.getStringExtra("chatMessageId")
        val chatThreadId = intent.getStringExtra("chatThreadId")
        val eventId = intent.getStringExtra("eventId")
        val emojicons: ArrayList<String> = intent.getStringArrayListExtra("emojicons")
        val emojicounts: ArrayList<Int> = intent.getIntegerArrayListExtra("emojicounts")
        val currentEmojicon = intent.getStringExtra("currentEmojicon")
        val pageAdminContext = intent.getParcelableExtra<EmojiContext>("pageAdminContext")
        // The two views come back from popFromHeap as weak references. Either may be null, or may
        // point to a view that has already been collected.
        val highlightView = intent.popFromHeap("HIGHLIGHT_VIEW") as WeakReference<View>?
        val rootView = intent.popFromHeap("ROOT_VIEW") as WeakReference<View>?
        return UserEmojiIntentData(postId, chatMessageId, answerId, eventId, chatThreadId, group,
                emojicons, emojicounts, currentEmojicon, pageAdminContext, rootView, highlightView)
    }
}
