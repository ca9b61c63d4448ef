/*
 * Adapts a Bitmap transformation so it can be applied to Drawable resources. transform converts
 * the drawable to a pooled bitmap with DrawableToBitmap.convert, then runs the wrapped
 * transformation on that bitmap. It wraps the result back into a drawable resource through
 * DrawableResourceFactory. Equality, hashing and the disk cache key all come from the wrapped
 * transformation alone.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public class BitmapDrawableTransformation implements Transformation<Drawable> {
  private final Transformation<Bitmap> bitmapTransformation;
  /**
   * When the drawable cannot be turned into a bitmap, this chooses between throwing and returning
   * the input unchanged.
   */
  private final boolean throwIfUnconvertible;

  public BitmapDrawableTransformation(Transformation<Bitmap> bitmapTransformation,
      boolean throwIfUnconvertible) {
    this.bitmapTransformation = bitmapTransformation;
    this.throwIfUnconvertible = throwIfUnconvertible;
  }

  @Override
  public Resource<Drawable> transform(Context context, Resource<Drawable> resource,
      int outWidth, int outHeight) {
    BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
    Drawable drawable = resource.get();
    Resource<Bitmap> bitmapResourceToTransform = DrawableToBitmap.convert(bitmapPool, drawable, outWidth,
        outHeight);

    // A null result means the drawable could not be converted to a bitmap.
    if (bitmapResourceToTransform == null) {
      if (throwIfUnconvertible) {
        throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
      } else {
        return resource;
      }
    }

    Resource<Bitmap> bitmapResourceTransformed = bitmapTransformation.transform(context,
        bitmapResourceToTransform, outWidth, outHeight);
    // An equal result means the wrapped transformation made no change. The converted bitmap is
    // then recycled, and the caller's original drawable resource is returned instead of a
    // rewrapped one.
    if (bitmapResourceTransformed.equals(bitmapResourceToTransform)) {
      bitmapResourceTransformed.recycle();
      return resource;
    } else {
      return wrapAsDrawable(context, bitmapResourceTransformed);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object o) {
    if (o instanceof BitmapDrawableTransformation) {
      BitmapDrawableTransformation other = (BitmapDrawableTransformation) o;
      // throwIfUnconvertible is not compared, so two instances that differ only in that flag are
      // equal; hashCode follows the same rule.
      return bitmapTransformation.equals(other.bitmapTransformation);
    }
    return false;
  }

  @Override public int hashCode() {
    return bitmapTransformation.hashCode();
  }

  @SuppressWarnings("unchecked")
  private Resource<Drawable> wrapAsDrawable(Context context, Resource<Bitmap> toWrap) {
    return (Resource<Drawable>) (Resource) DrawableResourceFactory.create(context.getResources(), toWrap);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    bitmapTransformation.updateDiskCacheKey(messageDigest);
  }

  // Reuses this transformation for BitmapDrawable resources through an unchecked cast.
  @SuppressWarnings("unchecked")
  public Transformation<BitmapDrawable> asBitmapTransformation() {
    return (Transformation) this;
  }
}
