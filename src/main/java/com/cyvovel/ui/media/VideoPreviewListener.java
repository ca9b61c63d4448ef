/*
 * Receives TextureVideoView playback events for one presenter: preparation marks the preview as
 * showing and reveals the view, and the end of the video stops it and destroys the presenter as
 * viewed.
 */
package com.cyvovel.ui.media;

import android.view.View;

import com.cyvovel.ui.component.TextureVideoView;

@SuppressWarnings("ALL")
class VideoPreviewListener implements TextureVideoView.CompletionListener {

    final AttachmentPreviewPresenter presenter;
    final TextureVideoView videoView;

    VideoPreviewListener(AttachmentPreviewPresenter presenter, TextureVideoView videoView) {
        this.presenter = presenter;
        this.videoView = videoView;
    }

    @Override
    public void onPrepared() {
        // Setting previewing makes the next tap dispose the preview instead of loading it again.
        presenter.previewing.set(true);
        presenter.loading.set(false);
        videoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoEnded() {
        videoView.stop();
        presenter.destroy(true);
    }
}
