package unnamed

import com.cyvovel.application.DataManager
import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.base.BaseActivity

internal class GroupSelectionCallback(private val groupOpenAction: GroupOpenAction, private val baseActivity: BaseActivity) : GroupConsumer2 {

    /**
     * Opens the loaded group with a fresh DataManager, then closes the loader screen if that is
     * where this runs.
     */
    override fun accept(group: Group) {
        val dataManager = DataManager.create(baseActivity)
        dataManager.openGroup(group)
        groupOpenAction.finishIfLoaderActivity(baseActivity)
    }
}
