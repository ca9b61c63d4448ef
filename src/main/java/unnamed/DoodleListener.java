package unnamed;

import com.cyvovel.ui.component.doodle.EmojiStickerItem;

/**
 * Receives changes made to a doodle.
 */
public interface DoodleListener {

    /**
     * Receives the sticker item involved in a change to the doodle.
     */
    void onDoodleChanged(EmojiStickerItem sticker);

    void onReset();
}
