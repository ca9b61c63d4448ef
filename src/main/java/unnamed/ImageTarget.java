/*
 * Callback that receives a loaded resource of type R together with a holder for reading or
 * replacing a Drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget<R> {
    boolean onResourceReady(R resource, DrawableHolder holder);

    interface DrawableHolder {
        void setDrawable(Drawable drawable);

        Drawable getDrawable();
    }
}
