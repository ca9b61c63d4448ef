/*
 * Holds one chain read key for a thread: a thread id, a string ephemeral key, the key bytes and a
 * short message number. The constructor rejects null for the three reference fields. equals and
 * hashCode compare the byte array by its contents rather than by reference.
 */
package com.cyvovel.sqlite.model;

import java.util.Arrays;

final class AutoValue_ChainReadKey extends ChainReadKey {

  private final String threadId;
  private final String ephemeralKey;
  /**
   * The constructor stores the caller's array reference and the accessor returns that same
   * reference, so later changes to those bytes also change equals, hashCode and toString for this
   * object.
   */
  private final byte[] chainReadKey;
  private final short messageNumber;

  AutoValue_ChainReadKey(
      String threadId,
      String ephemeralKey,
      byte[] chainReadKey,
      short messageNumber) {
    if (threadId == null) {
      throw new NullPointerException("Null threadId");
    }
    this.threadId = threadId;
    if (ephemeralKey == null) {
      throw new NullPointerException("Null ephemeralKey");
    }
    this.ephemeralKey = ephemeralKey;
    if (chainReadKey == null) {
      throw new NullPointerException("Null chainReadKey");
    }
    this.chainReadKey = chainReadKey;
    this.messageNumber = messageNumber;
  }

  @Override public byte[] chainReadKey() {
    return chainReadKey;
  }

  @Override public String ephemeralKey() {
    return ephemeralKey;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChainReadKey) {
      ChainReadKey that = (ChainReadKey) o;
      return (this.threadId.equals(that.threadId()))
          && (this.ephemeralKey.equals(that.ephemeralKey()))
          && (Arrays.equals(this.chainReadKey, (that instanceof AutoValue_ChainReadKey) ? ((AutoValue_ChainReadKey) that).chainReadKey : that.chainReadKey()))
          && this.messageNumber == that.messageNumber();
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= threadId.hashCode();
    h *= 1000003;
    h ^= ephemeralKey.hashCode();
    h *= 1000003;
    h ^= Arrays.hashCode(chainReadKey);
    h *= 1000003;
    // The short is sign-extended to int before the XOR, so a message number of -1 flips all 32
    // bits of h.
    h ^= messageNumber;
    return h;
  }

  @Override public short messageNumber() {
    return messageNumber;
  }

  @Override public String threadId() {
    return threadId;
  }

  /**
   * Arrays.toString prints the key bytes as signed decimals, for example [1, -2].
   */
  @Override public String toString() {
    return "ChainReadKey{"
        + "threadId=" + threadId + ", "
        + "ephemeralKey=" + ephemeralKey + ", "
        + "chainReadKey=" + Arrays.toString(chainReadKey) + ", "
        + "messageNumber=" + messageNumber
        + "}";
  }

}
