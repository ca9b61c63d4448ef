/*
 * Holds one immutable participant of a chat thread. The constructor rejects a null id or
 * chatThreadId; name, avatar, fingerprint and status may each be null. equals and hashCode compare
 * and mix all six values, treating two nulls as a match, so equal participants hash alike.
 */
package com.cyvovel.sqlite.model;

import com.cyvovel.model.type.StatusType;

final class AutoValue_ChatThreadParticipant extends ChatThreadParticipant {

  private final String id;
  private final String chatThreadId;
  private final String name;
  private final String avatar;
  private final String fingerprint;
  private final StatusType.EnumType status;

  /**
   * id is checked before chatThreadId, so when both are null the exception reads "Null id". status
   * has no check, so null is a legal status here.
   */
  AutoValue_ChatThreadParticipant(
      String id,
      String chatThreadId,
      String name,
      String avatar,
      String fingerprint,
      StatusType.EnumType status) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (chatThreadId == null) {
      throw new NullPointerException("Null chatThreadId");
    }
    this.chatThreadId = chatThreadId;
    this.name = name;
    this.avatar = avatar;
    this.fingerprint = fingerprint;
    this.status = status;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String chatThreadId() {
    return chatThreadId;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String avatar() {
    return avatar;
  }

  @Override
  public String fingerprint() {
    return fingerprint;
  }

  @Override
  public StatusType.EnumType status() {
    return status;
  }

  /**
   * The other side is read through ChatThreadParticipant accessors, so any implementation holding
   * equal values is equal; null or other types give false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChatThreadParticipant) {
      ChatThreadParticipant that = (ChatThreadParticipant) o;
      return (this.id.equals(that.id()))
           && (this.chatThreadId.equals(that.chatThreadId()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.avatar == null) ? (that.avatar() == null) : this.avatar.equals(that.avatar()))
           && ((this.fingerprint == null) ? (that.fingerprint() == null) : this.fingerprint.equals(that.fingerprint()))
           && ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()));
    }
    return false;
  }

  /**
   * Same multiply-by-1000003-then-XOR fold as the other models in this package. A null optional
   * field XORs in 0; with id hash 5 the first step gives 1000003 ^ 5 = 1000006.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.chatThreadId.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (avatar == null) ? 0 : this.avatar.hashCode();
    h *= 1000003;
    h ^= (fingerprint == null) ? 0 : this.fingerprint.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : this.status.hashCode();
    return h;
  }

  /**
   * Null fields appear as the text null.
   */
  @Override
  public String toString() {
    return "ChatThreadParticipant{"
        + "id=" + id + ", "
        + "chatThreadId=" + chatThreadId + ", "
        + "name=" + name + ", "
        + "avatar=" + avatar + ", "
        + "fingerprint=" + fingerprint + ", "
        + "status=" + status
        + "}";
  }

}
