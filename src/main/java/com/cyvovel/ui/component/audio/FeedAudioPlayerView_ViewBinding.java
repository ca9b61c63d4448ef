package com.cyvovel.ui.component.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import unnamed.ViewFinder;

/**
 * ButterKnife.bind in FeedAudioPlayerView.initView runs this constructor, so all four fields are
 * set before initView configures them. The ids must exist in view_feed_audio_player with these
 * view types.
 */
public class FeedAudioPlayerView_ViewBinding implements Unbinder {
    private FeedAudioPlayerView target;

    public FeedAudioPlayerView_ViewBinding(FeedAudioPlayerView target, View source) {
        this.target = target;

        target.ivPlayButton = ViewFinder.findRequiredViewAsType(source, R.id.ivPlayButton, "field 'ivPlayButton'", ImageView.class);
        target.audioProgress = ViewFinder.findRequiredViewAsType(source, R.id.audioProgress, "field 'audioProgress'", SeekBar.class);
        target.audioDuration = ViewFinder.findRequiredViewAsType(source, R.id.audioDuration, "field 'audioDuration'", TextView.class);
        target.audioLoading = ViewFinder.findRequiredViewAsType(source, R.id.audioLoading, "field 'audioLoading'", ProgressBar.class);
    }

}
