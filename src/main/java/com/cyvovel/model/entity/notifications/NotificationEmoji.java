package com.cyvovel.model.entity.notifications;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification about emoji reactions to a post, comment or chat message.
 */
public class NotificationEmoji extends NotificationPost {
    public List<String> emojis = new ArrayList<>();
}
