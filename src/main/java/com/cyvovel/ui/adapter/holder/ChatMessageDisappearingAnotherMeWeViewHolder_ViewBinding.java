/*
 * Adds the disappearing-content views on top of the base chat binding; all six lookups are
 * required, so the layout must contain each id with a matching type, including a TextureVideoView
 * under dc_video_preview.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.TextureVideoView;

import butterknife.internal.Utils;

public class ChatMessageDisappearingAnotherMeWeViewHolder_ViewBinding extends ChatMessageBaseViewHolder_ViewBinding {
  private ChatMessageDisappearingAnotherMeWeViewHolder target;

  public ChatMessageDisappearingAnotherMeWeViewHolder_ViewBinding(ChatMessageDisappearingAnotherMeWeViewHolder target,
      View source) {
    // super runs first, so base fields such as progress and messageBubble are set before these
    // lookups.
    super(target, source);

    // This class keeps its own typed target reference; unbind comes from the base binding.
    this.target = target;

    target.disappearingTime = Utils.findRequiredViewAsType(source, R.id.disappearing_time, "field 'disappearingTime'", TextView.class);
    target.tapToOpen = Utils.findRequiredViewAsType(source, R.id.dc_tap_to_open, "field 'tapToOpen'", TextView.class);
    target.secondaryBackground = Utils.findRequiredView(source, R.id.dc_secondary_background, "field 'secondaryBackground'");
    target.disappearingContentType = Utils.findRequiredViewAsType(source, R.id.dc_content_type, "field 'disappearingContentType'", ImageView.class);
    target.gifPreview = Utils.findRequiredViewAsType(source, R.id.dc_gif_preview, "field 'gifPreview'", ImageView.class);
    target.videoPreview = Utils.findRequiredViewAsType(source, R.id.dc_video_preview, "field 'videoPreview'", TextureVideoView.class);
  }
}
