package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

/**
 * {@link TransitionOptions} typed for drawables.
 */
public final class DrawableRequestOptions extends TransitionOptions<DrawableRequestOptions, Drawable> {

	/**
	 * Creates options that apply the transform built from the given value.
	 */
	public static DrawableRequestOptions create(int imageTransform) {
		return new DrawableRequestOptions().withTransformId(imageTransform);
	}

	/**
	 * Applies the transform built from the given value.
	 */
	public DrawableRequestOptions withTransformId(int imageTransform) {
		// Wraps the int in a Converter and converts it immediately through the overload below.
		return withTransformation(new ImageTransform.Converter(imageTransform));
	}

	public DrawableRequestOptions withTransformation(ImageTransform transform) {
		a(transform);
		// Returns this so calls can be chained.
		return this;
	}

	/**
	 * Same as {@link #withTransformation(ImageTransform)} but taking the converter.
	 */
	public DrawableRequestOptions withTransformation(ImageTransform.Converter converter) {
		// Converts first, then delegates to the ImageTransform overload.
		return withTransformation(converter.convert());
	}
}
