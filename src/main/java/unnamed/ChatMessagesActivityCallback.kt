/*
 * Notifies a listener with the chat messages activity once ready; it may be null.
 */
package unnamed

import com.cyvovel.component.chat.chatFeed.ChatMessagesActivity

interface ChatMessagesActivityCallback {
   fun onActivityReady(chatMessagesActivity: ChatMessagesActivity?)
}
