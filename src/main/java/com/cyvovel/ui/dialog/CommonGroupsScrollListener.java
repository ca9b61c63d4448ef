/*
 * Turns scroll events into page loads for CommonGroupsFragment.
 */
package com.cyvovel.ui.dialog;

import unnamed.InfiniteScrollListener;

class CommonGroupsScrollListener extends InfiniteScrollListener {
  final CommonGroupsFragment fragment;

  CommonGroupsScrollListener(CommonGroupsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStateChanged(final int totalItemCount) {
    // A count of zero never triggers a load; the first page comes from loadGroups instead.
    if (totalItemCount > 0) {
      fragment.loadGroupsPage(totalItemCount);
    }
  }
}
