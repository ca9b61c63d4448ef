/*
 * Builds cache file paths for captured media and turns a raw YUV preview frame into a small,
 * rotated, optionally mirrored Bitmap. The frame is JPEG-compressed from a chosen rectangle,
 * decoded, then put through one matrix that rotates, mirrors and scales it. The target size
 * depends on NetworkUtils.isFastNetwork().
 */
package com.cyvovel.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.cyvovel.ui.component.chat.MediaKind;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.UUID;

import unnamed.MediaCacheUtils;
import unnamed.NetworkUtils;

public class CameraImageUtils {
    /**
     * Only MediaKind.VIDEO maps to an .mp4 file; every other kind gets .jpg.
     */
    protected static File createOutputFileForType(Context context, MediaKind type) {
        return createOutputFile(context, type == MediaKind.VIDEO);
    }

    public static File createOutputFile(Context context, boolean isVideo) {
        String extension = (isVideo ? ".mp4" : ".jpg");
        String cache = MediaCacheUtils.getCacheDirPath(context);
        // A random UUID names the file, so repeated calls give distinct paths in the cache
        // directory; the file itself is not created here.
        return new File(String.format("%s%s%s%s", cache, File.separator, UUID.randomUUID()
            .toString(), extension));
    }

    protected static Bitmap yuvToRotatedBitmap(byte[] bytes, int width, int height, int format,
        int rotation, float cropRatioY, float cropRatioX, boolean mirrored, boolean square) {
        ByteArrayOutputStream it = new ByteArrayOutputStream();
        YuvImage yuvImg = new YuvImage(bytes, format, width, height, null);
        // Crop ratios of -1 mean no ratio crop. Example: width 640 with cropRatioX 1.25 keeps 640
        // / 1.25 = 512 columns, so padX is 64 and the rect spans 64 to 576.
        if (cropRatioY != -1 && cropRatioX != -1) {
            int padX = (int) ((width - width / cropRatioX) / 2);
            int padY = (int) ((height - height / cropRatioY) / 2);
            yuvImg.compressToJpeg(new Rect(padX, padY, width - padX, height - padY), 75, it);
        } else if (square && width != height) {
            Rect imageRect = new Rect();
            int l, t, r, b;
            // Centers a square on the longer side: 640x480 gives l = 80, t = 0, r = 560, b = 480.
            if (width > height) {
                l = (width - height) / 2;
                t = 0;
                r = l + height;
                b = height;
            } else {
                l = 0;
                t = (height - width) / 2;
                r = width;
                b = t + width;
            }
            imageRect.set(l, t, r, b);
            yuvImg.compressToJpeg(imageRect, 75, it);

        } else {
            yuvImg.compressToJpeg(new Rect(0, 0, width, height), 75, it);
        }
        byte[] jdata = it.toByteArray();
        Bitmap source = BitmapFactory.decodeByteArray(jdata, 0, jdata.length);
        int widthS = source.getWidth();
        int heightS = source.getHeight();
        Matrix matrix = new Matrix();
        // Because preScale is applied before the rotation, the horizontal flip acts on the
        // unrotated image.
        matrix.postRotate(rotation);
        if (mirrored) {
            matrix.preScale(-1, 1);
        }
        float size;
        if (NetworkUtils.isFastNetwork()) {
            size = square ? 400f : 700f;
        } else {
            size = square ? 200f : 400f;
        }
        // Fits the longer side to size, and it can scale up: a 640x480 frame with size 700 gives
        // min(1.094, 1.458) = 1.094.
        float resFactor = Math.min(size / widthS, size / heightS);
        matrix.postScale(resFactor, resFactor);
        return Bitmap.createBitmap(source, 0, 0, widthS, heightS, matrix, false);
    }

}
