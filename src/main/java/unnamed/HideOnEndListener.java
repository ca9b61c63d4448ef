package unnamed;

import android.view.View;

/**
 * Sets a single view's visibility to GONE at the end of an animation and resets its alpha to 1.
 */
final class HideOnEndListener extends LayerTypeAnimatorListener {
  final View view;

  HideOnEndListener(View[] views, View view) {
    super(views);
    this.view = view;
  }

  @Override
  public void onEnded() {
    super.onEnded();
    view.setVisibility(View.GONE);
    // Restores full opacity so the view is not invisible when it is later made visible again.
    view.setAlpha(1f);
  }
}
