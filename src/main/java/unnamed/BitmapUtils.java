/*
 * Static helpers that decode, resize, rotate, crop and re-encode Android bitmaps, mostly to keep
 * images inside a 1600-pixel box. Uploads go through getFileForUpload to getCompressedImageFile.
 * It reads the file's bounds, decodes a subsampled, EXIF-rotated bitmap through the decodeScaled
 * chain, shrinks it with scaleDown and writes a quality-90 JPEG into the media cache with
 * compressToFile. The decode chain first reads only the bounds, then picks a sample size with
 * calculateInSampleSize, then decodes and can rotate the result. compressToFile recycles the
 * bitmap it writes, and the upload path recycles every bitmap it creates.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Fits width x height into the maxWidth x maxHeight box and keeps the aspect ratio, so small
     * sources are enlarged as well as large ones shrunk. A square source always gets the smaller
     * box side: 100x100 in 800x600 gives 600x600. A 1000x2000 portrait in 800x600 gives 300x600,
     * and a 2000x1000 landscape gives 800x400. Each branch first fills one box side, then switches
     * to the other side when the first result overflows.
     */
    public static Point computeScaledSize(int width, int height, int maxWidth, int maxHeight) {
        int scaledWidth;
        int scaledHeight;
        Point result = new Point();

        float ratio = height / (float) width;
        if (ratio == 1) {
            scaledWidth = Math.min(maxWidth, maxHeight);
            scaledHeight = scaledWidth;
        } else if (ratio > 1) {
            scaledWidth = (int) (width / (height / (float) maxHeight));
            scaledHeight = maxHeight;
            if (scaledWidth > maxWidth) {
                scaledWidth = maxWidth;
                scaledHeight = (int) (maxWidth / (float) width * height);
            }
        } else {
            scaledWidth = maxWidth;
            scaledHeight = (int) (height / (width / (float) maxWidth));
            if (scaledHeight > maxHeight) {
                scaledWidth = (int) (maxHeight / (float) height * width);
                scaledHeight = maxHeight;
            }
        }

        result.x = scaledWidth;
        result.y = scaledHeight;
        return result;
    }

    public static File getCompressedImageFile(Context context, String path) {
        File file = new File(path);
        // Files that cannot be decoded, or that already fit, are returned untouched; only files
        // with a side over 1600 are re-encoded.
        if (!isOversized(path)) {
            return file;
        }

        // A JPEG already written for this file is reused instead of decoding it again.
        File cachedJpeg = MediaCacheUtils.findCachedJpeg(context, file);
        if (cachedJpeg != null) {
            return cachedJpeg;
        }

        // loadBitmap already subsamples and applies EXIF rotation, so scaleDown only trims what
        // sampling left above 1600; 101 is the smallest side it enforces.
        Bitmap original = loadBitmap(path);
        Bitmap scaled = scaleDown(original, 1600, 1600, 101, 101);
        // scaleDown returns its own input when that input already fits, so identity tells whether
        // a new bitmap was made; a null original also lands here, because scaleDown returns null
        // for null.
        if (scaled == original) {
            if (original == null) {
                return new File(path);
            } else {
                // The file itself was oversized, so even a decode that fits is re-encoded as JPEG
                // to shrink it.
                return compressToFile(context, original, file, null, 90);
            }
        } else if (scaled == null) {
            original.recycle();
            return new File(path);
        } else {
            // compressToFile recycles only scaled, so the original is released here.
            if (!original.isRecycled()) {
                original.recycle();
            }
            return compressToFile(context, scaled, file, null, 90);
        }
    }

    /**
     * A bounds-only decode reads the header size without allocating pixels; on a decode error the
     * platform leaves outWidth and outHeight at -1, so such files count as not oversized.
     */
    private static boolean isOversized(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return (options.outHeight > 1600 || options.outWidth > 1600);
    }

    /**
     * The 1600x1600 size matches the upload box used by isOversized and getCompressedImageFile.
     */
    public static Bitmap loadBitmap(String imagePath) {
        return decodeScaled(imagePath, 1600, 1600);
    }

    /**
     * Uses the drawable's bounds when it reports no intrinsic size (-1), and resets those bounds
     * to fill the new bitmap. A zero width or height makes createBitmap throw, and toBitmap
     * catches that.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        int width = (drawable.getIntrinsicWidth() == -1) ? drawable.getBounds().width() : drawable.getIntrinsicWidth();
        int height = (drawable.getIntrinsicHeight() == -1) ? drawable.getBounds().height() : drawable.getIntrinsicHeight();
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Reports the size as displayed after EXIF rotation, without decoding pixels: a 4000x3000 file
     * tagged ROTATE_90 returns 3000x4000. Only the 90 and 270 tags swap the sides; an unreadable
     * EXIF block leaves orientation at 0, and the raw size is returned.
     */
    public static Point getImageDimensions(String imagePath) {
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            Logger.logException(e);
        }
        boolean rotated = orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        Point result = new Point();
        result.x = rotated ? options.outHeight : options.outWidth;
        result.y = rotated ? options.outWidth : options.outHeight;

        return result;
    }

    public static File getFileForUpload(Context context, String imagePath) {
        File result;
        // GIF files skip the re-encode, which would turn them into a single-frame JPEG.
        if (imagePath.endsWith(".gif")) {
            result = new File(imagePath);
        } else {
            result = BitmapUtils.getCompressedImageFile(context, imagePath);
        }
        return result;
    }

    /**
     * Same as decodeScaledOriented with the EXIF orientation applied.
     */
    public static Bitmap decodeScaled(String imagePath, final int reqWidth, final int reqHeight) {
        return decodeScaledOriented(imagePath, reqWidth, reqHeight, true);
    }

    /**
     * Same as decodeScaledRotated with no extra rotation.
     */
    public static Bitmap decodeScaledOriented(String imagePath, final int reqWidth, final int reqHeight, boolean respectExif) {
        return decodeScaledRotated(imagePath, reqWidth, reqHeight, 0, respectExif);
    }

    /**
     * Decodes imagePath subsampled toward reqWidth x reqHeight and rotates it by rotation degrees,
     * plus the EXIF orientation when respectExif is set. Returns null for an empty path.
     */
    public static Bitmap decodeScaledRotated(String imagePath, final int reqWidth, final int reqHeight, int rotation, boolean respectExif) {

        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        if (respectExif) {
            try {
                ExifInterface exif = new ExifInterface(imagePath);
                // NORMAL and any other orientation values add nothing; if reading the EXIF fails,
                // the error is logged and only the explicit rotation is applied.
                int exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (exifRotation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation += 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation += 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation += 270;
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        // Wraps the combined angle: a requested 270 plus EXIF 180 gives 450, which becomes 90.
        // Negative angles stay negative and still rotate.
        rotation = rotation % 360;
        if (rotation == 0) {
            return BitmapFactory.decodeFile(imagePath, options);
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap result = BitmapFactory.decodeFile(imagePath, options);
            try {
                Bitmap preRotate = result;
                // createBitmap with the rotation matrix returns a new bitmap sized to the rotated
                // bounds, so the decoded one is recycled after it.
                result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
                preRotate.recycle();
            } catch (java.lang.OutOfMemoryError oom) {
                Logger.logException(oom);
            }
            return result;
        }
    }

    /**
     * Picks the subsample factor from the bounds already stored in options. It is 1 when the image
     * fits; otherwise it tries 2, 4, 6, 8 and so on until either side drops to the requested size.
     * Example: 4000x3000 with 1600x1600 tries 2, which gives 2000x1500; the height now fits, so 2
     * is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // Grow the sample size until either side fits the requested size
            int halfH = height / inSampleSize;
            int halfW = width / inSampleSize;
            while (halfH > reqHeight && halfW > reqWidth) {
                // Only the first step is odd (1 to 2); after that the factor stays even and grows
                // by 2.
                if (inSampleSize % 2 == 1) {
                    inSampleSize++;
                } else {
                    inSampleSize += 2;
                }
                halfH = height / inSampleSize;
                halfW = width / inSampleSize;
            }
        }

        return inSampleSize;
    }

    /**
     * Shrinks src to fit maxWidth x maxHeight and keeps its aspect ratio: 3200x2400 into 1600x1600
     * uses ratio 2 and yields 1600x1200. Returns src itself when it already fits, so callers can
     * detect no change by identity. Returns null for a null or zero-sized input, or when the
     * result would round to zero pixels.
     */
    public static Bitmap scaleDown(Bitmap src, float maxWidth, float maxHeight, int minWidth, int minHeight) {
        if (src == null) {
            return null;
        }

        float srcWidth = src.getWidth();
        float srcHeight = src.getHeight();
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }

        if (srcHeight <= maxHeight && srcWidth <= maxWidth) {
            return src;
        }

        boolean forceScaleUp = false;
        float ratio = Math.max(srcWidth / maxWidth, srcHeight / maxHeight);
        // Passing 0 for either minimum turns this check off. When a side is under its minimum, the
        // ratio is taken from the minimums instead, and the resize is forced even if that ratio is
        // not above 1.
        if (minWidth != 0 && minHeight != 0) {
            if (srcWidth < minWidth || srcHeight < minHeight) {
                ratio = Math.max(srcWidth / minWidth, srcHeight / minHeight);
                forceScaleUp = true;
            }
        }

        int dstWidth = (int) (srcWidth / ratio);
        int dstHeight = (int) (srcHeight / ratio);

        if (dstHeight == 0 || dstWidth == 0) {
            return null;
        }

        Bitmap resized;
        if (ratio > 1 || forceScaleUp) {
            // Scales with filtering; src is not recycled here, so callers release it themselves.
            resized = Bitmap.createScaledBitmap(src, dstWidth, dstHeight, true);
        } else {
            resized = src;
        }

        return resized;
    }

    /**
     * Writes bitmap as a JPEG at the given quality and returns the written file, or the source
     * file when writing fails. When no target is given, the name is the source file's MD5 plus
     * ".jpg" inside the media cache directory, so re-encoding the same source reuses one path.
     */
    private static File compressToFile(Context context,
                                       Bitmap bitmap,
                                       File file,
                                       File compressedFile,
                                       int quality) {
        if (compressedFile == null) {
            String finalName = String.format("%s.jpg", Md5Utils.md5OfFile(file));
            compressedFile = new File(MediaCacheUtils.getCacheDirPath(context), finalName);
        }

        boolean written;
        try {
            FileOutputStream fos = new FileOutputStream(compressedFile);
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.close();
        } catch (IOException e) {
            Logger.logException(e);
            written = false;
        }
        // The bitmap is recycled whether or not the write succeeded, so callers hand it over for
        // good.
        bitmap.recycle();
        if (!written) {
            // A partial or empty output is removed before falling back to the source.
            compressedFile.delete();
            return file;
        }
        return compressedFile;
    }

    /**
     * Mirrors left to right; createBitmap maps the negative scale back into the new bitmap's
     * bounds, and an exact mirror needs no filtering. src is left as it is.
     */
    public static Bitmap flipHorizontally(Bitmap src) {
        Matrix flip = new Matrix();
        flip.postScale(-1f, 1f);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), flip, false);
    }

    /**
     * Returns the bitmap held by a BitmapDrawable directly. Any other drawable is rendered into a
     * new bitmap, with up to two attempts and a garbage collection after an error such as running
     * out of memory. Returns null when both attempts fail, including for a null drawable.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else {
            int tries = 0;
            while (bitmap == null && tries < 2) {
                try {
                    bitmap = drawableToBitmap(drawable);
                } catch (Throwable e) {
                    Logger.logException(e);
                    System.gc();
                } finally {
                    tries++;
                }
            }
        }

        return bitmap;
    }

    /**
     * Crops the middle of src after scaling it to cover dstWidth x dstHeight.
     */
    public static Bitmap centerCrop(Bitmap src, int dstWidth, int dstHeight) {
        return cropAround(src, dstWidth, dstHeight, 0.5f, 0.5f);
    }

    /**
     * Scales src to cover dstWidth x dstHeight and cuts out the part centred at the given
     * fractions of the source. Example: 1000x500 to 200x200 uses scale max(0.2, 0.4) = 0.4, so a
     * 500x500 source square is taken; centred, its corner is (250, 0), and it is scaled down to
     * 200x200. Returns src unchanged when the sizes already match or the source region rounds
     * below one pixel.
     */
    public static Bitmap cropAround(
            Bitmap src,
            int dstWidth,
            int dstHeight,
            float horizontalCenterPercent,
            float verticalCenterPercent) {
        if (horizontalCenterPercent < 0.0f
                || horizontalCenterPercent > 1.0f
                || verticalCenterPercent < 0.0f
                || verticalCenterPercent > 1.0f) {
            throw new IllegalArgumentException("horizontalCenterPercent and verticalCenterPercent "
                    + "must be between 0.0f and 1.0f, inclusive.");
        }
        final int srcWidth = src.getWidth();
        final int srcHeight = src.getHeight();

        // Whether we need to crop the source image after scaling.
        // If the source is squarish and the dest is wide, for example, this will be true.
        boolean needsCrop = dstWidth != srcWidth || dstHeight != srcHeight;
        if (!needsCrop) {
            return src;
        }

        Matrix m = new Matrix();

        // Compute the scale for the source image to fit/cover the desired size (dstWidth x dstHeight).
        // Note that if, for example, the source is very tall and skinny and the dest is wide,
        // this will return a very large scale: the width is the limiting factor.
        final float scale = Math.max(dstWidth / (float) srcWidth, dstHeight / (float) srcHeight);
        m.setScale(scale, scale);

        // Compute how much of the src needs to get mapped to dst by the scale...i.e. invert the scale (literally)
        int strippedWidth = Math.round(dstWidth / scale);
        int strippedHeight = Math.round(dstHeight / scale);

        // Top-left corner of the crop area, centered on the requested point.
        int horizontalCenterX = (int) (srcWidth * horizontalCenterPercent - (strippedWidth / 2));
        int verticalCenterY = (int) (srcHeight * verticalCenterPercent - (strippedHeight / 2));
        // Clip such that we don't strip out of bounds.
        horizontalCenterX = Math.max(Math.min(horizontalCenterX, srcWidth - strippedWidth), 0);
        verticalCenterY = Math.max(Math.min(verticalCenterY, srcHeight - strippedHeight), 0);

        return (strippedWidth < 1 || strippedHeight < 1)
                ? src
                : Bitmap.createBitmap(
                src, horizontalCenterX, verticalCenterY, strippedWidth, strippedHeight, m, true);
    }

    /**
     * Estimates where the image sits on screen inside the view, using the image matrix scale and
     * assuming the image is centred. Example: a 500x500 drawable at scale 1.6 in a 1000x800 view
     * is 800x800, which gives borders of 100 and 0 and the rect (100, 0, 900, 800). An empty rect
     * comes back for a null view or drawable.
     */
    public static Rect getVisibleImageRect(ImageView imageView) {
        Rect result = new Rect();
        if (imageView != null && imageView.getDrawable() != null) {
            float[] f = new float[9];
            imageView.getImageMatrix().getValues(f);
            // scale x
            float scaleX = f[Matrix.MSCALE_X];
            // scale y
            float scaleY = f[Matrix.MSCALE_Y];
            // Get the drawable (could also get the bitmap behind the drawable and getWidth/getHeight)
            final Drawable d = imageView.getDrawable();
            final int origW = d.getIntrinsicWidth();
            final int origH = d.getIntrinsicHeight();
            // Calculate the actual dimensions
            final int actW = Math.round(origW * scaleX);
            final int actH = Math.round(origH * scaleY);
            // Get view dimensions
            final int w = imageView.getWidth();
            final int h = imageView.getHeight();
            final int vertBorder = (h - actH) / 2;
            final int horzBorder = (w - actW) / 2;
            result.set(horzBorder, vertBorder, w - horzBorder, h - vertBorder);
        }

        return result;
    }

    /**
     * Converts a value measured at originalScale to newScale: 10 at scale 2 becomes 15 at scale 3.
     */
    public static float scaleValue(float originalValue, float originalScale, float newScale) {
        return originalValue * (newScale / originalScale);
    }
}
