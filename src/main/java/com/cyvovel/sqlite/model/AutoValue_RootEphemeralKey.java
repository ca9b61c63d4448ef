/*
 * Holds three strings (a thread id, a root key and an ephemeral key) as an immutable value, made
 * only through the nested Builder. The Builder rejects null in each setter, and build reports
 * every unset property at once. Equality and hashing use all three fields and accept any
 * RootEphemeralKey as the other side.
 */
package com.cyvovel.sqlite.model;

final class AutoValue_RootEphemeralKey extends RootEphemeralKey {
  private final String threadId;
  private final String rootKey;
  private final String ephemeralKey;

  /**
   * Private, so Builder.build is the only caller; the builder's checks guarantee that all three
   * arguments are non-null.
   */
  private AutoValue_RootEphemeralKey(
      String threadId,
      String rootKey,
      String ephemeralKey) {
    this.threadId = threadId;
    this.rootKey = rootKey;
    this.ephemeralKey = ephemeralKey;
  }
  @Override
  public String threadId() {
    return threadId;
  }
  @Override
  public String rootKey() {
    return rootKey;
  }
  @Override
  public String ephemeralKey() {
    return ephemeralKey;
  }
  @Override
  public String toString() {
    return "RootEphemeralKey{"
        + "threadId=" + threadId + ", "
        + "rootKey=" + rootKey + ", "
        + "ephemeralKey=" + ephemeralKey
        + "}";
  }
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RootEphemeralKey) {
      RootEphemeralKey that = (RootEphemeralKey) o;
      // The fields are dereferenced without null checks because construction only happens after
      // build has verified that each one was set.
      return (this.threadId.equals(that.threadId()))
           && (this.rootKey.equals(that.rootKey()))
           && (this.ephemeralKey.equals(that.ephemeralKey()));
    }
    return false;
  }
  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing in the field's hash, so
    // the field order changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.threadId.hashCode();
    h$ *= 1000003;
    h$ ^= this.rootKey.hashCode();
    h$ *= 1000003;
    h$ ^= this.ephemeralKey.hashCode();
    return h$;
  }
  static final class Builder extends RootEphemeralKey.Builder {
    private String threadId;
    private String rootKey;
    private String ephemeralKey;
    @Override
    public RootEphemeralKey build() {
      // Collects the name of every unset property before throwing; with only rootKey set, the
      // message is "Missing required properties: threadId ephemeralKey".
      String missing = "";
      if (this.threadId == null) {
        missing += " threadId";
      }
      if (this.rootKey == null) {
        missing += " rootKey";
      }
      if (this.ephemeralKey == null) {
        missing += " ephemeralKey";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RootEphemeralKey(
          this.threadId,
          this.rootKey,
          this.ephemeralKey);
    }
    @Override
    public RootEphemeralKey.Builder ephemeralKey(String ephemeralKey) {
      // Rejecting null here means a null field in build can only mean the setter was never called.
      if (ephemeralKey == null) {
        throw new NullPointerException("Null ephemeralKey");
      }
      this.ephemeralKey = ephemeralKey;
      return this;
    }
    @Override
    public RootEphemeralKey.Builder rootKey(String rootKey) {
      if (rootKey == null) {
        throw new NullPointerException("Null rootKey");
      }
      this.rootKey = rootKey;
      return this;
    }
    @Override
    public RootEphemeralKey.Builder threadId(String threadId) {
      if (threadId == null) {
        throw new NullPointerException("Null threadId");
      }
      this.threadId = threadId;
      return this;
    }
  }
}
