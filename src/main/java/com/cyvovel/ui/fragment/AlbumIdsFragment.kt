/*
 * Lists the albums picked by one filter taken from the arguments in onCreate: an event, a page or
 * a set of group ids. loadData fetches the albums with AlbumsByFilterCallable on a background
 * thread and hands them to AlbumsUpdateConsumer on the main thread. Rows reuse AlbumsFragment's
 * holder but show only the name and an icon.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.cyvovel.model.entity.AlbumDetails
import com.cyvovel.model.entity.Albums
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.fragment.base.AlbumListFragment
import unnamed.ApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class AlbumIdsFragment : AlbumListFragment() {

    internal var eventId: String? = null
    internal var pageId: String? = null
    internal var groupIds: ArrayList<String>? = null

    // Views are looked up each time, so nothing is cached to release.
    override fun releaseViews() {}

    override fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun loadData() {
        disposables.add(Single.fromCallable(AlbumsByFilterCallable(this))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AlbumsUpdateConsumer(this), ThrowableLogConsumerC))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key gives null, and each factory sets only one key, so the other fields stay
        // null.
        eventId = arguments!!.getString("eventId")
        pageId = arguments!!.getString("pageId")
        // TextUtils.isEmpty treats null and "" the same. A page instance therefore reads groupIds
        // too and gets null, while an event instance leaves groupIds null.
        if (TextUtils.isEmpty(eventId)) {
            groupIds = arguments!!.getStringArrayList("groupIds")
        }
    }

    override fun onAlbumsLoaded(answer: ApiResponse<Albums>, needClear: Boolean) {
        // A failed response never touches the list. It shows the offline message when isNoNetwork
        // is set and a generic error otherwise.
        if (answer.hasValidData()) {
            showAlbums(answer.data, needClear)
        } else {
            (activity as BaseActivity).showInfoResource(if (answer.isNoNetwork)
                R.string.common_app_offline
            else
                R.string.common_something_went_wrong)
        }
    }

    override fun createItemView(albumDetails: AlbumDetails, holder: AlbumsFragment.AlbumViewHolder, position: Int): View {
        holder.albumName.text = albumDetails.name
        // No count or cover is shown here, and the thumbnail views keep whatever visibility the
        // holder already has.
        holder.photosCount.visibility = View.GONE
        holder.thumbnailIcon.visibility = View.VISIBLE
        return holder.itemView
    }

    companion object {

        fun newGroupsInstance(groups: List<String>): AlbumIdsFragment {
            return AlbumIdsFragment().apply {
                arguments = Bundle().apply {
                    // Copies the list into a new ArrayList because the bundle requires one, so
                    // later changes to the caller's list don't reach the fragment.
                    putStringArrayList("groupIds", ArrayList(groups))
                }
            }
        }

        fun newPageInstance(pageId: String): AlbumIdsFragment {
            return AlbumIdsFragment().apply {
                arguments = Bundle().apply {
                    putString("pageId", pageId)
                }
            }
        }

        fun newEventInstance(eventId: String): AlbumIdsFragment {
            return AlbumIdsFragment().apply {
                arguments = Bundle().apply {
                    putString("eventId", eventId)
                }
            }
        }
    }
}
