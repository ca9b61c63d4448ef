/*
 * Row of three participation buttons that either reports the chosen status to a listener or sends
 * it to the event participation service. The first showParticipation overload stores a listener.
 * The second fetches the service from the application component and stores a callback.
 * submitParticipation prefers the listener when one is set; otherwise it needs an eventId and the
 * service. A pending request is disposed before a new one starts and when the view is detached.
 */
package com.cyvovel.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyvovel.application.App;
import com.cyvovel.model.entity.events.EventParticipation;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

import unnamed.EventParticipationApi3;
import unnamed.EventParticipationHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import unnamed.ViewStyler;

public class EventAttendingView extends LinearLayout {

  protected Button btnNotGoing;
  protected Button btnGoing;
  protected Button btnInterested;

  /**
   * The cast requires the view to be created with a BaseActivity context; any other context throws
   * ClassCastException during construction.
   */
  BaseActivity activity;
  private EventParticipationApi3 eventService;

  private String eventId;
  private Disposable disposable;
  EventParticipationHelper.ParticipationCallback callback;

  private OnParticipationChangedListener listener;

  /**
   * Built with this view. It receives a successful service reply, while the callback passed to
   * showParticipation receives failures.
   */
  private EventParticipationHelper.ParticipationCallback defaultCallback = new EventAttendingViewListener(this);

  public EventAttendingView(Context context) {
    super(context);
    init(context);
  }

  public EventAttendingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public EventAttendingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    LinearLayout.inflate(context, R.layout.layout_attending_buttons, this);
    ButterKnife.bind(this);
    activity = (BaseActivity) context;
  }

  public void showParticipation(int userColor, String eventId, OnParticipationChangedListener listener) {
    this.eventId = eventId;
    this.listener = listener;

    ViewStyler.Companion.tintButton(btnGoing, userColor);
  }

  public void showParticipation(int userColor, String eventId,
      EventParticipationHelper.ParticipationCallback callback) {
    // The service is fetched only here, so the service path works only after this overload has
    // run.
    eventService = ((App) getContext().getApplicationContext()).component.provideEventParticipationApi();

    this.eventId = eventId;
    this.callback = callback;

    ViewStyler.Companion.tintButton(btnGoing, userColor);
  }

  /**
   * Called from the debounced listeners the binder attaches. The strings are the participation
   * values sent to the listener or the service.
   */
  protected void onBtnNotGoingClick() {
    submitParticipation("NotAttending");
  }

  protected void onBtnGoingClick() {
    submitParticipation("Attending");
  }

  protected void onBtnInterestedClick() {
    submitParticipation("Interested");
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Disposing here stops a reply from being delivered after the view leaves the window.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  private void submitParticipation(String participation) {
    if (listener != null) {
      listener.onParticipationChanged(participation);
    } else {
      // Reached only when no listener is set.
      if (eventId == null) {
        throw new NullPointerException("The eventId is null");
      } else {
        // Each click disposes the previous request before replacing it, so only one is pending.
        if (disposable != null && !disposable.isDisposed()) {
          disposable.dispose();
        }
        // Results are observed on the main thread before either handler runs.
        disposable =
            eventService.updateParticipation(eventId, participation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<EventParticipation>) defaultCallback::onParticipationLoaded,
                    throwable -> callback.onNoParticipation());
      }
    }
  }

  public interface OnParticipationChangedListener {
    void onParticipationChanged(String participation);
  }
}
