/*
 * Builds a tinted and padded category icon from the drawable named ic_emoji_category_ plus the
 * tag, or returns null when that fails.
 */
package mewe.emoji;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class CategoryIcons {
    private static int categoryColor = ContextCompat.getColor(EmojiManager.getAppContext(), R.color.emoji_category_color);
    /**
     * Both statics call EmojiManager.getAppContext() when this class loads, so EmojiManager.init
     * must run first; otherwise the context is null and class initialization fails.
     */
    private static int iconPadding = EmojiManager.getAppContext().getResources().getDimensionPixelSize(R.dimen.emoji_category_icon_padding);

    public static Drawable loadCategoryIcon(String categoryTag) {
        try {
            // getIdentifier yields 0 for an unknown tag, and the lookup of id 0 throws; that and
            // any other exception end in the null result below.
            Drawable drawable = ContextCompat.getDrawable(EmojiManager.getAppContext(), EmojiManager.getAppContext().getResources().getIdentifier("ic_emoji_category_" + categoryTag, "drawable", EmojiManager.getAppContext().getPackageName()));
            drawable.setColorFilter(categoryColor, PorterDuff.Mode.MULTIPLY);
            // Bounds shrink by the padding on each axis from the top-left corner: a 48 by 48 icon
            // with padding 8 is drawn at 40 by 40.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - iconPadding, drawable.getIntrinsicHeight() - iconPadding);
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }
}
