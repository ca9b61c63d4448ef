/*
 * Dialog in a first-use flow that shows the group name, the current user's avatar and
 * group-coloured buttons, and lets the user replace the picture. A pick or capture comes back
 * through onActivityResult, which opens CropImageDialog with an AvatarPathListener bound to this
 * dialog. uploadAvatarFromPath runs AvatarUploadCallable on an io thread and hands its result to
 * AvatarUploadFunction, also bound to this dialog. startUploadService passes the uploading data to
 * AvatarUploadingService. The group must be in the arguments before onActivityCreated runs.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.application.App
import com.cyvovel.model.entity.avatarUploading.UploadingData
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.camera.CapturedMedia
import com.cyvovel.ui.dialog.BaseDialogFragment
import com.cyvovel.ui.dialog.CropImageDialog
import com.cyvovel.ui.services.AvatarUploadingService
import kotlinx.android.synthetic.main.dialog_ftue_group_profile.*

class CropAvatarDialog : BaseDialogFragment() {
    // Set from the "group" argument in onActivityCreated; reading it before then throws, since it
    // is lateinit.
    lateinit var group: Group

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws if the fragment has no arguments; a missing "group" entry fails on assignment to
        // the non-null field.
        group = arguments!!.getParcelable<Group>("group")

        tvGroupName.text = group.name()
        // The avatar comes from the cached user info and may be null when nothing is cached.
        ImageLoader.loadWithThumbnail(this, UserInfoCache.getUserInfo()?.avatar, userAvatar)

        // The group colour tints both Next and the change-picture button, so they match the group.
        ButtonStyleHelper.configureToBeTheSameColorAsTheBackground(btnNext, group.groupColor())
        fabChangePicture.backgroundTintList = ColorStateList.valueOf(group.groupColor())

        // The picture comes from the gallery (result 517) or the camera (result 526).
        fabChangePicture.setOnClickListener { requestMedia(517, 526) }
        // Next moves on to the group's notification settings, the following first-use step.
        btnNext.setOnClickListener {
            GroupNotificationsDialog.show(activity!!.supportFragmentManager, group)
            dismiss()
        }
        // Back press and outside touches don't close the dialog, so Next is the shown way to leave
        // it.
        isCancelable = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // With no returned data nothing happens; otherwise the branch is picked by request code
        // alone.
        data ?: return
        when (requestCode) {
            // Camera result: a missing captured item is skipped, otherwise its actual path is
            // cropped.
            526 -> {
                val cameraMediaItem: CapturedMedia? = data.getParcelableExtra("cameraItem")
                cameraMediaItem?.apply {
                    showCropDialog(actualPath)
                }
            }
            // Gallery result: a missing entry is skipped, otherwise its file URL is cropped.
            517 -> {
                val mediaItem: MediaEntry? = data.getParcelableExtra("selectedMediaItem")
                mediaItem?.apply {
                    showCropDialog(fileUrl)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_ftue_group_profile, container, false)
    }

    private fun showCropDialog(path: String) {
        // Uses fragmentManager, which throws if the dialog is detached; the two 1 arguments and
        // the bound listener go to the crop dialog.
        CropImageDialog.show(fragmentManager!!, path, 1, 1, AvatarPathListener(this))
    }

    internal fun uploadAvatarFromPath(path: String) {
        val avatarUploadFunction = AvatarUploadFunction(this)
        // The callable runs lazily on an io thread; its value goes to AvatarUploadFunction and any
        // error to ErrorLogReference.
        Single.fromCallable(AvatarUploadCallable(this, path)).subscribeOn(Schedulers.io()).subscribe(avatarUploadFunction, ErrorLogReference)
    }

    // Started through App.context, not this fragment's activity.
    internal fun startUploadService(data: UploadingData) {
        // The uploading data travels as an intent extra.
        val intent = Intent(App.context, AvatarUploadingService::class.java)
        intent.putExtra("avatar_uploading_data", data)
        App.context.startService(intent)
    }

    private fun requestMedia(pickerRequestCode: Int, cameraRequestCode: Int) {
        // Both request codes go with the callback so onActivityResult can tell the sources apart.
        AvatarHelper.pickMedia(activity, PhotoStreamActionCallback(this, pickerRequestCode, cameraRequestCode))
    }

    companion object {
        /**
         * The class's simple name, read through this getter.
         */
        val tag: String
            get() = TAG

        private val TAG = CropAvatarDialog::class.java.simpleName
    }
}
