/*
 * Glide header parser that only reads image orientation, using Android's ExifInterface on the
 * stream; both type queries always report UNKNOWN.
 */
package unnamed;

import android.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifImageHeaderParser implements ImageHeaderParser {
    @Override
    public ImageHeaderParser.ImageType getType(InputStream is) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(InputStream is, ArrayPool arrayPool) throws IOException {
        int orientation = new ExifInterface(is).getAttributeInt("Orientation", 1);
        // A missing tag yields the default of 1. A stored 0 becomes -1, which is Glide's value for
        // unknown orientation.
        return orientation == 0 ? -1 : orientation;
    }

    @Override
    public ImageHeaderParser.ImageType getType(ByteBuffer buffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
