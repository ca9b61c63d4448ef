/*
 * Builds a new AccountTypeProvider on each call to its only method.
 */
package unnamed

class AccountTypeProviderFactory {

    fun createAccountTypeProvider(): AccountTypeProvider = AccountTypeProvider()
}
