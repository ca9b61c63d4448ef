/*
 * Glide bitmap transformation that center-crops the source to the requested size and paints a
 * circle of it into a square bitmap taken from the pool, using a bitmap shader. When both the
 * width and the color are nonzero, it then strokes a ring of borderColor inside the circle's edge.
 * equals, hashCode and updateDiskCacheKey depend only on borderColor, plus a fixed ID in the
 * digest, so Glide's memory and disk caches treat instances with the same color as one
 * transformation.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.pro.R;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Crops the image to a circle and draws a border of the given color around it.
 */
public class CircleTransformation extends BitmapTransformation {

	/**
	 * Fixed prefix fed to the disk cache digest, so this transformation's keys differ from other
	 * transformations that write the same color bytes.
	 */
	private static final byte[] ID_BYTES = "com.cyvovel.network.imageLoading.transformations.CircleTransformation"
			.getBytes(Key.CHARSET);

	/**
	 * Read from the app resources once per instance, so the application context must be available
	 * when the transformation is constructed.
	 */
	private final float borderWidth = BaseApplication.requireAppContext().getResources().getDimension(R.dimen.dimen_mini);
	private final int borderColor;

	public CircleTransformation(int borderColor) {
		this.borderColor = borderColor;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		final Bitmap croppedBitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
		// Side of the square output is the shorter side of the crop; for example, a 300x200 crop
		// gives 200, and the circle's diameter is 200.
		final int size = Math.min(croppedBitmap.getWidth(), croppedBitmap.getHeight());
		// ARGB_8888 with alpha turned on keeps the corners outside the circle transparent.
		final Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
		result.setHasAlpha(true);
		final Canvas canvas = new Canvas(result);
		final float center = size / 2f;
		final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// CLAMP repeats the bitmap's edge pixels wherever the circle samples beyond the bitmap.
		imagePaint.setShader(new BitmapShader(croppedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		canvas.drawCircle(center, center, center, imagePaint);
		// The border is drawn inside the circle's edge, so the output stays size x size.
		if (borderWidth > 0 && borderColor != 0) {
			final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(borderWidth);
			borderPaint.setColor(borderColor);
			// The radius is cut by half the stroke width because a stroke is centered on its path;
			// with size 100 and borderWidth 4 the radius is 48, so the ring covers 46 to 50 from
			// the center.
			canvas.drawCircle(center, center, center - borderWidth / 2f, borderPaint);
		}
		// Detaches the canvas from result before result is handed back.
		canvas.setBitmap(null);
		// centerCrop can return the input itself; only a separate intermediate bitmap goes back to
		// the pool, since the input still belongs to the caller.
		if (croppedBitmap != toTransform) {
			pool.put(croppedBitmap);
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof CircleTransformation
				&& ((CircleTransformation) obj).borderColor == borderColor;
	}

	@Override
	public int hashCode() {
		// Hashes only borderColor, matching equals.
		return Arrays.hashCode(new Object[] {borderColor});
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(ID_BYTES);
		// The color is written as 4 big-endian bytes; for example, 0xFFFF0000 adds FF FF 00 00
		// after the ID bytes.
		messageDigest.update(ByteBuffer.allocate(4).putInt(borderColor).array());
	}
}
