package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovel.pro.R;

import unnamed.ViewFinder;

public class ChatMessageDisappearingSentViewHolder_ViewBinding extends ChatMessageBaseViewHolder_ViewBinding {
  private ChatMessageDisappearingSentViewHolder target;

  public ChatMessageDisappearingSentViewHolder_ViewBinding(ChatMessageDisappearingSentViewHolder target,
      View source) {
    // The base binding fills the shared chat fields first. All three views below are required, so
    // the layout must hold each id.
    super(target, source);

    this.target = target;

    target.disappearingContentType = ViewFinder.findRequiredViewAsType(source, R.id.dc_content_type, "field 'disappearingContentType'", ImageView.class);
    target.tvSent = ViewFinder.findRequiredViewAsType(source, R.id.tvSent, "field 'tvSent'", TextView.class);
    target.tvSelfDestructs = ViewFinder.findRequiredViewAsType(source, R.id.tvSelfDestructs, "field 'tvSelfDestructs'", TextView.class);
  }
}
