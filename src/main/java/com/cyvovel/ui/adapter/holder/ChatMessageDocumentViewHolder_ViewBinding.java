/*
 * Fills the document-message holder's icon, cloud image, name, size and container views from the
 * inflated item layout. Each lookup is required, so ButterKnife throws IllegalStateException
 * naming the field if the layout lacks any of the five ids, or if a view has the wrong type.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ChatMessageDocumentViewHolder_ViewBinding extends ChatMessageBaseViewHolder_ViewBinding {
    private ChatMessageDocumentViewHolder target8;

    /**
     * super(...) runs first, so the superclass binding fills the shared chat-message fields before
     * the five document-specific ones.
     */
    public ChatMessageDocumentViewHolder_ViewBinding(final ChatMessageDocumentViewHolder target8, View source) {
        super(target8, source);

        this.target8 = target8;

        target8.docIcon = Utils.findRequiredViewAsType(source, R.id.docIcon, "field 'docIcon'", ImageView.class);
        target8.ivCloud = Utils.findRequiredViewAsType(source, R.id.ivCloud, "field 'ivCloud'", ImageView.class);
        target8.docName = Utils.findRequiredViewAsType(source, R.id.docName, "field 'docName'", TextView.class);
        target8.docSize = Utils.findRequiredViewAsType(source, R.id.docSize, "field 'docSize'", TextView.class);
        target8.docHolder = Utils.findRequiredViewAsType(source, R.id.docHolder, "field 'docHolder'", ViewGroup.class);
    }
}
