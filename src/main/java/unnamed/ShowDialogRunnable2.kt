/*
 * When run, opens a CropImageDialog with the given message on the fragment's child fragment
 * manager. A LocalAvatarHandler built on this runnable gets the result.
 */
package unnamed

import com.cyvovel.ui.dialog.CropImageDialog

internal class ShowDialogRunnable2(internal val fragment: PageAvatarStepFragment,
                                  internal val message: String) : Runnable {

  override fun run() {
    val fragmentManager = fragment.childFragmentManager
    CropImageDialog.show(fragmentManager, message, 1, 1, LocalAvatarHandler(this))
  }
}
