/*
 * Drives a chat-request panel for one thread. The constructor hands itself to the view through
 * setup, so the view's clicks reach report, blockContact and addContact. Each action works on the
 * first participant the thread's collection yields and does nothing when there are none. bindData
 * passes the data plus a CommonGroupsSpan whose click stores the opened fragment in
 * commonGroupsFragment, which dismissDialog later closes.
 */
package com.cyvovel.ui.component.chatRequest;

import com.cyvovel.model.entity.NotContactData;
import com.cyvovel.sqlite.model.ChatThread;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.dialog.AddContactDialog;
import com.cyvovel.ui.dialog.CommonGroupsFragment;
import com.cyvovel.util.TeamColorHelper;

import unnamed.AccountActions;
import unnamed.ChatParticipant;
import unnamed.ReportDialogs;

public class ChatRequestPresenter implements ChatRequestActions {

    CommonGroupsFragment commonGroupsFragment;
    BaseActivity host;
    private ChatRequestContract view;
    ChatThread thread;

    public ChatRequestPresenter(BaseActivity host, ChatRequestContract view, ChatThread thread) {
        this.host = host;
        this.view = view;
        this.thread = thread;
        // The view has no presenter to forward clicks to until this call runs.
        view.setup(this);
    }

    @Override
    public void report() {
        // With an empty participant collection no dialog opens; a null name is passed on as an
        // empty string.
        if (thread.chatThreadParticipants.size() > 0) {
            ChatParticipant chatParticipant = thread
                    .chatThreadParticipants
                    .iterator()
                    .next();
            String contactName = chatParticipant.name();
            ReportDialogs.showReportDialog(
                    host,
                    TeamColorHelper.getTeamColor(),
                    false,
                    "contacts",
                    chatParticipant.id(),
                    contactName == null ? "" : contactName,
                    false,
                    "",
                    null
            );
        }
    }

    public void dismissDialog() {
        // The null check covers the span never having been clicked; dismissAllowingStateLoss
        // avoids the exception a plain dismiss throws once the host has saved its state.
        if (commonGroupsFragment != null && commonGroupsFragment.isVisible()) {
            commonGroupsFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void blockContact() {
        if (thread.chatThreadParticipants.size() > 0) {
            ChatParticipant chatParticipant = thread
                    .chatThreadParticipants
                    .iterator()
                    .next();
            AccountActions.blockContact(host, chatParticipant.name(), chatParticipant.id());
        }
    }

    @Override
    public void addContact() {
        if (thread.chatThreadParticipants.size() > 0) {
            ChatParticipant chatParticipant = thread
                    .chatThreadParticipants
                    .iterator()
                    .next();
            // If the dialog finds an invite already exists, the callback has the view relabel and
            // disable the add button.
            AddContactDialog.showInviteDialog(
                    host.getSupportFragmentManager(),
                    chatParticipant.id(),
                    chatParticipant.name(),
                    () -> view.showAlreadyInvited()
            );
        }

    }

    public void bindData(NotContactData data) {
        // A fresh span is built on each bind; it reads thread and host from this presenter only
        // when clicked.
        view.bindRequest(data, thread.isRequest(), new CommonGroupsSpan(this));
    }
}
