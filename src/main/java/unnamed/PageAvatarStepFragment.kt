/*
 * Page-creation step where the user picks a profile picture for a new page. It shows the page name
 * from arguments, any avatar already set and themed buttons, and routes clicks on the picker and
 * Next to PickImageClickConsumer and RefreshConsumer2. A successful image result is extracted by
 * AvatarHelper and passed with this fragment to ShowDialogRunnable2 through Tasks. Create it with
 * newInstance so the page name is in the arguments.
 */
package unnamed

import android.support.v4.view.ViewCompat
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.model.entity.CommunityAvatar
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import kotlinx.android.synthetic.main.fragment_create_page_profile_picture.*

class PageAvatarStepFragment : BaseCreatePageFragment() {
    override val layoutId: Int
        get() = R.string.pages_new_page_profile_photo_step_header

    // Holds the chosen picture; null until one is set.
    internal var avatar: CommunityAvatar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_page_profile_picture, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Raises the picture layout so it draws above its sibling views.
        ViewCompat.setElevation(profilePictureLayout, 100f)
        // An avatar with a URL is replaced by one with id -1 keeping only that URL, then shown.
        avatar?.url?.let {
            avatar = CommunityAvatar(-1, it)
            ImageLoader.loadColorResource(this, avatar!!.url, ivProfilePicture, 0)
        }

        // Without a pageName argument the name view keeps its layout text.
        arguments?.getString("pageName")?.also { tvName.text = it }

        // Both click subscriptions are held in subscriptions; errors are logged.
        subscriptions.add(RxView.clicks(layoutPickImage)
                .subscribe(PickImageClickConsumer(this), Consumer { Logger.e(it) }))

        subscriptions.add(RxView.clicks(btnNext).subscribe(RefreshConsumer2(this), Consumer { Logger.e(it) }))

        // Throws if the fragment is detached; the page theme colour tints Next and the
        // change-picture button alike.
        val color = ThemeManager.getPageColor(activity!!)
        ButtonStyleHelper.configureToBeTheSameColorAsTheBackground(btnNext, color)
        fabChangePicture.backgroundTintList = ColorStateList.valueOf(color)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for request codes 526, 535 or 536 are handled; the superclass
        // still sees every result.
        if (resultCode == Activity.RESULT_OK && (requestCode == 526 || requestCode == 535 || requestCode == 536)) {
            val imagePath = AvatarHelper.extractAvatar(data)
            uploadPageAvatar(imagePath)
        }
    }

    private fun uploadPageAvatar(imagePath: String) {
        // Runs ShowDialogRunnable2 with this fragment and the image path through Tasks.
        Tasks.execute(ShowDialogRunnable2(this, imagePath))
    }

    companion object {
        fun newInstance(name: String): PageAvatarStepFragment {
            val fragment = PageAvatarStepFragment()
            val args = Bundle()
            args.putString("pageName", name)
            fragment.arguments = args
            return fragment
        }
    }
}
