/*
 * Passes each chosen message action to the presenter's selection handler.
 */
package com.cyvovel.component.chat.chatMessageActions

class MessageActionSelector(private val presenter: ChatMessageActionsPresenter) : (ChatMessageAction) -> Unit {
    override fun invoke(action: ChatMessageAction) {
        presenter.handleSelectionAction(action)
    }
}
