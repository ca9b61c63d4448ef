/*
 * Glide drawable listener base that leaves onResourceReady to subclasses and does nothing of its
 * own on load failures.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

public abstract class FailureDrawableListener implements RequestListener<Drawable> {

  /**
   * Returning false lets Glide carry on with its default failure handling, such as showing the
   * error drawable.
   */
  @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
    return false;
  }
}
