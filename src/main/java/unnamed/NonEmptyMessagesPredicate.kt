/*
 * Accepts a ChatMessages value only when its message list holds at least one item.
 */
package unnamed

import com.cyvovel.model.entity.ChatMessages

object NonEmptyMessagesPredicate : ItemPredicate<ChatMessages> {
    override fun test(it: ChatMessages) = !it.messages.isEmpty()
}
