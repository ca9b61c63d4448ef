/*
 * A FrameLayout that inflates the request-actions layout into itself and binds its child views
 * with ButterKnife, whose listeners call the protected action methods that forward to the
 * presenter given in setup. bindRequest always shows the actions row; for a request it also fills
 * a label, either with common-groups text that carries the clickable span or with a fixed
 * explanation chosen by ownRequest.
 */
package com.cyvovel.ui.component.chatRequest;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.NotContactData;
import com.cyvovel.pro.R;

import unnamed.ChatThreadActions;

public class ChatRequestView extends FrameLayout implements ChatRequestContract {

    private ChatRequestActions presenter;

    protected View actionsContainer;
    protected ImageView ivBlock;
    protected ImageView ivAddContact;
    protected View layoutAddContact;
    protected TextView tvAddContact;
    protected TextView tvRequestLabel;

    public ChatRequestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ChatRequestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatRequestView(Context context) {
        super(context);
        initView();
    }

    /**
     * Each constructor ends here, so the widget is set up whether built in code or inflated from
     * XML.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_chat_request_actions, this);
        // Binding this view as both target and source creates ChatRequestView_ViewBinding, which
        // fills the protected fields and attaches the click listeners.
        ButterKnife.bind(this);
    }

    @Override public void showAlreadyInvited() {
        tvAddContact.setText(getResources().getString(R.string.contacts_label_already_invited));
        // A disabled layout takes no further clicks, so no second invite can be started from it.
        layoutAddContact.setEnabled(false);
    }

    /**
     * Protected so the same-package click listeners can call these; each needs setup to have run
     * first.
     */
    protected void blockContact() {
        presenter.blockContact();
    }

    protected void addContact() {
        presenter.addContact();
    }

    protected void report() {
        presenter.report();
    }

    @Override public void setup(ChatRequestActions actions) {
        this.presenter = actions;
    }

    @Override
    public void bindRequest(NotContactData notContactData, boolean isRequest, ClickableSpan clickableSpan) {
        // When isRequest is false only this line runs and the label keeps whatever state it had.
        actionsContainer.setVisibility(VISIBLE);
        if (isRequest) {
            // Example: a commonGroupsCount of 3 shows the common-groups text with the span; a
            // count of 0 shows one of two fixed explanations depending on ownRequest.
            if (notContactData.commonGroupsCount > 0) {
                tvRequestLabel.setVisibility(VISIBLE);
                ChatThreadActions.setCommonGroupsText(
                        notContactData.commonGroupsCount,
                        tvRequestLabel,
                        clickableSpan
                );
            } else {
                tvRequestLabel.setVisibility(VISIBLE);
                tvRequestLabel.setText(notContactData.ownRequest ?
                        R.string.chat_request_options_group_application_explanation :
                        R.string.chat_request_options_group_application_owner_explanation
                );
            }
        }

    }
}
