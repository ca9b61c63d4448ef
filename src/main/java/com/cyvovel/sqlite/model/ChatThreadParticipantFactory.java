/*
 * Builds an immutable ChatParticipant for one thread member by passing its six values straight to
 * the generated AutoValue_ChatThreadParticipant constructor, through one shared, stateless
 * instance.
 */
package com.cyvovel.sqlite.model;

import com.cyvovel.model.type.StatusType;

import unnamed.ChatParticipant;

public final class ChatThreadParticipantFactory implements ChatParticipant.ParticipantFactory {

  public static final ChatThreadParticipantFactory instance = new ChatThreadParticipantFactory();

  private ChatThreadParticipantFactory() {}

  @Override
  public final ChatParticipant create(String threadId, String userId, String imageUrl, String permalink,
                                      String role,
                                      StatusType.EnumType status) {
    // threadId, userId, imageUrl, permalink and role are all Strings, so only their position keeps
    // them apart.
    return new AutoValue_ChatThreadParticipant(
        threadId, userId, imageUrl, permalink,
        role, status);
  }
}
