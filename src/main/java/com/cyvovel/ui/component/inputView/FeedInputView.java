/*
 * Feed input bar. Like the chat bar, it inflates its layout into itself, binds the fields and
 * attaches the base layout listener. It adds no length filter and wires no options. A disabled bar
 * shows only the message. It exposes the photo preview, remove button and actions views to
 * callers. A flag pairs hideMediaContainer with showShareOptions so the options are restored only
 * after a hide.
 */
package com.cyvovel.ui.component.inputView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.inputView.shareOptionsView.FeedShareOptionsView;
import com.cyvovel.ui.component.tagsMentions.view.TMEditText;

public class FeedInputView extends BaseInputView {

    protected View shadow;
    protected FrameLayout photoPreviewHolder;
    protected ImageView ivPhotoPreview;
    protected FeedShareOptionsView shareOptionsView;
    protected ImageView ibRemove;
    protected TMEditText textField;
    protected ImageView fabEmoji;

    protected ViewGroup disableView;
    protected TextView disableText;
    protected TextView disableAction;
    protected View actionsWrapper;
    protected View icGlobe;

    private boolean mediaContainerHidden;

    public FeedInputView(Context context) {
        super(context);
        initView(context);
    }

    public FeedInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_feed_input, this);
        // Binding needs the inflated hierarchy, and the layout listener needs the bound text
        // field.
        ButterKnife.bind(this);

        attachLayoutListener();
    }

    @Override
    public void onDisable(String text, String action, View.OnClickListener actionHandler) {
        // The action text and handler are not used, so no action is shown.
        super.disableTextField();
        disableText.setText(text);
        disableText.setVisibility(VISIBLE);
    }

    public View getActionsWrapper() {
        return actionsWrapper;
    }

    @Override
    public View getDisableView() {
        return disableView;
    }

    @Override
    public ImageView getFabEmoji() {
        return fabEmoji;
    }

    public ImageView getIbRemove() {
        return ibRemove;
    }

    public ImageView getIvPhotoPreview() {
        return ivPhotoPreview;
    }

    public FrameLayout getPhotoPreviewHolder() {
        return photoPreviewHolder;
    }

    @Override
    public View getShadow() {
        return shadow;
    }

    @Override
    public FeedShareOptionsView getShareOptionsView() {
        return shareOptionsView;
    }

    @Override
    public TMEditText getTextField() {
        return textField;
    }

    @Override
    public int getViewHeight() {
        // This gives the same result as the base version, reading the bound shadow field directly.
        return getHeight() - shadow.getHeight();
    }

    /**
     * Marks the container as hidden so that showShareOptions restores the options only once.
     */
    public void hideMediaContainer() {
        shareOptionsView.hideMediaContainer();
        mediaContainerHidden = true;
    }

    public void showShareOptions() {
        // Without an earlier hideMediaContainer call this does nothing, so repeat calls do nothing
        // either.
        if (mediaContainerHidden) {
            mediaContainerHidden = false;
            // The flag is cleared before the options are shown.
            shareOptionsView.showOptions();
        }
    }

    public void setMode(FeedShareOptionsView.Mode mode) {
        shareOptionsView.setMode(mode);
    }

    public void setOnClickListener(FeedShareOptionsView.Listener listener) {
        shareOptionsView.setOnClickListener(listener);
    }

    public void setWorldIconVisibility(boolean visible) {
        // Hidden uses GONE, so the globe icon takes no space in the layout.
        icGlobe.setVisibility(visible ? VISIBLE : GONE);
    }

}
