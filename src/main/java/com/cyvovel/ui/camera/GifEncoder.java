/*
 * Wraps the native gifflen library to write an animated GIF from Bitmaps. The encoder opens
 * lazily, sized by the first non-null frame, copies each frame's pixels into one reused int array,
 * and closes once.
 */
package com.cyvovel.ui.camera;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicBoolean;

public class GifEncoder {

	/**
	 * Because the lock is static, all encoders in the process share it and never encode at the
	 * same time.
	 */
	private static final Object lock = new Object();

	static {
		System.loadLibrary("gifflen");
	}

	public native int Init(String outPath, int width, int height, int colors, int frames, int fps);
	public native int AddFrame(int[] pixels);
	public native void Close();

	private int[] pixels;
	private boolean initialized;
	private int width;
	private int height;
	private final int frameDelay;

	private AtomicBoolean closed = new AtomicBoolean();

	private final String outputPath;

	public GifEncoder(String outputPath) {
		this(outputPath, 11);
	}

	public GifEncoder(String outputPath, int delay) {
		this.outputPath = outputPath;
		this.frameDelay = delay;
	}

	public boolean open(String path, int width, int height, int frameDelay) {
		this.width = width;
		this.height = height;
		pixels = new int[width * height];
		// A native return of 0 marks success; any other value leaves the encoder unopened.
		initialized = Init(path, width, height, 256, 10, frameDelay) == 0;
		return initialized;
	}

	public void addFrame(Bitmap bitmap) {
		addFrameRecycling(bitmap, true);
	}

	public void addFrameRecycling(Bitmap bitmap, boolean recycle) {
		synchronized (lock) {
			if (!initialized && bitmap != null) {
				this.open(outputPath, bitmap.getWidth(), bitmap.getHeight(), frameDelay);
			}

			// Null frames, frames after finish, and frames after a failed open are dropped without
			// error.
			if (!initialized || bitmap == null || closed.get()) {
				return;
			}

			// Later frames must be at least as large as the first, because the array and the read
			// size come from it; a 400x300 first frame fixes a 120000-int array.
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			AddFrame(pixels);

			if (recycle) {
				bitmap.recycle();
			}
		}
	}

	public void finish() {
		synchronized (lock) {
			// Close runs at most once, however many times finish is called.
			if (closed.get()) {
				return;
			}
			closed.set(true);
			Close();
		}
	}
}
