/*
 * Bottom toolbar of the doodle screen. It inflates floating buttons plus a color picker and a
 * brush-size picker that slide up over viewsContainer, and it tracks the chosen color and tool
 * mode. Tool buttons change toolMode and recolor their icons through updateToolColors. The brush
 * and color buttons each toggle their own picker, and opening one closes the other. Picker choices
 * and button taps reach the host through a single OptionsListener, and public methods let the
 * owner show or hide the revert and send buttons.
 */
package com.cyvovel.ui.component.doodle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.base.Checkable;
import com.cyvovel.pro.R;
import com.cyvovel.ui.component.colorPicker.ColorItem;
import com.cyvovel.ui.component.colorPicker.ColorPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ScreenUtils;
import unnamed.ViewLayerAnimationListener;
import unnamed.ViewStyler;

public class DoodleOptionsView extends LinearLayout {

    private OptionsListener listener;

    /**
     * Solid fill tinted with the selected color; fabColor shows it alone while the color picker is
     * closed.
     */
    GradientDrawable colorDrawable;
    /**
     * colorDrawable layered under a stroke ring; fabColor shows it while the color picker is open.
     */
    private LayerDrawable colorIndicator;

    // UI
    protected FloatingActionButton fabBrush;
    protected FloatingActionButton fabErase;
    protected FloatingActionButton fabEmoji;
    protected FloatingActionButton fabColor;
    protected FloatingActionButton fabRevert;
    protected ColorPickerView      colorPicker;
    protected DoodleSizePickerView sizePicker;
    protected View                 viewsContainer;
    protected View                 send;

    // Doodle
    private int selectedColor;
    /**
     * Per updateToolColors, 0 is the brush, 1 the eraser and 2 the emoji tool; the field starts at
     * 0.
     */
    private int toolMode;

    public DoodleOptionsView(final Context context) {
        super(context);
        init(context);
    }

    public DoodleOptionsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DoodleOptionsView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        inflate(context, R.layout.view_doodle_options, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);

        // Runs while toolMode is still 0, so the brush button starts highlighted.
        updateToolColors();

        // Color
        selectedColor = Color.BLACK; // black is default
        Resources resources = BaseApplication.requireAppContext().getResources();
        List<String> colorsHex    = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.doodle_colors_array)));
        List<Checkable<ColorItem>> colorItems = new ArrayList<>();
        for (int i = 0; i < colorsHex.size(); i++) {
            String content = colorsHex.get(i);
            Checkable<ColorItem> colorCheckable = new Checkable<>(new ColorItem(content, Color.parseColor(content)));
            // The ninth color is preselected: it becomes selectedColor and is checked in the
            // picker.
            if (i == 8) {
                selectedColor = colorCheckable.data.color;
                colorCheckable.checked = true;
            }
            colorItems.add(colorCheckable);
        }
        colorPicker.setColors(colorItems);
        // Choosing a color repaints the fabColor fill and switches back to the brush tool (mode
        // 0), then tells the listener the new color.
        colorPicker.setOnColorSelectListener(color -> {
            selectedColor = color.color;
            colorDrawable.setColor(selectedColor);
            fabColor.postInvalidate();
            toolMode = 0;
            updateToolColors();
            if (listener != null) listener.onColorChanged(selectedColor);
        });
        // Icon
        colorDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_doodle_color);
        colorDrawable.setColor(selectedColor);
        //noinspection ConstantConditions
        Drawable strokeDrawable = ContextCompat.getDrawable(context, R.drawable.bg_doodle_color_stroke);
        colorIndicator = new LayerDrawable(new Drawable[]{colorDrawable, strokeDrawable});
        fabColor.setImageDrawable(colorDrawable);

        this.sizePicker.setOnSizeChosenListener(size -> {
            if (this.listener != null) this.listener.onBrushSizeChanged(size);
        });

        // Revert stays hidden until enableRevert is called.
        this.fabRevert.hide();
    }

    /**
     * Resets the erase, emoji and brush icons to the theme text color, then tints only the one
     * matching toolMode. A value outside 0 to 2 leaves all three untinted.
     */
    private void updateToolColors() {
        this.fabErase.setColorFilter(ViewStyler.Companion.resolveColor(getContext(), android.R.attr.textColor));
        this.fabEmoji.setColorFilter(ViewStyler.Companion.resolveColor(getContext(), android.R.attr.textColor));
        this.fabBrush.setColorFilter(ViewStyler.Companion.resolveColor(getContext(), android.R.attr.textColor));
        switch (this.toolMode) {
            case 0:
                this.fabBrush.setColorFilter(ContextCompat.getColor(getContext(), R.color.doodle_selected));
                break;
            case 1:
                this.fabErase.setColorFilter(ContextCompat.getColor(getContext(), R.color.doodle_selected));
                break;
            case 2:
                this.fabEmoji.setColorFilter(ContextCompat.getColor(getContext(), R.color.doodle_selected));
                break;
        }
    }

    /**
     * Slides the color picker down by the container's height and puts the plain fill icon back on
     * fabColor; ColorPickerHideListener receives the end of the animation.
     */
    public void hideColorPicker() {
        this.colorPicker.clearAnimation();
        this.fabColor.setImageDrawable(this.colorDrawable);
        this.colorPicker.animate()
                        .translationY(this.viewsContainer.getHeight())
                        .setDuration(ScreenUtils.INSTANCE.getWidth200())
                        .withLayer()
                        .setListener(new ColorPickerHideListener(this))
                        .start();
    }

    /**
     * Revert's clickability and visibility are toggled together, here and in enableRevert.
     */
    public void disableRevert() {
        this.fabRevert.setClickable(false);
        this.fabRevert.hide();
    }

    public void enableRevert() {
        this.fabRevert.setClickable(true);
        this.fabRevert.show();
    }

    /**
     * SendButtonHider gets this view and the send view and handles the end of the disappearing
     * animation.
     */
    public void hideSend() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounds_disappearing);
        animation.setAnimationListener(new SendButtonHider(this, this.send));
        this.send.startAnimation(animation);
    }

    /**
     * Works like hideColorPicker for the size picker, with SizePickerHideListener receiving the
     * end of the animation.
     */
    public void hideSizePicker() {
        this.sizePicker.clearAnimation();
        this.sizePicker.animate()
                    .translationY(this.viewsContainer.getHeight())
                    .setDuration(ScreenUtils.INSTANCE.getWidth200())
                    .withLayer()
                    .setListener(new SizePickerHideListener(this))
                    .start();
    }

    public void showSend() {
        // Only a GONE button is animated in, so repeated calls don't restart the animation; the
        // button is made visible before the animation starts.
        if (this.send.getVisibility() == GONE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounds_appearing);
            animation.setAnimationListener(new ViewLayerAnimationListener(this.send));
            this.send.setVisibility(VISIBLE);
            this.send.startAnimation(animation);
        }
    }

    protected void fabBrush() { // action
        // Toggles the size picker. A tap while it is visible slides it away. Otherwise the color
        // picker closes, and the size picker is placed one container height down and animated up
        // to 0.
        if (this.sizePicker.getVisibility() == View.VISIBLE) { // top view visible
            hideSizePicker();
        }
        else { // top view gone
            hideColorPicker();
            this.sizePicker.clearAnimation();
            this.sizePicker.setVisibility(View.VISIBLE);
            this.sizePicker.setTranslationY(this.viewsContainer.getHeight());
            // setListener(null) clears the hide listener that hideSizePicker left on the view's
            // reused animator, so that listener does not fire when this show animation ends.
            this.sizePicker.animate()
                        .translationY(0)
                        .setListener(null)
                        .setDuration(ScreenUtils.INSTANCE.getWidth200())
                        .withLayer()
                        .start();
        }

        // Both branches select the brush tool.
        this.toolMode = 0;
        updateToolColors();
        if (this.listener != null) this.listener.onToolChanged(this.toolMode);
    }

    /**
     * The same toggle as fabBrush, except it swaps fabColor to the ring icon and leaves toolMode
     * unchanged.
     */
    protected void fabColor() { // action
        if (this.colorPicker.getVisibility() == View.VISIBLE) { // top view visible
            hideColorPicker();
        }
        else { // top view gone
            hideSizePicker();

            this.fabColor.setImageDrawable(this.colorIndicator);
            this.colorPicker.clearAnimation();
            this.colorPicker.setVisibility(View.VISIBLE);
            this.colorPicker.setTranslationY(this.viewsContainer.getHeight());
            this.colorPicker.animate()
                        .translationY(0)
                        .setListener(null)
                        .setDuration(ScreenUtils.INSTANCE.getWidth200())
                        .withLayer()
                        .start();
        }
    }

    protected void fabEmoji() { // action
        // Toggles between emoji (2) and brush (0); from the eraser (1) it goes to emoji.
        if (this.toolMode == 2) {
            this.toolMode = 0;
        }
        else {
            this.toolMode = 2;
        }
        updateToolColors();
        if (this.listener != null) this.listener.onToolChanged(this.toolMode);
    }

    protected void fabErase() { // action
        // The pickers are hidden only when entering eraser mode, not when leaving it.
        if(toolMode != 1) {
            hideSizePicker();
            hideColorPicker();
        }

        // Toggles between eraser (1) and brush (0); for example, from emoji (2) it goes to the
        // eraser.
        if (this.toolMode == 1) {
            this.toolMode = 0;
        }
        else {
            this.toolMode = 1;
        }
        updateToolColors();
        if (this.listener != null) this.listener.onToolChanged(this.toolMode);
    }

    protected void fabRevert() {
        if(this.listener != null) this.listener.onRevertClicked();
    }

    public float getSelectedBrushSize() {
        return this.sizePicker.getSelectedBrushSize();
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    protected void send() { // action
        if (this.listener != null) this.listener.onSendClicked();
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type. It keeps one listener and
     * replaces any earlier one, and each callback in this class is skipped while it is null.
     */
    public void setOnClickListener(OptionsListener listener) {
        this.listener = listener;
    }

    /**
     * The toolMode values passed to onToolChanged are 0 for brush, 1 for eraser and 2 for emoji.
     */
    public interface OptionsListener {
        void onSendClicked();
        void onColorChanged(int color);
        void onToolChanged(int toolMode);
        void onBrushSizeChanged(float brushSize);
        void onRevertClicked();
    }
}
