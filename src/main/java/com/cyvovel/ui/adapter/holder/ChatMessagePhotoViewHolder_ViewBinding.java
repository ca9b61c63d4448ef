/*
 * Binds the photo holder's image and progress wheel by required lookup after the superclass
 * binding fills the shared chat-message fields. A layout lacking photo or imageProgress throws
 * IllegalStateException when the holder is bound.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.cyvovel.pro.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import butterknife.internal.Utils;

public class ChatMessagePhotoViewHolder_ViewBinding extends ChatMessageBaseViewHolder_ViewBinding {
    private ChatMessagePhotoViewHolder target11;

    public ChatMessagePhotoViewHolder_ViewBinding(final ChatMessagePhotoViewHolder target11, View source) {
        super(target11, source);

        this.target11 = target11;

        target11.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
        target11.imageProgress = Utils.findRequiredViewAsType(source, R.id.imageProgress, "field 'imageProgress'", ProgressWheel.class);
    }
}
