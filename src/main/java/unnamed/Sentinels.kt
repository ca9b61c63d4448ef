/*
 * Groups alert-list listener contracts under one holder class, plus a shared NONE marker.
 * ItemSelectionListener and TypeSelectionListener share the onAlertsDismissed signature.
 * MessageSink's three callbacks also appear on CacheStore, which adds dismissal, alert toggling,
 * loading and dispose.
 */
package unnamed

import com.cyvovel.sqlite.model.Wrapper

class Sentinels {
    interface ItemSelectionListener {
        fun onAlertsDismissed(count: Int, type: Wrapper.Type)
        fun removeWrapper(id: String)
        fun removeWrappers(ids: List<String>)
        fun reset()
        fun setItems(list: List<Wrapper>)
    }

    interface ToggleListener {
        fun onToggle(checked: Boolean)
    }

    interface TypeSelectionListener {
        fun onAlertsDismissed(count: Int, type: Wrapper.Type)
    }

    interface MessageSink {
        fun onGroupAlertClicked(midX: Int, midY: Int, target: Int, group: Wrapper)
        fun onPageClicked(pageId: String, pageName: String)
        fun onGroupLeft(groupId: String)
    }

    interface CacheStore {
        fun dismissAll()
        fun onGroupAlertClicked(midX: Int, midY: Int, target: Int, group: Wrapper)
        fun turnOffPageAlerts(pageId: String)
        fun onPageClicked(pageId: String, pageName: String)
        fun dismissWrappers(groupIds: List<String>, pageIds: List<String>)
        fun loadWrappers()
        fun turnOffGroupAlerts(groupId: String)
        fun onGroupLeft(groupId: String)
        fun dispose()
    }

    companion object {
        /**
         * A mutable field that Java sees as a static field, so any caller can reassign it.
         */
        @JvmField
        var NONE = -1
    }
}
