/*
 * A vertical, centred LinearLayout that inflates a layout holding one image and one text view,
 * then fills them from XML attributes or from the two setters. Every constructor funnels into
 * init, so inflation and binding happen before any attribute or setter touches the child views.
 */
package com.cyvovel.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;

public class MainFTUEView extends LinearLayout {

    ImageView image;
    TextView text;

    public MainFTUEView(Context context) {
        super(context);
        init(null);
    }

    public MainFTUEView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MainFTUEView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public MainFTUEView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_main_ftue_view, this);
        // Assigns image and text from the inflated children; until this runs both fields are null,
        // so the attribute block below and the setters depend on it.
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The code-only constructor passes null, so such a view keeps whatever the inflated layout
        // shows until setImageResource or setText is called.
        if (attrs != null) {
            TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs,
                    R.styleable.MainFTUEView);
            // index 0: image drawable, index 1: text
            Drawable drawable = styledAttributes.getDrawable(0);
            // A missing attribute yields null and leaves the layout's own drawable in place; the
            // text below is handled the same way.
            if (drawable != null) {
                image.setImageDrawable(drawable);
            }
            CharSequence string = styledAttributes.getText(1);
            if (string != null) {
                text.setText(string);
            }
            // The TypedArray goes back to the shared pool once both values are read and must not
            // be used after this.
            styledAttributes.recycle();
        }
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }

    public void setText(int resId) {
        text.setText(resId);
    }

}
