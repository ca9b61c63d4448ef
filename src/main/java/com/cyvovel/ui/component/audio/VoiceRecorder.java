/*
 * Shows a bottom-docked dialog that records a voice note with MediaRecorder into an m4a file in
 * the media cache, drawing the microphone level in a visualizer and the elapsed time in a
 * chronometer. show schedules recording to start after a short delay. After that, playback stops
 * recording or toggles MediaPlayer playback of the file, send reports the path to the listeners
 * and closes, and delete removes the file. Actions taken in the first second of recording are held
 * back until just after it. dismiss, which send, cancel and non-retainable delete all reach,
 * releases the player and restores orientation.
 */
package com.cyvovel.ui.component.audio;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AudioUtils;
import unnamed.FileLogger2;
import unnamed.MediaCacheUtils;
import unnamed.PeriodicWorker;
import unnamed.ScreenUtils;
import unnamed.Tasks;
import unnamed.ViewStyler;

public class VoiceRecorder extends Dialog {
    private static final String TAG = VoiceRecorder.class.getName();
    /**
     * Formats elapsed milliseconds as minutes and seconds; with the zone set to GMT below, 90500
     * ms formats as 01:30 instead of being shifted by the local offset.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss", Locale.getDefault());

    static {
        TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    private final Activity activity;

    VoiceSinVisualizer visualizer;
    Chronometer tvTime;
    ImageView delete;
    ImageView send;
    ImageView record;
    ImageView playback;
    View recordButtonWrapper;

    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;

    private int recordingHeight;

    /**
     * Reset to ten minutes by show before each recording and passed to
     * MediaRecorder.setMaxDuration.
     */
    private int maxDurationMs = 10 * 60 * 1000; // ten minutes by default
    private long recordStartTime;
    private String filePath = "";

    private AmplitudeWorker amplitudeWorker;
    private RecordingListener recordingListener;
    private SendListener sendListener;
    private OutsideTouchListener outsideTouchListener;

    private boolean recording;
    /**
     * Set when send is pressed within the first second, so the delayed re-enable finishes the send
     * instead of stopping into playback.
     */
    private boolean sendPending;
    private boolean retainable;

    public VoiceRecorder(Activity ctx) {
        this(ctx, false);
    }

    public VoiceRecorder(final Activity ctx, boolean retainable) {
        super(ctx);
        activity = ctx;
        this.retainable = retainable;
        setupViews();
    }

    private static float normalizeAmplitude(float rawValue) {
        // getMaxAmplitude peaks at 32767, so this maps levels to about 0 to 1; 16384 gives roughly
        // 0.5.
        return rawValue / 32767.0F;
    }

    private void setupViews() {
        View view = getLayoutInflater().inflate(R.layout.view_sound_recording, null);
        ButterKnife.bind(this, view);
        Resources res = getContext().getResources();
        recordingHeight = res.getDimensionPixelSize(R.dimen.voice_recording_height);

        setContentView(view);
        // Only a retainable dialog closes when touched outside, through cancel, which this class
        // routes to dismiss.
        setCanceledOnTouchOutside(retainable);

        // Replaces the chronometer's default text with mm:ss of the time since its base.
        tvTime.setOnChronometerTickListener(chronometer -> {
            long time = SystemClock.elapsedRealtime() - chronometer.getBase();
            chronometer.setText(TIME_FORMAT.format(time));
        });

        configureWindow();
    }

    private boolean isWithinMinDuration() {
        return System.currentTimeMillis() - recordStartTime < 1000; // less than one second
    }

    private void startPlayback() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.start();
        } catch (Exception e) {
            // Failures to open or play the file are only logged; the caller still switches the
            // icon to stop.
            FileLogger2.logExceptionMessage(TAG, "play", e);
        }
    }

    /**
     * Stops playback, hands the path to both listeners, then dismisses; dismiss also calls
     * stopRecording, which does nothing once recording has stopped.
     */
    private void finish() {
        stopPlayback();
        if (recordingListener != null) {
            recordingListener.onSend(filePath);
        }
        if (sendListener != null) {
            sendListener.onSendComplete(filePath);
        }
        dismiss();
    }

    private void configureWindow() {
        Window window = getWindow();

        if (!retainable) {
            // Without modal touch, touches outside the dialog pass to the windows behind it.
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Anchors the panel to the bottom and to the right, or to the left in right-to-left
        // layouts.
        int gravity = ScreenUtils.isRtlLayout() ? Gravity.LEFT : Gravity.RIGHT;
        window.getAttributes().gravity = Gravity.BOTTOM | gravity;
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.getAttributes().height = recordingHeight;

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setWindowAnimations(0);
    }

    private void beginRecording() {
        recordButtonWrapper.setVisibility(View.GONE);
        tvTime.setBase(SystemClock.elapsedRealtime());
        playback.setImageResource(R.drawable.ic_stop);
        int bg = ViewStyler.Companion.getAttrColor(getContext(), R.attr.colorPrimary);
        visualizer.setBackgroundColor(bg);
        int fg = ViewStyler.Companion.getAttrColor(getContext(), android.R.attr.textColor);
        visualizer.setLineColor(fg);
        visualizer.show();

        // Fixes orientation from the current rotation while recording; dismiss switches it back to
        // sensor orientation.
        ScreenUtils.INSTANCE.setOrientationFromRotation(activity);

        // Calls Dialog.show directly, because this class's show calls beginRecording and would
        // recurse.
        super.show();

        send.setClickable(false);
        Tasks.runDelayed(startRecordingTask, ScreenUtils.INSTANCE.getWidth200());
    }

    /** Posted by beginRecording; dismiss takes it back, so a dismissed dialog never starts recording. */
    private final Runnable startRecordingTask = this::startVoiceRecording;

    private void startVoiceRecording() {
        try {
            AudioUtils.prepareForRecording(getContext());

            String path = MediaCacheUtils.getCacheDirPath(getContext());
            filePath = String.format(Locale.ENGLISH, "%s/%d.%s", path, System.currentTimeMillis(), "m4a");

            mediaRecorder = new MediaRecorder();

            // audio settings
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder needs the source, then the output format, then the encoder, with the
            // output file set before prepare and start; reordering these throws an illegal-state
            // error.
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncodingBitRate(96000);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.setMaxDuration(maxDurationMs);
            // At the ten-minute limit the recorder reports MAX_DURATION_REACHED and is stopped
            // here; the dialog stays open.
            mediaRecorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecording();
                }
            });

            mediaRecorder.prepare();
            mediaRecorder.start();

            // Resets the chronometer base so the shown time counts from the real start, not from
            // when the dialog opened.
            tvTime.setBase(SystemClock.elapsedRealtime());
            tvTime.start();
            recordStartTime = System.currentTimeMillis();
            sendPending = false;

            // Polls the recorder's level every 50 ms, about twenty updates a second, to drive the
            // visualizer.
            amplitudeWorker  = new VoiceRecorder.AmplitudeWorker();
            amplitudeWorker.setRunning(true);
            amplitudeWorker.setInterval(50L);
            amplitudeWorker.start();

            // Set last, so stopRecording, which checks this flag, only acts on a fully started
            // recorder.
            recording = true;
        } catch (Exception e) {
            FileLogger2.logExceptionMessage(TAG, "startVoiceRecording", e);
            // A recording that could not start closes the dialog, so no send reports its path.
            dismiss();
        } finally {
            send.setClickable(true);
        }
    }

    private void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    private void delayEnableButtons() {
        playback.setEnabled(false);
        send.setEnabled(false);
        delete.setEnabled(false);
        // Waits until 200 ms past the one-second mark: 300 ms after start gives 1000 - 300 + 200 =
        // 900 ms.
        long timeLeft = 1000 - (System.currentTimeMillis() - recordStartTime) + 200;
        Tasks.runDelayed(afterDelay, timeLeft);
    }

    private final Runnable afterDelay = () -> {
        playback.setEnabled(true);
        send.setEnabled(true);
        delete.setEnabled(true);
        // A held-back send now stops and finishes; otherwise the held-back playback tap is
        // replayed, and since the minimum has passed it stops the recording.
        if (sendPending) {
            stopRecording();
            finish();
        } else {
            playback(playback);
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new VoiceRecorderCompletionListener(this);

    /**
     * Acts only while recording, so repeated calls from dismiss, delete and finish do nothing.
     * MediaRecorder.stop throws when too little audio was captured; that exception is logged, and
     * the recorder is released either way.
     */
    public void stopRecording() {
        if (recording) {
            try {
                // Cleared first, so a repeat call does nothing even if stop below throws.
                recording = false;
                amplitudeWorker.setRunning(false);
                tvTime.stop();

                mediaRecorder.stop();
            } catch (Exception e) {
                FileLogger2.logExceptionMessage(TAG, "stopRecording", e);
            } finally {
                // Release runs in finally, so a failed stop still frees the recorder.
                mediaRecorder.release();
            }
        }
    }

    @Override
    public void cancel() {
        // Back presses and outside touches go through dismiss's cleanup instead of Dialog's cancel
        // path.
        dismiss();
    }

    public void delete() {
        stopRecording();
        stopPlayback();

        new File(filePath).delete();

        // A retainable dialog stays open and shows the record button again; otherwise it closes.
        if (retainable) {
            recordButtonWrapper.setVisibility(View.VISIBLE);
        } else {
            dismiss();
        }

        if (recordingListener != null) {
            recordingListener.onDelete(filePath);
        }
        if (sendListener != null) {
            sendListener.onDeleteComplete();
        }
    }

    /**
     * Every dismiss takes back a recording start not yet run, stops recording and playback,
     * releases the player and restores sensor orientation.
     */
    @Override
    public void dismiss() {
        Tasks.remove(startRecordingTask);
        stopRecording();

        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        ScreenUtils.INSTANCE.setSensorOrientation(activity);

        super.dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect dialogBounds = new Rect();
            if (getWindow() == null) {
                return false;
            }

            getWindow().getDecorView().getHitRect(dialogBounds);
            // Touches outside the dialog's bounds are handled only when an outside-touch listener
            // is set: while recording, the listener is told and the touch is consumed; otherwise
            // the dialog closes.
            if (!dialogBounds.contains((int) event.getX(), (int) event.getY())
                    && outsideTouchListener != null) {
                if (recording) {
                    outsideTouchListener.onOutsideTouch();
                    return true;
                } else {
                    dismiss();
                    return false;
                }
            }
        }

        return false;
    }

    public void playback(ImageView button) {
        // Within the first second the buttons are disabled, and afterDelay replays this call just
        // after the minimum.
        if (recording && isWithinMinDuration()) {
            delayEnableButtons();
        } else if (recording) {
            stopRecording();
            visualizer.hide();
            button.setImageResource(R.drawable.ic_play);
            if (recordingListener != null) {
                recordingListener.onRecordingStopped(tvTime.getText(), filePath);
            }
        } else {
            // Once recording is done, the button toggles playback: it stops the player if it is
            // playing, otherwise it starts from the beginning with a new player.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                button.setImageResource(R.drawable.ic_play);
            } else {
                startPlayback();
                button.setImageResource(R.drawable.ic_stop);
            }
        }
    }

    public void record() {
        show();
    }

    public void send() {
        // A send in the first second is marked pending and completed by afterDelay; a later send
        // stops the recording first.
        if (recording) {
            if (isWithinMinDuration()) {
                sendPending = true;
                delayEnableButtons();
                return;
            } else {
                stopRecording();
            }
        }
        finish();
    }

    @Override
    public void show() {
        // Restores the ten-minute limit before every start.
        maxDurationMs = 10 * 60 * 1000; // 10 minutes
        beginRecording();
    }

    public interface OutsideTouchListener {
        void onOutsideTouch();
    }

    public interface SendListener {
        void onSendComplete(String path);

        /**
         * Called when button "Delete" was pressed.
         */
        void onDeleteComplete();
    }

    public interface RecordingListener {
        void onRecordingStopped(CharSequence text, String path);

        /**
         * Called when button "Send" was pressed.
         */
        void onSend(String path);

        /**
         * Called when button "Delete" was pressed.
         */
        void onDelete(String path);
    }

    public void setOutsideTouchListener(OutsideTouchListener lst) {
        outsideTouchListener = lst;
    }

    public void setRecordingListener(RecordingListener lst) {
        recordingListener = lst;
    }

    public void setSendListener(SendListener lst) {
        sendListener = lst;
    }

    public void setHeight(int height) {
        getWindow().getAttributes().height = height;
    }

    public void setWidthMargin(int margin) {
        // Width becomes screen width minus the margin; a 1080-pixel screen with an 80-pixel margin
        // gives 1000.
        int screenWidth = ScreenUtils.INSTANCE.getDisplaySize(getContext()).x;
        getWindow().getAttributes().width = screenWidth - margin;
    }

    private class AmplitudeWorker extends PeriodicWorker {

        @Override
        public void doWork() {
            try {
                // getMaxAmplitude returns the peak since its previous call, so each 50 ms poll
                // shows the loudest sample of that interval.
                int amplitude = mediaRecorder.getMaxAmplitude();
                float normalized = normalizeAmplitude(amplitude);
                visualizer.setVal(normalized);
            } catch (Exception e) {
                FileLogger2.logExceptionMessage(TAG, "doWork", e);
            }
        }
    }
}
