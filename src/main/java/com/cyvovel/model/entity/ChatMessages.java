/*
 * Chat history page holding messages plus the participants and pages they refer to. process first
 * prepares the pages, then fills each message's author name and avatar from the matching
 * participant. Only after that does it process the messages and resolve their referenced post
 * authors.
 */
package com.cyvovel.model.entity;

import android.text.TextUtils;

import com.cyvovel.model.entity.pages.NetworkPage;

import java.util.ArrayList;
import java.util.List;

import unnamed.AssetUtils;
import unnamed.Processor;

public class ChatMessages implements Processor {
    public List<NetworkChatMessage> messages = new ArrayList<>();

    public List<NetworkUser> participants = new ArrayList<>();

    public List<NetworkPage> pages = new ArrayList<>();

    @Override
    public void process() {
        for (NetworkPage page : pages) {
            page.process();
        }

        for (NetworkChatMessage message : messages) {
            // TODO: Improve this (create Map, something like id > participant)
            for (NetworkUser participant : participants) {
                // The first participant whose id matches wins; a message with no match keeps its
                // parsed author fields.
                if (message.authorId.equals(participant.id)) {
                    message.authorName = participant.name;
                    message.authorAvatar = participant._links.avatar.href;
                    if (TextUtils.isEmpty(message.authorAvatar)) {
                        // Used when the participant's avatar link is empty; the URL is built from
                        // the author id, the thread id and the participant's fingerprint.
                        message.authorAvatar = AssetUtils.threadAvatarUrl(message.authorId, message.threadId, participant.fingerprint);
                    }
                    break;
                }
            }
        }

        for (NetworkChatMessage message : messages) {
            message.process();

            message.setRefPostAuthor(participants, pages);
        }
    }
}
