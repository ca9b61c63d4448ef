/*
 * Callbacks an overlay item uses to open the emoji picker, report a focused text field, and close
 * the picker.
 */
package com.cyvovel.ui.component.overlay;

import mewe.emoji.ui.EmojiSelectionListener;
import mewe.emoji.ui.widget.EmojiEditText;

public interface EmojiOverlayListener {

  void onEmojiPicked(EmojiSelectionListener listener);

  void onTextFocused(EmojiEditText editText);

  void onDismiss();
}
