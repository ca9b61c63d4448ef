/*
 * Lets the user pick where a post goes. It shows either multi-selectable contacts or a group or
 * page list, chosen by the type ordinal in the start intent. The selected users, group and page
 * come in and go out as intent extras. Back, a chosen community and a newly created group each end
 * in finishWithResult with RESULT_OK. Selected contacts are kept in selectedUsers and mirrored in
 * the GroupsContactsView strip, which appears with its shadow only when posting is allowed and the
 * selection is not empty.
 */
package com.cyvovel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvovel.component.group.groupEditing.GroupEditingActivity;
import com.cyvovel.component.postSharing.ShareDestinationType;
import com.cyvovel.model.entity.Contact;
import com.cyvovel.model.entity.ParcelableUser;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.Community;
import com.cyvovel.sqlite.model.Page;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.component.ProgressSearchView;
import com.cyvovel.ui.component.selectedGroupsContacts.GroupsContactsView;
import com.cyvovel.ui.component.selectedGroupsContacts.ContactItem;
import com.cyvovel.ui.fragment.CommunitiesFragment;
import com.cyvovel.ui.fragment.ContactsFragment;
import com.cyvovel.util.TeamColorHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactListener;
import unnamed.ContactStore;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;
import unnamed.Logger;
import unnamed.ScreenUtils;
import io.reactivex.Single;

public class PostDestinationActivity extends LegacyBaseActivity
    implements ContactListener, CommunitiesFragment.Listener {

  /**
   * Read from the type ordinal in onCreate; it decides the fragment shown and which menu items are
   * visible.
   */
  private ShareDestinationType destinationType;
  private Group group;
  private Page page;
  /**
   * When false, the selected-contacts strip and its shadow stay hidden whatever is selected.
   */
  private boolean postingAllowed;
  private int color;
  protected View bottomShadow;
  protected GroupsContactsView groupsContactsView;
  protected Toolbar toolbar;
  /**
   * The working selection. onCreate replaces it with the intent's list, or with a new empty list
   * when none is passed.
   */
  ArrayList<ParcelableUser> selectedUsers = new ArrayList<>();

  /** Finish with the chosen destination as the result. */
  private void finishWithResult(boolean postOnGettingResult) {
    Intent intent = new Intent();
    intent.putParcelableArrayListExtra("users", selectedUsers);
    intent.putExtra("group", group);
    intent.putExtra("page", page);
    intent.putExtra("postOnGettingResult", postOnGettingResult);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  /**
   * Applies the same visibility rule as loadSelectedContacts, but tests selectedUsers instead of
   * the loaded items.
   */
  private void updateSelectedViewVisibility() {
    if (!selectedUsers.isEmpty() && postingAllowed) {
      groupsContactsView.setVisibility(View.VISIBLE);
      bottomShadow.setVisibility(View.VISIBLE);
    } else {
      groupsContactsView.setVisibility(View.GONE);
      bottomShadow.setVisibility(View.GONE);
    }
  }

  /** Show the contacts list, or the groups or pages list for those destination types. */
  private void showListFragment(String selectedId) {
    ShareDestinationType type = destinationType;
    Fragment fragment;
    // Every type other than GROUP or PAGE, CONTACTS included, gets the contacts list, and the
    // current selection's user ids are handed to it.
    if (type != ShareDestinationType.GROUP && type != ShareDestinationType.PAGE) {
      ArrayList<String> userIds = new ArrayList<>();
      ArrayList<ParcelableUser> users = selectedUsers;
      if (users != null) {
        for (ParcelableUser user : users) {
          userIds.add(user.userId);
        }
      }
      fragment = ContactsFragment.newInstanceWithUsers(ContactsFragment.Mode.MULTI_SELECTION, userIds);
    } else {
      CommunitiesFragment.Builder builder = new CommunitiesFragment.Builder();
      // PAGE maps to Community.Type.PAGE, and GROUP to Community.Type.GROUP.
      builder.setType(destinationType == ShareDestinationType.GROUP ? Community.Type.GROUP : Community.Type.PAGE);
      builder.setSelectionMode(CommunitiesFragment.SelectionMode.MULTI_SELECTION);
      // selectedId comes from the incoming group and is null when no group was passed.
      builder.setSelectedId(selectedId);
      builder.setCreationEnabled(false);
      fragment = builder.build();
    }
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.container, fragment);
    // replace swaps out any fragment already in the container instead of stacking on top of it.
    transaction.commit();
  }

  /**
   * Turns selectedUsers into stored contacts on an IO thread and fills the strip on the main
   * thread. Only contacts that ContactStore returns for those ids are shown.
   */
  private void loadSelectedContacts() {
    disposables.add(Single.fromCallable(() -> {
      List items = new ArrayList<>(0);
      ArrayList<String> userIds = new ArrayList<>();
      for (ParcelableUser user : selectedUsers) {
        userIds.add(user.userId);
      }
      for (Contact contact : ContactStore.getByIds(userIds)) {
        items.add(new ContactItem(contact));
      }
      return items;
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(items -> {
      // The same rule as updateSelectedViewVisibility, but the items are set only when the strip
      // is shown.
      if (!items.isEmpty() && postingAllowed) {
        groupsContactsView.setVisibility(View.VISIBLE);
        bottomShadow.setVisibility(View.VISIBLE);
        groupsContactsView.setItems(items);
      } else {
        groupsContactsView.setVisibility(View.GONE);
        bottomShadow.setVisibility(View.GONE);
      }
    }, Logger::logError));
  }

  @Override
  public void onContactDeselected(Contact contact) {
    // Removes only the first user whose id matches. The break right after remove is required,
    // because continuing a for-each loop over a modified ArrayList can throw
    // ConcurrentModificationException.
    for (ParcelableUser user : selectedUsers) {
      if (TextUtils.equals(user.userId, contact.userId)) {
        selectedUsers.remove(user);
        break;
      }
    }
    groupsContactsView.removeItem(ContactItem.ItemType.CONTACT, contact.userId);
    updateSelectedViewVisibility();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A RESULT_OK with request code 510 carries a group that becomes the destination, and the
    // screen finishes at once.
    if (resultCode == Activity.RESULT_OK && requestCode == 510) {
      try {
        group = (Group) data.getParcelableExtra("group");
        finishWithResult(false);
      } catch (Exception e) {
        // Null data causes a NullPointerException, and a wrong extra type a ClassCastException.
        // Either is only logged, and the screen stays open.
        Logger.logException(e);
      }
    }
    // super runs for every result, including the one handled above.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // Back counts as confirming: it returns RESULT_OK with the current selection and never
    // RESULT_CANCELED.
    finishWithResult(false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_post_destination);
    ButterKnife.bind(this);
    Bundle extras = getIntent().getExtras();
    // With no extras the screen closes without setting a result.
    if (extras == null) {
      finish();
      return;
    }
    // A missing type gives 0, which is the first constant, and an ordinal out of range throws
    // ArrayIndexOutOfBoundsException.
    destinationType = ShareDestinationType.values()[extras.getInt("type", 0)];
    group = (Group) extras.getParcelable("group");
    page = (Page) extras.getParcelable("page");
    selectedUsers = extras.getParcelableArrayList("users");
    if (selectedUsers == null) {
      selectedUsers = new ArrayList<>();
    }
    postingAllowed = extras.getBoolean("postingAllowed", false);
    // Contacts always use the team colour and ignore groupColor; other types use groupColor and
    // fall back to the team colour.
    if (destinationType == ShareDestinationType.CONTACTS) {
      color = TeamColorHelper.getTeamColor();
      loadSelectedContacts();
    } else {
      color = extras.getInt("groupColor", TeamColorHelper.getTeamColor());
    }
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    ScreenUtils.INSTANCE.tintToolbar(toolbar, color);
    // Events from the selected-items strip go to a listener that holds this activity.
    groupsContactsView.setOnGroupsContactsListener(new PostDestinationSelectionListener(this));
    Group currentGroup = group;
    // The list fragment is created last, after the colour, toolbar and strip listener are ready.
    showListFragment(currentGroup != null ? currentGroup._id() : null);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    menuInflater.inflate(R.menu.menu_post_destination, menu);
    MenuItem addItem = menu.findItem(R.id.action_add);
    MenuItem searchItem = menu.findItem(R.id.action_search);
    ScreenUtils.INSTANCE.tintMenuItems(color, addItem, searchItem);
    // Search is offered only for contacts. Add is offered only for groups, and only when groups
    // are enabled and the access type is normal.
    searchItem.setVisible(destinationType == ShareDestinationType.CONTACTS);
    addItem.setVisible(!UserInfoCache.getUserInfo().groupsDisabled() && UserInfoCache.isNormalAccessType()
        && destinationType == ShareDestinationType.GROUP);
    // The menu's search action view must be a ProgressSearchView, or this cast throws.
    ProgressSearchView searchView = (ProgressSearchView) searchItem.getActionView();
    searchView.setQueryHint(getString(R.string.contacts_search_contacts));
    searchView.setColor(color);
    searchView.setOnQueryTextListener(new PostDestinationSearchListener(this));
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_add) {
      GroupEditingActivity.startForResult(this);
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * A package-level static forwarder to the private finishWithResult, for callers outside this
   * class.
   */
  static void access$2800(PostDestinationActivity activity, boolean postOnGettingResult) {
    activity.finishWithResult(postOnGettingResult);
  }

  public static void start(Activity activity, int groupColor, Group group, Page page,
                           ArrayList<ParcelableUser> users, ShareDestinationType type, boolean postingAllowed) {
    Intent intent = new Intent(activity, PostDestinationActivity.class);
    intent.putExtra("groupColor", groupColor);
    intent.putExtra("group", group);
    intent.putExtra("page", page);
    intent.putParcelableArrayListExtra("users", users);
    // The type travels as an ordinal, which onCreate reads back through
    // ShareDestinationType.values().
    intent.putExtra("type", type.ordinal());
    intent.putExtra("postingAllowed", postingAllowed);
    // The caller receives this screen's result under request code 525.
    activity.startActivityForResult(intent, 525);
  }

  @Override
  public void onContactSelected(Contact contact) {
    // Appends without checking for an existing entry with the same userId.
    selectedUsers.add(new ParcelableUser(contact.userId, contact.name));
    groupsContactsView.addItem(new ContactItem(contact));
    updateSelectedViewVisibility();
  }

  @Override
  public void onCommunitySelected(Community community) {
    // PAGE replaces page; every other type replaces group.
    if (community.type() == Community.Type.PAGE) {
      page = Page.createSimplePage(community.id(), community.name());
    } else {
      group = Group.create(community.id(), community.name(), community.color());
    }
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
    // The chosen community is marked in the list before the screen finishes.
    if (fragment instanceof CommunitiesFragment) {
      ((CommunitiesFragment) fragment).selectCommunity(community.id());
    }
    finishWithResult(false);
  }
}
