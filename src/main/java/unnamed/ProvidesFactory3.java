/*
 * Factory whose get asks DataModule.createSource for a KeyValueSink on every call, passing each
 * result through Preconditions.checkNotNull with a message about null returns; create and
 * provideNonNull offer the same steps statically.
 */
package unnamed;

import dagger.internal.Factory;

public final class ProvidesFactory3 implements Factory<KeyValueSink> {
    private final DataModule provider;

    public ProvidesFactory3(DataModule provider) {
        this.provider = provider;
    }

    public static ProvidesFactory3 create(DataModule provider) {
        return new ProvidesFactory3(provider);
    }

    public static KeyValueSink provideNonNull(DataModule instance) {
        return Preconditions.checkNotNull(instance.createSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public KeyValueSink get() {
        return provideNonNull(provider);
    }
}
