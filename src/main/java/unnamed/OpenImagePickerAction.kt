/*
 * Opens the media picker in single-select image mode from the activity reached through
 * owner.owner.fragment, passing a fixed number and the team color.
 */
package unnamed

import com.cyvovel.model.entity.mediaPicker.Projection
import com.cyvovel.model.entity.mediaPicker.SelectMode
import com.cyvovel.ui.component.mediaPicker.activities.MediaPickerActivity
import com.cyvovel.util.TeamColorHelper

class OpenImagePickerAction(private val owner: DialogActionCallback) : Callback3 {

  override fun call() {
    MediaPickerActivity.startPicker(owner.owner.fragment.activity, Projection.IMAGES, SelectMode.SINGLE, 535, TeamColorHelper.getTeamColor())
  }
}
