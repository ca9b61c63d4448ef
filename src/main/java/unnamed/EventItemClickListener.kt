package unnamed

import android.view.View
import com.cyvovel.application.DataManager
import com.cyvovel.sqlite.model.Post

/** Opens the event an event post is about (loaded by id). */
internal class EventItemClickListener(private val owner: PostViewBinder, private val event: Post) : View.OnClickListener {
    override fun onClick(view: View) {
        val eventId = event.eventId() ?: return
        DataManager.create(owner.activity).openEventById(eventId)
    }
}
