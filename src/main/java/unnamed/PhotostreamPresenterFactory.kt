/*
 * Builds a photo stream presenter for a grid view. It picks the title from the bundle and passes
 * the repository, router and schedulers straight through.
 */
package unnamed

import android.content.Context
import com.cyvovel.component.photostream.GalleryDataProvider
import com.cyvovel.component.photostream.GridView
import com.cyvovel.component.photostream.ItemClickHandler
import com.cyvovel.component.photostream.PhotoStreamBundle
import com.cyvovel.component.photostream.PhotoStreamScreen
import com.cyvovel.pro.R

class PhotostreamPresenterFactory(private val view: GridView) {

    fun createPresenter(
            repository: GalleryDataProvider,
            bundle: PhotoStreamBundle,
            context: Context,
            router: PhotoStreamScreen,
            schedulersProvider: SchedulerProvider
    ): ItemClickHandler {

        // The first matching case picks the title, checked in this order: album name, user name,
        // hashtag, thread, page, and finally the group name. For example, with hashTag "cats" and
        // no album or user name, the title is "#cats".
        val title: String?
        when {
            !bundle.albumName.isNullOrEmpty() -> title = bundle.albumName
            !bundle.userName.isNullOrEmpty() -> title = context.getString(R.string.photostream_label_group, bundle.userName)
            bundle.hashTag != null -> title = "#" + bundle.hashTag
            bundle.threadId != null -> title = context.getString(R.string.chat_option_photostream)
            // A page with a null name falls back to the generic photostream title, the same one a
            // thread gets.
            bundle.pageId != null -> title = bundle.pageName
                    ?.let { context.getString(R.string.photostream_label_group, it) }
                    ?: context.getString(R.string.chat_option_photostream)
            else -> title = context.getString(R.string.photostream_label_group, bundle.group.name())
        }

        // A null title becomes an empty string.
        return PhotoStreamPresenter(view, title.orEmpty(), repository, router, schedulersProvider)
    }

}
