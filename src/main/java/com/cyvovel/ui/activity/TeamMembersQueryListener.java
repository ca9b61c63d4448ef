/*
 * Filters the team members contact list as the search text changes, by passing each query to the
 * ContactsFragment in R.id.container. Submitting returns false, so SearchView's default handling
 * applies.
 */
package com.cyvovel.ui.activity;

import android.support.v7.widget.SearchView;

import com.cyvovel.pro.R;
import com.cyvovel.ui.fragment.ContactsFragment;

class TeamMembersQueryListener implements SearchView.OnQueryTextListener {
  final TeamMembersActivity activity;

  TeamMembersQueryListener(TeamMembersActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onQueryTextChange(String query) {
    // Update loaded members list
    ContactsFragment fragment =
        ((ContactsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container));
    // Before a fragment is in the container the query is dropped. It is passed untrimmed, and the
    // cast throws if the container holds another fragment type.
    if (fragment != null) {
      fragment.filterContacts(query);
    }
    return true;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    return false;
  }
}
