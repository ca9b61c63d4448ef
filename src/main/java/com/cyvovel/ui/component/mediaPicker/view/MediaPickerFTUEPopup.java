/*
 * Popup sized and placed over an anchor view that shows a MediaPickerFTUEView with holes over two
 * target views. Everything happens in the constructor: inflate, bind, configure and show. A tap on
 * the content or outside dismisses it, and the caller's listener is then called.
 */
package com.cyvovel.ui.component.mediaPicker.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

public class MediaPickerFTUEPopup extends PopupWindow {

    MediaPickerFTUEView ftueView;

    public MediaPickerFTUEPopup(BaseActivity host, View anchor, View targetView1, View targetView2, OnDismissListener listener) {

        super(host);
        View contentView = LayoutInflater.from(host).inflate(R.layout.media_picker_ftue_popup, null);
        // Fills ftueView through MediaPickerFTUEPopup_ViewBinding; this must come before
        // setTargets.
        ButterKnife.bind(this, contentView);

        ftueView.setTargets(host, targetView1, targetView2);
        ftueView.setOnClickListener(view -> dismiss());

        int[] location = new int[2];
        // Only the y value is used: the popup is shown at x 0 and at the anchor's top in the
        // window, with the anchor's width and height.
        anchor.getLocationInWindow(location);
        setOnDismissListener(listener);

        setContentView(contentView);
        setAnimationStyle(R.style.FadeDialogAnimation);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        // A transparent background leaves the dimming to the content view's own drawing.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setWidth(anchor.getWidth());
        setHeight(anchor.getHeight());
        showAtLocation(anchor, Gravity.START + Gravity.TOP, 0, location[1]);
    }
}
