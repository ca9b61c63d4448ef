/*
 * Data-binding helpers for TextView. setTextIfChanged skips setText when the content is unchanged,
 * and bindTextWatcher replaces the one watcher it tracks on the view with a new adapter built from
 * the given listeners.
 */
package unnamed;

import android.databinding.InverseBindingListener;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

public class TextViewBindings {

  public static void setTextIfChanged(TextView view, CharSequence text) {
    final CharSequence oldText = view.getText();
    // The same reference, or null against empty current text, counts as unchanged; view.getText()
    // must be non-null here.
    if (text == oldText || (text == null && oldText.length() == 0)) {
      return;
    }
    // Spanned text is compared with equals, so a change in the spans forces an update. Plain text
    // is compared character by character and ignores the old text's spans and type.
    if (text instanceof Spanned) {
      if (text.equals(oldText)) {
        return; // No change in the spans, so don't set anything.
      }
    } else if (!isTextDifferent(text, oldText)) {
      return; // No content changes, so don't set anything.
    }
    view.setText(text);
  }

  public static String getTextValue(TextView view) {
    return view.getText().toString();
  }


  private static boolean isTextDifferent(CharSequence s1, CharSequence s2) {
    if ((s1 == null) != (s2 == null)) {
      return true;
    }
    if (s1 == null) {
      return false;
    }
    final int len = s1.length();
    if (len != s2.length()) {
      return true;
    }
    for (int i = 0; i < len; i++) {
      if (s1.charAt(i) != s2.charAt(i)) {
        return true;
      }
    }
    return false;
  }

  public static void bindTextWatcher(TextView view, final BeforeTextChangedListener before,
    TextChangedListener on, AfterTextChangedListener after,
    InverseBindingListener textAttrChanged) {
    final TextWatcher newValue;
    // With no listeners newValue is null, and the call then only removes the previously tracked
    // watcher.
    if (before == null && after == null && on == null && textAttrChanged == null) {
      newValue = null;
    } else {
      newValue = new TextWatcherAdapter(before, on, textAttrChanged, after);
    }
    // trackListener stores newValue under the textWatcher id and returns the watcher stored there
    // before, so at most one watcher from this method stays attached.
    final TextWatcher oldValue =
      ListenerUtil.trackListener(view, newValue,
        com.android.databinding.library.baseAdapters.R.id.textWatcher);
    if (oldValue != null) {
      view.removeTextChangedListener(oldValue);
    }

    if (newValue != null) {
      view.addTextChangedListener(newValue);
    }
  }

  public interface BeforeTextChangedListener {
    void beforeTextChanged(CharSequence s, int start,
      int count, int after);
  }

  public interface TextChangedListener {
    void onTextChanged(CharSequence s, int start,
      int before, int count);
  }

  public interface AfterTextChangedListener {
    void afterTextChanged(Editable s);
  }

}
