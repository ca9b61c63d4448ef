/*
 * Shrinks a TextView's text size so its content fits a line limit and, optionally, the view's
 * height, and resizes emoji image spans to match. Every setter and both listeners attached by
 * setListening lead to refresh, which runs autoSize on the current text and tells size listeners
 * when the size changed. autoSize first binary-searches a size by line count and line width
 * (searchByLines), then, when fitWithinBounds is set, by layout height (searchByHeight), and
 * finally clamps the result to minSize. A scratch TextPaint is copied from the view's paint before
 * each measurement, so the view's own paint is not touched.
 */
package com.cyvovel.ui.component.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import mewe.emoji.ui.widget.EmojiEditText;
import mewe.emoji.ui.widget.EmojiImageSpan;

public class AutoSizeTextHelper {

    public interface OnTextSizeChangeListener {

        void onTextSizeChanged(float newSize, float oldSize);

    }

    private TextView textView;
    /**
     * True only while refresh runs autoSize; setMaxSize ignores calls made in that window.
     */
    private boolean updating;
    /**
     * Pixel sizes: maxSize is where each search starts, minSize is the floor applied after
     * searching, and precision is the range width at which the line search stops.
     */
    private float maxSize, minSize, precision;
    /**
     * Pixel size restored when listening is turned off; taken from the view at construction and
     * replaced by setMaxSize.
     */
    private float baseTextSize;
    private int maxLines;
    private boolean listening;
    private TextPaint paint;
    private ArrayList<OnTextSizeChangeListener> sizeListeners;

    /**
     * When false, autoSize only enforces the line limit and never shrinks text to fit the view's
     * height.
     */
    private boolean fitWithinBounds = true;

    public void setFitWithinBounds(boolean fitWithinBounds) {
        this.fitWithinBounds = fitWithinBounds;
    }

    /**
     * Starts with the view's current size as both base and maximum, a floor of 8 sp in pixels,
     * half-pixel precision and the line limit from maxLinesOf; no listeners are attached until
     * setListening(true).
     */
    private AutoSizeTextHelper(TextView textView) {
        DisplayMetrics metrics = textView.getContext().getResources().getDisplayMetrics();
        this.textView = textView;
        paint = new TextPaint();
        this.setBaseTextSize(textView.getTextSize());
        maxLines = maxLinesOf(textView);
        // scaledDensity turns sp into pixels, so a scale of 2.0 gives a 16 px floor.
        minSize = 8 * metrics.scaledDensity;
        maxSize = baseTextSize;
        precision = 0.5f;
    }

    /**
     * Converts to pixels with the view's resources, or the system ones when it has no context, and
     * refreshes only if the floor changed.
     */
    public AutoSizeTextHelper setMinSize(int unit, float minSize) {
        Resources r = textView.getContext() != null ? textView.getContext().getResources() : Resources.getSystem();
        applyMinSize(TypedValue.applyDimension(unit, minSize, r.getDisplayMetrics()));
        return this;
    }

    /**
     * Converts to pixels and replaces baseTextSize, the size restored by setListening(false);
     * maxSize stays as it is and no refresh runs. Calls made during refresh are ignored.
     */
    public void setMaxSize(int unit, float maxSize) {
        if (updating) return;
        Resources r = textView.getContext() != null ? textView.getContext().getResources() : Resources.getSystem();
        setBaseTextSize(TypedValue.applyDimension(unit, maxSize, r.getDisplayMetrics()));
    }

    /**
     * Converts to pixels and updates maxSize, the starting point of each search, refreshing only
     * on change.
     */
    public AutoSizeTextHelper setMaxSizeUnit(int unit, float maxSize) {
        Resources r = textView.getContext() != null ? textView.getContext().getResources() : Resources.getSystem();
        applyMaxSize(TypedValue.applyDimension(unit, maxSize, r.getDisplayMetrics()));
        return this;
    }

    /**
     * Zero, negative or Integer.MAX_VALUE make autoSize leave the size alone.
     */
    public AutoSizeTextHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            refresh();
        }
        return this;
    }

    private void applyMinSize(float minSize) {
        if (minSize != this.minSize) {
            this.minSize = minSize;
            refresh();
        }
    }

    private void applyMaxSize(float maxSize) {
        if (maxSize != this.maxSize) {
            this.maxSize = maxSize;
            refresh();
        }
    }

    /**
     * textMinUnit is taken as pixels; listening is set last, so with active true the first refresh
     * runs with floor and precision already in place.
     */
    public static AutoSizeTextHelper create(TextView container, boolean active, int textMinUnit, float precision) {
        AutoSizeTextHelper helper = new AutoSizeTextHelper(container);
        helper.setMinSize(TypedValue.COMPLEX_UNIT_PX, textMinUnit);
        helper.setPrecision(precision);
        helper.setListening(active);
        return helper;
    }


    public AutoSizeTextHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            refresh();
        }
        return this;
    }

    private void setBaseTextSize(float textSize) {
        if (baseTextSize != textSize) {
            baseTextSize = textSize;
        }
    }

    /**
     * Sizes are read before and after autoSize so listeners hear only about real changes.
     */
    public void refresh() {
        float oldSize = textView.getTextSize();
        updating = true;
        autoSize(textView, paint, minSize, maxSize, maxLines, precision, fitWithinBounds);
        updating = false;
        float newSize = textView.getTextSize();
        if (newSize != oldSize)
            notifyListeners(newSize, oldSize);
    }

    /**
     * Nothing happens for an unlimited line limit or a view not yet measured; the layout listener
     * retries once the view has a size.
     */
    private static void autoSize(TextView textView, TextPaint paint, float minSize, float maxSize, int maxLines, float precision, boolean fitWithinBounds) {
        // Do not resize if the view does not have maximum lines
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return;
        }

        // Obtain the view width
        int availableWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        int availableHeight = textView.getHeight() - textView.getPaddingTop() - textView.getPaddingBottom();
        // Check if the view width is valid
        if (availableWidth <= 0 || availableHeight <= 0)
            return;

        // Measures the text as displayed, after the view's transformation method is applied.
        CharSequence text = textView.getText();
        TransformationMethod method = textView.getTransformationMethod();
        if (method != null) {
            text = method.getTransformation(text, textView);
        }
        Context context = textView.getContext();
        Resources r = context != null ? context.getResources() : Resources.getSystem();
        DisplayMetrics displayMetrics = r.getDisplayMetrics();

        // Emoji spans take part in measurement through their drawable bounds, so they are resized
        // to 1.2 times each candidate size before every layout; maxSize 40 px gives 48 px squares.
        EmojiImageSpan[] spans = null;
        if (text instanceof Spannable) {
            spans = ((Spannable)text).getSpans(0, text.length(), EmojiImageSpan.class);
        }

        int emojiSizePx = (int) (maxSize * 1.2f);
        scaleDrawables(spans, emojiSizePx);

        float initSize = maxSize;
        StaticLayout layout;

        // Capture the layout for the maximum size
        paint.set(textView.getPaint());
        paint.setTextSize(initSize);
        layout = createLayout(text, paint, initSize, availableWidth, displayMetrics);
        // Searches only when the text overflows at maxSize: one line is judged by its full
        // measured width, several by wrapped line count. The search range starts at 0, so it may
        // end below minSize, which the clamp below corrects.
        if ((maxLines == 1 && paint.measureText(text, 0, text.length()) > availableWidth) || layout.getLineCount() > maxLines) {
            initSize = searchByLines(text, paint, (float) availableWidth, maxLines, 0f, initSize, precision, displayMetrics, spans);
        }

        // The layout must match the size found by the line search before its height is compared
        // with the space available.
        if (fitWithinBounds) {
            if (maxSize != initSize) {
                //we need to re create layout for new text size
                emojiSizePx = (int) (initSize * 1.2f);
                scaleDrawables(spans, emojiSizePx);
                paint.set(textView.getPaint());
                paint.setTextSize(initSize);
                layout = createLayout(text, paint, initSize, availableWidth, displayMetrics);
            }
            if (layout.getHeight() > availableHeight) {
                // Uses a fixed half-pixel precision rather than the precision field.
                initSize = searchByHeight(text, paint, availableWidth, availableHeight, 0f, initSize, 0.5f, displayMetrics, spans);
            }
        }

        // Example: searches ending at 6 px with minSize 16 px apply 16 px, even if the text then
        // overflows.
        if (initSize < minSize) {
            initSize = minSize;
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, initSize);
        // An EmojiEditText also gets an emoji size of 1.2 times the final text size.
        if (textView instanceof EmojiEditText) {
            emojiSizePx = (int) (initSize * 1.2f);
            ((EmojiEditText)textView).setEmojiSize(emojiSizePx, false);
        }

    }

    /**
     * Recursive bisection of [minTextSize, maxTextSize] at its midpoint: too many lines moves the
     * range down, too few moves it up, and an exact count is refined by the widest line against
     * width. For one line no layout is built and the count is taken as 1, so width alone decides.
     * Example: range 0 to 40 probes 20; too many lines there gives range 0 to 20, probing 10.
     */
    private static float searchByLines(CharSequence text, TextPaint paint, float width, int maxLines, float minTextSize, float maxTextSize,
                                     float precision, DisplayMetrics metrics, EmojiImageSpan[] spans) {
        float textSize = (minTextSize + maxTextSize) / 2;

        int emojiSizePx = (int) (textSize * 1.2f);
        scaleDrawables(spans, emojiSizePx);

        // applyDimension with COMPLEX_UNIT_PX returns the value unchanged.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, metrics));

        StaticLayout layout = null;
        int lineCount = 1;
        if (maxLines != 1) {
            layout = new StaticLayout(text, paint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f,
                    true);
            lineCount = layout.getLineCount();
        }
        if (lineCount > maxLines) {
            // Once the range is narrower than precision, the lower bound is returned as the size
            // last known to fit.
            if (maxTextSize - minTextSize < precision) {
                return minTextSize;
            }
            return searchByLines(text, paint, width, maxLines, minTextSize, textSize, precision, metrics, spans); // Go down to the left
        } else if (lineCount < maxLines) {
            return searchByLines(text, paint, width, maxLines, textSize, maxTextSize, precision, metrics, spans); // Go down to the right
        } else {
            float maxLineWidth = 0;
            if (maxLines == 1) {
                maxLineWidth = paint.measureText(text, 0, text.length());
            } else {
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }

            if (maxTextSize - minTextSize < precision) {
                return minTextSize;
            } else if (maxLineWidth > width) {
                return searchByLines(text, paint, width, maxLines, minTextSize, textSize, precision, metrics, spans); // Go down to the left
            } else if (maxLineWidth < width) {
                return searchByLines(text, paint, width, maxLines, textSize, maxTextSize, precision, metrics, spans); // Go down to the right
            } else {
                return textSize;
            }
        }

    }

    /**
     * Iterative bisection on layout height: a taller layout lowers the upper bound, a shorter one
     * raises the lower bound, and an exact match returns at once. It stops with the lower bound
     * when the range is narrower than precision and the layout fits. Example: height 300, range 0
     * to 40, a 360 px layout at 20 gives range 0 to 20 and probe 10.
     */
    private static float searchByHeight(CharSequence text, TextPaint paint, float width, float height, float minTextSize, float maxTextSize,
                                      float precision, DisplayMetrics metrics, EmojiImageSpan[] spans) {
        StaticLayout layout = null;
        float textSize = (minTextSize + maxTextSize) / 2;

        while (layout == null || layout.getHeight() > height || layout.getHeight() < height) {
            int emojiSizePx = (int) (textSize * 1.2f);
            scaleDrawables(spans, emojiSizePx);

            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, metrics));

            layout = new StaticLayout(text, paint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f,
                    true);

            if (maxTextSize - minTextSize < precision && height >= layout.getHeight()) {
                return minTextSize;
            }
            if (layout.getHeight() > height) {
                maxTextSize = textSize;
                textSize = (minTextSize + maxTextSize) / 2;
            } else if (layout.getHeight() < height) {
                minTextSize = textSize;
                // Same as the new range's midpoint, since minTextSize now holds textSize.
                textSize = (textSize + maxTextSize) / 2;
            } else
                return textSize;
        }
        if (maxTextSize - minTextSize < precision && height >= layout.getHeight()) {
            return minTextSize;
        } else return textSize;
    }

    /**
     * Wrapping layout at the given width with normal alignment, no extra spacing and font padding
     * included.
     */
    private static StaticLayout createLayout(CharSequence text, TextPaint paint, float textSize, float width, DisplayMetrics metrics) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, metrics));
        return new StaticLayout(text, paint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f,
                true);
    }

    /**
     * A single-line transformation counts as one line whatever getMaxLines reports.
     */
    private static int maxLinesOf(TextView view) {
        TransformationMethod method = view.getTransformationMethod();
        if (method != null && method instanceof SingleLineTransformationMethod) {
            return 1;
        }

        return view.getMaxLines();
    }

    private static void scaleDrawables(EmojiImageSpan[] spans, int emojiSizePx) {
        if (spans == null)
            return;

        for (EmojiImageSpan span : spans) {
            span.getDrawable().setBounds(0, 0, emojiSizePx, emojiSizePx);
        }
    }

    /**
     * Both call refresh, so text edits and bound changes each re-run the fit.
     */
    private TextWatcher textWatcher = new TextChangeWatcher();

    private View.OnLayoutChangeListener layoutListener = new LayoutChangeListener();

    /**
     * Attaching refreshes at once; detaching removes both listeners and restores baseTextSize.
     * Repeating the current state does nothing.
     */
    public AutoSizeTextHelper setListening(boolean listening) {
        if (this.listening != listening) {
            this.listening = listening;
            if (listening) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutListener);
                refresh();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);
            }
        }
        return this;
    }

    private void notifyListeners(float newSize, float oldSize) {
        if (sizeListeners == null) {
            return;
        }
        for (OnTextSizeChangeListener listener : sizeListeners) {
            listener.onTextSizeChanged(newSize, oldSize);
        }
    }

    private class TextChangeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refresh();
        }

        @Override
        public void afterTextChanged(Editable s) {}
    }

    private class LayoutChangeListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            refresh();
        }
    }

}
