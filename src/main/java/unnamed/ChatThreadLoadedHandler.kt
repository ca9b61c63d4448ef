/*
 * Adapts a ChatThread callback into EventParticipantsPresenter.chatThreadLoaded, callable either
 * as accept or as a Kotlin function.
 */
package unnamed

import com.cyvovel.sqlite.model.ChatThread

internal class ChatThreadLoadedHandler(private val eventParticipantsPresenter: EventParticipantsPresenter) : (ChatThread) -> Unit {
	fun accept(chatThread: ChatThread) = eventParticipantsPresenter.chatThreadLoaded(chatThread)
	override fun invoke(chatThread: ChatThread) = accept(chatThread)
}
