/*
 * Binds the recorder dialog's views to its fields and attaches one click listener per button, each
 * built with this binding and the dialog. The views that got listeners are kept so that unbind can
 * detach them; unbind then clears every bound field and throws if called twice.
 */
package com.cyvovel.ui.component.audio;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class VoiceRecorder_ViewBinding implements Unbinder {
    private VoiceRecorder target;
    private View deleteView;
    private View sendView;
    private View recordView;
    private View playbackView;
    private View cancelView;

    public VoiceRecorder_ViewBinding(VoiceRecorder target, View source) {
        this.target = target;

        target.visualizer = Utils.findRequiredViewAsType(source, R.id.visualizer, "field 'visualizer'", VoiceSinVisualizer.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", Chronometer.class);
        // findRequiredView and castView are split so the raw view can also be kept for unbinding
        // and given a listener; the description string names both the field and the method in any
        // lookup error.
        View delete = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
        target.delete = Utils.castView(delete, R.id.delete, "field 'delete'", ImageView.class);
        deleteView = delete;
        delete.setOnClickListener(new DeleteClickListener(this, target));

        View send = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'send'");
        target.send = Utils.castView(send, R.id.send, "field 'send'", ImageView.class);
        sendView = send;
        send.setOnClickListener(new SendClickListener(this, target));

        View record = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'record'");
        target.record = Utils.castView(record, R.id.record, "field 'record'", ImageView.class);
        recordView = record;
        record.setOnClickListener(new RecordClickListener(this, target));

        View playback = Utils.findRequiredView(source, R.id.playback, "field 'playback' and method 'playback'");
        target.playback = Utils.castView(playback, R.id.playback, "field 'playback'", ImageView.class);
        playbackView = playback;
        playback.setOnClickListener(new PlaybackClickListener(this, target));

        // No cast is needed because the field is a plain View, and the wrapper gets no click
        // listener.
        target.recordButtonWrapper = Utils.findRequiredView(source, R.id.recordButtonWrapper, "field 'recordButtonWrapper'");

        // The cancel button gets a listener but has no field in the dialog, so unbind only
        // detaches its listener.
        View cancel = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        cancelView = cancel;
        cancel.setOnClickListener(new CancelClickListener(this, target));
    }

    @Override
    public void unbind() {
        VoiceRecorder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the already-cleared check trips on any later
        // call.
        this.target = null;

        target.visualizer = null;
        target.tvTime = null;
        target.delete = null;
        target.send = null;
        target.record = null;
        target.playback = null;
        target.recordButtonWrapper = null;

        // Detaching the listeners stops further clicks from reaching the dialog through this
        // binding.
        deleteView.setOnClickListener(null);
        deleteView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        playbackView.setOnClickListener(null);
        playbackView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
