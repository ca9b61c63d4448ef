/*
 * Pairs one chat thread with at most one participant under a string _id, and is immutable once
 * built. _id and CHAT_THREAD are required, while CHAT_THREAD_PARTICIPANT may be null. equals and
 * hashCode use all three values.
 */
package com.cyvovel.sqlite.model;

import unnamed.ChatParticipant;
import unnamed.ChatThread2;

final class AutoValue_ChatThread_ChatThreadWithParticipants extends ChatThread.ChatThreadWithParticipants {

  private final String _id;
  private final ChatThread2 CHAT_THREAD;
  private final ChatParticipant CHAT_THREAD_PARTICIPANT;

  /**
   * The checks run on _id first, then CHAT_THREAD; the participant is stored without a check.
   */
  AutoValue_ChatThread_ChatThreadWithParticipants(
      String _id,
      ChatThread2 CHAT_THREAD,
      ChatParticipant CHAT_THREAD_PARTICIPANT) {
    if (_id == null) {
      throw new NullPointerException("Null _id");
    }
    this._id = _id;
    if (CHAT_THREAD == null) {
      throw new NullPointerException("Null CHAT_THREAD");
    }
    this.CHAT_THREAD = CHAT_THREAD;
    this.CHAT_THREAD_PARTICIPANT = CHAT_THREAD_PARTICIPANT;
  }

  @Override
  public String _id() {
    return _id;
  }

  @Override
  public ChatThread2 CHAT_THREAD() {
    return CHAT_THREAD;
  }

  @Override
  public ChatParticipant CHAT_THREAD_PARTICIPANT() {
    return CHAT_THREAD_PARTICIPANT;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // A null participant matches only a null participant; the two required values are compared
    // directly, since they can never be null.
    if (o instanceof ChatThread.ChatThreadWithParticipants) {
      ChatThread.ChatThreadWithParticipants that = (ChatThread.ChatThreadWithParticipants) o;
      return (this._id.equals(that._id()))
           && (this.CHAT_THREAD.equals(that.CHAT_THREAD()))
           && ((this.CHAT_THREAD_PARTICIPANT == null) ? (that.CHAT_THREAD_PARTICIPANT() == null) : this.CHAT_THREAD_PARTICIPANT.equals(that.CHAT_THREAD_PARTICIPANT()));
    }
    return false;
  }

  /**
   * For a null participant the last step is just h * 1000003 ^ 0, so the hash depends only on _id
   * and CHAT_THREAD.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this._id.hashCode();
    h *= 1000003;
    h ^= this.CHAT_THREAD.hashCode();
    h *= 1000003;
    h ^= (CHAT_THREAD_PARTICIPANT == null) ? 0 : this.CHAT_THREAD_PARTICIPANT.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ChatThreadWithParticipants{"
        + "_id=" + _id + ", "
        + "CHAT_THREAD=" + CHAT_THREAD + ", "
        + "CHAT_THREAD_PARTICIPANT=" + CHAT_THREAD_PARTICIPANT
        + "}";
  }

}
