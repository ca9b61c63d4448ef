/*
 * Sends each change of the search query to the contacts list in the activity's container and
 * leaves submit to the SearchView's default handling.
 */
package com.cyvovel.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;

import com.cyvovel.pro.R;
import com.cyvovel.ui.fragment.ContactsFragment;

class PostDestinationSearchListener implements SearchView.OnQueryTextListener {
  final PostDestinationActivity activity;
  
  PostDestinationSearchListener(PostDestinationActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public boolean onQueryTextSubmit(String query) {
    // Returning false lets the SearchView apply its own submit behaviour.
    return false;
  }
  
  @Override
  public boolean onQueryTextChange(String newText) {
    Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
    // The container may hold some other fragment or nothing. The text is then ignored, but the
    // change is still reported as handled.
    if ((fragment instanceof ContactsFragment)) {
      ((ContactsFragment)fragment).filterContacts(newText);
    }
    return true;
  }
}
