/*
 * Shows GIPHY results for a category or a typed search, with an emoji picker in place of results
 * while the search is empty. After onCreateView binds the views, onActivityCreated picks the mode
 * from the "query" argument: a category loads its first page at once, while the search marker
 * builds the list but shows emojis until onQueryChanged supplies a keyword. loadPage replaces the
 * list and loadMore appends to it; both fetch off the main thread and update views on it.
 * GiphyPageLoadListener triggers loadMore while scrolling, and the RetryViewProvider footer owns
 * loadingView, which shows progress or retry for appended pages.
 */
package com.cyvovel.component.giphy.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyvovel.application.App;
import com.cyvovel.component.giphy.GiphyActivity;
import com.cyvovel.model.entity.giphy.GiphyItems;
import com.cyvovel.pro.R;
import com.cyvovel.ui.component.ListProgressView;
import com.cyvovel.ui.component.NoInternetDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AnimateChangesItemAnimator;
import unnamed.ApiResponse;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.EmojiCache2;
import unnamed.EmojiImageBinder;
import unnamed.EmojiKey;
import unnamed.EmojiPickerAdapter;
import unnamed.GiphyListAdapter;
import unnamed.GiphyRequests;
import unnamed.GridSpacingDecoration3;
import unnamed.Logger;
import unnamed.ScreenUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import unnamed.StaggeredScrollListener;

public class FragmentGiphyList extends Fragment {
  /**
   * Static, so every instance in the process shares one token; it is what the first load and the
   * retry dialog pass to loadPage.
   */
  private static final String sessionId = UUID.randomUUID().toString();

  GiphyActivity activity;
  /**
   * Created by RetryViewProvider when the list first builds its footer, so it is null before that.
   */
  ListProgressView loadingView;

  EmojiCache2 emojiRepository;
  EmojiImageBinder emojiCallback;

  protected View progressView;
  protected RecyclerView rvGiphy;
  protected RecyclerView rvEmojies;

  private GiphyListAdapter giphyAdapter;
  private EmojiPickerAdapter emojiAdapter;

  /**
   * Shown when a first-page load reports no network; its retry action reloads the first page.
   */
  private NoInternetDialogFragment retryDialog = NoInternetDialogFragment.Factory.create();

  /**
   * Empty until a category or keyword is set. Every request sends this value as read at call time,
   * and onQueryChanged compares against it to skip repeat searches.
   */
  private String currentQuery = "";

  private CompositeDisposable disposables = new CompositeDisposable();
  /**
   * setupGiphyList resets it and attaches it to rvGiphy each time the list is built.
   */
  private GiphyPageLoadListener pageListener = new GiphyPageLoadListener(this);

  public static FragmentGiphyList newInstance(String query) {
    FragmentGiphyList fragment = new FragmentGiphyList();
    Bundle bundle = new Bundle();
    bundle.putString("query", query);
    fragment.setArguments(bundle);
    return fragment;
  }

  public String getQuery() {
    return currentQuery;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (rvGiphy != null && giphyAdapter != null) {
      ScreenUtils.INSTANCE
          .setupLayoutManager(giphyAdapter.createLayoutManager(), rvGiphy);
      giphyAdapter.refreshSpans();
    }
    // emojiAdapter exists only after loadEmojis has finished, so it can still be null here even
    // when the GIF list is set up.
    if (rvEmojies != null && emojiAdapter != null) {
      ScreenUtils.INSTANCE
          .setupLayoutManager(emojiAdapter.createLayoutManager(activity), rvEmojies);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    activity = (GiphyActivity) getActivity();
    emojiRepository = App.Companion.getComponent().emojiCache();
    // Runs here rather than in onCreateView because it needs the activity cast and emojiRepository
    // set just above.
    loadInitialContent();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_giphy_list, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  private void loadInitialContent() {
    // The retry shows the full-screen progress again before reloading, because loadPage hides it
    // once a visible, uncached response arrives.
    retryDialog.setRetryAction(() -> {
      progressView.setVisibility(View.VISIBLE);
      loadPage(sessionId);
      return null;
    });

    String query = getArguments().getString("query");
    // A missing argument only asks the activity for its empty state; no list is built and no
    // request is made.
    if (query == null) {
      activity.showEmptyState(true);
    } else if (query.equals("search_query")) {
      // Search mode starts with the emoji picker shown until a keyword is typed.
      rvEmojies.setVisibility(View.VISIBLE);
      // The list is built now so a later keyword has an adapter to fill, but nothing is requested
      // until onQueryChanged gets one.
      setupGiphyList();
      loadEmojis();
    } else {
      currentQuery = query;
      setupGiphyList();
      loadPage(sessionId);
    }
  }

  private ApiResponse<GiphyItems> requestGiphy(int offset, String pageToken) {
    return GiphyRequests.request(currentQuery, pageToken, offset);
  }

  /**
   * A first-page fetch always starts at offset 0 with the given token.
   */
  private ApiResponse<GiphyItems> fetchPage(String pageToken) {
    return requestGiphy(0, pageToken);
  }

  /**
   * The offset is the number of GIFs listed (the footer row not counted). With 25 GIFs, the next
   * request starts at offset 25, with no page token.
   */
  private ApiResponse<GiphyItems> fetchNextPage() {
    return requestGiphy(giphyAdapter.getDataItemCount(), null);
  }

  final void loadMore() {
    disposables.add(Single.fromCallable(this::fetchNextPage)
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          // A cached response is dropped, and the footer is left as it was.
          if (response.isCached()) return;
          // On failure the listener stops paging and the footer switches to its retry button,
          // whose tap calls loadMore again.
          if (!response.hasValidData()) {
            pageListener.onLoadFailed();
            ListProgressView.showRetry(loadingView);
            activity.hideSearchProgress();
          } else {
            giphyAdapter.addItems(response.getData().data);
            ListProgressView.hideProgress(loadingView);
            activity.hideSearchProgress();
            pageListener.onItemsLoaded(response.getData().data.size());
          }
        }, Logger::logError));
  }

  private void loadEmojis() {
    disposables.add(Single.fromCallable(() -> {
      List<EmojiKey> filteredList = new ArrayList<>();
      // Runs on the io scheduler. Only emojis of the "people" category from the "default" bundle
      // are kept, in bundle order.
      for (EmojiKey emojiKey : emojiRepository.getBundleEmojis("default")) {
        if (TextUtils.equals(emojiKey.getCategory(), "people")) {
          filteredList.add(emojiKey);
        }
      }
      return filteredList;
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
        list1 -> {
          // Picking an emoji calls activity::insertGif. The adapter is built only here, so
          // onQueryChanged checks it for null to load the picker once.
          emojiAdapter = new EmojiPickerAdapter(activity, list1, false, false, false, false, new ArrayList<>(), activity::insertGif);
          rvEmojies.setLayoutManager(emojiAdapter.createLayoutManager(activity));
          rvEmojies.setItemAnimator(new AnimateChangesItemAnimator());
          rvEmojies.setAdapter(emojiAdapter);
          progressView.setVisibility(View.GONE);
        }, Logger::logError));
  }

  private void setupGiphyList() {
    // Clears the listener's paging state before a new adapter replaces the old one.
    pageListener.reset();
    giphyAdapter = new GiphyListAdapter(activity);
    giphyAdapter.setFooter(new RetryViewProvider(this));
    rvGiphy.setLayoutManager(giphyAdapter.createLayoutManager());
    rvGiphy.setItemAnimator(new AnimateChangesItemAnimator());
    GridSpacingDecoration3 decoration =
        new GridSpacingDecoration3(getResources(), R.dimen.dimen_mini);
    decoration.withEdges();
    rvGiphy.addItemDecoration(decoration);
    rvGiphy.addOnScrollListener(pageListener);
    rvGiphy.setAdapter(giphyAdapter);
  }

  /**
   * Replaces the list with the first page for currentQuery; pageToken is passed unchanged to the
   * request.
   */
  public void loadPage(String pageToken) {
    disposables.add(Single.fromCallable(() -> fetchPage(pageToken))
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          // A response that lands after the fragment stops being visible, or a cached one, is
          // dropped, and the progress views are left as they are.
          if (!isVisible() || response.isCached()) return;
          // Valid data replaces the items and restarts paging from that count. No network opens
          // the retry dialog. Any other failure keeps the old items. In all three cases both
          // progress views are hidden afterwards.
          if (response.hasValidData()) {
            giphyAdapter.setItems(response.getData().data);
            pageListener.onItemsLoaded(response.getData().data.size());
          } else if (response.isNoNetwork()) {
            retryDialog.show(activity.getSupportFragmentManager(), "");
          }
          activity.hideSearchProgress();
          progressView.setVisibility(View.GONE);
        }, Logger::logError));
  }

  public void onQueryChanged(String keyword, String pageToken) {
    // An empty keyword shows the picker only when it is hidden. If the picker is already visible,
    // the call falls to the else branch, which hides it and reloads with an empty query when
    // currentQuery was not empty.
    if (keyword.isEmpty() && rvEmojies.getVisibility() == View.GONE) {
      rvEmojies.setVisibility(View.VISIBLE);
      if (emojiAdapter == null)
        loadEmojis();
      activity.hideSearchProgress();
    } else {
      if (rvEmojies.getVisibility() == View.VISIBLE) {
        rvEmojies.setVisibility(View.GONE);
      }
      // Example: with currentQuery "cats", the keyword "cats" only hides the picker, while "dogs"
      // stores the keyword and reloads the first page.
      if (!TextUtils.equals(currentQuery, keyword)) {
        currentQuery = keyword;
        loadPage(pageToken);
      }
    }
  }
}
