/*
 * TextView that passes text set on it through the emoji parser at a configurable emoji size. With
 * parsing off, it instead resizes any EmojiImageSpans already present in spannable text. Parsing
 * and size come from XML attributes when present; in the layout editor, injection is skipped and
 * text is set as is.
 */
package mewe.emoji.ui.widget;

import mewe.emoji.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.EmojiInjector;
import unnamed.EmojiParser;

/**
 * A TextView that can display emojis.
 */
public class EmojiTextView extends AppCompatTextView {

    EmojiParser emojiParser;

    /**
     * Java's default of false holds until init reads the attributes. As a result, a view built
     * from code without attributes does not parse, and setText calls made by the superclass
     * constructor take the non-parsing path.
     */
    public boolean parseEmojis;
    private int   emojiSize;

    public EmojiTextView(Context context) {
		super(context);
		init(context, null);
	}

	public EmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
	    if (isInEditMode()) {
	        return;
        }

        EmojiInjector.EmojiInjectorFactory.getInjector(context).injectTextView(this);

		emojiSize = (int) (getTextSize() * 1.5f);

		if (attrs != null) {
			// The attribute default for parsing is true; the TypedArray must be recycled and not
			// read afterward.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmojiTextView);
			parseEmojis = a.getBoolean(R.styleable.EmojiTextView_emoji_parse_emojis, true);
			emojiSize = a.getDimensionPixelSize(R.styleable.EmojiTextView_emoji_size, emojiSize);
			a.recycle();
		}
	}

    public int getEmojiSize() {
        return emojiSize;
    }

    /**
     * Set the size for emojis in this TextView. Default is 1.5x the text size.
     */
    public void setEmojiSize(int pixels) {
        emojiSize = pixels;
        // Re-applies the current text so it runs through setText again at the new size.
        super.setText(getText());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
	    if (isInEditMode()) {
            super.setText(text, type);
            return;
        }

        if (text instanceof Spannable && !parseEmojis) {
            EmojiImageSpan[] imageSpans = ((Spannable) text).getSpans(0, ((Spannable) text).length(), EmojiImageSpan.class);

            for (EmojiImageSpan span : imageSpans) {
                span.setSize(emojiSize);
            }
        }

        super.setText(parseEmojis ? emojiParser.emojifyWithSize(text, emojiSize) : text, type);
    }
}
