/*
 * Editable text item on the overlay, built on BaseOverlayEditText. init styles it as a white,
 * padded, multi-line field limited to 100 characters and 4 lines, whose auto-sizer only enforces
 * the line limit. Every touch also reaches a GestureDetector whose TapGestureListener removes a
 * focused item tapped inside its close rectangle. On attach it takes its transform from the saved
 * state and animates there.
 */
package com.cyvovel.ui.component.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvovel.pro.R;

import unnamed.Tasks;

@SuppressLint("ViewConstructor")
public class OverlayTextEditView extends BaseOverlayEditText implements OverlayItem {

    private int textSizePx;
    private GestureDetector gestureDetector;

    public OverlayTextEditView(Context context, ViewGroup layout, OverlayState state) {
        super(context, layout, state);
    }

    private void setupGestureDetector(Context context) {
        gestureDetector = new GestureDetector(context, new TapGestureListener(this));
    }

    @Override
    protected void init(Context context) {
        textSizePx = getResources().getDimensionPixelSize(R.dimen.dimen_extra_large);
        int sideOffset = getResources().getDimensionPixelSize(R.dimen.dimen_normal);
        setPadding(sideOffset, sideOffset, sideOffset, sideOffset);
        setupGestureDetector(context);
        setTextColor(ContextCompat.getColor(context, R.color.white));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        setBackground(null);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        setHint("Add text");
        setFilters(new InputFilter[]{ new InputFilter.LengthFilter(100)});
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setMaxLines(4);

        // Height fitting is off, so the text shrinks only to stay within the line limit.
        resizer.setFitWithinBounds(false);

        handleMargin = handleSize / 2;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without saved state the item keeps its default transform.
        if (data == null)
            return;

        animParams = new AnimParams(data.x, data.y, data.rotation, data.scale);
        // animParams is set at once, while the animation to the same values is posted through
        // Tasks with a delay of 50.
        Tasks.postDelayed(() -> animateTo(data.x, data.y, data.rotation, data.scale), 50);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // An edit that yields more than four lines is answered with a synthetic Delete key-down,
        // as a soft-keyboard backspace would send, removing the character before the cursor.
        if (getLineCount() > 4)
            this.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, but its result is ignored and normal EditText handling
        // always follows.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public int getType() {
        return 3;
    }
}
