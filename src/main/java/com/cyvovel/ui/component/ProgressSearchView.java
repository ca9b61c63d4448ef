/*
 * A SearchView restyled by init, which each constructor calls. Init strips the text field and
 * search plate backgrounds, swaps in custom search and close icons, collapses the magnifier icon,
 * lifts the width limit and keeps the keyboard out of full-screen mode. setColor tints both icons,
 * and the spinner takes the current color when it is created. showProgressBar inflates the spinner
 * into the search plate once, after which it and hideProgressBar only toggle its visibility.
 */
package com.cyvovel.ui.component;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cyvovel.pro.R;

import unnamed.ScreenUtils;

public class ProgressSearchView extends SearchView {

    public ProgressSearchView(Context context) {
        super(context);
        init();
    }

    public ProgressSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public ProgressSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ImageView searchButton;
    private ImageView searchCloseBtn;
    /**
     * Tint for the icons and spinner, zero until setColor is called; init applies that initial
     * value.
     */
    private int color;
    /**
     * Null until the first showProgressBar, then kept for later calls.
     */
    private ViewGroup progressView;

    public float getTextSize() {
        // Get the search text field
        EditText autoComplete = (EditText) findViewById(R.id.search_src_text);
        return autoComplete.getTextSize();
    }


    public void hideProgressBar() {
        // Hiding before the spinner has ever been shown does nothing.
        if (progressView != null) {
            progressView.setVisibility(GONE);
        }
    }

    public void init() {
        EditText autoComplete = (EditText) findViewById(R.id.search_src_text);
        autoComplete.setBackground(null);

        searchButton = (ImageView) findViewById(R.id.search_button);
        searchButton.setImageResource(R.drawable.ic_search);
        searchButton.setColorFilter(color);

        final ImageView searchMagIcon = (ImageView) findViewById(R.id.search_mag_icon);
        searchMagIcon.setVisibility(GONE);
        searchMagIcon.setImageDrawable(null);
        // Zero-size params together with GONE keep the magnifier from taking any room in the row.
        searchMagIcon.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        searchCloseBtn = (ImageView) findViewById(R.id.search_close_btn);
        searchCloseBtn.setImageResource(R.drawable.ic_close);
        searchCloseBtn.setColorFilter(color);

        LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.search_plate);
        linearLayout1.setBackground(null);

        // Integer.MAX_VALUE as the maximum width lets the view stretch as far as its parent
        // allows.
        setMaxWidth(Integer.MAX_VALUE);
        // IME_FLAG_NO_EXTRACT_UI keeps the input method from switching to its full-screen editing
        // mode, as it may in landscape.
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    /**
     * Tints the icons at once, but a spinner that already exists keeps the color it was given when
     * it was created.
     */
    public void setColor(int color) {
        this.color = color;
        searchButton.setColorFilter(color);
        searchCloseBtn.setColorFilter(color);
    }

    public void setText(CharSequence query) {
        EditText autoComplete = (EditText) findViewById(R.id.search_src_text);
        autoComplete.setText(query);
        // Puts the cursor after the last character of the new text.
        autoComplete.setSelection(autoComplete.getText().length());
    }

    public void showProgressBar() {
        if (progressView == null) {
            // The spinner is inflated without a parent; addView then gives it the plate's default
            // LinearLayout params, which are adjusted below.
            progressView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.view_search_progress, null);
            ViewGroup linearLayout = (ViewGroup) findViewById(R.id.search_plate);
            // Index 1 places the spinner directly after the plate's first child.
            linearLayout.addView(progressView, 1);
            // The progress layout must have its ProgressBar as its first child, or this cast
            // fails.
            ProgressBar progressBar = (ProgressBar) progressView.getChildAt(0);
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressView.getLayoutParams();
            params.gravity = Gravity.CENTER_VERTICAL;
            progressView.setLayoutParams(params);
        }
        progressView.setVisibility(VISIBLE);
    }

    public void showSoftKeyboard() {
        ScreenUtils.INSTANCE.showKeyboard(findViewById(R.id.search_src_text));
    }
}
