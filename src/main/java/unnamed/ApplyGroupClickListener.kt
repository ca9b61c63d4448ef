package unnamed

import android.view.View
import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.ui.adapter.GroupSearchAdapter

internal class ApplyGroupClickListener(
    val fragment: PostViewBinder,
    val group: GroupSearchData,
    val adapter: GroupSearchAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        // Groups with apply questions go through bindGroupSearch; otherwise public-apply groups
        // apply and others join.
        if (!group.applyQuestions.isEmpty()) {
            PostViewBinder.bindGroupSearch(fragment, group, true)
        } else {

            if (group.isPublicApply) {
                // Applies with no answers; PlayerStateListener refreshes the row afterwards.
                GroupJoinHelper.applyToGroupAt(fragment.activity, group, ArrayList(), PlayerStateListener(this), position)
            } else {
                GroupJoinHelper.joinGroup(fragment.activity, group)
            }
        }
    }
}
