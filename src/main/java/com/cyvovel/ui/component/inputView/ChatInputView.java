/*
 * Chat input bar. It inflates view_chat_input into itself, binds the child views, attaches the
 * base layout listener and caps typed text at 4096 characters. It then links the share options
 * view to the text field. Icon getters, mode and listener setters are passed to
 * ChatShareOptionsView. A disabled bar shows a message and, when an action text is given, an
 * underlined clickable action. showLongPressHint puts an icon in place of the hint string's
 * placeholder.
 */
package com.cyvovel.ui.component.inputView;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.inputView.shareOptionsView.ChatShareOptionsView;
import com.cyvovel.ui.component.tagsMentions.view.TMEditText;
import com.cyvovel.util.TextWatcherAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.support.v4.content.ContextCompat;

public class ChatInputView extends BaseInputView {

    protected View shadow;
    protected ChatShareOptionsView shareOptionsView;
    protected TMEditText textField;
    protected ImageView fabEmoji;
    protected TextView meWeLongPressHint;

    protected ViewGroup disableView;
    protected TextView disableText;
    protected TextView disableAction;

    public ChatInputView(Context context) {
        super(context);
        initView(context);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout must be inflated before binding, because binding looks the fields up in this
        // hierarchy. Until then they are null.
        inflate(context, R.layout.view_chat_input, this);
        ButterKnife.bind(this);

        // The listener calls getTextField, so it is attached only after binding.
        attachLayoutListener();

        // Existing filters are copied because setFilters replaces the whole array. Any filters set
        // from the layout are kept.
        List<InputFilter> existingFilters = new ArrayList<>(Arrays.asList(textField.getFilters()));
        existingFilters.add(new InputFilter.LengthFilter(4096));

        textField.setFilters(existingFilters.toArray(new InputFilter[existingFilters.size()]));

        shareOptionsView.setTextField(textField);
        // Typing brings a slid-down input back, so send (in the options row) is on screen again.
        textField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(String text) {
                hide();
            }
        });
        // Typed text and option toggles both reach the bar through listeners registered here.
        shareOptionsView.addOptionsListener(new ChatInputToggleListener(this));
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView, View anchorView) {
        super.attachRecyclerView(recyclerView, anchorView);

        // This scroll listener is added on top of the one the base class adds.
        recyclerView.addOnScrollListener(new ChatInputScrollStateListener(this));
    }

    @Override
    public void onDisable(String text, String action, View.OnClickListener actionHandler) {
        super.disableTextField();
        disableText.setText(text);
        disableText.setVisibility(VISIBLE);

        // TextUtils.isEmpty treats null as empty, so the one-argument disable always hides the
        // action.
        if (!TextUtils.isEmpty(action)) {
            // OR-ing in the underline flag keeps the other paint flags the view already has.
            disableAction.setPaintFlags(disableAction.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            disableAction.setVisibility(VISIBLE);
            disableAction.setText(action);
            disableAction.setOnClickListener(actionHandler);
        } else {
            disableAction.setVisibility(GONE);
        }
    }

    @Override
    public void hide() {
        animateReset(false);
    }

    public View getCameraIcon() {
        return shareOptionsView.getCameraIcon();
    }

    @Override
    public View getDisableView() {
        return disableView;
    }

    @Override
    public ImageView getFabEmoji() {
        return fabEmoji;
    }

    public View getGalleryIcon() {
        return shareOptionsView.getGalleryIcon();
    }

    public View getMeIcon() {
        return shareOptionsView.getMeIcon();
    }

    @Override
    public View getShadow() {
        return shadow;
    }

    @Override
    public TMEditText getTextField() {
        return textField;
    }

    public View getVoiceIcon() {
        return shareOptionsView.getVoiceIcon();
    }

    public void setMode(ChatShareOptionsView.ChatMode chatMode) {
        shareOptionsView.setMode(chatMode);
    }

    public void setOnCancelListener(ChatShareOptionsView.SlideListener listener) {
        shareOptionsView.setOnTouchListener(listener);
    }

    /**
     * The listener goes to the options view. It is not registered as this view's own click
     * listener.
     */
    public void setOnClickListener(ChatShareOptionsView.OptionSelectedListener listener) {
        shareOptionsView.setOnClickListener(listener);
    }

    public void setShadowFaded(boolean faded) {
        shadow.setBackgroundResource(faded ? R.drawable.fade_bottom_faded : R.drawable.fade_bottom);
    }

    public void showLongPressHint(boolean shouldShow, boolean isPlaying) {
        if (!shouldShow) {
            meWeLongPressHint.setVisibility(GONE);
            // The existing text is left as it is, and only the visibility changes.
            return;
        }

        String hintText = getResources().getString(R.string.ftue_mewe_long_click_hint);
        // split the static text by the placeholder to determine where to place the icon within
        int positionOfIcon = hintText.split("%s")[0].length();
        SpannableString ss = new SpannableString(hintText);

        int iconSize = getResources().getDimensionPixelSize(R.dimen.dimen_bigger);
        Drawable imageDrawable = ContextCompat.getDrawable(getContext(), isPlaying ? R.drawable.ic_fab_me : R.drawable.ic_fab_we);

        // ImageSpan draws the drawable within its bounds, so without this call the icon would have
        // no size.
        imageDrawable.setBounds(0, 0, iconSize, iconSize);
        ImageSpan imageSpan = new ImageSpan(imageDrawable, ImageSpan.ALIGN_BOTTOM);
        ss.setSpan(imageSpan, positionOfIcon, positionOfIcon + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        meWeLongPressHint.setText(ss);
        meWeLongPressHint.setVisibility(VISIBLE);
    }

    @Override
    public ChatShareOptionsView getShareOptionsView() {
        return shareOptionsView;
    }
}
