package unnamed

import com.cyvovel.sqlite.model.Wrapper

/**
 * Groups listener, sink and cache contracts as nested interfaces; the only state is NONE.
 */
class Sentinels {
    interface ItemSelectionListener {
        fun onTypeChanged(pos: Int, type: Wrapper.Type)
        fun setTitle(title: String)
        fun setChoices(list: List<String>)
        fun reset()
        fun setItems(list: List<Wrapper>)
    }

    interface ToggleListener {
        fun onToggle(checked: Boolean)
    }

    interface TypeSelectionListener {
        fun onTypeSelected(pos: Int, type: Wrapper.Type)
    }

    interface MessageSink {
        fun onGroupAlertClicked(midX: Int, midY: Int, target: Int, group: Wrapper)
        fun onPageClicked(pageId: String, pageName: String)
        fun onGroupLeft(groupId: String)
    }

    interface CacheStore {
        fun clear()
        fun update(pos: Int, target: Int, replicaId: Int, node: Wrapper)
        fun remove(id: String)
        fun put(key: String, value: String)
        fun putAll(args: List<String>, more: List<String>)
        fun close()
        fun removeById(id: String)
        fun contains(id: String)
        fun dispose()
    }

    companion object {
        @JvmField
        var NONE = -1
    }
}
