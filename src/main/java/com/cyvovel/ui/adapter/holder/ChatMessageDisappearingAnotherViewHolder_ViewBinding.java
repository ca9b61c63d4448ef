/*
 * Binds the plain disappearing row's time text and content container after the base chat views;
 * disappearing_content must be a LinearLayout, since the lookup casts to that class and throws
 * IllegalStateException otherwise.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ChatMessageDisappearingAnotherViewHolder_ViewBinding extends ChatMessageBaseViewHolder_ViewBinding {
  private ChatMessageDisappearingAnotherViewHolder target;

  public ChatMessageDisappearingAnotherViewHolder_ViewBinding(ChatMessageDisappearingAnotherViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.disappearingTime = Utils.findRequiredViewAsType(source, R.id.disappearing_time, "field 'disappearingTime'", TextView.class);
    target.disappearingContent = Utils.findRequiredViewAsType(source, R.id.disappearing_content, "field 'disappearingContent'", LinearLayout.class);
  }
}
