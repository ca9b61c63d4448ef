/*
 * Chat message holder for a video thumbnail, plus one shared black ColorDrawable.
 */
package com.cyvovel.ui.adapter.holder;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.pro.R;

public class ChatMessageVideoViewHolder extends ChatMessageBaseViewHolder {

    /**
     * Because it is static, it is built once at class initialization from the application context,
     * and every holder shares the same drawable.
     */
    public static ColorDrawable blackBackground = new ColorDrawable(ContextCompat.getColor(BaseApplication.requireAppContext(), R.color.black));
    public ImageView photo;

    public ChatMessageVideoViewHolder(final View itemView) {
        super(itemView);
    }
}
