package unnamed

import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.ui.base.BaseActivity

/** The options menu of a chat thread, as ChatThreadActions builds it. */
object ChatOptionsMenu {
    @JvmStatic
    fun menuRes(thread: ChatThread?): Int = ChatThreadActions.getMenuResId(thread)

    @JvmStatic
    fun clickListener(activity: BaseActivity, thread: ChatThread) = ChatThreadActions.createMenuListener(activity, thread)
}
