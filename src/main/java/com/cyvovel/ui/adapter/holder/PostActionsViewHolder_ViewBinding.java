/*
 * Binds all ten views of a PostActionsViewHolder as required views, so any missing id or wrong
 * widget type fails while the holder is built. Share and comment are taken as plain Views for
 * their containers, while their icon and label children are typed. unbind nulls every field and
 * the holder reference, and a second unbind throws.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import mewe.emoji.ui.widget.EmojiconsWidget;
import mewe.emoji.ui.widget.PostEmojiPickerButton;

import butterknife.internal.Utils;

public class PostActionsViewHolder_ViewBinding implements Unbinder {
    private PostActionsViewHolder target;

    public PostActionsViewHolder_ViewBinding(PostActionsViewHolder target, View source) {
        this.target = target;

        // findRequiredView skips the type cast, so share and comment accept any View subclass at
        // these ids.
        target.share = Utils.findRequiredView(source, R.id.share, "field 'share'");
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
        target.comment = Utils.findRequiredView(source, R.id.comment, "field 'comment'");
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
        target.emoji = Utils.findRequiredViewAsType(source, R.id.emoji, "field 'emoji'", LinearLayout.class);
        // Field names differ from ids here: picker reads emoji_picker_open_button and emojicons
        // reads emoji_list, so renaming either id in the layout breaks this lookup.
        target.picker = Utils.findRequiredViewAsType(source, R.id.emoji_picker_open_button, "field 'picker'", PostEmojiPickerButton.class);
        target.tvEmoji = Utils.findRequiredViewAsType(source, R.id.tvEmoji, "field 'tvEmoji'", TextView.class);
        target.emojicons = Utils.findRequiredViewAsType(source, R.id.emoji_list, "field 'emojicons'", EmojiconsWidget.class);
    }

    @Override
    public void unbind() {
        PostActionsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.share = null;
        target.ivShare = null;
        target.tvShare = null;
        target.comment = null;
        target.ivComment = null;
        target.tvComment = null;
        target.emoji = null;
        target.picker = null;
        target.tvEmoji = null;
        target.emojicons = null;
    }
}
