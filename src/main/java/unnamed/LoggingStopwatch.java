/*
 * Measures elapsed milliseconds between start and stop with SystemClock.elapsedRealtime and logs
 * the label and duration at verbose level. When the tag was not verbose-loggable at construction,
 * both calls do nothing.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

public class LoggingStopwatch {
	private final String tag;
	private final String label;
	private final boolean muted;

	private long startTime;
	private long elapsedTime;

	public LoggingStopwatch(String label, String tag) {
		this.label = label;
		this.tag = tag;
		this.muted = !Log.isLoggable(tag, Log.VERBOSE);
	}

    private void logElapsed() {
		Log.v(tag, label + ": " + elapsedTime + "ms");
	}

	public synchronized void start() {
		if (muted) {
			return;
		}
		startTime = SystemClock.elapsedRealtime();
		elapsedTime = 0L;
	}

	public synchronized void stop() {
		if (muted) {
			return;
		}
		// A nonzero elapsedTime means stop has already logged since the last start, so repeated
		// stops log once.
		if (elapsedTime != 0L) {
			return;
		}
		elapsedTime = SystemClock.elapsedRealtime() - startTime;
		logElapsed();
	}
}
