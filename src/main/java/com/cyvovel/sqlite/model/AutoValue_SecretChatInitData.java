/*
 * Immutable value of a thread id, an optional pre-key index and ephemeral key bytes. The
 * constructor rejects a null thread id or key but accepts a null index. equals, hashCode and
 * toString treat the byte array by content rather than by reference.
 */
package com.cyvovel.sqlite.model;

import java.util.Arrays;

final class AutoValue_SecretChatInitData extends SecretChatInitData {
  private final String threadId;
  private final Short initPreKeyIndex;
  private final byte[] initEphemeralKey;

  AutoValue_SecretChatInitData(
      String threadId,
      Short initPreKeyIndex,
      byte[] initEphemeralKey) {
    if (threadId == null) {
      throw new NullPointerException("Null threadId");
    }
    this.threadId = threadId;
    // May be null; equals and hashCode handle that case explicitly.
    this.initPreKeyIndex = initPreKeyIndex;
    if (initEphemeralKey == null) {
      throw new NullPointerException("Null initEphemeralKey");
    }
    // The array reference is stored and later returned as is, so any change made to it through
    // either reference shows up in equals and hashCode.
    this.initEphemeralKey = initEphemeralKey;
  }
  @Override
  public String threadId() {
    return threadId;
  }
  @Override
  public Short initPreKeyIndex() {
    return initPreKeyIndex;
  }
  @Override
  public byte[] initEphemeralKey() {
    return initEphemeralKey;
  }
  @Override
  public String toString() {
    return "SecretChatInitData{"
        + "threadId=" + threadId + ", "
        + "initPreKeyIndex=" + initPreKeyIndex + ", "
        + "initEphemeralKey=" + Arrays.toString(initEphemeralKey)
        + "}";
  }
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SecretChatInitData) {
      SecretChatInitData that = (SecretChatInitData) o;
      return (this.threadId.equals(that.threadId()))
           && ((this.initPreKeyIndex == null) ? (that.initPreKeyIndex() == null) : this.initPreKeyIndex.equals(that.initPreKeyIndex()))
           && (Arrays.equals(this.initEphemeralKey, (that instanceof AutoValue_SecretChatInitData) ? ((AutoValue_SecretChatInitData) that).initEphemeralKey : that.initEphemeralKey()));
    }
    return false;
  }
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.threadId.hashCode();
    h$ *= 1000003;
    // A null index contributes 0, so two values that differ only in one having index null and the
    // other an index hashing to 0 get equal hashes.
    h$ ^= (initPreKeyIndex == null) ? 0 : this.initPreKeyIndex.hashCode();
    h$ *= 1000003;
    h$ ^= Arrays.hashCode(this.initEphemeralKey);
    return h$;
  }
}
