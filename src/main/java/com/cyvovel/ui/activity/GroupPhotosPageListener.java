package com.cyvovel.ui.activity;

import android.support.v4.view.ViewPager;

class GroupPhotosPageListener implements ViewPager.OnPageChangeListener {
  final GroupPhotosActivity activity;

  GroupPhotosPageListener(GroupPhotosActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(int position) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void b(int position) {
    // For an unconfirmed group with no event, switching pages leaves the app bar and FAB
    // unchanged.
    if (activity.event == null && !activity.group.isConfirmed()) {
      return;
    }
    // Pages 0 and 1 call opposite methods on the app bar listener and on the FAB.
    switch (position) {
    case 0:
      activity.appbar.b(activity.fabOffsetListener);
      activity.fabCreateAlbum.a();
      break;
    case 1:
      activity.appbar.a(activity.fabOffsetListener);
      activity.fabCreateAlbum.b();
      break;
    }
  }
}
