/*
 * Starts the media picker in single-select image mode from the host fragment's activity, passing
 * the host's index and the fragment group's colour.
 */
package unnamed

import com.cyvovel.model.entity.mediaPicker.Projection
import com.cyvovel.model.entity.mediaPicker.SelectMode
import com.cyvovel.ui.component.mediaPicker.activities.MediaPickerActivity

internal class MediaPickerAction(private val host: PhotoStreamActionCallback) : Callback3 {

    override fun call() {
        MediaPickerActivity.startPicker(host.fragment.activity, Projection.IMAGES, SelectMode.SINGLE, host.index, host.fragment.group.groupColor())
    }

}
