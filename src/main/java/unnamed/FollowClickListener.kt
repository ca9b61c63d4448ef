/*
 * On click, marks the page as followed and refreshes its adapter row before the follow request
 * runs on the IO scheduler. The request's subscription is added to the activity's disposables.
 */
package unnamed

import io.reactivex.schedulers.Schedulers

import android.view.View
import com.cyvovel.application.App
import com.cyvovel.model.entity.pages.NetworkPage
import com.cyvovel.ui.adapter.PostListAdapter

internal class FollowClickListener(private val owner: PostViewBinder, private val page: NetworkPage, private val adapter: PostListAdapter, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {
            // Because the flag is set before the request completes, notifyItemChanged redraws the
            // row as followed at once.
            page.isFollower = true
            adapter.notifyItemChanged(position)
            val disposables = owner.activity.disposables
            val pageFollowers = (App.context as App).component.providePageRepository()
            disposables.add(
                pageFollowers.followPage(page.id)
                    .subscribeOn(Schedulers.io())
                    .subscribe())
    }
}
