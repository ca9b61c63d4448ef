/*
 * Lists the albums of an event or a group, with small or big thumbnails chosen when the fragment
 * is created. onCreate reads the event, the group and the size flag from the arguments. loadData
 * runs EventAlbumsCallable on a background thread and hands the results to AlbumsResultConsumer on
 * the main thread. onAlbumsLoaded then fills the list, or shows the offline dialog or a generic
 * error, and hides the progress view in all three cases. createItemView binds each
 * AlbumViewHolder, and AlbumIdsFragment uses the same holder.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.AlbumDetails
import com.cyvovel.model.entity.Albums
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.ui.fragment.base.AlbumListFragment
import unnamed.ApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class AlbumsFragment : AlbumListFragment() {

    internal var event: Event? = null
    internal var group: Group? = null
    private var bigThumbnails: Boolean = false
    /**
     * One dialog instance per fragment, reused for every offline response.
     */
    private val noInternetDialog = NoInternetDialogFragment.create()

    /**
     * Fetches on a background thread; AlbumsResultConsumer runs on the main thread.
     */
    // Views are looked up each time, so nothing is cached to release.
    override fun releaseViews() {}

    override fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun loadData() {
        disposables.add(Single.fromCallable(EventAlbumsCallable(this))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AlbumsResultConsumer(this), ThrowableLogConsumerB))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event key is "Event" with a capital E, unlike "group". Only the key that its factory
        // set is non-null.
        event = arguments?.getParcelable("Event")
        group = arguments?.getParcelable("group")
        // getBoolean gives false when the key is missing, but arguments!! throws if the fragment
        // was created without arguments.
        bigThumbnails = arguments!!.getBoolean("bigThumbnails")
    }

    override fun onAlbumsLoaded(answer: ApiResponse<Albums>, needClear: Boolean) {
        if (answer.hasValidData()) {
            showAlbums(answer.data, needClear)
        } else if (answer.isNoNetwork) {
            noInternetDialog.show(activity?.supportFragmentManager, "")
        } else {
            (activity as BaseActivity).showInfoResource(R.string.common_something_went_wrong)
        }
        // This runs after every branch, so the progress view disappears on success and on failure
        // alike.
        view!!.findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
    }

    override fun createItemView(item: AlbumDetails, holder: AlbumViewHolder, position: Int): View {
        holder.thumbnail.visibility = if (bigThumbnails) View.GONE else View.VISIBLE
        holder.bigThumbnail.visibility = if (bigThumbnails) View.VISIBLE else View.GONE
        // Exactly one of the two image views is visible, and thumb is that one, so the cover loads
        // where it is shown.
        val thumb = if (bigThumbnails) holder.bigThumbnail else holder.thumbnail
        holder.albumName.text = item.name
        // The plural form is chosen by count and then filled with the same count. In English, a
        // count of 1 picks the singular form and a count of 5 the plural form.
        holder.photosCount.text = String.format(resources.getQuantityText(R.plurals.media_picker_text_media_pattern, item.count).toString(), item.count)
        holder.thumbnailIcon.visibility = View.GONE
        // An album without a cover image has no thumbnail to load.
        item.thumbnailImageUrl?.let { ImageLoader.loadFullSizeCached(activity, it, thumb) }
        return holder.itemView
    }

    /**
     * Each view is looked up once per holder, and construction throws if the layout lacks any of
     * these ids.
     */
    class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val albumName: TextView = itemView.findViewById<TextView>(ViewIds.albumName)!!
        val thumbnail: ImageView = itemView.findViewById<ImageView>(ViewIds.albumThumbnail)!!
        val bigThumbnail: ImageView = itemView.findViewById<ImageView>(ViewIds.albumBigThumbnail)!!
        val thumbnailIcon: ImageView = itemView.findViewById<ImageView>(ViewIds.albumThumbnailIcon)!!
        val photosCount: TextView = itemView.findViewById<TextView>(ViewIds.photosCount)!!
    }

    companion object {

        fun newGroupInstance(group: Group, bigThumbnails: Boolean): AlbumsFragment {
            return AlbumsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("group", group)
                    putBoolean("bigThumbnails", bigThumbnails)
                }
            }
        }

        fun newEventInstance(event: Event, bigThumbnails: Boolean): AlbumsFragment {
            return AlbumsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("Event", event)
                    putBoolean("bigThumbnails", bigThumbnails)
                }
            }
        }

        /**
         * Uses small thumbnails by default.
         */
        fun newGroupInstance(group: Group): AlbumsFragment {
            return newGroupInstance(group, false)
        }
    }
}
