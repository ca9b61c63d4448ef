/*
 * Relays DoodleView state to DoodleActivity. Undo availability and edits switch the options view's
 * revert and send buttons and set the activity's canExit flag.
 */
package com.cyvovel.ui.component.doodle;

class ActivityDoodleStateListener implements DoodleView.DoodleStateListener {
  final DoodleActivity activity;

  ActivityDoodleStateListener(DoodleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onUndoAvailable(final boolean available) {
    // Revert is disabled on every availability report, whatever its value. Only onEdited turns it
    // back on.
    activity.doodleOptionsView.disableRevert();
    if (available) {
      activity.canExit = false;
    } else {
      activity.doodleOptionsView.hideSend();
      activity.canExit = true;
    }
  }

  @Override
  public void onEdited() {
    activity.doodleOptionsView.enableRevert();
    activity.doodleOptionsView.showSend();
    activity.canExit = false;
  }
}
