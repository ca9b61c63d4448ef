/*
 * EditText that re-runs the emoji parser over its whole text after most edits, at an emoji size
 * that defaults to 1.5 times the text size. Dependencies are injected in init and again before
 * each parse. A single typed letter, digit or space, any deletion, and text added through
 * insertText all skip parsing.
 */
package mewe.emoji.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.util.regex.Pattern;

import unnamed.EmojiInjector;
import unnamed.EmojiParser;

public class EmojiEditText extends AppCompatEditText {
    private int emojiSize;

    private final static Pattern plainTextPattern = Pattern.compile("[0-9a-zA-Z ]");

    private boolean suppressChanges;

    public boolean isSuppressingChanges() {
        return suppressChanges;
    }

    public int getEmojiSize() {
        return emojiSize;
    }

    public void setEmojiSize(int emojiSize, boolean force) {
        this.emojiSize = emojiSize;

        if (force) {
            parseEmojis();
        }
    }

    EmojiParser emojiParser;

    protected void injectDependencies() {
        EmojiInjector.EmojiInjectorFactory.getInjector(getContext()).injectEditText(this);
    }

    public EmojiEditText(Context context) {
		super(context);
		init(context);
	}

	public EmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
        injectDependencies();

		// Example: 20px text gives 30px emojis.
		emojiSize = (int) (getTextSize() * 1.5f);
        addTextChangedListener(textWatcher);
	}

    /**
     * This is initialized after the superclass constructor returns but before init runs, so it is
     * ready when init registers it.
     */
    protected final TextWatcher textWatcher = new EmojiSpanWatcher(this);

    private void parseEmojis() {
        injectDependencies();
        emojiParser.emojifyWithSize(getText(), emojiSize);
    }

    boolean isAllowedChar(CharSequence s, int start, int count) {
        // Only a change of exactly one character can count as plain.
        if (count <= 0 || count > 1) {
            return false;
        }

        CharSequence c = s.subSequence(start, start + count);
        return plainTextPattern.matcher(c).find();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Skip re-parsing when a single plain character was added
        if (!isSuppressingChanges() && (lengthAfter >= lengthBefore) && !isAllowedChar(text, start, lengthAfter - lengthBefore)) {
            // Typing 'a' (before 0, after 1) skips parsing. Pasting two characters parses, and so
            // does an equal-length replacement, where the difference of 0 is not allowed.
            parseEmojis();
        }
    }

    public void insertText(CharSequence text) {
        int index = getSelectionEnd();
        if (index < 0) {
            index = 0;
        }

        // The flag is set around the insert so the resulting onTextChanged does not parse. A
        // missing selection (-1) inserts at the start.
        suppressChanges = true;
        getText().insert(index, text);
        suppressChanges = false;
    }
}
