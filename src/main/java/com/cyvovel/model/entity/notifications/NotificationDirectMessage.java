/*
 * Turns a direct-message push payload into the line shown in the notification, picking a string
 * resource from the message type, the disappearing flag and the sender's name. getTextByType needs
 * user to be set, because every branch except the raw-text one reads its name.
 */
package com.cyvovel.model.entity.notifications;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cyvovel.pro.R;

/**
 * Direct message notification entity used to show notification for new direct message
 */
public class NotificationDirectMessage extends NotificationBase {

    private static final String TYPE_PHOTO = "photo";
    private static final String TYPE_VIDEO = "video";
    private static final String TYPE_DOCUMENT = "doc";
    private static final String TYPE_AUDIO = "audio";
    private static final String TYPE_TEXT = "text";
    private static final String TYPE_GIF = "gif";

    private String messageType;
    public String text;
    private boolean animated;
    private boolean disappearing;

    /**
     * Builds notification text depending on message type
     *
     * @return text to show in notification
     */
    public String getTextByType(Context context) {
        // Disappearing messages hide their content, so this check wins over every message type.
        if (disappearing) {
            return context.getString(R.string.pn_text_chat_dc, user.getName());
        }

        // A missing type is treated as text and falls through to the default branch.
        switch (messageType != null ? messageType : TYPE_TEXT) {
            case TYPE_PHOTO:
                // A photo flagged as animated gets the same label as a gif.
                return context.getString(animated ?
                        R.string.pn_text_chat_gif : R.string.pn_text_chat_photo, user.getName());
            case TYPE_VIDEO:
                return context.getString(R.string.pn_text_chat_video, user.getName());
            case TYPE_GIF:
                return context.getString(R.string.pn_text_chat_gif, user.getName());
            case TYPE_AUDIO:
                return context.getString(R.string.pn_text_chat_voice, user.getName());
            case TYPE_DOCUMENT:
                return context.getString(R.string.pn_text_chat_file, user.getName());
            default:
                // Text containing this domain is labelled as a shared location instead of being
                // shown as is.
                if (text != null && text.contains("openstreetmap.org")) {
                    return context.getString(R.string.chat_label_user_sent_location,
                            user.getName());
                }
                // From API 24 on the bare text is returned; older versions get the sender's name
                // formatted in with the text.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? this.text :
                        context.getString(R.string.pn_text_chat_message, user.getName(), this.text);
        }

    }

    /**
     * A null type counts as non-text here, unlike in getTextByType, where null is read as text.
     */
    public boolean isText() {
        return TextUtils.equals(messageType, TYPE_TEXT) && !disappearing;
    }

}
