/*
 * Handles events from the selected-contacts strip of the post destination screen. Removing a
 * contact drops that user both from the activity's selectedUsers and from the contacts fragment's
 * own selection. The send action calls access$2800 on the activity with true.
 */
package com.cyvovel.ui.activity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.cyvovel.model.entity.ParcelableUser;
import com.cyvovel.pro.R;
import com.cyvovel.ui.component.selectedGroupsContacts.AbstractContactsView;
import com.cyvovel.ui.component.selectedGroupsContacts.ContactItem;
import com.cyvovel.ui.fragment.ContactsFragment;

class PostDestinationSelectionListener implements AbstractContactsView.SelectionListener {
  final PostDestinationActivity activity;
  
  PostDestinationSelectionListener(PostDestinationActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onItemRemoved(ContactItem item) {
    // Only CONTACT items are acted on; every other item type falls to the empty default.
    switch (item.type) {
    case CONTACT: 
      for (ParcelableUser user : activity.selectedUsers) {
        // Users are matched by userId through TextUtils.equals, so two null ids also count as a
        // match.
        if (TextUtils.equals(user.userId, item.contact.userId)) {
          activity.selectedUsers.remove(user);
          // Breaking right after remove stops the for-each loop before it steps over a list that
          // was just changed. Only the first matching user is removed.
          break;
        }
      }
      
      // The fragment keeps its own selection, so it is told about the removal as well, but only
      // when it is a ContactsFragment.
      Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
      if ((fragment instanceof ContactsFragment)) {
        ((ContactsFragment)fragment).removeSelectedUser(item.contact.userId);
      }
      break;
    default: 
      break;
    }
  }
  
  @Override
  public void onSendClicked()
  {
    PostDestinationActivity.access$2800(activity, true);
  }
}
