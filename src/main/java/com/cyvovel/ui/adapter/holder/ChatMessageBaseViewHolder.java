/*
 * Base holder for chat message rows that binds the views shared by every message type and keeps
 * one translucent drawable for highlighting the row. ButterKnife.bind looks up the binding for the
 * runtime class, so for a subclass its own binding runs inside this constructor and, through its
 * super call, fills both its fields and these.
 */
package com.cyvovel.ui.adapter.holder;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import mewe.emoji.ui.widget.ChatEmojiconsWidget;

public class ChatMessageBaseViewHolder extends RecyclerView.ViewHolder {

    public ImageView avatar;

    public ViewGroup root;

    public TextView tvPostDate;

    public View dateContainer;

    public View edited;

    public TextView tvEdited;

    public TextView participantName;

    public ProgressWheel progress;

    public ViewGroup messageBubble;

    public View revealContainer;

    public Button btnReveal;

    public ChatEmojiconsWidget emojiconsWidget;

    public AppCompatCheckBox checkBox;

   public View emojiOffsetPlaceholder;

    /**
     * Built once per holder from R.color.black_translucent and reused on every highlight.
     */
    private Drawable translucentBackground;

    public ChatMessageBaseViewHolder(View itemView) {
        super(itemView);
        // Subclass view fields are assigned here, before the subclass's field initializers run, so
        // an initializer on such a field would overwrite the bound view.
        ButterKnife.bind(this, itemView);
        translucentBackground = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.black_translucent));
    }

    /**
     * true puts the translucent drawable on root; false sets a null background, which also removes
     * any background root had from its layout.
     */
    public void setRootHighlighted(boolean isHighlighted) {
        if (isHighlighted) {
            root.setBackground(translucentBackground);
        } else {
            root.setBackground(null);
        }
    }
}
