/*
 * Dagger factory that builds an AccountTypeProvider by calling createAccountTypeProvider on the
 * wrapped module each time get() is called; nothing is cached here. The static
 * provideAccountTypeProvider performs the call and the null check, so it can be used without a
 * factory instance.
 */
package unnamed;

import dagger.internal.Factory;

public final class ProvidesAccountTypeProviderFactory
    implements Factory<AccountTypeProvider>
{

    private final AccountTypeProviderFactory module;

    public ProvidesAccountTypeProviderFactory(AccountTypeProviderFactory accounttypeproviderfactory)
    {
        module = accounttypeproviderfactory;
    }

    public static ProvidesAccountTypeProviderFactory create(AccountTypeProviderFactory accounttypeproviderfactory)
    {
        return new ProvidesAccountTypeProviderFactory(accounttypeproviderfactory);
    }

    public static AccountTypeProvider provideAccountTypeProvider(AccountTypeProviderFactory accounttypeproviderfactory)
    {
        AccountTypeProvider accounttypeprovider = accounttypeproviderfactory.createAccountTypeProvider();
        // A null from the module fails here with this message instead of being injected.
        Preconditions.checkNotNull(accounttypeprovider, "Cannot return null from a non-@Nullable @Provides method");
        return accounttypeprovider;
    }

    @Override
    public AccountTypeProvider get()
    {
        return provideAccountTypeProvider(module);
    }

}
