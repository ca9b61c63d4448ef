/*
 * Dagger factory whose get returns the PollOptionsHolder from getPhotoItems of the stored
 * PhotostreamArgs. A null result is checked with the standard non-@Nullable message.
 */
package unnamed;

import dagger.internal.Factory;

public final class ProvidePollOptionsHolderFactory implements Factory<PollOptionsHolder> {
    private final PhotostreamArgs module;

    public ProvidePollOptionsHolderFactory(PhotostreamArgs photostreamArgs) {
        this.module = photostreamArgs;
    }

    public static ProvidePollOptionsHolderFactory create(PhotostreamArgs photostreamArgs) {
        return new ProvidePollOptionsHolderFactory(photostreamArgs);
    }

    public static PollOptionsHolder providePollOptionsHolder(PhotostreamArgs photostreamArgs) {
        PollOptionsHolder provides = photostreamArgs.getPhotoItems();
        Preconditions.checkNotNull(provides, "Cannot return null from a non-@Nullable @Provides method");
        return provides;
    }

    @Override
    public PollOptionsHolder get() {
        return providePollOptionsHolder(this.module);
    }
}
