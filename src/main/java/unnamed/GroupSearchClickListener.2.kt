package unnamed

import android.view.View
import com.cyvovel.model.entity.GroupSearchData

internal class GroupSearchClickListener(private val owner: ChatMessageAdapter, private val group: GroupSearchData) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view is ignored, so a null view is fine.
        owner.openGroup(group)
    }
}
