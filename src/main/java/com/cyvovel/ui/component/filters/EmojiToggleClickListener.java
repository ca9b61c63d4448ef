/*
 * Each click opens or closes the emoji picker tied to the activity's caption field. It also swaps
 * the toggle button's icon between emoji and keyboard, and brings up the keyboard only on devices
 * that ScreenUtils does not report as tablets.
 */
package com.cyvovel.ui.component.filters;

import android.view.View;

import com.cyvovel.pro.R;

import mewe.emoji.picker.EmojiPickerManager;
import mewe.emoji.ui.EmojiSelectionListener;

import unnamed.ScreenUtils;

class EmojiToggleClickListener implements View.OnClickListener {
    final ImageEditingActivity activity;

    EmojiToggleClickListener(ImageEditingActivity target) {
        this.activity = target;
    }

    @Override
    public void onClick(View view) {
        activity.emojiPicker.setText(activity.caption);
        activity.emojiPicker.setListener((EmojiSelectionListener) null);
        // When closing, a non-tablet device gets the keyboard back before the picker is dismissed.
        // The icon returns to the emoji drawable on every device.
        if (activity.emojiPicker.isShowing()) {
            if (!ScreenUtils.isTabletDevice()) {
                ScreenUtils.INSTANCE.showKeyboard(activity.caption);
            }

            activity.emojiPicker.dismiss();
            activity.emoji.setImageResource(R.drawable.ic_emoji);
        } else {
            // When opening on a non-tablet device, the keyboard is shown only if it is hidden, and
            // the icon flips to the keyboard drawable. On a tablet only the picker opens, anchored
            // at the emoji button and given the screen height.
            if (!activity.isKeyboardVisible() && !ScreenUtils.isTabletDevice()) {
                ScreenUtils.INSTANCE.showKeyboard(activity.caption);
            }

            if (!ScreenUtils.isTabletDevice()) {
                activity.emoji.setImageResource(R.drawable.ic_keyboard);
            }
            EmojiPickerManager picker = activity.emojiPicker;
            picker.showAt(activity.emoji, activity.getScreenHeight());
        }
    }
}
