/*
 * Drives one MediaRecorder held by a singleton. initRecorder makes and configures it.
 * startRecorder opens the file, starts it and polls loudness every 100 ms on the main thread.
 * stopRecorder or cancelRecording stops and frees it. The calls must come in that order, because
 * startRecorder needs the recorder and stop or cancel need the path it stored.
 */
package com.jalnevo.Sechs.se_utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/** Records voice messages to AMR files and reports the loudness while it records. */
public class MediaUtils {
    private static final MediaUtils INSTANCE = new MediaUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private OnVolumeChangeListener listener;
    private String path;
    private long startTime;

    public interface OnVolumeChangeListener {
        /** @param index 0 (quiet) to 4 (loud) */
        void onVolumeChange(int index);
    }

    private final Runnable amplitude = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            // getMaxAmplitude gives the peak since the last call, 0 to 32767, and *5/32768 maps
            // that to 0–4: 20000 gives 3, and 32767 gives 4.
            if (listener != null) listener.onVolumeChange(Math.min(4, recorder.getMaxAmplitude() * 5 / 32768));
            handler.postDelayed(this, 100);
        }
    };

    public static MediaUtils getInstance() {
        return INSTANCE;
    }

    public void setOnVolumeChangeListener(OnVolumeChangeListener listener) {
        this.listener = listener;
    }

    public MediaRecorder initRecorder() {
        // Releasing first stops any recording still running; its file is left in place.
        release();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        return recorder;
    }

    public void startRecorder(String path) {
        this.path = path;
        try {
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            throw new IllegalStateException("can't record to " + path, e);
        }
        startTime = SystemClock.uptimeMillis();
        handler.post(amplitude);
    }

    /** @return the length in seconds, or -1 (and the file deleted) when under one second */
    public int stopRecorder() {
        // Whole seconds, truncated: 1999 ms counts as 1, and 900 ms as 0, which deletes the file.
        int seconds = (int) ((SystemClock.uptimeMillis() - startTime) / 1000);
        release();
        if (seconds < 1) {
            new File(path).delete();
            return -1;
        }
        return seconds;
    }

    public void cancelRecording() {
        release();
        new File(path).delete();
    }

    private void release() {
        // Polling is removed before the recorder is freed, so no queued poll reads a released
        // recorder.
        handler.removeCallbacks(amplitude);
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stopped before any data was written
        }
        recorder.release();
        recorder = null;
    }
}
