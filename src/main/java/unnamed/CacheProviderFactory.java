/*
 * Dagger factory that supplies an AuthSession built by AuthManagerFactory.createAuthManager. get
 * takes the SessionStore and Context from their providers on each call and hands them to the
 * static provideCache, which passes the result through Preconditions.checkNotNull with the
 * non-@Nullable message. create and provideCache let callers build the factory, or run the module
 * call, without holding an instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class CacheProviderFactory implements Factory<AuthSession> {
    private final AuthManagerFactory module;
    private final Provider<SessionStore> authDataProvider;
    private final Provider<Context> contextProvider;
    public CacheProviderFactory(AuthManagerFactory module, Provider<SessionStore> authDataProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.authDataProvider = authDataProvider;
        this.contextProvider = contextProvider;
    }
    public static CacheProviderFactory create(AuthManagerFactory module, Provider<SessionStore> authData, Provider<Context> context) {
        return new CacheProviderFactory(module, authData, context);
    }
    public static AuthSession provideCache(AuthManagerFactory module, SessionStore authData, Context context) {
        AuthSession session = module.createAuthManager(authData, context);
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable @Provides method");
        return session;
    }
    @Override
    public AuthSession get() {
        return provideCache(this.module, this.authDataProvider.get(), this.contextProvider.get());
    }
}
