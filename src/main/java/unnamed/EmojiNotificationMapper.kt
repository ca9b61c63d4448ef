/*
 * Converts an EmojiNotification2 into an EmojiNotification by copying its notification id, emoji
 * and emoji count.
 */
package unnamed

import com.cyvovel.model.entity.notification.EmojiNotification

class EmojiNotificationMapper : Converter2<EmojiNotification2, EmojiNotification> {
    override fun convert(from: EmojiNotification2): EmojiNotification {
        return EmojiNotification(from.notificationId(), from.emoji(), from.emojiCount())
    }
}
