/*
 * Hosts the doodle screen. onCreate binds the layout's views, tints the toolbar with a color from
 * the intent, builds an emoji picker and wires the options bar to the canvas. Color, brush size
 * and stickers flow from DoodleOptionsView and the emoji picker into DoodleView. Back presses go
 * first to the picker and then through the canExit gate.
 */
package com.cyvovel.ui.component.doodle;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.util.TeamColorHelper;

import mewe.emoji.picker.EmojiPickerManager;

import unnamed.DialogHelper;
import unnamed.EmojiKey;
import unnamed.ScreenUtils;

public class DoodleActivity extends BaseActivity {

    public static final String COLOR_KEY                 = "color";
    // UI
    protected DoodleView        doodleView;
    protected DoodleOptionsView doodleOptionsView;
    protected Toolbar           toolbar;

    private EmojiPickerManager emojiPicker;
    /**
     * Gates onBackPressed: while it is false, the user must confirm a dialog before the activity
     * closes.
     */
    boolean canExit = true;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doodle);
        // Must run before doodleView, doodleOptionsView or toolbar is used, because only the
        // binding fills those fields.
        ButterKnife.bind(this);

        // Get data
        int selectedColor = getIntent().getIntExtra(COLOR_KEY, TeamColorHelper.getTeamColor());

        // Create the emoji picker
        emojiPicker = new EmojiPickerManager(this,
                null,
                true,
                false,
                true,
                this::onEmojiSelected);

        // Setup toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ScreenUtils.INSTANCE.tintToolbar(toolbar, selectedColor);

        initListeners();
    }

    private void initListeners() {
        this.doodleOptionsView.setOnClickListener(new ActivityOptionsListener(this));
        // Seeds the canvas with the options bar's current color and brush size, so both start in
        // sync before any change callback fires.
        this.doodleView.setColor(this.doodleOptionsView.getSelectedColor());
        this.doodleView.setBrushSize(this.doodleOptionsView.getSelectedBrushSize());

        // On the first touch of a stroke, any open picker slides away. Returning false leaves the
        // event unconsumed, so DoodleView still receives it.
        this.doodleView.setOnTouchListener((view, motionEvent) -> {
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.doodleOptionsView.hideSizePicker();
                this.doodleOptionsView.hideColorPicker();
            }
            return false;
        });

        this.doodleView.setListener(new ActivityDoodleStateListener(this));
    }

    @Override
    public void onBackPressed() {
        // A back press closes the emoji picker first; only the next press reaches the exit logic.
        if (this.emojiPicker.isShowing()) {
            this.emojiPicker.dismiss();
        } else if (this.canExit) {
            super.onBackPressed();
        } else {
            // The dialog's button calls the superclass handler directly, which bypasses this
            // override so the dialog does not reopen.
            DialogHelper.showMessageDialog(this,
                    getString(R.string.doodle_error_dialog_header),
                    getString(R.string.doodle_error_dialog_text),
                    getString(R.string.common_ok),
                    (dialog, which) -> DoodleActivity.super.onBackPressed());
        }
    }

    public void hideEmojiPicker() {
        this.emojiPicker.dismiss();
    }

    public void showEmojiPicker() {
        this.emojiPicker.showAt(this.doodleOptionsView, getScreenHeight());
    }

    /**
     * Adds the chosen emoji to the canvas as one sticker and closes the picker.
     */
    private void onEmojiSelected(EmojiKey keyData) {
        this.doodleView.addSticker(keyData);
        hideEmojiPicker();
    }
}
