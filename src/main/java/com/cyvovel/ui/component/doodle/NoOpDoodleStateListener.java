/*
 * Do-nothing DoodleStateListener, used as DoodleView's default and as its replacement for null.
 */
package com.cyvovel.ui.component.doodle;

final class NoOpDoodleStateListener implements DoodleView.DoodleStateListener {
  @Override
  public void onUndoAvailable(final boolean available) {
  }

  @Override
  public void onEdited() {
  }
}
