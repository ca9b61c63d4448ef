/*
 * Holds a key record in final fields: a short index, a public and a private key byte array, and a
 * user id, with each reference required by the constructor. equals, hashCode and toString treat
 * the arrays by content through java.util.Arrays rather than by identity. Two records built from
 * separate arrays with the same bytes are therefore equal and hash alike.
 */
package com.cyvovel.sqlite.model;

import java.util.Arrays;

final class AutoValue_PreKey extends PreKey {

  private final short idx;
  private final byte[] publicKey;
  private final byte[] privateKey;
  private final String userId;

  AutoValue_PreKey(
      short idx,
      byte[] publicKey,
      byte[] privateKey,
      String userId) {
    this.idx = idx;
    if (publicKey == null) {
      throw new NullPointerException("Null publicKey");
    }
    this.publicKey = publicKey;
    if (privateKey == null) {
      throw new NullPointerException("Null privateKey");
    }
    this.privateKey = privateKey;
    if (userId == null) {
      throw new NullPointerException("Null userId");
    }
    this.userId = userId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PreKey) {
      PreKey that = (PreKey) o;
      // When the other object is this class, reads the arrays straight from its fields; otherwise
      // reads them through the accessors. Either way Arrays.equals compares them element by
      // element.
      return (this.idx == that.idx())
           && (Arrays.equals(this.publicKey, that instanceof AutoValue_PreKey ? ((AutoValue_PreKey) that).publicKey : that.publicKey()))
           && (Arrays.equals(this.privateKey, that instanceof AutoValue_PreKey ? ((AutoValue_PreKey) that).privateKey : that.privateKey()))
           && (this.userId.equals(that.userId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // idx widens to int with sign extension, so an idx of -1 becomes all one bits and flips every
    // bit of the running value.
    h$ ^= idx;
    h$ *= 1000003;
    h$ ^= Arrays.hashCode(publicKey);
    h$ *= 1000003;
    h$ ^= Arrays.hashCode(privateKey);
    h$ *= 1000003;
    h$ ^= userId.hashCode();
    return h$;
  }

  @Override
  public short idx() {
    return idx;
  }

  @Override
  public byte[] privateKey() {
    return privateKey;
  }

  @Override
  public byte[] publicKey() {
    return publicKey;
  }

  @Override
  public String toString() {
    return "PreKey{"
        + "idx=" + idx + ", "
        + "publicKey=" + Arrays.toString(publicKey) + ", "
        + "privateKey=" + Arrays.toString(privateKey) + ", "
        + "userId=" + userId
        + "}";
  }

  @Override
  public String userId() {
    return userId;
  }

}
