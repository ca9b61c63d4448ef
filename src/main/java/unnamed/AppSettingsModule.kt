package unnamed

/**
 * Provides the account type settings (the PRO edition) to the component.
 */
class AppSettingsModule {
    fun provideAppSettings(): AccountTypeProvider = AccountTypeProvider()
}
