/*
 * Looks up the GIF holder's image, icon and progress wheel in the item layout after the superclass
 * binding has filled the shared fields. All three lookups are required, so a layout missing photo,
 * icon or loadingProgress fails at binding time with IllegalStateException instead of failing
 * later on a null.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.cyvovel.pro.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import butterknife.internal.Utils;

public class ChatMessageGifViewHolder_ViewBinding extends ChatMessageBaseViewHolder_ViewBinding {
    private ChatMessageGifViewHolder target9;

    public ChatMessageGifViewHolder_ViewBinding(final ChatMessageGifViewHolder target9, View source) {
        super(target9, source);

        this.target9 = target9;

        target9.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
        target9.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target9.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", ProgressWheel.class);
    }
}
