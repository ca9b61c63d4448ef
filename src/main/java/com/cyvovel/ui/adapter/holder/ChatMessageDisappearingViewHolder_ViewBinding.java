/*
 * Binds the base chat views and then the required photo ImageView, under the same photo id the
 * answer photo and GIF rows use.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ChatMessageDisappearingViewHolder_ViewBinding extends ChatMessageBaseViewHolder_ViewBinding {
  private ChatMessageDisappearingViewHolder target;

  public ChatMessageDisappearingViewHolder_ViewBinding(ChatMessageDisappearingViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
  }
}
