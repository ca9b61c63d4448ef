package unnamed

import android.view.View

import com.cyvovel.application.DataManager
import com.cyvovel.sqlite.model.Post

internal class EventClickListener2(val owner: PostViewBinder, val post: Post) : View.OnClickListener {
    override fun onClick(v: View?) {
        val n = DataManager.create(owner.activity)
        // Throws if the post has no event id; the event opens through the loader screen.
        val eventId = post.eventId()!!
        n.openEventById(eventId)
    }
}
