/*
 * Classifies a shared Intent by the prefix of its MIME type; an intent with no type counts as none
 * of the kinds.
 */
package unnamed;

import android.content.Intent;

public class IntentTypes {

    public static boolean isImage(Intent intent) {
        String type = intent.getType();
        return type != null && type.startsWith("image/");
    }

    public static boolean isVideo(Intent intent) {
        String type = intent.getType();
        return type != null && type.startsWith("video/");
    }

    public static boolean isText(Intent intent) {
        String type = intent.getType();
        // Text counts only when no EXTRA_TEXT string is attached, so a text type that carries
        // inline text is not reported as text here.
        return type != null && type.startsWith("text/")
                && intent.getStringExtra(Intent.EXTRA_TEXT) == null;
    }

    public static boolean isSharable(Intent intent) {
        return isImage(intent) || isVideo(intent) || isText(intent);
    }
}
