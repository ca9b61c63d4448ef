/*
 * Returns the app component's chat message store each time it is invoked.
 */
package unnamed

import com.cyvovel.application.App

internal object ComponentProvider : () -> ChatMessageStore {

    override fun invoke() = App.component.provideChatMessageStore()
}
