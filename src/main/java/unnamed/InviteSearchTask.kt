package unnamed

import com.cyvovel.model.entity.InvitationRowData
import java.util.Locale
import java.util.concurrent.Callable

/**
 * The phone contacts whose name or any phone/email contains the query, ignoring case; a blank
 * query gives them all.
 */
internal class InviteSearchTask(private val adapter: InvitePhoneContactsAdapter, private val query: CharSequence) :
    Callable<List<InvitationRowData>> {

    override fun call(): List<InvitationRowData> {
        val needle = query.toString().trim().toLowerCase(Locale.getDefault())
        if (needle.isEmpty()) return adapter.contacts
        return adapter.contacts.filter { row ->
            row.data.name?.toLowerCase(Locale.getDefault())?.contains(needle) == true ||
                row.data.identifiers.any { it.toLowerCase(Locale.getDefault()).contains(needle) }
        }
    }
}
