/*
 * Brush-size picker with seven sizes, micro through huge, kept in two parallel arrays: brushSizes
 * holds pixel sizes read from resources and sizeViews holds the matching indicator views. Each
 * containerX method, called by its click listener, moves the selected background from the old
 * index to its own, records the index and reports the new size to the single OnSizeChosenListener.
 * Before any tap, getSelectedBrushSize reads index 2.
 */
package com.cyvovel.ui.component.doodle;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;

public class DoodleSizePickerView extends LinearLayout {

    protected View micro;
    protected View mini;
    protected View small;
    protected View medium;
    protected View big;
    protected View bigger;
    protected View huge;

    /**
     * Index-aligned with sizeViews: 0 micro, 1 mini, 2 small, 3 medium, 4 big, 5 bigger, 6 huge.
     */
    float[] brushSizes;
    View[] sizeViews;

    /**
     * Must stay within 0 to 6 to index both arrays.
     */
    private int selectedIndex = 2;

    private OnSizeChosenListener listener;

    public DoodleSizePickerView(final Context context) {
        super(context);
        init(context);
    }

    public DoodleSizePickerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DoodleSizePickerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_doodle_brush_size, this, true);
        // Must run before sizeViews is built, since the seven view fields are null until they are
        // bound.
        ButterKnife.bind(this);

        Resources resources = context.getResources();
        // getDimension turns each dimension resource into pixels as a float.
        brushSizes = new float[]{
                resources.getDimension(R.dimen.doodle_brush_micro),
                resources.getDimension(R.dimen.doodle_brush_mini),
                resources.getDimension(R.dimen.doodle_brush_small),
                resources.getDimension(R.dimen.doodle_brush_medium),
                resources.getDimension(R.dimen.doodle_brush_big),
                resources.getDimension(R.dimen.doodle_brush_bigger),
                resources.getDimension(R.dimen.doodle_brush_huge),
        };

        sizeViews = new View[]{
                micro,
                mini,
                small,
                medium,
                big,
                bigger,
                huge,
        };
    }

    /**
     * Example for each containerX: from the default index 2, containerMicro resets sizeViews[2] to
     * the plain background, highlights sizeViews[0], sets selectedIndex to 0 and reports
     * brushSizes[0]. Tapping the current size again resets and then re-highlights the same view,
     * so it stays selected.
     */
    void containerMicro() {
        this.sizeViews[selectedIndex].setBackgroundResource(R.drawable.bg_doodle_brush);
        this.sizeViews[0].setBackgroundResource(R.drawable.bg_doodle_brush_selected);
        selectedIndex = 0;
        // A listener must be set before any tap reaches this call; DoodleOptionsView registers one
        // in its init.
        this.listener.onSizeChosen(brushSizes[selectedIndex]);
    }

    void containerMini() {
        this.sizeViews[selectedIndex].setBackgroundResource(R.drawable.bg_doodle_brush);
        this.sizeViews[1].setBackgroundResource(R.drawable.bg_doodle_brush_selected);
        selectedIndex = 1;
        this.listener.onSizeChosen(brushSizes[selectedIndex]);
    }

    void containerSmall() {
        this.sizeViews[selectedIndex].setBackgroundResource(R.drawable.bg_doodle_brush);
        this.sizeViews[2].setBackgroundResource(R.drawable.bg_doodle_brush_selected);
        selectedIndex = 2;
        this.listener.onSizeChosen(brushSizes[selectedIndex]);
    }

    void containerMedium() {
        this.sizeViews[selectedIndex].setBackgroundResource(R.drawable.bg_doodle_brush);
        this.sizeViews[3].setBackgroundResource(R.drawable.bg_doodle_brush_selected);
        selectedIndex = 3;
        this.listener.onSizeChosen(brushSizes[selectedIndex]);
    }

    void containerBig() {
        this.sizeViews[selectedIndex].setBackgroundResource(R.drawable.bg_doodle_brush);
        this.sizeViews[4].setBackgroundResource(R.drawable.bg_doodle_brush_selected);
        selectedIndex = 4;
        this.listener.onSizeChosen(brushSizes[selectedIndex]);
    }

    void containerBigger() {
        this.sizeViews[selectedIndex].setBackgroundResource(R.drawable.bg_doodle_brush);
        this.sizeViews[5].setBackgroundResource(R.drawable.bg_doodle_brush_selected);
        selectedIndex = 5;
        this.listener.onSizeChosen(brushSizes[selectedIndex]);
    }

    void containerHuge() {
        this.sizeViews[selectedIndex].setBackgroundResource(R.drawable.bg_doodle_brush);
        this.sizeViews[6].setBackgroundResource(R.drawable.bg_doodle_brush_selected);
        selectedIndex = 6;
        this.listener.onSizeChosen(brushSizes[selectedIndex]);
    }

    /**
     * Before any tap this returns brushSizes[2], the small size.
     */
    public float getSelectedBrushSize() {
        return brushSizes[this.selectedIndex];
    }

    /**
     * Holds one listener; a new call replaces the previous one.
     */
    public void setOnSizeChosenListener(OnSizeChosenListener listener) {
        this.listener = listener;
    }

    public interface OnSizeChosenListener {
        void onSizeChosen(final float size);
    }
}
