/*
 * Shows a group's items, optionally narrowed by album, user or event, as a paged staggered grid of
 * photos and videos. onViewCreated reads the arguments, sets up the grid with
 * GridSpacingDecoration and builds a repository from a PhotoStreamBundle. It then starts
 * loadThumbnails, which replaces the whole list; each full load and each non-empty page re-arms a
 * scroll trigger that calls loadNextPage to append more. Swipe-to-refresh, the no-connection
 * dialog's retry and FeedUpdateReceiver all call loadThumbnails again. Subscriptions share one
 * CompositeDisposable cleared in onDestroyView, while the receiver stays registered until
 * onDestroy.
 */
package com.cyvovel.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.component.photostream.GalleryDataProvider;
import com.cyvovel.component.photostream.PhotoStreamActivity;
import com.cyvovel.component.photostream.PhotoStreamBundle;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.ThumbnailAdapter;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.component.ListProgressView;
import com.cyvovel.ui.component.NoInternetDialogFragment;
import com.cyvovel.ui.component.video.VideoViewActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimateChangesItemAnimator;
import unnamed.BackgroundSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.Logger;
import unnamed.MainThreadSchedulers;
import unnamed.NetworkError;
import unnamed.NetworkUtils;
import unnamed.PhotoStreamRepositoryFactory;
import unnamed.PhotoStreamThumbnailModel;
import unnamed.PollOptionsHolder;
import unnamed.ScreenUtils;
import unnamed.ScrollLoadTrigger;

public class ThumbnailsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

  public RecyclerView rvThumbnails;
  public View progressView;
  /**
   * Handed to ListProgressView's static show, hide and retry helpers during paging.
   * ThumbnailsFragment_ViewBinding does not assign it.
   */
  ListProgressView loadingIndicator;
  protected SwipeRefreshLayout swipeRefresh;
  public ThumbnailAdapter adapter;

  private GalleryDataProvider presenter;
  private Group group;
  private String albumName;
  private String userId;
  private String userName;
  private NoInternetDialogFragment errorDialog = NoInternetDialogFragment.Factory.create();
  private CompositeDisposable disposables = new CompositeDisposable();
  /**
   * The live scroll subscription. It is also added to disposables, so clearing them in
   * onDestroyView disposes it as well.
   */
  private Disposable scrollTrigger;
  private BroadcastReceiver feedReceiver = new FeedUpdateReceiver(this);
  /**
   * The activity captured in onViewCreated, used by onDestroy to unregister feedReceiver. It stays
   * null if no view was created, and then nothing is unregistered.
   */
  private Context context;

  public static ThumbnailsFragment newInstance(Group group) {
    return newInstance(group, null);
  }

  /**
   * The shorter overloads fill the missing values with null and all end in the six-argument
   * factory with size 0.
   */
  public static ThumbnailsFragment newInstance(Group group, String albumName) {
    return newInstance(group, albumName, null, null);
  }

  public static ThumbnailsFragment newInstance(Group group, String albumName, String userId,
      String userName) {
    return newInstance(group, null, null, albumName, userId, userName);
  }

  /**
   * eventId is added after the base factory has built the arguments. onViewCreated reads it only
   * when no event was passed.
   */
  public static ThumbnailsFragment newInstance(Group group, Event event, String eventId, String albumName, String userId, String userName) {
    ThumbnailsFragment fragment = newInstance(group, event, albumName, userId, userName, 0);
    fragment.getArguments().putString("eventId", eventId);
    return fragment;
  }

  public static ThumbnailsFragment newInstance(Group group, Event event, String albumName, String userId, String userName, int size) {
    ThumbnailsFragment fragment = new ThumbnailsFragment();
    Bundle args = new Bundle();
    args.putParcelable("group", group);
    args.putParcelable("Event", event);
    args.putString("albumName", albumName);
    args.putString("userId", userId);
    args.putString("userName", userName);
    args.putInt("size", size);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_thumbnails, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    // Clearing disposes the load, page and scroll subscriptions so their callbacks do not reach
    // views that are gone. A cleared CompositeDisposable still accepts later subscriptions.
    disposables.clear();
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    if (context != null) {
      // Unregistration uses the activity saved at registration time rather than calling
      // getActivity() during teardown.
      LocalBroadcastManager.getInstance(context).unregisterReceiver(feedReceiver);
    }
    super.onDestroy();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Arguments must be present, so the fragment is expected to come from a newInstance factory.
    // group must be non-null because groupColor() is called on it below.
    group = getArguments().getParcelable("group");
    albumName = getArguments().getString("albumName");
    Event event = getArguments().getParcelable("Event");
    userId = getArguments().getString("userId");
    userName = getArguments().getString("userName");

    // The span count is ScreenUtils.INSTANCE.getColumnCount(). GridSpacingDecoration and
    // onConfigurationChanged use the same value, so all three must stay in step.
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(ScreenUtils.INSTANCE.getColumnCount(), StaggeredGridLayoutManager.VERTICAL);

    rvThumbnails.setLayoutManager(layoutManager);
    rvThumbnails.setItemAnimator(new AnimateChangesItemAnimator());
    int spacing = getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_mini);

    // The paint is transparent, so the decoration's onDraw bands are invisible and only its
    // offsets show as gaps.
    Paint paint = new Paint();
    paint.setColor(Color.TRANSPARENT);
    rvThumbnails.addItemDecoration(new GridSpacingDecoration(this, spacing, paint));

    int color = group.groupColor();
    adapter = new ThumbnailAdapter(getActivity());
    adapter.setFooter(new ThumbnailsViewFactory(this));
    // eventId falls back to the passed id when no event was passed.
    String eventId = event != null ? event.id : getArguments().getString("eventId");
    // A video opens VideoViewActivity when buildVideoUrl returns a URL for the current network
    // speed; a null URL does nothing. A photo opens PhotoStreamActivity with the clicked view as
    // the shared element, so sharedView must be an ImageView for photos.
    adapter.setOnItemClickListener((item, sharedView) -> {

      if(item.isVideo()) {
        String url = item.buildVideoUrl(NetworkUtils.isFastNetwork());
        if(url != null) {
          VideoViewActivity.launch(getActivity(), url);
        }
      } else {

        PhotoStreamActivity.Builder builder = new PhotoStreamActivity.Builder(getActivity());
        builder.withImageUrl(item.getId());
        builder.withGroup(group);
        builder.withTitle(eventId);
        builder.withDate(albumName);
        builder.withUser(userId, userName);
        builder.withSharedImage((ImageView) sharedView);
        builder.start();
      }
    });

    rvThumbnails.setAdapter(adapter);

    // Retry shows the full-screen progress view again before reloading. The lambda returns null to
    // satisfy the callback's return type.
    errorDialog.setRetryAction(() -> {
      progressView.setVisibility(View.VISIBLE);
      loadThumbnails();
      return null;
    });

    PhotoStreamBundle photoStreamBundle = new PhotoStreamBundle(group, eventId, userId, userName, albumName, color, true);
    // One repository serves both the full-list observable used by loadThumbnails and the page
    // loads used by loadNextPage. It is built on the app component's photo stream storage and an
    // empty PollOptionsHolder.
    presenter = new PhotoStreamRepositoryFactory().createRepository(
        ((App) BaseApplication.requireAppContext()).component.photoStreamStorage(),
        new PollOptionsHolder(new ArrayList<>()), photoStreamBundle);

    // The first load starts before the refresh listener and the broadcast receiver are attached.
    loadThumbnails();
    swipeRefresh.setOnRefreshListener(this);

    //Subscribe to feed update events
    context = getActivity();
    if (context != null) {
      LocalBroadcastManager.getInstance(context).registerReceiver(feedReceiver, new IntentFilter("feedUpdated"));
    }
  }

  /**
   * Work runs on a single background scheduler and is delivered on the main thread. Success goes
   * to showThumbnails and errors go to showError, and the subscription is kept in disposables.
   */
  final void loadThumbnails() {
    disposables.add(presenter.observeItems()
      .subscribeOn(BackgroundSchedulers.single())
      .observeOn(MainThreadSchedulers.mainThread())
      .subscribe(this::showThumbnails, this::showError));
  }

  /**
   * Called after every successful full load or non-empty page. Scroll events then request the next
   * page. The new trigger replaces the one still waiting, so one scroll loads one page.
   */
  private void subscribeToScroll() {
    // The disposed trigger stays in disposables until the next clear(); disposing it only stops it
    // from firing.
    if (scrollTrigger != null) scrollTrigger.dispose();
    disposables.add(scrollTrigger = new ScrollLoadTrigger(rvThumbnails)
        .observable().subscribe(
            transaction -> loadNextPage(),
            Logger::log
        ));
  }

  private void appendThumbnails(List<PhotoStreamThumbnailModel> result) {
    if (!result.isEmpty()) {
      adapter.addImages(result);
      // The start index is the new count minus the added items minus one. For example, 16 items
      // after adding 5 gives 10, so the new block is announced just before one trailing item.
      adapter.notifyItemRangeInserted(adapter.getItemCount() - result.size() - 1, result.size());
      subscribeToScroll();
    } else {
      // An empty page only hides the progress row. subscribeToScroll is not called, so the current
      // trigger is not replaced.
      ListProgressView.hideProgress(loadingIndicator);
    }
  }

  /**
   * A full load shows the grid, stops the refresh spinner, hides the initial progress view and
   * replaces every item, then re-arms paging from the new list.
   */
  private void showThumbnails(List<PhotoStreamThumbnailModel> list) {
    swipeRefresh.setVisibility(View.VISIBLE);
    swipeRefresh.setRefreshing(false);
    progressView.setVisibility(View.GONE);
    adapter.setImages(list);
    adapter.notifyDataSetChanged();
    subscribeToScroll();
  }

  public void loadNextPage() {
    // The footer progress appears before the request. Success appends, an error switches the
    // footer to retry, and completion hides it.
    ListProgressView.showProgress(loadingIndicator);
    disposables.add(
        presenter.loadItems()
            .subscribeOn(BackgroundSchedulers.single())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                this::appendThumbnails,
                e -> ListProgressView.showRetry(loadingIndicator),
                () -> ListProgressView.hideProgress(loadingIndicator)
            )
    );
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // This callback can arrive before onViewCreated has built the adapter, so both fields are
    // checked first.
    if(rvThumbnails == null || adapter == null) {
      return;
    }
    ScreenUtils.INSTANCE.setupLayoutManager(rvThumbnails.getLayoutManager(), rvThumbnails);
    ((StaggeredGridLayoutManager) rvThumbnails.getLayoutManager()).setSpanCount(ScreenUtils.INSTANCE.getColumnCount());
    adapter.refresh();
  }

  private void showError(Throwable throwable) {
    swipeRefresh.setRefreshing(false);
    progressView.setVisibility(View.GONE);
    NetworkError error = new NetworkError(throwable);
    // No connection shows the retry dialog. Any other error shows the activity's generic message,
    // which requires the host to be a BaseActivity.
    if (error.isNoConnection()) {
      errorDialog.show(getActivity().getSupportFragmentManager(), "");
    } else {
      FragmentActivity activity = getActivity();
      if (activity != null) {
        ((BaseActivity) activity).showGenericErrorMessage(true);
      }
    }
  }

  @Override
  public void onRefresh() {
    loadThumbnails();
  }
}
