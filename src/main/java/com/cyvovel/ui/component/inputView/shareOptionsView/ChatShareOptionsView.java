/*
 * Input bar with share buttons, an expandable options panel and a slide-to-cancel gesture for the
 * ME and WE buttons. ButterKnife binding fills the view fields and routes taps to the protected
 * handlers, and most of them end in dispatchOption, which collapses the panel and posts the chosen
 * ShareOption to the single OptionSelectedListener. fabOther toggles the panel, but on close it
 * only notifies the OptionsToggleListeners. showCancelMode sets draggedView and the sliding flag,
 * which onInterceptTouchEvent then reads to move the button and to report release or cancel to the
 * SlideListener.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ButtonColorizer;
import unnamed.ChevronDrawable;
import unnamed.ScreenUtils;
import unnamed.ViewLayerAnimationListener;

public class ChatShareOptionsView extends LinearLayout {

  protected View tapToCancel;

  protected View fadeView;

  protected TextView slideToCancel;

  protected ImageView cancel;

  protected ImageView voice;

  protected View wrapperFabMe;

  protected View fabWe;

  protected View mePulseView;

  protected View wePulseView;

  protected View wrapperFabWe;

  protected View fabMe;

  protected View wrapperFabGif;

  protected View fabGif;

  protected View fabPhoto;

  protected View fabGallery;

  protected ImageView send;

  protected View optionsContainer;

  protected FloatingActionButton fabOther;

  protected View optionsOverlay;

  protected View file;

  protected View currentLocation;

  /**
   * Notified in insertion order; a listener added twice is notified twice.
   */
  private List<OptionsToggleListener> optionsListeners = new ArrayList<>();
  /**
   * True from startSlideToCancel until resetFabPosition; while it is set, touch interception
   * drives the drag.
   */
  private boolean sliding;
  /**
   * Left edge of draggedView before the slide began; the drag clamps the finger to it and the
   * reset animates back to it.
   */
  private float originalX;
  /**
   * Gap from draggedView's left edge to the slide text, set in startSlideToCancel and reused on
   * every move.
   */
  private float slideOffset;
  /**
   * Set only by showCancelMode with animate true; resetFabPosition dereferences it, so endSlide
   * needs an earlier animated cancel mode.
   */
  private View draggedView;
  private OptionSelectedListener optionSelectedListener;
  private SlideListener slideListener;
  private EditText textField;

  /**
   * One scale shared by the slide highlight, the pulse growth and the slide text offset.
   */
  private static float highlightScale = 2.3f;

  /**
   * The running pulse, or null once stopPulse has cancelled it.
   */
  ObjectAnimator pulseAnimator;

  public enum ChatMode {
    NORMAL_CHAT,
    COMMUNITY_CHAT,
    SECRET_CHAT,
  }

  public enum ShareOption {
    ME, WE, GALLERY, PHOTO, GIPHY, VOICE, SEND, FILE, DOODLE, LOCATION, CURRENT_LOCATION, CANCEL;
  }

  public interface OptionSelectedListener {
    void onOptionSelected(ShareOption option, boolean longPress);
  }

  public interface SlideListener {
    void onDragReleased();

    void onCancel();
  }

  public ChatShareOptionsView(Context context) {
    super(context);
    initViews(context);
  }

  public ChatShareOptionsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public ChatShareOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  private void initViews(Context context) {
    // The layout must be inflated into this view before binding, since the binding looks the child
    // views up by id.
    inflate(context, R.layout.view_chat_share_options, this);
    setOrientation(LinearLayout.VERTICAL);
    ButterKnife.bind(this);

    // The keyboard and layout hooks exist only on BaseActivity; in any other context they are
    // skipped.
    if (context instanceof BaseActivity) {
      BaseActivity baseActivity = (BaseActivity) context;
      baseActivity.addKeyboardListener(new ChatOptionsCallback(this));
      baseActivity.setLayoutCallback(this::hideOptions);
    }

    // These run after binding, so they replace the long-click listeners the binding set on fabMe
    // and fabWe, since a view holds one of each; both paths dispatch the same option.
    fabMe.setOnClickListener(view -> dispatchOption(ShareOption.ME, false));
    fabMe.setOnLongClickListener(view -> {
      dispatchOption(ShareOption.ME, true);
      return true;
    });

    fabWe.setOnClickListener(view -> dispatchOption(ShareOption.WE, false));
    fabWe.setOnLongClickListener(view -> {
      dispatchOption(ShareOption.WE, true);
      return true;
    });
  }

  public void setMode(ChatMode chatMode) {
    // NORMAL_CHAT shows both options; SECRET_CHAT hides file and COMMUNITY_CHAT hides current
    // location.
    file.setVisibility(chatMode == ChatMode.SECRET_CHAT ? View.GONE : View.VISIBLE);
    currentLocation.setVisibility(chatMode == ChatMode.COMMUNITY_CHAT ? View.GONE : View.VISIBLE);
  }

  public void addOptionsListener(OptionsToggleListener optionsListener) {
    this.optionsListeners.add(optionsListener);
  }

  /**
   * Overloads View's method with another parameter type, so View's own click listener is
   * untouched; each call replaces the one stored listener.
   */
  public void setOnClickListener(OptionSelectedListener optionSelectedListener) {
    this.optionSelectedListener = optionSelectedListener;
  }

  /**
   * Also an overload rather than an override; the stored listener gets release and cancel of the
   * slide gesture.
   */
  public void setOnTouchListener(SlideListener slideListener) {
    this.slideListener = slideListener;
  }

  /**
   * Only ME and WE map to a view; every other option returns null, so callers must check.
   */
  public View getOptionView(ShareOption option) {
    switch (option) {
      case ME:
        return fabMe;
      case WE:
        return fabWe;
      default:
        return null;
    }
  }

  /**
   * Must be called before restoreControls, which reads this field's text; each call adds one more
   * watcher to the given field.
   */
  public void setTextField(EditText textField) {
    this.textField = textField;
    textField.addTextChangedListener(new ChatInputWatcher(this));
  }

  public View getGalleryIcon() {
    return fabGallery;
  }

  public View getCameraIcon() {
    return fabPhoto;
  }

  public View getVoiceIcon() {
    return voice;
  }

  public View getMeIcon() {
    return fabMe;
  }

  public View getFtueView() {
    return tapToCancel;
  }

  public int getShareOptionsHeight() {
    // Twice the max_click_area dimension in pixels, so 48 px gives 96; ChatInputToggleListener
    // slides the input by this amount.
    return getContext().getResources().getDimensionPixelSize(R.dimen.max_click_area) * 2;
  }

  protected void fabGif() {
    selectOption(ShareOption.GIPHY);
  }

  protected void send() {
    selectOption(ShareOption.SEND);
  }

  protected boolean fabMeLongClick() {
    dispatchOption(ShareOption.ME, true);
    return true;
  }

  protected boolean fabWeLongClick() {
    dispatchOption(ShareOption.WE, true);
    return true;
  }

  protected void fabOther() {
    // The container's visibility is the only record of whether the panel is open.
    boolean expanded = optionsContainer.getVisibility() == View.VISIBLE;
    if (expanded) {
      // This branch never hides the container itself; the hideOptions call comes from a listener,
      // such as ShareOptionsAnimatorListener once the slide-down ends.
      for (OptionsToggleListener optionsListener : optionsListeners) {
        optionsListener.onOptionsHide();
      }
    } else {
      optionsOverlay.setVisibility(View.VISIBLE);
      // Swaps to a primary-color background with a red icon; hideOptions restores the red
      // background and white icon.
      fabOther.setBackgroundTintList(ColorStateList.valueOf(ButtonColorizer.ColorHelper.resolveAttrColor(getContext(), R.attr.colorPrimary)));
      fabOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.app_red));
      // Hiding the keyboard needs an Activity, so other contexts skip it.
      if (getContext() instanceof Activity) {
        ScreenUtils.INSTANCE.hideKeyboard((Activity) getContext());
      }
      // Show listeners run only after the container is visible, as onOptionsShow promises.
      optionsContainer.setVisibility(View.VISIBLE);
      for (OptionsToggleListener optionsListener : optionsListeners) {
        optionsListener.onOptionsShow();
      }
    }
  }

  protected void fabGallery() {
    selectOption(ShareOption.GALLERY);
  }

  protected void fabPhoto() {
    selectOption(ShareOption.PHOTO);
  }

  protected void voice() {
    selectOption(ShareOption.VOICE);
  }

  protected void file() {
    selectOption(ShareOption.FILE);
  }

  protected void currentLocation() {
    selectOption(ShareOption.CURRENT_LOCATION);
  }

  protected void doodle() {
    selectOption(ShareOption.DOODLE);
  }

  protected void location() {
    selectOption(ShareOption.LOCATION);
  }

  protected void cancel() {
    selectOption(ShareOption.CANCEL);
  }

  private void resetFabPosition() {
    sliding = false;
    // Sliding is cleared in every case, which stops drag handling at once; the animation runs only
    // if the view moved or is still scaled.
    if (draggedView.getX() != originalX || draggedView.getScaleX() != 1.0f) {
      draggedView.animate()
          .x(originalX)
          .scaleY(1)
          .scaleX(1)
          .setInterpolator(new OvershootInterpolator())
          .start();
    }
  }

  private void startSlideToCancel() {
    sliding = true;
    // Records the resting position before any drag moves the view.
    originalX = draggedView.getX();
    draggedView.animate()
        .scaleY(highlightScale)
        .scaleX(highlightScale)
        .setInterpolator(new OvershootInterpolator())
        .start();

    ChevronDrawable chevronDrawable = new ChevronDrawable(getContext());
    chevronDrawable.setColor(ContextCompat.getColor(getContext(), R.color.text));
    chevronDrawable.setSize(getResources().getDimensionPixelSize(R.dimen.dimen_above));
    chevronDrawable.setBounds(0, 0, chevronDrawable.getIntrinsicWidth(), chevronDrawable.getIntrinsicHeight());

    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER_VERTICAL;
    fadeView.setVisibility(View.VISIBLE);
    // Places the text just past the right edge of the scaled view: half the width reaches the
    // center and the scaled half-width is width times 2.3 over 2. Width 100 gives 50 + 115 = 165;
    // the first term uses integer division, so width 101 gives 50 + 116.15.
    slideOffset = draggedView.getWidth() / 2 + (draggedView.getWidth() * highlightScale / 2);
    slideToCancel.setLayoutParams(layoutParams);
    slideToCancel.setCompoundDrawables(null, null, chevronDrawable, null);
    slideToCancel.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dimen_small));
    slideToCancel.setX(originalX + slideOffset);
    slideToCancel.setAlpha(0f);
    slideToCancel.setVisibility(View.VISIBLE);
    slideToCancel.animate()
        .alpha(1)
        .setInterpolator(new AccelerateInterpolator())
        .setDuration(ScreenUtils.INSTANCE.getFadeInDuration())
        .start();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Acts only while a slide is active; any other touch goes straight to the default handling.
    if (sliding) {
      // Dragging past the middle of the view cancels the gesture
      if (ev.getRawX() > getWidth() / 2) {
        // Uses the screen x against half this view's width. The reset clears sliding, so cancel
        // fires once and the rest of the gesture is ignored.
        resetFabPosition();
        if (slideListener != null) {
          slideListener.onCancel();
        }
      } else {
        // Lifting the finger and a system cancel both count as a release, not as a cancel.
        boolean release = ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL;
        if (release) {
          resetFabPosition();
          if (slideListener != null) {
            slideListener.onDragReleased();
          }
        } else {
          handleDrag(ev);
        }
      }
    }
    // Returns the default decision, so this method watches the gesture without taking it from the
    // children.
    return super.onInterceptTouchEvent(ev);
  }

  private void handleDrag(MotionEvent ev) {
    // Uses the view-local x, keeps it at or right of originalX, then subtracts half the width so
    // the finger sits at the view's center; with width 100, a finger at 200 puts the view's left
    // edge at 150.
    float newX = ev.getX();
    if (newX < originalX) {
      newX = originalX;
    }
    newX -= draggedView.getWidth() / 2;
    draggedView.setX(newX);
    moveSlideText(newX);
  }

  private void selectOption(ShareOption option) {
    dispatchOption(option, false);
  }

  private void dispatchOption(ShareOption option, boolean longPress) {
    // Collapses the panel first. Posting defers the callback until the current event is handled,
    // and the listener is read only when the callback runs.
    hideOptions();
    post(() -> {
      if (optionSelectedListener != null) {
        optionSelectedListener.onOptionSelected(option, longPress);
      }
    });
  }

  private void moveSlideText(float newX) {
    // Keeps the text at the fixed gap beside the dragged view.
    slideToCancel.setX(newX + slideOffset);
  }

  public void endSlide() {
    resetFabPosition();
    slideToCancel.setVisibility(View.GONE);
  }

  public void stopPulse() {
    mePulseView.setVisibility(View.GONE);
    wePulseView.setVisibility(View.GONE);
    if (pulseAnimator != null) {
      // Cancelled and cleared so a later startPulse starts fresh.
      pulseAnimator.cancel();
      pulseAnimator = null;
    }
  }

  public void startPulse(boolean mePulse) {
    View pulseView;
    View pulseFab;
    if (mePulse) {
      pulseView = mePulseView;
      pulseFab = fabMe;
    } else {
      pulseView = wePulseView;
      pulseFab = fabWe;
    }

    int colorId = mePulse ? R.color.color_me : R.color.color_we;
    int color = ContextCompat.getColor(getContext(), colorId);
    // mutate gives this view its own drawable state, so the color set below does not tint other
    // users of the same resource.
    GradientDrawable oval = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_oval).mutate();
    oval.setSize(pulseFab.getHeight(), pulseFab.getWidth());
    oval.setColor(color);
    pulseView.setBackground(oval);
    pulseView.setVisibility(View.VISIBLE);

    // Grows the ring from 1 to 2.3 times its size while fading it out, over one second.
    pulseAnimator = ObjectAnimator
        .ofPropertyValuesHolder(pulseView, PropertyValuesHolder.ofFloat("scaleX", 1f, highlightScale),
            PropertyValuesHolder.ofFloat("scaleY", 1f, highlightScale),
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f));

    pulseAnimator.addListener(new PulseAnimationListener(this));
    pulseAnimator.setRepeatMode(ObjectAnimator.RESTART);
    pulseAnimator.setDuration(1000L);
    pulseAnimator.start();
  }

  public void showVoiceButton() {
    // Loads a fresh animation on each call; animateIn plays it only if the button was gone.
    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounds_appearing);
    animation.setAnimationListener(new ViewLayerAnimationListener(voice));
    animateIn(voice, animation);
    send.setVisibility(View.GONE);
  }

  public void showSendButton() {
    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounds_appearing);
    animation.setAnimationListener(new ViewLayerAnimationListener(send));
    animateIn(send, animation);
    voice.setVisibility(View.GONE);
  }

  public void restoreControls() {
    fabGif.setVisibility(View.VISIBLE);
    voice.setVisibility(View.VISIBLE);
    fabGallery.setVisibility(View.VISIBLE);
    fabPhoto.setVisibility(View.VISIBLE);
    fabWe.setVisibility(View.VISIBLE);
    fabMe.setVisibility(View.VISIBLE);
    send.setVisibility(View.VISIBLE);
    fabOther.setVisibility(View.VISIBLE);
    cancel.setVisibility(View.GONE);
    fadeView.setVisibility(View.GONE);
    tapToCancel.setVisibility(View.INVISIBLE);
    slideToCancel.setVisibility(View.GONE);
    // send and voice were just made visible, so animateIn skips the entrance animation here and
    // the call only hides the other button; empty text picks voice.
    if (TextUtils.isEmpty(textField.getText())) {
      showVoiceButton();
    } else {
      showSendButton();
    }
    stopPulse();
    // Guarded because resetFabPosition needs draggedView, which is set only after an animated
    // cancel mode.
    if (sliding) {
      resetFabPosition();
    }
  }

  public void showCancelMode(boolean pulseMe, boolean animate) {
    fabGif.setVisibility(View.GONE);
    voice.setVisibility(View.GONE);
    fabGallery.setVisibility(View.GONE);
    fabPhoto.setVisibility(View.GONE);
    send.setVisibility(View.GONE);
    voice.setVisibility(View.GONE);
    hideOptions();
    fabOther.setVisibility(View.GONE);
    // Only the chosen button and cancel stay: pulseMe keeps ME and hides WE, otherwise the
    // reverse.
    if (pulseMe) {
      fabWe.setVisibility(View.GONE);
    } else {
      fabMe.setVisibility(View.GONE);
    }
    // Without animate, draggedView is not set and sliding stays false, so touches do not drag
    // anything.
    if (animate) {
      draggedView = pulseMe ? wrapperFabMe : wrapperFabWe;
      startSlideToCancel();
    }
    cancel.setVisibility(View.VISIBLE);
  }

  public void showFtue(boolean me) {
    tapToCancel.setVisibility(View.VISIBLE);
    startPulse(me);
  }

  public void hideOptions() {
    optionsOverlay.setVisibility(View.GONE);
    // Restores the collapsed look that fabOther swapped away.
    fabOther.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_red)));
    fabOther.setColorFilter(Color.WHITE);
    optionsContainer.setVisibility(View.GONE);
  }

  private void animateIn(View view, Animation animation) {
    // Only a gone view is shown and animated; a visible or invisible one is left as it is, so
    // repeated calls do not restart the animation.
    if (view.getVisibility() == View.GONE) {
      view.setVisibility(View.VISIBLE);
      view.startAnimation(animation);
    }
  }

  /**
   * Base class with empty methods, so a listener overrides just the events it needs.
   */
  public static class OptionsToggleListener {
    /**
     * Called after the options container has been shown.
     */
    public void onOptionsShow() {
    }

    /**
     * Called when the shown options are toggled closed.
     */
    public void onOptionsHide() {
    }
  }

}
