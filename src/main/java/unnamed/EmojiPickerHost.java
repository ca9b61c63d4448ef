package unnamed;

import mewe.emoji.ui.widget.EmojiconsWidget;
import mewe.emoji.ui.widget.PostEmojiPickerButton;

/**
 * Defines interface of the host of emoji picker widget.
 */
public interface EmojiPickerHost {
  EmojiconsWidget getEmojiWidget();
  PostEmojiPickerButton getEmojiButton();
}
