/*
 * Shows the FAB once the app bar has scrolled up by exactly the toolbar height, and hides it when
 * the bar is fully expanded. Offsets in between leave it unchanged.
 */
package com.cyvovel.ui.component;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;

public class FabOffsetListener implements AppBarLayout.OnOffsetChangedListener {

  private FloatingActionButton fab;
  private Toolbar toolbar;

  public FabOffsetListener(FloatingActionButton fab, Toolbar toolbar) {
    this.fab = fab;
    this.toolbar = toolbar;
  }

  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // verticalOffset is negative while collapsing, for example -168 for a 168 px toolbar.
    if (verticalOffset == -toolbar.getHeight()) {
      fab.show();
    } else if (verticalOffset == 0) {
      fab.hide();
    }
  }
}
