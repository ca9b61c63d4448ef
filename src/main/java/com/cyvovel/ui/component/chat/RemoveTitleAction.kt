package com.cyvovel.ui.component.chat

/**
 * Removes the key from the title view's typing users and refreshes its status
 */
private class RemoveTitleAction(val titleView: ChatTitleView, val key: String) : () -> Unit {
    /**
     * The key is removed before refreshing, so the status reflects the removal.
     */
    override fun invoke() {
        this.titleView.typingUsers.remove(key)
        this.titleView.updateTypingStatus()
    }
}
