/*
 * Lays out a row of share option buttons (voice, gallery, photo, GIF, file, poll, text formatting,
 * send) inside a FrameLayout, animating them in and out and reporting taps to a single Listener.
 * Taps arrive through the ButterKnife binding's click listeners, which call the protected fab*
 * methods; each passes its Option through onOptionClicked to Listener.onOptionChanged. Which
 * buttons appear depends on the Mode, so setMode should run before showOptions, which reads it.
 * The bold, italic and strike-through tints follow the activeOptions set, which only
 * activateOption and deactivateOption change.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ViewLayerAnimationListener;
import unnamed.ViewStyler;

public class FeedShareOptionsView extends FrameLayout {

    /**
     * Made to appear by showOptions in every mode but SHARE, and hidden at once, without
     * animation, by hideMediaContainer.
     */
    protected View   mediaContainer;

    protected View   fabVoice;
    protected View   fabGallery;
    protected View   fabPhoto;
    protected View   fabGif;
    protected View   fabFile;
    protected View   fabPoll;
    protected View   fabFormatText;

    /**
     * Typed as FloatingActionButton rather than View because activateOption and deactivateOption
     * recolour these three through setBackgroundTintList.
     */
    protected FloatingActionButton fabBold;
    protected FloatingActionButton fabItalic;
    protected FloatingActionButton fabStrikeThrough;

    protected ImageView send;

    /**
     * Slid in from the left by fabFormatText and slid out to the right by fabCloseTextFormatting.
     */
    protected View     textFormatPanel;
    /**
     * In SHARE mode setMode anchors it to the end of voiceContainer after hiding the gallery and
     * photo buttons.
     */
    protected View     gifContainer;

    private Listener           listener;
    /**
     * The contains checks in activateOption and deactivateOption make repeated calls no-ops, so a
     * tint changes only on a real state change.
     */
    private Set<Option>        activeOptions = new HashSet();
    /**
     * Defaults to POST, so showOptions without an earlier setMode brings in every button,
     * including file, poll and format text.
     */
    private FeedShareOptionsView.Mode mode          = Mode.POST;

    public FeedShareOptionsView(Context context) {
        super(context);
        this.inflateLayout(context);
    }

    public FeedShareOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflateLayout(context);
    }

    public FeedShareOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflateLayout(context);
    }

    private void notifyListener(FeedShareOptionsView.Option option, boolean enabled) {
        FeedShareOptionsView.Listener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onOptionChanged(option, enabled);
        }

    }

    private boolean isCommentMode() {
        FeedShareOptionsView.Mode currentMode = this.mode;
        return currentMode == FeedShareOptionsView.Mode.COMMENT || currentMode == FeedShareOptionsView.Mode.SHARE || currentMode == Mode.COMMENT_FOLLOWER;
    }

    /**
     * Always reports enabled as false and leaves activeOptions untouched; a tap on BOLD does not
     * tint the button until someone calls activateOption(BOLD).
     */
    private void onOptionClicked(FeedShareOptionsView.Option option) {
        this.notifyListener(option, false);
    }

    /**
     * Example: activateOption(BOLD) adds BOLD and tints fabBold with the theme's windowBackground
     * colour; a second call finds BOLD in the set and returns. Media options such as FILE are only
     * recorded.
     */
    public void activateOption(FeedShareOptionsView.Option option) {
        if (!this.activeOptions.contains(option)) {
            this.activeOptions.add(option);
            switch (option) {
                case BOLD:
                    this.fabBold.setBackgroundTintList(ColorStateList.valueOf(ViewStyler.Companion.getColorFromAttr(this.getContext(), android.R.attr.windowBackground)));

                    return;
                case ITALIC:
                    this.fabItalic.setBackgroundTintList(ColorStateList.valueOf(ViewStyler.Companion.getColorFromAttr(this.getContext(), android.R.attr.windowBackground)));

                    return;
                case STRIKE_THROUGH:
                    this.fabStrikeThrough.setBackgroundTintList(ColorStateList.valueOf(ViewStyler.Companion.getColorFromAttr(this.getContext(), android.R.attr.windowBackground)));
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Mirror of activateOption: only a present option is removed, and the three formatting buttons
     * are tinted back to the theme's colorPrimary.
     */
    public void deactivateOption(FeedShareOptionsView.Option option) {
        if (this.activeOptions.contains(option)) {
            this.activeOptions.remove(option);
            switch (option) {
                case BOLD:
                    this.fabBold.setBackgroundTintList(ColorStateList.valueOf(ViewStyler.Companion.getColorFromAttr(this.getContext(), R.attr.colorPrimary)));
                    return;
                case ITALIC:
                    this.fabItalic.setBackgroundTintList(ColorStateList.valueOf(ViewStyler.Companion.getColorFromAttr(this.getContext(), R.attr.colorPrimary)));
                    return;
                case STRIKE_THROUGH:
                    this.fabStrikeThrough.setBackgroundTintList(ColorStateList.valueOf(ViewStyler.Companion.getColorFromAttr(this.getContext(), R.attr.colorPrimary)));
                    return;
                default:
                    return;
            }
        }

    }

    protected void fabBold() {
        this.onOptionClicked(FeedShareOptionsView.Option.BOLD);
    }

    /**
     * Starts the slide-out on the panel but leaves its visibility to the TextFormatHideListener
     * attached to the animation.
     */
    protected void fabCloseTextFormatting() {
        Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_out_right);
        animation.setAnimationListener(new TextFormatHideListener(this));
        this.textFormatPanel.startAnimation(animation);
    }

    protected void fabFile() {
        this.onOptionClicked(FeedShareOptionsView.Option.FILE);
    }

    protected void fabFormatText() {
        // Made visible before the animation starts so the slide-in is actually drawn.
        this.textFormatPanel.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_in_left);
        this.textFormatPanel.startAnimation(animation);
    }

    protected void fabGallery() {
        this.onOptionClicked(FeedShareOptionsView.Option.GALLERY);
    }

    protected void fabGif() {
        this.onOptionClicked(FeedShareOptionsView.Option.GIPHY);
    }

    protected void fabItalic() {
        this.onOptionClicked(FeedShareOptionsView.Option.ITALIC);
    }

    protected void fabPhoto() {
        this.onOptionClicked(FeedShareOptionsView.Option.PHOTO);
    }

    protected void fabPoll() {
        this.onOptionClicked(FeedShareOptionsView.Option.POLL);
    }

    protected void fabStrikeThrough() {
        this.onOptionClicked(FeedShareOptionsView.Option.STRIKE_THROUGH);
    }

    protected void fabVoice() {
        this.onOptionClicked(FeedShareOptionsView.Option.VOICE);
    }

    /**
     * Inflation must come first: the ButterKnife binding looks up each required id among the
     * inflated children and fails if one is missing.
     */
    private void inflateLayout(Context context) {
        inflate(context, R.layout.view_feed_share_options, this);
        ButterKnife.bind(this);
    }

    protected void send() {
        this.onOptionClicked(FeedShareOptionsView.Option.SEND);
    }

    // Options passed in are hidden, all other media options are shown.
    public void setActiveOptions(FeedShareOptionsView.Option... options) {
        // The varargs are copied to a list only for contains lookups; only the six media options
        // matter, and BOLD, ITALIC, STRIKE_THROUGH and SEND are ignored. Example:
        // setActiveOptions(VOICE, POLL) animates visible voice and poll buttons out and brings
        // gallery, photo, GIF and file in if they are GONE; an empty call shows all six.
        List optionList = new ArrayList(Arrays.asList(options));
        if (optionList.contains(FeedShareOptionsView.Option.VOICE)) {
            this.hideView(this.fabVoice);
        } else {
            this.animateAppear(this.fabVoice);
        }

        if (optionList.contains(FeedShareOptionsView.Option.GALLERY)) {
            this.hideView(this.fabGallery);
        } else {
            this.animateAppear(this.fabGallery);
        }

        if (optionList.contains(FeedShareOptionsView.Option.PHOTO)) {
            this.hideView(this.fabPhoto);
        } else {
            this.animateAppear(this.fabPhoto);
        }

        if (optionList.contains(FeedShareOptionsView.Option.GIPHY)) {
            this.hideView(this.fabGif);
        } else {
            this.animateAppear(this.fabGif);
        }

        if (optionList.contains(FeedShareOptionsView.Option.POLL)) {
            this.hideView(this.fabPoll);
        } else {
            this.animateAppear(this.fabPoll);
        }

        if (optionList.contains(FeedShareOptionsView.Option.FILE)) {
            this.hideView(this.fabFile);
        } else {
            this.animateAppear(this.fabFile);
        }

    }

    /**
     * Only narrows what is shown: POST runs no branch and does not restore buttons hidden by an
     * earlier mode. Comment modes hide file, poll and format text; COMMENT_FOLLOWER also hides the
     * gallery and photo containers found by id, SHARE hides the gallery and photo buttons, and
     * COMMENT and COMMENT_FOLLOWER show send.
     */
    public void setMode(FeedShareOptionsView.Mode newMode) {
        this.mode = newMode;
        if (this.isCommentMode()) {
            if (newMode == FeedShareOptionsView.Mode.COMMENT_FOLLOWER) {
                this.findViewById(R.id.galleryContainer).setVisibility(View.GONE);
                this.findViewById(R.id.photoContainer).setVisibility(View.GONE);
            }

            this.fabFile.setVisibility(View.GONE);
            this.fabPoll.setVisibility(View.GONE);
            this.fabFormatText.setVisibility(View.GONE);
            if (newMode == FeedShareOptionsView.Mode.SHARE) {
                this.fabGallery.setVisibility(View.GONE);
                this.fabPhoto.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) this.gifContainer.getLayoutParams()).addRule(RelativeLayout.END_OF, R.id.voiceContainer);
            } else {
                this.send.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Takes this class's Listener, not a View.OnClickListener; replaces any earlier listener, and
     * passing null stops events.
     */
    public void setOnClickListener(FeedShareOptionsView.Listener newListener) {
        this.listener = newListener;
    }

    /**
     * One animation instance is shared by every button started here, and startAppear skips buttons
     * that are not GONE, so visible ones are not animated again. SHARE brings in voice and GIF;
     * the other comment modes add the media container, gallery and photo; POST also adds file,
     * poll and format text.
     */
    public void showOptions() {
        Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.bounds_appearing);
        animation.setAnimationListener(new ViewLayerAnimationListener(this.fabPhoto, this.fabGallery, this.fabVoice, this.fabGif, this.fabFile));
        if (this.mode == FeedShareOptionsView.Mode.SHARE) {
            this.startAppear(this.fabVoice, animation);
            this.startAppear(this.fabGif, animation);
        } else {
            this.startAppear(this.mediaContainer, animation);
            this.startAppear(this.fabVoice, animation);
            this.startAppear(this.fabGallery, animation);
            this.startAppear(this.fabPhoto, animation);
            this.startAppear(this.fabGif, animation);
            if (this.mode == FeedShareOptionsView.Mode.POST) {
                this.startAppear(this.fabFile, animation);
                this.startAppear(this.fabPoll, animation);
                this.startAppear(this.fabFormatText, animation);
            }
        }

    }

    /**
     * Handles only the six media options; BOLD, ITALIC, STRIKE_THROUGH and SEND fall to default
     * and change nothing, and hideOption below follows the same rule.
     */
    public void showOption(FeedShareOptionsView.Option option) {
        switch (option) {
            case VOICE:
                this.animateAppear(this.fabVoice);
                return;
            case GIPHY:
                this.animateAppear(this.fabGif);
                return;
            case FILE:
                this.animateAppear(this.fabFile);
                return;
            case PHOTO:
                this.animateAppear(this.fabPhoto);
                return;
            case GALLERY:
                this.animateAppear(this.fabGallery);
                return;
            case POLL:
                this.animateAppear(this.fabPoll);
                return;
            default:
        }
    }

    public void hideMediaContainer() {
        this.mediaContainer.setVisibility(View.GONE);
    }

    public void hideOption(FeedShareOptionsView.Option option) {
        switch (option) {
            case VOICE:
                this.hideView(this.fabVoice);
                return;
            case GIPHY:
                this.hideView(this.fabGif);
                return;
            case FILE:
                this.hideView(this.fabFile);
                return;
            case PHOTO:
                this.hideView(this.fabPhoto);
                return;
            case GALLERY:
                this.hideView(this.fabGallery);
                return;
            case POLL:
                this.hideView(this.fabPoll);
                return;
            default:
        }
    }

    /**
     * Only a VISIBLE view is animated, so a view already GONE or INVISIBLE is left alone;
     * visibility is not changed here, and the ViewHideAction listener receives this view for the
     * animation's callbacks.
     */
    private void hideView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.bounds_disappearing);
            animation.setAnimationListener(new ViewHideAction(this, new View[]{view}, view));
            view.startAnimation(animation);
        }

    }

    private void startAppear(View view, Animation animation) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
        }

    }

    /**
     * Acts only on GONE views, loading a fresh bounds_appearing animation per call with a
     * ViewLayerAnimationListener for this one view, unlike showOptions' shared animation.
     */
    private void animateAppear(View view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.bounds_appearing);
            animation.setAnimationListener(new ViewLayerAnimationListener(view));
            view.startAnimation(animation);
        }

    }

    /**
     * Every path in this class calls onOptionChanged with enabled set to false.
     */
    public interface Listener {

        void onOptionChanged(FeedShareOptionsView.Option option, boolean enabled);
    }

    public enum Mode {
        COMMENT_FOLLOWER,
        COMMENT,
        POST,
        SHARE
    }

    /**
     * VOICE through POLL map to media buttons handled by showOption, hideOption and
     * setActiveOptions; BOLD, ITALIC and STRIKE_THROUGH are the tinted formatting toggles; SEND is
     * only reported.
     */
    public enum Option {
        VOICE,
        GALLERY,
        PHOTO,
        GIPHY,
        FILE,
        POLL,
        BOLD,
        ITALIC,
        STRIKE_THROUGH,
        SEND
    }
}
