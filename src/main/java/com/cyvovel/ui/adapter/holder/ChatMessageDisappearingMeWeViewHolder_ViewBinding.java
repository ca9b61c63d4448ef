/*
 * Binds these disappearing-content views after the shared chat views, each as a required lookup.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ChatMessageDisappearingMeWeViewHolder_ViewBinding extends ChatMessageBaseViewHolder_ViewBinding {
  private ChatMessageDisappearingMeWeViewHolder target;

  public ChatMessageDisappearingMeWeViewHolder_ViewBinding(ChatMessageDisappearingMeWeViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // The preview field reads dc_gif_preview, the id the received-preview holder binds as
    // gifPreview, and dc_secondary_background and dc_content_type are bound under the same field
    // names there.
    target.preview = Utils.findRequiredViewAsType(source, R.id.dc_gif_preview, "field 'preview'", ImageView.class);
    target.sentView = Utils.findRequiredView(source, R.id.dc_sent, "field 'sentView'");
    target.gifSent = Utils.findRequiredViewAsType(source, R.id.dc_gif_sent, "field 'gifSent'", TextView.class);
    target.secondaryBackground = Utils.findRequiredView(source, R.id.dc_secondary_background, "field 'secondaryBackground'");
    target.disappearingContentType = Utils.findRequiredViewAsType(source, R.id.dc_content_type, "field 'disappearingContentType'", ImageView.class);
  }
}
