/*
 * Removes emoji spans as a whole when an edit touches them. Before the change it records each
 * emoji span overlapping the replaced range, and after the change it drops each recorded span and
 * deletes any text still under it. The list is shared between the two callbacks. The updating flag
 * keeps the watcher's own deletions from feeding back into it.
 */
package mewe.emoji.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

class EmojiSpanWatcher implements TextWatcher {

  final EmojiEditText editText;
  private final ArrayList<EmojiImageSpan> spans;
  private boolean updating;

  EmojiSpanWatcher(EmojiEditText editText) {
    this.editText = editText;
    spans = new ArrayList<>();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Pure insertions (count 0) replace no existing text, so there is nothing to collect.
    if (updating || count <= 0) {
      return;
    }

    int end = start + count;

    // A single replaced character that the edit text allows is left to normal editing.
    if (count == 1 && editText.isAllowedChar(s, start, count)) {
      return;
    }

    Editable txt = editText.getEditableText();
    for (EmojiImageSpan span : txt.getSpans(start, end, EmojiImageSpan.class)) {
      int spanStart = txt.getSpanStart(span);
      int spanEnd = txt.getSpanEnd(span);

      // Only collect spans overlapping the replaced range
      if (spanStart < end && spanEnd > start) {
        spans.add(span);
      }
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // NOOP
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (updating || spans.isEmpty()) {
      return;
    }
    // Set before deleting, since each delete fires this watcher again and would otherwise add to
    // the list being iterated.
    updating = true;
    Editable txt = editText.getEditableText();

    for (EmojiImageSpan span : spans) {
      // Positions are read after the edit, so they describe the already changed text.
      int start = txt.getSpanStart(span);
      int end = txt.getSpanEnd(span);

      txt.removeSpan(span);

      // Remove whatever text is left under the removed span
      if (start != end) {
        txt.delete(start, end);
      }
    }

    // Cleared so the next edit starts from an empty list.
    spans.clear();
    updating = false;
  }
}
