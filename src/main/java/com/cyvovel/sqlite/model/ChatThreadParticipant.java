package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;
import com.cyvovel.model.type.StatusType;

import unnamed.ChatThreadParticipantModel;
import unnamed.EnumAdapters;

@AutoValue
public abstract class ChatThreadParticipant implements ChatThreadParticipantModel {

  public static final ChatThreadParticipantModel.Factory FACTORY =
      new ChatThreadParticipantModel.Factory<>(ChatThreadParticipantFactory.instance, EnumAdapters.enumAdapter(StatusType.EnumType.class));

  /**
   * The parameter order differs from the factory's: threadId comes second there. The last two
   * columns are always null.
   */
  public static ChatThreadParticipant create(String id, String name, String groupId, String threadId) {
    return (ChatThreadParticipant) FACTORY.factory.create(id, threadId, name, groupId, null, null);
  }
}
