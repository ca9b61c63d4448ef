/*
 * Puts a new list of checkable communities into the owner's adapter and shows or hides the
 * container.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.base.Checkable
import com.cyvovel.sqlite.model.Community

internal class CommunitiesUpdateConsumer(private val owner: CommunityInvitationsView, private val communities: List<Community>) : ValueConsumer<List<Checkable<Community>>> {
    override fun accept(t: List<Checkable<Community>>) {
        owner.adapter.setItems(t)
        owner.adapter.notifyDataSetChanged()
        // Visibility follows the constructor's communities list, not the received list t, so an
        // empty t can still leave the container visible.
        owner.findViewById<LinearLayout>(ViewIds.container).visibility = when {
            communities.isEmpty() -> View.GONE
            else -> View.VISIBLE
        }
    }
}
