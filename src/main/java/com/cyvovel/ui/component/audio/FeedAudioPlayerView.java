/*
 * Draws a compact audio player with a play button, a seek bar, a duration label and a loading
 * spinner, and follows player state through the AudioActionsListener callbacks. Progress arrives
 * as a fraction from 0 to 1 and is scaled onto a bar whose maximum is 10000. The duration given to
 * showDuration is kept so that onReset can put it back after playback ends. Play taps go to the
 * OnPlayClickListener, or to this view's own click listener when none is set.
 */
package com.cyvovel.ui.component.audio;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;

public class FeedAudioPlayerView extends FrameLayout implements AudioPlayerService.AudioActionsListener {
    public interface OnPlayClickListener {
        void onClick();
    }

    ImageView ivPlayButton;
    SeekBar audioProgress;
    TextView audioDuration;
    ProgressBar audioLoading;


    private OnPlayClickListener playClickListener;
    private String durationText;
    /**
     * Last scaled progress seen by onProgress, used to drop updates that move backwards.
     */
    private int lastProgress;
    /**
     * While true, onProgress leaves the bar alone so player updates do not fight a drag in
     * progress.
     */
    boolean seeking;

    SeekBar.OnSeekBarChangeListener seekListener; // external seek listener
    /**
     * Created in a field initializer, which runs before any constructor body, so it already exists
     * when initView attaches it to the bar.
     */
    private SeekBar.OnSeekBarChangeListener internalSeekListener = new FeedSeekBarListener(this); // internal seek listener

    public FeedAudioPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public FeedAudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedAudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void resetProgress() {
        ivPlayButton.setImageResource(R.drawable.ic_play);
        audioProgress.setProgress(0);
        audioProgress.setEnabled(false);
    }

    @Override
    public void onReset() {
        resetProgress();
        audioDuration.setText(durationText);
    }

    public void showDuration(String duration) {
        // Remembered so that onReset can restore this text after the label has shown elapsed time.
        durationText = duration;

        audioDuration.setVisibility(VISIBLE);
        audioDuration.setText(duration);
        audioLoading.setVisibility(GONE);

        resetProgress();
    }

    public void showLoading() {
        ivPlayButton.setImageResource(R.drawable.ic_pause);
        audioDuration.setVisibility(GONE);
        audioLoading.setVisibility(VISIBLE);
    }

    public void showProgress(String duration, float progress) {
        audioProgress.setEnabled(true);
        audioDuration.setText(duration);
        // Scales the fraction to the bar's range; for example, 0.25 becomes 2500 of 10000.
        audioProgress.setProgress((int) (progress * 10000.0F));
        audioDuration.setVisibility(VISIBLE);
        audioLoading.setVisibility(GONE);
    }

    @Override
    public void onLoading() {
        ivPlayButton.setImageResource(R.drawable.ic_pause);
        audioDuration.setVisibility(GONE);
        audioDuration.setText(AudioPlayerService.Companion.getDefaultTime());
        audioLoading.setVisibility(VISIBLE);
    }

    @Override
    public void onStart() {
        audioProgress.setEnabled(true);
        audioDuration.setVisibility(VISIBLE);
        audioLoading.setVisibility(GONE);
    }

    @Override
    public void onPause() {
        ivPlayButton.setImageResource(R.drawable.ic_play);
    }

    @Override
    public void onResume() {
        ivPlayButton.setImageResource(R.drawable.ic_pause);
    }

    @Override
    public void onComplete() {
        ivPlayButton.setImageResource(R.drawable.ic_play);
    }

    public void setColor(int color) {
        audioProgress.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        audioProgress.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        ivPlayButton.setColorFilter(color);
        audioDuration.setTextColor(color);
        audioLoading.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setIsPlayingButton(boolean isPlaying) {
        ivPlayButton.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    /**
     * @param playClickListener play button click listener.
     */
    public void setOnPlayClickListener(OnPlayClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener seekListener) {
        this.seekListener = seekListener;
    }

    private void initView(Context context) {
        // Inflates with attachToRoot true so the layout's views become children of this frame
        // before ButterKnife.bind looks them up.
        LayoutInflater.from(context)
                .inflate(R.layout.view_feed_audio_player, this, true);
        ButterKnife.bind(this);

        audioProgress.setEnabled(false);
        audioProgress.setProgress(0);
        audioProgress.setMax(10000);

        audioProgress.setOnSeekBarChangeListener(internalSeekListener);

        ivPlayButton.setOnClickListener(v -> {
            if (playClickListener != null) {
                playClickListener.onClick();
            } else {
                // Falls back to the click listener set on this whole view, so callers can treat
                // the view as one button.
                callOnClick();
            }
        });
    }

    @Override
    public void onProgress(float progress, String text) {
        int progressInt = (int) (progress * 10000.0F);
        // A zero marks a restart, so the backward-step filter is cleared and the bar can drop to
        // zero.
        if (progressInt == 0) {
            lastProgress = 0;
        }
        int progressDelta = progressInt - lastProgress;
        lastProgress = progressInt;

        // Backward steps are skipped but still recorded: at 5000, an update to 4800 leaves the bar
        // where it is and sets lastProgress to 4800, and a following 4900 moves the bar again.
        if (!seeking && progressDelta >= 0) {
            audioProgress.setProgress(progressInt);
        }

        audioDuration.setText(text);
    }

    @Override
    public void onTimeChanged(String text) {
        audioDuration.setText(text);
    }

    @Override
    public void onError() {
        resetProgress();
        audioDuration.setVisibility(VISIBLE);
        audioLoading.setVisibility(GONE);
    }
}
