/*
 * A caption field that draws white text with a black outline in a font loaded from the app's
 * assets. setViewSize supplies the available area, updateLayout turns it into a text box, and
 * fitText shrinks the size until the wrapped text fits. drawText repeats the same look on an
 * export canvas, scaling the fitted size and outline by the ratio of canvas width to view width
 * and placing the text at the top or bottom edge. textSize and strokeWidth are shared between
 * fitting and export.
 */
package com.cyvovel.ui.component.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.cyvovel.pro.R;

public class OverlayMemeEditText extends AppCompatEditText
{
	private Typeface typeface;
	/**
	 * The last fitted size in pixels, starting at 175; drawText scales it to the export canvas.
	 */
	private float textSize = 175f;
	private int viewWidth, viewHeight;
	private int width, height;
	private int padding;
	private StaticLayout layout;
	/**
	 * The outline width in pixels; it shrinks along with the text size but never goes below 1.25.
	 */
	private float strokeWidth = 4.5f;
	private int backgroundFillColor;

	public OverlayMemeEditText(Context context)
	{
		super(context);
		initStyle(context);
	}

	public OverlayMemeEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initStyle(context);
	}

	public OverlayMemeEditText(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initStyle(context);
	}

	private void initStyle(Context context)
	{
		setTextColor(ContextCompat.getColor(context, R.color.white));
		backgroundFillColor = ContextCompat.getColor(context, R.color.gray_transparent);
		padding = context.getResources().getDimensionPixelSize(R.dimen.dimen_normal);

		this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Impact.otf");
		setTypeface(typeface);
		setGravity(Gravity.CENTER);
		// Caps captions at 50 characters.
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs)
	{
		InputConnection ic = super.onCreateInputConnection(outAttrs);
		// Replace the action with "done" and keep the enter key acting as that action
		int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
		// The action bits are replaced by DONE only when they share a bit with DONE. Example: GO
		// is 2, and 2 & 6 gives 2, so it becomes DONE; NONE is 1, and 1 & 6 gives 0, so it is left
		// alone.
		if ((imeActions & EditorInfo.IME_ACTION_DONE) != 0)
		{
			outAttrs.imeOptions ^= imeActions;
			outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
		}
		// Clearing this flag lets the enter key fire the DONE action.
		if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0)
		{
			outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
		}
		return ic;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event)
	{
		// On release of the back key, focus is cleared and false is returned so the system still
		// handles back as well.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
		{
			this.clearFocus();
			return (false);
		}
		else
		{
			return (super.onKeyPreIme(keyCode, event));
		}
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		// The translucent background shows only while the field is enabled; disableEditing turns
		// it into a plain display.
		if (isEnabled())
		{
			canvas.drawColor(backgroundFillColor);
		}
		// White fill first, then a black outline on top
		getPaint().setStyle(Paint.Style.FILL);
		setTextColor(Color.WHITE);
		super.onDraw(canvas);

		// The stroke style is left on the paint after drawing; the next onDraw sets FILL again
		// before the first pass.
		getPaint().setStyle(Paint.Style.STROKE);
		getPaint().setStrokeWidth(strokeWidth);
		setTextColor(Color.BLACK);
		super.onDraw(canvas);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
	{
		// Empty text skips refitting. Clearing the field therefore
		// keeps the last size.
		if (text.length() == 0)
		{
			return;
		}

		updateLayout();
	}

	private void updateLayout()
	{
		// Padding is taken off both sides. Example: a width of 1080 with padding 32 gives 1016.
		width = viewWidth - padding * 2;
		height = calcTextHeight(width, viewHeight);
		fitText(getText(), getPaint(), width, height);
	}

	public void setViewSize(int width, int height)
	{
		if (viewWidth == width && viewHeight == height)
		{
			return;
		}

		viewWidth = width;
		viewHeight = height;
		updateLayout();
	}

	private int calcTextHeight(int width, int height)
	{
		// An area taller than 1.66 times its width gets a quarter of its height; any other gets
		// height divided by 3.3. Example: 1016×1800 has a ratio of about 1.77 and gives 450;
		// 1016×1200 has about 1.18 and gives 364.
		float ratio = (float) height / width;

		if (ratio > 1.66f)
		{
			return Math.round(height / 4f);
		}

		return Math.round(height / 3.3f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// A disabled field ignores touches completely.
		return isEnabled() && super.onTouchEvent(event);
	}

	public void drawText(Canvas canvas, boolean top)
	{
		if (TextUtils.isEmpty(getText()))
		{
			return;
		}

		// Example: a 2160-wide canvas over a 1080-wide view gives a ratio of 2, so the inset, text
		// size and outline all double. The local padding hides the field and holds the wrap width.
		float ratio = (float) canvas.getWidth() / getWidth();
		int xPos = (int) (ratio * padding);
		int padding = canvas.getWidth() - xPos * 2;

		TextPaint fill = new TextPaint();
		fill.setTypeface(this.typeface);
		fill.setStyle(Paint.Style.FILL);
		fill.setColor(0xFFFFFFFF); // white
		fill.setTextSize(ratio * textSize);
		fill.setAntiAlias(true);

		TextPaint stroke = new TextPaint();
		stroke.setTypeface(this.typeface);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setColor(0xFF000000); // black
		stroke.setStrokeWidth(ratio * strokeWidth);
		stroke.setTextSize(ratio * textSize);
		stroke.setAntiAlias(true);

		StaticLayout fillLayout = new StaticLayout(getText(), fill, padding, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
		StaticLayout strokeLayout = new StaticLayout(getText(), stroke, padding, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);

		// The bottom caption is placed so its last line sits on the canvas's bottom edge.
		int yPos = top ? 0 : canvas.getHeight() - fillLayout.getHeight();

		canvas.save();
		canvas.translate(xPos, yPos);
		fillLayout.draw(canvas);
		strokeLayout.draw(canvas);
		canvas.restore();
	}

	private void fitText(CharSequence s, TextPaint textpaint, int width, int height)
	{
		// With no positive area yet, the current text size is kept.
		if (width <= 0 || height <= 0)
		{
			return;
		}

		// Each fit starts again from 175, so the text can grow back after it has been shortened.
		textSize = 175f;
		strokeWidth = 4.5f;
		// Shrink text and outline until the laid out text fits the height
		do
		{
			textpaint.setTextSize(textSize);
			textpaint.setStrokeWidth(strokeWidth);
			layout = new StaticLayout(s, textpaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
			// The size drops after each layout, so the value applied is one step below the one
			// that fitted. Example: if 175 fits at once, the result is 170 with an outline of
			// 4.465.
			textSize -= 5f;
			strokeWidth = Math.max(strokeWidth - 0.035f, 1.25f);
		} while (layout.getHeight() > height);

		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}
}
