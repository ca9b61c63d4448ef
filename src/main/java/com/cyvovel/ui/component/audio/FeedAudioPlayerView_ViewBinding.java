/*
 * Wires the player view's four child views into its fields by id, failing through Butter Knife's
 * required-view lookup if one is missing or has the wrong type.
 */
package com.cyvovel.ui.component.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class FeedAudioPlayerView_ViewBinding implements Unbinder {
    private FeedAudioPlayerView target;

    public FeedAudioPlayerView_ViewBinding(FeedAudioPlayerView target, View source) {
        this.target = target;

        // The quoted field names are used in the lookup's error message.
        target.ivPlayButton = Utils.findRequiredViewAsType(source, R.id.ivPlayButton, "field 'ivPlayButton'", ImageView.class);
        target.audioProgress = Utils.findRequiredViewAsType(source, R.id.audioProgress, "field 'audioProgress'", SeekBar.class);
        target.audioDuration = Utils.findRequiredViewAsType(source, R.id.audioDuration, "field 'audioDuration'", TextView.class);
        target.audioLoading = Utils.findRequiredViewAsType(source, R.id.audioLoading, "field 'audioLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // Unbinding clears only this binding's reference and leaves the view fields set; a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
