package unnamed

import android.view.View
import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.ui.adapter.SearchAdapter

internal class ApplyGroupClickListener(
    val fragment: PostViewBinder,
    val group: GroupSearchData,
    val adapter: SearchAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        // Groups with apply questions open the group with its questions; otherwise public-apply groups
        // apply and others join.
        if (!group.applyQuestions.isEmpty()) {
            fragment.openGroup(group, true)
        } else {

            if (group.isPublicApply) {
                // Applies with no answers; PlayerStateListener refreshes the row afterwards.
                GroupActions.applyToGroupAt(fragment.activity, group, ArrayList(), PlayerStateListener(this), position)
            } else {
                GroupActions.joinGroup(fragment.activity, group)
            }
        }
    }
}
