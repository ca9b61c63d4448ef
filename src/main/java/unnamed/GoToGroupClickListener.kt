package unnamed

import android.view.View
import com.cyvovel.model.entity.GroupSearchData

/** Opens a group the user is already a member of, from a group search row. */
internal class GoToGroupClickListener(private val owner: PostViewBinder, private val group: GroupSearchData) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.openGroup(group)
    }
}
