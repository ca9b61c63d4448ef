/*
 * Removes from a string every emoji whose bundle the user may not use, and keeps the rest of the
 * text. filterSupportedEmojis collects the allowed bundle names: "default", plus each other bundle
 * whose store item EmojiManager's settings allow. It then calls stripNextUnsupported repeatedly,
 * with each call removing one emoji, until a call removes none.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mewe.emoji.EmojiManager;

public class EmojiTextFilter {
  private static class EmojiStripper {
    private final EmojiCache2 source;
    private String text;
    private List<String> allowedEmojis;

    EmojiStripper(EmojiCache2 source, List<String> allowedEmojis, String text) {
      this.source = source;
      this.allowedEmojis = allowedEmojis;
      this.text = text;
    }

    String getText() {
      return text;
    }

    /** Removes the first emoji whose bundle is not allowed; returns whether one was removed. */
    boolean stripNextUnsupported() {
      // Each call rescans from the start because the previous removal shifted positions. It first
      // checks emoji found by EmojiMatcher, then codes matched by EmojiParser's pattern, which are
      // looked up in the cache by group 1.
      EmojiMatcher emojiMatcher = new EmojiMatcher(source, text, 0, text.length());
      while (emojiMatcher.find()) {
        if (!allowedEmojis.contains(emojiMatcher.getEmoji().getBundle())) {
          String substring = text.substring(emojiMatcher.start(), emojiMatcher.end());
          // Pattern.quote makes the matched text literal, so any regex metacharacters it contains
          // cannot change what gets removed.
          text = text.replaceFirst(Pattern.quote(substring), "");
          return true;
        }
      }
      Matcher matcher = EmojiParser.Companion.getPattern().matcher(text);
      while (matcher.find()) {
        String group = matcher.group(1);
        EmojiKey key = source.getEmojis().get(group);
        // Codes that are not in the cache are left in the text.
        if (key != null && !allowedEmojis.contains(key.getBundle())) {
          String substring = text.substring(matcher.start(), matcher.end());
          text = text.replaceFirst(Pattern.quote(substring), "");
          return true;
        }
      }
      return false;
    }
  }

  public static String filterSupportedEmojis(String str, EmojiCache2 emojis) {
    // Null input returns null without reading the cache or the settings.
    if (str == null) return null;
    ArrayList<String> allowedBundles = new ArrayList<>();
    allowedBundles.add("default");

    for (Map.Entry<String, EmojiBundle> bundle : emojis.getBundles().entrySet()) {
      if (TextUtils.equals(bundle.getKey(), "default")) continue;
      if (EmojiManager.getSettings().isAllowed(bundle.getValue().getStoreItemName())) {
        allowedBundles.add(bundle.getKey());
      }
    }

    EmojiStripper stripper = new EmojiStripper(emojis, allowedBundles, str);
    while (stripper.stripNextUnsupported())
      ;
    return stripper.getText();
  }
}
