/*
 * Single-method interface, so a lambda can implement it; it receives one EmojiKey.
 */
package mewe.emoji.ui;

import unnamed.EmojiKey;

public interface EmojiSelectionListener {
    void onEmojiSelected(EmojiKey emoji);
}
