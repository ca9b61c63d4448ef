/*
 * Full-screen place search shown over an EventCreationActivity. On open, the location layout
 * starts translated to where the caller's field was and slides to the top while the background and
 * suggestion list fade in. The debouncer's task asks the activity to search for the field's
 * current text, and results arrive through showSuggestions. setLocationText fills the field and
 * posts the activity's back handling. animateOut reverses the slide and fade and passes a
 * PlaceSelectListener on to the animator listener. Views must be bound in onCreateView before
 * onActivityCreated wires them up, and the host must be an EventCreationActivity.
 */
package com.cyvovel.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import butterknife.ButterKnife;

import com.cyvovel.component.eventCreation.view.EventCreationActivity;
import com.cyvovel.model.entity.events.PlacesSuggestionItem;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.PlaceSuggestionAdapter;
import com.cyvovel.ui.component.BackPressEditText;
import com.cyvovel.util.DebouncedHandler;

import java.util.List;

import unnamed.AnimateChangesItemAnimator;
import unnamed.LayerTypeAnimatorListener;
import unnamed.ScreenUtils;

public class SearchPlacesFragment extends Fragment {

  private static final String TRANSITION_START_Y = "transition_start_y";
  private static final String SEARCH_QUERY = "search_query";

  protected RecyclerView rvSuggestions;
  protected BackPressEditText etLocation;
  protected View locationLayout;
  protected View background;
  protected View content;
  EventCreationActivity eventActivity;
  DebouncedHandler debouncer = new DebouncedHandler();
  private PlaceSuggestionAdapter adapter;
  private int locationOffsetY; //Start y translation of the location layout
  private int animDuration; //Transition animation duration
  private TextWatcher textWatcher = new SearchPlacesTextWatcher(this);

  /**
   * The Y value is stored raw. onActivityCreated subtracts eventActivity.getContentTop() to get
   * the starting translation, so 400 with a content top of 80 starts the layout 320 px down.
   */
  public static SearchPlacesFragment newInstance(int locationOffsetY, String searchQuery) {
    SearchPlacesFragment fragment = new SearchPlacesFragment();
    Bundle args = new Bundle();
    args.putInt(TRANSITION_START_Y, locationOffsetY);
    args.putString(SEARCH_QUERY, searchQuery);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Loading the location string that user selected from a list
   *
   * @param location location text
   */
  public void setLocationText(String location) {
    // The watcher is detached first so this programmatic setText does not reach
    // SearchPlacesTextWatcher. Nothing here attaches it again.
    etLocation.removeTextChangedListener(textWatcher);
    etLocation.setText(location);
    etLocation.setSelection(etLocation.getText().length());
    // Posted to the field's queue, so onBackPressed runs after this method returns rather than
    // inside it.
    etLocation.post(eventActivity::onBackPressed);
  }

  /**
   * Updating the suggestion list
   *
   * @param list list of place suggestion items
   */
  public void showSuggestions(List<PlacesSuggestionItem> list) {
    adapter.setSuggestions(list);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A host of any other type fails this cast with a ClassCastException.
    eventActivity = (EventCreationActivity) getActivity();

    // A missing argument counts as 0, which makes the offset the negative of the content top.
    locationOffsetY = getArguments().getInt(TRANSITION_START_Y, 0) - eventActivity.getContentTop();
    String locationString = getArguments().getString(SEARCH_QUERY);

    etLocation.setDismissKeyboardCallback(eventActivity::onBackPressed);
    etLocation.setText(locationString);
    // The task reads the field when it runs, not when it is scheduled, so a search always uses the
    // text present at that moment.
    debouncer.setTask(() -> eventActivity.searchPlaces(etLocation.getText().toString()));
    adapter = new PlaceSuggestionAdapter(eventActivity, this);
    rvSuggestions.setLayoutManager(new LinearLayoutManager(eventActivity));
    AnimateChangesItemAnimator animator = new AnimateChangesItemAnimator();
    rvSuggestions.setItemAnimator(animator);
    rvSuggestions.setAdapter(adapter);
    etLocation.addTextChangedListener(textWatcher);
    // Focus, keyboard and cursor are handled in a posted task so they take effect after the field
    // is attached. The cursor goes to the end of the restored query.
    etLocation.post(() -> {
      etLocation.requestFocus();
      ScreenUtils.INSTANCE.showKeyboard(etLocation);
      etLocation.setSelection(etLocation.length());
    });
    // This duration times the slide in both directions, and animateOut also uses it as the delay
    // of the background fade.
    animDuration = ScreenUtils.INSTANCE.getWidth250();

    //Initial translation
    locationLayout.setTranslationY(locationOffsetY);
    // This second setText comes after the watcher is attached, so unlike the first one it passes
    // through SearchPlacesTextWatcher.
    etLocation.setText(locationString);
    // Posting lets the views be laid out with the initial translation before the animators read
    // their start values.
    background.post(this::animateIn);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_places_search, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  /**
   * With m = getMinSize() and d = animDuration, the background fades in over m from time 0, the
   * layout slides to 0 over d after m/2, and the content fades in over m after d + m/2. For m =
   * 300 and d = 250, this gives 0–300, 150–400 and 400–700 ms.
   */
  private void animateIn() {
    eventActivity.setLocationVisible(false);
    ObjectAnimator bgAnim = ObjectAnimator.ofFloat(background, "alpha", 1.0f);
    bgAnim.setRepeatCount(0);
    bgAnim.addListener(new LayerTypeAnimatorListener(background));
    bgAnim.setDuration(ScreenUtils.INSTANCE.getMinSize());

    ObjectAnimator locationAnim = ObjectAnimator.ofFloat(locationLayout, "translationY", 0.0f);
    locationAnim.setRepeatCount(0);
    locationAnim.addListener(new LayerTypeAnimatorListener(locationLayout));
    locationAnim.setInterpolator(new DecelerateInterpolator());
    locationAnim.setDuration(animDuration).setStartDelay(ScreenUtils.INSTANCE.getMinSize() / 2);

    ObjectAnimator contentAnim = ObjectAnimator.ofFloat(content, "alpha", 1.0f);
    contentAnim.setRepeatCount(0);
    contentAnim.addListener(new LayerTypeAnimatorListener(content));
    contentAnim.setDuration(ScreenUtils.INSTANCE.getMinSize()).setStartDelay(animDuration + ScreenUtils.INSTANCE.getMinSize() / 2);

    // Alphas are reset right before playing so each fade starts from transparent. The content
    // becomes visible but stays transparent until its delayed fade begins.
    background.setAlpha(0.0f);
    content.setVisibility(View.VISIBLE);
    content.setAlpha(0.0f);
    playAnimators(bgAnim, locationAnim, contentAnim);
  }

  /**
   * Hides the content at once and slides the layout back to locationOffsetY over animDuration. The
   * background then fades out over getMinSize(), starting just as the slide ends.
   * placeSelectListener is handed only to the background fade's listener.
   */
  public void animateOut(PlaceSelectListener placeSelectListener) {
    content.setVisibility(View.INVISIBLE);
    ObjectAnimator locationAnim = ObjectAnimator.ofFloat(locationLayout, "translationY", locationOffsetY);
    locationAnim.setRepeatCount(0);
    locationAnim.setDuration(animDuration);
    locationAnim.setInterpolator(new DecelerateInterpolator());
    locationAnim.addListener(new SearchPlacesAnimatorListener(this, locationLayout));

    ObjectAnimator bgAnim = ObjectAnimator.ofFloat(background, "alpha", 0f);
    bgAnim.setRepeatCount(0);
    bgAnim.setDuration(ScreenUtils.INSTANCE.getMinSize()).setStartDelay(animDuration);
    bgAnim.addListener(new SearchPlacesLocationAnimatorListener(this, new View[]{background}, placeSelectListener));

    playAnimators(locationAnim, bgAnim);
  }

  /**
   * Every animator starts at once; their order comes only from each one's start delay.
   */
  private void playAnimators(ObjectAnimator... animators) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(animators);
    set.start();
  }

  /**
   * animateOut passes this listener to SearchPlacesLocationAnimatorListener.
   */
  public interface PlaceSelectListener {
    void onPlaceSelected(String placeId);
  }


}
