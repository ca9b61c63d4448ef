/*
 * Clickable span for the common-groups label: a click opens the common-groups fragment for the
 * thread's first participant and stores it on the presenter, so dismissDialog can close it later.
 */
package com.cyvovel.ui.component.chatRequest;

import android.text.style.ClickableSpan;
import android.view.View;

import com.cyvovel.ui.dialog.CommonGroupsFragment;

import unnamed.ChatParticipant;

class CommonGroupsSpan extends ClickableSpan {

    final ChatRequestPresenter presenter;

    CommonGroupsSpan(ChatRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View widget) {
        // With no participants nothing opens and the presenter keeps any earlier fragment
        // reference.
        if (presenter.thread.chatThreadParticipants.size() > 0) {
            ChatParticipant chatParticipant = presenter
                    .thread
                    .chatThreadParticipants
                    .iterator()
                    .next();
            presenter.commonGroupsFragment = CommonGroupsFragment.newInstance(
                    presenter.host.getSupportFragmentManager(),
                    chatParticipant.id(),
                    chatParticipant.name()
            );
        }
    }
}
