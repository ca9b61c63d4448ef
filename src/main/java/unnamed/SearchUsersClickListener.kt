/*
 * On click, opens user search from the adapter's activity with the contact's title as the query;
 * the clicked view is ignored.
 */
package unnamed

import android.view.View
import com.cyvovel.model.type.SearchType
import com.cyvovel.ui.activity.SmartSearchActivity

internal class SearchUsersClickListener(private val searchHost: InvitationAdapter, private val user: ContactItem3) : View.OnClickListener {

    override fun onClick(view: View?) {
        SmartSearchActivity.startWithQuery(searchHost.activity, SearchType.USERS, user.title)
    }
}
