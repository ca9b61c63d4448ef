package unnamed

import com.cyvovel.application.DataManager
import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.base.BaseActivity

internal class GroupSelectionCallback(private val groupOpenAction: GroupOpenAction, private val baseActivity: BaseActivity) : GroupConsumer2 {

    /**
     * Archives the chosen group before opening, with a fresh DataManager for each call.
     */
    override fun accept(group: Group) {
        val dataManager = DataManager.create(baseActivity)
        dataManager.archiveGroup(group)
        groupOpenAction.open(baseActivity)
    }
}
