/*
 * Each of the four methods throws a NullPointerException when called (throw null), so none returns
 * a value or keeps state.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public class PreviewSurfaceController {

    public RectMapper getRenderer() {
        throw null;
    }

    public void setSurface(SurfaceTexture surface) {
        throw null;
    }

    public void setActive(boolean active) {
        throw null;
    }

    public void stop() {
        throw null;
    }
}
