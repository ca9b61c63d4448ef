/*
 * Binds the sent disappearing row: the base chat views through super, then the content-type icon
 * and both text views, each required with the stated type, so any missing id throws
 * IllegalStateException while the holder is built.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ChatMessageDisappearingSentViewHolder_ViewBinding extends ChatMessageBaseViewHolder_ViewBinding {
  private ChatMessageDisappearingSentViewHolder target;

  public ChatMessageDisappearingSentViewHolder_ViewBinding(ChatMessageDisappearingSentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.disappearingContentType = Utils.findRequiredViewAsType(source, R.id.dc_content_type, "field 'disappearingContentType'", ImageView.class);
    target.tvSent = Utils.findRequiredViewAsType(source, R.id.tvSent, "field 'tvSent'", TextView.class);
    target.tvSelfDestructs = Utils.findRequiredViewAsType(source, R.id.tvSelfDestructs, "field 'tvSelfDestructs'", TextView.class);
  }
}
