/*
 * Glide decoder that turns a FrameDecoder into a Bitmap resource and claims every source.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public final class FrameBitmapDecoder
implements ResourceDecoder<FrameDecoder, Bitmap> {
    private final BitmapPool bitmapPool;

    public FrameBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> decode(FrameDecoder source, int width, int height, Options options) {
        // Requested width, height and options are ignored; each call takes the source's next
        // frame, so repeated decodes move through the frames.
        return BitmapResourceFactory.create(source.getNextFrame(), this.bitmapPool);
    }

    @Override
    public boolean handles(FrameDecoder source, Options options) {
        return true;
    }
}
