/*
 * Cover-photo step of the page creation flow. newInstance stores an optional avatar string in the
 * arguments. onActivityCreated shows that avatar, registers the pick-image and Next clicks in
 * subscriptions, and tints Next and the change-cover button with the page colour. Successful image
 * results for request codes 526, 535 or 536 are turned into a path and handed to
 * ShowDialogRunnable. Next passes avatar to the presenter.
 */
package unnamed

import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer

import android.app.Activity
import android.content.res.ColorStateList
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.CommunityAvatar
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity

class PageCoverPhotoFragment : BaseCreatePageFragment() {

    /**
     * Value handed to presenter.setCoverImage when Next is tapped; until it is assigned, Next
     * sends null.
     */
    internal var avatar: CommunityAvatar? = null

    companion object {

        /**
         * A null pageAvatar is stored as is, and onActivityCreated then skips the preview.
         */
        fun newInstance(pageAvatar: String?): PageCoverPhotoFragment {
            val fragment = PageCoverPhotoFragment()
            val bundle = Bundle()
            bundle.putString("pageAvatar", pageAvatar)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The path is not handled inline; it goes to a ShowDialogRunnable that Tasks runs with this
     * fragment.
     */
    private fun uploadAvatar(path: String) {
        Tasks.execute(ShowDialogRunnable(this, path))
    }

    fun hideHostProgress() {
        (activity as BaseActivity).hideProgressSafely()
    }

    override val layoutId: Int
        get() = R.string.pages_new_page_cover_photo_step_header

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_create_page_cover_photo, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Arguments are absent when the fragment was made without newInstance, and then no preview
        // is loaded.
        if (arguments != null) {
            val pageAvatar = arguments!!.getString("pageAvatar")
            if (pageAvatar != null) {
                // The picture is raised above its siblings before the avatar is loaded into it.
                ViewCompat.setElevation(view!!.findViewById(ViewIds.ivProfilePicture), 100f)
                ImageLoader.loadColorResource(
                    this,
                    pageAvatar,
                    view!!.findViewById(ViewIds.ivProfilePicture),
                    0
                )
            }
        }

        // Each stream logs its errors, and is kept in subscriptions with the
        // fragment.
        subscriptions.add(RxView.clicks(view!!.findViewById<FrameLayout>(ViewIds.layoutPickImage))
            .subscribe(CoverPickImageClickConsumer(this), Consumer { Logger.e(it) }))

        // Next hands the chosen cover (or none) to the page form.
        subscriptions.add(RxView.clicks(view!!.findViewById<Button>(ViewIds.btnNext))
            .subscribe({ presenter.setCoverImage(avatar) }, { Logger.e(it) }))

        // One page colour drives both the ripple on Next and the tint of the change-cover button,
        // so the two always match.
        val pageColor = ThemeManager.getPageColor(activity!!)
        ViewStyler.setRippleBackground(view!!.findViewById<Button>(ViewIds.btnNext),
            pageColor)

        view!!.findViewById<FloatingActionButton>(ViewIds.fabChangeCover)
            .backgroundTintList = ColorStateList.valueOf(pageColor)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled, so a cancelled pick leaves avatar untouched and
        // starts no upload.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // These three request codes all read their data through
                // AvatarHelper.extractAvatar, and other codes are ignored.
                526, 535, 536 -> {
                    val photoPath = AvatarHelper.extractAvatar(data)
                    uploadAvatar(photoPath)
                }
            }
        }
    }
}
