/*
 * Models a chat participant row; FACTORY pairs the participant factory with a status enum adapter.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;
import com.cyvovel.model.type.StatusType;

import unnamed.ChatParticipant;
import unnamed.EnumAdapter;

@AutoValue
public abstract class ChatThreadParticipant implements ChatParticipant {

  public static final ChatParticipant.ParticipantMapping FACTORY =
      new ChatParticipant.ParticipantMapping<>(ChatThreadParticipantFactory.instance, EnumAdapter.create(StatusType.EnumType.class));

  public static ChatThreadParticipant create(String id, String name, String groupId, String threadId) {
    // The factory takes threadId second, before name and groupId, unlike this method's order; the
    // last two values are null.
    return (ChatThreadParticipant) FACTORY.factory.create(id, threadId, name, groupId, null, null);
  }
}
