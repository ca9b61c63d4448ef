/*
 * Shows the create-album button and lets it follow the app bar offset only while the albums page
 * is selected. For a group with no event that is not confirmed, page changes leave the button
 * alone.
 */
package com.cyvovel.ui.activity;

import android.support.v4.view.ViewPager;

class GroupPhotosPageListener implements ViewPager.OnPageChangeListener {
  final GroupPhotosActivity activity;

  GroupPhotosPageListener(GroupPhotosActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int position) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // The check runs before the switch, so an unconfirmed group keeps whatever button state it
    // already had.
    if (activity.event == null && !activity.group.isConfirmed()) {
      return;
    }
    // Only positions 0 and 1 exist; any other value falls through with no effect.
    switch (position) {
    case 0:
      // Detaching on the thumbnails page stops the offset listener from moving a hidden button.
      activity.appbar.removeOnOffsetChangedListener(activity.fabOffsetListener);
      activity.fabCreateAlbum.hide();
      break;
    case 1:
      activity.appbar.addOnOffsetChangedListener(activity.fabOffsetListener);
      activity.fabCreateAlbum.show();
      break;
    }
  }
}
