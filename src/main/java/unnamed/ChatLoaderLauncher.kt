/*
 * Turns chat-thread coordinates into an (Intent) -> Unit, so callers can open a chat thread
 * through the loader without building the Intent data themselves.
 */
package unnamed

import android.content.Intent
import com.cyvovel.application.ChatThreadOpenAction
import com.cyvovel.component.loader.LoaderIntentBuilder

class ChatLoaderLauncher(private val loaderIntentBuilder: LoaderIntentBuilder = LoaderIntentBuilder()) : EventLauncherFactory {

    @JvmOverloads
    fun createChatIntentLauncher(chatThreadId: String, chatMessageId: String? = null, isSecret: Boolean = false, shouldShowPeopleWhoAddedEmoji: Boolean = false)
    : (Intent) -> Unit =
            loaderIntentBuilder.createDelegateExtra(ChatThreadOpenAction(chatThreadId, chatMessageId, isSecret, shouldShowPeopleWhoAddedEmoji))
}
