package com.cyvovel.ui.component.mediaPicker.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvovel.pro.R;

/**
 * Square cell of the album grid that opens the camera instead of an album.
 */
public class MediaPickerCameraCell extends SquareFrameLayout {

    public MediaPickerCameraCell(Context context) {
        super(context);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_camera);
        addView(icon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
