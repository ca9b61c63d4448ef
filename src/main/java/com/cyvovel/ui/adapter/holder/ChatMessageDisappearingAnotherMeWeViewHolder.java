/*
 * Chat row for received disappearing content that a presenter can preview. bindDisappearingContent
 * puts the row back into its covered state, hands the holder to the presenter and routes bubble
 * taps to it; releaseContent disposes the presenter from the latest bind.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovel.ui.component.TextureVideoView;
import com.cyvovel.ui.media.AttachmentPreviewPresenter;

public class ChatMessageDisappearingAnotherMeWeViewHolder extends ChatMessageBaseViewHolder {

    public TextView disappearingTime;

    public TextView tapToOpen;

    public View secondaryBackground;

    public ImageView disappearingContentType;

    public ImageView gifPreview;

    public TextureVideoView videoPreview;

    /**
     * Null until the first bindDisappearingContent, which is why releaseContent checks it.
     */
    private AttachmentPreviewPresenter listener;

    public ChatMessageDisappearingAnotherMeWeViewHolder(View itemView) {
        super(itemView);
    }

    public void releaseContent() {
        if (listener != null) {
            listener.dispose();
        }
    }

    public void bindDisappearingContent(AttachmentPreviewPresenter listener) {
        // Needs progress and messageBubble, which the base binding leaves null if the layout lacks
        // them; every visibility is reset here so no earlier preview state carries over into this
        // bind.
        progress.setVisibility(View.GONE);
        gifPreview.setVisibility(View.GONE);
        disappearingContentType.setVisibility(View.VISIBLE);
        secondaryBackground.setVisibility(View.VISIBLE);
        tapToOpen.setVisibility(View.VISIBLE);
        disappearingTime.setVisibility(View.VISIBLE);
        videoPreview.setVisibility(View.GONE);
        videoPreview.stopPlayback();
        this.listener = listener;
        this.listener.setHolder(this);

        messageBubble.setOnClickListener((v) -> listener.togglePreview());
    }
}
