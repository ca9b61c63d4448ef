package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.pro.R;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Crops the image to a circle and draws a border of the given color around it.
 */
public class CircleTransformation extends BitmapTransformation {

	/**
	 * Fixed identifier bytes written into the cache key by updateDigest; any other transformation
	 * must use different bytes.
	 */
	private static final byte[] ID_BYTES = "com.cyvovel.network.imageLoading.transformations.CircleTransformation"
			.getBytes(Key.CHARSET);

	/**
	 * Read from application resources when constructed, so the application context must already
	 * exist. All instances read the same resource.
	 */
	private final float borderWidth = BaseApplication.requireAppContext().getResources().getDimension(R.dimen.dimen_mini);
	private final int borderColor;

	public CircleTransformation(int borderColor) {
		this.borderColor = borderColor;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// Crop first so that the circle fills the requested output size.
		final Bitmap croppedBitmap = BitmapUtils.centerCrop(toTransform, outWidth, outHeight);
		final AnimationController controller = AnimationController.fromBitmap(croppedBitmap);
		controller.setCircular(true);
		controller.setBorderWidth(borderWidth);
		controller.setBorderColor(borderColor);
		return controller.build();
	}

	@Override
	public boolean equals(Object obj) {
		// Only borderColor is compared. borderWidth comes from one shared resource.
		return obj instanceof CircleTransformation
				&& ((CircleTransformation) obj).borderColor == borderColor;
	}

	@Override
	public int hashCode() {
		// Hashes the same field that equals compares.
		return Arrays.hashCode(new Object[] {borderColor});
	}

	@Override
	public void updateDigest(MessageDigest messageDigest) {
		messageDigest.update(ID_BYTES);
	}
}
