/*
 * Lists contacts for browsing or for picking one or several users, with the mode taken from the
 * fragment arguments. onCreateView reads the mode and binds the views. onActivityCreated then
 * builds the ContactsPresenter, restores preselected user ids, wires the adapter, FTUE panel and
 * no-internet dialog, and queues the first load. The presenter answers through the ContactsView
 * callbacks below, which fill the adapter, feed counts to the infinite scroll listener, and show
 * or hide the progress, retry, FTUE and dialog views. selectedUsers is the shared state passed to
 * every refresh, and it is replaced by the adapter's ids after each successful contacts refresh.
 */
package com.cyvovel.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyvovel.application.App;
import com.cyvovel.model.base.Checkable;
import com.cyvovel.model.entity.Contact;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.InviteContactsActivity;
import com.cyvovel.ui.adapter.ContactsAdapter2;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.component.FtueActionView;
import com.cyvovel.ui.component.ListProgressView;
import com.cyvovel.ui.component.NoInternetDialogFragment;
import com.cyvovel.ui.fragment.base.ClearableViewFragment;
import com.cyvovel.util.DebouncedHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AnimateChangesItemAnimator;
import unnamed.ContactItem2;
import unnamed.ContactListener;
import unnamed.ContactsPresenter;
import unnamed.ContactsView;
import unnamed.InfiniteScrollListener;
import unnamed.Listener2;
import unnamed.NoOpTracker;
import unnamed.SelectionListener;

public class ContactsFragment extends ClearableViewFragment implements SwipeRefreshLayout.OnRefreshListener, ContactsView {
  // Per instance, so the checked contacts are refreshed only after this fragment's first load.
  private boolean initialLoadDone;

  /**
   * Set in onCreateView from the "type" argument; it must be read there, before onActivityCreated
   * builds the presenter and adapter from it.
   */
  private Mode mode;

  /**
   * The host activity, cast in onActivityCreated; it must be a BaseActivity, and the optional
   * listener interfaces it implements are found by instanceof checks.
   */
  BaseActivity activity;

  ListProgressView loadingView;

  ContactsPresenter contactsLoader;

  /**
   * Registered for the local "contactsUpdated" broadcast in onActivityCreated and unregistered in
   * onDestroyView.
   */
  private BroadcastReceiver contactsUpdateReceiver = new ContactsUpdateReceiver(this);

  private ContactsAdapter2 adapter;

  /**
   * Drives paging: each list callback resets it, sets its total count to the size received, or
   * stops it when the result is null.
   */
  private InfiniteScrollListener scrollListener = new ContactsPageListener(this);

  /**
   * Ids of checked users, passed to the presenter on every refresh; removeSelectedUser removes
   * only the first matching id.
   */
  private ArrayList<String> selectedUsers = new ArrayList<>();

  /**
   * Holds the search reload task set in onActivityCreated; filterContacts calls debounce on it for
   * non-empty search terms.
   */
  private DebouncedHandler contactsHelper = new DebouncedHandler();

  protected RecyclerView rvContacts;
  protected SwipeRefreshLayout swipeRefresh;
  protected View progressView;
  protected FtueActionView ftue;
  public NoOpTracker selector;
  /**
   * Created once per fragment; the refresh callbacks show it on failure and dismiss it on success.
   */
  private NoInternetDialogFragment noInternetDialog = NoInternetDialogFragment.Factory.create();

  /**
   * Empties the selection both here and in the adapter, and also removes the adapter's contacts.
   */
  public void clearSelection() {
    selectedUsers.clear();
    adapter.clearSelection();
    adapter.clearContacts();
  }

  /**
   * The panel ends up hidden in every case, whatever the adapter holds.
   */
  private void hideFtue() {
    ViewGroup viewGroup = ftue;
    if ( adapter.isEmpty() ) {
      contactsLoader.hasSearchTerm();
    }
    viewGroup.setVisibility(View.GONE);
  }

  @Override
  public void initViews() {
    App.Companion.getComponent().inject(this);
  }

  private void loadContacts() {
    contactsLoader.refreshContacts(selectedUsers);
  }

  public void loadContactsDeferred() {
    // Posted to the RecyclerView so the load runs after onActivityCreated returns, when the
    // broadcast receiver and the search task are already set.
    rvContacts.post(() -> { loadContacts(); });
  }

  public void removeSelectedUser(String userId) {
    selectedUsers.remove(userId);
    contactsLoader.refreshContacts(selectedUsers);
  }

  /**
   * Stores the mode by ordinal under "type"; onCreateView maps it back through Mode.values(), so
   * the enum order must stay stable.
   */
  public static ContactsFragment newInstance(Mode mode) {
    ContactsFragment fragment = new ContactsFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", mode.ordinal());
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Same as newInstance, plus user ids under "users" that start out selected.
   */
  public static ContactsFragment newInstanceWithUsers(Mode mode, ArrayList<String> list) {
    ContactsFragment fragment = new ContactsFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", mode.ordinal());
    bundle.putStringArrayList("users", list);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Pushes the kept ids into the adapter before new contacts are set; with an empty list, the
   * adapter's own selection is left as it is.
   */
  private void persistSelection() {
    if ( !selectedUsers.isEmpty() ) {
      adapter.setSelectedUserIds(selectedUsers);
    }
  }

  private void setRefreshingState(boolean flag) {
    // Both spinners move together: the swipe one and the one in the FTUE panel.
    swipeRefresh.setRefreshing(flag);
    ftue.setRefreshing(flag);
  }

  public void appendContacts(List<ContactItem2> list, boolean flag) {
    adapter.updateBrowsingItems(list, flag);
    hideFtue();
  }

  public void filterContacts(String s) {
    // Tells a Listener2 host that loading has started; the matching onLoadingFinished comes from
    // onContactsRefreshed or onGroupsRefreshed.
    if ( activity instanceof Listener2) {
      ( (Listener2) activity).onLoadingStarted();
    }
    contactsLoader.setSearchTerm(s);
    // An empty term reloads at once, while a typed term goes through the debounced task.
    if ( TextUtils.isEmpty(s) ) {
      contactsLoader.refreshContacts(selectedUsers);
    } else {
      contactsHelper.debounce();
    }
  }

  @Override
  public boolean isSelectionMode() {
    boolean flag = true;
    Mode flag1 = mode;
    if ( flag1 != Mode.MULTI_SELECTION ) {
      if ( flag1 != Mode.SINGLE_SELECTION ) {
        flag = false;
      }
    }

    return flag;
  }

  @Override
  public void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
    activity = (BaseActivity)getActivity();
    // The presenter is told whether it serves browsing mode, which needs mode to be set already by
    // onCreateView.
    contactsLoader = new ContactsPresenter(activity, this, mode == Mode.BROWSING);
    Bundle bundle1 = getArguments();
    // getArguments() is used without a null check, so the fragment must be created by newInstance
    // or newInstanceWithUsers.
    ArrayList<String> list = bundle1.getStringArrayList("users");
    if ( list != null ) {
      selectedUsers.addAll(list);
    }
    // Retry from the no-internet dialog reloads with the current selection and shows the full
    // progress view in place of the list one.
    noInternetDialog.setRetryAction(() -> {
      contactsLoader.refreshContacts(selectedUsers);
      progressView.setVisibility(View.VISIBLE);
      loadingView.setVisibility(View.GONE);
      return null;
    });
    swipeRefresh.setOnRefreshListener(this);
    adapter = new ContactsAdapter2(activity, mode);
    BaseActivity activity2 = activity;
    // Selection and contact listeners are attached only if the host activity implements them.
    if ( activity2 instanceof SelectionListener) {
      SelectionListener listener = (SelectionListener) activity2;
      adapter.setSelectionListener(listener);
    }
    BaseActivity activity1 = activity;
    if ( activity1 instanceof ContactListener) {
      ContactListener contactListener = (ContactListener) activity1;
      adapter.setContactListener(contactListener);
    }
    adapter.setViewFactory(new ContactsViewFactory(this));
    ftue.setTitleTextAndButton(getString(R.string.ftue_text_title_contacts), getString(R.string.ftue_text_label_contacts),
        getString(R.string.contacts_text_invite_contacts));
    ftue.setOnRefreshListener(this);
    ftue.setOnClickListener(view -> startActivity(new Intent(activity, InviteContactsActivity.class)));
    rvContacts.setLayoutManager(new LinearLayoutManager(activity));
    rvContacts.setItemAnimator(new AnimateChangesItemAnimator());
    rvContacts.setAdapter(adapter);
    // The progress view stays up until onContactsRefreshed or onGroupsRefreshed hides it.
    progressView.setVisibility(View.VISIBLE);
    loadContactsDeferred();
    LocalBroadcastManager.getInstance(activity).registerReceiver(contactsUpdateReceiver, new IntentFilter("contactsUpdated"));
    contactsHelper.setTask(() -> {
      scrollListener.reset();
      contactsLoader.refreshContacts(selectedUsers);
    });

    Iterator<String> iterator = selectedUsers.iterator();

    while(iterator.hasNext()) {
      String userId = iterator.next();
      this.selector.log(userId);
    }

  }

  @Override
  public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
    View view = layoutinflater.inflate(R.layout.fragment_contacts, viewgroup, false);
    Bundle bundle1 = getArguments();
    mode = Mode.values()[bundle1.getInt("type", 0)];
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    LocalBroadcastManager.getInstance(activity).unregisterReceiver(contactsUpdateReceiver);
  }

  @Override
  public void onRefresh() {
    // Swipe-to-refresh and the FTUE panel's refresh both end here.
    contactsLoader.refreshCheckedContacts(selectedUsers);
  }

  @Override
  public void onContactsAdded(List<Checkable<Contact>> contacts) {
    scrollListener.reset();
    ListProgressView.hideRetry(loadingView);
    if ( contacts != null && !contacts.isEmpty() ) {
      persistSelection();
      adapter.setContacts(contacts);
      hideFtue();
      scrollListener.setTotalCount(contacts.size());
    }
    if ( contacts == null ) {
      scrollListener.stop();
    }
    setRefreshingState(false);
  }

  @Override
  public void onContactsPage(List<Contact> contacts, boolean flag) {
    if ( contacts != null ) {
      if ( !contacts.isEmpty() ) {
        if ( isSelectionMode() ) {
          adapter.updateContacts(contacts, flag);
        } else {
          appendContacts(new ArrayList(contacts), flag);
        }
      } else {
        ListProgressView.hideProgress(loadingView);
      }
      scrollListener.setTotalCount(contacts.size());
    } else {
      ListProgressView.showRetry(loadingView);
      scrollListener.stop();
    }
    hideFtue();
  }

  @Override
  public void onContactsRefreshed(List<Checkable<Contact>> contacts) {
    if ( activity instanceof Listener2) {
      ( (Listener2) activity).onLoadingFinished();
    }
    loadingView.setVisibility(View.GONE);
    progressView.setVisibility(View.GONE);
    scrollListener.reset();
    // Null means the refresh failed: the panel hides and the no-internet dialog appears, and its
    // retry reloads. It is added at once (showNow), so a failure arriving while it is up leaves it.
    if ( contacts == null ) {
      ftue.setVisibility(View.GONE);
      if ( !noInternetDialog.isAdded() ) {
        noInternetDialog.showNow(activity.getSupportFragmentManager(), "");
      }
    } else {
      persistSelection();
      adapter.setContacts(contacts);
      noInternetDialog.dismiss();
      hideFtue();
      // The adapter's ids become the selection, so later refreshes send what the adapter now
      // holds.
      selectedUsers = adapter.getSelectedUserIds();
      scrollListener.setTotalCount(contacts.size());
      // Only the first successful refresh, from this method or onGroupsRefreshed, also asks for
      // the checked contacts.
      if ( !initialLoadDone ) {
        initialLoadDone = true;
        contactsLoader.refreshCheckedContacts(selectedUsers);
      }

      // Removing before adding keeps the listener registered once however many refreshes succeed;
      // otherwise it would be called twice per scroll.
      rvContacts.removeOnScrollListener(scrollListener);
      rvContacts.addOnScrollListener(scrollListener);
    }
  }

  @Override
  public void onGroupsAdded(List<Checkable<ContactItem2>> contacts) {
    scrollListener.reset();
    ListProgressView.hideRetry(loadingView);
    if ( contacts != null && !contacts.isEmpty() ) {
      adapter.setBrowsingItems(contacts);
      scrollListener.setTotalCount(contacts.size());
      hideFtue();
    }
    if ( contacts == null ) {
      scrollListener.stop();
    }
    setRefreshingState(false);
  }

  @Override
  public void onGroupsRefreshed(List<Checkable<ContactItem2>> contacts) {
    progressView.setVisibility(View.GONE);
    if ( activity instanceof Listener2) {
      ( (Listener2) activity).onLoadingFinished();
    }
    scrollListener.reset();
    ListProgressView.hideProgress(loadingView);
    if ( contacts == null ) {
      ftue.setVisibility(View.GONE);
      if ( !noInternetDialog.isAdded() ) {
        noInternetDialog.showNow(activity.getSupportFragmentManager(), "");
      }
    } else {
      noInternetDialog.dismiss();
      adapter.setBrowsingItems(contacts);
      hideFtue();
      scrollListener.setTotalCount(contacts.size());
      if ( !initialLoadDone ) {
        initialLoadDone = true;
        contactsLoader.refreshCheckedContacts(selectedUsers);
      }
      rvContacts.removeOnScrollListener(scrollListener);
      rvContacts.addOnScrollListener(scrollListener);
    }
  }
  /**
   * Index 0, BROWSING, is the mode used when the "type" argument is missing.
   */
  public enum Mode {
    BROWSING,
    MULTI_SELECTION,
    SINGLE_SELECTION;

    private Mode() {
    }
  }
}
