/*
 * Callback that BaseOverlayEditText fires on its parent when focus starts editing.
 */
package com.cyvovel.ui.component.overlay;

import mewe.emoji.ui.widget.EmojiEditText;

public interface EditTextHost {
    void onEditTextAttached(EmojiEditText editText);
}
