/*
 * Base for an input bar placed over a RecyclerView. Once attachLayoutListener has been called,
 * each layout change sets the anchor view's bottom margin to the text field's height and reports
 * the shift of the top edge and the options container's height to listeners. disable hides the
 * emoji button and shows the subclass's disable view, and clearDisabled reverses that.
 * translationOffset records how far the bar is treated as moved. animateReset slides translationY
 * back to 0, and InputViewAnimatorListener sets the offset to 0 when the slide ends.
 */
package com.cyvovel.ui.component.inputView;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvovel.ui.component.tagsMentions.view.TMEditText;

import unnamed.ScreenUtils;

public abstract class BaseInputView extends RelativeLayout {

    /**
     * This flag makes repeated disable or clearDisabled calls do nothing until the state changes.
     */
    boolean disabled;
    /**
     * This offset is package-visible so that helper classes such as the animator listener can
     * reset it. isAtOrigin tests it against 0.
     */
    float translationOffset;
    protected View shareOptionsContainer;
    /**
     * top - oldTop is the shift of the top edge. If the bar grows 40 px upward, top drops by 40
     * and -40 is reported.
     */
    View.OnLayoutChangeListener layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        updateLayoutMargins();
        notifyHeightChanged(top - oldTop);
    };
    private View anchorView;
    private OnLayoutHeightChangeListener heightChangeListener;
    private RecyclerView recyclerView;
    private OnLayoutChangedListener layoutChangedListener;

    public BaseInputView(Context context) {
        super(context);
    }

    public BaseInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void attachLayoutListener() {
        addOnLayoutChangeListener(layoutChangeListener);
    }

    private void updateLayoutMargins() {
        // This needs the bar to have layout params and an anchor set by attachRecyclerView.
        // Otherwise nothing happens.
        if (getLayoutParams() != null && anchorView != null) {
            ((MarginLayoutParams) anchorView.getLayoutParams()).bottomMargin = getTextField().getHeight();
            // The layout request is posted so that it runs after the current layout pass instead
            // of inside it.
            anchorView.post(() -> anchorView.requestLayout());
            if (layoutChangedListener != null) {
                // shareOptionsContainer is set by the view binding.
                layoutChangedListener.onLayoutChanged(shareOptionsContainer.getHeight());
            }
        }
    }

    void notifyHeightChanged(int offset) {
        if (heightChangeListener != null) {
            heightChangeListener.onHeightChanged(offset);
        }
    }

    public void setOnLayoutHeightChangeListener(BaseInputView.OnLayoutHeightChangeListener heightChangeListener) {
        this.heightChangeListener = heightChangeListener;
    }

    public void setOnLayoutChangedListener(BaseInputView.OnLayoutChangedListener layoutListener) {
        this.layoutChangedListener = layoutListener;
    }

    public void attachRecyclerView(RecyclerView recyclerView, View anchorView) {
        this.anchorView = anchorView;
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new InputViewScrollListener(this));
    }

    public void disable(String text) {
        disable(text, null, null);
    }

    public void disable(String text, String action, View.OnClickListener actionHandler) {
        // Once disabled, later calls are ignored, including ones that pass a different text.
        if (!disabled) {
            // Any running slide is cancelled, and the bar is put back at offset 0 with no
            // animation.
            clearAnimation();

            disabled = true;

            translationOffset = 0;
            setTranslationY(translationOffset);

            getFabEmoji().setVisibility(GONE);
            getDisableView().setVisibility(VISIBLE);
            onDisable(text, action, actionHandler);

        }
    }

    public void onDisable(String text, String action, View.OnClickListener actionHandler) {
        // Implemented by subtypes
    }

    public void disableTextField() {
        getTextField().setEnabled(false);
    }

    /**
     * Animates the view back to its original position.
     */
    public void hide() {
        animateReset(false);
    }

    public void hideTextField() {
        getTextField().setVisibility(GONE);
        getFabEmoji().setVisibility(GONE);
    }

    public boolean isAtOrigin() {
        // An exact float comparison works here because every reset writes a literal 0.
        return translationOffset == 0;
    }

    public void animateReset(boolean isMessageSent) {
        // Already at the origin: no animation runs, so the listener does not report a height
        // change.
        if (!isAtOrigin()) {
            if (isMessageSent) {
                // This needs attachRecyclerView to have been called first. The list scrolls by the
                // options view's height.
                recyclerView.smoothScrollBy(0, getShareOptionsView().getHeight());
            }

            ObjectAnimator inputViewSlideDownAnimator =
                    ObjectAnimator.ofFloat(this,
                            "translationY", 0f);

            inputViewSlideDownAnimator.setDuration(ScreenUtils.INSTANCE.getWidth200());
            inputViewSlideDownAnimator.setInterpolator(new DecelerateInterpolator());
            // The bar is passed both as the view whose offset is reset and as the only view given
            // to the layer-type base listener.
            inputViewSlideDownAnimator.addListener(new InputViewAnimatorListener(this, this));
            inputViewSlideDownAnimator.start();
        }
    }

    public int getViewHeight() {
        // The shadow's height is not counted.
        return getHeight() - getShadow().getHeight();
    }

    public void showTextField() {
        getTextField().setVisibility(VISIBLE);
        getFabEmoji().setVisibility(VISIBLE);
    }

    public void clearDisabled() {
        if (disabled) {
            disabled = false;
            // This reports the offset the bar has before hide() animates it back.
            notifyHeightChanged((int) translationOffset);
            getTextField().setEnabled(true);
            getFabEmoji().setVisibility(VISIBLE);
            getDisableView().setVisibility(GONE);

            // This only animates if the offset is not 0.
            hide();
        }
    }

    public abstract View getDisableView();

    public abstract View getShadow();

    public abstract ImageView getFabEmoji();

    public abstract View getShareOptionsView();

    public abstract TMEditText getTextField();

    public interface OnLayoutChangedListener {
        void onLayoutChanged(int height);
    }


    public interface OnLayoutHeightChangeListener {
        void onHeightChanged(int height);
    }
}
