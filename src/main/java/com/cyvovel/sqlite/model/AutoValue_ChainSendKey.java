/*
 * Holds one chain send key for a thread: the thread id, the ephemeral key and key bytes as arrays,
 * and an optional boxed message number. The constructor rejects null for the id and both arrays
 * but accepts a null message number. equals and hashCode compare both arrays by content and handle
 * the nullable number on its own.
 */
package com.cyvovel.sqlite.model;

import java.util.Arrays;

final class AutoValue_ChainSendKey extends ChainSendKey {

  private final String threadId;
  private final byte[] ephemeralKey;
  private final byte[] chainSendKey;
  /**
   * This is the only field that may be null. equals treats two nulls as equal, while a null and
   * any value, including 0, count as unequal.
   */
  private final Short messageNumber;

  AutoValue_ChainSendKey(
      String threadId,
      byte[] ephemeralKey,
      byte[] chainSendKey,
      Short messageNumber) {
    if (threadId == null) {
      throw new NullPointerException("Null threadId");
    }
    this.threadId = threadId;
    if (ephemeralKey == null) {
      throw new NullPointerException("Null ephemeralKey");
    }
    // The constructor stores both arrays without copying them, so changing their bytes afterwards
    // changes this object's equality and hash.
    this.ephemeralKey = ephemeralKey;
    if (chainSendKey == null) {
      throw new NullPointerException("Null chainSendKey");
    }
    this.chainSendKey = chainSendKey;
    this.messageNumber = messageNumber;
  }

  @Override public byte[] chainSendKey() {
    return chainSendKey;
  }

  @Override public byte[] ephemeralKey() {
    return ephemeralKey;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChainSendKey) {
      ChainSendKey that = (ChainSendKey) o;
      return this.threadId.equals(that.threadId())
          && Arrays.equals(this.ephemeralKey, (that instanceof AutoValue_ChainSendKey) ? ((AutoValue_ChainSendKey) that).ephemeralKey : that.ephemeralKey())
          && Arrays.equals(this.chainSendKey, (that instanceof AutoValue_ChainSendKey) ? ((AutoValue_ChainSendKey) that).chainSendKey : that.chainSendKey())
          && (this.messageNumber == null ? that.messageNumber() == null : this.messageNumber.equals(that.messageNumber()));
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= threadId.hashCode();
    h *= 1000003;
    h ^= Arrays.hashCode(ephemeralKey);
    h *= 1000003;
    h ^= Arrays.hashCode(chainSendKey);
    h *= 1000003;
    // A null number contributes 0, the same as Short 0, so those two objects hash alike even
    // though equals tells them apart.
    h ^= (messageNumber == null) ? 0 : messageNumber.hashCode();
    return h;
  }

  @Override public Short messageNumber() {
    return messageNumber;
  }

  @Override public String threadId() {
    return threadId;
  }

  /**
   * Both arrays are printed through Arrays.toString, which shows their contents instead of an
   * identity string.
   */
  @Override public String toString() {
    return "ChainSendKey{"
        + "threadId=" + threadId + ", "
        + "ephemeralKey=" + Arrays.toString(ephemeralKey) + ", "
        + "chainSendKey=" + Arrays.toString(chainSendKey) + ", "
        + "messageNumber=" + messageNumber
        + "}";
  }

}
