/*
 * Dagger factory that builds a new ChatBroadcaster on every get() call, using the Context the
 * provider returns at that moment. create is a static shortcut for the constructor.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class ContextProviderFactory implements Factory<ChatBroadcaster> {

    private final Provider<Context> contextProvider;

    public ContextProviderFactory(Provider<Context> contextProvider) {

        this.contextProvider = contextProvider;

    }

    public static ContextProviderFactory create(Provider<Context> contextProvider) {

        return new ContextProviderFactory(contextProvider);
    }

    @Override
    public ChatBroadcaster get() {

        return new ChatBroadcaster(contextProvider.get());
    }

}
