/*
 * Supplies a LayoutInflater for the adapter's activity, looked up again on each call.
 */
package unnamed

import android.view.LayoutInflater

internal class LayoutInflaterProvider(private val owner: InvitePhoneContactsAdapter) : Function0<LayoutInflater> {
    override operator fun invoke(): LayoutInflater = LayoutInflater.from(owner.activity)
}
