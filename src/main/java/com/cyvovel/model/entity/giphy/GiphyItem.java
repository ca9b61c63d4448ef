/*
 * A GIF entry with its image variants. setupValues() must run after the fields are filled: it
 * computes the preview's aspect ratio and assigns a random placeholder color. It needs images and
 * images.fixedWidthPreview to be non-null.
 */
package com.cyvovel.model.entity.giphy;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.pro.R;

import java.util.Random;

public class GiphyItem {
	public String id;
	public int backgroundColor;
	public GiphyImageContainer images;

	private void calculateAspectRatio() {
		images.fixedWidthPreview.calculateAspectRatio();
	}

	private void setupPlaceHolderColor() {
		Random rnd = new Random();
		String[] array = BaseApplication.requireAppContext().getResources().getStringArray(R.array.giphy_placeholder_array);

		// nextInt(6) yields 0 to 5, so the resource array needs at least six entries, each a color
		// string that Color.parseColor accepts.
		backgroundColor = Color.parseColor(array[rnd.nextInt(6)]);
	}

	public void setupValues() {
		calculateAspectRatio();
		setupPlaceHolderColor();
	}

	public static class GiphyImageContainer {
		@SerializedName("fixed_width")
		public GiphyImageItem fixedWidth;

		/**
		 * Maps JSON key fixed_width_downsampled; only this variant gets its aspect ratio computed.
		 */
		@SerializedName("fixed_width_downsampled")
		public GiphyImageItem fixedWidthPreview;

	}

	public static class GiphyImageItem {
		public String url;
		public int width;
		public int height;
		public float aspectRatio;

		/**
		 * Float division, so width 200 and height 150 gives 0.75, while width 0 gives Infinity or
		 * NaN rather than an exception.
		 */
		public void calculateAspectRatio() {
			// height over width
			aspectRatio = (float) height / (float) width;
		}
	}

}
