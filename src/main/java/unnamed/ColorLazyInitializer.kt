/*
 * Returns the color from the interactor's initial data, read on every call.
 */
package unnamed

internal class ColorLazyInitializer(private val adapter: InvitePhoneContactsAdapter) : () -> Int {

    override fun invoke() = adapter.interactor.getInitialData().color
}
