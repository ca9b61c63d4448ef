/*
 * Holds a thread's root and ephemeral key strings as an AutoValue type, with a static query
 * factory that rebuilds rows through the builder and a mapper wired to that factory.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;

import unnamed.RootEphemeralKeyDao;

@AutoValue
public abstract class RootEphemeralKey implements RootEphemeralKeyDao {

    /**
     * All three builder setters are called for each row, so build does not fail on an unset
     * property.
     */
    public static final RootEphemeralKeyDao.RootEphemeralKeyQuery FACTORY = new RootEphemeralKeyDao.RootEphemeralKeyQuery<>((threadId, rootKey, ephemeralKey) -> {
        return builder()
                .threadId(threadId)
                .rootKey(rootKey)
                .ephemeralKey(ephemeralKey)
                .build();
    });

    /**
     * Static fields initialize in textual order, so this must stay below FACTORY or it would
     * receive null.
     */
    public static final RootEphemeralKeyDao.RootEphemeralKeyMapper MAPPER = new RootEphemeralKeyDao.RootEphemeralKeyMapper<>(FACTORY);


    public static Builder builder() {
        return new AutoValue_RootEphemeralKey.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder threadId(String threadId);

        public abstract Builder rootKey(String rootKey);

        public abstract Builder ephemeralKey(String ephemeralKey);

        public abstract RootEphemeralKey build();

    }
}
