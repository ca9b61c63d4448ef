/*
 * When called, opens the media picker from the host owner's fragment activity to pick one image,
 * passing 535 and the current team color.
 */
package unnamed

import com.cyvovel.model.entity.mediaPicker.Projection
import com.cyvovel.model.entity.mediaPicker.SelectMode
import com.cyvovel.ui.component.mediaPicker.activities.MediaPickerActivity
import com.cyvovel.util.TeamColorHelper

internal class MediaPickerLauncher(private val host: ActivityCallbackAdapter) : Callback3 {

    override fun call() {
        MediaPickerActivity.startPicker(host.owner.fragment.activity, Projection.IMAGES, SelectMode.SINGLE, 535, TeamColorHelper.getTeamColor())
    }
}
