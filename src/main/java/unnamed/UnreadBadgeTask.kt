/*
 * Syncs the launcher icon badge with the cached unread total when run. A positive total sets the
 * badge, while null counters or a total of zero or less remove it. Badge failures surface as
 * ShortcutBadgeException from run.
 */
package unnamed

import android.content.Context
import com.cyvovel.model.entity.session.CountersCache
import io.reactivex.functions.Action
import me.leolin.shortcutbadger.ShortcutBadgeException
import me.leolin.shortcutbadger.ShortcutBadger

internal class UnreadBadgeTask(private val context: Context) : Action {
    @Throws(ShortcutBadgeException::class)
    override fun run() {
        val counters = CountersCache.getCounters()
        if (counters != null && counters.getTotal() > 0) {
            ShortcutBadger.applyCountOrThrow(context, CountersCache.getCounters().getTotal())
        } else {
            ShortcutBadger.removeCountOrThrow(this.context)
        }
    }
}
